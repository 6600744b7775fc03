/*
 * Turns an image file picked through the inherited picking flow into an IM image message and sends
 * it. It builds a chat-room message when the container is a chat room and an ordinary session
 * message otherwise.
 */
package sym.com.cn.businesscat.netease.session.action;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import sym.com.cn.businesscat.R;

public class MyImageAction extends MyPickImageAction {

	public MyImageAction() {
		super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true);
	}

	public MyImageAction(int iconResId, int titleId) {
		super(iconResId, titleId, true);
	}

	/**
	 * Builds the message for the current account from the picked file and hands it to the
	 * inherited sendMessage.
	 */
	@Override
	protected void onPicked(final File file) {
		sendMessage(sendImageMessage(getAccount(), file));
	}

	private IMMessage sendImageMessage(String account, final File file) {
		IMMessage message = null;
		// A null container takes the ordinary builder, which gets its session type from
		// getSessionType().
		if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
			message = ChatRoomMessageBuilder.createChatRoomImageMessage(account, file, file.getName());
		} else {
			message = MessageBuilder.createImageMessage(account, getSessionType(), file, file.getName());
		}
		return message;
	}

}
