/*
 * Fetches one URL with a Referer header and saves the response body as a file under a directory,
 * reporting success or any exception as a boolean.
 */
package ee.bradadex.download.util;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class DownloadUtil {

    // false on any failure
    public static boolean download(String url, String referer, String directory, String fileName) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("Referer", referer);
            try (InputStream in = connection.getInputStream()) {
                // The directory is created only after the response stream opens, so a refused
                // request creates no directory.
                Files.createDirectories(Paths.get(directory));
                // The name is appended to the directory with no separator, so the directory must
                // end with one; an existing file is overwritten.
                Files.copy(in, Paths.get(directory + fileName), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
