/*
 * MyBatis mapper with two article reads mapped onto Thrift Article objects: a fixed 20 rows from
 * the article table, and a channel-filtered list from ms_article_base_info.
 */
package com.elnetix.toa.dao;

import com.elnetix.thrift.model.Article;
import com.elnetix.toa.annotation.DataSourceZixunBase;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

@DataSourceZixunBase
@Repository
public interface DefaultArticleDAO {
	
	String TABLE = "ms_article_base_info";
	String COL_QUERY = "id, title, content, writer, type_enum, source, tags, target_channels, ziying, release_flag, create_time, update_time";

	@Select("select id, title, source from article limit 20;")
	List<Article> select();
	
	/**
	 * channelIds is split on commas with whitespace trimmed to fill the IN list, and rows come
	 * back newest update_time first, at most limits of them.
	 */
	@Select("<script>select "+COL_QUERY+" from "+TABLE+" where channel_id in <foreach item='channelId' collection='channelIds.trim().split(\"\\\\s*,\\\\s*\")' open='(' separator=',' close=')'>#{channelId}</foreach> order by update_time desc limit #{limits}</script>")
	List<Article> grabArticlesByChannelIds(@Param("channelIds") String channelIds,@Param("limits") Integer limits);
}
