/*
 * Pages a ViewPager through page views that the caller builds in advance, filling each one from
 * the matching content entry when the pager asks for it. instantiateItem binds images, status
 * badge, stage, date, title, counts, name and a horizontal list of course tags, attaches the click
 * callback, and adds the view to the container; destroyItem removes it again. The page view itself
 * serves as the page key. The nested adapter feeds the tag list.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PKMatchDataBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class PKMatchViewPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<PKMatchDataBean.DataBean.ContentBean> mList;
    /**
     * One ready-made view per page; its size is the page count, and the content list is indexed by
     * the same position, so it must have at least as many entries.
     */
    private List<View> mViewList;

    public PKMatchViewPageAdapter(Context context, List<PKMatchDataBean.DataBean.ContentBean> list, List<View> views) {
        mContext = context;
        mList = list;
        mViewList = views;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same view object is reused each time this page is instantiated, so its contents are
        // rebound on every call.
        View view = mViewList.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(v, position);
                }
            }
        });

        PKMatchDataBean.DataBean.ContentBean bean = mList.get(position);
        if (bean != null) {
            //图片
            ImageView ivPkMatchImage = view.findViewById(R.id.ivPkMatchImage);
            //头像
            ImageView ivPkMatchAvatar = view.findViewById(R.id.ivPkMatchAvatar);
            try {
                // Image load failures are caught and printed so the rest of the page is still
                // filled and added to the container.
                GlideApp.with(mContext).load(bean.getWorks_img())
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .into(ivPkMatchImage);
                GlideApp.with(mContext).load(bean.getAvatar()).into(ivPkMatchAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView tvPkMatchStatus = view.findViewById(R.id.tvPkMatchStatus);
            // 1 进行中  2 往期回顾
            int status = bean.getStatus();
            // Only statuses 1 and 2 set the badge text and background; any other value leaves the
            // badge as the layout defines it.
            if (status == 1) {
                tvPkMatchStatus.setText("进行中");
                tvPkMatchStatus.setBackgroundResource(R.drawable.shape_gradient_appcolor_ff6c34_corners_9);
            } else if (status == 2) {
                tvPkMatchStatus.setText("往期回顾");
                tvPkMatchStatus.setBackgroundResource(R.drawable.shape_solid_99000000_corners_9);
            }

            //期数
            TextView tvPkMatchStage = view.findViewById(R.id.tvPkMatchStage);
            // Stage 12, for example, is shown as the number followed by the stage suffix.
            MyTextViewUtils.setCommonText(tvPkMatchStage, bean.getStage() + "期", "");

            //日期
            TextView tvPkMatchDate = view.findViewById(R.id.tvPkMatchDate);
            MyTextViewUtils.setCommonText(tvPkMatchDate, bean.getData_time(), "");

            //标题
            TextView tvPkMatchTitle = view.findViewById(R.id.tvPkMatchTitle);
            MyTextViewUtils.setCommonText(tvPkMatchTitle, bean.getTitle(), "");

            //人气
            TextView tvPkMatchPopularity = view.findViewById(R.id.tvPkMatchPopularity);
            MyTextViewUtils.setCommonText(tvPkMatchPopularity, bean.getPopularity(), "");

            //学生数
            TextView tvPkMatchStudentNum = view.findViewById(R.id.tvPkMatchStudentNum);
            MyTextViewUtils.setCommonText(tvPkMatchStudentNum, bean.getStudent_num(), "");

            //name & job
            TextView tvPkMatchName = view.findViewById(R.id.tvPkMatchName);
            MyTextViewUtils.setCommonText(tvPkMatchName, bean.getName() + " " + bean.getJob(), "");

            //Tags
            RecyclerView rvPkMatchCourseTags = view.findViewById(R.id.rvPkMatchCourseTags);
            // The layout manager is set on every bind so the tag list scrolls horizontally even
            // when no adapter is attached.
            rvPkMatchCourseTags.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            List<String> courseTags = bean.getCourse_tags();
            // A null or empty tag list attaches no adapter.
            if (courseTags != null && courseTags.size() > 0) {
                PkMatchCourseTagsAdapter tagsAdapter = new PkMatchCourseTagsAdapter(mContext, courseTags);
                rvPkMatchCourseTags.setAdapter(tagsAdapter);
            }
        }

        // The pager expects the page view in the container when instantiateItem returns;
        // destroyItem removes the same object.
        container.addView(view);
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page view is returned as the key, so a page matches only its own view object.
        return arg0 == arg1;
    }

    /**
     * 课程标签Adapter
     */
    class PkMatchCourseTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<String> mDatas;

        public PkMatchCourseTagsAdapter(Context context, List<String> datas) {
            mContext = context;
            mDatas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_tag, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            MyTextViewUtils.setCommonText(itemViewHolder.tvCourseTag, mDatas.get(position), "");
        }

        @Override
        public int getItemCount() {
            // A null tag list shows no rows instead of throwing.
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }

        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvCourseTag)
            TextView tvCourseTag;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * item点击监听
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public interface OnItemClickCallBack {
        void onItemClick(View view, int p);
    }

    /**
     * Replaces any earlier callback; pages instantiated before a callback is set report taps once
     * it is set, since the listener reads the field at click time.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack clickCallBack) {
        mOnItemClickCallBack = clickCallBack;
    }

}
