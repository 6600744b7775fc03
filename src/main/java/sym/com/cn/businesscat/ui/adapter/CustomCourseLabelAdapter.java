/*
 * Shows a list of label strings, one per item_custom_course_lable row, and reports taps through an
 * optional OnItemClickCallBack with the tapped position. ButterKnife fills the holder's tvLable
 * when the holder is created. The list passed in is kept as given, so changes to it appear after
 * the adapter is notified.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 自定义课程标签
 */

public class CustomCourseLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never reads it.
     */
    private ArrayList<String> mDatas;

    public CustomCourseLabelAdapter(Context context, ArrayList<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_custom_course_lable, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Optional; the click handler reads it when the tap happens, so it can be set or replaced at
     * any time before a tap.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        String textName = mDatas.get(position); // 标签名称
        MyTextViewUtils.setCommonText(itemViewHolder.tvLable, textName, "");

        // A new listener is set on each bind; it captures the position as of that bind, so the
        // callback reports that index until the row is rebound.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != mOnItemClickCallBack) {
                    mOnItemClickCallBack.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (null != mDatas && 0 < mDatas.size()) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLable)
        TextView tvLable;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills tvLable from itemView through
            // CustomCourseLabelAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    //设置回调接口
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
