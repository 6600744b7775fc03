/*
 * Shows a list of leaderboard cards, each with a background image and a nested list of at most
 * three courses. The outer adapter binds one card per entry in mDatas. It gives the card's nested
 * RecyclerView a fresh HomeCourseAdapter built from that entry's course list. Tapping the card's
 * clickable area opens CourseLeaderboardActivity with the card position. The nested adapter and
 * both holders are inner classes, so they share the outer mContext for inflation, image loading
 * and starting activities. ButterKnife fills the holder fields from the row layouts.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeCourseLeaderboardBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.activity.CourseLeaderboardActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeCourseLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held as passed in. getItemCount treats null as empty, so onBindViewHolder is only reached
     * when the list has entries.
     */
    private List<HomeCourseLeaderboardBean.ListDataBean> mDatas;

    public HomeCourseLeaderboardAdapter(Context context, List<HomeCourseLeaderboardBean.ListDataBean> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is not consulted.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_course_leaderboard, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        HomeCourseLeaderboardBean.ListDataBean listDataBean = mDatas.get(position);

        // A null entry skips all binding, so the holder keeps whatever an earlier bind set on it.
        if (listDataBean != null) {

            // Image failures are caught and printed so the course list and click handler below are
            // still bound.
            try {
                GlideApp.with(mContext).load(listDataBean.getBgimg()).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).into(itemViewHolder.ivHomeCourseBg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<HomeCourseLeaderboardBean.ListDataBean.DataBean> dataBeanList = listDataBean.getData();
            // A new nested adapter is built on every bind. A null or empty course list sets the
            // adapter to null, so a recycled card does not keep the previous entry's courses.
            if (dataBeanList != null && dataBeanList.size() > 0) {
                HomeCourseAdapter homeCourseAdapter = new HomeCourseAdapter(dataBeanList);
                itemViewHolder.rvHomeCourseLeaderboard.setAdapter(homeCourseAdapter);
            } else {
                itemViewHolder.rvHomeCourseLeaderboard.setAdapter(null);
            }

            // The listener captures the final position at bind time and sends it as the
            // "currentPos" extra.
            itemViewHolder.viewHomeCourseLeaderboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(mContext, CourseLeaderboardActivity.class);
                    intent.putExtra("currentPos", position);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero cards.
        if (mDatas == null || mDatas.size() <= 0) {
            return 0;
        }
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHomeCourseBg)
        ImageView ivHomeCourseBg;
        @BindView(R.id.rvHomeCourseLeaderboard)
        RecyclerView rvHomeCourseLeaderboard;
        @BindView(R.id.viewHomeCourseLeaderboard)
        View viewHomeCourseLeaderboard;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout manager is attached once per holder here rather than on every bind. It
            // uses LinearLayoutManager's default vertical orientation.
            rvHomeCourseLeaderboard.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    class HomeCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Course list of one leaderboard card. getItemCount reads its size directly, so it must
         * not be null; the outer adapter never passes a null or empty list.
         */
        List<HomeCourseLeaderboardBean.ListDataBean.DataBean> mData;

        public HomeCourseAdapter(List<HomeCourseLeaderboardBean.ListDataBean.DataBean> data) {
            this.mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_course, parent, false);
            return new CourseViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            HomeCourseLeaderboardBean.ListDataBean.DataBean dataBean = mData.get(position);
            if (dataBean != null) {

                // Positions 0, 1 and 2 each get their own tab drawable. getItemCount caps the
                // count at three, so no other position reaches this point.
                if (position == 0) {
                    courseViewHolder.ivCourseTab.setImageResource(R.drawable.course_tab_1);
                } else if (position == 1) {
                    courseViewHolder.ivCourseTab.setImageResource(R.drawable.course_tab_2);
                } else if (position == 2) {
                    courseViewHolder.ivCourseTab.setImageResource(R.drawable.course_tab_3);
                }

                try {
                    GlideApp.with(mContext).load(dataBean.getOriginal_img()).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 4)).into(courseViewHolder.ivCourseImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyTextViewUtils.setCommonText(courseViewHolder.tvCourseTitle, dataBean.getGoods_name(), "");

                // Plain concatenation, so name "A" and title "B" give "A B". A null part becomes
                // the text "null".
                String name = dataBean.getName() + " " + dataBean.getTitle();
                MyTextViewUtils.setCommonText(courseViewHolder.tvCourseLecturerName, name, "");

                int sale_num = dataBean.getSell_num();
                // A nonzero sell count shows the count, the tvrenzaixue label and the avatar pile;
                // for example, 12 becomes the text "12". A zero count hides all three.
                if (sale_num != 0) {
                    courseViewHolder.tvStudyingNum.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(courseViewHolder.tvStudyingNum, View.VISIBLE);
                    courseViewHolder.tvrenzaixue.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(courseViewHolder.tvrenzaixue, View.VISIBLE);
                    courseViewHolder.tvStudyingNum.setText(sale_num + "");
                    List<String> headerImgList = dataBean.getLogo();
                    if (headerImgList != null && headerImgList.size() > 0) {
                        // Old avatars are removed first so rebinding a recycled holder does not
                        // stack them. One CircleImageView is then inflated per logo URL, with
                        // attachToRoot false, and added explicitly.
                        courseViewHolder.ivStackHeadHomeCourse.removeAllViews();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        for (int j = 0; j < headerImgList.size(); j++) {

                            CircleImageView circleImageView = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, courseViewHolder.ivStackHeadHomeCourse, false);
                            try {
                                Glide.with(mContext).load(headerImgList.get(j)).into(circleImageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            courseViewHolder.ivStackHeadHomeCourse.addView(circleImageView);
                            // This runs on every loop pass but has the same effect as setting
                            // visibility once after the loop.
                            courseViewHolder.ivStackHeadHomeCourse.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(courseViewHolder.ivStackHeadHomeCourse, View.VISIBLE);
                        }
                    } else {
                        // With no logos only the avatar pile is hidden; the count and label stay
                        // visible.
                        courseViewHolder.ivStackHeadHomeCourse.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(courseViewHolder.ivStackHeadHomeCourse, View.GONE);
                    }
                } else {
                    courseViewHolder.ivStackHeadHomeCourse.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(courseViewHolder.ivStackHeadHomeCourse, View.GONE);
                    courseViewHolder.tvStudyingNum.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(courseViewHolder.tvStudyingNum, View.GONE);
                    courseViewHolder.tvrenzaixue.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(courseViewHolder.tvrenzaixue, View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Shows at most three courses: five courses give 3 rows, two give 2.
            if (mData.size() > 3) {
                return 3;
            } else {
                return mData.size();
            }
        }
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCourseImage)
        ImageView ivCourseImage;
        @BindView(R.id.ivCourseTab)
        ImageView ivCourseTab;
        @BindView(R.id.tvCourseTitle)
        TextView tvCourseTitle;
        @BindView(R.id.tvCourseLecturerName)
        TextView tvCourseLecturerName;
        @BindView(R.id.ivStackHeadHomeCourse)
        PileLayout ivStackHeadHomeCourse;
        @BindView(R.id.tvStudyingNum)
        TextView tvStudyingNum;
        @BindView(R.id.tvrenzaixue)
        TextView tvrenzaixue;

        public CourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
