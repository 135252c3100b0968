/*
 * Carries one bill's fields through plain accessors; nothing is checked or derived, so a field
 * left unset stays null or 0, and the tests see a null result for an order that has no paid bill.
 */
package cn.com.obsanex.ben;

public class Bill {
	// the result of a bill that has been paid
	public static final String RESULT_OF_SUCCESS = "success";

	private String description;
	private int fee;
	private String pin;
	private String result;
	private String serial;
	private String type;
	private int amount;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getFee() {
		return fee;
	}
	public void setFee(int fee) {
		this.fee = fee;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
}
