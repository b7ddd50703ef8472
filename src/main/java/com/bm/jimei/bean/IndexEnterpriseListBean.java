package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 企业展示返回的bean类
 */
public class IndexEnterpriseListBean {

	/**
	 * {"status":"","msg":""}
	 */
	private String status;

	private String msg;

}
