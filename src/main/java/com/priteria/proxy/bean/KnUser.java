/*
 * Mutable account record whose fields all start unset: the strings are null, the int flag is zero
 * and login is false until a setter runs.
 */
package com.priteria.proxy.bean;

/**
 * The game's own account, filled from the server's answer to a channel login.
 */
public class KnUser {
	private String openId;
	private String sid;
	private String sign;
	private String userName;
	/**
	 * Kept as an int flag rather than a boolean; zero by default.
	 */
	private int isIncompany;
	/**
	 * False until set; nothing in this class changes it on its own.
	 */
	private boolean login;

	public String getOpenId() { return openId; }
	public void setOpenId(String openId) { this.openId = openId; }
	public String getSid() { return sid; }
	public void setSid(String sid) { this.sid = sid; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public int getIsIncompany() { return isIncompany; }
	public void setIsIncompany(int isIncompany) { this.isIncompany = isIncompany; }
	public boolean isLogin() { return login; }
	public void setLogin(boolean login) { this.login = login; }
}
