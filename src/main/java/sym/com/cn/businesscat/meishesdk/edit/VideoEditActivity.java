// Stand-in for the Meishe SDK video editor (the editing engine is not here): shows the clip and uploads it unedited as material.
package sym.com.cn.businesscat.meishesdk.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.VODInfoBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Shows the clip path, a 完成 button and a status line. Pressing the button runs a chain: step 1
 * fetches upload credentials, the VOD client uploads the file, step 2 refreshes an expired
 * credential, and step 3 reports completion. Step 3 then posts refresh_material and closes the
 * screen.
 */
public class VideoEditActivity extends BaseActivity {

    /** 上传时的素材类型 sourceType：0-课程，1-宣传 */
    public static int MATERIAL_TYPE = 0;

    private String mVideoPath;
    /**
     * mVideoName is made per press and sent in both the type 1 and type 3 requests. mVideoId,
     * mUploadAuth and mUploadAddress come from the type 1 response and are reused by later
     * requests and by onUploadStarted.
     */
    private String mVideoName;
    private String mVideoId;
    private String mUploadAuth;
    private String mUploadAddress;
    /**
     * This is created only in uploadVideo. Type 2 requests come solely from its token-expired
     * callback, so mUploader is already set whenever resumeWithAuth runs.
     */
    private VODUploadClient mUploader;
    private TextView mTvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoPath = getIntent().getStringExtra("video_path");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvPath = new TextView(this);
        tvPath.setText(mVideoPath);
        Button btnUpload = new Button(this);
        btnUpload.setText("完成");
        mTvState = new TextView(this);
        root.addView(tvPath);
        root.addView(btnUpload);
        root.addView(mTvState);
        setContentView(root);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing extra leaves mVideoPath null, and then no request is sent.
                if (mVideoPath == null || mVideoPath.isEmpty()) {
                    ToastUtil.show(VideoEditActivity.this, "没有视频");
                    return;
                }
                // A new name is built on each press from the current milliseconds, so two presses
                // give different filenames.
                mVideoName = "sym" + System.currentTimeMillis() + ".mp4";
                mTvState.setText("上传中");
                // Step 1 of the chain; its success handler stores the credentials and starts the
                // upload.
                getVodAuthData("1");
            }
        });
    }

    private void uploadVideo() {
        mUploader = new VODUploadClientImpl(getApplicationContext());
        mUploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // Once the file is fully uploaded, step 3 reports completion using the videoId
                // from step 1.
                getVodAuthData("3");
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                mTvState.setText("上传失败!" + message);
                ToastUtil.show(VideoEditActivity.this, "上传失败!" + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // This shows an integer percentage: 3 MiB of 12 MiB uploaded gives 3145728 * 100 /
                // 12582912 = 25, shown as 上传中 25%. Multiplying before dividing keeps the fraction
                // from truncating to 0.
                mTvState.setText("上传中 " + uploadedSize * 100 / totalSize + "%");
            }

            @Override
            public void onUploadTokenExpired() {
                // When the credential expires, step 2 fetches a new one for the same videoId, and
                // its handler resumes the upload.
                getVodAuthData("2");
            }

            @Override
            public void onUploadRetry(String code, String message) {
            }

            @Override
            public void onUploadRetryResume() {
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // The credentials stored from the step 1 response are attached as the file starts;
                // uploadVideo runs only after both are assigned.
                mUploader.setUploadAuthAndAddress(info, mUploadAuth, mUploadAddress);
            }
        });
        // Files are sent in parts of 1,048,576 bytes.
        mUploader.setPartSize(1024 * 1024);
        // Only the single clip is queued, with a default VodInfo.
        mUploader.addFile(mVideoPath, new VodInfo());
        mUploader.start();
    }

    /** VOD上传相关：1 取上传凭证，2 刷新凭证，3 上传完成 */
    private void getVodAuthData(final String type) {
        // One submittime string is both sent as a parameter and fed into the signature.
        String sysTime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        if ("1".equals(type)) {
            request.params("title", mVideoName, false).params("filename", mVideoName, false);
        } else if ("2".equals(type)) {
            request.params("videoId", mVideoId, false);
        } else {
            // Any type other than 1 or 2 is sent as a completion report. MATERIAL_TYPE is read at
            // this moment, so its value when step 3 runs is the one sent.
            request.params("uploadFrom", "android", false)
                    .params("filename", mVideoName, false)
                    .params("sourceType", MATERIAL_TYPE, false)
                    .params("videoId", mVideoId, false);
        }
        // The signature input is submittime, type and transid concatenated in that order, passed
        // with AppApi.SECRET_KEY to EncryptTool.
        request.params("transid", AppApi.VOD_UPLOAD_RELATED, false)
                .params("token", getToken(), false)
                .params("type", type, false)
                .params("submittime", sysTime, false)
                .params("signature", EncryptTool.encryptMD5ToString(sysTime + type + AppApi.VOD_UPLOAD_RELATED, AppApi.SECRET_KEY), false)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("VOD上传相关 " + type + " -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Any respcode other than 000 shows resmsg and stops the chain; the
                            // body is parsed into VODInfoBean only after this check.
                            if (!"000".equals(jsonObject.optString("respcode"))) {
                                mTvState.setText(jsonObject.optString("resmsg"));
                                ToastUtil.show(VideoEditActivity.this, jsonObject.optString("resmsg"));
                                return;
                            }
                            VODInfoBean.DataBean data = new Gson().fromJson(response.body(), VODInfoBean.class).getData();
                            // Step 1 needs data for auth, address and videoId before the upload
                            // can start. When data is null, types 1 and 2 do nothing further.
                            if ("1".equals(type) && data != null) {
                                mUploadAuth = data.getUploadAuth();
                                mUploadAddress = data.getUploadAddress();
                                mVideoId = data.getVideoId();
                                uploadVideo();
                            } else if ("2".equals(type) && data != null) {
                                mUploadAuth = data.getUploadAuth();
                                mUploader.resumeWithAuth(mUploadAuth);
                            } else if ("3".equals(type)) {
                                ToastUtil.show(VideoEditActivity.this, "上传成功！");
                                // Because the event is posted as sticky, a sticky subscriber that
                                // registers later still receives refresh_material.
                                EventBus.getDefault().postSticky(new BaseEvents.MessageEvent("refresh_material"));
                                finish();
                            }
                        } catch (Exception e) {
                            // JSON or Gson parse failures land here, and the status line and toast
                            // show 上传失败!.
                            e.printStackTrace();
                            mTvState.setText("上传失败!");
                            ToastUtil.show(VideoEditActivity.this, "上传失败!");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures only update the status line, and the request is
                        // not retried here.
                        mTvState.setText("网络错误");
                    }
                });
    }
}
