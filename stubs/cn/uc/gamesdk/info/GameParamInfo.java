/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves. */
package cn.uc.gamesdk.info;

public class GameParamInfo {
	public int cpId;
	public int gameId;

	public void setCpId(int cpId) { this.cpId = cpId; }
	public void setGameId(int gameId) { this.gameId = gameId; }
	public void setServerId(int serverId) { }
	public void setFeatureSwitch(FeatureSwitch featureSwitch) { }
}
