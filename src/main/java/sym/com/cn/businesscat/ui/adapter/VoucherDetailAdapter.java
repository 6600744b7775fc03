/*
 * Shows a list of voucher score records, each as a title, a time, a signed score and a divider
 * line. There is one view type, each row is bound straight from the record list by position, and
 * null records are skipped during binding.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.VoucherDetailsBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 券详情列表
 */
public class VoucherDetailAdapter extends RecyclerView.Adapter<VoucherDetailAdapter.ItemViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<VoucherDetailsBean.DataBean.RecordEntity> mDatas;

    public VoucherDetailAdapter(Context context, List<VoucherDetailsBean.DataBean.RecordEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_rv_voucher_details, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        VoucherDetailsBean.DataBean.RecordEntity bean = mDatas.get(i);
        if (bean != null) {
            String title = bean.getTitle();
            MyTextViewUtils.setCommonText(viewHolder.tvTitle, title, "");
            String ctime = bean.getCtime();
            MyTextViewUtils.setCommonText(viewHolder.tvTime, ctime, "");

            String add_score = bean.getAdd_score();
            String deduct_score = bean.getDeduct_score();
            // add_score takes precedence over deduct_score. If both are null or empty, tvReward is
            // cleared.
            if (add_score != null && !add_score.isEmpty()) {
                // An added score shows with a plus sign, so an add_score of "20" displays "+20"; a
                // deducted score gets a minus sign and a different color resource.
                viewHolder.tvReward.setText("+" + add_score);
                viewHolder.tvReward.setTextColor(ContextCompat.getColor(mContext, R.color.color_cb9d69));
            } else if (deduct_score != null && !deduct_score.isEmpty()) {
                viewHolder.tvReward.setText("-" + deduct_score);
                viewHolder.tvReward.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
            } else {
                viewHolder.tvReward.setText("");
            }
            // Only the final row hides its divider: with 3 records, index 2 has none while indices
            // 0 and 1 show one. Both branches set visibility because holders are recycled.
            if (i == mDatas.size() - 1) {
                viewHolder.underline.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.underline, View.GONE);
            } else {
                viewHolder.underline.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.underline, View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvReward;
        private View underline;

        public ItemViewHolder(View view) {
            super(view);
            // Looks up the four row views once per holder, so binding only sets text, color and
            // visibility.
            tvTitle = (TextView) view.findViewById(R.id.tv_title_item_voucher_details);
            tvTime = (TextView) view.findViewById(R.id.tv_time_item_voucher_details);
            tvReward = (TextView) view.findViewById(R.id.tv_reward_item_voucher_details);
            underline = (View) view.findViewById(R.id.underline_item_voucher_details);
        }
    }
}
