/*
 * Shared string constants for the API. Interface fields are implicitly public static final, so
 * implementing classes can use them unqualified.
 */
package cn.com.obsanex.protocol;

/**
 * 公用参数配置
 */
public interface URLInterface {

    /**
     * LoginRun, RegisterRun, PayMethodRun and CPSerialRun build their URLs from constants here;
     * the other Run classes use literal URLs.
     */
    String URL_POST = "";
    
    // 登录
	String Login_URL = "http://www.service.example/api/user/login";

	// 注册
	String REGISTER_URL = "http://www.service.example/api/user/register";
	
	// 请求支付信息
	String PAYINFO_URL = "";
	
	// 获取支持的支付方式
	String PAYMETHOD_URL = "http://www.service.example/api/paycard/method";
	
	// 提交充值卡信息
	String CARDPAY_URL = "";
	
	// 获取短信代码
	String SMSCODE_URL = "";
	
	// 根据短信支付金额获取短信代码
	String SMSCODE_MONEY_URL = "";
	
	// 通过游戏订单号查询订单信息
	String CPSERIAL_URL = "http://www.service.example/api/paycard/billBySerial";
	
	// 获取网银列表
	String BANK_URL = "";
	
	// 根据支付金额获取对应的网银列表
	String BANK_MONEY_URL = "";
	
	// 短信充值
	String SMS_MONEY_URL = "";

}
