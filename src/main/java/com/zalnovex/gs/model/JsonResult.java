/*
 * Wraps every server reply. Because data is an untyped Object, callers write it back to JSON and
 * parse it again into the model class they expect, as the tests do with JSON.toJSONString and then
 * parseObject.
 */
package com.zalnovex.gs.model;

/**
 * 服务器应答: statusCode 为 1 表示成功, data 为数据, message 为说明.
 */
public class JsonResult {

	private int statusCode;
	private String message;
	private Object data;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
