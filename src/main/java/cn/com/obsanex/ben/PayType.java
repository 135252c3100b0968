/*
 * Holds one card type from the card pay info, a short code and a numeric id; in the tests the
 * second type has code "lt" and id 2.
 */
package cn.com.obsanex.ben;

public class PayType {
	private String code;
	private int id;
	private String name;
	private int pay_id;
	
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
}
