/*
 * Renders a list of integer share-platform tags as clickable tiles and reports taps back through a
 * callback. Each tile shows the label and icon chosen for its tag. The constructor stores the tag
 * list, and onBindViewHolder reads it by position. The click listener forwards the tile's tag, not
 * its position, to whoever set the callback. A tap is dropped when no callback is set or when
 * ButtonUtils.isFastDoubleClick returns true for the view id.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.ButtonUtils;

public class ShareSymAdapter extends RecyclerView.Adapter<ShareSymAdapter.ItemViewHolder> {

    private OnItemClickCallBack mOnItemClickCallBack;
    private Context mContext;
    /**
     * Held by reference as passed to the constructor; each entry selects one tile's label and
     * icon, and its size is the item count.
     */
    private List<Integer> mPlatformsTag;//分享平台标志


    /**
     * The click listener reads this field at tap time, so a callback set after binding still
     * receives taps.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public ShareSymAdapter(Context context, List<Integer> list) {
        mContext = context;
        mPlatformsTag = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_custom_share_sym,parent,false);
        ItemViewHolder mViewHolder = new ItemViewHolder(itemView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Captured as final so the listener reports the tag bound here; for example, a position
        // holding 103 reports 103 when tapped.
        final int currentTag = mPlatformsTag.get(position);
        // A tag outside 101 to 107 matches no case, so the holder keeps the text and image it
        // already had.
        switch (currentTag){
            case 101:
                holder.tv.setText("生意猫");
                holder.iv.setImageResource(R.drawable.share_platforms_sym);
                break;
            case 102:
                holder.tv.setText("微信");
                holder.iv.setImageResource(R.drawable.share_platforms_wechat);
                break;
            case 103:
                holder.tv.setText("朋友圈");
                holder.iv.setImageResource(R.drawable.share_platforms_wechat_circle);
                break;
            case 104:
                holder.tv.setText("微博");
                holder.iv.setImageResource(R.drawable.share_platforms_sina);
                break;
            case 105:
                holder.tv.setText("钉钉");
                holder.iv.setImageResource(R.drawable.share_platforms_dingding);
                break;

            case 106:
                holder.tv.setText("QQ");
                holder.iv.setImageResource(R.drawable.share_platforms_qq);
                break;

            case 107:
                holder.tv.setText("QQ空间");
                holder.iv.setImageResource(R.drawable.share_platforms_qq_zone);
                break;
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Both checks must pass before the callback runs; the double-click check is keyed
                // by the tapped view's id.
                if (mOnItemClickCallBack != null&&!ButtonUtils.isFastDoubleClick(view.getId())) {
                    mOnItemClickCallBack.onItemClick(view, currentTag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero tiles instead of throwing.
        return mPlatformsTag!=null?mPlatformsTag.size():0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private ImageView iv;
        private TextView tv;

        public ItemViewHolder(View view) {
            super(view);
            container = (View) view.findViewById(R.id.container_item_custom_share_sym);
            iv = (ImageView) view.findViewById(R.id.iv_item_custom_share_sym);
            tv = (TextView) view.findViewById(R.id.tv_item_custom_share_sym);
        }

    }

    /**
     * Receives the tapped container view and the platform tag of its tile.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int tag);
    }

}
