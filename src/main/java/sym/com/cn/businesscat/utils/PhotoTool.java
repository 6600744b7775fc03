/*
 * Extracts one frame from a video file through MediaMetadataRetriever and always releases the
 * retriever.
 */
package sym.com.cn.businesscat.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class PhotoTool {

    /** The video's first frame, null when it can't be read. */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release runs on every path, including after the frame is returned; its
                // exceptions are swallowed so they can't replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
