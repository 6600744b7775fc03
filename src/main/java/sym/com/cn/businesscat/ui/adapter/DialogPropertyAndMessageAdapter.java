/*
 * Lists key/value pairs of SpecKeyValueBean in a dialog, reusing the parameter item layout for
 * each row. Unlike the other dialog adapters, it is built with only a Context. Data arrives later
 * through setDataSource, and until then the adapter reports zero rows. Each bind copies the bean's
 * key and value into the row's two TextViews.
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
import sym.com.cn.businesscat.bean.SpecKeyValueBean;

public class DialogPropertyAndMessageAdapter extends RecyclerView.Adapter<DialogPropertyAndMessageAdapter.ViewHolder> {

    private              Context              mContext;
    private              List<SpecKeyValueBean> specKeyValueBeanList;

    /**
     * No list is set here. getItemCount returns 0 until setDataSource provides one.
     */
    public DialogPropertyAndMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only swaps the reference. Rows already shown do not change until the caller calls a notify
     * method such as notifyDataSetChanged.
     */
    public void setDataSource(List<SpecKeyValueBean> specKeyValueBeanList){
        this.specKeyValueBeanList = specKeyValueBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same item layout as DialogParameterAdapter, which is why the holder uses
        // the mTvParameterKey and mTvParameterValue ids.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_parameter_layout, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpecKeyValueBean specKeyValueBean = specKeyValueBeanList.get(position);
        holder.mTvParameterKey.setText(specKeyValueBean.getKey());
        // Key and value are written unchanged. An empty value leaves the value column blank.
        holder.mTvParameterValue.setText(specKeyValueBean.getValue());
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be attached before any data exists, or after
        // setDataSource(null), and show nothing.
        return specKeyValueBeanList != null ? specKeyValueBeanList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mTvParameterKey)
        TextView mTvParameterKey;
        @BindView(R.id.mTvParameterValue)
        TextView mTvParameterValue;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
