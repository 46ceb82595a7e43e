/*
 * Routes in-game purchases to one of two payment SDKs, chosen at startup. onCreate starts
 * FusionMain, and its init listener stores the reported channel in PTChannel. For channel 101 the
 * listener also initializes Downjoy. orderSuccess reads PTChannel to pick a path: Downjoy with a
 * code from DcnHashMap, or FusionMain with a code from iSdkHashMap. Both paths run on the UI
 * thread and report 1 for success or 2 for failure through orderCallback.
 */
package com.lanrodex.comm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.downjoy.Downjoy;
import com.downjoy.OnPayResultListener;
import com.downjoy.data.to.PayTo;
import com.isdkiapfusion.FusionMain;
import com.isdkiapfusion.OnFusionInitListener;
import com.isdkiapfusion.OnPurchaseListener;

import java.util.HashMap;

public class Ed_Sdk {
	/**
	 * Receives the outcome from orderSuccess: 1 means the payment succeeded, 2 means it failed.
	 */
	static interface orderCallback{
		public void orderCallback(int result);
	}
	
	public static void onAppCreate(Application application){
	}
	/**
	 * 初始化sdk,在你游戏的主activity的onCreate中调用此方法
	 */
	public static void onCreate(Activity mActivity){
		
		// Kept in a static field so orderSuccess can place FusionMain orders later.
		mFusionMain = FusionMain.getInstance();
		
		// Until this listener runs, PTChannel keeps its initial 0, so orderSuccess takes the
		// FusionMain path.
		mFusionMain.init(mActivity, cpid, channelId, appid, false, 
				new OnFusionInitListener() {

					@Override
					public void setOnListener(int channel, HashMap info) {
						Log.i("YY", "arg---0:" + channel + " \n arg1:" + info);
						PTChannel = channel;
						// Downjoy.init takes MyApplication.mApplication, which
						// Application.onCreate sets before any activity is created.
						if(PTChannel == 101){//Downjoy 渠道初始化
							/**
							 * 初始化游戏信息
							 * 参数依次为 Application、游戏ID、游戏密钥、商户ID。
							 */
							Downjoy.init(MyApplication.mApplication,DCN_APP_ID,DCN_APP_KEY,
									DCN_MERCHANT_ID);
						}

					}
				});
	}
/*****************************************重写你游戏中相应的Activity的各种生命周期**************************************************/
	public static void onRestart(Activity activity){

	}
	public static void onResume(Activity activity){

	}
	public static void onPause(Activity activity){

	}
	public static void onNewIntent(Intent intent){

	}
	public static void onStop(Activity activity){

	}
	public static void onDestroy(Activity activity){

	}
	/**
	 * 退出游戏
	 */
	public static void exitGame(Activity activity){

	}
	/**
	 * 统计订单请求
	 */
	public static void orderRequire(String timeStamp,String goodName,int price,String netType){

	}
	/**
	 * 确认订单成功
	 * @param mActivity
	 * @param pay_id
	 * @param callback
	 */
	public static void orderSuccess(final Activity mActivity,String pay_id,final orderCallback callback){
		// The branch follows the channel stored by the init listener in onCreate.
		if(PTChannel == 101){//Downjoy 渠道付费
			// The pay id is a three-digit key such as "001". An id absent from the map gives null,
			// which is passed to setDcnPayCode unchanged.
			final String paycode = PayCodeOperator.DcnHashMap.get(pay_id);
			Log.i("YY", "paycode:" + paycode);
			// The Downjoy payment UI is started on the UI thread. mActivity and callback are final
			// so the anonymous classes can capture them.
			mActivity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					try{
						//初始化计费点实体类
                        PayTo payTo = new PayTo();
                        // The transaction number is the current time in milliseconds, turned into
                        // a string by concatenation.
                        payTo.setTransNo(System.currentTimeMillis() + "");
                        payTo.setDcnPayCode(paycode);//设置您自己设置的计费点编码
                        Downjoy.getInstance().pay(mActivity, payTo, new OnPayResultListener() {
                            @Override
                            public void payFailed(PayTo payTo, String hitError) {
                                // Falls back to a fixed message when the SDK gives no error text,
                                // so the toast always has content.
                                if (null == hitError) {
                                    hitError = "购买失败";
                                }
                                // The failure is reported before the toast is shown.
                                callback.orderCallback(2);
                                Toast.makeText(mActivity, hitError, Toast.LENGTH_SHORT).show();
                            }

						@Override
						public void paySuccess(PayTo payTo) {
							Toast.makeText(mActivity, "购买成功",Toast.LENGTH_SHORT).show();

                            // Success reports 1, matching the FusionMain branch.
                            callback.orderCallback(1);
						}

						@Override
						public void onPaySms(Activity activity, PayTo payTo, String paymentId, int resultCode) {
							// 短信支付回调，不做处理
						}
					});
					}catch(Exception e){
						// An exception thrown by pay is only printed, and the callback is not
						// called for that order.
						e.printStackTrace();
					}

				}

			});
		}else{
			// Same lookup against the FusionMain table; for example, "001" gives "50003501".
			final String paycode = PayCodeOperator.iSdkHashMap.get(pay_id);
			mActivity.runOnUiThread(new Runnable() {
				@Override
	            public void run() {
					try{
						mFusionMain.order(mActivity, paycode, "exdata", new OnPurchaseListener() {
							
							@Override
							public void setOnListener(int result, HashMap info) {
								Log.i("YY", "arg0:" + result);
								if (result == 1) {// 支付成功

									Log.i("YY", "arg1:" + info.toString());

								}
								// Any result other than 1 is reported as 2, so callers only ever
								// see 1 or 2.
								if(result == 1){
									callback.orderCallback(1);
								}else{
									callback.orderCallback(2);//支付出错或者网络请求错误
								}
							}
						});
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}
	}
	
		
	/**
	 * Assigned in onCreate and used by the non-Downjoy branch of orderSuccess.
	 */
	static FusionMain     mFusionMain;
	public static boolean isshowActiveUI=true;
	/**
	 * Together with appid and cpid, passed to FusionMain.init in onCreate.
	 */
	private static String channelId = "YOUR_CHANNEL_ID";
	private static String appid = "YOUR_APP_ID";
	private static String cpid = "YOUR_CP_ID";
	/**
	 * Written by the FusionMain init listener. The value 101 sends payments through Downjoy.
	 */
	public static int      PTChannel  = 0;  // 渠道标识
	/**
	 * These three values are passed to Downjoy.init only when the channel is 101.
	 */
	public final static String DCN_APP_ID = "YOUR_DCN_APP_ID";
	public final static String DCN_APP_KEY = "YOUR_DCN_APP_KEY";
	public final static String DCN_MERCHANT_ID = "YOUR_DCN_MERCHANT_ID";
	}
