/*
 * Holds the coupon-claim reply, of which only the status string is exposed.
 */
package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 领取优惠券返回的bean类
 */
public class ReceiveCoupons {

	/**
	 * {"status":"","msg":""}
	 */
	private String status;

	public String getStatus() {
		return status;
	}
}
