/*
 * Tests the billing bridge of the game activity MonsterLink under Robolectric. Each test launches
 * it with a channel set through the "fusion.channel" property, asks for a purchase id through the
 * static payCallback, answers the dialog that appears, and checks the results that reach payOver.
 * ShadowMonsterLink replaces payOver with a static list of "result,payIndex" strings. The stubs
 * fail every payment, and a test that enables PaidDownjoy or PaidFusion turns it into success.
 * Static state is shared across tests, so tearDown resets it.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.downjoy.Downjoy;
import com.downjoy.OnPayResultListener;
import com.downjoy.data.to.PayTo;
import com.isdkiapfusion.FusionMain;
import com.isdkiapfusion.OnPurchaseListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MonsterLinkTest.ShadowMonsterLink.class)
public class MonsterLinkTest {
	/** Records the results that reach the game's native payOver. */
	@Implements(MonsterLink.class)
	public static class ShadowMonsterLink extends ShadowActivity {
		/**
		 * Shared by all tests and cleared in tearDown. Entries keep call order, so two reports
		 * print as "[0,2, 0,3]".
		 */
		static final List<String> results = new ArrayList<String>();

		@Implementation
		protected static void payOver(int result, int payIndex) {
			// A call payOver(0, 2) is stored as "0,2".
			results.add(result + "," + payIndex);
		}
	}

	/** Downjoy set to paid, by the tests alone. */
	@Implements(Downjoy.class)
	public static class PaidDownjoy {
		@Implementation
		protected void pay(Activity activity, PayTo payTo, OnPayResultListener listener) {
			// Reports success with the same PayTo before pay returns.
			listener.paySuccess(payTo);
		}
	}

	/** The fusion SDK set to paid, by the tests alone. */
	@Implements(FusionMain.class)
	public static class PaidFusion {
		@Implementation
		protected void order(Activity activity, String paycode, String exdata, OnPurchaseListener listener) {
			HashMap<String, String> info = new HashMap<String, String>();
			info.put("paycode", paycode);
			// Code 1 means paid. Unlike the FusionMain stub, info carries only the paycode.
			listener.setOnListener(1, info);
		}
	}

	@After
	public void tearDown() {
		// PTChannel is static and outlives the test, so one test's channel would leak into the
		// next without this reset.
		Ed_Sdk.PTChannel = 0;
		// With the property gone, the FusionMain stub falls back to channel 1.
		System.clearProperty("fusion.channel");
		ShadowMonsterLink.results.clear();
	}

	private static void idle() {
		// Runs the tasks waiting on the main looper, so posted dialog and result work is done
		// before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void launch(int channel) {
		// Must be set before setup, because FusionMain.init reads it while the activity starts.
		System.setProperty("fusion.channel", String.valueOf(channel));
		Robolectric.buildActivity(MonsterLink.class).setup();
	}

	/** Asks for purchase id, as the game does, and returns the dialog it shows. */
	private static AlertDialog request(int id) {
		MonsterLink.payCallback(id);
		idle();
		// Null when no dialog has been shown in this test. An earlier dialog would be returned
		// again, which is why unknown ids are asked for first.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the dialog's button, the positive one "取消" or the negative one "购买". */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	private static void buy(int id) {
		// Asserts nothing about the dialog, so an id that shows none fails here with a
		// NullPointerException.
		click(request(id), AlertDialog.BUTTON_NEGATIVE);
	}

	private static String lastLog(String prefix) {
		String found = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YY")) {
			// Keeps the last matching "YY" message. Returns null when none matches.
			if (item.msg.startsWith(prefix)) {
				found = item.msg;
			}
		}
		return found;
	}

	@Test
	public void appStartKeepsApplication() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// MyApplication keeps the running application in its static mApplication.
		assertSame(RuntimeEnvironment.getApplication(), MyApplication.mApplication);
	}

	/** Also the README's start command: launches MyApplication and MonsterLink. */
	@Test
	public void gameStartTakesChannelFromFusionInit() {
		Downjoy before = Downjoy.getInstance();
		launch(7);
		assertEquals(7, Ed_Sdk.PTChannel);
		// Channel 7 leaves the instance untouched. Only the Downjoy stub's init replaces it, which
		// happens for channel 101.
		assertSame(before, Downjoy.getInstance());

		launch(101);
		assertEquals(101, Ed_Sdk.PTChannel);
		assertNotSame(before, Downjoy.getInstance());
	}

	@Test
	public void purchaseRequestShowsDialogOnlyForKnownIds() {
		launch(1);
		// Ids 7 and 0 show no dialog.
		assertNull(request(7));
		assertNull(request(0));

		AlertDialog dialog = request(4);
		assertEquals("您即将花费10元购买100个野果。\n感谢您的支持！",
				shadowOf(dialog).getMessage().toString());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("购买", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The cancel button closes the dialog and reports nothing to payOver.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertTrue(ShadowMonsterLink.results.isEmpty());
	}

	@Test
	public void fusionPurchaseUnpaidReportsFailure() {
		launch(1);
		buy(2);
		// The stub's unpaid code 2 reaches payOver as result 0.
		assertEquals("[0,2]", ShadowMonsterLink.results.toString());

		// A second request before the first dialog is answered: the result keeps the first id.
		AlertDialog first = request(3);
		// This dialog is left open and never answered.
		request(5);
		click(first, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("[0,2, 0,3]", ShadowMonsterLink.results.toString());
	}

	@Test
	@Config(shadows = PaidFusion.class)
	public void fusionPurchasePaidReportsSuccessWithFusionCode() {
		launch(1);
		buy(3);
		// PaidFusion's code 1 reaches payOver as result 1 with the requested id.
		assertEquals("[1,3]", ShadowMonsterLink.results.toString());
		// The fusion paycode for id 3 is checked only through the log.
		assertTrue(lastLog("arg1:").contains("50003503"));
	}

	@Test
	public void downjoyPurchaseUnpaidShowsFailure() {
		launch(101);
		buy(5);
		// On channel 101 the Downjoy stub fails with a null error. The activity shows a toast and
		// reports 0.
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals("[0,5]", ShadowMonsterLink.results.toString());
		assertEquals("paycode:2017_0_ubWrTh5v", lastLog("paycode:"));
	}

	@Test
	@Config(shadows = PaidDownjoy.class)
	public void downjoyPurchasePaidShowsSuccess() {
		launch(101);
		buy(6);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[1,6]", ShadowMonsterLink.results.toString());
	}
}
