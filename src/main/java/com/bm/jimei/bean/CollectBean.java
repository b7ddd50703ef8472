/*
 * Holds the status and msg of a collect or uncollect reply, and prints both through toString.
 */
package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 收藏(取消收藏)返回的bean类
 */
public class CollectBean {

	/**
	 * {"status":"","msg":""}
	 */
	private String status;

	private String msg;

	@Override
	public String toString() {
		return "CollectBean [status=" + status + ", msg=" + msg + "]";
	}

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
