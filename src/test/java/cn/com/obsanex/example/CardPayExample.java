/*
 * Walks through a card payment the way an embedding app would. It fetches card payment info with
 * PayInfoRun and prints the method, amounts and card types, then pays an order through MyCardPay
 * and prints what the listener and any Toast report. The done slot is shared by both listeners and
 * both waits and is cleared between the steps. PaymentService is started first and stopped at the
 * end.
 */
package cn.com.obsanex.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import cn.com.obsanex.MainLooper;
import cn.com.obsanex.ben.PayMoney;
import cn.com.obsanex.ben.PayType;
import cn.com.obsanex.protocol.PayInfoRun;
import cn.com.obsanex.protocolbase.HttpThread;
import cn.com.obsanex.util.MyCardPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import service.example.PaymentService;

/**
 * The embedding app's part of a card payment, hosted by Robolectric:
 * mvn -q test -Dtest=CardPayExample [-Dorder=... -Dpin=... -Dserial=... -Dtype=...]
 */
@RunWith(RobolectricTestRunner.class)
public class CardPayExample {
	private final Object[] done = new Object[1];

	@Test
	public void payAnOrderByCard() throws Exception {
		PaymentService.start();
		Context context = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		metaData.putString("OBSANEX_ACCESSKEY", "merchant-key");
		// MyCardPay looks the access key up in the app's manifest meta-data, so it is set on the
		// package info here; MyCardPayTest shows that a payment without it ends with CODE_OF_106.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;

		HttpThread.quickHttpRequest(1, new PayInfoRun(context, "merchant-key"), new HttpThread.HttpListener() {
			@Override
			public void onHttpResult(int taskID, Object object) {
				PayInfoRun.PayInfoParser parser = (PayInfoRun.PayInfoParser) object;
				System.out.println("Card pay info: " + parser.getPayInfo().getPay_name());
				for (PayMoney money : parser.getPayInfo().getMoney()) {
					System.out.println("  amount " + money.getMoney() + " (" + money.getName() + ")");
				}
				for (PayType type : parser.getPayInfo().getType()) {
					System.out.println("  card type " + type.getCode() + " (" + type.getName() + ")");
				}
				// Storing the parser ends the first wait.
				done[0] = parser;
			}
		});
		MainLooper.idleUntil(() -> done[0] != null);

		// Clearing done lets the second wait react only to the payment's outcome.
		done[0] = null;
		String order = System.getProperty("order", "order-1001");
		System.out.println("Paying order " + order + " by card");
		// Order, PIN, serial and card type come from system properties and fall back to the
		// defaults shown when those are unset.
		MyCardPay.getInstance().startPay(context, order, System.getProperty("pin", "1234567890"),
				System.getProperty("serial", "0987654321"), System.getProperty("type", "yd"),
				new MyCardPay.MyBankPayListener() {
					@Override
					public void onPayFinished(int code, int money, String cpSerial) {
						System.out.println("Listener: code " + code + ", money " + money + ", order " + cpSerial);
						done[0] = code;
					}
				});
		// A refused card shows only a Toast and never calls the listener, so the wait also ends on
		// a Toast.
		MainLooper.idleUntil(() -> done[0] != null || ShadowToast.getLatestToast() != null);
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		PaymentService.stop();
	}
}
