/*
 * Serves the default article list minus every id in the user's history row, both the shown ids and
 * the not-liked ones; a user without a row gets the full list.
 */
package com.elnetix.base.service.impl;

import com.elnetix.base.service.IRecommendService;
import com.elnetix.thrift.model.Article;
import com.elnetix.toa.dao.DefaultArticleDAO;
import com.elnetix.toa.dao.UserRecInfoDAO;
import com.elnetix.toa.domain.UserRecHistory;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class RecommendServiceImpl implements IRecommendService {

	@Autowired
	private DefaultArticleDAO defaultArticleDAO;

	@Autowired
	private UserRecInfoDAO userRecInfoDAO;

	@Override
	public List<Article> getArticles(long userId) {
		// removeIf below needs this list to be modifiable.
		List<Article> articles = defaultArticleDAO.select();
		UserRecHistory history = userRecInfoDAO.selectUserRecInfo(userId);
		if (history != null) {
			Set<String> excluded = StringUtils.commaDelimitedListToSet(
					StringUtils.trimAllWhitespace(history.getArticleIds() + "," + history.getNotLike()));
			articles.removeIf(article -> excluded.contains(String.valueOf(article.getId())));
		}
		return articles;
	}
}
