/*
 * Lets the user queue the video file named in the launching intent for upload through the VOD
 * upload client, and shows each queued entry's progress and status in a list. Upload credentials
 * come from the app's own server through getVodAuthData. Type 1 runs on creation and fetches the
 * auth, address and video id. Type 2 runs when the client reports the auth expired and resumes
 * with a new one, and type 3 runs after each successful file. Client callbacks update the matching
 * ItemInfo and post an empty message so the handler refreshes the list.
 */
package sym.com.cn.businesscat.meishesdk.aliUpload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.VODInfoBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class MultiUploadActivity extends AppCompatActivity {
    private Handler handler;
    private VODUploadClient uploader;

    /**
     * Region handed to the upload client in onCreate; it is read once per activity creation.
     */
    public static String VOD_REGION = "cn-shanghai";
    public static boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;
    /**
     * Counter of added files: getVodInfo puts it into the title, description, category id, cover
     * and tag, and it is incremented after each add, so the first file gets 0.
     */
    private int index = 0;
    private String videoName;
    /**
     * Filled from the type 1 response, and the auth is replaced by type 2; both stay null until
     * the server answers, and onUploadStarted reads them.
     */
    private String uploadAuth;
    private String uploadAddress;
    /**
     * Set from the type 1 response and sent back in the type 2 and type 3 requests; it is null if
     * those run before type 1 succeeds.
     */
    private String videoId;
    /**
     * Path taken from the intent; the add button queues this same path on every press.
     */
    private String filePathPrefix;
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_upload);

        // Extras are read first because the type 1 request sends videoName.
        getIntentExtra();
        // Asynchronous: the result lands later in uploadAuth, uploadAddress and videoId, not
        // before the next lines run.
        getVodAuthData("1");

        List<ItemInfo> arrItemInfo = new ArrayList<ItemInfo>();
        final VODUploadAdapter vodUploadAdapter = new VODUploadAdapter(this, R.layout.listitem, arrItemInfo);
        ListView lv = (ListView) findViewById(R.id.listView);
        lv.setAdapter(vodUploadAdapter);
        // Callbacks only change ItemInfo objects and signal here; the list is redrawn when the
        // message is handled on the thread that created this handler, the main thread in onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                vodUploadAdapter.notifyDataSetChanged();
            }
        };


        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion(VOD_REGION);
        uploader.setRecordUploadProgressEnabled(VOD_RECORD_UPLOAD_PROGRESS_ENABLED);
        VODUploadCallback callback = new VODUploadCallback() {
            //上传成功回调
            @Override
            public void onUploadSucceed(UploadFileInfo info) {

                L.e("OSS-Android-SDK:onsucceed ------------------" + info.getFilePath());
                // Updates the first entry with this path that is not already SUCCESS; because one
                // path can be queued several times, repeated files are matched in list order.
                for (int i = 0; i < vodUploadAdapter.getCount(); i++) {
                    if (vodUploadAdapter.getItem(i).getFile().equals(info.getFilePath())
                            && !String.valueOf(UploadStateType.SUCCESS).equals(vodUploadAdapter.getItem(i).getStatus())) {
                        vodUploadAdapter.getItem(i).setProgress(100);
                        vodUploadAdapter.getItem(i).setStatus(info.getStatus().toString());
                        handler.sendEmptyMessage(0);
                        break;
                    }
                }
                // Reports each successful file to the server, using the videoId from type 1.
                getVodAuthData("3");
            }

            //上传失败回调
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                L.e("OSS-Android-SDK:onfailed ------------------ " + info.getFilePath() + " ///  " + code + " ///  " + message);
                // Same matching as on success, but progress stays where it stopped and only the
                // status changes.
                for (int i = 0; i < vodUploadAdapter.getCount(); i++) {
                    if (vodUploadAdapter.getItem(i).getFile().equals(info.getFilePath())
                            && !String.valueOf(UploadStateType.SUCCESS).equals(vodUploadAdapter.getItem(i).getStatus())) {
                        vodUploadAdapter.getItem(i).setStatus(info.getStatus().toString());
                        handler.sendEmptyMessage(0);
                        break;
                    }
                }
            }

            //上传进度回调
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                L.e("OSS-Android-SDK:onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
                for (int i = 0; i < vodUploadAdapter.getCount(); i++) {
                    if (vodUploadAdapter.getItem(i).getFile().equals(info.getFilePath())
                            && !String.valueOf(UploadStateType.SUCCESS).equals(vodUploadAdapter.getItem(i).getStatus())) {
                        // Integer percentage, multiplied before dividing: 524288 of 2097152 bytes
                        // gives 524288*100/2097152 = 25.
                        vodUploadAdapter.getItem(i).setProgress(uploadedSize * 100 / totalSize);
                        vodUploadAdapter.getItem(i).setStatus(info.getStatus().toString());
                        handler.sendEmptyMessage(0);
                        break;
                    }
                }
            }

            @Override
            public void onUploadTokenExpired() {
                L.e("OSS-Android-SDK:onExpired ------------- ");
                // Asks for a fresh auth for the same videoId; the response handler passes it to
                // resumeWithAuth.
                getVodAuthData("2");
            }

            @Override
            public void onUploadRetry(String code, String message) {
                L.e("OSS-Android-SDK:onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                L.e("OSS-Android-SDK:onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                L.e("OSS-Android-SDK:onUploadStarted ------------- ");
                // 已从服务端拿到上传凭证和地址时，设置给当前上传文件
                if (uploadAuth != null && !uploadAuth.isEmpty()) {
                    if (uploadAddress != null && !uploadAddress.isEmpty()) {
                        uploader.setUploadAuthAndAddress(info, uploadAuth,uploadAddress);
                    }
                }
                L.e("OSS-Android-SDK:file path:" + info.getFilePath() + ", endpoint: " + info.getEndpoint() + ", bucket:" + info.getBucket()
                        + ", object:" + info.getObject() + ", status:" + info.getStatus());
            }
        };
        uploader.init(callback);
        // Parts of 1,048,576 bytes.
        uploader.setPartSize(1 * 1024 * 1024);
        uploader.setTemplateGroupId("xxx");
        uploader.setStorageLocation("xxx");

        Button btn_addFile = (Button) findViewById(R.id.btn_addFile);
        Button btn_start = (Button) findViewById(R.id.btn_start);
        //添加文件按钮
        btn_addFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always the intent's path, so each press adds another entry for the same file.
                String file = filePathPrefix;

                uploader.addFile(file, getVodInfo());
                L.e("OSS-Android-SDK:添加了一个文件：" + file);
                // The file just added is taken as the last entry of listFiles, so the row's path
                // and first status mirror what the client holds.
                UploadFileInfo info = uploader.listFiles().get(uploader.listFiles().size() - 1);
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.setFile(info.getFilePath());
                itemInfo.setProgress(0);
                itemInfo.setStatus(info.getStatus().toString());
                vodUploadAdapter.add(itemInfo);
                // Advanced after getVodInfo used the old value, so the next file gets the next
                // number.
                index++;

            }
        });

        //开始上传按钮
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.alivc_upload_start), Toast.LENGTH_SHORT);
                toast.show();
                // Starts the queued files; the toast is shown whether or not any file was added.
                uploader.start();
            }
        });
    }

    /**
     * 获取VOD点播视频信息
     */
    private VodInfo getVodInfo() {
        VodInfo vodInfo = new VodInfo();
        // Title is the localized title text, a fixed run of escaped characters, then the counter.
        vodInfo.setTitle(getResources().getString(R.string.alivc_upload_title) +"\ud83d\ude04\ud83d\ude04\ud83d\ude04\ud83d\ude04\ud83d\ude04\ud83d\ude04\ud83d\ude04\ud83d\ude04"+ (index));
        vodInfo.setDesc(getResources().getString(R.string.alivc_upload_description) + "." + (index));
        // The category id follows the counter, so the third added file (index 2) gets category 2.
        vodInfo.setCateId(index);
        vodInfo.setIsProcess(true);
        vodInfo.setCoverUrl("http://www.taobao.com/" + index + ".jpg");
        List<String> tags = new ArrayList<String>();
        tags.add(getResources().getString(R.string.alivc_upload_tag) + index);
        vodInfo.setTags(tags);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        return vodInfo;
    }

    /**
     * 生成文件
     *
     * @param filePath 文件路径
     * @param size     文件大小
     */
    private void generateTempFile(String filePath, long size) {
        // Returns early when the path already exists. Otherwise it writes size bytes, one "1" per
        // write, so size 3 yields a file holding 111. Any exception is printed and swallowed.
        try {
            File rawFile = new File(filePath);
            if (rawFile.exists()) {
                return;
            }
            rawFile.createNewFile();
            rawFile.mkdir();
            File file = new File(filePath);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            for (long i = 0; i < size; i++) {
                fos.write("1".getBytes());
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIntentExtra() {
        // Either extra is null when the caller did not set it.
        filePathPrefix = getIntent().getStringExtra("filePath");
        videoName = getIntent().getStringExtra("videoName");
        L.e("OSS-Android-SDK:上一个页面传来的：" + filePathPrefix + "  ///  " + videoName);
    }

    private void getVodAuthData(final String transType) {
        // One timestamp is sent as submittime and also feeds the signature, so both must use this
        // same value.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String mAuthToken = SharedPrefTool.getString(this, "personal", "token");

        PostRequest<String> post = OkGo.< String >post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        // Type-specific fields: 1 sends title and filename, 2 the videoId, 3 the source details
        // plus videoId; any other type adds none.
        if ("1".equals(transType)) {
            post.params("title", videoName)
                    .params("filename", videoName);
        } else if ("2".equals(transType)) {
            post.params("videoId", videoId);
        } else if ("3".equals(transType)) {
            post.params("uploadFrom", "android")
                    .params("filename", videoName)
                    .params("sourceType", 0)
                    .params("videoId",videoId);
        }
        // Fields common to every type; the signature is an MD5 digest of submittime, type and
        // transid, keyed with SECRET_KEY, the same values sent alongside it.
        post.params("transid", AppApi.VOD_UPLOAD_RELATED)
                .params("token", mAuthToken)
                .params("type", transType)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + transType + AppApi.VOD_UPLOAD_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("OSS-Android-SDK:m038 " + transType + " VOD上传相关 -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only respcode 000 counts as success; other codes are shown in a
                            // toast, and a parse error shows a generic failure toast.
                            if ("000".equals(respcode)) {
                                VODInfoBean vodInfoBean = JsonToObjectUtils.json2VODInfoBean(response.body());
                                VODInfoBean.DataBean datas = vodInfoBean.getData();
                                // A response without a data block is ignored without any message.
                                if (datas != null) {
                                    if ("1".equals(transType)) {
                                        uploadAuth = datas.getUploadAuth();
                                        uploadAddress = datas.getUploadAddress();
                                        videoId = datas.getVideoId();
                                    } else if ("2".equals(transType)) {
                                        uploadAuth = datas.getUploadAuth();
                                        // Type 2 swaps in only the new auth and keeps the earlier
                                        // address before resuming.
                                        uploader.resumeWithAuth(uploadAuth);
                                    } else if ("3".equals(transType)) {
                                        ToastUtil.show(MultiUploadActivity.this, "上传成功！");
                                    }
                                }
                            } else {
                                ToastUtil.show(MultiUploadActivity.this, "请求失败：" + respcode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(MultiUploadActivity.this, "请求失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the client, then drops queued refresh messages so they do not run against a
        // destroyed activity.
        uploader.stop();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
