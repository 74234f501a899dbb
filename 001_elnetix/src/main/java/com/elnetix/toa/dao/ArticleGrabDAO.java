/*
 * MyBatis mapper that reads rows from ms_article_base_info whose id is linked in
 * ms_article_channel to any of the given channels.
 */
package com.elnetix.toa.dao;

import com.elnetix.toa.annotation.DataSourceZixunBase;
import com.elnetix.toa.domain.RecArticle;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

@DataSourceZixunBase
@Repository
public interface ArticleGrabDAO {

    String TABLE = " ms_article_base_info ";
    String ArticleChannelTable = " ms_article_channel ";
    String COL_QUERY = " id,writer,quality_score,source,tags,create_time,update_time ";

    /**
     * channelIds is one string split on commas with surrounding whitespace dropped, so "3, 5,7"
     * binds 3, 5 and 7 into the IN list; only rows with update_time after time come back, newest
     * first, at most limits of them.
     */
    @Select("<script>SELECT " + COL_QUERY + " FROM " + TABLE + " WHERE id in (SELECT article_id FROM " + ArticleChannelTable + " WHERE channel_id in <foreach item='channelId' collection='channelIds.trim().split(\"\\\\s*,\\\\s*\")' open='(' separator=',' close=')'>#{channelId}</foreach>) and update_time &gt; #{time} order by update_time desc limit #{limits}</script>")
    List<RecArticle> grabArticlesByChannelIds(@Param("channelIds")String channelIds, @Param("time") String time, @Param("limits") Integer limits);
}
