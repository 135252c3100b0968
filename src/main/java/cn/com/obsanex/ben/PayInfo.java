/*
 * Payment bean that adds lists of PayType and PayMoney entries to what PayMethod holds.
 */
package cn.com.obsanex.ben;

import java.util.ArrayList;
import java.util.List;

public class PayInfo extends PayMethod{
	private List<PayType> type;
	private List<PayMoney> money;
	
	/**
	 * Both lists start empty, so the getters return non-null lists until a setter passes null.
	 */
	public PayInfo(){
		this.type = new ArrayList<PayType>();
		this.money = new ArrayList<PayMoney>();
	}
	
	
	public List<PayType> getType() {
		return type;
	}
	public void setType(List<PayType> type) {
		this.type = type;
	}
	public List<PayMoney> getMoney() {
		return money;
	}
	public void setMoney(List<PayMoney> money) {
		this.money = money;
	}
	
	
	
}
