/*
 * Shows new enterprise interaction messages with the parent's row binding, but as a plain list:
 * every position has view type 0.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;

import java.util.List;

import sym.com.cn.businesscat.bean.BInteractMsgBean;

/**
 * 企业互动新消息：与历史消息同样的条目，没有加载更多的底部
 */
public class NewBInteractMsgAdapter extends BInteractMsgAdapter {
    private final List<BInteractMsgBean.InteractMsgEntity> mDatas;

    public NewBInteractMsgAdapter(Context context, List<BInteractMsgBean.InteractMsgEntity> data) {
        super(context, data);
        this.mDatas = data;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Exactly one row per entry with no extra slot, and no rows for a null list.
        return mDatas == null ? 0 : mDatas.size();
    }
}
