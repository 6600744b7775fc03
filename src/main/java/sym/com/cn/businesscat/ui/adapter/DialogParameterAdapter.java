/*
 * Shows a product's parameter list as rows in the parameter dialog, one title/content pair per
 * entry. The list is handed over once, in the constructor, and every count and bind reads it
 * directly. Each row is inflated from the parameter item layout, and its two TextViews are filled
 * through ButterKnife. Binding copies both strings as they are, with no fallback for empty
 * content.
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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;

/**
 * @description 参数弹窗适配器
 */
public class DialogParameterAdapter extends RecyclerView.Adapter<DialogParameterAdapter.ViewHolder> {

    private Context                                    mContext;
    /**
     * Held by reference. Later changes to the caller's list show only after the caller notifies
     * the adapter.
     */
    private List<TaoBaoProductDetailBean.DataBean.ParamsBean> mParameterData;

    public DialogParameterAdapter(Context context, List<TaoBaoProductDetailBean.DataBean.ParamsBean> paramsBeans) {
        this.mContext = context;
        this.mParameterData = paramsBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_parameter_layout, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaoBaoProductDetailBean.DataBean.ParamsBean paramsBean = mParameterData.get(position);
        holder.mTvParameterKey.setText(paramsBean.getTitle());
        // Unlike the guarantee dialog, empty content is written through as is. A parameter without
        // content shows an empty value column.
        holder.mTvParameterValue.setText(paramsBean.getContent());
    }

    @Override
    public int getItemCount() {
        // Dereferences the list without a check, so the constructor argument must not be null.
        return mParameterData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvParameterKey)
        TextView mTvParameterKey;
        @BindView(R.id.mTvParameterValue)
        TextView mTvParameterValue;

        /**
         * The constructor is package-private, so holders are made only by adapters in this
         * package.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
