package com.elnetix.base.service;

import com.elnetix.thrift.model.Article;

import java.util.List;

public interface IRecommendService {

	/**
	 * The default articles, less those the user has already been shown or does not like.
	 */
	List<Article> getArticles(long userId);
}
