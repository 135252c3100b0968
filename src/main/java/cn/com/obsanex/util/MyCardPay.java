/*
 * Runs a card payment from one shared instance. startPay first queries the bill for an order
 * serial, and cardCharge submits the card details only if that bill has no result yet. The
 * cp_serial field acts as a busy flag: it is set when a payment starts and cleared on every
 * finishing path, so a second startPay while one is running is answered with code 103. Results
 * reach MyBankPayListener as a code plus an amount, and code 0 means success.
 */
package cn.com.obsanex.util;

import android.content.Context;
import android.widget.Toast;

import cn.com.obsanex.ben.Bill;
import cn.com.obsanex.protocol.CPSerialRun;
import cn.com.obsanex.protocol.CardPayRun;
import cn.com.obsanex.protocolbase.HttpThread;

public class MyCardPay {

	public Context context;
	private  String cp_serial = null;
	private  MyBankPayListener listener;
	public static String PAY_RESULT = "com.obsanex.pay.finsh.result";
	public static String CODE_RESULT = "obsanex_pay_result_code";
	public static String SPSERIAL = "obsanex_pay_result_cpserial";
	public static String MONEY = "obsanex_pay_result_money";
	public static String AMOUNT = "obsanex_pay_result_amonut";
	public static String FRAGMENT_PAY_RESULT = "com.obsanex.pay.finsh.fragment.result";
	/**
	 * Created on the first getInstance call and reused afterwards, so the busy flag, context and
	 * listener are shared by all callers.
	 */
	private static MyCardPay myEpay;

	public static MyCardPay getInstance() {
		if (myEpay == null) {
			myEpay = new MyCardPay();
		}
		return myEpay;
	}

	public  void startPay(final Context context, final String cp_serial,
			final String pin, final String password, final String type,
			final MyBankPayListener listener) {

		if (this.cp_serial == null) {
			this.listener = listener;
			this.context = context;
			this.cp_serial = cp_serial;
			// 先查询该订单号的账单
			HttpThread.quickHttpRequest(
					1,
					new CPSerialRun(context, MetaDataUtil.getMetaDataValue(context,
							"OBSANEX_ACCESSKEY", ""), cp_serial),
					new HttpThread.HttpListener() {
						@Override
						public void onHttpResult(int taskID, Object object) {
							CPSerialRun.CPSerialParser ret = (CPSerialRun.CPSerialParser) object;
							if (ret != null && ret.isParserOk()) {
								if (ret.getCode() == 0) {
									// A bill that already carries a result is treated as settled
									// and reported as 104, without charging the card.
									if(ret.getBill().getResult() == null){
										MyCardPay.this.cardCharge(pin, password, type, cp_serial);
									}else{
										MyCardPay.this.cp_serial = null;
										// The callback reports the cp_serial argument of this
										// call, not the field that was just cleared.
										listener.onPayFinished(CODE_OF_104, 0,cp_serial);
									}
								} else {
									MyCardPay.this.cp_serial = null;
									listener.onPayFinished(CODE_OF_106, 0,cp_serial);
								}
							} else {// 返回值为空
								MyCardPay.this.cp_serial = null;
								listener.onPayFinished(CODE_OF_108, 0,cp_serial);
							}
						}
					});

		} else {
			// 正在初始化打款
			this.listener.onPayFinished(CODE_OF_103, 0,cp_serial);
		}
	}
	/**
	 * Uses the context and listener stored by startPay, so it must run only after startPay has set
	 * them.
	 */
	public void cardCharge(final String pin,final String serial,final String type, final String cp_serial) {
		HttpThread.quickHttpRequest(1,
				new CardPayRun(context, MetaDataUtil.getMetaDataValue(context,
						"OBSANEX_ACCESSKEY", ""), pin,serial, type,
						cp_serial), new HttpThread.HttpListener() {
					@Override
					public void onHttpResult(int taskID, Object object) {
						// Clearing the serial first frees the instance for another payment,
						// whatever the outcome.
						MyCardPay.this.cp_serial = null;
						CardPayRun.CardPayParser ret = (CardPayRun.CardPayParser) object;
						if (ret != null && ret.isParserOk()) {
							if (ret.getCode() == 0) {
								Bill bill = ret.getBill();
								// Only a success result calls the listener, with the bill's fee as
								// the amount. Other results and nonzero codes only show a toast,
								// and a null or unparsed response produces no notification at all.
								if(bill.getResult().equals(Bill.RESULT_OF_SUCCESS)){
									Toast.makeText(context, bill.getDescription(),
											Toast.LENGTH_SHORT).show();
									listener.onPayFinished(CODE_OF_SUCCESS,bill.getFee(), cp_serial);
								}else{
									Toast.makeText(context, bill.getDescription(),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(context, ret.getMsg(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}
	public static int CODE_OF_SUCCESS=0;
	public static int CODE_OF_101=101;
	public static int CODE_OF_102=102;
	public static int CODE_OF_103=103;// 正在初始化支付信息
	public static int CODE_OF_104=104;
	public static int CODE_OF_105=105;
	public static int CODE_OF_106=106;// 服务器返回失败的消息
	public static int CODE_OF_107=107;
	public static int CODE_OF_108=108;// 服务器错误
	public static int CODE_OF_109=109;
	public static int CODE_OF_SMS_EMPTY=110;
	public static int CODE_OF_SMS_MONEY_EMPTY=111;
	public static int CODE_OF_ORDER_112=112;

	public interface MyBankPayListener {
		// 返回一个0为支付成功
		void onPayFinished(int code, int money,String cpSerial);
	}
}
