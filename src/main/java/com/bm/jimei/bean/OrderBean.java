package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 下单返回的bean类
 */
public class OrderBean {

	/**
	 * {"status":"","msg":""}
	 */
	private String status;

	public String getStatus() {
		return status;
	}
}
