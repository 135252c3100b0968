/*
 * Exercises each protocol request class against PaymentService, which is started before every test
 * and stopped after it. Each request runs through HttpThread.quickHttpRequest just as the library
 * runs it. The tests then read the parsed replies for sign-up and login, payment methods and card
 * info, bank and SMS amounts, SMS codes, and order bills.
 */
package cn.com.obsanex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.com.obsanex.MainLooper;
import cn.com.obsanex.ben.PayInfo;
import cn.com.obsanex.ben.PayMoney;
import cn.com.obsanex.ben.UserBen;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpThread;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.example.PaymentService;

@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {
	private static final String KEY = "merchant-key";
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startService() throws Exception {
		PaymentService.start();
	}

	@After
	public void stopService() {
		PaymentService.stop();
	}

	/** runs the request as the library does and gives the parser that the listener gets */
	@SuppressWarnings("unchecked")
	private static <T extends HttpParserBase> T request(HttpThread.HttpRunnable run) throws Exception {
		// Slot 1 holds the task ID, which is set even when the result is null, so the wait ends on
		// any reply; waiting on slot 0 would keep a failed request waiting until the timeout.
		final Object[] result = new Object[2];
		HttpThread.quickHttpRequest(7, run, new HttpThread.HttpListener() {
			@Override
			public void onHttpResult(int taskID, Object object) {
				result[0] = object;
				result[1] = taskID;
			}
		});
		MainLooper.idleUntil(() -> result[1] != null);
		// Getting 7 back shows the listener received the ID the request was started with.
		assertEquals(7, result[1]);
		// Because T is erased, this cast checks nothing; a wrong expected parser type throws
		// ClassCastException at the caller's assignment instead.
		assertTrue(((T) result[0]).isParserOk());
		return (T) result[0];
	}

	private static RegisterRun.RegisterParser register(String phone, String password) throws Exception {
		// Registration takes its URL explicitly, plus a packet with the phone and password and the
		// parser to fill.
		return request(new RegisterRun(URLInterface.REGISTER_URL, new RegisterRun.RegisterPacket(phone, password),
				new RegisterRun.RegisterParser()));
	}

	@Test
	public void signUpThenLogIn() throws Exception {
		// A status code of 0 marks success; a second sign-up with the same phone is refused with
		// the reason text, and so is an empty password.
		assertEquals(0, register("13800000001", "secret").getStatusCode());
		RegisterRun.RegisterParser taken = register("13800000001", "other");
		assertNotEquals(0, taken.getStatusCode());
		assertEquals("phoneNum is taken", taken.getReason());
		assertNotEquals(0, register("13800000002", "").getStatusCode());

		// Logging in with the registered pair returns the account with id 1 and a nick name made
		// of "user" plus the phone number.
		LoginRun.LoginParser login = request(new LoginRun(context, "13800000001", "secret"));
		assertEquals(0, login.getStatusCode());
		UserBen user = login.getUserBen();
		assertEquals("13800000001", user.getPhoneNum());
		assertEquals(1, user.getId());
		assertEquals("user13800000001", user.getNickName());

		// A wrong password gives a non-zero status but still a UserBen, whose phone number is
		// empty.
		LoginRun.LoginParser wrong = request(new LoginRun(context, "13800000001", "wrong"));
		assertNotEquals(0, wrong.getStatusCode());
		assertEquals("", wrong.getUserBen().getPhoneNum());
	}

	@Test
	public void payMethodsAndCardPayInfo() throws Exception {
		// Three methods come back; the first is card, with pay_second 60.
		PayMethodRun.PayMethodParser methods = request(new PayMethodRun(context, KEY, "460001234567890"));
		assertEquals(0, methods.getCode());
		assertEquals(3, methods.getInfolist().size());
		assertEquals("card", methods.getInfolist().get(0).getPay_code());
		assertEquals(60, methods.getInfolist().get(0).getPay_second());

		// The parser is cast by hand here, so T is inferred as HttpParserBase. The card info has
		// pay_id 1, two amounts (the second with id 12 and amount 500) and two card types (the
		// second "lt" with id 2).
		PayInfo info = ((PayInfoRun.PayInfoParser) request(new PayInfoRun(context, KEY))).getPayInfo();
		assertEquals(1, info.getPay_id());
		assertEquals(2, info.getMoney().size());
		assertEquals(12, info.getMoney().get(1).getId());
		assertEquals(500, info.getMoney().get(1).getAmount());
		assertEquals(2, info.getType().size());
		assertEquals("lt", info.getType().get(1).getCode());
		assertEquals(2, info.getType().get(1).getId());
	}

	@Test
	public void bankAndSmsAmounts() throws Exception {
		// The bank list holds one amount, id 31 and money 100; the SMS list holds two, and the
		// second sends "PAY5" to port 10665678.
		List<PayMoney> bank = ((BankPayInfoRun.BankPayInfoParser) request(new BankPayInfoRun(context, KEY))).getList();
		assertEquals(1, bank.size());
		assertEquals(31, bank.get(0).getId());
		assertEquals(100, bank.get(0).getMoney());

		List<PayMoney> sms = ((SMSPayInfoRun.SMSPayInfoParser) request(new SMSPayInfoRun(context, KEY, "460001234567890", "order-1"))).getList();
		assertEquals(2, sms.size());
		assertEquals("PAY5", sms.get(1).getSms_content());
		assertEquals("10665678", sms.get(1).getPort());
	}

	@Test
	public void smsItemAndCodeForAnAmount() throws Exception {
		// Amount 5 yields item 22 with its SMS text and pay_second 30; amount 7 has no item, so
		// the code is non-zero and a message explains why.
		SMSPayMoneyRun.SMSPayMoneyParser item = request(new SMSPayMoneyRun(context, KEY, "460001234567890", "order-1", 5));
		assertEquals(0, item.getCode());
		assertEquals(22, item.getPayMoney().getId());
		assertEquals("PAY5", item.getPayMoney().getSms_content());
		assertEquals(30, item.getPayMoney().getPay_second());
		SMSPayMoneyRun.SMSPayMoneyParser none = request(new SMSPayMoneyRun(context, KEY, "460001234567890", "order-1", 7));
		assertNotEquals(0, none.getCode());
		assertEquals("no SMS item for that amount", none.getMsg());

		// Item 22 with type 2 gives code "PAY5LT" with id 42, while type 1 has no code for that
		// item.
		SMSCodeRun.SMSCodeParser code = request(new SMSCodeRun(context, KEY, 22, 2));
		assertEquals(0, code.getCode());
		assertEquals("PAY5LT", code.getSmsCode().getCode());
		assertEquals(42, code.getSmsCode().getId());
		assertNotEquals(0, ((SMSCodeRun.SMSCodeParser) request(new SMSCodeRun(context, KEY, 22, 1))).getCode());
	}

	@Test
	public void orderBill() throws Exception {
		// An order without a bill still answers with code 0, but the bill's result stays null; an
		// empty access key is refused with its own message.
		CPSerialRun.CPSerialParser none = request(new CPSerialRun(context, KEY, "order-1"));
		assertEquals(0, none.getCode());
		assertNull(none.getBill().getResult());

		CPSerialRun.CPSerialParser noKey = request(new CPSerialRun(context, "", "order-1"));
		assertNotEquals(0, noKey.getCode());
		assertEquals("access_key is empty", noKey.getMsg());
	}
}
