/*
 * Loads /config.properties from the classpath once, when the class is first used, and hands every
 * caller the same shared Properties object; a read failure stops class initialization.
 */
package ee.bradadex.download.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CommonUtil {

    private static final Properties properties = new Properties();

    static {
        try (InputStream in = CommonUtil.class.getResourceAsStream("/config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static Properties getProperties() {
        return properties;
    }

}
