/*
 * Holds one upload row, with no validation and no defaults beyond Java's. oss has only a getter in
 * this class, so nothing here assigns it and it reads as null.
 */
package sym.com.cn.businesscat.meishesdk.aliUpload;

/**
 * 上传列表的一项：文件、进度（百分比）、OSS 信息和状态
 */
public class ItemInfo {
    private String file;
    private long progress;
    private String oss;
    private String status;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getOss() {
        return oss;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
