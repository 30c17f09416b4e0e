/*
 * Carries one discovery article as a plain bean: a cover image, title, summary and HTML body.
 * Every getter returns the field exactly as set, with no checks, so any field left unset reads
 * null.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 发现 (优惠) 文章: carousel 为封面图, content 为 HTML.
 */
public class Discovery implements Serializable {

	private static final long serialVersionUID = 2319724388333390735L;

	private String carousel;
	private String title;
	private String summary;
	private String content;

	public String getCarousel() {
		return carousel;
	}

	public void setCarousel(String carousel) {
		this.carousel = carousel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
