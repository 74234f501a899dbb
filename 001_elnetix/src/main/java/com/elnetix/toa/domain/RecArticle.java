/*
 * Carries one grabbed article from ArticleGrabDAO to MultiHandlerDealServer, which drops it by id,
 * orders it by quality score and copies every field except the score into a Thrift Article.
 */
package com.elnetix.toa.domain;

/**
 * A row of ms_article_base_info as ArticleGrabDAO selects it.
 */
public class RecArticle {
	/**
	 * Checked against the not-like set as decimal text and against clicked ids as a long.
	 */
	private long id;
	private String writer;
	/**
	 * Used only for ordering, highest first; it is not passed on in the Article.
	 */
	private double qualityScore;
	private String source;
	private String tags;
	/**
	 * Both times stay as text and reach the Article unchanged.
	 */
	private String createTime;
	private String updateTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getWriter() {
		return writer;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}

	public double getQualityScore() {
		return qualityScore;
	}

	public void setQualityScore(double qualityScore) {
		this.qualityScore = qualityScore;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
