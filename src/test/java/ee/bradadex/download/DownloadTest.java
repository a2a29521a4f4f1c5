/*
 * Integration tests against the configured database and download directory: rows are written
 * straight into the target table, then the service lookup and the whole Download entry point are
 * exercised. The second test serves images from a local HTTP server that checks the Referer
 * header, waits for the worker pool threads to finish, and then checks which files landed on disk
 * and what they contain.
 */
package ee.bradadex.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import ee.bradadex.download.service.impl.TargetServiceImpl;
import ee.bradadex.download.util.CommonUtil;
import ee.bradadex.download.util.MyBatisUtil;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.ibatis.session.SqlSession;
import org.junit.Test;

public class DownloadTest {

    // values: id, urls, path of each row
    private void insertOnly(Object... values) throws Exception {
        try (SqlSession session = MyBatisUtil.getSession()) {
            Connection connection = session.getConnection();
            // Clears the table so each test sees only its own rows.
            connection.createStatement().execute("delete from target");
            PreparedStatement insert = connection.prepareStatement(
                    "insert into target values (?, ?, ?)" + ", (?, ?, ?)".repeat(values.length / 3 - 1));
            for (int i = 0; i < values.length; i++) {
                insert.setObject(i + 1, values[i]);
            }
            insert.execute();
            // The session does not auto-commit, so without this the rows would not reach the
            // service's own sessions.
            connection.commit();
        }
    }

    private File saved(String file) {
        return new File(CommonUtil.getProperties().getProperty("downloadDirectory") + file);
    }

    @Test
    public void getReturnsTheRowOrNull() throws Exception {
        insertOnly(100, "u1#u2", "set");
        assertEquals("Target(id=100, urls=u1#u2, path=set)", new TargetServiceImpl().get(100).toString());
        assertNull(new TargetServiceImpl().get(101));
    }

    @Test
    public void mainSavesEachSetAndGivesUpWhenTheFirstTwoFail() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img", exchange -> {
            String referer = exchange.getRequestHeaders().getFirst("Referer");
            // Answers 403 unless the Referer matches the configured one, so a download sent
            // without the header fails.
            exchange.sendResponseHeaders(CommonUtil.getProperties().getProperty("referer").equals(referer) ? 200 : 403, 0);
            exchange.getResponseBody().write(exchange.getRequestURI().getPath().getBytes());
            exchange.close();
        });
        server.start();
        // Removes files from earlier runs so the assertions reflect this run only.
        saved("one/1.jpg").delete();
        saved("one/4.jpg").delete();
        saved("two/3.jpg").delete();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // id 3 has no row
        insertOnly(1, "B/img1#B/no#B/no#B/img4".replace("B", base), "one", 2, "B/no#B/no#B/img3".replace("B", base), "two");

        Download.main(new String[0]);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Default executor threads are named pool-N-thread-M, so joining them waits for the
            // downloads that main started.
            if (thread.getName().startsWith("pool-")) {
                thread.join(30000);
                assertFalse(thread.isAlive());
            }
        }
        server.stop(0);

        assertEquals("/img1", Files.readString(saved("one/1.jpg").toPath()));
        // Row 1's /no URLs match no server context and fail, leaving no 2.jpg, yet its fourth URL
        // is still saved as 4.jpg.
        assertFalse(saved("one/2.jpg").exists());
        assertEquals("/img4", Files.readString(saved("one/4.jpg").toPath()));
        // Row 2 fails its first two URLs, so its third is expected never to be saved.
        assertFalse(saved("two/3.jpg").exists());
    }

}
