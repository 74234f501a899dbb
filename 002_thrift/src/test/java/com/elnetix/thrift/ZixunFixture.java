/*
 * Rebuilds the zixun_test database from the shipped schema script and inserts the tests' rows;
 * update runs each statement on a new connection. Settings come from zixun.properties with system
 * properties taking priority, and the URL loses its database name, so statements must name
 * zixun_test tables in full. The remaining helpers build requests and pull ids out of results for
 * assertions.
 */
package com.elnetix.thrift;

import com.elnetix.thrift.base.BaseRequest;
import com.elnetix.thrift.model.Article;
import com.elnetix.thrift.model.GetArticleRequest;
import com.elnetix.thrift.model.ItemRequest;
import com.elnetix.thrift.model.UserAndAction;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The tests' rows in zixun_test, the database that jdbc.url names under surefire, made from the
 * shipped schema: articles 1-3 (user 1 has seen 2 and does not like 3 and 15) and grab articles
 * 11-15 {id, channel, quality score, days since update}.
 */
public class ZixunFixture {
	/**
	 * Days are counted back from when reset runs, so 13, at ten days, falls outside the seven-day
	 * window and the others fall inside.
	 */
	public static final Object[][] GRAB_ARTICLES = { { 11, 1, 0.5, 1 }, { 12, 2, 0.9, 2 }, { 13, 3, 0.7, 10 }, { 14, 4, 0.8, 3 }, { 15, 3, 0.6, 4 } };

	private static Properties settings() throws Exception {
		Properties settings = new Properties();
		try (InputStream in = ZixunFixture.class.getResourceAsStream("/zixun.properties")) {
			settings.load(in);
		}
		// System properties win, so a build can point jdbc.url at another server.
		settings.putAll(System.getProperties());
		return settings;
	}

	public static void reset() throws Exception {
		String schema;
		try (InputStream in = ZixunFixture.class.getResourceAsStream("/sql/zixun.sql")) {
			// Points the schema script at zixun_test by replacing each occurrence of zixun.
			schema = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("zixun", "zixun_test");
		}
		// Dropping first makes reset repeatable; the schema then runs as one multi-statement
		// execute, which allowMultiQueries permits.
		update("DROP DATABASE IF EXISTS zixun_test");
		update(schema);
		for (Object[] a : new Object[][] { { 1, "Hello", "src-a" }, { 2, "World", "src-b" }, { 3, "Third", "src-c" } }) {
			update("INSERT INTO zixun_test.article (id, title, source) VALUES (?, ?, ?)", a);
		}
		for (Object[] a : GRAB_ARTICLES) {
			// Create and update times are set to the same moment.
			LocalDateTime time = LocalDateTime.now().minusDays((Integer) a[3]);
			update("INSERT INTO zixun_test.ms_article_base_info (id, writer, channel_id, quality_score, create_time, update_time) VALUES (?, ?, ?, ?, ?, ?)",
					a[0], "w" + a[0], a[1], a[2], time, time);
			update("INSERT INTO zixun_test.ms_article_channel (article_id, channel_id) VALUES (?, ?)", a[0], a[1]);
		}
		// The space after the comma checks that readers strip whitespace before matching ids.
		update("INSERT INTO zixun_test.ms_user_history (user_id, article_ids, not_like) VALUES (?, ?, ?)", 1, "2", "3, 15");
	}

	public static void update(String sql, Object... params) throws Exception {
		Properties settings = settings();
		String url = settings.getProperty("jdbc.url").replaceFirst("/[^/]*$", "/?allowMultiQueries=true");
		try (Connection c = DriverManager.getConnection(url, settings.getProperty("jdbc.username"), settings.getProperty("jdbc.password"));
				PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				// JDBC parameter indexes start at 1.
				ps.setObject(i + 1, params[i]);
			}
			ps.execute();
		}
	}

	public static List<Long> ids(List<Article> articles) {
		List<Long> ids = new ArrayList<Long>();
		for (Article article : articles) {
			ids.add(article.getId());
		}
		return ids;
	}

	public static GetArticleRequest articleRequest(long userId) {
		return new GetArticleRequest().setId(1).setBaseReq(new BaseRequest().setCurrentUserId(userId));
	}

	public static ItemRequest itemRequest(long userId, String channelIds) {
		UserAndAction userAndAction = new UserAndAction().setUserId(userId);
		// The same user id goes into both the base request and the user action.
		return new ItemRequest().setBaseReq(new BaseRequest().setCurrentUserId(userId)).setUserAndAction(userAndAction).setChannelIds(channelIds);
	}
}
