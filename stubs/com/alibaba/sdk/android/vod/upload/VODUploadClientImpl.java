// Stand-in for Aliyun VOD upload: keeps the queued files; there is no upload service here, so start() reports each waiting file as failed.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    /** The failure code given when no upload service can be reached. */
    public static final String CODE_NO_SERVICE = "NoService";

    private final Context context;
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private String region;
    private boolean recordProgress;
    private long partSize;
    private String templateGroupId;
    private String storageLocation;
    private String uploadAuth;
    private String uploadAddress;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    /**
     * These settings are only stored here and change nothing that start() does.
     */
    @Override public void init(VODUploadCallback callback) { this.callback = callback; }
    @Override public void setRegion(String region) { this.region = region; }
    @Override public void setRecordUploadProgressEnabled(boolean enabled) { recordProgress = enabled; }
    @Override public void setPartSize(long partSize) { this.partSize = partSize; }
    @Override public void setTemplateGroupId(String id) { templateGroupId = id; }
    @Override public void setStorageLocation(String location) { storageLocation = location; }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public List<UploadFileInfo> listFiles() {
        return files;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    /**
     * start() uploads nothing: each file still in INIT is reported as started and then as failed
     * with NoService, whereas Aliyun's client uploads the queued files to VOD.
     */
    @Override
    public void start() {
        for (UploadFileInfo info : new ArrayList<>(files)) {
            if (info.getStatus() != UploadStateType.INIT) continue;
            info.setStatus(UploadStateType.UPLOADING);
            if (callback != null) callback.onUploadStarted(info);
            info.setStatus(UploadStateType.FAILURE);
            if (callback != null) callback.onUploadFailed(info, CODE_NO_SERVICE, "upload service not available");
        }
    }

    /** Nothing runs between calls here, so there is no upload to stop. */
    @Override
    public void stop() {
    }
}
