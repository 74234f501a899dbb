/*
 * MyBatis mapper reading one user's history row from ms_user_history by user_id.
 */
package com.elnetix.toa.dao;

import com.elnetix.toa.annotation.DataSourceZixunBase;
import com.elnetix.toa.domain.UserRecHistory;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

@DataSourceZixunBase
@Repository
public interface UserRecInfoDAO {

    String TABLE = "ms_user_history";
    String COL_QUERY = "id, user_id, article_ids, not_like";

    /**
     * With a single-object return, MyBatis gives null when no row matches and throws if more than
     * one does.
     */
    @Select("select " + COL_QUERY + " from " + TABLE + " where user_id = #{userId}")
    UserRecHistory selectUserRecInfo(@Param("userId") long userId);
}
