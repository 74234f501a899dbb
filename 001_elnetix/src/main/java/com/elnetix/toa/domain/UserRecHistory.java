/*
 * Holds one user's history row; RecommendServiceImpl removes both id lists from the default
 * articles, while MultiHandlerDealServer reads only notLike.
 */
package com.elnetix.toa.domain;

/**
 * A user's row of ms_user_history; articleIds and notLike hold comma-separated article ids.
 */
public class UserRecHistory {
	private long id;
	private long userId;
	private String articleIds;
	/**
	 * May hold spaces, as in "3, 15"; both readers strip all whitespace before splitting on
	 * commas.
	 */
	private String notLike;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getArticleIds() {
		return articleIds;
	}

	public void setArticleIds(String articleIds) {
		this.articleIds = articleIds;
	}

	public String getNotLike() {
		return notLike;
	}

	public void setNotLike(String notLike) {
		this.notLike = notLike;
	}
}
