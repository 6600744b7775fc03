/*
 * Compresses a list of image paths with the Luban library into one cache folder on external
 * storage, reports progress through OnCompressResultListener, and can delete that folder
 * afterwards. compressLaunch collects each compressed File in a list that belongs to that call
 * only, and hands the whole list to compressResult once its size equals the number of input paths.
 * Start and error events go straight through to the listener. getPath is used by both compression
 * and clearImageCache, so both work on the same directory.
 */
package sym.com.cn.businesscat.helper;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LubanCompressHelper {

    private Context mContext;
    private OnCompressResultListener onCompressResultListener;

    public LubanCompressHelper(Context context,OnCompressResultListener compressResultListener) {
        mContext = context;
        onCompressResultListener = compressResultListener;
    }

    /**
     * ignoreSize is passed to Luban's ignoreBy size threshold. The method returns this so calls
     * can be chained.
     */
    public LubanCompressHelper compressLaunch(final List<String> pictureSource, int ignoreSize){
        final List<File> fileList = new ArrayList<>();
        Luban.with(mContext)
                .load(pictureSource)
                .ignoreBy(ignoreSize).setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif are excluded from compression; the
                        // case-insensitive check also catches .GIF.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        onCompressResultListener.onCompressStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        fileList.add(file);
                        // Example: with three input paths, results are buffered until the third
                        // onSuccess arrives, and then a single callback delivers all three files.
                        if (fileList.size() == pictureSource.size()){
                            onCompressResultListener.compressResult(fileList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompressResultListener.onError(e);
                    }
                }).launch();

        return this;
    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/cache/";
        File file = new File(path);
        // mkdirs returns false both when the folder already exists and when creation fails; the
        // result is ignored and the path, with its trailing slash, is returned either way.
        if (file.mkdirs()) {
        }
        return path;
    }

    public void clearImageCache() {
        try {
            File file = new File(getPath());
            // Deletes the cache folder itself, not only its contents; the next compression creates
            // it again through getPath.
            deleteDir(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归删除
     *
     * @param dir 需要删除的目录
     * @return 删除成功，返回true；删除失败，返回false
     */
    private static boolean deleteDir(File dir) {
        // Depth-first: children are removed before their directory, because File.delete fails on a
        // non-empty directory. The first child that fails stops the walk and makes the method
        // return false.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 压缩监听接口，完成回调、失败回调、开始回调
     */
    public interface OnCompressResultListener {
        void compressResult(List<File> files);
        void onError(Throwable e);
        void onCompressStart();
    }
}
