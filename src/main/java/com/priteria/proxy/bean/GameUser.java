/*
 * Mutable holder for the role that entered the game. The string fields start empty rather than
 * null, and level and server id start at zero, so reads before any setter never return null
 * strings.
 */
package com.priteria.proxy.bean;

/**
 * The role that entered the game, as Lua reports it.
 */
public class GameUser {
	private String roleId = "";
	private String username = "";
	private int userLevel;
	private int serverId;
	private String serverName = "";

	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public int getUserLevel() { return userLevel; }
	public void setUserLevel(int userLevel) { this.userLevel = userLevel; }
	public int getServerId() { return serverId; }
	public void setServerId(int serverId) { this.serverId = serverId; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
}
