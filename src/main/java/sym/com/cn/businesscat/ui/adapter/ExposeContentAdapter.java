/*
 * Shows a list of expose subjects, each row with the subject text and an icon that reflects its
 * selected flag, and passes row taps to a caller-supplied callback. RecyclerView creates rows from
 * item_expose_content and binds them through the payload overload of onBindViewHolder, which does
 * a full bind only when no payloads are sent. The list given to the constructor is stored as is,
 * not copied, so callers change that list and then notify the adapter.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ExposeContentBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class ExposeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ExposeContentBean.DataBean> mDatas;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public ExposeContentAdapter(Context context, List<ExposeContentBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_expose_content, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which does all the
     * work in this adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> payLoads) {
        // Only a full bind with no payloads updates the row; a partial update with any payload
        // leaves the row as it was.
        if (payLoads.isEmpty()) {
            bindView(viewHolder, i);
        }
    }

    private void bindView(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        ExposeContentBean.DataBean dataBean = mDatas.get(position);
        if (dataBean != null) {
            String contentStr = dataBean.getExpose_subject_content();
            MyTextViewUtils.setCommonText(holder.tvTitle, contentStr, "");
            // An is_select of 1 shows the selected icon; every other value, 0 included, shows the
            // unselected one.
            int selectStatus = mDatas.get(position).getIs_select();
            if (selectStatus == 1) {
                holder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_collection_selected_status_icon));
            } else {
                holder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_collection_unselected_status_icon));
            }


            //设置点击监听事件
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The tap reaches the callback only when ButtonUtils.isFastDoubleClick returns
                    // false for this view's id and 300L, so a quick repeat tap is dropped.
                    if (!ButtonUtils.isFastDoubleClick(v.getId(), 300L)) {
                        if (mOnItemClickCallBack != null) {
                            // position is the value captured at the last full bind, so the
                            // callback gets the index the row had then.
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mDatas == null || mDatas.size() <= 0) {
            return 0;
        }
        return mDatas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private TextView tvTitle;
        private ImageView ivSelectStatus;

        public ItemViewHolder(View view) {
            super(view);
            rlItem = (RelativeLayout) view.findViewById(R.id.container_item_expose_content);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_item_expose_content);
            ivSelectStatus = (ImageView) view.findViewById(R.id.iv_select_status_item_expose_content);


        }
    }

    /**
     * 菜单项点击回调
     */
    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);

    }

}
