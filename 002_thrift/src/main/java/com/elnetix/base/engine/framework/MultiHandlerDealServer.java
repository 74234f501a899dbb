/*
 * Answers item requests by reading the requested channels' articles updated in the last seven
 * days, dropping those in the user's not-like list or clicked through handleClick, and returning
 * the rest as Thrift Articles, highest quality score first. Clicks live only in this bean's map,
 * so they are lost on restart and are not seen by another instance. A click filters only requests
 * that run after it.
 */
package com.elnetix.base.engine.framework;

import com.elnetix.thrift.model.Article;
import com.elnetix.thrift.model.ClickAction;
import com.elnetix.thrift.model.ItemRequest;
import com.elnetix.thrift.model.ItemResponse;
import com.elnetix.toa.dao.ArticleGrabDAO;
import com.elnetix.toa.dao.UserRecInfoDAO;
import com.elnetix.toa.domain.RecArticle;
import com.elnetix.toa.domain.UserRecHistory;
import com.elnetix.toa.util.ResponseUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Picks the articles of the requested channels updated in the last 7 days, less those the user
 * does not like or has clicked, best quality score first.
 */
@Service
public class MultiHandlerDealServer {
	/**
	 * The seven-day cutoff reaches the DAO as text in this pattern, on a 24-hour clock.
	 */
	private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	@Autowired
	private ArticleGrabDAO articleGrabDAO;

	@Autowired
	private UserRecInfoDAO userRecInfoDAO;

	/** Article ids clicked, by user id; kept in memory only. */
	private final Map<Long, Set<Long>> clicked = new ConcurrentHashMap<Long, Set<Long>>();

	public ItemResponse handleRequest(ItemRequest request) {
		long userId = request.getUserAndAction().getUserId();
		// With the fixture, articles updated one to four days ago pass and article 13, at ten
		// days, does not.
		String since = LocalDateTime.now().minusDays(7).format(TIME_FORMAT);
		// The channel ids go on as raw comma-separated text; the tests show that spaces around the
		// ids are accepted.
		List<RecArticle> grabbed = articleGrabDAO.grabArticlesByChannelIds(request.getChannelIds(), since, 20);
		UserRecHistory history = userRecInfoDAO.selectUserRecInfo(userId);
		// commaDelimitedListToSet gives an empty set for null, so a user with no history row or no
		// not-like text loses nothing here; trimming first makes "3, 15" match "15".
		Set<String> notLike = StringUtils.commaDelimitedListToSet(
				history == null ? null : StringUtils.trimAllWhitespace(history.getNotLike()));
		// Reading with a default creates no map entry for users who never clicked.
		Set<Long> clicks = clicked.getOrDefault(userId, Collections.<Long>emptySet());
		// removeIf needs the DAO's list to be modifiable.
		grabbed.removeIf(rec -> notLike.contains(String.valueOf(rec.getId())) || clicks.contains(rec.getId()));
		// Scores 0.5, 0.9 and 0.6 for articles 11, 12 and 15 give the order 12, 15, 11.
		grabbed.sort(Comparator.comparingDouble(RecArticle::getQualityScore).reversed());

		List<Article> winners = new ArrayList<Article>();
		for (RecArticle rec : grabbed) {
			Article article = new Article();
			article.setId(rec.getId());
			article.setWriter(rec.getWriter());
			article.setSource(rec.getSource());
			article.setTags(rec.getTags());
			article.setCreateTime(rec.getCreateTime());
			article.setUpdateTime(rec.getUpdateTime());
			winners.add(article);
		}
		ItemResponse response = new ItemResponse(winners);
		// Success is always set; an exception from a DAO leaves this method instead of producing
		// an error response here.
		response.setBaseRsp(ResponseUtil.getOK());
		return response;
	}

	public void handleClick(ClickAction clickAction) {
		// A concurrent key set lets clicks from several threads be added at once; repeated clicks
		// on one article are kept once.
		clicked.computeIfAbsent(clickAction.getUserId(), id -> ConcurrentHashMap.<Long>newKeySet()).add(clickAction.getArticleId());
	}
}
