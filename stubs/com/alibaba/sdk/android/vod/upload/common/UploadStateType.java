// Stand-in for Aliyun VOD upload: the state of one queued file.
package com.alibaba.sdk.android.vod.upload.common;

public enum UploadStateType {
    INIT, UPLOADING, SUCCESS, FAILURE
}
