package sym.com.cn.businesscat.netease.mixpush;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * 厂商推送消息处理，注册给 NIMPushClient
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {
}
