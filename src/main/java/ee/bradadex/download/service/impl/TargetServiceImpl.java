/*
 * Gets a MyBatis session for each lookup and fetches the target through the mapper.
 * Try-with-resources closes the session once the result is returned, or when the query throws.
 */
package ee.bradadex.download.service.impl;

import ee.bradadex.download.mapper.TargetMapper;
import ee.bradadex.download.pojo.Target;
import ee.bradadex.download.service.ITargetService;
import ee.bradadex.download.util.MyBatisUtil;

import org.apache.ibatis.session.SqlSession;

public class TargetServiceImpl implements ITargetService {

    @Override
    public Target get( Integer id) {
        try (SqlSession session = MyBatisUtil.getSession()) {
            TargetMapper mapper = session.getMapper(TargetMapper.class);
            return mapper.get(id);
        }
    }

}
