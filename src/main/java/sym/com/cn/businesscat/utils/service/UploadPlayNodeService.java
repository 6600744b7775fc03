package sym.com.cn.businesscat.utils.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 上传播放进度的服务:上传当前观看的下标-章节-目录-播放进度
 */
public class UploadPlayNodeService extends IntentService {
    /**
     * Extra keys read by onHandleIntent; callers and the retry below must use the same keys, and
     * any key left out is read as 0.
     */
    public static final String COURSE_ID_KEY = "courseId";
    public static final String CHAPTER_ID_KEY = "chapterId";
    public static final String CATALOG_ID_KEY = "catalogId";
    public static final String PLAY_INDEX_KEY = "playIndex";
    public static final String PLAY_PROGRESS_KEY = "playProgress";
    public static final String RETRY_KEY = "isRetry";


    public UploadPlayNodeService(String name) {
        super(name);
    }

    public UploadPlayNodeService() {
        super("UploadPlayNodeService");
    }

    private static final String TAG = "UploadPlayNodeService";


    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same IntentService, but it will not hold up anything else.
     * When all requests have been handled, the IntentService stops itself,
     * so you should not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link
     *               Context#startService(Intent)}.
     *               This may be null if the service is being restarted after
     *               its process has gone away; see
     *               {@link Service#onStartCommand}
     *               for details.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent is null when the service is restarted after its process was killed; then, or
        // without extras, nothing is uploaded.
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                // A missing key gives 0, which is uploaded as-is rather than skipped.
                int courseId = bundle.getInt(COURSE_ID_KEY,0);
                int chapterId = bundle.getInt(CHAPTER_ID_KEY,0);
                int catalogId = bundle.getInt(CATALOG_ID_KEY,0);
                int playIndex = bundle.getInt(PLAY_INDEX_KEY,0);
                int playProgress = bundle.getInt(PLAY_PROGRESS_KEY,0);
                upLoadPlayNode(courseId,chapterId,catalogId,playIndex,playProgress,bundle.getBoolean(RETRY_KEY, false));
            }
        }
    }

    /**
     * 上传播放节点（下标，章节，目录，进度）
     * @param playIndex
     * @param playProgress
     */
    private void upLoadPlayNode(final int courseId, final int chapterId, final int catalogId, final int playIndex, final int playProgress, final boolean retried) {
        L.e("上传播放进度--下标="+playIndex+"--章节="+chapterId+"--目录="+catalogId+"--进度="+playProgress);
        long submitTime = System.currentTimeMillis();
        String ymdmsTime = DataTool.getYMDMS(submitTime);
        String token = UserInfoUtils.getPersonalToken(getApplicationContext());
        // The signed string covers submittime, type "2" and transid, matching the params sent
        // below.
        String signature = EncryptTool.encryptMD5ToString(ymdmsTime+"2"+AppApi.ONLINE_COURSE_RELATED, AppApi.SECRET_KEY);
        // execute is asynchronous: onHandleIntent returns at once, so the service may already have
        // stopped when onError starts it again.
        OkGo.<String>post(AppApi.SYM_SERVICE+AppApi.CURRENT_SERVER_VERSION).params("transid", AppApi.ONLINE_COURSE_RELATED)
                .params("type","2")//上传播放进度
                .params("submittime", ymdmsTime).params("token",token).params("signature", signature)
                .params("course_id",courseId)
                .params("chapter_id",chapterId)
                .params("catalog_id",catalogId)
                .params("current_key",playIndex)
                .params("duration",playProgress)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("上传播放进度"+response.body());
                    }

                    /**
                     * 请求失败后尝试再次启动服务
                     * @param response
                     */
                    @Override
                    public void onError(Response<String> response) {
                        // A failed first attempt queues one new attempt with the same five values.
                        // submittime and signature are rebuilt in the new run, and a failed retry
                        // is not resent.
                        super.onError(response);
                        if (retried) {
                            return;
                        }
                        //请求失败后尝试再次启动服务
                        Intent progressService = new Intent(getApplicationContext(), UploadPlayNodeService.class);
                        Bundle data = new Bundle();
                        data.putInt(COURSE_ID_KEY, courseId);
                        data.putInt(CHAPTER_ID_KEY, chapterId);
                        data.putInt(CATALOG_ID_KEY, catalogId);
                        data.putInt(PLAY_INDEX_KEY, playIndex);
                        data.putInt(PLAY_PROGRESS_KEY, playProgress);
                        data.putBoolean(RETRY_KEY, true);
                        progressService.putExtras(data);
                        startService(progressService);
                    }
                });
    }
}
