/*
 * Holds one knowledge-list item with its id, content, parent id and status, all set once by the
 * constructor and never read back within the class.
 */
package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 知识列表的一项
 */
public class InfoAppBean {

	/**
	 * {"id":"","content":"","p_id":"","status":""}
	 */
	private String id;

	private String content;

	private String p_id;

	private String status;

	public InfoAppBean(String id, String content, String p_id, String status) {
		this.id = id;
		this.content = content;
		this.p_id = p_id;
		this.status = status;
	}
}
