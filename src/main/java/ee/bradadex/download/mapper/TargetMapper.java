/*
 * Maps a target id to its row's id, urls and path through an annotated MyBatis select.
 */
package ee.bradadex.download.mapper;

import ee.bradadex.download.pojo.Target;

import org.apache.ibatis.annotations.Select;

public interface TargetMapper {

    @Select("select id, urls, path from target where id = #{id}")
    Target get(Integer id);

}
