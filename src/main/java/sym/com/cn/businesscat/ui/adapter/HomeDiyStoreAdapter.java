/*
 * Shows home-screen store entries as rows of image, title and subtitle, and routes a tap to one of
 * three screens chosen by the entry's link type. onBindViewHolder fills the row from a
 * DiyStoreEntity and attaches a click listener. The listener drops taps that isFastDoubleClick
 * flags and maps link type "1", "2" or "3" to a category search, ShopPlanActivity, or
 * SignInMineActivity behind a login check. mActivity serves only that login check; mContext does
 * inflation, image loading and activity starts.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeDiyStoreBean;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.ui.activity.ShopPlanActivity;
import sym.com.cn.businesscat.ui.activity.SignInMineActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class HomeDiyStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Passed only to LoginHelper.isLoginDefault for link type "3".
     */
    private FragmentActivity mActivity;
    private Context mContext;
    private List<HomeDiyStoreBean.DiyStoreEntity> mDatas;

    /**
     * 构造方法
     *
     * @param activity
     * @param context
     * @param data
     */
    public HomeDiyStoreAdapter(FragmentActivity activity, Context context, List<HomeDiyStoreBean.DiyStoreEntity> data) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_diy_store_home_frag, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final HomeDiyStoreBean.DiyStoreEntity diyStoreEntity = mDatas.get(position);
        // A null entry skips binding, so the holder keeps any earlier image, text and click
        // listener.
        if (diyStoreEntity != null) {
            String imgUrl = diyStoreEntity.getImg_android();
            // The same drawable is used while loading and on failure, and dontAnimate turns off
            // the transition when the image is set.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1);
            try {
                Glide.with(mContext).load(imgUrl).apply(options).into(itemViewHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String title = diyStoreEntity.getTitle();
            MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");

            String num = diyStoreEntity.getNum();
            String keyword = diyStoreEntity.getKeyword1();

            // The subtitle is the keyword alone unless is_show is exactly "1". In that case num is
            // prefixed with no separator, so num "20" and keyword "x" give "20x". "1".equals also
            // copes with a null is_show.
            String showString = keyword;

            if ("1".equals(diyStoreEntity.getIs_show())) {
                showString = num + keyword;
            }
            MyTextViewUtils.setCommonText(itemViewHolder.tvSubtitle, showString, "");

            // Read at bind time and made final so the listener can use it.
            final String jumpType = diyStoreEntity.getLink_type();
            itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    // Starts at -1 so any link type other than "1", "2" or "3" leaves it
                    // unchanged, matches no case below, and makes the tap do nothing.
                    int convertedJumpType = -1;

                    // A null link type is replaced by "" because switching on a null String throws
                    // NullPointerException.
                    switch (jumpType == null ? "" : jumpType) {
                        case "1":
                            convertedJumpType = 0;
                            break;

                        case "2":
                            convertedJumpType = 1;
                            break;

                        case "3":
                            convertedJumpType = 2;
                            break;
                    }

                    switch (convertedJumpType) {
                        case 0:
                            // Opens a commodity search with an empty keyword, passing the entry's
                            // link_index as the threeLevelCategory extra.
                            String linkIndex = diyStoreEntity.getLink_index();
                            Intent intent = new Intent(mContext, SearchResultAct.class);
                            intent.putExtra("keyword", "");
                            intent.putExtra("searchType", "commodity");
                            intent.putExtra("threeLevelCategory", linkIndex);
                            mContext.startActivity(intent);
                            break;

                        case 1:
                            mContext.startActivity(new Intent(mContext, ShopPlanActivity.class));
                            break;

                        case 2:
                            // SignInMineActivity is started only from the callback, that is, only
                            // when isLoginDefault calls loginResultCallback.
                            new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                                @Override
                                public void loginResultCallback() {
                                    mContext.startActivity(new Intent(mContext, SignInMineActivity.class));
                                }
                            });
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View itemContainer;
        private ImageView ivThumb;
        private TextView tvTitle;
        private TextView tvSubtitle;

        /**
         * Views are looked up by id directly. Each cast throws ClassCastException if the layout's
         * view at that id is of another type.
         */
        public ItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.container_item_diy_store_home_frag);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_item_diy_store_home_frag);
            tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle_item_diy_store_home_frag);
            ivThumb = (ImageView) view.findViewById(R.id.iv_item_diy_store_home_frag);
        }
    }
}
