// Stand-in for Aliyun VOD upload: one file in the upload queue.
package com.alibaba.sdk.android.vod.upload.model;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;

public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    private UploadStateType status = UploadStateType.INIT;
    private String endpoint;
    private String bucket;
    private String object;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() { return filePath; }
    public VodInfo getVodInfo() { return vodInfo; }
    public UploadStateType getStatus() { return status; }
    public void setStatus(UploadStateType status) { this.status = status; }
    /**
     * Always null, because this stub has no setters for endpoint, bucket or object, unlike the
     * real class.
     */
    public String getEndpoint() { return endpoint; }
    public String getBucket() { return bucket; }
    public String getObject() { return object; }
}
