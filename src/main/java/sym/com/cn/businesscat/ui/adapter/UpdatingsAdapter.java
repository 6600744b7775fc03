/*
 * Binds a feed of user activity entries to a RecyclerView, one card per entry plus a trailing
 * load-more footer. getItemCount adds one slot after the data list, getItemViewType marks that
 * last slot as the footer, and onBindViewHolder either fills a card or sets the footer's text and
 * spinner from load_status. Every card uses the same layout. onBindViewHolder shows or hides its
 * sub-blocks according to the entry's dynamic_type string, "1" through "11", and wires click
 * targets that open detail screens or forward to the callback passed to setOnItemClickCallBack.
 * Callers swap in new data with refreshData or change only the footer with changeLoadStatus, and
 * both end in notifyDataSetChanged.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.InformationBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/*
 * 动态
 */


public class UpdatingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //分别获取Item类型和Footer类型
    private static final int TYPE_ITEM = 0;
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder both
     * switch on these same two values, so adding a row kind means adding a case in both methods
     * and a rule in getItemViewType that produces it.
     */
    private static final int TYPE_FOOTER = 1;

    /**
     * Footer states kept in load_status and read only when the footer row is bound. Because the
     * constants are private, callers pass the raw ints 0, 1 and 2 to changeLoadStatus or
     * refreshData, and the javadoc on changeLoadStatus lists the same mapping.
     */
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载更多
    private static final int LOADING_MODE = 1;//加载中
    private static final int LOADED_ALL_MODE = 2;//加载完毕

    /**
     * Starts in pull-up mode, so the first bound footer shows the prompt text with the progress
     * bar invisible until a caller reports loading through changeLoadStatus.
     */
    private int load_status = PULLUP_LOAD_MODE;//默认为上拉加载更多模式
    /**
     * Built once from the constructor's context and reused for every inflate in
     * onCreateViewHolder.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backing list read by adapter position. It may be null or empty, and getItemCount then
     * reports zero, so neither cards nor footer appear. refreshData replaces this reference
     * outright instead of copying into it.
     */
    private  List<InformationBean.DataBean.DataListBean> mDatas;
    //自定义接口
    private InformationAdapter.OnItemClickCallBack mOnItemClickCallBack;

    /**
     * The context serves four jobs here: inflating rows, loading images through GlideApp, reading
     * resources for drawables and density, and starting detail activities. The list is stored as
     * given, not copied.
     */
    public UpdatingsAdapter(Context mContext, List<InformationBean.DataBean.DataListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置点击回调
     **/
    public void setOnItemClickCallBack(InformationAdapter.OnItemClickCallBack onItemClickCallBack) {
        // The callback may stay null. Each listener in this adapter that forwards to it checks for
        // null first, so taps on those areas then do nothing.
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * RecyclerView also calls this method itself when it needs a new holder, so the footer rule
     * must stay consistent with getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        // The footer is always the last slot. With 4 entries getItemCount returns 5, so position 4
        // gives 4 + 1 == 5 and becomes the footer, while positions 0 to 3 are cards indexing
        // mDatas directly.
        boolean isFooterItem = (position + 1) == getItemCount();
        if (isFooterItem) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false so RecyclerView can attach the row itself,
        // while the parent still supplies layout params for the root view's attributes.
        switch (viewType) {
            case TYPE_ITEM:
                // A single card layout serves all eleven dynamic types; the holder looks up every
                // sub-view once and onBindViewHolder toggles visibility per type.
                View itemView = mInflater.inflate(R.layout.item_updatings, parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_FOOTER:
                // The footer layout only needs a text view and a progress bar, looked up in
                // FooterViewHolder.
                View footerView = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position instead of read from the holder. Both give the
        // same answer as long as the item count has not changed between holder creation and this
        // bind.
        int itemType = getItemViewType(position);

        // The cast below matches because onCreateViewHolder builds an ItemViewHolder for
        // TYPE_ITEM.
        if (itemType == TYPE_ITEM) {
            // 内容布局
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The position indexes mDatas unchanged because the footer sits after the list, never
            // before it, so no offset is needed.
            final InformationBean.DataBean.DataListBean dataListBean = mDatas.get(position);
            // A null entry binds nothing at all, not even avatar or name, and the holder keeps
            // whatever a previous bind left in its views.
            if (dataListBean != null) {
                String dynamic_type = dataListBean.getDynamic_type();
                // With a null or empty dynamic_type the whole switch is skipped, and only the
                // avatar and nickname further down are set. An unrecognised value reaches the
                // default case with the same outcome.
                if (dynamic_type != null && !dynamic_type.isEmpty()) {//动态类型
                    // The title-area listener is cleared on every typed bind, and only case "11"
                    // sets it again. This way a handler attached while the holder showed a type
                    // "11" entry does not stay active when the holder is reused for another type.
                    itemViewHolder.companionshipTitleBlock.setOnClickListener(null);
                    itemViewHolder.companionshipTitleBlock.setClickable(false);
                    // Types are matched as exact strings, so "1" matches but " 1" or "01" falls
                    // through to default.
                    switch (dynamic_type) {

                        // Type "1" shows the brand header with the join-day counter and status
                        // label, the image grid, and the views/comments/likes bar, and hides every
                        // other content block.
                        case "1"://日记

                            // Only this case sets jia_meng_di, tian, type and dayNum back to
                            // visible. Types 5, 6, 7, 8 and 11 hide them, and types 2, 3, 4, 9 and
                            // 10 leave their visibility untouched.
                            itemViewHolder.brandBlock.setVisibility(View.VISIBLE);//显示品牌view布局
                            itemViewHolder.jia_meng_di.setVisibility(View.VISIBLE);
                            itemViewHolder.tian.setVisibility(View.VISIBLE);
                            itemViewHolder.type.setVisibility(View.VISIBLE);
                            itemViewHolder.dayNum.setVisibility(View.VISIBLE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);
                            itemViewHolder.Img.setVisibility(View.VISIBLE);//设置图片布局可见
                            itemViewHolder.bottomButtonBlock.setVisibility(View.VISIBLE);//设置点评/日记底部 可见

                            // Blocks belonging to other types are hidden explicitly because
                            // RecyclerView reuses a holder bound for one type when it binds a row
                            // of another type.
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);
                            itemViewHolder.companionshipBlock.setVisibility(View.GONE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            // around selects the prefix shown before the day number. "1" and "0"
                            // each set a fixed label, and any other value, or null or empty,
                            // leaves the text view as it was.
                            String around = dataListBean.getAround();
                            if (around != null && !around.isEmpty()) {
                                if ("1".equals(around)) {
                                    itemViewHolder.jia_meng_di.setText("加盟后第");
                                } else if ("0".equals(around)) {
                                    itemViewHolder.jia_meng_di.setText("加盟前");
                                }
                            }

                            // Like the fields after it, describe is written only when non-empty,
                            // so an empty value leaves the text from the previous bind of this
                            // holder in place.
                            String describe = dataListBean.getDescribe();//描述
                            if (describe != null && !describe.isEmpty()) {
                                itemViewHolder.describe.setText(describe);
                            }

                            // Diary-style types 1 to 4 read p_time for the timestamp, while types
                            // 5 to 11 read date_publish_time instead.
                            String p_time = dataListBean.getP_time();//添加时间
                            if (p_time != null && !p_time.isEmpty()) {
                                itemViewHolder.time.setText(p_time);
                            }

                            // In type "1" the brand name goes into the header's brandName view;
                            // type "5" writes the decoded title into the same view.
                            String brand_name = dataListBean.getBrand_name();//品牌名字
                            if (brand_name != null && !brand_name.isEmpty()) {
                                itemViewHolder.brandName.setText(brand_name);
                            }

                            // datenum is displayed as given; no arithmetic is done on it, so a
                            // non-numeric string shows as is.
                            String datenum = dataListBean.getDatenum();//日记天数
                            if (datenum != null && !datenum.isEmpty()) {
                                itemViewHolder.dayNum.setText(datenum);
                            }

                            // label_name fills the type view, which is the status tag next to the
                            // day count.
                            String label_name = dataListBean.getLabel_name();//状态
                            if (label_name != null && !label_name.isEmpty()) {
                                itemViewHolder.type.setText(label_name);
                            }
                            // s keeps its empty initial value if content is missing, and in that
                            // case diaryContent is left untouched rather than cleared.
                            String content = dataListBean.getContent();
                            String s = "";
                            if (content != null && !content.isEmpty()) {
                                // Content is passed through EncodeTool.urlDecode before display;
                                // the same call is applied to content fields in types 2, 3 and 4.
                                s = EncodeTool.urlDecode(content);
                                itemViewHolder.diaryContent.setText(s);
                            }

                            // img is the full URL list for the entry. It is not modified; any
                            // trimming happens in the separate images list.
                            final List<String> img = dataListBean.getImg();//内容  image

                            List<String> images = new ArrayList<>();


                            // The grid shows at most three pictures. A list of 5 URLs is cut to
                            // its first three in a new list, while lists of 0 to 3 URLs are passed
                            // as is. Both paths give HisDiaryGirdViewAdapter the same third
                            // argument, 3. A null list leaves the grid's previous adapter in
                            // place.
                            if (img != null) {
                                if (img.size() > 3){
                                    images.add(img.get(0));
                                    images.add(img.get(1));
                                    images.add(img.get(2));

                                    HisDiaryGirdViewAdapter adapter = new HisDiaryGirdViewAdapter(mContext, images, 3);
                                    itemViewHolder.Img.setAdapter(adapter);
                                }
                                else {
                                    HisDiaryGirdViewAdapter adapter = new HisDiaryGirdViewAdapter(mContext, img, 3);
                                    itemViewHolder.Img.setAdapter(adapter);
                                }


                            }

                            // View, comment and like counts are shown as raw strings from the
                            // bean; nothing here parses or formats them.
                            String browse_num = dataListBean.getBrowse_num();//浏览
                            if (browse_num != null && !browse_num.isEmpty()) {
                                itemViewHolder.lookNum.setText(browse_num);
                            }

                            String comment_num = dataListBean.getComment_num();//评论数
                            if (comment_num != null && !comment_num.isEmpty()) {
                                itemViewHolder.diaryComment.setText(comment_num);
                            }
                            String like_num = dataListBean.getLike_num();//点赞数
                            if (like_num != null && !like_num.isEmpty()) {
                                itemViewHolder.diaryLike.setText(like_num);
                            }

                            // is_like is read as a string, and only the exact value "1" selects
                            // the liked icon below.
                            String is_like = dataListBean.getIs_like();
                            L.e("is_like - " + is_like);

                            // Any value other than "1", including null, shows the unselected icon.
                            // Both branches build the drawable the same way and differ only in the
                            // resource.
                            if ("1".equals(is_like)) {
                                //如果已点赞
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                                // setCompoundDrawables draws nothing unless the drawable has
                                // bounds, so they are set explicitly to a 15dp square. At density
                                // 3, dp2px(15) is 45 pixels, giving bounds 0,0 to 45,45.
                                drawable.setBounds(0, 0, dp2px(15), dp2px(15));
                                itemViewHolder.diaryLike.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                //如果未点赞
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                                drawable.setBounds(0, 0, dp2px(15), dp2px(15));
                                itemViewHolder.diaryLike.setCompoundDrawables(drawable, null, null, null);
                            }

                            // The like area does not toggle anything in this adapter. It passes
                            // the clicked view and the position captured at bind time to the
                            // callback. Its fast-click check takes no view id, while the comment,
                            // card and grid listeners pass view.getId().
                            itemViewHolder.rlDiaryLike.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ButtonUtils.isFastDoubleClick()) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(view, position);
                                        }
                                    }
                                }
                            });

                            // The comment count opens the diary detail with did, the bind-time
                            // position and two source-screen strings. The card listener below
                            // sends the same extras except "name".
                            itemViewHolder.diaryComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                        Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                                        intent.putExtra("did", dataListBean.getDid());
                                        intent.putExtra("position", position);
                                        intent.putExtra("name", "HomeFragment");
                                        intent.putExtra("type", "CommunityDiaryFragment");
                                        mContext.startActivity(intent);
                                    }
                                }
                            });

                            // Tapping anywhere else on the card opens the same diary detail. Types
                            // 2, 3 and 4 clear this listener, and other types replace it.
                            itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                        Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                                        intent.putExtra("did", dataListBean.getDid());
                                        intent.putExtra("position", position);
                                        intent.putExtra("type","CommunityDiaryFragment");
                                        mContext.startActivity(intent);
                                    }
                                }
                            });

                            // The position parameter of onItemClick shadows the adapter position.
                            // Here "position" is the index of the tapped grid cell, 0 to 2, not
                            // the feed row.
                            itemViewHolder.Img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                        Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                                        intent.putExtra("did", dataListBean.getDid());
                                        intent.putExtra("position", position);
                                        intent.putExtra("type","CommunityDiaryFragment");
                                        mContext.startActivity(intent);
                                    }
                                }
                            });

                            break;
                        // Type "2" is a review card. It hides the brand header, image grid and
                        // bottom bar, and shows the review block with the brand logo, score, shop
                        // count, view count and review pictures.
                        case "2"://点评
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);
                            itemViewHolder.Img.setVisibility(View.GONE);


                            // The bottom bar is hidden because review cards carry their own counts
                            // inside commentBlock instead.
                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.VISIBLE);
                            itemViewHolder.companionshipBlock.setVisibility(View.GONE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            //点评
                            List<String> img_url = dataListBean.getScore_img();
                            // Review pictures pick a layout by count. Exactly one picture goes
                            // into a single rounded image view. Two or more fill the three-column
                            // grid with the full list. A null or empty list hides both views.
                            if (img_url != null && !img_url.isEmpty()) {
                                int img_size = img_url.size();
                                // review_img and diaryImgGv3 are never both visible: each branch
                                // shows one and hides the other.
                                if (img_size == 1) {//当图片数量为1张时
                                    itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                                    itemViewHolder.review_img.setVisibility(View.VISIBLE);
                                    // The picture is rounded with GlideRoundTransform(mContext,
                                    // 2), and the same placeholder serves while loading and on
                                    // error.
                                    GlideApp.with(mContext).load(img_url.get(0))
                                            .placeholder(new GlidePlaceholder().getPlaceholder())
                                            .error(new GlidePlaceholder().getPlaceholder())
                                            .transform(new GlideRoundTransform(mContext, 2))
                                            .into(itemViewHolder.review_img);

                                    // Tapping the single picture opens the gallery at index 0 with
                                    // the whole URL list.
                                    itemViewHolder.review_img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                            intent.putExtra("position", 0);
                                            // putStringArrayListExtra requires an ArrayList, so
                                            // the bean's list is cast and must actually be one at
                                            // run time.
                                            intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) img_url);
                                            mContext.startActivity(intent);
                                        }
                                    });

                                } else if (img_size == 0) {//当图片数量为0时
                                    itemViewHolder.review_img.setVisibility(View.GONE);
                                    itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                                } else {//当图片数量大于1时
                                    // The grid adapter receives the full list and its size, so all
                                    // review pictures are shown. In contrast, the type "1" grid is
                                    // capped at three.
                                    BrandDiaryGvAdapter brandDiaryGvAdapter = new BrandDiaryGvAdapter(mContext, img_url, img_size);
                                    itemViewHolder.review_img.setVisibility(View.GONE);
                                    itemViewHolder.diaryImgGv3.setVisibility(View.VISIBLE);
                                    itemViewHolder.diaryImgGv3.setAdapter(brandDiaryGvAdapter);
                                    // The tapped cell index becomes the gallery's starting index.
                                    // Tapping the third thumbnail opens the gallery at index 2 of
                                    // the same full list.
                                    itemViewHolder.diaryImgGv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                            intent.putExtra("position", position);
                                            intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) img_url);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                itemViewHolder.review_img.setVisibility(View.GONE);
                                itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                            }

                            // The review header reuses the shared describe and time views that
                            // every type writes to.
                            String describe_2 = dataListBean.getDescribe();//描述
                            if (describe_2 != null && !describe_2.isEmpty()) {
                                itemViewHolder.describe.setText(describe_2);
                            }

                            String p_time_2 = dataListBean.getP_time();//添加时间
                            if (p_time_2 != null && !p_time_2.isEmpty()) {
                                itemViewHolder.time.setText(p_time_2);
                            }

                            // A unit character is appended to the score, so "8.5" is shown as 8.5
                            // followed by 分. An empty score leaves the previous text.
                            String score = dataListBean.getScore();//分数
                            if (score != null && !score.isEmpty()) {
                                itemViewHolder.score.setText(score + "分");
                            }
                            String store_num = dataListBean.getStore_num();//店铺数
                            if (store_num != null && !store_num.isEmpty()) {
                                itemViewHolder.reviewShopNum.setText(store_num);
                            }
                            // The review view count comes from the bean's view field, not
                            // browse_num, which the other types use.
                            String viewNum = dataListBean.getView();//浏览
                            if (viewNum != null && !viewNum.isEmpty()) {
                                itemViewHolder.reviewLookNum.setText(viewNum);
                            }

                            String content_2 = dataListBean.getContent();//内容
                            String s_2 = EncodeTool.urlDecode(content_2);
                            if (content_2 != null && !content_2.isEmpty()) {
                                itemViewHolder.diaryContent.setText(s_2);
                            }
                            // The brand name goes into commentBrandName inside the review block,
                            // not into the header's brandName.
                            String brand_name_2 = dataListBean.getBrand_name();//品牌名字
                            if (brand_name_2 != null && !brand_name_2.isEmpty()) {
                                itemViewHolder.commentBrandName.setText(brand_name_2);
                            }

                            // The brand image URL is loaded without an emptiness check.
                            String search_list_img = dataListBean.getSearch_list_img();//品牌图片
                            // Glide handles a missing URL by showing its placeholder or error
                            // drawable, and both are the same GlidePlaceholder image here.
                            GlideApp.with(mContext).load(search_list_img)
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    .into(itemViewHolder.commentImg);

                            // The review block opens the project detail screen, passing did under
                            // the key "id".
                            itemViewHolder.commentBlock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                        Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                        intent.putExtra("id", dataListBean.getDid());
                                        mContext.startActivity(intent);
                                    }
                                }
                            });

                            // The card listener is cleared so that a handler set while this holder
                            // showed another type does not fire on a review card. Types 3 and 4 do
                            // the same.
                            itemViewHolder.allDiaryBlock.setOnClickListener(null);
                            break;
                        // Type "3" shows the diary block. Decoded content goes to diaryText, the
                        // first image to diaryImg, and decoded com_content to diaryContent.
                        // Tapping the block opens the diary detail.
                        case "3"://日记
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);
                            itemViewHolder.Img.setVisibility(View.GONE);//设置图片布局Gone
                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);//设置点评/日记底部 关闭
                            itemViewHolder.diaryBlock.setVisibility(View.VISIBLE);//显示日记布局

                            itemViewHolder.commentBlock.setVisibility(View.GONE);//设置点评评论view关闭
                            itemViewHolder.companionshipBlock.setVisibility(View.GONE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            String describe_3 = dataListBean.getDescribe();//描述
                            if (describe_3 != null && !describe_3.isEmpty()) {
                                itemViewHolder.describe.setText(describe_3);
                            }

                            String p_time_3 = dataListBean.getP_time();//添加时间
                            if (p_time_3 != null && !p_time_3.isEmpty()) {
                                itemViewHolder.time.setText(p_time_3);
                            }

                            // content fills diaryText inside the diary block, while com_content
                            // below fills the separate diaryContent line above it.
                            String content_3 = dataListBean.getContent();

                            if (content_3 != null && !content_3.isEmpty()) {

                                String s_3 = EncodeTool.urlDecode(content_3);
                                itemViewHolder.diaryText.setText(s_3);
                            }

                            // Only the first image of the list is shown, and a null or empty list
                            // skips loading, so diaryImg keeps whatever it last displayed.
                            List<String> img_3 = dataListBean.getImg();//日记内容 image
                            if (img_3 != null && !img_3.isEmpty()) {
                                GlideApp.with(mContext).load(img_3.get(0))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .into(itemViewHolder.diaryImg);
                            }

                            // com_content is decoded the same way as content and shown in
                            // diaryContent, which this case made visible at the top.
                            String com_content_3 = dataListBean.getCom_content();

                            if (com_content_3 != null && !com_content_3.isEmpty()) {

                                String s_5 = EncodeTool.urlDecode(com_content_3);
                                itemViewHolder.diaryContent.setText(s_5);
                            }

                            // Unlike type "1", here only the diary block is clickable. It sends
                            // did, the bind-time position and the source-screen string.
                            itemViewHolder.diaryBlock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                        Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                                        intent.putExtra("did", dataListBean.getDid());
                                        intent.putExtra("position", position);
                                        intent.putExtra("type","CommunityDiaryFragment");
                                        mContext.startActivity(intent);
                                    }
                                }
                            });

                            // The card listener is cleared so only the diary block reacts to taps.
                            itemViewHolder.allDiaryBlock.setOnClickListener(null);
                            break;
                        // Type "4" uses the same diary block layout and field mapping as type "3".
                        // The only difference is that its block opens the article detail screen
                        // with did alone.
                        case "4"://文章
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);
                            itemViewHolder.Img.setVisibility(View.GONE);
                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryBlock.setVisibility(View.VISIBLE);

                            itemViewHolder.commentBlock.setVisibility(View.GONE);
                            itemViewHolder.companionshipBlock.setVisibility(View.GONE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            String describe_4 = dataListBean.getDescribe();//描述
                            if (describe_4 != null && !describe_4.isEmpty()) {
                                itemViewHolder.describe.setText(describe_4);
                            }
                            String p_time_4 = dataListBean.getP_time();//添加时间
                            if (p_time_4 != null && !p_time_4.isEmpty()) {
                                itemViewHolder.time.setText(p_time_4);
                            }

                            // Field mapping matches type "3": content goes to diaryText and
                            // com_content to diaryContent, each decoded first.
                            String content_4 = dataListBean.getContent();
                            if (content_4 != null && !content_4.isEmpty()) {
                                String s_4 = EncodeTool.urlDecode(content_4);
                                itemViewHolder.diaryText.setText(s_4);
                            }

                            // If com_content is empty, diaryContent stays visible but keeps its
                            // earlier text.
                            String com_content = dataListBean.getCom_content();
                            if (com_content != null && !com_content.isEmpty()) {
                                String s_1 = EncodeTool.urlDecode(com_content);
                                itemViewHolder.diaryContent.setText(s_1);
                            }

                            // As in type "3", only img.get(0) is loaded into diaryImg.
                            List<String> img_1 = dataListBean.getImg();//内容  image
                            if (img_1 != null && !img_1.isEmpty()) {
                                GlideApp.with(mContext).load(img_1.get(0))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .into(itemViewHolder.diaryImg);
                            }

                            // The article screen receives only did, with no position or source
                            // extras.
                            itemViewHolder.diaryBlock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                        Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                        intent.putExtra("did", dataListBean.getDid());
                                        mContext.startActivity(intent);
                                    }
                                }
                            });

                            // The card listener is cleared so only the diary block reacts to taps.
                            itemViewHolder.allDiaryBlock.setOnClickListener(null);
                            break;
                        // Type "5" reuses the brand header and bottom bar but hides the join
                        // prefix, day count, status label and image grid. The header name shows
                        // the decoded title, the content line shows the decoded description, and
                        // the like slot becomes a sign-up count.
                        case "5"://发布结伴考察
                            itemViewHolder.brandBlock.setVisibility(View.VISIBLE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);

                            // The header's day-related views are hidden because a publish entry
                            // has no diary day count.
                            itemViewHolder.jia_meng_di.setVisibility(View.GONE);
                            itemViewHolder.tian.setVisibility(View.GONE);

                            itemViewHolder.type.setVisibility(View.GONE);
                            itemViewHolder.dayNum.setVisibility(View.GONE);
                            itemViewHolder.Img.setVisibility(View.GONE);

                            itemViewHolder.bottomButtonBlock.setVisibility(View.VISIBLE);
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);
                            itemViewHolder.companionshipBlock.setVisibility(View.GONE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            // Fixed action text replaces the server's describe field for this
                            // type; types 6, 7 and 8 do the same with their own phrases.
                            itemViewHolder.describe.setText("发布了结伴考察");

                            // Types 5 to 11 read date_publish_time for the timestamp instead of
                            // p_time.
                            String date_publish_time_5 = dataListBean.getDate_publish_time();//发布时间
                            if (date_publish_time_5 != null && !date_publish_time_5.isEmpty()) {
                                itemViewHolder.time.setText(date_publish_time_5);
                            }

                            // The title goes into brandName after decoding; an empty title leaves
                            // the previous header text.
                            String title_5 = dataListBean.getTitle();//标题
                            if (title_5 != null && !title_5.isEmpty()) {
                                // This path writes text through MyTextViewUtils.setCommonText with
                                // an empty third argument instead of setText, and the companion
                                // types use the same call.
                                MyTextViewUtils.setCommonText(itemViewHolder.brandName, EncodeTool.urlDecode(title_5), "");
                            }

                            String describe_5 = dataListBean.getDescribe();//描述
                            if (describe_5 != null && !describe_5.isEmpty()) {
                                MyTextViewUtils.setCommonText(itemViewHolder.diaryContent, EncodeTool.urlDecode(describe_5), "");
                            }

                            // The counts are passed through even when null or empty, so
                            // MyTextViewUtils.setCommonText receives them unchecked.
                            String browse_num_5 = dataListBean.getBrowse_num();//浏览
                            MyTextViewUtils.setCommonText(itemViewHolder.lookNum, browse_num_5, "");

                            String comment_num_5 = dataListBean.getComment_num();//评论数
                            MyTextViewUtils.setCommonText(itemViewHolder.diaryComment, comment_num_5, "");

                            // The like icon is removed because this slot now shows a sign-up
                            // count. Only a type "1" bind sets an icon on diaryLike again.
                            itemViewHolder.diaryLike.setCompoundDrawables(null, null, null, null);
                            // part_num is the number of sign-ups for the trip.
                            String part_num = dataListBean.getPart_num();//报名人数
                            // The suffix is appended by string concatenation, so part_num "12"
                            // produces 12 followed by the sign-up suffix.
                            MyTextViewUtils.setCommonText(itemViewHolder.diaryLike, part_num + "人已报名", "");

                            // The card opens the companion detail with jid under kc_id, without
                            // consulting is_del or the fast-click check.
                            itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                    intent.putExtra("kc_id", dataListBean.getJid());
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        // Type "6" shows the companion block with title and date range only. The
                        // mood icon, comment text, label list and diaryContent are all hidden.
                        case "6"://参加结伴考察
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.GONE);

                            itemViewHolder.jia_meng_di.setVisibility(View.GONE);
                            itemViewHolder.tian.setVisibility(View.GONE);

                            itemViewHolder.type.setVisibility(View.GONE);
                            itemViewHolder.dayNum.setVisibility(View.GONE);
                            itemViewHolder.Img.setVisibility(View.GONE);

                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);

                            itemViewHolder.expression.setVisibility(View.GONE);    /// 心情
                            itemViewHolder.companionshipComment.setVisibility(View.GONE);  ///  内容
                            itemViewHolder.rvLabel.setVisibility(View.GONE);  /// 标签

                            // The companion block becomes the visible content, and its inner views
                            // are toggled individually above according to the type.
                            itemViewHolder.companionshipBlock.setVisibility(View.VISIBLE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            // The fixed phrase replaces describe, marking that the user joined a
                            // trip.
                            itemViewHolder.describe.setText("参加了结伴考察");

                            String date_publish_time_6 = dataListBean.getDate_publish_time();//发布时间
                            if (date_publish_time_6 != null && !date_publish_time_6.isEmpty()) {
                                itemViewHolder.time.setText(date_publish_time_6);
                            }

                            // The title is decoded and written only when non-empty.
                            String title_6 = dataListBean.getTitle();//标题
                            if (title_6 != null && !title_6.isEmpty()) {
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(title_6), "");
                            }

                            // Types 6 and 7 use explicit start and end times, while types 8 and 11
                            // use a single date string.
                            String start_time_6 = dataListBean.getStart_time();
                            String end_time_6 = dataListBean.getEnd_time();
                            // The range is built by concatenation: start A and end B show as "A -
                            // B". A null end appears as the word null, because that is what Java
                            // string concatenation produces.
                            MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, start_time_6 + " - " + end_time_6, "");

                            // Only the exact value "0" for is_del lets the card open the companion
                            // detail. Any other value, null included, makes the tap show a toast
                            // that the trip was deleted. Types 7 and 8 follow the same rule.
                            if ("0".equals(dataListBean.getIs_del())) {
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getJid());
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else {
                                // Even for a deleted trip the card keeps a listener, so taps give
                                // feedback rather than doing nothing.
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtil.show(mContext, "此结伴已删除！");
                                    }
                                });
                            }
                            break;
                        // Type "7" has the same layout as type "6", but diaryContent stays visible
                        // and shows the decoded comment the user left on the trip.
                        case "7"://评论结伴考察
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);

                            itemViewHolder.jia_meng_di.setVisibility(View.GONE);
                            itemViewHolder.tian.setVisibility(View.GONE);

                            itemViewHolder.type.setVisibility(View.GONE);
                            itemViewHolder.dayNum.setVisibility(View.GONE);
                            itemViewHolder.Img.setVisibility(View.GONE);

                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);

                            itemViewHolder.expression.setVisibility(View.GONE);    /// 心情
                            itemViewHolder.companionshipComment.setVisibility(View.GONE);  ///  内容
                            itemViewHolder.rvLabel.setVisibility(View.GONE);  /// 标签

                            itemViewHolder.companionshipBlock.setVisibility(View.VISIBLE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            itemViewHolder.describe.setText("评论了结伴考察");

                            // The timestamp uses date_publish_time, like the other companion
                            // types.
                            String date_publish_time_7 = dataListBean.getDate_publish_time();//发布时间
                            if (date_publish_time_7 != null && !date_publish_time_7.isEmpty()) {
                                itemViewHolder.time.setText(date_publish_time_7);
                            }

                            // Unlike types 6 and 8, the title is decoded and written without an
                            // emptiness check.
                            String title_7 = dataListBean.getTitle();//标题
                            MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(title_7), "");

                            String start_time_7 = dataListBean.getStart_time();
                            String end_time_7 = dataListBean.getEnd_time();
                            MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, start_time_7 + " - " + end_time_7, "");

                            // usercontent holds the comment text; it is decoded and shown in
                            // diaryContent, which this case keeps visible.
                            String usercontent_7 = dataListBean.getUsercontent();//评论内容
                            MyTextViewUtils.setCommonText(itemViewHolder.diaryContent, EncodeTool.urlDecode(usercontent_7), "");

                            // Same deleted check as type "6": only is_del equal to "0" opens the
                            // detail, and any other value shows a toast.
                            if ("0".equals(dataListBean.getIs_del())) {
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getJid());
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else {
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtil.show(mContext, "此结伴已删除！");
                                    }
                                });
                            }
                            break;
                        // Type "8" shows the whole companion block: mood icon, evaluation text and
                        // label chips, plus title and a single date.
                        case "8"://评价结伴考察
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.GONE);

                            itemViewHolder.jia_meng_di.setVisibility(View.GONE);
                            itemViewHolder.tian.setVisibility(View.GONE);

                            itemViewHolder.type.setVisibility(View.GONE);
                            itemViewHolder.dayNum.setVisibility(View.GONE);
                            itemViewHolder.Img.setVisibility(View.GONE);

                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);

                            // These three views appear only for type "8". Types 6, 7 and 11 hide
                            // them explicitly.
                            itemViewHolder.expression.setVisibility(View.VISIBLE);    /// 心情
                            itemViewHolder.companionshipComment.setVisibility(View.VISIBLE);  ///  内容
                            itemViewHolder.rvLabel.setVisibility(View.VISIBLE);  /// 标签

                            itemViewHolder.companionshipBlock.setVisibility(View.VISIBLE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            itemViewHolder.describe.setText("评价了结伴考察");

                            String date_publish_time_8 = dataListBean.getDate_publish_time();//发布时间
                            if (date_publish_time_8 != null && !date_publish_time_8.isEmpty()) {
                                itemViewHolder.time.setText(date_publish_time_8);
                            }

                            // The title is decoded and written only when non-empty, as in type
                            // "6".
                            String title_8 = dataListBean.getTitle();//标题
                            if (title_8 != null && !title_8.isEmpty()) {
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(title_8), "");
                            }

                            // A single date string replaces the start and end range used by types
                            // 6 and 7.
                            String date_8 = dataListBean.getDate(); //时间
                            MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, date_8, "");

                            // A status from "1" to "5" selects both the mood icon, through
                            // showExpression, and a matching mood word. Any other non-empty status
                            // leaves the icon alone and gives an empty word. An empty word means
                            // the evaluation text below is not written at all.
                            String status = dataListBean.getStatus();//心情
                            String statusText;
                            // The non-empty check comes first because showExpression switches on
                            // the string, and a switch on a null string throws.
                            if (status != null && !status.isEmpty()) {
                                showExpression(status, itemViewHolder.expression);
                                // The words here and the icons in showExpression are keyed by the
                                // same five codes, so a new mood needs a case in both places.
                                switch (status) {
                                    case "1":
                                        statusText = "有惊喜";
                                        break;
                                    case "2":
                                        statusText = "很棒";
                                        break;
                                    case "3":
                                        statusText = "不错";
                                        break;
                                    case "4":
                                        statusText = "有遗憾";
                                        break;
                                    case "5":
                                        statusText = "很糟糕";
                                        break;
                                    default:
                                        statusText = "";
                                        break;
                                }
                            } else {
                                statusText = "";
                            }

                            // The evaluation text is written only when both the user's text and a
                            // mood word exist; otherwise companionshipComment keeps its earlier
                            // content.
                            String usercontent_8 = dataListBean.getUsercontent();//评价内容
                            // For status "2" the markup is six non-breaking spaces, the mood word
                            // in grey font tags, two more spaces, then the decoded and escaped
                            // user text, which is rendered as Spanned text.
                            if (usercontent_8 != null && !usercontent_8.isEmpty() && !"".equals(statusText)) {
                                // 用户内容先转义，避免被当作 HTML 解析
                                String html = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<nobr><font color=#999999>" + statusText
                                        + "</nobr>&nbsp;&nbsp;" + TextUtils.htmlEncode(String.valueOf(EncodeTool.urlDecode(usercontent_8)));
                                // Html.fromHtml with a flags argument exists only from API 24 (N).
                                // Older devices use the one-argument form, which parses in the
                                // legacy mode.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    itemViewHolder.companionshipComment.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    itemViewHolder.companionshipComment.setText(Html.fromHtml(html));
                                }
                            }

                            // Deleted trips show a toast on tap; live ones open the companion
                            // detail with jid.
                            if ("0".equals(dataListBean.getIs_del())) {
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getJid());
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else {
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtil.show(mContext, "此结伴已删除！");
                                    }
                                });
                            }

                            // A null label list skips the adapter setup. Otherwise a fresh label
                            // adapter is created on every bind.
                            List<String> labellist = dataListBean.getLabellist();//标签
                            if (labellist != null) {
                                // The chips are laid out by the Flexbox manager configured in the
                                // holder constructor, so they wrap onto new rows instead of
                                // scrolling.
                                FlowlabelRvCompanionDetailsAdapter labelAdapter = new FlowlabelRvCompanionDetailsAdapter(mContext, labellist);
                                itemViewHolder.rvLabel.setAdapter(labelAdapter);
                            }
                            break;
                        // Type "9" is a shared brand. is_video "1" shows the video card with play
                        // count, score and star rating, and "0" shows the plain card with shop
                        // count, view count and score. The content line shows the decoded title,
                        // or is hidden when there is none.
                        case "9"://分享品牌
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);
                            itemViewHolder.Img.setVisibility(View.GONE);

                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);//设置点评/日记底部 关闭
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);//设置点评评论view关闭
                            itemViewHolder.companionshipBlock.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            // All fields are read up front because both card variants and the
                            // outer card listener use them.
                            String is_video_11 = dataListBean.getIs_video();//是否是视频
                            String brand_name_11 = dataListBean.getBrand_name();//品牌名字
                            String score_total_11 = dataListBean.getScore_total();//店铺数
                            String browse_num_11 = dataListBean.getBrowse_num();//浏览量
                            String brand_score_10 = dataListBean.getBrand_score();//分数
                            String search_list_img_10 = dataListBean.getSearch_list_img();//品牌图片
                            String stars_num_11 = dataListBean.getStars_num();//星级
                            // is_del decides the taps for both the inner brand card and the outer
                            // card.
                            String is_del_11 = dataListBean.getIs_del();

                            // The two card variants are exclusive: each branch shows one of
                            // shareBrand and shareVideoBread and hides the other.
                            if ("1".equals(is_video_11)) {//视频品牌
                                itemViewHolder.shareBrand.setVisibility(View.GONE);
                                itemViewHolder.shareVideoBread.setVisibility(View.VISIBLE);

                                MyTextViewUtils.setCommonText(itemViewHolder.shareVideoBreadName, brand_name_11, "");
                                MyTextViewUtils.setCommonText(itemViewHolder.shareVideoPlayNum, browse_num_11 + "次播放", "");
                                MyTextViewUtils.setCommonText(itemViewHolder.shareVideoBreadNum, brand_score_10 + "分", "");
                                // The star rating is set from stars_num through setStarsNum;
                                // values outside "1" to "5" leave the bar unchanged.
                                setStarsNum(stars_num_11, itemViewHolder.shareVideoRationg);

                                // The video cover gets rounded corners with radius argument 2,
                                // matching the single review picture in type "2".
                                GlideApp.with(mContext).load(search_list_img_10)
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 2))
                                        .into(itemViewHolder.shareVideoBreadImg);
                                // For a live brand (is_del "0") the video card opens the project
                                // detail with public_id as "id". Otherwise the tap only shows a
                                // toast that the brand was deleted.
                                if ("0".equals(is_del_11)) {
                                    itemViewHolder.shareVideoBread.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                            intent.putExtra("id", dataListBean.getPublic_id());
                                            mContext.startActivity(intent);
                                        }
                                    });
                                } else {
                                    itemViewHolder.shareVideoBread.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ToastUtil.show(mContext, "此品牌已删除！");
                                        }
                                    });
                                }

                            } else if ("0".equals(is_video_11)) {
                                // The plain brand card shows the shop count from score_total, the
                                // views and the score, each with a text suffix appended.
                                itemViewHolder.shareBrand.setVisibility(View.VISIBLE);
                                itemViewHolder.shareVideoBread.setVisibility(View.GONE);

                                MyTextViewUtils.setCommonText(itemViewHolder.shareBreadName, brand_name_11, "");
                                MyTextViewUtils.setCommonText(itemViewHolder.shareBreadShopeNum, score_total_11 + "家店铺", "");
                                MyTextViewUtils.setCommonText(itemViewHolder.shareBreadLookNum, browse_num_11 + "人浏览", "");
                                MyTextViewUtils.setCommonText(itemViewHolder.shareBreadNum, brand_score_10 + "分", "");

                                GlideApp.with(mContext).load(search_list_img_10)
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .into(itemViewHolder.shareBreadImg);

                                // Same deleted check as the video card, applied to the plain
                                // card's own listener.
                                if ("0".equals(is_del_11)) {
                                    itemViewHolder.shareBrand.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                            intent.putExtra("id", dataListBean.getPublic_id());
                                            mContext.startActivity(intent);
                                        }
                                    });
                                } else {
                                    itemViewHolder.shareBrand.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ToastUtil.show(mContext, "此品牌已删除！");
                                        }
                                    });
                                }
                            }

                            // Unlike types 5 to 8, this type shows the server's describe text
                            // instead of a fixed phrase.
                            String describe_11 = dataListBean.getDescribe();//描述
                            if (describe_11 != null && !describe_11.isEmpty()) {
                                itemViewHolder.describe.setText(describe_11);
                            }

                            String date_publish_time_11 = dataListBean.getDate_publish_time();//发布时间
                            if (date_publish_time_11 != null && !date_publish_time_11.isEmpty()) {
                                itemViewHolder.time.setText(date_publish_time_11);
                            }

                            // When the title is missing, diaryContent is hidden. It was made
                            // visible at the top of this case, so the visibility always matches
                            // the current entry.
                            String title = dataListBean.getTitle();//标题
                            if (title != null && !title.isEmpty()) {
                                MyTextViewUtils.setCommonText(itemViewHolder.diaryContent, EncodeTool.urlDecode(title), "");
                            } else {
                                itemViewHolder.diaryContent.setVisibility(View.GONE);
                            }
                            // The outer card forwards to the callback only for a live brand. The
                            // inner brand card has its own listener, so the two are separate tap
                            // targets.
                            if ("0".equals(is_del_11)) {
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!ButtonUtils.isFastDoubleClick()) {
                                            if (mOnItemClickCallBack != null) {
                                                mOnItemClickCallBack.onItemClick(view, position);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // A deleted brand makes the outer card show the same toast as the
                                // inner card.
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtil.show(mContext, "此品牌已删除！");
                                    }
                                });
                            }
                            break;
                        // Type "10" shows the guide block with an image, title, optional label and
                        // view count. The content line shows the decoded title, or is hidden when
                        // empty.
                        case "10"://攻略
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);
                            itemViewHolder.Img.setVisibility(View.GONE);


                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);
                            itemViewHolder.companionshipBlock.setVisibility(View.GONE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            // raidersBlock is visible only for this type; every other typed case
                            // hides it.
                            itemViewHolder.raidersBlock.setVisibility(View.VISIBLE);


                            String describe_12 = dataListBean.getDescribe();//描述
                            if (describe_12 != null && !describe_12.isEmpty()) {
                                itemViewHolder.describe.setText(describe_12);
                            }
                            String date_publish_time_12 = dataListBean.getDate_publish_time();//发布时间
                            if (date_publish_time_12 != null && !date_publish_time_12.isEmpty()) {
                                itemViewHolder.time.setText(date_publish_time_12);
                            }

                            // The title goes into the shared diaryContent line; the guide's own
                            // title inside the block comes from sub_title below.
                            String title_12 = dataListBean.getTitle();//标题
                            if (title_12 != null && !title_12.isEmpty()) {
                                MyTextViewUtils.setCommonText(itemViewHolder.diaryContent,  EncodeTool.urlDecode(title_12), "");
                            } else {
                                itemViewHolder.diaryContent.setVisibility(View.GONE);
                            }
                            // The view count gets a suffix appended without an emptiness check, so
                            // the suffix is always written.
                            String browse_num_12 = dataListBean.getBrowse_num();
                            MyTextViewUtils.setCommonText(itemViewHolder.raidersLookNum, browse_num_12 + "人浏览", "");

                            // With a non-empty label, the label view is shown and the decoded
                            // sub-title gets nine leading spaces. Without a label, the label view
                            // is hidden and the sub-title starts with no padding.
                            String label = dataListBean.getLabel_str();//标签
                            String sub_title_12 = dataListBean.getSub_title();//标题
                            // The padding width is fixed, so a label much longer than the space
                            // left by nine spaces can crowd the title.
                            if (label != null && !label.isEmpty()) {
                                itemViewHolder.raidersLabel.setVisibility(View.VISIBLE);
                                MyTextViewUtils.setCommonText(itemViewHolder.raidersTitle, "         " + EncodeTool.urlDecode(sub_title_12), "");
                                MyTextViewUtils.setCommonText(itemViewHolder.raidersLabel, label, "");
                            } else {
                                itemViewHolder.raidersLabel.setVisibility(View.GONE);
                                MyTextViewUtils.setCommonText(itemViewHolder.raidersTitle, EncodeTool.urlDecode(sub_title_12), "");
                            }

                            // The guide image is loaded without a URL check; on a missing URL
                            // Glide falls back to the shared placeholder.
                            String search_list_img_12 = dataListBean.getSearch_list_img();//攻略图片
                            GlideApp.with(mContext).load(search_list_img_12)
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    .into(itemViewHolder.raidersImg);

                            // is_del controls both click targets of this card.
                            String is_del_12 = dataListBean.getIs_del();
                            // A live guide wires two targets: the guide block opens the article
                            // detail with public_id as "did", and the rest of the card forwards to
                            // the callback. A deleted guide gets the same toast on both targets.
                            if ("0".equals(is_del_12)) {
                                itemViewHolder.raidersBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                        intent.putExtra("did", dataListBean.getPublic_id());
                                        mContext.startActivity(intent);
                                    }
                                });

                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!ButtonUtils.isFastDoubleClick()) {
                                            if (mOnItemClickCallBack != null) {
                                                mOnItemClickCallBack.onItemClick(view, position);
                                            }
                                        }
                                    }
                                });
                            } else {
                                itemViewHolder.raidersBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtil.show(mContext, "此攻略已删除！");
                                    }
                                });
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtil.show(mContext, "此攻略已删除！");
                                    }
                                });
                            }
                            break;
                        // Type "11" shows the companion block with sub_title and a single date and
                        // hides mood, comment and labels. It is the only type that makes the title
                        // area clickable.
                        case "11"://结伴考察
                            itemViewHolder.brandBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryContent.setVisibility(View.VISIBLE);

                            itemViewHolder.jia_meng_di.setVisibility(View.GONE);
                            itemViewHolder.tian.setVisibility(View.GONE);

                            itemViewHolder.type.setVisibility(View.GONE);
                            itemViewHolder.dayNum.setVisibility(View.GONE);
                            itemViewHolder.Img.setVisibility(View.GONE);


                            itemViewHolder.bottomButtonBlock.setVisibility(View.GONE);
                            itemViewHolder.diaryBlock.setVisibility(View.GONE);
                            itemViewHolder.commentBlock.setVisibility(View.GONE);

                            itemViewHolder.expression.setVisibility(View.GONE);    /// 心情
                            itemViewHolder.companionshipComment.setVisibility(View.GONE);  ///  内容
                            itemViewHolder.rvLabel.setVisibility(View.GONE);  /// 标签

                            itemViewHolder.companionshipBlock.setVisibility(View.VISIBLE);
                            itemViewHolder.shareBrand.setVisibility(View.GONE);
                            itemViewHolder.shareVideoBread.setVisibility(View.GONE);
                            itemViewHolder.raidersBlock.setVisibility(View.GONE);

                            // Like types 9 and 10, this type shows the server's describe text.
                            String describe_10 = dataListBean.getDescribe();//描述
                            if (describe_10 != null && !describe_10.isEmpty()) {
                                itemViewHolder.describe.setText(describe_10);
                            }
                            String date_publish_time_10 = dataListBean.getDate_publish_time();//发布时间
                            if (date_publish_time_10 != null && !date_publish_time_10.isEmpty()) {
                                itemViewHolder.time.setText(date_publish_time_10);
                            }

                            // The companion title comes from sub_title here; types 6 to 8 use
                            // title for the same view.
                            String sub_title_10 = dataListBean.getSub_title(); //标题
                            if (sub_title_10 != null && !sub_title_10.isEmpty()) {
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(sub_title_10), "");
                            }

                            // The time line shows one date string, as in type "8".
                            String date_10 = dataListBean.getDate(); //时间
                            MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, date_10, "");

                            // For a live trip, two targets are wired. The title area opens the
                            // companion detail with public_id as kc_id, and the rest of the card
                            // forwards to the callback.
                            if ("0".equals(dataListBean.getIs_del())) {
                                // This title-area listener is the one cleared at the top of every
                                // typed bind, so it is active only while the holder shows a type
                                // "11" entry.
                                itemViewHolder.companionshipTitleBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getPublic_id());
                                        mContext.startActivity(intent);
                                    }
                                });

                                // The card forwards the bind-time position through the fast-click
                                // check and the null check, like types 9 and 10.
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!ButtonUtils.isFastDoubleClick()) {
                                            if (mOnItemClickCallBack != null) {
                                                mOnItemClickCallBack.onItemClick(view, position);
                                            }
                                        }
                                    }
                                });
                            } else {
                                itemViewHolder.allDiaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtil.show(mContext, "此结伴考察已删除！");
                                    }
                                });
                            }

                            // The decoded title fills diaryContent; when it is missing, that line
                            // is hidden, as in types 9 and 10.
                            String title_10 = dataListBean.getTitle();//标题
                            if (title_10 != null && !title_10.isEmpty()) {
                                MyTextViewUtils.setCommonText(itemViewHolder.diaryContent, EncodeTool.urlDecode(title_10), "");
                            } else {
                                itemViewHolder.diaryContent.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // The avatar and nickname are set for every non-null entry, whatever its type or
                // lack of type. The avatar uses a fixed square placeholder resource instead of
                // GlidePlaceholder.
                String logo = dataListBean.getLogo(); //用户头像
                // Glide loads the avatar into CircleImageView with no extra transform.
                GlideApp.with(mContext).load(logo).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(itemViewHolder.userHead);

                // An empty nickname leaves the previous name in place.
                String nickname = dataListBean.getNickname(); //用户名
                if (nickname != null && !nickname.isEmpty()) {
                    itemViewHolder.userName.setText(nickname);
                }
            }
        } else if (itemType == TYPE_FOOTER) {
            // The cast matches because onCreateViewHolder builds a FooterViewHolder for
            // TYPE_FOOTER.
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // Each state sets both the text and the progress visibility. An unknown status value
            // changes neither, so the footer keeps its previous look.
            switch (load_status) {
                case PULLUP_LOAD_MODE:
                    viewHolder.mFooterTv.setText("上拉查看更多");
                    // INVISIBLE rather than GONE keeps the spinner's space reserved, so the footer
                    // keeps the same layout in every state.
                    viewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                    break;
                case LOADING_MODE:
                    viewHolder.mFooterTv.setText("正在加载");
                    viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case LOADED_ALL_MODE:
                    viewHolder.mFooterTv.setText("没有更多了");
                    viewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Maps "1" to "5" to whole-star ratings, so "3" gives 3.0f. A null or empty string, or any
     * other string such as "4.5", leaves the bar's current rating unchanged.
     */
    private void setStarsNum(String stars_num, CustomRatingBar complexShopAdapterRatingBar) {
        // The emptiness check is needed because the switch below would throw on a null string.
        if (stars_num != null && !stars_num.isEmpty()) {//星级
            switch (stars_num) {
                case "1":
                    complexShopAdapterRatingBar.setStar(1.0f);
                    break;
                case "2":
                    complexShopAdapterRatingBar.setStar(2.0f);
                    break;
                case "3":
                    complexShopAdapterRatingBar.setStar(3.0f);
                    break;
                case "4":
                    complexShopAdapterRatingBar.setStar(4.0f);
                    break;
                case "5":
                    complexShopAdapterRatingBar.setStar(5.0f);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one footer slot only when data exists: 10 entries give 11 slots, with positions 0
        // to 9 as cards and 10 as the footer. A null or empty list gives 0.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.size() + 1 : 0;
    }

    protected int dp2px(float dp) {
        // Screen density from the context's resources, for example 2.75 or 3.0.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15dp at density 2.75 is 41.25 +
        // 0.5 = 41.75, cast to 41.
        return (int) (dp * scale + 0.5f);
    }

    //item自定义接口
    public interface OnItemClickCallBack {
        /**
         * Receives the clicked view and an adapter position.
         */
        void onItemClick(View view, int position);

    }


    /**
     * Swaps the list and footer state together, then rebinds every row through changeLoadStatus.
     * The given list is kept by reference, so changes a caller later makes to it appear at the
     * next notify.
     */
    public void refreshData(List<InformationBean.DataBean.DataListBean> newDatas, int newLoad_status) {
        this.mDatas = newDatas;
        changeLoadStatus(newLoad_status);
    }

    /**
     * 更新加载更多的状态
     * <p>
     * 0是上拉加载更多
     * 1是加载中
     * 2是加载完毕
     *
     * @param status
     */
    public void changeLoadStatus(int status) {
        // notifyDataSetChanged rebinds all rows, not only the footer, so this call is also what
        // makes refreshData's new list appear.
        this.load_status = status;
        notifyDataSetChanged();
    }

    /*
     * 加载布局
     *
     * */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Footer label and spinner, looked up once when the holder is created and updated on each
         * footer bind.
         */
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        /**
         * The ids come from the footer layout inflated in onCreateViewHolder.
         */
        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /*
     * item布局
     * */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /** 分享品牌 */
        private RelativeLayout shareBrand;
        /**
         * Views of the plain shared-brand card, filled only by type "9" when is_video is "0".
         */
        private CustomRoundAngleImageView shareBreadImg;
        private TextView shareBreadName;
        private TextView shareBreadShopeNum;
        private TextView shareBreadLookNum;
        private TextView shareBreadNum;

        /** 分享品牌视频 */
        private RelativeLayout shareVideoBread;
        /**
         * Views of the video shared-brand card, filled only by type "9" when is_video is "1".
         */
        private ImageView shareVideoBreadImg;
        private TextView shareVideoPlayNum;
        private TextView shareVideoBreadName;
        private TextView shareVideoBreadNum;
        private CustomRatingBar shareVideoRationg;

        /** 分享攻略 */
        private RelativeLayout raidersBlock;
        /**
         * Views of the guide card, filled only by type "10".
         */
        private CustomRoundAngleImageView raidersImg;
        private TextView raidersLookNum;
        private TextView raidersLabel;
        private TextView raidersTitle;

        /**
         * Header views shared by every type: avatar, name, action text and timestamp.
         */
        private CircleImageView userHead;
        private TextView userName;
        private TextView describe;
        private TextView time;
        private android.widget.TextView score;

        /**
         * diaryBlock is the image-and-text block of types 3 and 4. allDiaryBlock is the outer tap
         * area that each type either wires or clears.
         */
        private android.widget.RelativeLayout diaryBlock;  //日记布局
        /**
         * Each typed bind either sets a new listener on allDiaryBlock or clears it, depending on
         * the type.
         */
        private android.widget.RelativeLayout allDiaryBlock;  ///日记点击区域布局
        private android.widget.TextView dayNum;
        private android.widget.TextView brandName;
        private android.widget.TextView type;
        private android.widget.TextView diaryContent;
        /**
         * Image grid used only by type "1", holding at most three pictures.
         */
        private android.widget.GridView Img;
        private android.widget.TextView lookNum;
        private android.widget.TextView diaryComment;
        private android.widget.TextView diaryLike;
        /**
         * Tap area around the like count; only type "1" attaches a listener to it.
         */
        private RelativeLayout rlDiaryLike;
        private android.widget.RelativeLayout commentBlock;
        private android.widget.ImageView review_img;
        /**
         * Shared by types 1 and 5, which both show counts in this bar.
         */
        private android.widget.RelativeLayout bottomButtonBlock;   /// 日记与点评底部布局
        private android.widget.RelativeLayout brandBlock;   /// 日记与点评品牌布局

        /**
         * Prefix and suffix around the day count in the type "1" header.
         */
        private android.widget.TextView jia_meng_di;
        private android.widget.TextView tian;

        private ImageView commentImg;
        private TextView commentBrandName;  /// 点评品牌名称
        private TextView reviewShopNum;
        private TextView reviewLookNum;

        /**
         * Image and text inside diaryBlock, filled by types 3 and 4 from the first image and the
         * decoded content.
         */
        private CustomRoundAngleImageView diaryImg;
        private TextView diaryText;

        /** 结伴详情 */
        private android.widget.RelativeLayout companionshipBlock;
        /**
         * Companion block views used by types 6, 7, 8 and 11. The mood icon, comment text and
         * label list are shown only for type "8".
         */
        private ImageView expression;
        private TextView companionshipComment;
        private TextView companionshipTitle;
        private TextView companionshipTime;
        /**
         * Title area made clickable only for type "11"; every typed bind clears its listener
         * first.
         */
        private LinearLayout companionshipTitleBlock;
        private RecyclerView rvLabel;

        /**
         * Grid for review cards with two or more pictures; its column count is fixed in the
         * constructor.
         */
        private GridView diaryImgGv3; /// 点评带图片的gridview

        /**
         * All sub-views are looked up once per holder, so each bind only sets data and visibility.
         */
        public ItemViewHolder(View view) {
            super(view);

            // Every id belongs to the item_updatings layout inflated for TYPE_ITEM.
            shareBrand = view.findViewById(R.id.rl_updatings_brand);
            shareBreadImg = view.findViewById(R.id.iv_updatings_brand_brand_img);
            shareBreadName = view.findViewById(R.id.tv_updatings_brand_brand_name);
            shareBreadShopeNum = view.findViewById(R.id.tv_updatings_brand_shop_num);
            shareBreadLookNum = view.findViewById(R.id.tv_updatings_brand_look_num);
            shareBreadNum = view.findViewById(R.id.tv_updatings_brand_brand_number);

            shareVideoBread = view.findViewById(R.id.rl_updatings_brand_video);
            shareVideoBreadImg = view.findViewById(R.id.iv_updatings_brand_video_img);
            shareVideoPlayNum =  view.findViewById(R.id.tv_updatings_brand_video_play_num);
            shareVideoBreadName = view.findViewById(R.id.tv_updatings_brand_video_brand_name);
            shareVideoBreadNum = view.findViewById(R.id.updatings_brand_video_num);
            shareVideoRationg = view.findViewById(R.id.rating_bar_updatings_brand_video);

            raidersBlock = view.findViewById(R.id.rl_updatings_raiders);
            raidersImg = view.findViewById(R.id.iv_updatings_raiders_img);
            raidersLookNum = view.findViewById(R.id.tv_updatings_brand_raiders_look_num);
            raidersLabel = view.findViewById(R.id.tv_updatings_raiders_label);
            raidersTitle = view.findViewById(R.id.tv_updatings_raiders_title);

            userHead = view.findViewById(R.id.iv_updatings_user_head);
            userName = view.findViewById(R.id.iv_updatings_user_name);
            describe = view.findViewById(R.id.iv_updatings_describe);
            time = view.findViewById(R.id.iv_updatings_time);
            // The explicit cast is redundant with generic findViewById, but harmless.
            score = (TextView) view.findViewById(R.id.tv_updatings_review_brand_number);

            diaryBlock = view.findViewById(R.id.rl_updatings_diary);///日记布局
            allDiaryBlock = view.findViewById(R.id.rl_updatings_diray_block);///日记点击区域布局

            dayNum = view.findViewById(R.id.tv_updatings_day_num);
            brandName = view.findViewById(R.id.tv_updatings_brand_name);
            type = view.findViewById(R.id.tv_updatings_diary_type);
            diaryContent = view.findViewById(R.id.tv_updatings_diary_content);
            Img = view.findViewById(R.id.gv_updatings_diary_img);
            lookNum = view.findViewById(R.id.tv_updatings_person_look_num);
            diaryComment = view.findViewById(R.id.tv_updatings_comment);
            diaryLike = view.findViewById(R.id.tv_updatings_like);
            rlDiaryLike = view.findViewById(R.id.rl_updatings_like);

            commentBlock = view.findViewById(R.id.rl_updatings_review);
            review_img = view.findViewById(R.id.iv_updatings_review_img);

            bottomButtonBlock = view.findViewById(R.id.rl_bottom_button);

            brandBlock = view.findViewById(R.id.rl_updatings_brand_blcok);

            // The two text views placed before and after dayNum in the diary header.
            jia_meng_di = view.findViewById(R.id.jia_meng_di);  ///加盟日
            tian = view.findViewById(R.id.tian);  ///天

            /** 点评view布局 */
            commentImg = view.findViewById(R.id.iv_updatings_review_brand_img);
            commentBrandName = view.findViewById(R.id.tv_updatings_review_brand_name);  /// 点评品牌名称
            reviewShopNum = view.findViewById(R.id.tv_updatings_review_shop_num);
            reviewLookNum = view.findViewById(R.id.tv_updatings_review_look_num);


            /** 日记view布局 */
            diaryImg = view.findViewById(R.id.iv_updatings_diary_brand_img);
            diaryText = view.findViewById(R.id.tv_updatings_diaryw_brand_text);

            /** 结伴详情 */
            companionshipBlock = view.findViewById(R.id.rl_companionship);
            expression = view.findViewById(R.id.iv_companionship_expression);  //// 心情
            companionshipComment = view.findViewById(R.id.tv_companionship_comment); /// 评论
            companionshipTitle = view.findViewById(R.id.tv_companionship_title);  ///标题
            companionshipTime = view.findViewById(R.id.tv_companionship_time);  ///时间
            companionshipTitleBlock = view.findViewById(R.id.ll_compannionship_title);   ///标题区域
            rvLabel = view.findViewById(R.id.rv_companionship_label);   ///标签


            /// 使用FlexboxLayoutManager设置灵活布局，不可纵向滑动
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            /*设置主轴排列方式*/
            manager.setFlexDirection(FlexDirection.ROW);
            /*设置是否换行*/
            manager.setFlexWrap(FlexWrap.WRAP);
            /*设置项目内容的排列方式*/
            manager.setJustifyContent(JustifyContent.FLEX_START);
            /*设置侧轴的排列方式*/
            manager.setAlignItems(AlignItems.STRETCH);

            // The manager is set once per holder; type "8" binds only swap the label adapter on
            // it.
            rvLabel.setLayoutManager(manager);

            /// 设置标签间隔
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            // The divider drawable supplies the gap between chips through
            // DividerGridItemDecoration. Added once here, it is not stacked again on rebinds.
            DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(drawable);
            rvLabel.addItemDecoration(itemDecoration);

            /// 设置标签列表为不滑动状态
            rvLabel.setNestedScrollingEnabled(false);

            /// 带图片的点评
            diaryImgGv3 = view.findViewById(R.id.gv_updatings_review_img3);
            // Three columns are fixed in code: five review pictures fill one row of three and a
            // second row of two.
            diaryImgGv3.setNumColumns(3);

        }
    }

    /**
     * Sets one of five selected mood icons for status "1" to "5"; other values leave the current
     * image. It is called only from type "8" after status was checked non-empty.
     */
    private void showExpression(String status, ImageView iconExpression) {
        // The string switch throws on null, which is why its caller checks status first.
        switch (status) {
            case "1":
                //有惊喜
                iconExpression.setImageResource(R.drawable.companion_evaluate_feel_icon1_selected);
                break;
            case "2":
                //很棒
                iconExpression.setImageResource(R.drawable.companion_evaluate_feel_icon2_selected);
                break;
            case "3":
                //不错
                iconExpression.setImageResource(R.drawable.companion_evaluate_feel_icon3_selected);
                break;
            case "4":
                //有遗憾
                iconExpression.setImageResource(R.drawable.companion_evaluate_feel_icon4_selected);
                break;
            case "5":
                //很糟糕
                iconExpression.setImageResource(R.drawable.companion_evaluate_feel_icon5_selected);
                break;
            default:
                break;
        }
    }
}
