/*
 * Drives the media slots of a course form. Slot 0 holds the promo video, slot 1 the cover image,
 * and every later slot a carousel image. Each slot shows either an "add" prompt when its bean has
 * no image URL, or a rounded preview with a delete button when it has one. Taps on the whole slot
 * and on its delete button both go through the one OnItemClickCallBack with the bound position.
 * The callback can tell the two apart by the clicked view. The bean list is kept by reference and
 * is indexed directly by adapter position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.VideoAndImagesBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class CourseReleaseVideoImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<VideoAndImagesBean> mDatas;
    private OnItemClickCallBack mOnItemClickCallBack;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImageCourseIntroduction)
        ImageView ivImageCourseIntroduction;
        @BindView(R.id.tvAddTypeText)
        TextView tvAddTypeText;
        @BindView(R.id.llAddVideoImage)
        LinearLayout llAddVideoImage;
        @BindView(R.id.ivVideoIcon)
        ImageView ivVideoIcon;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CourseReleaseVideoImagesAdapter(Context context, ArrayList<VideoAndImagesBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Optional; with no callback set, slot and delete taps do nothing.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_images_course_release, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The whole slot is clickable whether it is empty or filled, so the caller decides between
        // adding and previewing.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(v, position);
                }
            }
        });

        // The prompt text depends only on position: 0 gives "add promo video", 1 gives "add course
        // cover image", and any other index, such as 4, gives "add course carousel image".
        if (position == 0) {
            itemHolder.tvAddTypeText.setText("添加宣传片");
        } else if (position == 1) {
            itemHolder.tvAddTypeText.setText("添加课程封面图");
        } else {
            itemHolder.tvAddTypeText.setText("添加课程轮播图");
        }

        VideoAndImagesBean bean = mDatas.get(position);
        if (bean != null) {
            String imageUrl = bean.getImage_url();
            // An empty or null URL counts as an empty slot. Clearing the Glide target first
            // cancels any load still pending for this recycled view, so an old image cannot land
            // on top of the placeholder shape.
            if (imageUrl == null || imageUrl.isEmpty()) {
                GlideApp.with(mContext).clear(itemHolder.ivImageCourseIntroduction);
                itemHolder.ivImageCourseIntroduction.setImageResource(R.drawable.shape_stroke_1_d2d3d6_solid_f7f7f8_corners_23);
                itemHolder.llAddVideoImage.setVisibility(View.VISIBLE);
                // The visibility change is also reported to the GrowingIO SDK.
                VdsAgent.onSetViewVisibility((View) itemHolder.llAddVideoImage, View.VISIBLE);
                itemHolder.ivVideoIcon.setVisibility(View.GONE);
                itemHolder.ivDelete.setVisibility(View.GONE);
            } else {
                try {
                    // Shows the same placeholder drawable while loading and on failure, with
                    // corners rounded by a radius of 6.
                    GlideApp.with(mContext)
                            .load(imageUrl)
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemHolder.ivImageCourseIntroduction);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                itemHolder.llAddVideoImage.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) itemHolder.llAddVideoImage, View.GONE);
                itemHolder.ivDelete.setVisibility(View.VISIBLE);

                // Only slot 0 holds the video, so only it shows the play badge over its preview.
                if (position == 0) {
                    itemHolder.ivVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.ivVideoIcon.setVisibility(View.GONE);
                }

                // Delete taps use the same callback and position as slot taps. The clicked view is
                // ivDelete, which lets the caller handle removal separately.
                itemHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list yields zero slots.
        if (mDatas != null && mDatas.size() > 0) {
            count = mDatas.size();
        }
        return count;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
