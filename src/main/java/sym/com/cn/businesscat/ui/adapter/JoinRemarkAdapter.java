/*
 * Shows a list of review entries in a RecyclerView, with an optional header view first and a
 * load-more footer last whenever there is data. getItemCount and getItemViewType lay out positions
 * the same way: the header at 0 when set, then the data rows, then the footer. onBindViewHolder
 * maps a position back to a list index by subtracting the header. Each row shows avatar, name,
 * date, review type, text and zero, one or several thumbnails, and taps open a profile page or an
 * image gallery. The footer text follows load_status, which callers change through refreshData or
 * changeLoadStatus.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JionReviewBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;

public class JoinRemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;

    private static final int TYPE_FOOTER = 1;

    private static final int TYPE_HEADER = 2;

    /**
     * Footer states held in load_status. refreshData and changeLoadStatus take a raw int, so
     * callers must pass 0, 1 or 2 to match these. Any other value leaves the footer showing
     * whatever it was last bound with.
     */
    private static final int PULLUP_LOAD_MODE = 0;

    private static final int LOADING_MODE = 1;

    private static final int LOADED_ALL_MODE = 2;

    /**
     * The caller's list, stored as given rather than copied. Rows are read from it by index at
     * bind time, so edits to it only appear after a notify call.
     */
    private List<JionReviewBean.DataBean.DetailsBean> mDatas;

    /**
     * Null until setHeaderView is called. Once set, the header takes position 0 and moves every
     * data row down by one.
     */
    private View mHeaderView;

    private int load_status = PULLUP_LOAD_MODE;

    private LayoutInflater mInflater;

    private Context mContext;

    public JoinRemarkAdapter(Context context, List<JionReviewBean.DataBean.DetailsBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Announces an insertion at 0 so the RecyclerView moves the existing rows down. The header is
     * only wrapped by ItemViewHolder, never bound with data.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested before the footer, so with a header and no data (count 1) position
        // 0 is the header. Example: 3 rows plus a header give a count of 5, with 0 the header, 1
        // to 3 the rows and 4 the footer.
        boolean isFooterPos = position + 1 == getItemCount();
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isFooterPos) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (isFooterPos) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;

        switch (viewType) {

            case TYPE_ITEM:

                v = mInflater.inflate(R.layout.item_jion_review_list, parent, false);

                RecyclerView.ViewHolder vh = new ItemViewHolder(v);

                return vh;

            case TYPE_FOOTER:

                v = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);

                return new FooterViewHolder(v);

            // Wraps the header view in an ItemViewHolder, whose constructor skips all view lookups
            // for it.
            case TYPE_HEADER:

                return new ItemViewHolder(mHeaderView);

        }

        RecyclerView.ViewHolder viewHolder = null;

        return viewHolder;

    }

    /**
     * Left empty because RecyclerView calls the payloads overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // Payloads are not inspected, so a partial update such as the one changeLoadStatus sends
        // still rebinds the whole row.
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {

            case TYPE_ITEM:

                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // Turns the adapter position into a list index. With a header, position 1 reads
                // mDatas.get(0).
                int realPos = mHeaderView == null ? position : position - 1;

                final JionReviewBean.DataBean.DetailsBean detailsBean = mDatas.get(realPos);

                if (detailsBean != null) {

                    // Avatar and name both open PersonalHomepageActivity with this uid in the
                    // "uid" extra. The listeners are set again on every bind, so a recycled row
                    // never keeps an earlier reviewer's uid.
                    final String uid = detailsBean.getUid();//点评人的uid

                    //头像
                    itemViewHolder.mHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);

                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);

                        }
                    });

                    //名字
                    itemViewHolder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);

                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);

                        }
                    });

                    //头像
                    final String logo = detailsBean.getLogo();
                    // Clears any Glide request still tied to this recycled ImageView, then shows
                    // the placeholder, so an earlier row's avatar cannot appear here. A null or
                    // empty logo leaves only the placeholder.
                    try {
                        Glide.with(mContext).clear(itemViewHolder.mHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.mHead.setImageResource(R.drawable.placeholder_1_1);
                    if (logo != null) {
                        if (!logo.isEmpty()) {

                            // Circular crop through GlideCircleTransform with a white colour, and
                            // the same drawable for both placeholder and error.
                            RequestOptions option = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.placeholder_1_1)
                                    .error(R.drawable.placeholder_1_1)
                                    .transform(new GlideCircleTransform(mContext, 0, mContext.getResources().getColor(R.color.white)));

                            try {
                                Glide.with(mContext)
                                        .load(logo)
                                        .apply(option)
                                        .into(itemViewHolder.mHead);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    final List<String> score_img = detailsBean.getScore_img();
                    if (score_img != null) {

                        // The thumbnail layout is chosen by count. 1 shows the single ImageView, 0
                        // hides both views, and 2 or more use the three-column GridView. A null
                        // list hides both views, as 0 does.
                        int size = score_img.size();
                        L.e("点评缩略图 - " + size);
                        if (size == 1) {

                            itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.GONE);

                            itemViewHolder.img.setVisibility(View.VISIBLE);

                            // Rounded corners through GlideRoundTransform with 4 as its argument,
                            // cross-faded in over the placeholder.
                            RequestOptions option = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    .transform(new GlideRoundTransform(mContext, 4));

                            try {
                                Glide
                                        .with(mContext)
                                        .load(score_img.get(0))
                                        .apply(option)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(itemViewHolder.img);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            itemViewHolder.img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);

                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    // The gallery opens at index 0 with the whole image list.
                                    intent.putExtra("position", 0);
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) score_img);
                                    mContext.startActivity(intent);

                                }
                            });

                        } else if (size == 0) {

                            itemViewHolder.img.setVisibility(View.GONE);
                            itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.GONE);

                        } else {//多图模式

                            // A new grid adapter is built on every bind from this row's image list
                            // and its size.
                            BrandDiaryGvAdapter brandDiaryGvAdapter = new BrandDiaryGvAdapter(mContext, score_img, size);
                            itemViewHolder.img.setVisibility(View.GONE);
                            itemViewHolder.diaryImgGv3.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.VISIBLE);
                            itemViewHolder.diaryImgGv3.setAdapter(brandDiaryGvAdapter);

                            itemViewHolder.diaryImgGv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    VdsAgent.onItemClick(this, parent, view, position, id);

                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    // Here position is the tapped grid cell, not the adapter
                                    // position, so the gallery opens at that image.
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) score_img);
                                    mContext.startActivity(intent);

                                }
                            });

                        }
                    } else {
                        itemViewHolder.img.setVisibility(View.GONE);
                        itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.GONE);
                    }


                    //名字
                    final String nickname = detailsBean.getNickname();
                    // Null and empty values are both reset to empty text, so a recycled row never
                    // shows the previous entry's name. The date, type and content below follow the
                    // same rule.
                    if (nickname != null) {
                        if (!nickname.isEmpty()) {
                            itemViewHolder.name.setText(nickname);
                        } else {
                            itemViewHolder.name.setText("");
                        }
                    } else {
                        itemViewHolder.name.setText("");
                    }

                    //日期
                    final String publish_time = detailsBean.getPublish_time();
                    if (publish_time != null) {
                        if (!publish_time.isEmpty()) {
                            itemViewHolder.time.setText(publish_time);
                        } else {
                            itemViewHolder.time.setText("");
                        }
                    } else {
                        itemViewHolder.time.setText("");
                    }

                    //点评了
                    String typeStr = detailsBean.getType();
                    if (typeStr != null) {
                        if (!typeStr.isEmpty()) {
                            // A non-empty type is shown inside a fixed phrase rather than on its
                            // own.
                            itemViewHolder.type.setText("对 "+typeStr+" 做了点评");
                        } else {
                            itemViewHolder.type.setText("");
                        }
                    } else {
                        itemViewHolder.type.setText("");
                    }

                    //点评正文
                    String content = detailsBean.getContent();
                    if (content != null) {
                        if (!content.isEmpty()) {
                            // The content is displayed only after passing through
                            // EncodeTool.urlDecode, never as received.
                            String url = EncodeTool.urlDecode(content);
                            itemViewHolder.content.setText(url);
                        } else {
                            itemViewHolder.content.setText("");
                        }
                    } else {
                        itemViewHolder.content.setText("");
                    }
                }

                break;

            case TYPE_FOOTER:

                FooterViewHolder mFooterHolder = (FooterViewHolder) holder;

                // load_status picks the footer text and whether the progress bar shows. Only
                // LOADING_MODE shows it.
                switch (load_status) {

                    case LOADING_MODE:
                        //正在加载
                        mFooterHolder.mFooterTv.setText("正在加载");
                        mFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mFooterHolder.mProgressBar, View.VISIBLE);
                        break;

                    case LOADED_ALL_MODE:
                        //加载完成
                        mFooterHolder.mFooterTv.setText("没有更多了");

                        mFooterHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mFooterHolder.mProgressBar, View.GONE);

                        break;

                    case PULLUP_LOAD_MODE:
                        //上拉查看更多
                        mFooterHolder.mFooterTv.setText("上拉查看更多");

                        mFooterHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mFooterHolder.mProgressBar, View.GONE);

                        break;

                }

                break;

            default:

                break;

        }

    }

    @Override
    public int getItemCount() {

        // The footer is counted only when there is at least one row. Null or empty data gives 0,
        // or 1 when a header is set, so only the header shows.
        if (mDatas != null && mDatas.size() > 0) {

            if (mHeaderView == null) {

                return mDatas.size() + 1;

            } else {

                return mDatas.size() + 2;

            }

        } else {

            return mHeaderView == null ? 0 : 1;

        }

    }

    /**
     * Footer row holding the status text and progress bar from footer_multi_item_loadmore.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;

        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {

            super(itemView);

            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);

        }

    }

    /**
     * Used for both data rows and the header. For the header every view field stays null, and the
     * default branch of binding never touches them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHead, img;
        private TextView name, time, type, content;

        private GridView diaryImgGv3;

        public ItemViewHolder(View itemView) {

            super(itemView);

            if (itemView == mHeaderView) {

                return;

            }

            mHead = itemView.findViewById(R.id.iv_avatar_join_review);
            name = itemView.findViewById(R.id.tv_name_join_review);
            type = itemView.findViewById(R.id.tv_type_join_review);
            time = itemView.findViewById(R.id.tv_date_join_review);
            content = itemView.findViewById(R.id.tv_content_join_review);
            img = itemView.findViewById(R.id.iv_thumb_join_review);
            diaryImgGv3 = itemView.findViewById(R.id.gv_join_review_img3);

            // The grid always lays out thumbnails in three columns.
            diaryImgGv3.setNumColumns(3);

        }

    }

    /**
     * Replaces the list reference and the footer state together, then redraws everything. status
     * should be one of the mode constants.
     */
    public void refreshData(List<JionReviewBean.DataBean.DetailsBean> datas, int status) {

        mDatas = datas;
        load_status = status;
        notifyDataSetChanged();

    }

    public void changeLoadStatus(int status) {

        load_status = status;
        // With more than one item the last position is always the footer, so only it is refreshed.
        // At count 1 the only item is the header, and at 0 there is nothing, so a full refresh is
        // used instead.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }

    }

}
