/*
 * Holds the data of an unrecognised attachment type as raw JSON text, so it can be read through
 * getContent and packed again.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.toJSONString();
    }

    /**
     * Re-parses the stored text, and a parse failure yields null. toJson then writes type 0, not
     * the incoming type.
     */
    @Override
    protected JSONObject packData() {
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(content);
        } catch (Exception e) {
        }
        return json;
    }

    public String getContent() {
        return content;
    }
}
