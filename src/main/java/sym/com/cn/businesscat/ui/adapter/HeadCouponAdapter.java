/*
 * Shows a list of coupon strings, one item_shop_php_head_coupon row each, binding the string at a
 * position into the row's TextView through MyTextViewUtils.setCommonText with "" as the last
 * argument. The list is read directly with size and get, so it must not be null.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HeadCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDatas;
    private Context mContext;

    public HeadCouponAdapter(Context context, List<String> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_php_head_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyTextViewUtils.setCommonText(((ViewHolder) holder).mTvCoupon, mDatas.get(position), "");
    }

    @Override
    public int getItemCount() {
        // Rows match the list one to one; changes to the list appear only after a notify call on
        // this adapter.
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvCoupon;

        ViewHolder(View itemView) {
            super(itemView);
            mTvCoupon = (TextView) itemView.findViewById(R.id.tv_head_shop_php_coupon);
        }
    }
}
