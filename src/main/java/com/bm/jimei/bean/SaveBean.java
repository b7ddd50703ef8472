/*
 * Holds the save or edit reply, exposing its status and message strings.
 */
package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 保存(修改)信息返回的bean类
 */
public class SaveBean {

	/**
	 * {"status":"","msg":""}
	 */
	private String status;

	private String msg;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
