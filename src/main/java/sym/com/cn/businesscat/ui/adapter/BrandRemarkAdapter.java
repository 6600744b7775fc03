/*
 * Lists remark categories, each row showing a title, a score split across whole, fraction and unit
 * text views, a progress bar scaled from the score, and a button. onBindViewHolder uses the
 * entry's score string, which is compared and split on 分, in two ways. It picks what the score
 * views show, and with the suffix stripped it gives a number for the bar. Presses on a row's
 * button go to the callback set by setOnItemClickCallBack, along with the bound position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JoinRemarkDetailsBean;
import sym.com.cn.businesscat.customview.HorizontalProgressBar;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class BrandRemarkAdapter extends RecyclerView.Adapter<BrandRemarkAdapter.ItemViewHolder> {

    private List<JoinRemarkDetailsBean.DataBean> mDatas;
    private Context mContext;
    private OnItemClickCallBack mOnItemClickCallBack;
    private LayoutInflater mInflater;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public BrandRemarkAdapter(Context mContext, List<JoinRemarkDetailsBean.DataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.brand_details_header_remark, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        JoinRemarkDetailsBean.DataBean item = mDatas.get(position);
        if (item != null) {

            String name = item.getName();
            MyTextViewUtils.setCommonText(holder.tvTitle, name, "");

            String score = item.getScore();
            if (score != null && !score.isEmpty()) {

                // Only the exact text "0.0分" counts as unrated: the score view shows 暂无, and the
                // fraction and unit are blanked. Other texts such as "0分" take the else branch.
                if ("0.0分".equals(score)) {
                    MyTextViewUtils.setCommonText(holder.tvScore, "暂无", "暂无");
                    holder.tvScoreFraction.setText("");
                    holder.tvScoreFen.setText("");
                } else {
                    // The whole and fraction parts shown come from getOne and getTwo as given, not
                    // from score.
                    String aFloat = item.getOne();
                    String aFloatAfter = item.getTwo();
                    // When getOne is exactly "10.", the score is shown as plain "10" with no
                    // fraction.
                    if (!"10.".equals(aFloat)) {
                        MyTextViewUtils.setCommonText(holder.tvScore, aFloat, "");
                        MyTextViewUtils.setCommonText(holder.tvScoreFraction, aFloatAfter, "");
                    } else {
                        holder.tvScore.setText("10");
                        holder.tvScoreFraction.setText("");
                    }
                    holder.tvScoreFen.setText("分");
                }

                // Keeps the text before the first 分 for parsing, e.g. "8.5分" becomes "8.5".
                score = score.split("分")[0];
            } else {
                // A null or empty score blanks all three score views and feeds 0.0 to the bar.
                score = "0.0";
                holder.tvScore.setText("");
                holder.tvScoreFraction.setText("");
                holder.tvScoreFen.setText("");
            }

            try {
                // The score is multiplied by 10, so a score from 0 to 10 maps to 0 to 100 on the
                // bar (e.g. 8.5 gives 85.0). Text that does not parse is caught and printed, and
                // the bar keeps whatever value it already had.
                float scoreF = Float.parseFloat(score);
                float scoreFAfter = scoreF * 10;
                holder.customProgressBar.setCurrentCount(scoreFAfter);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Each bind sets a new listener that carries this position. Repeats that
            // ButtonUtils.isFastDoubleClick flags for the view id are dropped, and nothing happens
            // while no callback is set.
            holder.remarkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (ButtonUtils.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    if (null != mOnItemClickCallBack) {
                        mOnItemClickCallBack.onItemClick(view, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return (null != mDatas) ? mDatas.size() : 0;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * tvScoreFen holds the 分 unit label, which is blanked whenever no numeric score is shown.
         */
        TextView tvTitle, tvScore, tvScoreFraction, tvScoreFen;
        HorizontalProgressBar customProgressBar;
        TextView remarkBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title_brand_details_header);
            tvScore = itemView.findViewById(R.id.tv_score_brand_details_header);
            tvScoreFraction = itemView.findViewById(R.id.tv_score_fraction_brand_details_header);
            tvScoreFen = itemView.findViewById(R.id.tv_fen);

            customProgressBar = itemView.findViewById(R.id.progress_remark_brand_details_header);
            remarkBtn = itemView.findViewById(R.id.tv_remark_brand_details_header);

        }

    }


    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

}
