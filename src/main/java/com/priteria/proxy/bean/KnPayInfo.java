package com.priteria.proxy.bean;

/**
 * One purchase: the price is in fen (1/100 yuan), the order number is the game's own.
 */
public class KnPayInfo {
	private int price;
	private String orderNo;
	private String productName;

	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public String getOrderNo() { return orderNo; }
	public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }

	@Override
	public String toString() {
		return "KnPayInfo{price=" + price + ", orderNo=" + orderNo + ", productName=" + productName + "}";
	}
}
