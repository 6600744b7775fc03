package sym.com.cn.businesscat.netease.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * 在线状态文案，设置给 NimUIKit
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
