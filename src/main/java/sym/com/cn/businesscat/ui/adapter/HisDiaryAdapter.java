/*
 * Turns a list of diary entries into RecyclerView rows, with an optional header view at the top
 * and a load-more footer at the bottom whenever there is at least one entry. getItemViewType picks
 * one of three entry layouts by image count, and each holder fixes its grid's column count to
 * match. A bind with an empty payload list fills every field and wires the click listeners; a bind
 * with a payload refreshes only the like count, the like icon and the footer, which is how
 * changeLoadStatus updates the footer. The header, when set, shifts every entry down one position,
 * so each bind path subtracts one before reading mDatas. Clicks go out through OnItemClickCallBack
 * with that shifted-back data index.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HisDiaryListBean;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;

/**
 * @Description: 招商日记里边的
 */
public class HisDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder and bind.
     * ITEM1, ITEM2 and ITEM3 pick the layouts whose holders set their image grid to one, two and
     * three columns.
     */
    private static final int TYPE_ITEM1 = 1;
    private static final int TYPE_ITEM2 = 2;
    private static final int TYPE_ITEM3 = 3;
    private static final int TYPE_FOOTER = 4;
    private static final int TYPE_HEADER = 6;

    /**
     * Used to build the inflater, to load the like drawables and display density, and to start the
     * picture gallery.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The caller's list itself is stored, not a copy. getItemCount and every bind read it live, so
     * a caller that changes the list must notify the adapter before the next layout pass. A null
     * list gives zero rows.
     */
    private List<HisDiaryListBean.DataBean.BodyBean> mDatas; // 数据集合

    /**
     * When non-null, occupies position 0 and pushes every entry one position down, so the bind
     * paths turn adapter position i into data index i - 1.
     */
    private View mHeaderView;    // 头部

    /**
     * Receives the clicked view and the data index for comment, block, share and like clicks. The
     * listeners read this field at click time, so a callback set after binding still applies to
     * rows already on screen.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    /**点击事件*/
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        // Replaces any earlier callback; a null disables all forwarded clicks, because every
        // listener checks for null first.
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * 设置头布局
     */
    public void setHeaderView(View headerView) {
        // After this, position 0 belongs to the header and each entry moves down one, so the full
        // refresh that follows rebinds every row with the new offset.
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * Implementations tell the click sources apart by the view passed in; the position is the
     * index into the data list, with the header already excluded.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    private Activity mActivity;

    /**
     * The inflater is created once from the given context and reused by every onCreateViewHolder
     * call.
     */
    public HisDiaryAdapter(Activity activity,Context context, List<HisDiaryListBean.DataBean.BodyBean> datas) {
        this.mActivity=activity;
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Left empty on purpose: all binding happens in the payload overload below, and its super call
     * lands here and does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /*根据条目位置返回对应的itemType值 */
    @Override
    public int getItemViewType(int position) {

        // The last adapter position is the footer. With data present the count is entries + 1, or
        // entries + 2 with a header; for example 4 entries and a header give 6 positions, and
        // position 5 is the footer.
        boolean last = position + 1 == getItemCount();    // 最后一个
        // The header test runs before the footer test. With a header and no entries the count is
        // 1, so position 0 is both first and last, and it has to come out as the header.
        if (mHeaderView != null && position == 0) {             // 头布局
            return TYPE_HEADER;
        } else if (last) {            // 最后的脚布局
            return TYPE_FOOTER;

        } else {                         //根据 position ，返回其他布局
            // Subtract one to skip the header, if there is one. Image counts map as follows: 0 to
            // one column, 2 or 4 to two, and 3, 5 or 6 to three. Any other count, such as 1 or 7,
            // falls out of the chain to the one-column fallback below. getImg() is read without a
            // null check, so a row reaching here needs a non-null image list.
            int imgNum=mDatas.get(mHeaderView != null ? position-1 : position).getImg().size();
            if (imgNum==0){
                return TYPE_ITEM1; //一列
            }else if (imgNum==3||imgNum==5||imgNum==6){
                return  TYPE_ITEM3; //三列
            }else if (imgNum==2||imgNum==4){
                return  TYPE_ITEM2;//两列
            }


        }
        return TYPE_ITEM1; //一列
    }

    /**
     * Builds a holder for the type from getItemViewType. The three entry types inflate their own
     * layouts, the header wraps mHeaderView directly, and any unknown type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;   //返回不同布局
        switch (viewType) {
            case TYPE_ITEM1:
                View view1 = mInflater.inflate(R.layout.item_his_diary_1, parent, false);
                holder = new ItemViewHolder1(view1);
                break;
            case TYPE_ITEM2:
                View view2 = mInflater.inflate(R.layout.item_his_diary_2, parent, false);
                holder = new ItemViewHolder2(view2);
                break;
            case TYPE_ITEM3:
                View view3 = mInflater.inflate(R.layout.item_his_diary_3, parent, false);
                holder = new ItemViewHolder3(view3);
                break;

            // ItemViewHolder1 is reused for the header. Its constructor sees that the view is
            // mHeaderView and skips every lookup, so its fields stay null; neither bind path has a
            // TYPE_HEADER case, so they are never read.
            case TYPE_HEADER:
                holder = new ItemViewHolder1(mHeaderView);
                break;

            case TYPE_FOOTER:
                // The footer layout holds the status text and a progress bar, which bind switches
                // according to load_status.
                View view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                holder = new FooterViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * 封装通用数据绑定方法
     */
    private void bind(int viewType, int position, RecyclerView.ViewHolder holder) {
        // Shared by both bind paths. position is already a data index, with the header offset
        // removed. Entry rows get only the like count and the like icon; the footer gets text and
        // progress-bar visibility from load_status. The header type matches no case and is left
        // alone.
        switch (viewType) {
            case TYPE_ITEM1:
                ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                HisDiaryListBean.DataBean.BodyBean mData1 = mDatas.get(position);

                 // A null entry is skipped, so the recycled holder keeps whatever it last showed.
                 if (mData1 != null) {

                     String like_num = mData1.getLike_num();
                    // A null or empty count leaves the text view unchanged rather than clearing
                    // it, so a recycled row keeps its previous number.
                    if (like_num != null && !like_num.isEmpty()) {
                        itemViewHolder1.mDiaryLikeNum.setText(like_num);
                    }

                    // Only is_like == 1 picks the selected icon; 0 and every other value get the
                    // unselected one.
                    if (mData1.getIs_like() ==1) {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                        // setCompoundDrawables uses the drawable's bounds as they are, so they
                        // must be set first or the icon has no size. 15 dp becomes 30 px at
                        // density 2.0.
                        drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemViewHolder1.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                        drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemViewHolder1.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                    }
                }
                break;
            // Same like refresh as the one-column case, cast to the two-column holder.
            case TYPE_ITEM2:
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                HisDiaryListBean.DataBean.BodyBean mData2 = mDatas.get(position);
                if (mData2 != null) {

                    String like_num = mData2.getLike_num();
                    if (like_num != null && !like_num.isEmpty()) {
                        itemViewHolder2.mDiaryLikeNum.setText(like_num);
                    }

                    if (mData2.getIs_like() ==1) {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                        drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemViewHolder2.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                        drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemViewHolder2.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                    }
                }
                break;
            // Same like refresh again, cast to the three-column holder.
            case TYPE_ITEM3:
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                HisDiaryListBean.DataBean.BodyBean mData3 = mDatas.get(position);
                if (mData3 != null) {

                    String like_num = mData3.getLike_num();
                    if (like_num != null && !like_num.isEmpty()) {
                        itemViewHolder3.mDiaryLikeNum.setText(like_num);
                    }

                    if (mData3.getIs_like() ==1) {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                        drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemViewHolder3.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                        drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                        itemViewHolder3.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Values outside 0 to 2 fall to default and leave the footer as it was.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        // Reports the visibility change to the GrowingIO agent, since it goes
                        // through setVisibility directly rather than through a tracked path.
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 封装数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i, List<Object> payloads) {
        // The library's three-argument version only forwards to the empty two-argument override,
        // so this call has no effect on the holder.
        super.onBindViewHolder(holder, i, payloads);

        // The type is recomputed from the position rather than read from the holder; both agree as
        // long as the list hasn't changed without a notify.
        int viewType = getItemViewType(i);

        // Final so the click listeners below can capture it. With a header, position 3 maps to
        // entry 2. The header row gives -1, and the footer gives mDatas.size() whether or not a
        // header is present; neither is used to read mDatas, because their types skip the entry
        // cases.
        final int currentDataIndex;
        if (mHeaderView != null) {   //有头部
            currentDataIndex = i - 1;
        } else {
            currentDataIndex = i;
        }

        // An empty payload list means a full bind: bind runs first, then the switch below sets
        // every field. The like count and icon get set twice, so a later change to bind also has
        // to be matched here.
        if (payloads.isEmpty()) {
            bind(viewType, currentDataIndex, holder);

            switch (viewType) {
                case TYPE_ITEM1:
                    final ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                    // The same entry bind just read; it is fetched again for the full field set.
                    HisDiaryListBean.DataBean.BodyBean mData1 = mDatas.get(currentDataIndex);
                    if (mData1 != null) {

                        //1加盟后，0加盟前
                        String around = mData1.getAround();
                        // "1" and "0" select the two prefixes; any other non-empty value leaves
                        // the label as the recycled view had it.
                        if (around != null && !around.isEmpty()) {
                            if ("1".equals(around)) {
                                itemViewHolder1.around.setText("加盟后第");
                            } else if ("0".equals(around)) {
                                itemViewHolder1.around.setText("加盟前");
                            }
                        }

                        //发表时间
                        String publish_time = mData1.getPublish_time();
                        if (publish_time != null && !publish_time.isEmpty()) {
                            itemViewHolder1.mDiaryTime.setText(publish_time);
                        }

                        //第几篇日记
                        int diary_sortnum = mData1.getDiary_sortnum();
                        // A sort number of 0 is treated as absent, and the previous text stays.
                        if (diary_sortnum != 0) {
                            itemViewHolder1.mDiaryNumber.setText("第" + diary_sortnum + "篇日记");
                        }

                        //品牌名字
                        String brand_name = mData1.getBrand_name();
                        if (brand_name != null && !brand_name.isEmpty()) {
                            // Only names up to 7 characters are shown; for example a 7-character
                            // name appears, while an 8-character name blanks the field.
                            if (brand_name.length() < 8) {
                                itemViewHolder1.mDiaryBrandName.setText(brand_name);
                            } else {
                                itemViewHolder1.mDiaryBrandName.setText("");
                            }
                        }

                        //日期第几天
                        int datenum = mData1.getDatenum();
                        // Written unconditionally, so a day count of 0 shows "0".
                        itemViewHolder1.mDiaryNum.setText(datenum+"");

                        // 日志类型	 1选址	2装修	3培训	4运营	6探店	7签约	8注册
                        String label = mData1.getLabel();
                        // A code outside the cases listed, such as "5", leaves the type text
                        // unchanged.
                        if (label != null) {
                            switch (label) {
                                case "1":
                                    itemViewHolder1.mDiaryType.setText("选址");
                                    break;
                                case "2":
                                    itemViewHolder1.mDiaryType.setText("装修");
                                    break;
                                case "3":
                                    itemViewHolder1.mDiaryType.setText("培训");
                                    break;
                                case "4":
                                    itemViewHolder1.mDiaryType.setText("运营");
                                    break;
                                case "6":
                                    itemViewHolder1.mDiaryType.setText("探店");
                                    break;
                                case "7":
                                    itemViewHolder1.mDiaryType.setText("签约");
                                    break;
                                case "8":
                                    itemViewHolder1.mDiaryType.setText("注册");
                                    break;
                            }
                        }

                        //内容
                        String content = mData1.getContent();
                        if (content != null && !content.isEmpty()) {
                            // The server text is URL-decoded through EncodeTool before display;
                            // null or empty content skips decoding and keeps the old text.
                            String content1 = EncodeTool.urlDecode(content);
                            itemViewHolder1.mDiaryContent.setText(content1);
                        }
                        List<String> imgUrls= mData1.getImg();
                        // The grid adapter gets the image list and its size. When the list is null
                        // no adapter is set, and the grid keeps the one from the holder's previous
                        // entry.
                        if (imgUrls!=null){
                            //一行几张图
                            int number = imgUrls.size();
                            HisDiaryGirdViewAdapter hisDiaryAdapter= new HisDiaryGirdViewAdapter(mContext, imgUrls, number);
                            itemViewHolder1.mGvImag.setAdapter(hisDiaryAdapter);

                        }
                        // Set even when imgUrls is null. A tap opens PictureGalleryAct with the
                        // tapped cell index under "position" and the entry's whole list under
                        // "imgUrls", so the gallery can start at the tapped image.
                        itemViewHolder1.mGvImag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                VdsAgent.onItemClick(this, parent, view, position, id);
                                Intent intent=new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position",position);
                                intent.putStringArrayListExtra("imgUrls",(ArrayList<String>)imgUrls);
                                mContext.startActivity(intent);
                            }
                        });
                        //查看多少人
                        int browse_num = mData1.getBrowse_num();
                        // Written unconditionally; 0 shows "0人看过".
                        itemViewHolder1.mDiaryLookNum.setText(browse_num + "人看过");

                        // Repeats what bind already did for the like count.
                        String like_num = mData1.getLike_num();
                        if (like_num != null && !like_num.isEmpty()) {
                            itemViewHolder1.mDiaryLikeNum.setText(like_num);
                        }

                        String comment_num = mData1.getComment_num();
                        if (comment_num != null && !comment_num.isEmpty()) {
                            itemViewHolder1.mDiaryCommentNum.setText(comment_num);
                        }

                        // Comment and block clicks have no fast-click filter; both report the same
                        // data index, so the callback has to check the view to know which one
                        // fired.
                        itemViewHolder1.mDiaryCommentNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }
                            }
                        });

                        itemViewHolder1.mDiary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }
                            }
                        });

                        //is_like   1是已点赞
                        if (mData1.getIs_like() ==1) {
                            // Repeats the icon choice bind already made, so a full bind sets the
                            // icon twice.
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                            drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                            itemViewHolder1.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                        } else {
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                            drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                            itemViewHolder1.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                        }

                        // Share and like clicks are dropped whenever
                        // ButtonUtils.isFastDoubleClick() returns true; otherwise they go to the
                        // callback like the others.
                        itemViewHolder1.mShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                    }
                                }

                            }
                        });
                        itemViewHolder1.mDiaryLikeNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                    }
                                }
                            }
                        });

                    }
                    break;
                // The two-column branch repeats the one-column field logic line for line,
                // differing only in the holder type; a change to one branch has to be copied to
                // the other two.
                case TYPE_ITEM2:
                    final ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                    HisDiaryListBean.DataBean.BodyBean mData2 = mDatas.get(currentDataIndex);
                    if (mData2 != null) {

                        String around = mData2.getAround();
                        if (around != null && !around.isEmpty()) {
                            if ("1".equals(around)) {
                                itemViewHolder2.around.setText("加盟后第");
                            } else if ("0".equals(around)) {
                                itemViewHolder2.around.setText("加盟前");
                            }
                        }

                        String publish_time = mData2.getPublish_time();
                        if (publish_time != null && !publish_time.isEmpty()) {
                            itemViewHolder2.mDiaryTime.setText(publish_time);
                        }

                        int diary_sortnum = mData2.getDiary_sortnum();
                        if (diary_sortnum != 0) {
                            itemViewHolder2.mDiaryNumber.setText("第" + diary_sortnum + "篇日记");
                        }

                        String brand_name = mData2.getBrand_name();
                        if (brand_name != null && !brand_name.isEmpty()) {
                            if (brand_name.length() < 8) {
                                itemViewHolder2.mDiaryBrandName.setText(brand_name);
                            } else {
                                itemViewHolder2.mDiaryBrandName.setText("");
                            }
                        }

                        //日期第几天
                        int datenum = mData2.getDatenum();
                        itemViewHolder2.mDiaryNum.setText(datenum+"");

                        String label = mData2.getLabel();
                        if (label != null) {
                            switch (label) {
                                case "1":
                                    itemViewHolder2.mDiaryType.setText("选址");
                                    break;
                                case "2":
                                    itemViewHolder2.mDiaryType.setText("装修");
                                    break;
                                case "3":
                                    itemViewHolder2.mDiaryType.setText("培训");
                                    break;
                                case "4":
                                    itemViewHolder2.mDiaryType.setText("运营");
                                    break;
                                case "6":
                                    itemViewHolder2.mDiaryType.setText("探店");
                                    break;
                                case "7":
                                    itemViewHolder2.mDiaryType.setText("签约");
                                    break;
                                case "8":
                                    itemViewHolder2.mDiaryType.setText("注册");
                                    break;
                            }
                        }

                        String content = mData2.getContent();
                        if (content != null && !content.isEmpty()) {
                            String content1 = EncodeTool.urlDecode(content);
                            itemViewHolder2.mDiaryContent.setText(content1);
                        }

                        List<String> imgUrls=mData2.getImg();
                        if (imgUrls!=null){
                            //一行几张图
                            int number = imgUrls.size();
                            HisDiaryGirdViewAdapter hisDiaryAdapter= new HisDiaryGirdViewAdapter(mContext, imgUrls, number);
                            itemViewHolder2.mGvImag.setAdapter(hisDiaryAdapter);
                        }
                        itemViewHolder2.mGvImag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                VdsAgent.onItemClick(this, parent, view, position, id);
                                Intent intent=new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position",position);
                                intent.putStringArrayListExtra("imgUrls",(ArrayList<String>)imgUrls);
                                mContext.startActivity(intent);
                            }
                        });
                        //查看多少人
                        int browse_num = mData2.getBrowse_num();
                        itemViewHolder2.mDiaryLookNum.setText(browse_num + "人看过");

                        //点赞数
                        String like_num = mData2.getLike_num();
                        if (like_num != null && !like_num.isEmpty()) {
                            itemViewHolder2.mDiaryLikeNum.setText(like_num);
                        }


                        String comment_num = mData2.getComment_num();
                        if (comment_num != null && !comment_num.isEmpty()) {
                            itemViewHolder2.mDiaryCommentNum.setText(comment_num);
                        }

                        itemViewHolder2.mDiaryCommentNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }
                            }
                        });
                        itemViewHolder2.mDiary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }
                            }
                        });
                        itemViewHolder2.mShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The && short-circuits, so the fast-click check still runs first,
                                // as in the nested form of the one-column branch.
                                if (!ButtonUtils.isFastDoubleClick() && mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }
                            }
                        });
                        itemViewHolder2.mDiaryLikeNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                    if (!ButtonUtils.isFastDoubleClick() && mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                    }

                            }
                        });

                        //点赞
                        //is_like	是否点赞	1是 0否
                        if (mData2.getIs_like() ==1) {
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                            drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                            itemViewHolder2.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                        } else {
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                            drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                            itemViewHolder2.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                    break;
                // The three-column branch, identical again apart from the holder cast.
                case TYPE_ITEM3:
                    final ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                    HisDiaryListBean.DataBean.BodyBean mData3 = mDatas.get(currentDataIndex);
                    if (mData3 != null) {


                        String around = mData3.getAround();
                        if (around != null && !around.isEmpty()) {
                            if ("1".equals(around)) {
                                itemViewHolder3.around.setText("加盟后第");
                            } else if ("0".equals(around)) {
                                itemViewHolder3.around.setText("加盟前");
                            }
                        }

                        String publish_time = mData3.getPublish_time();
                        if (publish_time != null && !publish_time.isEmpty()) {
                            itemViewHolder3.mDiaryTime.setText(publish_time);
                        }

                        int diary_sortnum = mData3.getDiary_sortnum();
                        if (diary_sortnum != 0) {
                            itemViewHolder3.mDiaryNumber.setText("第" + diary_sortnum + "篇日记");
                        }

                        String brand_name = mData3.getBrand_name();
                        if (brand_name != null && !brand_name.isEmpty()) {
                            if (brand_name.length() < 8) {
                                itemViewHolder3.mDiaryBrandName.setText(brand_name);
                            } else {
                                itemViewHolder3.mDiaryBrandName.setText("");
                            }
                        }

                        //日期第几天
                        int datenum = mData3.getDatenum();
                        itemViewHolder3.mDiaryNum.setText(datenum+"");

                        String label = mData3.getLabel();
                        if (label != null) {
                            switch (label) {
                                case "1":
                                    itemViewHolder3.mDiaryType.setText("选址");
                                    break;
                                case "2":
                                    itemViewHolder3.mDiaryType.setText("装修");
                                    break;
                                case "3":
                                    itemViewHolder3.mDiaryType.setText("培训");
                                    break;
                                case "4":
                                    itemViewHolder3.mDiaryType.setText("运营");
                                    break;
                                case "6":
                                    itemViewHolder3.mDiaryType.setText("探店");
                                    break;
                                case "7":
                                    itemViewHolder3.mDiaryType.setText("签约");
                                    break;
                                case "8":
                                    itemViewHolder3.mDiaryType.setText("注册");
                                    break;
                            }
                        }

                        String content = mData3.getContent();
                        if (content != null && !content.isEmpty()) {
                            String content1 = EncodeTool.urlDecode(content);
                            itemViewHolder3.mDiaryContent.setText(content1);
                        }

                        List<String> imgUrls=mData3.getImg();
                        if (imgUrls!=null){
                            //一行几张图
                            int number = imgUrls.size();
                            HisDiaryGirdViewAdapter hisDiaryAdapter= new HisDiaryGirdViewAdapter(mContext, imgUrls, number);
                            itemViewHolder3.mGvImag.setAdapter(hisDiaryAdapter);
                        }
                        itemViewHolder3.mGvImag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                VdsAgent.onItemClick(this, parent, view, position, id);
                                Intent intent=new Intent(mContext, PictureGalleryAct.class);
                                intent.putExtra("position",position);
                                intent.putStringArrayListExtra("imgUrls",(ArrayList<String>)imgUrls);
                                mContext.startActivity(intent);
                            }
                        });
                        //查看多少人
                        int browse_num = mData3.getBrowse_num();
                        itemViewHolder3.mDiaryLookNum.setText(browse_num + "人看过");

                        //点赞数
                        String like_num = mData3.getLike_num();
                        if (like_num != null && !like_num.isEmpty()) {
                            itemViewHolder3.mDiaryLikeNum.setText(like_num);
                        }


                        String comment_num = mData3.getComment_num();
                        if (comment_num != null && !comment_num.isEmpty()) {
                            itemViewHolder3.mDiaryCommentNum.setText(comment_num);
                        }

                        itemViewHolder3.mDiaryCommentNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }
                            }
                        });
                        itemViewHolder3.mDiary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);

                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }

                            }
                        });
                        itemViewHolder3.mShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);

                                if (!ButtonUtils.isFastDoubleClick() && mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                }

                            }
                        });
                        itemViewHolder3.mDiaryLikeNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                    if (!ButtonUtils.isFastDoubleClick() && mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(v, currentDataIndex);
                                    }
                            }
                        });

                        //点赞
                        //is_like	是否点赞	1是 0否
                        if (mData3.getIs_like() ==1) {
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                            drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                            itemViewHolder3.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                        } else {
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                            drawableLeft.setBounds(0, 0, dp2px(15), dp2px(15));
                            itemViewHolder3.mDiaryLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                    break;
                // The same footer update bind just performed; a full bind of the footer runs it
                // twice.
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    switch (load_status) {
                        case PULLUP_LOAD_MODE:
                            footerViewHolder.mFooterTv.setText("上拉查看更多");
                            footerViewHolder.mProgressBar.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                            break;
                        case LOADING_MODE:
                            footerViewHolder.mFooterTv.setText("正在加载");
                            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                            break;
                        case LOADED_ALL_MODE:
                            footerViewHolder.mFooterTv.setText("没有更多了");
                            footerViewHolder.mProgressBar.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } else {           // 带payload时只做局部刷新
            // Payload binds, such as the one changeLoadStatus requests, run only bind, so text,
            // images and listeners from the last full bind stay in place.
            bind(viewType, currentDataIndex, holder);
        }
    }

    /**
     * @param spValue dp值
     * @return 返回px值
     */
    protected int dp2px(float spValue) {
        // Converts using the display density and rounds to nearest by adding 0.5 before
        // truncating: 15 at density 1.5 gives 22.5 + 0.5 = 23, and at density 3.0 gives 45.5,
        // which truncates to 45.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (spValue * scale + 0.5f);
    }


    /**
     * View持有者
     */
    class ItemViewHolder3 extends RecyclerView.ViewHolder {

        private LinearLayout mBlock; //整个item背景切换

        private TextView around; //加盟前或加盟后

        private TextView mDiaryTime;      // 时间

        private TextView mDiaryNumber;   //第几篇日记

        private TextView mDiaryBrandName; //日记品牌

        private TextView mDiaryNum;      //第几天

        private TextView mDiaryType;      //日记类型


        private TextView mDiaryContent;

        private TextView expand;  //展开

        private TextView mDiaryContentAll;

        private TextView collapse;   //收缩


        private TextView mDiaryLookNum;  //有多少人看过

        private TextView mDiaryCommentNum;  // 评论数量

        private TextView mDiaryLikeNum;     // 点赞数量


        private GridView mGvImag; //图片

        private RelativeLayout mDiary;

        private TextView mShare; //分享

        /**
         * Holder for entries with 3, 5 or 6 images. It looks up the same view ids as the other two
         * entry holders, so the three layouts have to share those ids.
         */
        public ItemViewHolder3(View view) {
            super(view);

            mDiary = (RelativeLayout) view.findViewById(R.id.rl_his_diary_diray_block);
            mDiaryTime = (TextView) view.findViewById(R.id.tv_his_diary_item_time);
            mDiaryNumber = (TextView) view.findViewById(R.id.tv_his_diary_diary_number);
            mDiaryBrandName = (TextView) view.findViewById(R.id.tv_his_diary_brand_name);
            mDiaryNum = (TextView) view.findViewById(R.id.tv_his_diary_day_num);
            mDiaryType = (TextView) view.findViewById(R.id.tv_his_diary_diary_type);

            mDiaryContent = (TextView) view.findViewById(R.id.tv_his_diary_diary_content);
            expand=(TextView) view.findViewById(R.id.tv_his_diary_diary_expand);
            mDiaryContentAll= (TextView) view.findViewById(R.id.tv_his_diary_diary_content_all);
            collapse= (TextView) view.findViewById(R.id.tv_his_diary_diary_collapse_all);

            mDiaryLookNum = (TextView) view.findViewById(R.id.tv_his_diary_person_look_num);
            mDiaryCommentNum = (TextView) view.findViewById(R.id.tv_his_diary_comment);
            mDiaryLikeNum = (TextView) view.findViewById(R.id.tv_his_diary_like);

            mGvImag= (GridView) view.findViewById(R.id.gv_his_diary_diary_img);  //图片
            // Three columns lays 3 images out in one row, and 5 or 6 in two rows.
            mGvImag.setNumColumns(3);

            mShare=(TextView) view.findViewById(R.id.tv_his_diary_share); //分享

            around=(TextView) view.findViewById(R.id.jia_meng_di);
        }
    }

    /**
     * Holder for entries with 2 or 4 images, otherwise identical to the three-column holder.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {

        private LinearLayout mBlock; //整个item背景切换

        private TextView around; //加盟前或加盟后

        private TextView mDiaryTime;      // 时间

        private TextView mDiaryNumber;   //第几篇日记

        private TextView mDiaryBrandName; //日记品牌

        private TextView mDiaryNum;      //第几天

        private TextView mDiaryType;      //日记类型


        private TextView mDiaryContent;

        private TextView expand;  //展开

        private TextView mDiaryContentAll;

        private TextView collapse;   //收缩


        private TextView mDiaryLookNum;  //有多少人看过

        private TextView mDiaryCommentNum;  // 评论数量

        private TextView mDiaryLikeNum;     // 点赞数量


        private GridView mGvImag; //图片

        private RelativeLayout mDiary;

        private TextView mShare; //分享

        public ItemViewHolder2(View view) {
            super(view);

            mDiary = (RelativeLayout) view.findViewById(R.id.rl_his_diary_diray_block);
            mDiaryTime = (TextView) view.findViewById(R.id.tv_his_diary_item_time);
            mDiaryNumber = (TextView) view.findViewById(R.id.tv_his_diary_diary_number);
            mDiaryBrandName = (TextView) view.findViewById(R.id.tv_his_diary_brand_name);
            mDiaryNum = (TextView) view.findViewById(R.id.tv_his_diary_day_num);
            mDiaryType = (TextView) view.findViewById(R.id.tv_his_diary_diary_type);

            mDiaryContent = (TextView) view.findViewById(R.id.tv_his_diary_diary_content);
            expand=(TextView) view.findViewById(R.id.tv_his_diary_diary_expand);
            mDiaryContentAll= (TextView) view.findViewById(R.id.tv_his_diary_diary_content_all);
            collapse= (TextView) view.findViewById(R.id.tv_his_diary_diary_collapse_all);

            mDiaryLookNum = (TextView) view.findViewById(R.id.tv_his_diary_person_look_num);
            mDiaryCommentNum = (TextView) view.findViewById(R.id.tv_his_diary_comment);
            mDiaryLikeNum = (TextView) view.findViewById(R.id.tv_his_diary_like);

            mGvImag= (GridView) view.findViewById(R.id.gv_his_diary_diary_img);  //图片
            // Two columns gives one row for 2 images and a 2 by 2 block for 4.
            mGvImag.setNumColumns(2);

            mShare=(TextView) view.findViewById(R.id.tv_his_diary_share); //分享

            around=(TextView) view.findViewById(R.id.jia_meng_di);

        }
    }

    /**
     * Holder for entries with no images, or with a count the other types don't take, such as 1 or
     * 7; it also wraps the header view.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {

        private LinearLayout mBlock; //整个item背景切换

        private TextView around; //加盟前或加盟后

        private TextView mDiaryTime;      // 时间

        private TextView mDiaryNumber;   //第几篇日记

        private TextView mDiaryBrandName; //日记品牌

        private TextView mDiaryNum;      //第几天

        private TextView mDiaryType;      //日记类型


        private TextView mDiaryContent;

        private TextView expand;  //展开

        private TextView mDiaryContentAll;

        private TextView collapse;   //收缩


        private TextView mDiaryLookNum;  //有多少人看过

        private TextView mDiaryCommentNum;  // 评论数量

        private TextView mDiaryLikeNum;     // 点赞数量


        private GridView mGvImag; //图片

        private RelativeLayout mDiary;

        private TextView mShare; //分享

        public ItemViewHolder1(View view) {
            super(view);
            // Compared by reference against the current header; a match returns before any lookup,
            // because the header layout need not contain these ids and the header is never bound.
            if (view == mHeaderView) {    // 头部返回
                return;
            }
            mDiary = (RelativeLayout) view.findViewById(R.id.rl_his_diary_diray_block);
            mDiaryTime = (TextView) view.findViewById(R.id.tv_his_diary_item_time);
            mDiaryNumber = (TextView) view.findViewById(R.id.tv_his_diary_diary_number);
            mDiaryBrandName = (TextView) view.findViewById(R.id.tv_his_diary_brand_name);
            mDiaryNum = (TextView) view.findViewById(R.id.tv_his_diary_day_num);
            mDiaryType = (TextView) view.findViewById(R.id.tv_his_diary_diary_type);

            mDiaryContent = (TextView) view.findViewById(R.id.tv_his_diary_diary_content);
            expand=(TextView) view.findViewById(R.id.tv_his_diary_diary_expand);
            mDiaryContentAll= (TextView) view.findViewById(R.id.tv_his_diary_diary_content_all);
            collapse= (TextView) view.findViewById(R.id.tv_his_diary_diary_collapse_all);

            mDiaryLookNum = (TextView) view.findViewById(R.id.tv_his_diary_person_look_num);
            mDiaryCommentNum = (TextView) view.findViewById(R.id.tv_his_diary_comment);
            mDiaryLikeNum = (TextView) view.findViewById(R.id.tv_his_diary_like);

            mGvImag= (GridView) view.findViewById(R.id.gv_his_diary_diary_img);  //图片
            // One column stacks images vertically, one per row, so a 7-image entry shows seven
            // rows.
            mGvImag.setNumColumns(1);

            mShare=(TextView) view.findViewById(R.id.tv_his_diary_share); //分享
            around=(TextView) view.findViewById(R.id.jia_meng_di);
        }
    }

    /**
     * Holds the footer's status text and progress bar, which both bind paths switch on
     * load_status.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);

            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);

        }
    }


    //**************上下拉加载更多******begin***********//
    /**
     * 上拉加载更多
     */
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MODE = 1;
    /**
     * 加载完全部
     */
    private static final int LOADED_ALL_MODE = 2;

    // 上拉加载更多
    private int load_status = 0;


    /**
     * 加载更多
     */
    public void changeLoadStatus(int status) {
        // The status has to be 0, 1 or 2, matching the private mode constants. With entries
        // present the count exceeds 1 and the last position is the footer; for example 10 entries
        // and no header give 11 rows, so position 10 is refreshed. The non-empty payload routes
        // the bind through the partial path.
        this.load_status = status;
        // A count of 0 or 1 means there are no entries and so no footer row, so a full refresh is
        // used instead.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");     // 带参只刷新脚布局
        } else {
            notifyDataSetChanged();
        }
    }

    //**************上下拉加载更多******end***********//
    @Override
    public int getItemCount() {
        // The footer is counted only when entries exist. For example 5 entries with a header give
        // 7 rows: header at 0, entries at 1 to 5, footer at 6.
        if (mDatas != null) {
            if (mDatas.size() > 0) {       // 有数据时加上脚布局 + 1
                return mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 2;
            }
            // With no entries there is no footer; the header, if set, is the only row.
            return mHeaderView == null ? 0 : 1;  // 只有头部返回 1 ，如果都没有返回 0
        }
        // A null list shows nothing at all, not even the header.
        return 0;
    }
}
