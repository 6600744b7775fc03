/*
 * Turns the JSON of a custom IM attachment, shaped as {"type":n,"data":{...}}, back into the
 * matching CustomAttachment subclass. packData builds that same envelope for outgoing attachments.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * Any exception is swallowed. A missing or non-numeric type, or unparsable text, gives null,
     * while a failure inside fromJson returns the attachment with only the fields read before it.
     */
    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                // Sticker and SnapChat share StickerAttachment, and the four types below yield
                // null. Any unlisted number, such as 11, becomes a DefaultCustomAttachment.
                case CustomAttachmentType.Sticker:
                case CustomAttachmentType.SnapChat:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.Guess:
                case CustomAttachmentType.RTS:
                case CustomAttachmentType.RedPacket:
                case CustomAttachmentType.OpenedRedPacket:
                    break;
                case CustomAttachmentType.OrderForm:
                    attachment = new OrderFormAttachment();
                    break;
                case CustomAttachmentType.DeliveryNotice:
                    attachment = new DeliveryNoticeAttachment();
                    break;
                case CustomAttachmentType.RemindDelivery:
                    attachment = new RemindDeliveryAttachment();
                    break;
                case CustomAttachmentType.CommodityProfile:
                    attachment = new CommodityProfileAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
        }


        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null data leaves the data key out, so {"type":5} carries no data, and on parsing
        // fromJson receives null and skips parseData.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

}
