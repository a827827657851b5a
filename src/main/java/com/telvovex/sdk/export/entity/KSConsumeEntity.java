/*
 * Order description the game fills in for a payment: goods title, amount in coins and several
 * order ids and keys. ConsumeCallable copies it into the client's own order entity before sending.
 */
package com.telvovex.sdk.export.entity;

public class KSConsumeEntity {
	private String goodsTitle;
	/**
	 * A long, so the amount is a whole number of coins; 0 when never set.
	 */
	private long orderCoin;
	private String goodsOrderId;
	private String orderId;
	private String exKey;
	private String disKey;
	private String rechargeOrderId;

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public long getOrderCoin() {
		return orderCoin;
	}

	public void setOrderCoin(long orderCoin) {
		this.orderCoin = orderCoin;
	}

	public String getGoodsOrderId() {
		return goodsOrderId;
	}

	public void setGoodsOrderId(String goodsOrderId) {
		this.goodsOrderId = goodsOrderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getExKey() {
		return exKey;
	}

	public void setExKey(String exKey) {
		this.exKey = exKey;
	}

	public String getDisKey() {
		return disKey;
	}

	public void setDisKey(String disKey) {
		this.disKey = disKey;
	}

	public String getRechargeOrderId() {
		return rechargeOrderId;
	}

	public void setRechargeOrderId(String rechargeOrderId) {
		this.rechargeOrderId = rechargeOrderId;
	}
}
