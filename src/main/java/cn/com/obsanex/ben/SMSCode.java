/*
 * Holds one SMS code and the port it is sent to, linked by money_id and type_id to an item and a
 * type; in the tests SMSCodeRun with item 22 and type 2 returns code "PAY5LT" with id 42.
 */
package cn.com.obsanex.ben;

public class SMSCode {
	private String code;
	private int id;
	private int money_id;
	private String port;
	private int type_id;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getMoney_id() {
		return money_id;
	}
	public void setMoney_id(int money_id) {
		this.money_id = money_id;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public int getType_id() {
		return type_id;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
}
