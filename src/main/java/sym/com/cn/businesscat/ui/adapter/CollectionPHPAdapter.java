/*
 * Shows a list of collection folders, each with a title, up to three example thumbnails and a "+N"
 * badge, followed by one footer row that reports the paging state. The caller supplies the list,
 * appends pages with addMoreData, and moves the footer between its states with changeLoadStatus.
 * getItemCount and getItemViewType reserve the last position for the footer, and
 * onCreateViewHolder inflates the matching layout. The payload overload of onBindViewHolder does
 * all the binding: each data row is first cleared by resetCollectionEgData and then filled by
 * setDefaultCollectionEgData. Row clicks go to the registered OnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CollectionPHPBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CollectionPHPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * The caller's list is kept by reference, so addMoreData and getData act on that same list.
     * Its size decides where the footer sits.
     */
    private List<CollectionPHPBean.DataBean> mData;

    public CollectionPHPAdapter(Context context, List<CollectionPHPBean.DataBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    /**
     * Values for load_status, set through changeLoadStatus. They are private, so callers outside
     * pass the raw ints 0, 1 or 2.
     */
    private static final int PULLUP_LOAD_MORE = 0;
    private static final int LOADING_MORE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private int load_status = PULLUP_LOAD_MORE;

    /**
     * getItemViewType returns only TYPE_DATA or TYPE_FOOTER, so these are the only two cases
     * onCreateViewHolder has to handle.
     */
    public final int TYPE_FOOTER = 3; // 脚布局
    public static final int TYPE_DATA = 1; // 有数据的item类型
    /**
     * Optional. While it is null, row clicks are ignored.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    /**
     * viewType comes from getItemViewType. Each data row therefore gets item_collection_php, and
     * the final position gets the footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATA:
                View dataView = LayoutInflater.from(mContext).inflate(R.layout.
                        item_collection_php, parent, false);
                return new ViewHolder(dataView);
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.
                        footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(footerView);
            default:
                return null;
        }
    }

    /**
     * Binding happens in the payload overload below. RecyclerView calls that overload, and its
     * super call lands here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                 List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The type is recomputed from the position. With N beans, position N is the footer, so
        // mData.get is only reached for positions 0 to N-1.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_DATA:
                ViewHolder mHolder = (ViewHolder) holder;
                CollectionPHPBean.DataBean mBean = mData.get(position);
                if (mBean != null) {
                    //1、默认收藏夹显示
                    mHolder.tvCollectDefaultLabel.setVisibility(View.GONE);
                    // Each setVisibility in this adapter is paired with a VdsAgent call that
                    // reports the same change.
                    VdsAgent.onSetViewVisibility(mHolder.tvCollectDefaultLabel, View.GONE);
                    //2、隐私标签显示
                    mHolder.tvCollectPrivateLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mHolder.tvCollectPrivateLabel, View.GONE);
                    //3、设置显示收藏夹No1-n
                    mHolder.llPersnonalCenterCollectDefault.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The click is forwarded only when a callback is set and
                            // ButtonUtils.isFastDoubleClick returns false for this view id. The
                            // position passed is the one captured at this bind.
                            if (!ButtonUtils.isFastDoubleClick(v.getId()) && mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    });
                    MyTextViewUtils.setCommonText(mHolder.tvCollectCollectionDefaultTitle, mBean.getPlan_name(), "");
                    //4、设置缩略图
                    List<CollectionPHPBean.DataBean.ListBean> mEgList = mBean.getList();
                    // Holders are recycled, so all three slots are cleared before filling. Without
                    // this, a folder with one example would still show the second and third
                    // thumbnails of whatever folder this holder showed before.
                    resetCollectionEgData(mHolder);
                    if (mEgList != null && mEgList.size() > 0) {
                        setDefaultCollectionEgData(mHolder, mEgList);
                    }
                    //5、設置更多樣例數量
                    int listMoreCount = mBean.getList_count();
                    // The badge uses list_count, not the length of the example list. A list_count
                    // of 7 gives "+4"; a count of 3 or less hides the badge.
                    if (listMoreCount > 3) {
                        mHolder.tvCollectEgMore.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mHolder.tvCollectEgMore, View.VISIBLE);
                        mHolder.tvCollectEgMore.setText("+" + (listMoreCount - 3));
                    } else {
                        mHolder.tvCollectEgMore.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mHolder.tvCollectEgMore, View.GONE);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;

                // The footer text and spinner follow load_status, and the spinner shows only for
                // LOADING_MORE. Any other value leaves the footer as it was last bound.
                switch (load_status) {

                    case PULLUP_LOAD_MORE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MORE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;

                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 设置集合图片；1：一张，2：二张，3：三张
     */
    private void setDefaultCollectionEgData(ViewHolder myHolder, List<CollectionPHPBean.DataBean.ListBean> listBeanList) {
        // Fills slots in order from the first entries, URL-decoding each title through EncodeTool.
        // With two entries, slots 1 and 2 are set and slot 3 stays as resetCollectionEgData left
        // it.
        switch (listBeanList.size()) {
            case 0:
                break;
            case 1:
                MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle1, EncodeTool.urlDecode(listBeanList.get(0).getTitle()));
                //视频标示显示
                setVisibilityImageView(myHolder.llCollectEgVideo1, listBeanList.get(0).getResource_type());
                //设置图片
                setGlidAppImageView(myHolder.llCollectEgImg1, listBeanList.get(0).getSource_url());
                break;
            case 2:
                MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle1, EncodeTool.urlDecode(listBeanList.get(0).getTitle()));
                MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle2, EncodeTool.urlDecode(listBeanList.get(1).getTitle()));
                //视频标示显示
                setVisibilityImageView(myHolder.llCollectEgVideo1, listBeanList.get(0).getResource_type());
                setVisibilityImageView(myHolder.llCollectEgVideo2, listBeanList.get(1).getResource_type());
                //设置图片
                setGlidAppImageView(myHolder.llCollectEgImg1, listBeanList.get(0).getSource_url());
                setGlidAppImageView(myHolder.llCollectEgImg2, listBeanList.get(1).getSource_url());
                break;
            case 3:
                MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle1, EncodeTool.urlDecode(listBeanList.get(0).getTitle()));
                MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle2, EncodeTool.urlDecode(listBeanList.get(1).getTitle()));
                MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle3, EncodeTool.urlDecode(listBeanList.get(2).getTitle()));
                //视频标示显示
                setVisibilityImageView(myHolder.llCollectEgVideo1, listBeanList.get(0).getResource_type());
                setVisibilityImageView(myHolder.llCollectEgVideo2, listBeanList.get(1).getResource_type());
                setVisibilityImageView(myHolder.llCollectEgVideo3, listBeanList.get(2).getResource_type());
                //设置图片
                setGlidAppImageView(myHolder.llCollectEgImg1, listBeanList.get(0).getSource_url());
                setGlidAppImageView(myHolder.llCollectEgImg2, listBeanList.get(1).getSource_url());
                setGlidAppImageView(myHolder.llCollectEgImg3, listBeanList.get(2).getSource_url());
                break;
        }

    }

    /**
     * 清空三个缩略图位置
     */
    private void resetCollectionEgData(ViewHolder myHolder) {
        // Blanks all three titles and hides all three video marks by passing 0, which never
        // matches the video type.
        MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle1, "");
        MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle2, "");
        MyTextViewUtils.setVisibilityText(myHolder.tvLlCollectEgTitle3, "");
        setVisibilityImageView(myHolder.llCollectEgVideo1, 0);
        setVisibilityImageView(myHolder.llCollectEgVideo2, 0);
        setVisibilityImageView(myHolder.llCollectEgVideo3, 0);
        // clear cancels any Glide request still pending for the view, so a slow load started for
        // an earlier row cannot land here after reuse. setImageDrawable(null) then removes
        // whatever image is already shown.
        GlideApp.with(mContext).clear(myHolder.llCollectEgImg1);
        GlideApp.with(mContext).clear(myHolder.llCollectEgImg2);
        GlideApp.with(mContext).clear(myHolder.llCollectEgImg3);
        myHolder.llCollectEgImg1.setImageDrawable(null);
        myHolder.llCollectEgImg2.setImageDrawable(null);
        myHolder.llCollectEgImg3.setImageDrawable(null);
    }

    /**
     * 设置图片
     */
    private void setGlidAppImageView(ImageView myImageView, String source_url) {
        // Loads source_url into the view through GlideRoundTransform with an argument of 4. Any
        // exception is printed and dropped, so a failing load leaves the slot blank, as the reset
        // left it.
        try {
            GlideApp.with(mContext)
                    .load(source_url)
                    .transform(new GlideRoundTransform(mContext, 4))
                    .into(myImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置显示视频标示；资源类型为4时显示，否则隐藏
     */
    private void setVisibilityImageView(ImageView myImageView, int isVideo) {
        // Uses GONE, not INVISIBLE, so a hidden mark takes no space in the thumbnail layout.
        if (isVideo == 4) {
            myImageView.setVisibility(View.VISIBLE);
        } else {
            myImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 5 beans give 6 items. A null list gives 0, so not even
        // the footer is shown.
        return mData != null ? mData.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {

        int dataItemCount = getItemCount();

        // The footer is the last position. With a count of 6, position 5 is the footer and
        // positions 0 to 4 are data.
        boolean isFooterPosition = position + 1 == dataItemCount ? true : false;
        if (isFooterPosition) {
            return TYPE_FOOTER;
        }
        return TYPE_DATA;

    }

    public void addMoreData(List<CollectionPHPBean.DataBean> mDataBeans) {
        int preSize = mData.size();
        // New beans go after the existing ones and before the footer. With 10 beans and 5 added,
        // rows 10 to 14 are inserted and the footer moves from position 10 to 15.
        mData.addAll(mDataBeans);
        int curSize = mDataBeans.size();
        // Only the inserted range is announced, so existing rows are not rebound. This call must
        // come after addAll so that getItemCount already includes the new rows.
        notifyItemRangeInserted(preSize, curSize);
    }

    /**
     * Returns the live list the adapter reads from. Changes made through it need a matching notify
     * call before the next layout.
     */
    public List<CollectionPHPBean.DataBean> getData() {
        return mData;
    }

    //ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by CollectionPHPAdapter$ViewHolder_ViewBinding. Each field name and id must match
         * that class and the item_collection_php layout.
         */
        @BindView(R.id.tv_collect_collection_default_title)
        TextView tvCollectCollectionDefaultTitle;
        @BindView(R.id.tv_collect_default_label)
        TextView tvCollectDefaultLabel;
        @BindView(R.id.tv_collect_private_label)
        TextView tvCollectPrivateLabel;
        @BindView(R.id.ll_collect_eg_img_1)
        ImageView llCollectEgImg1;
        @BindView(R.id.ll_collect_eg_video_1)
        ImageView llCollectEgVideo1;
        @BindView(R.id.ll_collect_eg_1)
        RelativeLayout llCollectEg1;
        @BindView(R.id.tv_ll_collect_eg_title_1)
        TextView tvLlCollectEgTitle1;
        @BindView(R.id.ll_collect_eg_img_2)
        ImageView llCollectEgImg2;
        @BindView(R.id.ll_collect_eg_video_2)
        ImageView llCollectEgVideo2;
        @BindView(R.id.ll_collect_eg_2)
        RelativeLayout llCollectEg2;
        @BindView(R.id.tv_ll_collect_eg_title_2)
        TextView tvLlCollectEgTitle2;
        @BindView(R.id.ll_collect_eg_img_3)
        ImageView llCollectEgImg3;
        @BindView(R.id.ll_collect_eg_video_3)
        ImageView llCollectEgVideo3;
        @BindView(R.id.tv_collect_eg_more)
        TextView tvCollectEgMore;
        @BindView(R.id.ll_collect_eg_3)
        RelativeLayout llCollectEg3;
        @BindView(R.id.tv_ll_collect_eg_title_3)
        TextView tvLlCollectEgTitle3;
        @BindView(R.id.rl_persnonal_center_collect_default_eg)
        RelativeLayout rlPersnonalCenterCollectDefaultEg;
        @BindView(R.id.ll_persnonal_center_collect_default)
        LinearLayout llPersnonalCenterCollectDefault;//默认收藏夹布局

        ViewHolder(View view) {
            super(view);
            // Throws if any bound id is missing from view.
            ButterKnife.bind(this, view);
        }
    }

    //FooterViewHolder
    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once in the constructor, so each footer bind only sets text and
         * visibility.
         */
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);

            mFooterTv = (TextView) view.findViewById(R.
                    id.tv_footer_multi_item);

            mProgressBar = (ProgressBar) view.
                    findViewById(R.id.progressbar_footer_multi_item);

        }

    }

    /**
     * 主要是用来改变上拉加载更多的状态
     */
    public void changeLoadStatus(int status) {
        // status must be one of the three private load constants for the footer to change.
        this.load_status = status;
        // With data rows present, only the footer is refreshed: 5 beans give a count of 6 and
        // notifyItemChanged(5, ...). The payload value is never read by onBindViewHolder. When
        // only the footer exists (count 1) or the list is null (count 0), the whole adapter is
        // refreshed instead.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }
    }
}
