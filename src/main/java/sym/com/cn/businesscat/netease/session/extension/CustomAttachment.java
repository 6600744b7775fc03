/*
 * Base for custom message attachments. Subclasses supply a type code and the two halves of the
 * data mapping. This class wraps packData into the type/data envelope and forwards only non-null
 * data to parseData.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件
 * <p/>
 * 1、该类必须实现{@link MsgAttachment}接口，否则无法正确解析及存储
 * 2、开发者可根据业务需求自定义附件的内容以及解析内容
 * <p/>
 * 注：该“自定义消息附件”是指消息数据结构中的“自定义消息附件”，与具体的自定义消息类型是两个层面的概念
 * 该附件的内容可由开发者根据具体业务需求自由定制，只要能被序列化和反序列化即可
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * The send flag is ignored, so stored and sent text are the same.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public int getType() {
        return type;
    }

}
