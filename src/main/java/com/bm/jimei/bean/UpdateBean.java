/*
 * Holds the update-check reply: status, message, and one data object with a version string and a
 * URL. Comparing that version with the installed one is left to callers.
 */
package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 更新版本信息返回的bean类
 */
public class UpdateBean {

	/**
	 * {"status":"","msg":"","data":{"version":"","url":""}}
	 */
	private String status;

	private String msg;

	private Data data;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public Data getData() {
		return data;
	}

	public class Data {
		/**
		 * {"version":"","url":""}
		 */
		private String version;

		private String url;

		public String getVersion() {
			return version;
		}

		public String getUrl() {
			return url;
		}
	}
}
