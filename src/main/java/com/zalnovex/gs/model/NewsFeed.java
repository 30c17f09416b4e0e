/*
 * Holds one message: a title, a body and a creation time in a primitive long, which reads 0 when
 * the reply leaves it out.
 */
package com.zalnovex.gs.model;

/**
 * 消息.
 */
public class NewsFeed {

	private String title;
	private String content;
	private long createdDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

}
