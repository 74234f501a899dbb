/*
 * Loads the service context against a freshly rebuilt zixun_test database and checks the DAOs'
 * rows, getArticles' history filtering and MultiHandlerDealServer's grab, filter, order and click
 * handling. The fixture is reset once for the whole class, and clicks are held in the shared bean,
 * so the click steps rely on their order inside one test method.
 */
package com.elnetix.base;

import static com.elnetix.thrift.ZixunFixture.ids;
import static com.elnetix.thrift.ZixunFixture.itemRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elnetix.base.engine.framework.MultiHandlerDealServer;
import com.elnetix.base.service.impl.RecommendServiceImpl;
import com.elnetix.thrift.ZixunFixture;
import com.elnetix.thrift.model.ClickAction;
import com.elnetix.thrift.model.ItemResponse;
import com.elnetix.toa.dao.ArticleGrabDAO;
import com.elnetix.toa.dao.ChannelGrapDAO;
import com.elnetix.toa.dao.DefaultArticleDAO;
import com.elnetix.toa.dao.UserRecInfoDAO;
import com.elnetix.toa.domain.RecArticle;
import com.elnetix.toa.domain.UserRecHistory;
import com.elnetix.toa.util.ResponseEnum;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The DAOs and the recommend logic through base/service-context.xml, against MariaDB.
 */
public class RecommendTest {
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void load() throws Exception {
		// Reset runs before the context loads so its beans meet the fresh rows.
		ZixunFixture.reset();
		context = new ClassPathXmlApplicationContext("base/service-context.xml");
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	@Test
	public void daosReturnTheirRows() {
		assertEquals(Arrays.asList(1L, 2L, 3L), ids(context.getBean(DefaultArticleDAO.class).select()));
		// Of channels 3 and 4's articles 13, 14 and 15, only 14 and 15 come back, in that order;
		// spaces around the ids are accepted.
		assertEquals(Arrays.asList(14L, 15L), ids(context.getBean(DefaultArticleDAO.class).grabArticlesByChannelIds(" 3 , 4", 2)));
		assertEquals("World", context.getBean(ChannelGrapDAO.class).selectBytitle("%or%").get(0).getTitle());

		String weekAgo = LocalDateTime.now().minusDays(7).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		// Article 13 is ten days old and 14 is on channel 4, so only 11, 12 and 15 remain, in id
		// order here rather than by score.
		List<RecArticle> grabbed = context.getBean(ArticleGrabDAO.class).grabArticlesByChannelIds(" 1, 2 ,3", weekAgo, 20);
		List<Long> grabbedIds = new ArrayList<Long>();
		for (RecArticle rec : grabbed) {
			grabbedIds.add(rec.getId());
		}
		assertEquals(Arrays.asList(11L, 12L, 15L), grabbedIds);
		assertEquals(0.5, grabbed.get(0).getQualityScore(), 0);
		// Writers are "w" plus the id, as the fixture inserts them.
		assertEquals("w11", grabbed.get(0).getWriter());

		UserRecHistory history = context.getBean(UserRecInfoDAO.class).selectUserRecInfo(1);
		assertEquals("2", history.getArticleIds());
		// The stored text comes back as is, spaces included; trimming is left to the readers.
		assertEquals("3, 15", history.getNotLike());
		// User 2 has no history row, so the DAO gives null.
		assertNull(context.getBean(UserRecInfoDAO.class).selectUserRecInfo(2));
	}

	@Test
	public void getArticlesLeavesOutTheUsersHistory() {
		RecommendServiceImpl service = context.getBean(RecommendServiceImpl.class);
		// User 1 has seen 2 and dislikes 3, leaving 1; user 2 has no row and gets all three.
		assertEquals(Arrays.asList(1L), ids(service.getArticles(1)));
		assertEquals(Arrays.asList(1L, 2L, 3L), ids(service.getArticles(2)));
	}

	@Test
	public void handleRequestGrabsFiltersAndOrders() {
		MultiHandlerDealServer server = context.getBean(MultiHandlerDealServer.class);
		ItemResponse response = server.handleRequest(itemRequest(1, " 1, 2 ,3"));
		assertEquals(ResponseEnum.SUCCESS.getCode(), response.getBaseRsp().getResultInfo().getCode());
		// User 1 dislikes 15, leaving 12 (0.9) ahead of 11 (0.5).
		assertEquals(Arrays.asList(12L, 11L), ids(response.getWinners()));
		assertEquals("w12", response.getWinners().get(0).getWriter());

		// User 3 clicks article 12: user 4, with no history or clicks, still gets all three by
		// score, while user 3 loses only 12.
		server.handleClick(new ClickAction(3, 12));
		assertEquals(Arrays.asList(12L, 15L, 11L), ids(server.handleRequest(itemRequest(4, "1,2,3")).getWinners()));
		assertEquals(Arrays.asList(15L, 11L), ids(server.handleRequest(itemRequest(3, "1,2,3")).getWinners()));
	}
}
