/*
 * Feeds a RecyclerView with category navigation entries and turns a tap on an entry into a jump
 * through NavigationJumpHelper. Each entry is shown as a thumbnail, a title and an optional hot
 * badge. The list handed to the constructor is kept by reference, and getItemCount and
 * onBindViewHolder read it directly, so its size and contents decide what appears. Only the
 * three-argument constructor sets the activity that the tap handler passes on; the one-argument
 * constructor starts with an empty list.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeCategoryBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.NavigationJumpHelper;

/**
 * @Description: 分类界面首页 顶部的导航布局  对应的适配器。
 */
public class ClassifyNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the caller, not copied, so an adapter position is used directly as an
     * index into it.
     */
    private List<HomeCategoryBean.CategoryNavigateEntity> mDatas;
    private Context mContext;
    /**
     * Set only by the three-argument constructor and passed to NavigationJumpHelper.performJump on
     * each tap.
     */
    private FragmentActivity mActivity;

    public ClassifyNavigationAdapter(FragmentActivity activity, Context context, List<HomeCategoryBean.CategoryNavigateEntity> datas) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 and nothing is bound; mActivity is not
     * assigned here.
     */
    public ClassifyNavigationAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_navigation_new_home_frag, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A null entry at this index skips all binding, so the recycled row keeps whatever it
        // showed before.
        HomeCategoryBean.CategoryNavigateEntity categoryNavigateEntity = mDatas.get(position);
        if (categoryNavigateEntity != null) {
            String img_android = categoryNavigateEntity.getImg_android();
            try {
                // The GIF test ignores case: "a/icon.gif" becomes "A/ICON.GIF", which ends with
                // ".GIF", so it loads as an animated GIF. A null URL throws here and is caught
                // below, so no load starts for that row.
                if ((img_android.toUpperCase()).endsWith((".GIF"))) {
                    // PREFER_ARGB_8888 asks Glide to decode the frames with full 32-bit colour;
                    // the placeholder and the error image are the same square drawable.
                    GlideApp.with(mContext)
                            .asGif()
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .load(img_android)
                            .into(itemHolder.mThumbImg);

                } else {
                    GlideApp.with(mContext)
                            .load(img_android)
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1)
                            .into(itemHolder.mThumbImg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //加载标题
            MyTextViewUtils.setCommonText(itemHolder.mTitleTv, categoryNavigateEntity.getTitle(), "");
            // The listener is replaced on every bind and reads the entity captured for this row.
            itemHolder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that ButtonUtils.isFastDoubleClick reports as repeats for this view id
                    // are dropped, so a quick second tap does not start another jump.
                    if (ButtonUtils.isFastDoubleClick(view.getId())) {
                        return;
                    }

                    //跳转逻辑
                    int link_type = categoryNavigateEntity.getLink_type();
                    String link_index = categoryNavigateEntity.getLink_index();
                    // Passes the link type, link index, mid, the fixed string "1", the title and
                    // the H5 top colour; NavigationJumpHelper decides what these mean.
                    NavigationJumpHelper.performJump(mActivity, link_type, link_index, categoryNavigateEntity.getMid(), "1", categoryNavigateEntity.getTitle(), categoryNavigateEntity.getH5_top_color());
                }
            });

            //如果是热门标识显示出来
            String recommend = categoryNavigateEntity.getRecommend();
            // Only a recommend value of exactly "1" shows the badge; null, empty or any other
            // value hides it.
            if (recommend != null && !recommend.isEmpty() && "1".equals(recommend)) {
                String hot_icon = categoryNavigateEntity.getHot_icon();
                try {
                    // Same case-insensitive GIF test as the thumbnail; a null hot_icon throws and
                    // is caught, but the badge view is still made visible below.
                    if ((hot_icon.toUpperCase()).endsWith((".GIF"))) {
                        GlideApp.with(mContext).asGif().format(DecodeFormat.PREFER_ARGB_8888).load(hot_icon).into(itemHolder.mGifIv);

                    } else {
                        GlideApp.with(mContext).load(hot_icon).into(itemHolder.mGifIv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemHolder.mGifIv.setVisibility(View.VISIBLE);
            } else {
                // Hiding the badge explicitly matters because holders are recycled: a row reused
                // from a badged entry would otherwise keep its badge.
                itemHolder.mGifIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mThumbImg, mGifIv;
        private TextView mTitleTv;
        private View mItemContainer;

        public ItemViewHolder(View view) {
            super(view);
            mGifIv = (ImageView) view.findViewById(R.id.iv_gif_navigation_home_frag);
            mItemContainer = view.findViewById(R.id.container_item_navigation_home_frag);
            mThumbImg = (ImageView) view.findViewById(R.id.iv_item_navigation_home_frag);
            mTitleTv = (TextView) view.findViewById(R.id.tv_item_navigation_home_frag);
        }
    }
}
