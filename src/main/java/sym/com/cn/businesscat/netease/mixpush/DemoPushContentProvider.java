package sym.com.cn.businesscat.netease.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;

/**
 * 自定义推送文案，设置给 NimUIKit
 */
public class DemoPushContentProvider implements CustomPushContentProvider {
}
