/*
 * A plain bean with no logic. It has nine String fields, each null until its setter runs, and no
 * setter checks what it is given, so levels, VIP level and balance arrive and stay as text rather
 * than numbers.
 */
package com.game.jijiadazuozhan;

/**
 * The role that the game page last reported, and the signed-in user's id.
 */
public class GameRoleInfo {

	/**
	 * Set apart from the role fields, and nothing here ties it to a role, so it can be filled
	 * while every role field is still null.
	 */
	private String userId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverId;
	private String serverName;
	private String vipLevel;
	private String balance;
	private String rolePower;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setRolePower(String rolePower) {
		this.rolePower = rolePower;
	}
}
