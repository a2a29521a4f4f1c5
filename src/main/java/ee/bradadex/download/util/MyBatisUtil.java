/*
 * Builds one MyBatis session factory at class load, backed by a pooled MariaDB data source whose
 * URL comes from the jdbc.url property with no user or password, and opens sessions from it on
 * demand.
 */
package ee.bradadex.download.util;

import ee.bradadex.download.mapper.TargetMapper;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

public class MyBatisUtil {

    private static final SqlSessionFactory factory;

    static {
        Configuration configuration = new Configuration(new Environment("default", new JdbcTransactionFactory(),
                new PooledDataSource("org.mariadb.jdbc.Driver", CommonUtil.getProperties().getProperty("jdbc.url"), null, null)));
        // Registers TargetMapper so sessions opened here can resolve it.
        configuration.addMapper(TargetMapper.class);
        factory = new SqlSessionFactoryBuilder().build(configuration);
    }

    public static SqlSession getSession() {
        // Each call opens a new session that the caller must close; it does not auto-commit, so
        // writes need an explicit commit.
        return factory.openSession();
    }

}
