/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	public String customInfo;
	public float amount;

	public void setAllowContinuousPay(boolean allow) { }
	public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }
	public void setRoleId(String roleId) { }
	public void setRoleName(String roleName) { }
	public void setGrade(String grade) { }
	public void setServerId(int serverId) { }
	public void setAmount(float amount) { this.amount = amount; }
	public void setTransactionNumCP(String number) { }
}
