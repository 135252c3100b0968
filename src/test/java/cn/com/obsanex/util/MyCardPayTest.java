/*
 * Drives MyCardPay.startPay against PaymentService and records each outcome, either from the
 * listener as "code money order" text or from a Toast. The access key must first be declared in
 * manifest meta-data, the service must be running, and only one payment may be in progress at a
 * time.
 */
package cn.com.obsanex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import cn.com.obsanex.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import service.example.PaymentService;

@RunWith(RobolectricTestRunner.class)
public class MyCardPayTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> told = new ArrayList<String>();
	private final MyCardPay.MyBankPayListener listener = new MyCardPay.MyBankPayListener() {
		@Override
		public void onPayFinished(int code, int money, String cpSerial) {
			told.add(code + " " + money + " " + cpSerial);
		}
	};

	@Before
	public void startService() throws Exception {
		PaymentService.start();
	}

	@After
	public void stopService() {
		PaymentService.stop();
	}

	/** declares the app's key in its manifest meta-data, as the embedding app does */
	private void declareAccessKey() {
		Bundle metaData = new Bundle();
		metaData.putString("OBSANEX_ACCESSKEY", "merchant-key");
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
	}

	/** starts a payment and waits until the listener is told or a Toast shows */
	private void pay(String cpSerial) throws InterruptedException {
		// Resetting Toasts and noting the list size first means the wait ends only on this
		// payment's listener call or Toast.
		ShadowToast.reset();
		final int before = told.size();
		MyCardPay.getInstance().startPay(context, cpSerial, "pin-1", "serial-1", "yd", listener);
		MainLooper.idleUntil(() -> told.size() > before || ShadowToast.getLatestToast() != null);
	}

	@Test
	public void refusedUntilTheServiceAcceptsThenEachOrderIsPaidOnce() throws Exception {
		declareAccessKey();
		pay("order-1");
		// Until acceptCards is called the card is refused with a Toast alone, and the listener is
		// not called.
		assertEquals("Card refused: this stand-in takes no payments", ShadowToast.getTextOfLatestToast());
		assertTrue(told.isEmpty());

		// After acceptCards(10) the payment succeeds and reports money 10.
		PaymentService.acceptCards(10);
		pay("order-1");
		assertEquals("Paid 10 by card", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(MyCardPay.CODE_OF_SUCCESS + " 10 order-1"), told);
		// Paying the same order again gives CODE_OF_104 with money 0, while a new order is paid
		// normally.
		pay("order-1");
		assertEquals(MyCardPay.CODE_OF_104 + " 0 order-1", told.get(1));
		pay("order-2");
		assertEquals(MyCardPay.CODE_OF_SUCCESS + " 10 order-2", told.get(2));
	}

	@Test
	public void aSecondPaymentWhileOneRunsGets103() throws Exception {
		declareAccessKey();
		// The first payment is started without waiting, so the second, made while it runs, gets
		// CODE_OF_103 at once for its own order.
		MyCardPay.getInstance().startPay(context, "order-3", "pin-1", "serial-1", "yd", listener);
		pay("order-4");
		assertEquals(MyCardPay.CODE_OF_103 + " 0 order-4", told.get(0));
		// Waiting for the first payment's Toast lets it finish before the service is stopped.
		MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void refusedLookUpGives106AndNoServiceGives108() throws Exception {
		// Without the declared key the payment ends with CODE_OF_106; with the key but no running
		// service it ends with CODE_OF_108.
		pay("order-5");
		assertEquals(List.of(MyCardPay.CODE_OF_106 + " 0 order-5"), told);

		declareAccessKey();
		PaymentService.stop();
		pay("order-6");
		assertEquals(MyCardPay.CODE_OF_108 + " 0 order-6", told.get(1));
	}
}
