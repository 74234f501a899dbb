/*
 * MyBatis mapper whose one query returns up to 20 rows from the article table matching a title
 * pattern, mapped onto Thrift Article objects.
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
public interface ChannelGrapDAO {
	String TABLE = "ms_article_base_info";
	String COL_QUERY = "id, title, content, writer, type_enum, source, tags, target_channels, ziying, release_flag, create_time, update_time";

	/**
	 * title is bound unchanged into LIKE, so any % wildcards must come from the caller.
	 */
	@Select("select id, title, content, create_time, update_time from article  where title like (#{title}) limit 20; ")
	List<Article>  selectBytitle(@Param("title") String title);
}
