/* Stand-in for the DataEye analytics SDK, which no registry serves: it records each call. */
package com.dataeye;

public class DCAccount {
	public static void login(String accountId) { DCAgent.record("DCAccount.login", accountId); }
	public static void login(String accountId, String gameServer) { DCAgent.record("DCAccount.login", accountId, gameServer); }
	public static void logout() { DCAgent.record("DCAccount.logout"); }
	public static void setAccountType(int type) { DCAgent.record("DCAccount.setAccountType", type); }
	public static void setGender(int gender) { DCAgent.record("DCAccount.setGender", gender); }
	public static void setAge(int age) { DCAgent.record("DCAccount.setAge", age); }
	public static void setGameServer(String server) { DCAgent.record("DCAccount.setGameServer", server); }
	public static void setLevel(int level) { DCAgent.record("DCAccount.setLevel", level); }
	public static void addTag(String tag, String sub) { DCAgent.record("DCAccount.addTag", tag, sub); }
	public static void removeTag(String tag, String sub) { DCAgent.record("DCAccount.removeTag", tag, sub); }
}
