/*
 * Handles a tap on a chat notification. It reads the message list attached to the launching intent
 * and, for a one-to-one message, opens a chat session with its sender, choosing the session mode
 * from the local user type and the sender's extension data. Every path ends in finish(), so the
 * activity only routes and never stays on screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.netease.session.SessionHelper;

/**
 * 描述：点击通知栏消息通知跳转页面
 */
public class NotificationEntranceAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_entrance);

        parseIntent(getIntent());
    }

    /**
     * 解析intent
     */
    private void parseIntent(Intent intent) {
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // 通知栏点击时传入的消息列表，只处理单条消息
            ArrayList<?> messages = (ArrayList<?>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // A null list or a batch of several messages opens nothing; the activity just closes.
            if (messages == null || messages.size() > 1) {
                finish();
                return;
            }
            IMMessage message = (IMMessage) messages.get(0);
            switch (message.getSessionType()) {
                case P2P:
                    // Read from the private "sym" preferences; when unset it defaults to "0",
                    // which is treated as the C side.
                    String userType = MyApplication.mAppInstance.getApplicationContext().getSharedPreferences("sym", MODE_PRIVATE).getString("userType", "0");
                    if ("0".equals(userType)){ //如果我是C端
                        // A nonempty sender extension gives mode "C2B", an empty one gives "C2C";
                        // a user type of "1", for example, skips this test and always gets "B2C".
                        if (!UserInfoHelper.getUserExtension(message.getSessionId()).isEmpty()){ //C发起C端聊天（客服、B端）
                            SessionHelper.startMyP2PSession(MyApplication.mAppInstance.getApplicationContext(), message.getSessionId(), "C2B", false);
                        }else {//C发起C端聊天（普通C用户）
                            SessionHelper.startMyP2PSession(MyApplication.mAppInstance.getApplicationContext(), message.getSessionId(), "C2C", false);
                        }
                    }else {//如果我是B端
                        SessionHelper.startMyP2PSession(MyApplication.mAppInstance.getApplicationContext(), message.getSessionId(), "B2C", false);
                    }
                    // Closes once the chat screen has been started, so back navigation does not
                    // return here.
                    NotificationEntranceAct.this.finish();
                    break;
                // Group messages open no session; the activity just closes.
                case Team:
                    NotificationEntranceAct.this.finish();
                    break;
                default:
                    NotificationEntranceAct.this.finish();
            }
        } else {
            finish();
        }
    }
}
