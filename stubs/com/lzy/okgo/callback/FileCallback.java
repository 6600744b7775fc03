// Stand-in for OkGo 3.x: saves the response body to folder/fileName and reports download progress.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String folder;
    private final String fileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        folder = destFileDir != null ? destFileDir : new File(Environment.getExternalStorageDirectory(), "download").getPath();
        fileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        List<String> segments = response.request().url().pathSegments();
        // The name comes only from the last URL path segment; OkGo also reads the
        // Content-Disposition header first.
        String name = fileName != null ? fileName : segments.get(segments.size() - 1);
        File dir = new File(folder);
        dir.mkdirs();
        File file = new File(dir, name.isEmpty() ? "download" : name);
        ResponseBody body = response.body();
        long total = body.contentLength(), done = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != last) {
                    last = percent;
                    // Only fraction is filled, once per whole-percent change; OkGo also sets sizes
                    // and speed.
                    final Progress p = new Progress();
                    p.fraction = percent / 100f;
                    OkGo.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(p);
                        }
                    });
                }
            }
        }
        return file;
    }
}
