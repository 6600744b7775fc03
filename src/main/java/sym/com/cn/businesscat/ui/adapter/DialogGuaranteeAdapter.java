/*
 * Fills a RecyclerView with one key/value row per service entry of a product detail, for the
 * guarantee dialog. The caller passes the list once, in the constructor. Each row inflates the
 * guarantee item layout, and its holder gets its two TextViews through ButterKnife. Binding then
 * writes a title into the key view and content, or the title again, into the value view. The
 * adapter never changes the list, and it has no method to swap it.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;

/**
 * @description 保障弹窗适配器
 */
public class DialogGuaranteeAdapter extends RecyclerView.Adapter<DialogGuaranteeAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for row views.
     */
    private Context                                      mContext;
    /**
     * Kept by reference and read on every count and bind. getItemCount dereferences it directly,
     * so it must be non-null by the time the adapter is attached.
     */
    private List<TaoBaoProductDetailBean.DataBean.ServiceBean> mServiceBeanList;

    public DialogGuaranteeAdapter(Context context, List<TaoBaoProductDetailBean.DataBean.ServiceBean> serviceBeanList) {
        this.mContext = context;
        this.mServiceBeanList = serviceBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView without adding the view to it; RecyclerView attaches it itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_guarantee_layout, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaoBaoProductDetailBean.DataBean.ServiceBean serviceBean = mServiceBeanList.get(position);
        holder.mTvGuaranteeKey.setText(serviceBean.getTitle());
        // TextUtils.isEmpty treats null and "" alike. For a service with title "7-day return" and
        // empty content, both columns show "7-day return".
        if (!TextUtils.isEmpty(serviceBean.getContent())) {
            holder.mTvGuaranteeValue.setText(serviceBean.getContent());
        } else {
            holder.mTvGuaranteeValue.setText(serviceBean.getTitle());
        }

    }

    @Override
    public int getItemCount() {
        return mServiceBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvGuaranteeKey)
        TextView mTvGuaranteeKey;
        @BindView(R.id.mTvGuaranteeValue)
        TextView mTvGuaranteeValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewHolder_ViewBinding class. That
            // class throws if either id is missing from the item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
