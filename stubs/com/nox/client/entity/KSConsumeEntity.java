// Part of the stand-in for the SDK vendor's account and payment client (see NoxClient).
package com.nox.client.entity;

public class KSConsumeEntity {
	private String goodsTitle;
	private long orderCoin;
	private String goodsOrderId;
	private String orderId;
	private String exKey;
	private String disKey;
	private String rechargeOrderId;
	private String roleId;
	private String serverId;

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public long getOrderCoin() {
		return orderCoin;
	}

	public String getGoodsOrderId() {
		return goodsOrderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
