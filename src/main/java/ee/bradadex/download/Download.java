/*
 * Downloads image sets by id. main submits one task for each id from beginId to endId inclusive to
 * a pool of threadCount threads, and all tasks share one Download instance. Each task loads a
 * Target, splits its '#'-joined URLs and saves each image as a numbered .jpg under
 * downloadDirectory plus the target's path.
 */
package ee.bradadex.download;

import ee.bradadex.download.pojo.Target;
import ee.bradadex.download.service.ITargetService;
import ee.bradadex.download.service.impl.TargetServiceImpl;
import ee.bradadex.download.util.CommonUtil;
import ee.bradadex.download.util.DownloadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Download {
    
    private final String referer = CommonUtil.getProperties().getProperty("referer");
    private final String downloadDirectory = CommonUtil.getProperties().getProperty("downloadDirectory");

    private static final Integer beginId = Integer.parseInt(CommonUtil.getProperties().getProperty("beginId"));
    private static final Integer endId = Integer.parseInt(CommonUtil.getProperties().getProperty("endId"));
    private static final Integer threadCount = Integer.parseInt(CommonUtil.getProperties().getProperty("threadCount"));

    private final ITargetService service = new TargetServiceImpl();

    public static void main(String[] args) {
        Download download = new Download();

        ExecutorService pool = Executors.newFixedThreadPool(threadCount);
        for (int i = beginId; i <= endId; i++) {
            // Copies the loop variable into an effectively final local so the anonymous Runnable
            // can capture it.
            int j = i;
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    download.download(j);
                }
            });
        }
        // Stops new submissions without waiting, so tasks already queued still run after main
        // returns.
        pool.shutdown();
    }

    /**
     * 下载
     * 
     * @param i 套图主键id
     */
    private void download(int i) {
        Target target = service.get(i);
        if (target == null) {
            return;
        }

        String directory = downloadDirectory + target.getPath() + "/";
        String urls = target.getUrls();

        String[] urlArr = urls.split("#");
        Integer index = 0;
        Integer failCount = 0;
        for (String url : urlArr) {
            // index is pre-incremented for every URL, whether it fails or not, so files are named
            // 1.jpg, 2.jpg and so on by list position.
            if (DownloadUtil.download(url, referer, directory, ++index + ".jpg")) {
                System.out.println("成功下载图片+1, URL: " + url);
            }
            else {
                // For example, fail then fail gives failCount 2 at index 2 and aborts, while fail,
                // ok, fail reaches failCount 2 at index 3 and continues.
                if (++failCount == 2 && index == 2) {
                    // 前两张图片都下载失败时放弃该套图
                    System.out.println("！！！套图下载失败+1, 套图id: " + i);
                    return;
                }
            }
        }
    }

}
