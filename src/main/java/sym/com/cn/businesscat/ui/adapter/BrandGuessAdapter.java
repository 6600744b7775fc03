/*
 * Shows suggested projects three to a row: row p binds list entries 3p, 3p+1 and 3p+2 to its left,
 * centre and right columns, so any one or two trailing entries never appear. Each column loads a
 * rounded thumbnail with Glide, toggles a video badge, and fills the match, name and
 * investment-range text. It also shows up to two support tags and opens the project detail screen
 * on tap. Only the left column adds avatars of users who saved the project and a saved count. The
 * second row hides both dividers, and every other row shows them.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BrandDetails160LikeBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class BrandGuessAdapter extends RecyclerView.Adapter<BrandGuessAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference and read in triples, so its length should be a
     * multiple of 3 for every entry to appear; 7 entries give 2 rows and entry 6 is never shown.
     */
    private List<BrandDetails160LikeBean.DataBean.LikeProjectBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * The inflater is created once here and reused for every row.
     */
    public BrandGuessAdapter(Context mContext, List<BrandDetails160LikeBean.DataBean.LikeProjectBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView with attachToRoot false, so the row gets layout params
        // from the list while RecyclerView itself attaches the view.
        View view = mInflater.inflate(R.layout.item_rv_guess_like_brand_details, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Row p reads entries 3p, 3p+1 and 3p+2; row 2, for example, reads indices 6, 7 and 8.
        // getItemCount keeps the highest of these below the list size.
        if (getItemCount() > 0) {
            //直接使用position，其值为显示项的下标，0
            BrandDetails160LikeBean.DataBean.LikeProjectBean beanLeft = mDatas.get(position * 3);
            BrandDetails160LikeBean.DataBean.LikeProjectBean beanCenter = mDatas.get(position * 3 + 1);
            BrandDetails160LikeBean.DataBean.LikeProjectBean beanRight = mDatas.get(position * 3 + 2);
            //左侧显示内容
            if (beanLeft != null) {
                //项目Icon
                String ivBrandThumb = beanLeft.getSearch_list_img();
                // dontAnimate drops Glide's default transition so a rebound row shows the image at
                // once. RESOURCE caches the decoded, transformed result on disk rather than the
                // source data. The same placeholder covers loading and failure, and the corners
                // are rounded with radius argument 2.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 2));

                // A failure to start the load is printed and swallowed, so the rest of the column
                // still binds.
                try {
                    Glide.with(mContext)
                            .load(ivBrandThumb)
                            .apply(options)
                            .into(holder.ivThumb1);
                }catch (Exception e){
                    e.printStackTrace();
                }

                //项目视频录制状态
                String isVideo = beanLeft.getIs_video();
                // Only "1" shows the video icon; any other value, including null, hides it.
                if (!"1".equals(isVideo)) {
                    holder.ivVideo1.setVisibility(View.GONE);
                } else {
                    holder.ivVideo1.setVisibility(View.VISIBLE);
                }

                //合作匹配度
                String match = beanLeft.getMatching();
                MyTextViewUtils.setCommonText(holder.tvMatch1, match, "");
                //品牌名称
                String name = beanLeft.getBrand_name();
                MyTextViewUtils.setCommonText(holder.tvBrandName1, name, "");
                //投资额度
                String minInvest = beanLeft.getMin_money();
                String maxInvest = beanLeft.getMax_money();
                // Builds min, a full-width tilde, then max. A min of " 5 " and a max of "10" give
                // "5～10". A null or empty min becomes "0" and a null or empty max becomes the
                // fixed no-data text, so a null min and an empty max give "0～" followed by that
                // text.
                StringBuilder sbInvest = new StringBuilder();
                if (minInvest == null || minInvest.isEmpty()) {
                    sbInvest.append("0");
                } else {
                    // Only the minimum is trimmed, and a maximum with surrounding spaces is
                    // appended as it is. A whitespace-only minimum becomes an empty string rather
                    // than "0", because the empty check runs before trimming.
                    sbInvest.append(minInvest.trim());
                }
                sbInvest.append("～");
                if (maxInvest == null || maxInvest.isEmpty()) {
                    sbInvest.append("暂无");
                } else {
                    sbInvest.append(maxInvest);
                }
                MyTextViewUtils.setCommonText(holder.tvInvest1, sbInvest.toString(), "");
                //获取加盟特色支持标签
                List<String> labels = beanLeft.getJoin_support_tag();
                // At most the first two support tags are shown. A missing, null or empty tag
                // hides its label view, so a recycled row shows no tag of its previous project.
                holder.tv1Label1.setVisibility(View.GONE);
                holder.tv2Label1.setVisibility(View.GONE);
                if (labels != null && labels.size() > 0) {
                    //1
                    String label1 = labels.get(0);
                    if (label1 != null && !label1.isEmpty()) {
                        holder.tv1Label1.setVisibility(View.VISIBLE);
                        MyTextViewUtils.initLabel(mContext, holder.tv1Label1, label1);
                    }
                    //2
                    if (labels.size() > 1) {
                        // The second tag is read only when the list holds two or more entries, so
                        // a one-tag list is never indexed past its end.
                        String label2 = labels.get(1);
                        if (label2 != null && !label2.isEmpty()) {
                            holder.tv2Label1.setVisibility(View.VISIBLE);
                            MyTextViewUtils.initLabel(mContext, holder.tv2Label1, label2);
                        }
                    }
                }
                //设置收藏人头像
                List<String> logos = beanLeft.getLogo_like();
                // A null or empty avatar list hides the whole pile instead of leaving it empty.
                if (logos != null && logos.size() > 0) {
                    holder.stackHead.setVisibility(View.VISIBLE);
                    // Each visibility change of the pile is also reported to the GrowingIO agent.
                    VdsAgent.onSetViewVisibility((View) holder.stackHead, View.VISIBLE);
                    // Clearing first is needed because a recycled row still holds the avatar views
                    // added for its previous project; without it, avatars would accumulate across
                    // binds.
                    holder.stackHead.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // One avatar is added per URL with no upper limit, so a list of 8 URLs adds 8
                    // views to the pile.
                    for (int i = 0; i < logos.size(); i++) {
                        // The pile is passed as parent so the avatar's layout params are generated
                        // for it, but attachToRoot is false, so the avatar joins the pile only
                        // through the addView below.
                        CircleImageView circleImageView = (CircleImageView)
                                inflater.inflate(R.layout.pilelayout_58, holder.stackHead, false);

                        // Avatars load without the placeholder, error image or rounding used for
                        // the thumbnails.
                        try {
                            Glide.with(mContext)
                                    .load(logos.get(i))
                                    .into(circleImageView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        holder.stackHead.addView(circleImageView);
                        holder.stackHead.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) holder.stackHead, View.VISIBLE);
                    }
                } else {
                    holder.stackHead.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) holder.stackHead, View.GONE);
                }
                //人气
                String collect = beanLeft.getCollect_num();
                // With a null or empty count the text view is left as it was, which on a recycled
                // row is the previous project's count. A count of " 12 " shows as 12 followed by
                // the fixed saved-count suffix.
                if (collect != null && !collect.isEmpty()) {
                    String strCollect = collect.trim() + "人收藏";
                    MyTextViewUtils.setCommonText(holder.tvCollect1, strCollect, "");
                }
                //监听
                holder.llContainer1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The id is read at tap time from the bean captured for this row, and a
                        // null id makes the tap do nothing.
                        String id = beanLeft.getProject_id();
                        if (id != null) {
                            // The detail screen receives the project id under the extra key "id".
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", id);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
            //中间内容
            if (beanCenter != null) {
                //项目Icon
                String ivBrandThumb = beanCenter.getSearch_list_img();
                // The centre column uses the same image options as the left one. It has no avatar
                // pile or saved count, so binding it only covers thumbnail, badge, texts, tags and
                // click.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 2));

                try {
                    Glide.with(mContext)
                            .load(ivBrandThumb)
                            .apply(options)
                            .into(holder.ivThumb2);
                }catch (Exception e){
                    e.printStackTrace();
                }
                //项目视频录制状态
                String isVideo = beanCenter.getIs_video();
                // Same badge rule as the left column: only "1" shows the video icon.
                if (!"1".equals(isVideo)) {
                    holder.ivVideo2.setVisibility(View.GONE);
                } else {
                    holder.ivVideo2.setVisibility(View.VISIBLE);
                }

                //合作匹配度
                String match = beanCenter.getMatching();
                MyTextViewUtils.setCommonText(holder.tvMatch2, match, "");
                //品牌名称
                String name = beanCenter.getBrand_name();
                MyTextViewUtils.setCommonText(holder.tvBrandName2, name, "");
                //投资额度
                String minInvest = beanCenter.getMin_money();
                String maxInvest = beanCenter.getMax_money();
                // Same range rule as the left column; a min of "3" and a null max give "3～"
                // followed by the no-data text.
                StringBuilder sbInvest = new StringBuilder();
                if (minInvest == null || minInvest.isEmpty()) {
                    sbInvest.append("0");
                } else {
                    sbInvest.append(minInvest.trim());
                }
                sbInvest.append("～");
                if (maxInvest == null || maxInvest.isEmpty()) {
                    sbInvest.append("暂无");
                } else {
                    sbInvest.append(maxInvest);
                }
                MyTextViewUtils.setCommonText(holder.tvInvest2, sbInvest.toString(), "");
                //获取加盟特色支持标签
                List<String> labels = beanCenter.getJoin_support_tag();
                // Tag handling matches the left column, including hiding both tag views before any
                // is shown.
                holder.tv1Label2.setVisibility(View.GONE);
                holder.tv2Label2.setVisibility(View.GONE);
                if (labels != null && labels.size() > 0) {
                    //1
                    String label1 = labels.get(0);
                    if (label1 != null && !label1.isEmpty()) {
                        holder.tv1Label2.setVisibility(View.VISIBLE);
                        MyTextViewUtils.initLabel(mContext, holder.tv1Label2, label1);
                    }
                    //2
                    if (labels.size() > 1) {
                        String label2 = labels.get(1);
                        if (label2 != null && !label2.isEmpty()) {
                            holder.tv2Label2.setVisibility(View.VISIBLE);
                            MyTextViewUtils.initLabel(mContext, holder.tv2Label2, label2);
                        }
                    }
                }
                //监听
                holder.llContainer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String id=beanCenter.getProject_id();
                        if (id!=null){
                            Intent intent=new Intent(mContext,JoinProjectDetailAct.class);
                            intent.putExtra("id",id);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
            //右侧内容
            if (beanRight != null) {
                //项目Icon
                String ivBrandThumb = beanRight.getSearch_list_img();
                // The right column repeats the centre column's binding step for step, again
                // without avatars or a saved count.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 2));

                try {
                    Glide.with(mContext)
                            .load(ivBrandThumb)
                            .apply(options)
                            .into(holder.ivThumb3);
                }catch (Exception e){
                    e.printStackTrace();
                }

                //项目视频录制状态
                String isVideo = beanRight.getIs_video();
                if (!"1".equals(isVideo)) {
                    holder.ivVideo3.setVisibility(View.GONE);
                } else {
                    holder.ivVideo3.setVisibility(View.VISIBLE);
                }

                //合作匹配度
                String match = beanRight.getMatching();
                MyTextViewUtils.setCommonText(holder.tvMatch3, match, "");
                //品牌名称
                String name = beanRight.getBrand_name();
                MyTextViewUtils.setCommonText(holder.tvBrandName3, name, "");
                //投资额度
                String minInvest = beanRight.getMin_money();
                String maxInvest = beanRight.getMax_money();
                // Same range rule again; an empty min and a max of "20" give "0～20".
                StringBuilder sbInvest = new StringBuilder();
                if (minInvest == null || minInvest.isEmpty()) {
                    sbInvest.append("0");
                } else {
                    sbInvest.append(minInvest.trim());
                }
                sbInvest.append("～");
                if (maxInvest == null || maxInvest.isEmpty()) {
                    sbInvest.append("暂无");
                } else {
                    sbInvest.append(maxInvest);
                }
                MyTextViewUtils.setCommonText(holder.tvInvest3, sbInvest.toString(), "");
                //获取加盟特色支持标签
                List<String> labels = beanRight.getJoin_support_tag();
                holder.tv1Label3.setVisibility(View.GONE);
                holder.tv2Label3.setVisibility(View.GONE);
                if (labels != null && labels.size() > 0) {
                    //1
                    String label1 = labels.get(0);
                    if (label1 != null && !label1.isEmpty()) {
                        holder.tv1Label3.setVisibility(View.VISIBLE);
                        MyTextViewUtils.initLabel(mContext, holder.tv1Label3, label1);
                    }
                    //2
                    if (labels.size() > 1) {
                        String label2 = labels.get(1);
                        if (label2 != null && !label2.isEmpty()) {
                            holder.tv2Label3.setVisibility(View.VISIBLE);
                            MyTextViewUtils.initLabel(mContext, holder.tv2Label3, label2);
                        }
                    }
                }
                //监听
                holder.llContainer3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String id=beanRight.getProject_id();
                        if (id!=null){
                            Intent intent=new Intent(mContext,JoinProjectDetailAct.class);
                            intent.putExtra("id",id);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
            // Only the second row, position 1, hides both dividers; with 9 entries, rows 0 and 2
            // show them and row 1 does not. The else branch restores them on a recycled view that
            // last bound row 1.
            if (position == 1) {
                holder.divider1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.divider1, View.GONE);
                holder.divider2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.divider2, View.GONE);
            } else {
                holder.divider1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.divider1, View.VISIBLE);
                holder.divider2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.divider2, View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Integer division rounds down. A null or empty list gives 0 rows, 5 entries give 1 row
        // and 6 give 2, so every index 3p+2 read during a bind stays inside the list.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.size() / 3 : 0;
    }

    /**
     * Holds one set of views per column, each looked up once per inflated row; only the left set
     * includes the avatar pile and the saved-count text.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        //左
        private RelativeLayout llContainer1;
        private ImageView ivThumb1;
        private ImageView ivVideo1;
        private TextView tvMatch1;
        private TextView tvBrandName1;
        private TextView tvInvest1;
        private TextView tv1Label1;
        private TextView tv2Label1;
        /**
         * Container that each bind clears and refills with one avatar view per URL.
         */
        private PileLayout stackHead;
        private TextView tvCollect1;
        //中
        private RelativeLayout llContainer2;
        private ImageView ivThumb2;
        private ImageView ivVideo2;
        private TextView tvMatch2;
        private TextView tvBrandName2;
        private TextView tvInvest2;
        private TextView tv1Label2;
        private TextView tv2Label2;
        //右
        private RelativeLayout llContainer3;
        private ImageView ivThumb3;
        private ImageView ivVideo3;
        private TextView tvMatch3;
        private TextView tvBrandName3;
        private TextView tvInvest3;
        private TextView tv1Label3;
        private TextView tv2Label3;
        //divider
        private View divider1;
        private View divider2;

        /**
         * Every lookup runs once when the row is inflated, and each bind afterwards only updates
         * these cached views.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            //左
            llContainer1 = itemView.findViewById(R.id.rl_container1_guess_brand_details_header);
            ivThumb1 = itemView.findViewById(R.id.iv_thumb1_guess_brand_details_header);
            ivVideo1 = itemView.findViewById(R.id.iv_video1_guess_brand_details_header);
            tvMatch1 = itemView.findViewById(R.id.tv_match1_guess_brand_details_header);
            tvBrandName1 = itemView.findViewById(R.id.tv_name1_guess_brand_detail_header);
            tvInvest1 = itemView.findViewById(R.id.tv_invest1_guess_brand_details_header);
            tv1Label1 = itemView.findViewById(R.id.tv1_label1_guess_brand_details_header);
            tv2Label1 = itemView.findViewById(R.id.tv2_label1_guess_brand_details_header);
            stackHead = itemView.findViewById(R.id.iv_stack_head_guess_brand_details_header);
            tvCollect1 = itemView.findViewById(R.id.tv_collect_guess_brand_details_header);
            //中
            llContainer2 = itemView.findViewById(R.id.rl_container2_guess_brand_details_header);
            ivThumb2 = itemView.findViewById(R.id.iv_thumb2_guess_brand_details_header);
            ivVideo2 = itemView.findViewById(R.id.iv_video2_guess_brand_details_header);
            tvMatch2 = itemView.findViewById(R.id.tv_match2_guess_brand_details_header);
            tvBrandName2 = itemView.findViewById(R.id.tv_name2_guess_brand_detail_header);
            tvInvest2 = itemView.findViewById(R.id.tv_invest2_guess_brand_details_header);
            tv1Label2 = itemView.findViewById(R.id.tv1_label2_guess_brand_details_header);
            tv2Label2 = itemView.findViewById(R.id.tv2_label2_guess_brand_details_header);
            //右
            llContainer3 = itemView.findViewById(R.id.rl_container3_guess_brand_details_header);
            ivThumb3 = itemView.findViewById(R.id.iv_thumb3_guess_brand_details_header);
            ivVideo3 = itemView.findViewById(R.id.iv_video3_guess_brand_details_header);
            tvMatch3 = itemView.findViewById(R.id.tv_match3_guess_brand_details_header);
            tvBrandName3 = itemView.findViewById(R.id.tv_name3_guess_brand_detail_header);
            tvInvest3 = itemView.findViewById(R.id.tv_invest3_guess_brand_details_header);
            tv1Label3 = itemView.findViewById(R.id.tv1_label3_guess_brand_details_header);
            tv2Label3 = itemView.findViewById(R.id.tv2_label3_guess_brand_details_header);
            //divider
            divider1 = itemView.findViewById(R.id.divider1_guess_brand_details_header);
            divider2 = itemView.findViewById(R.id.divider2_guess_brand_details_header);

        }
    }
}
