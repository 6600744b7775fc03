package sym.com.cn.businesscat.ui.mine;

import sym.com.cn.businesscat.ui.message.MsgNotifyAct;

/**
 * 我的消息: the message notifications screen.
 */
public class MineMessageActivity extends MsgNotifyAct {
}
