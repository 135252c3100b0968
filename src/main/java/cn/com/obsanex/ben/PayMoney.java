/*
 * Holds one payable item, and the same type serves card, bank and SMS lists: the tests read id and
 * amount from card items, id and money from bank items, and sms_content, port and pay_second from
 * SMS items. The id of an SMS item is what SMSCodeRun takes, together with a type id, to fetch an
 * SMSCode.
 */
package cn.com.obsanex.ben;

public class PayMoney {
	private String code;
	private int company_id;
	private int id;
	private String img;
	/**
	 * money and amount are separate ints; nothing here ties one to the other.
	 */
	private int money;
	private String name;
	private int pay_id;
	private String sms_content;
	private String port;
	private int amount;
	private int pay_second;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getCompany_id() {
		return company_id;
	}
	public void setCompany_id(int company_id) {
		this.company_id = company_id;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPay_id() {
		return pay_id;
	}
	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}
	public String getSms_content() {
		return sms_content;
	}
	public void setSms_content(String sms_content) {
		this.sms_content = sms_content;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getPay_second() {
		return pay_second;
	}
	public void setPay_second(int pay_second) {
		this.pay_second = pay_second;
	}
}
