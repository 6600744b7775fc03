/*
 * Custom attachment that keeps the received JSON object as is and packs the same object back
 * unchanged. It returns null if nothing has been parsed yet.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息（阅后即焚消息同用），保留原始数据
 */
public class StickerAttachment extends CustomAttachment {

    private JSONObject data;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
