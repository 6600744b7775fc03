// Stand-in for NIM UIKit: the P2P chat screen; lists the session's local messages (custom ones through their registered view holders), the customization's title-bar buttons and input-panel actions.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.OfflineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalMessage;

/**
 * Unlike the UIKit chat screen, this one has no text input box or message bubbles: rows are plain
 * views in a ScrollView, and only the customization's actions can send anything.
 */
public class P2PMessageActivity extends AppCompatActivity implements ModuleProxy {
    private String account;
    private SessionCustomization customization;
    private MsgAdapter adapter;
    private LinearLayout list;

    public static void start(Context context, String account, SessionCustomization customization) {
        Intent intent = new Intent(context, P2PMessageActivity.class)
                .putExtra("account", account).putExtra("customization", customization);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        Container container = new Container(this, account, SessionTypeEnum.P2P, this);
        adapter = new MsgAdapter(container);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        // The title is the raw account id, where the UIKit screen shows the user's display name.
        title.setText(account);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        LinearLayout panel = new LinearLayout(this);
        if (customization != null && customization.buttons != null) {
            for (SessionCustomization.OptionsButton button : customization.buttons) {
                ImageView view = new ImageView(this);
                view.setImageResource(button.iconId);
                view.setOnClickListener(v -> button.onClick(this, v, account));
                bar.addView(view);
            }
        }
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                action.setContainer(container);
                TextView view = new TextView(this);
                view.setText(action.getTitleId());
                view.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                view.setOnClickListener(v -> action.onClick());
                panel.addView(view);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(panel);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Every row is rebuilt from the offline store on each resume and after each send, instead of
     * paging history and appending new messages.
     */
    private void refresh() {
        adapter.getData().clear();
        adapter.getData().addAll(NIMClient.getService(OfflineClient.class).queryMessageList(account, SessionTypeEnum.P2P));
        list.removeAllViews();
        for (IMMessage message : adapter.getData()) list.addView(itemView(message));
    }

    private View itemView(IMMessage message) {
        Class<? extends MsgViewHolderBase> holder = message.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        if (holder != null) {
            try {
                // Each custom row gets a new holder built through its constructor that takes the
                // adapter; a holder class without that constructor ends in IllegalStateException.
                return holder.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(adapter).bind(list, message);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        TextView text = new TextView(this);
        text.setText(message instanceof LocalMessage ? ((LocalMessage) message).getContent() : "");
        return text;
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        // The offline client fails every send but keeps the message, so the posted refresh still
        // lists it.
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        list.post(this::refresh);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) action.onActivityResult(requestCode, resultCode, data);
        }
    }
}
