/*
 * Holds one account as login returns it; the tests read phoneNum, id and nickName. After a wrong
 * password the parser still hands back a UserBen, whose phone number is empty rather than null.
 * Fields are stored exactly as set.
 */
package cn.com.obsanex.ben;

public class UserBen {
	private String headImgUrl;
	private int id;
	private String nickName;
	private String phoneNum;
	private int score;
	private String passWord;
	
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
