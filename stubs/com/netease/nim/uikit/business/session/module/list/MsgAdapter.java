// Stand-in for NIM UIKit: the chat screen's message list.
package com.netease.nim.uikit.business.session.module.list;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
    private final Container container;

    public MsgAdapter(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    /**
     * isRelocateTime is ignored, and matching rows leave the data without any view refresh.
     */
    public void deleteItem(IMMessage message, boolean isRelocateTime) {
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).getUuid().equals(message.getUuid())) mData.remove(i);
        }
    }
}
