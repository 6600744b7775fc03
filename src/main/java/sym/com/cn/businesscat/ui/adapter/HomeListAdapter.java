/*
 * Feeds a RecyclerView home list with two kinds of rows, commodity cards and banner ads, chosen
 * for each item from its mod_type. RecyclerView asks getItemViewType for each position,
 * onCreateViewHolder inflates the matching layout and holder, and the three-argument
 * onBindViewHolder fills it: a full bind goes to setCommodityData or loads the ad image, while a
 * bind with payloads only redraws the collect label through setCollectStatus. The data list is
 * shared by reference with the caller, the collect label reports back through OnItemClickCallBack,
 * and taps on a commodity card or one of its tags open ProductDetailActivity through
 * jumpProductDetailsAct.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeListSkillBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OperationJumpHelper;
import sym.com.cn.businesscat.utils.ShapeUtils;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * mActivity is used only for ad jumps through OperationJumpHelper; mContext serves inflation,
     * Glide loads, resources and the detail-page intent.
     */
    private FragmentActivity mActivity;
    private Context mContext;
    private LayoutInflater mInflater;  //创建视图容器并设置参数
    /**
     * Held by reference, not copied: the constructor, setData and getData share this very list
     * with the caller, and every bind reads its item straight from it by position.
     */
    private List<HomeListSkillBean> mDatas;  //数据源
    /**
     * May be null, in which case taps on the collect label do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    /**
     * Receives the tapped collect label and the adapter position the row had when it was bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View convertView, int position);
    }

    public HomeListAdapter(FragmentActivity mActivity, Context mContext, List<HomeListSkillBean> datas) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must call one of the notify
     * methods afterwards for the rows to redraw.
     */
    public void setData(List<HomeListSkillBean> mDatas) {
        this.mDatas = mDatas;
    }

    public List<HomeListSkillBean> getData() {
        return mDatas;
    }

    //商品
    private final static int ITEM_TYPE_COMMODITY = 0;
    //广告
    private final static int ITEM_TYPE_AD = 1;

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so RecyclerView then requests no view types
        // and no binds.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // mod_type "1" gives the ad type; "0" and any other value, null included, give the
        // commodity type, e.g. "2" is shown as a commodity card. Only the two constants ever reach
        // onCreateViewHolder.
        String mod_type = mDatas.get(position).getMod_type();
        int itemType = ITEM_TYPE_COMMODITY;
        if ("0".equals(mod_type)) {
            //商品
            itemType = ITEM_TYPE_COMMODITY;
        } else if ("1".equals(mod_type)) {
            //广告
            itemType = ITEM_TYPE_AD;
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Since getItemViewType returns only ITEM_TYPE_COMMODITY or ITEM_TYPE_AD, one of the two
        // cases always runs and holder is set before it is returned.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case ITEM_TYPE_COMMODITY:
                // Inflating against parent with attachToRoot false gives the row the parent's
                // layout params while leaving RecyclerView to attach the view itself.
                view = mInflater.inflate(R.layout.item_home_list_commodity, parent, false);
                holder = new ItemCommodityViewHolder(view);
                break;
            case ITEM_TYPE_AD:
                view = mInflater.inflate(R.layout.item_home_list_ad, parent, false);
                holder = new ItemAdViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * The super call in the payload overload below lands here; all view filling happens in that
     * overload, so this body stays empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        int type = getItemViewType(position);
        HomeListSkillBean listBean = mDatas.get(position);
        // An empty payload list means a full bind; any non-empty payload, whatever it holds, only
        // refreshes the collect label, e.g. after notifyItemChanged(position, payload) following a
        // change of is_collect.
        if (payloads.isEmpty()) {
            //全部数据刷新
            switch (type) {
                case ITEM_TYPE_COMMODITY:
                    //商品

                    setCommodityData(listBean, holder, position);
                    break;
                case ITEM_TYPE_AD:
                    //广告
                    ItemAdViewHolder itemAdViewHolder = (ItemAdViewHolder) holder;
                    if (listBean != null) {
                        try {
                            // Placeholder and error images come from new GlidePlaceholder
                            // instances; an exception thrown while starting the load is printed
                            // and swallowed, so the bind still goes on to set the click listener.
                            GlideApp.with(mContext).load(listBean.getBanner_url()).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).into(itemAdViewHolder.ivHomeListAdImg);
                        } catch (Exception e){
                            e.printStackTrace();
                        }


                        // The listener is replaced on every bind, so a recycled ad holder jumps
                        // with the bean it was last bound to; VdsAgent.onClick receives the click
                        // before the jump.
                        itemAdViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                OperationJumpHelper.operateJump(mActivity,listBean);
                            }
                        });
                    }
                    break;
            }
        } else {
            //局部刷新收藏状态
            setCollectStatus(listBean, holder);
        }
    }

    /**
     * is_collect "1" shows the collected text in hint_color; any other value, null included, shows
     * the collect text in color_FF6F30. A null bean leaves the label as it was.
     */
    private void setCollectStatus(HomeListSkillBean listBean, RecyclerView.ViewHolder holder) {
        ItemCommodityViewHolder itemCommodityViewHolder = (ItemCommodityViewHolder) holder;
        if (listBean != null) {
            String collect_status = listBean.getIs_collect();
            if ("1".equals(collect_status)) {
                itemCommodityViewHolder.tvHomeListCollect.setText("已收藏");
                itemCommodityViewHolder.tvHomeListCollect.setTextColor(mContext.getResources().getColor(R.color.hint_color));
            } else {
                itemCommodityViewHolder.tvHomeListCollect.setText("收藏");
                itemCommodityViewHolder.tvHomeListCollect.setTextColor(mContext.getResources().getColor(R.color.color_FF6F30));
            }
        }
    }

    /**
     * Fills a commodity card in a fixed order: images, name and lecturer, collect label and its
     * listener, prices, goods-type tags, label chips, learner avatars and count, row click, then
     * the expert tag. Because holders are recycled, optional views are first reset to empty or
     * GONE and only turned back on when the item carries data for them.
     */
    private void setCommodityData(HomeListSkillBean listBean, RecyclerView.ViewHolder holder, int position) {
        ItemCommodityViewHolder itemCommodityViewHolder = (ItemCommodityViewHolder) holder;
        if (listBean != null) {
            //3：4图片，讲师头像
            String search_list_img = listBean.getSearch_list_img();
            String user_logo = listBean.getUser_logo();
            // One options object serves both image loads; dontAnimate turns off Glide's transition
            // so recycled images swap without a fade.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())     //占位图
                    .error(new GlidePlaceholder().getPlaceholder());          //出错图
            try {
                Glide.with(mContext).load(search_list_img).apply(requestOptions).into(itemCommodityViewHolder.ivHomeListImg34);
                Glide.with(mContext).load(user_logo).apply(requestOptions).into(itemCommodityViewHolder.ivHomeListLecturerAvatar);
            } catch (Exception e){
                e.printStackTrace();
            }


            //商品名称，讲师昵称
            String goods_name = listBean.getGoods_name();
            String nickname = listBean.getUser_nickname();
            MyTextViewUtils.setCommonText(itemCommodityViewHolder.tvHomeListGoodsName, goods_name, "");
            MyTextViewUtils.setCommonText(itemCommodityViewHolder.tvHomeListLecturerName, nickname, "");
            //收藏状态
            setCollectStatus(listBean, holder);
            // Hands mOnItemClickCallBack the position this row was bound at, and does nothing when
            // no callback is set.
            itemCommodityViewHolder.tvHomeListCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
            String act_type = listBean.getAct_type();
            String resource_id = listBean.getResource_id();
            String goodsType = listBean.getType();
            String market_price = listBean.getMarket_price();
            String shop_price = listBean.getShop_price();
            String act_price = listBean.getAct_price();
            // Both price fields are cleared first so that a recycled card shows no earlier price
            // when act_type is null or empty and no branch below sets them.
            itemCommodityViewHolder.tvHomeListPrice.setText("");
            itemCommodityViewHolder.tvHomeListOriginalPrice.setText("");
            //活动类型，0-无，1-秒杀，2-拼团
            if (act_type != null && !act_type.isEmpty()) {
                // act_type chooses the prices: "1" shows act_price over a struck market_price, "2"
                // shows act_price over a struck shop_price, and any other non-empty value shows
                // shop_price over market_price. E.g. act_type "2", act_price "99", shop_price
                // "129" gives 99 with "¥129" beneath.
                if ("1".equals(act_type)) {
                    //秒杀
                    MyTextViewUtils.setCommonText(itemCommodityViewHolder.tvHomeListPrice, act_price, "");
                    if (market_price != null && !market_price.isEmpty()) {
                        itemCommodityViewHolder.tvHomeListOriginalPrice.setText("¥" + market_price);
                    }
                } else if ("2".equals(act_type)) {
                    //拼团
                    MyTextViewUtils.setCommonText(itemCommodityViewHolder.tvHomeListPrice, act_price, "");
                    if (shop_price != null && !shop_price.isEmpty()) {
                        itemCommodityViewHolder.tvHomeListOriginalPrice.setText("¥" + shop_price);
                    }
                } else {
                    //普通
                    MyTextViewUtils.setCommonText(itemCommodityViewHolder.tvHomeListPrice, listBean.getShop_price(), "");
                    if (market_price != null && !market_price.isEmpty()) {
                        itemCommodityViewHolder.tvHomeListOriginalPrice.setText("¥" + market_price);
                    }
                }
                // The strike-through flag is OR-ed into the existing paint flags so other flags
                // stay set; it is applied only on this path, when act_type is non-empty.
                itemCommodityViewHolder.tvHomeListOriginalPrice.setPaintFlags(itemCommodityViewHolder.tvHomeListOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Each tag view is hidden first so a recycled card starts with none showing, and each
            // goods_type branch below turns on only the views it uses. Each setVisibility is
            // paired with a VdsAgent.onSetViewVisibility call carrying the same value.
            itemCommodityViewHolder.tvHomeListTagOneStr.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemCommodityViewHolder.tvHomeListTagOneStr, View.GONE);

            itemCommodityViewHolder.ivVideoGuideCourseTag.setVisibility(View.GONE);
            itemCommodityViewHolder.rlCourseWelfareTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemCommodityViewHolder.rlCourseWelfareTag, View.GONE);
            //满减
            itemCommodityViewHolder.tvFullDecrement.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemCommodityViewHolder.tvFullDecrement, View.GONE);
            //店铺信息
            itemCommodityViewHolder.rlStoreMsgTip.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemCommodityViewHolder.rlStoreMsgTip, View.GONE);
            //0-视频 ，1-服务，2-技能课
            String goods_type = listBean.getGoods_type();
            // goods_type "0" puts tag_two_str in the store tip behind " : ", e.g. "abc" becomes "
            // : abc"; when DataTool finds the tag empty the tip stays hidden. A goods_type outside
            // "0", "1" and "2" leaves every tag view hidden.
            if ("0".equals(goods_type)){
                //视频
                final String tag_two_str = listBean.getTag_two_str();
                if (!DataTool.isEmpty(tag_two_str)){
                    String tagText = " : "+tag_two_str;
                    itemCommodityViewHolder.tvStoreMsgTip.setText(tagText);
                    itemCommodityViewHolder.rlStoreMsgTip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemCommodityViewHolder.rlStoreMsgTip, View.VISIBLE);
                }
            } else if ("1".equals(goods_type)){
                //服务
                //满减优先显示
                String tag_one_str = listBean.getTag_one_str();
                // For goods_type "1", a non-empty tag_one_str takes the full-decrement label and
                // tag_two_str is not shown; only when tag_one_str is empty can tag_two_str fill
                // the store tip.
                if (!DataTool.isEmpty(tag_one_str)){
                    itemCommodityViewHolder.tvFullDecrement.setText(tag_one_str);
                    itemCommodityViewHolder.tvFullDecrement.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemCommodityViewHolder.tvFullDecrement, View.VISIBLE);
                } else {
                    final String tag_two_str = listBean.getTag_two_str();
                    if (!DataTool.isEmpty(tag_two_str)){
                        String tagText = " : "+ tag_two_str;
                        itemCommodityViewHolder.tvStoreMsgTip.setText(tagText);
                        itemCommodityViewHolder.rlStoreMsgTip.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemCommodityViewHolder.rlStoreMsgTip, View.VISIBLE);
                    }
                }
            } else if ("2".equals(goods_type)){
                //技能课
                MyTextViewUtils.setVisibilityText(itemCommodityViewHolder.tvHomeListTagOneStr, listBean.getTag_two_str());
                String is_service_wechat_code = listBean.getIs_service_wechat_code();

                // is_service_wechat_code "1" shows the guide-course image, loaded from
                // android_service_wechat_code_img; any other value shows the welfare box instead.
                if ("1".equals(is_service_wechat_code)){
                    //视频导学课
                    itemCommodityViewHolder.ivVideoGuideCourseTag.setVisibility(View.VISIBLE);
                    String android_service_wechat_code_img = listBean.getAndroid_service_wechat_code_img();
                    Glide.with(mContext).load(android_service_wechat_code_img).into(itemCommodityViewHolder.ivVideoGuideCourseTag);
                } else {
                    //普通类型
                    itemCommodityViewHolder.rlCourseWelfareTag.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemCommodityViewHolder.rlCourseWelfareTag, View.VISIBLE);
                    final List<String> course_welfare = listBean.getCourse_welfare();
                    // Both welfare labels are cleared first so a one-entry list leaves the second
                    // blank; entries after the second are ignored, e.g. three entries fill tv1 and
                    // tv2 with the first two.
                    itemCommodityViewHolder.tv1CourseWelfareTag.setText("");
                    itemCommodityViewHolder.tv2CourseWelfareTag.setText("");
                    if (!DataTool.isEmpty(course_welfare)){
                        int listSize = course_welfare.size();
                        if (listSize > 0){
                            MyTextViewUtils.setCommonText(itemCommodityViewHolder.tv1CourseWelfareTag,course_welfare.get(0), "");
                        }
                        if (listSize > 1){
                            MyTextViewUtils.setCommonText(itemCommodityViewHolder.tv2CourseWelfareTag,course_welfare.get(1), "");
                        }

                    }
                }
            }


            //商品标签
            List<String> tag_one = listBean.getTag_one();
            if (!DataTool.isEmpty(tag_one)) {
                //最多展示2个
                List<String> tag_one_temp = tag_one;
                // Only the first two tags are shown, e.g. a list of five becomes subList(0, 2);
                // subList is a view over tag_one, not a copy.
                if (tag_one.size() > 2){
                    tag_one_temp = tag_one.subList(0,2);
                }
                // A new FlowlabelRvAdapter replaces the one left on the recycled holder by its
                // previous item.
                FlowlabelRvAdapter rvAdapter = new FlowlabelRvAdapter(mContext, tag_one_temp, 6);
                itemCommodityViewHolder.rvTag.setAdapter(rvAdapter);
                // Tapping a tag opens the same detail page as tapping the row; the position the
                // tag adapter reports is not used, and a null resource_id makes the tap do
                // nothing.
                rvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View convertView, int position) {
                        if (resource_id != null) {
                            jumpProductDetailsAct(resource_id,goodsType);
                        }

                    }
                });
                itemCommodityViewHolder.rvTag.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemCommodityViewHolder.rvTag, View.VISIBLE);
            } else {
                itemCommodityViewHolder.rvTag.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemCommodityViewHolder.rvTag, View.GONE);
            }

            //学习人数
            List<String> random_logo = listBean.getRandom_logo();
            // The pile is emptied before adding because a recycled holder still holds the avatars
            // of its last item; one CircleImageView from pilelayout_52 is inflated per URL, e.g.
            // three URLs give three avatars. A null or empty list clears and hides the pile.
            if (random_logo != null && random_logo.size() > 0) {
                itemCommodityViewHolder.mPileLayoutHomeList.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                for (int i = 0; i < random_logo.size(); i++) {
                    // Inflated against the pile with attachToRoot false so it takes the pile's
                    // layout params, then added to it explicitly.
                    CircleImageView view = (CircleImageView) layoutInflater.inflate(R.layout.pilelayout_52, itemCommodityViewHolder.mPileLayoutHomeList, false);
                    try {
                        Glide.with(mContext).load(random_logo.get(i)).into(view);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    itemCommodityViewHolder.mPileLayoutHomeList.addView(view);
                    itemCommodityViewHolder.mPileLayoutHomeList.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemCommodityViewHolder.mPileLayoutHomeList, View.VISIBLE);
                }
            } else {
                itemCommodityViewHolder.mPileLayoutHomeList.removeAllViews();
                itemCommodityViewHolder.mPileLayoutHomeList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemCommodityViewHolder.mPileLayoutHomeList, View.GONE);
            }
            //x人已学习
            String student_num_str = listBean.getStudent_num_str();
            MyTextViewUtils.setVisibilityText(itemCommodityViewHolder.mTvPileLayoutHomeListNum, student_num_str);

            // A row tap opens the detail page for resource_id and goodsType; with a null
            // resource_id the tap is ignored.
            itemCommodityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (resource_id != null) {
                        jumpProductDetailsAct(resource_id,goodsType);
                    }
                }
            });

            //是否是专家技能课
            String tag_img_name = listBean.getTag_img_name();
            MyTextViewUtils.setVisibilityText(itemCommodityViewHolder.tag_img_name, tag_img_name);
        }
    }

    /**
     * 去商品详情
     * @param constId 商品id
     * @param goodsType 商品类型
     */
    private void jumpProductDetailsAct(String constId,String goodsType) {
        // The tap is dropped when ButtonUtils.isFastDoubleClick reports true; otherwise the intent
        // carries product_Id and isSmallBProduct, which is true only for goodsType "2", e.g. "0"
        // or null gives false.
        if (!ButtonUtils.isFastDoubleClick()){
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("product_Id", constId);
            intent.putExtra("isSmallBProduct","2".equals(goodsType)?true:false);
            mContext.startActivity(intent);
        }
    }

    /**
     * An inner, not static, class so that its constructor can read the adapter's mContext;
     * onCreateViewHolder builds one per inflated view, so the setup here is not repeated on
     * rebinds.
     */
    class ItemCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_list_img_3_4)
        CustomRoundAngleImageView ivHomeListImg34;
        @BindView(R.id.tag_img_name)
        TextView tag_img_name;
        @BindView(R.id.tv_home_list_tag_one_str)
        TextView tvHomeListTagOneStr;
        @BindView(R.id.tv_home_list_goods_name)
        TextView tvHomeListGoodsName;
        @BindView(R.id.tv_home_list_rmb)
        TextView tvHomeListRmb;
        @BindView(R.id.tv_home_list_price)
        TextView tvHomeListPrice;
        @BindView(R.id.tv_home_list_original_price)
        TextView tvHomeListOriginalPrice;
        @BindView(R.id.tv_home_list_student_num_str)
        TextView tvHomeListStudentNumStr;
        @BindView(R.id.iv_home_list_lecturer_avatar)
        CircleImageView ivHomeListLecturerAvatar;
        @BindView(R.id.tv_home_list_lecturer_name)
        TextView tvHomeListLecturerName;
        @BindView(R.id.tv_home_list_collect)
        TextView tvHomeListCollect;
        //见面课标签
        @BindView(R.id.ivVideoGuideCourseTag)
        ImageView ivVideoGuideCourseTag;
        //课程福利
        @BindView(R.id.rlCourseWelfareTag)
        RelativeLayout rlCourseWelfareTag;
        @BindView(R.id.tv1CourseWelfareTag)
        TextView tv1CourseWelfareTag;
        @BindView(R.id.tv2CourseWelfareTag)
        TextView tv2CourseWelfareTag;
        //满减
        @BindView(R.id.tvFullDecrement)
        TextView tvFullDecrement;
        //店铺信息
        @BindView(R.id.rlStoreMsgTip)
        RelativeLayout rlStoreMsgTip;
        @BindView(R.id.tvStoreMsgTip)
        TextView tvStoreMsgTip;
        @BindView(R.id.rvTagHomeList)
        RecyclerView rvTag;
        @BindView(R.id.mTvPileLayoutHomeListNum)
        TextView mTvPileLayoutHomeListNum;
        @BindView(R.id.mPileLayoutHomeList)
        PileLayout mPileLayoutHomeList;

        public ItemCommodityViewHolder(View view) {
            super(view);
            // Must run first: the shaped backgrounds and the tag list setup below use the bound
            // fields, which stay null until bind fills them.
            ButterKnife.bind(this, view);
            ShapeUtils.setShapeBackground(tag_img_name, "#B3000000", 6);
            ShapeUtils.setShapeBackground(tvHomeListTagOneStr
                    , "#FFFFFFFF", 1
                    , "#80000000", 6);
            ShapeUtils.setShapeBackground(rlCourseWelfareTag
                    , "#A07F68", 1
                    , "#ffffff", 6);
            // Lays tags out in rows that wrap, packed at the start and stretched; returning false
            // from canScrollVertically, together with nested scrolling turned off, keeps the tag
            // list from scrolling inside the home list.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            rvTag.setLayoutManager(flexboxLayoutManager);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(drawable);
            // The divider is added once, here, because adding it during a bind would stack one
            // more decoration on every rebind.
            rvTag.addItemDecoration(dividerGridItemDecoration);
            rvTag.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holder for a banner row; its only view is the image that the adapter loads banner_url into.
     */
    class ItemAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_list_ad_img)
        ImageView ivHomeListAdImg;

        public ItemAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
