/*
 * Exercises P2pChatSettingAct for session "acc2" against NIM SDK services obtained from NIMClient.
 * The first test saves a custom message locally and clears the history through the confirm dialog.
 * It checks that the local list is empty, that a toast appeared and that the result is RESULT_OK.
 * It then unchecks the blacklist switch, confirms, and checks that the contact is blacklisted. The
 * second test clears once, then cancels a second clear dialog and checks the result stays
 * RESULT_OK.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.OfflineClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.netease.session.extension.CommodityProfileAttachment;

public class P2pChatSettingActTest extends AppTestBase {

    @Test
    public void clearsTheChatHistoryAndBlocksTheContact() {
        MsgService msgs = NIMClient.getService(MsgService.class);
        // A custom message with a CommodityProfileAttachment is saved first, so there is local
        // history to clear.
        msgs.saveMessageToLocal(MessageBuilder.createCustomMessage("acc2", SessionTypeEnum.P2P, "商品链接", new CommodityProfileAttachment()), false);
        P2pChatSettingAct act = Robolectric.buildActivity(P2pChatSettingAct.class, new Intent().putExtra("sessionId", "acc2")).setup().get();

        Rows.tap(act.findViewById(R.id.rl_clear_p2p_chat_setting_act));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_clear_delete_p2p_chat_dialog));
        // The message service is read back through OfflineClient's queryMessageList to count the
        // messages left for acc2.
        assertEquals(0, ((OfflineClient) msgs).queryMessageList("acc2", SessionTypeEnum.P2P).size());
        assertEquals("清除记录成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is the result the chat screen receives after the clear.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());

        Switch black = act.findViewById(R.id.switch_black_p2p_setting_act);
        // The switch starts checked. Unchecking it brings up a confirmation dialog, taken as the
        // latest dialog.
        assertTrue(black.isChecked());
        black.setChecked(false);
        Dialog sure = ShadowDialog.getLatestDialog();
        Rows.tap(sure.findViewById(R.id.tv_sure_add_black_list));
        // After the confirmation, acc2 is expected in the blacklist.
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList("acc2"));
    }

    /** Cancelling a second clear dialog still tells the chat that its history was cleared. */
    @Test
    public void cancellingAfterAClearKeepsTheClearedResult() {
        P2pChatSettingAct act = Robolectric.buildActivity(P2pChatSettingAct.class, new Intent().putExtra("sessionId", "acc2")).setup().get();
        Rows.tap(act.findViewById(R.id.rl_clear_p2p_chat_setting_act));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_clear_delete_p2p_chat_dialog));
        // A second clear opens a new dialog, and this time it is cancelled.
        Rows.tap(act.findViewById(R.id.rl_clear_p2p_chat_setting_act));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_delete_p2p_chat_dialog));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }
}
