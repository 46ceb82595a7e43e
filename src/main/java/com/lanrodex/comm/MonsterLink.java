/*
 * Hosts the Cocos2d-x game and turns purchase requests into a confirmation dialog and an SDK
 * payment. payCallback sends the pay id to a handler created in onCreate. The handler accepts ids
 * 1 to 6 and runs exec on the GL thread. exec picks the dialog text, then shows the dialog on the
 * UI thread. Choosing to buy maps the id to a paycode and calls Ed_Sdk.orderSuccess. The result
 * returns to native code through payOver on the GL thread. handler is static and assigned only in
 * onCreate, so payCallback needs onCreate to have run first.
 */
package com.lanrodex.comm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MonsterLink extends Cocos2dxActivity {
	public static final String TAG = "cocos2d-x debug info";
	static {
		// Loads libgame.so when the class is initialized, before native payOver can be called.
		System.loadLibrary("game");
	}

	/**
	 * Posts the toast to the UI thread, so it can be called from any thread.
	 */
	private void showInfo(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MonsterLink.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void Init(Context context) {
	}

	/**
	 * 订购
	 * 
	 * @param context
	 * @param paycode
	 *            计费点
	 */
	private void Order(Context context, final String paycode) {
		// Only logs the paycode on the UI thread; no payment is started here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d("paycode", "paycode=" + paycode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/*****************************************************************************************************************************************************
	 ***************************************************************** 根据游戏的需求进行处理 ***************************************************************
	 *****************************************************************************************************************************************************/

	/**
	 * 根据计费位取得计费点编号，如 "001"
	 */
	private String getPaycode(int payIndex) { // 根据游戏中的计费位进行匹配
		// The table maps an index to itself, so getPaycode(3) returns "003". An index outside 0 to
		// 6 throws ArrayIndexOutOfBoundsException.
		int[] sourcepaycode = { 0, 1, 2, 3, 4, 5, 6 };

		String paycode = "00" + String.valueOf(sourcepaycode[payIndex]);

		Log.d("soupay", "paycode=" + paycode);

		return paycode;
	}

	/*****************************************************************************************************************************************************
	 ***************************************************************** 以后不需要改动的方法 *****************************************************************
	 *****************************************************************************************************************************************************/

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化
		Ed_Sdk.onCreate(this);
		// The no-argument Handler binds to the looper of the thread running onCreate, so
		// handleMessage runs on the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Other message values are dropped, so exec only ever sees 1 to 6.
				if (msg.what >= 1 && msg.what <= 6) {
					final int msgType = msg.what;
					// exec starts on the GL thread, and it then shows its dialog back on the UI
					// thread.
					runOnGLThread(new Runnable() {

						@Override
						public void run() {
							exec(msgType);
						}

					});
				}

			}
		};
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public static void gameExit() {
	}

	public static void clickAgentOnEvent(String eventId, String event) {
	}

	public static String getConfigParams(String key) {
		// Returns the key unchanged as its value.
		return key;
	}

	public static String getCurChannel() {
		return "";
	}

	public static void order(int paycode, int price) {
	}

	/**
	 * Holds the most recent id. payOver reports the id that opened the dialog, not this one.
	 */
	static int payId = -1;

	public static void ShowExitDialog(String content) {
	}

	public static void ShowBuyGameDialog(String content) {
	}

	/**
	 * For example, payCallback(3) sends a message with what = 3, which leads to exec(3) and
	 * paycode "003".
	 */
	public static void payCallback(int _payId) {
		payId = _payId;
		Message msg = new Message();
		msg.what = _payId;
		Log.d("payId", "payId" + msg.what);
		// handler is null until onCreate has run.
		handler.sendMessage(msg);
	}

	private static Handler handler;

	/**
	 * Written on the GL thread in exec, which hands the dialog a copy taken there.
	 */
	String text = "";

	public void exec(final int msgType) {

		Log.d("msgType", "order() + msgType:" + msgType);
		// Each id from 1 to 6 selects the price and amount text; any other value leaves text as it
		// was.
		switch (msgType) {
		case 1:
			text = "您即将花费2元购买10个野果。\n感谢您的支持！";
			break;
		case 2:
			text = "您即将花费6元购买50个野果。\n感谢您的支持！";
			break;
		case 3:
			text = "您即将花费8元购买80个野果。\n感谢您的支持！";
			break;
		case 4:
			text = "您即将花费10元购买100个野果。\n感谢您的支持！";
			break;
		case 5:
			text = "您即将花费20元购买200个野果。\n感谢您的支持！";
			break;
		case 6:
			text = "您即将花费30元购买300个野果。\n感谢您的支持！";
			break;
		}
		final String dialogText = text;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(MonsterLink.this).setTitle("提醒").setMessage(dialogText)
						.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).setNegativeButton("购买", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// msgType 1 to 6 gives "001" to "006", keys present in both
								// PayCodeOperator tables.
								String paycode = MonsterLink.this.getPaycode(msgType);
								Ed_Sdk.orderSuccess(MonsterLink.this, paycode, new Ed_Sdk.orderCallback() {
									
									@Override
									public void orderCallback(int result) {
										// Ed_Sdk reports 1 or 2. Result 2 is passed to payOver as
										// 0, and any other value is ignored.
										switch (result) {
										case 1:// success
											Log.i("YY", "orderCallback:1");
											// payOver must run on the GL thread. It gets 1 for
											// success or 0 for failure, together with msgType.
											runOnGLThread(new Runnable() {
												@Override
												public void run() {
													payOver(1, msgType);
												}
											});
											break;

										case 2:// fail
					
											runOnGLThread(new Runnable() {
												@Override
												public void run() {
													payOver(0, msgType);
												}
											});
											break;
										}

									}
								});
							}
						}).show();
			}
		});
	}

	/**
	 * Implemented in the native library loaded in the static block above.
	 */
	public static native void payOver(int result, int payIndex);
}
