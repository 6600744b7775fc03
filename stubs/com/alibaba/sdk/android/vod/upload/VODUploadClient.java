// Stand-in for Aliyun VOD upload: the upload client.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.List;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void setRegion(String region);

    void setRecordUploadProgressEnabled(boolean enabled);

    void setPartSize(long partSize);

    void setTemplateGroupId(String templateGroupId);

    void setStorageLocation(String storageLocation);

    void addFile(String filePath, VodInfo vodInfo);

    List<UploadFileInfo> listFiles();

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void resumeWithAuth(String uploadAuth);

    void start();

    void stop();
}
