/*
 * Holds one payment method as PayMethodRun's parser lists it, with the underscored names kept in
 * the accessors; values are stored as given, so unset ints read 0 and unset strings null. In the
 * tests the first listed method has pay_code "card" and pay_second 60.
 */
package cn.com.obsanex.ben;

public class PayMethod {
	private String pay_code;
	private int pay_id;
	private String pay_img;
	private String pay_info;
	private String pay_name;
	/**
	 * PayMoney has a field of the same name; here it is set for the method as a whole.
	 */
	private int pay_second;
	private String pay_status;
	private String post_time;
	
	public String getPay_code() {
		return pay_code;
	}
	public void setPay_code(String pay_code) {
		this.pay_code = pay_code;
	}
	public int getPay_id() {
		return pay_id;
	}
	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}
	public String getPay_img() {
		return pay_img;
	}
	public void setPay_img(String pay_img) {
		this.pay_img = pay_img;
	}
	public String getPay_info() {
		return pay_info;
	}
	public void setPay_info(String pay_info) {
		this.pay_info = pay_info;
	}
	public String getPay_name() {
		return pay_name;
	}
	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}
	public int getPay_second() {
		return pay_second;
	}
	public void setPay_second(int pay_second) {
		this.pay_second = pay_second;
	}
	public String getPay_status() {
		return pay_status;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getPost_time() {
		return post_time;
	}
	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
}
