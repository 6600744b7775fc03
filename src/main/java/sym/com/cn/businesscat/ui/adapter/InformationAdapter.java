/*
 * Binds a list of activity-feed entries into a RecyclerView and appends one footer row after the
 * data to show the paging state. onBindViewHolder reads each entry's dynamic_type string, from "1"
 * to "11". For each type it shows some sub-blocks of the one shared item layout and hides the
 * rest, fills the visible ones from the bean, and attaches click handlers that start detail
 * activities with ids taken from the bean. The list and the footer state live in fields that
 * refreshData and changeLoadStatus replace before calling notifyDataSetChanged. Both getItemCount
 * and getItemViewType derive from the list size, so the footer sits at the last position whenever
 * the list is non-empty.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.ui.activity.ShareDetailsActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * Works with two view types, a feed item and a trailing footer. The holder class created in
 * onCreateViewHolder for a type must match the cast made for that same type in onBindViewHolder,
 * or binding throws ClassCastException. A new dynamic_type needs both a case in the big switch and
 * visibility settings for every block the other cases touch, because holders are recycled between
 * entries of different types.
 */
public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keeps the caller's list reference as given and does not copy it, so changes the caller makes
     * to that list show up on the next notify. When this is null or empty, getItemCount returns 0
     * and no footer row is produced.
     */
    private List<InformationBean.DataBean.DataListBean> mDatas;
    /**
     * Used to start every detail activity, to load all images through Glide, to resolve drawables
     * and display density, and by ItemViewHolder's constructor, which reads it from the enclosing
     * adapter.
     */
    private Context mContext;
    /**
     * Built once from the constructor's context and reused for every inflate in
     * onCreateViewHolder.
     */
    private LayoutInflater mInflater;

    /**
     * item显示类型
     */
    private static final int TYPE_ITEM = 0;

    /**
     * 底部FootView布局
     */
    private static final int TYPE_FOOTER = 1;

    /**
     * 上拉加载更多
     */
    private static final int PULLUP_LOAD_MODE = 0;

    /**
     * 正在加载中
     */
    private static final int LOADING_MODE = 1;

    /**
     * 没有更多加载
     */
    private static final int LOADED_ALL_MODE = 2;

    /**
     * 当前加载的状态
     */
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * Stores the context and list and prepares the inflater. Nothing is bound or notified here;
     * the RecyclerView pulls rows once the adapter is attached.
     */
    public InformationAdapter(Context mContext, List<InformationBean.DataBean.DataListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Receives taps on the like counter of diary entries (dynamic_type "1"). It may stay null, and
     * the click handler checks for that before calling it.
     */
    private OnItemClickCallBack onItemClickCallBack;

    /**
     * Can be set or replaced at any time. Handlers created during binding read this field when the
     * tap happens, not when they were created, so a later replacement also applies to rows that
     * are already bound.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * The footer occupies the position equal to the list size. Example: with 4 entries
     * getItemCount is 5, so positions 0 to 3 are items and position 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为FootView
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Inflates the item layout or the footer layout according to the type from getItemViewType.
     * The layout is inflated with attachToRoot false, so the RecyclerView attaches it itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_mine_information, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
            // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so this branch is not reached
            // by this adapter's own view types.
            default:
                return null;
        }
    }

    /**
     * Does all binding for both row types. For items it splits into shared work (the publish time,
     * the sex icon, and later the avatar, nickname and profile clicks) and per-type work chosen by
     * dynamic_type. Each type case must set the visibility of every block it relies on, because a
     * recycled holder arrives in whatever state its previous entry left.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position instead of read from the holder. This gives the
        // same answer as long as the list has not changed between creation and binding.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Safe to index because footer positions never reach this branch, so position is
                // always below mDatas.size() here.
                InformationBean.DataBean.DataListBean dataListBean = mDatas.get(position);
                // A null entry skips all item binding, including the avatar and nickname, and
                // leaves the holder's views as they were.
                if (dataListBean != null) {
                    String dynamic_type = dataListBean.getDynamic_type();
                    // Removes any whole-row click handler left from an earlier binding. Only types
                    // "9", "10" and "11" install a new one below, so every other type ends up with
                    // no whole-row action.
                    itemViewHolder.allBlock.setOnClickListener(null);
                    // Null or empty types skip the per-type switch, but still fall through to the
                    // avatar, nickname and profile-link binding after it.
                    if (dynamic_type != null && !dynamic_type.isEmpty()) {
                        // 设置发布时间
                        String p_time = dataListBean.getP_time();
                        // Written for every type first. Types "5" to "11" later overwrite the same
                        // view with date_publish_time when that field is non-empty.
                        if (p_time != null && !p_time.isEmpty()) {
                            itemViewHolder.time.setText(p_time);
                        }
                        // 设置性别
                        if ("\u7537".equals(dataListBean.getSex())) {
                            itemViewHolder.userSex.setImageResource(R.drawable.community_sex_man);
                        } else {
                            itemViewHolder.userSex.setImageResource(R.drawable.community_sex_woman);
                        }
                        // A string switch. A dynamic_type value outside "1" to "11" does no
                        // per-type work, and the shared avatar and name binding still runs.
                        switch (dynamic_type) {
                            // Shows the diary header block and hides the comment, companion, share
                            // and strategy blocks and the score views. Blocks not listed here keep
                            // the visibility a previous binding gave them.
                            case "1":
                                // 加盟日记
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.diaryBlock.setVisibility(View.VISIBLE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.GONE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                String around = dataListBean.getAround();
                                // "1" and "0" choose between two fixed prefixes. Any other
                                // non-empty value leaves the prefix view's previous text in place.
                                if (around != null && !around.isEmpty()) {
                                    if ("1".equals(around)) {
                                        itemViewHolder.jia_meng_di.setText("\u52a0\u76df\u540e\u7b2c");
                                    } else if ("0".equals(around)) {
                                        itemViewHolder.jia_meng_di.setText("\u52a0\u76df\u524d");
                                    }
                                }
                                // 描述
                                String describe = dataListBean.getDescribe();
                                if (describe != null && !describe.isEmpty()) {
                                    itemViewHolder.describe.setText(describe);
                                }

                                // 加盟品牌
                                String brand_name = dataListBean.getBrand_name();
                                if (brand_name != null && !brand_name.isEmpty()) {
                                    itemViewHolder.brandName.setText(brand_name);
                                }

                                // 加盟天数
                                String datenum = dataListBean.getDatenum();
                                if (datenum != null && !datenum.isEmpty()) {
                                    itemViewHolder.dayNum.setText(datenum);
                                }

                                // 加盟标签
                                String label_name = dataListBean.getLabel_name();
                                if (label_name != null && !label_name.isEmpty()) {
                                    itemViewHolder.type.setText(label_name);
                                }

                                // 日记内容
                                String content = dataListBean.getContent();
                                if (content != null && !content.isEmpty()) {
                                    // Diary content arrives URL-encoded and is decoded by
                                    // EncodeTool.urlDecode before display. The other cases treat
                                    // content, titles and comments the same way.
                                    String urlDecode = EncodeTool.urlDecode(content);
                                    itemViewHolder.diaryContent.setText(urlDecode);
                                }

                                // 日记图片，最多显示三张
                                List<String> img = dataListBean.getImg();
                                // This local list has the same name as the adapter's data field
                                // and hides it until the end of this case. Inside case "1", mDatas
                                // means the temporary image list, not the feed list.
                                List mDatas = new ArrayList();
                                if (img != null) {
                                    // Keeps only the first three URLs. Example: 5 images become a
                                    // new list holding images 0, 1 and 2, and img is pointed at
                                    // it. Lists of 3 or fewer are passed on as they are.
                                    if (img.size() > 3) {
                                        mDatas.add(img.get(0));
                                        mDatas.add(img.get(1));
                                        mDatas.add(img.get(2));
                                        img = mDatas;
                                    }
                                    // A new grid adapter is created on every bind and given the
                                    // possibly shortened list and the value 3. When img is null,
                                    // the grid keeps whatever adapter it had before.
                                    HisDiaryGirdViewAdapter adapter = new HisDiaryGirdViewAdapter(mContext, img, 3);
                                    itemViewHolder.diaryImg.setAdapter(adapter);
                                }


                                // 浏览人数
                                String browse_num = dataListBean.getBrowse_num();
                                if (browse_num != null && !browse_num.isEmpty()) {
                                    // The count is shown with a fixed suffix appended directly
                                    // after the number, with no space.
                                    itemViewHolder.lookNum.setText(browse_num + "\u4eba\u770b\u8fc7");
                                }
                                // 评论条数
                                String comment_num = dataListBean.getComment_num();
                                if (comment_num != null && !comment_num.isEmpty()) {
                                    itemViewHolder.diaryComment.setText(comment_num);
                                }
                                // 点赞数目
                                String like_num = dataListBean.getLike_num();
                                if (like_num != null && !like_num.isEmpty()) {
                                    itemViewHolder.diaryLike.setText(like_num);
                                }
                                // 设置是否点赞
                                String is_like = dataListBean.getIs_like();
                                // Only the exact string "1" counts as liked. Null or any other
                                // value shows the unliked icon.
                                if ("1".equals(is_like)) {
                                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.his_diary_like_select);
                                    // Example: at density 2.0, dp2px(15) is (int)(15 × 2.0 + 0.5),
                                    // which is 30, so the icon is drawn in a 30×30 pixel box.
                                    drawable.setBounds(0, 0, dp2px(15), dp2px(15));//设置图片的样式
                                    // setCompoundDrawables draws only within the bounds already
                                    // set on the drawable, which is why setBounds must come first.
                                    // Without it the icon has empty bounds and is not visible.
                                    itemViewHolder.diaryLike.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.his_diary_like_unselect);
                                    drawable.setBounds(0, 0, dp2px(15), dp2px(15));//设置图片的样式
                                    itemViewHolder.diaryLike.setCompoundDrawables(drawable, null, null, null);
                                }
                                // The like action is not handled here but passed to the owner
                                // through the callback, along with the adapter position captured
                                // when this row was bound.
                                itemViewHolder.diaryLike.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Both conditions must hold:
                                        // ButtonUtils.isFastDoubleClick() must return false, and a
                                        // callback must be set. Otherwise the tap is dropped.
                                        if (!ButtonUtils.isFastDoubleClick() && onItemClickCallBack != null) {
                                            onItemClickCallBack.onItemClick(view, position);
                                        }
                                    }
                                });
                                // Opens the diary detail screen with the diary id, the bound
                                // position and two fixed string extras. The extra "name" is added
                                // only on this path, not on the diary-block tap below.
                                itemViewHolder.diaryComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // This guard is given the tapped view's id, unlike the
                                        // like handler, which uses the no-argument form of
                                        // ButtonUtils.isFastDoubleClick.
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

                                // 跳转到加盟日记详情
                                itemViewHolder.diaryBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same destination and extras as the comment-count tap
                                        // except for the missing "name" extra, so the detail
                                        // screen can tell the two entry paths apart by that key.
                                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                            Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                                            intent.putExtra("did", dataListBean.getDid());
                                            intent.putExtra("position", position);
                                            intent.putExtra("type", "CommunityDiaryFragment");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                break;
                            // Shows the comment block with brand name, investment amount and
                            // score, and hides the quoted-content line and the diary block. The
                            // image area then depends on how many score images the entry has.
                            case "2":
                                // 品牌点评
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentInfoContent.setVisibility(View.GONE);
                                itemViewHolder.commentBrandMoney.setVisibility(View.VISIBLE);
                                itemViewHolder.commentBrandName.setVisibility(View.VISIBLE);
                                itemViewHolder.commentBlock.setVisibility(View.VISIBLE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.GONE);
                                itemViewHolder.score.setVisibility(View.VISIBLE);
                                itemViewHolder.scoreText.setVisibility(View.VISIBLE);

                                // Three layouts are chosen by the count of score images. Exactly 1
                                // uses the single rounded image view, 2 or more use the
                                // three-column grid, and 0 or null hides both.
                                List<String> score_img = dataListBean.getScore_img();
                                if (score_img != null) {
                                    int size = score_img.size();
                                    if (size == 1) {
                                        itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                                        itemViewHolder.review_img.setVisibility(View.VISIBLE);
                                        // Caches the transformed image on disk, uses the same
                                        // placeholder for loading and for errors, and rounds
                                        // corners with GlideRoundTransform at value 4. Cases "3",
                                        // "4" and "9" use value 2 instead.
                                        RequestOptions options = new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                                .error(new GlidePlaceholder().getPlaceholder())
                                                .transform(new GlideRoundTransform(mContext, 4));
                                        // If the load call throws, the stack trace is printed and
                                        // binding of the rest of the row continues, leaving the
                                        // image view as it was.
                                        try {
                                            Glide.with(mContext).load(score_img.get(0)).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(itemViewHolder.review_img);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Opens the gallery at index 0 with the score image list.
                                        // The cast below needs the list from getScore_img to be an
                                        // ArrayList at runtime, or it throws ClassCastException.
                                        itemViewHolder.review_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                                intent.putExtra("position", 0);
                                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) score_img);
                                                mContext.startActivity(intent);
                                            }
                                        });

                                    } else if (size != 0) {
                                        // The grid adapter receives the full list and its size.
                                        // Example: 4 images give an adapter built with size 4,
                                        // laid out in the three columns fixed in ItemViewHolder's
                                        // constructor.
                                        BrandDiaryGvAdapter adapter = new BrandDiaryGvAdapter(mContext, score_img, size);
                                        itemViewHolder.review_img.setVisibility(View.GONE);
                                        itemViewHolder.diaryImgGv3.setVisibility(View.VISIBLE);
                                        itemViewHolder.diaryImgGv3.setAdapter(adapter);
                                        itemViewHolder.diaryImgGv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                                intent.putExtra("position", 0);
                                                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) score_img);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    } else {
                                        // An empty list hides both image containers, the same as a
                                        // null list below.
                                        itemViewHolder.review_img.setVisibility(View.GONE);
                                        itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                                    }
                                } else {
                                    itemViewHolder.review_img.setVisibility(View.GONE);
                                    itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                                }
                                // 描述
                                String describe3 = dataListBean.getDescribe();
                                if (describe3 != null && !describe3.isEmpty()) {
                                    itemViewHolder.describe.setText(describe3);
                                }

                                // 点评分数
                                String score = dataListBean.getScore();
                                // The score view was made visible above. When the score is null or
                                // empty, the view keeps whatever text it had before.
                                if (score != null && !score.isEmpty()) {
                                    itemViewHolder.score.setText(score);
                                }

                                // 评论内容
                                String content2 = dataListBean.getContent();
                                if (content2 != null && !content2.isEmpty()) {
                                    String urlDecode = EncodeTool.urlDecode(content2);
                                    itemViewHolder.commentContent.setText(urlDecode);
                                }
                                // 品牌名称
                                String brand_name2 = dataListBean.getBrand_name();
                                if (brand_name2 != null && !brand_name2.isEmpty()) {
                                    itemViewHolder.commentBrandName.setText(brand_name2);
                                }
                                // 品牌投资金额
                                String money2 = dataListBean.getMoney();
                                if (money2 != null && !money2.isEmpty()) {
                                    itemViewHolder.commentBrandMoney.setText(money2);
                                }
                                // Loads the brand's search-list image into the small info image.
                                // Unlike the diary image loads, this has no corner transform
                                // beyond what the CustomRoundAngleImageView applies itself.
                                GlideApp.with(mContext)
                                        .load(dataListBean.getSearch_list_img())
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .into(itemViewHolder.commentImg);

                                // Tapping the info block opens the project detail screen, passing
                                // the entry's did under the key "id".
                                itemViewHolder.commentInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                            // 跳转到item详情
                                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                            intent.putExtra("id", dataListBean.getDid());
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                break;
                            // Diary comment: shows the comment block with the quoted diary text
                            // and hides the brand name, money and score views. The review image is
                            // shown only when the entry has its own img_url.
                            case "3":
                                // 日记评论
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentInfoContent.setVisibility(View.VISIBLE);
                                itemViewHolder.commentBrandMoney.setVisibility(View.GONE);
                                itemViewHolder.commentBrandName.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.VISIBLE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.GONE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);

                                // 评论图片
                                String img_url3 = dataListBean.getImg_url();
                                // The review image view is shared with case "2", so this case sets
                                // its visibility explicitly in both branches.
                                if (img_url3 != null && !img_url3.isEmpty()) {
                                    itemViewHolder.review_img.setVisibility(View.VISIBLE);
                                    GlideApp.with(mContext).load(img_url3).
                                            placeholder(new GlidePlaceholder().getPlaceholder()).
                                            error(new GlidePlaceholder().getPlaceholder()).
                                            transform(new GlideRoundTransform(mContext, 2)).
                                            into(itemViewHolder.review_img);
                                } else {
                                    itemViewHolder.review_img.setVisibility(View.GONE);
                                }
                                // 描述
                                String describe8 = dataListBean.getDescribe();
                                if (describe8 != null && !describe8.isEmpty()) {
                                    itemViewHolder.describe.setText(describe8);
                                }
                                // 日记内容
                                String content3 = dataListBean.getContent();
                                // Here content is the quoted diary text and goes to the
                                // info-content line. The user's own comment comes from com_content
                                // and goes to the comment line below.
                                if (content3 != null && !content3.isEmpty()) {
                                    String urlDecode = EncodeTool.urlDecode(content3);
                                    itemViewHolder.commentInfoContent.setText(urlDecode);
                                }
                                // 日记第一张图片
                                List<String> img3 = dataListBean.getImg();
                                // Only the first diary image is loaded. A null or empty list
                                // leaves the info image showing whatever it had before.
                                if (img3 != null && !img3.isEmpty()) {
                                    GlideApp.with(mContext)
                                            .load(img3.get(0))
                                            .placeholder(new GlidePlaceholder().getPlaceholder())
                                            .error(new GlidePlaceholder().getPlaceholder())
                                            .into(itemViewHolder.commentImg);
                                }
                                // 评论内容
                                String com_content3 = dataListBean.getCom_content();
                                if (com_content3 != null && !com_content3.isEmpty()) {
                                    String urlDecode = EncodeTool.urlDecode(com_content3);
                                    itemViewHolder.commentContent.setText(urlDecode);
                                }
                                itemViewHolder.commentInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the diary detail screen with the same three extras
                                        // as the diary-block tap in case "1".
                                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                            // 跳转到日记详情
                                            Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                                            intent.putExtra("did", dataListBean.getDid());
                                            intent.putExtra("position", position);
                                            intent.putExtra("type", "CommunityDiaryFragment");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                break;
                            // Article comment: the same layout and field mapping as case "3",
                            // except that the info-block tap opens the article detail screen and
                            // passes only did.
                            case "4":
                                // 文章评论
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentInfoContent.setVisibility(View.VISIBLE);
                                itemViewHolder.commentBrandMoney.setVisibility(View.GONE);
                                itemViewHolder.commentBrandName.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.VISIBLE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.GONE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);

                                // 评论图片
                                String img_url4 = dataListBean.getImg_url();
                                if (img_url4 != null && !img_url4.isEmpty()) {
                                    itemViewHolder.review_img.setVisibility(View.VISIBLE);
                                    GlideApp.with(mContext).load(img_url4).
                                            placeholder(new GlidePlaceholder().getPlaceholder()).
                                            error(new GlidePlaceholder().getPlaceholder()).
                                            transform(new GlideRoundTransform(mContext, 2)).
                                            into(itemViewHolder.review_img);
                                } else {
                                    itemViewHolder.review_img.setVisibility(View.GONE);
                                }
                                // 描述
                                String describe9 = dataListBean.getDescribe();
                                if (describe9 != null && !describe9.isEmpty()) {
                                    itemViewHolder.describe.setText(describe9);
                                }
                                // 文章内容
                                String content4 = dataListBean.getContent();
                                if (content4 != null && !content4.isEmpty()) {
                                    String urlDecode = EncodeTool.urlDecode(content4);
                                    itemViewHolder.commentInfoContent.setText(urlDecode);
                                }
                                // 文章第一张图片
                                List<String> img4 = dataListBean.getImg();
                                if (img4 != null && !img4.isEmpty()) {
                                    GlideApp.with(mContext)
                                            .load(img4.get(0))
                                            .placeholder(new GlidePlaceholder().getPlaceholder())
                                            .error(new GlidePlaceholder().getPlaceholder())
                                            .into(itemViewHolder.commentImg);
                                }
                                // 评论内容
                                String com_content4 = dataListBean.getCom_content();
                                if (com_content4 != null && !com_content4.isEmpty()) {
                                    String urlDecode = EncodeTool.urlDecode(com_content4);
                                    itemViewHolder.commentContent.setText(urlDecode);
                                }
                                itemViewHolder.commentInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the diary id extra is sent, with no position or
                                        // type, so the article screen gets nothing that identifies
                                        // the list row.
                                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                            // 跳转到文章详情
                                            Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                            intent.putExtra("did", dataListBean.getDid());
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                break;
                            // Publish-companion: shows only the publish-companion card among the
                            // content blocks. The description line gets a fixed literal instead of
                            // the entry's describe field, which is used for the card body instead.
                            case "5":
                                // 发布结伴
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.VISIBLE);
                                itemViewHolder.information_companionship.setVisibility(View.GONE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);

                                // 描述
                                itemViewHolder.describe.setText("\u53d1\u5e03\u4e86\u7ed3\u4f34\u8003\u5bdf");

                                // 发布时间
                                String date_publish_time = dataListBean.getDate_publish_time();
                                // Replaces the shared p_time only when date_publish_time is
                                // non-empty.
                                if (date_publish_time != null && !date_publish_time.isEmpty()) {
                                    itemViewHolder.time.setText(date_publish_time);
                                }

                                // 设置标题
                                String title2 = dataListBean.getTitle();
                                if (title2 != null && !title2.isEmpty()) {
                                    // The title is URL-decoded and then written through
                                    // MyTextViewUtils.setCommonText with an empty third argument.
                                    // The same helper call pattern is used for all companion and
                                    // share text in this adapter.
                                    MyTextViewUtils.setCommonText(itemViewHolder.publish_companionship_title, EncodeTool.urlDecode(title2), "");
                                }

                                // 发布描述
                                String describe2_2 = dataListBean.getDescribe();
                                if (describe2_2 != null && !describe2_2.isEmpty()) {
                                    MyTextViewUtils.setCommonText(itemViewHolder.publish_companionship_content, EncodeTool.urlDecode(describe2_2), "");
                                }

                                // 阅读数
                                String browse_num2 = dataListBean.getBrowse_num();
                                // The read and comment counts are passed on without the null or
                                // empty check that earlier cases use. What happens for null here
                                // is up to MyTextViewUtils.setCommonText.
                                MyTextViewUtils.setCommonText(itemViewHolder.publish_companionship_person_look_num, browse_num2, "");
                                String comment_num2 = dataListBean.getComment_num();
                                MyTextViewUtils.setCommonText(itemViewHolder.publish_companionship_comment_num, comment_num2, "");
                                // Removes any like icon that a diary binding may have put on this
                                // recycled holder's like counter.
                                itemViewHolder.diaryLike.setCompoundDrawables(null, null, null, null);
                                String part_num = dataListBean.getPart_num();
                                // Java string concatenation turns a null part_num into the literal
                                // text null before the suffix, so the helper never receives null
                                // here.
                                MyTextViewUtils.setCommonText(itemViewHolder.publish_companionship_sign_up, part_num + "\u4eba\u5df2\u62a5\u540d", "");
                                // Opens the companion detail screen with jid under the key kc_id.
                                // There is no fast-double-click guard on this handler.
                                itemViewHolder.publish_companionship.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getJid());
                                        mContext.startActivity(intent);
                                    }
                                });
                                break;

                            // Joined-companion: shows the companion block with its title row but
                            // hides the mood icon, the comment text and the label list, since only
                            // the title and the time range are filled.
                            case "6":
                                // 参加结伴
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.VISIBLE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                // These three children of the companion block are shared with
                                // cases "7", "8" and "11", so each of those cases sets all three
                                // explicitly.
                                itemViewHolder.information_companionship_expression.setVisibility(View.GONE);
                                itemViewHolder.information_companionship_comment.setVisibility(View.GONE);
                                itemViewHolder.rvLabel.setVisibility(View.GONE);
                                itemViewHolder.companionshipTitleBlock.setVisibility(View.VISIBLE);

                                // 描述
                                itemViewHolder.describe.setText("\u53c2\u52a0\u4e86\u7ed3\u4f34\u8003\u5bdf");

                                // 发布时间
                                String date_publish_time1 = dataListBean.getDate_publish_time();
                                if (date_publish_time1 != null && !date_publish_time1.isEmpty()) {
                                    itemViewHolder.time.setText(date_publish_time1);
                                }

                                // 设置标题
                                String title1 = dataListBean.getTitle();
                                if (title1 != null && !title1.isEmpty()) {
                                    MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(title1), "");
                                }

                                // 开始时间
                                String start_time = dataListBean.getStart_time();
                                // 结束时间
                                String end_time = dataListBean.getEnd_time();
                                // Joins the two times with a spaced dash. Example: start "a" and
                                // end "b" give "a - b"; a null side appears as the text null.
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, start_time + " - " + end_time, "");

                                // 跳转到结伴详情
                                itemViewHolder.companionshipTitleBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getJid());
                                        mContext.startActivity(intent);
                                    }
                                });
                                break;
                            // Commented-companion: like case "6", but the comment text is shown
                            // and filled from usercontent. The mood icon and labels stay hidden.
                            case "7":
                                // 评论结伴
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.VISIBLE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                itemViewHolder.information_companionship_expression.setVisibility(View.GONE);
                                itemViewHolder.information_companionship_comment.setVisibility(View.VISIBLE);
                                itemViewHolder.rvLabel.setVisibility(View.GONE);

                                itemViewHolder.companionshipTitleBlock.setVisibility(View.VISIBLE);
                                // 描述
                                itemViewHolder.describe.setText("\u8bc4\u8bba\u4e86\u7ed3\u4f34\u8003\u5bdf");
                                // 发布时间
                                String date_publish_time2_1 = dataListBean.getDate_publish_time();
                                if (date_publish_time2_1 != null && !date_publish_time2_1.isEmpty()) {
                                    itemViewHolder.time.setText(date_publish_time2_1);
                                }
                                // 设置标题
                                String title2_1 = dataListBean.getTitle();
                                // Unlike case "6", the title and, below, usercontent are decoded
                                // and written without an emptiness check first.
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(title2_1), "");
                                // 开始时间
                                String start_time2 = dataListBean.getStart_time();
                                // 结束时间
                                String end_time1 = dataListBean.getEnd_time();
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, start_time2 + " - " + end_time1, "");

                                // 评论内容
                                String usercontent = dataListBean.getUsercontent();
                                MyTextViewUtils.setCommonText(itemViewHolder.information_companionship_comment, EncodeTool.urlDecode(usercontent), "");

                                // 跳转到结伴详情
                                itemViewHolder.companionshipTitleBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getJid());
                                        mContext.startActivity(intent);
                                    }
                                });
                                break;
                            // Rated-companion: shows the mood icon, the comment text and the label
                            // list. The time line shows the single date field instead of a
                            // start–end range.
                            case "8":
                                // 评价结伴
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.VISIBLE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                itemViewHolder.information_companionship_expression.setVisibility(View.VISIBLE);
                                itemViewHolder.information_companionship_comment.setVisibility(View.VISIBLE);
                                itemViewHolder.rvLabel.setVisibility(View.VISIBLE);

                                itemViewHolder.companionshipTitleBlock.setVisibility(View.VISIBLE);
                                // 描述
                                itemViewHolder.describe.setText("\u8bc4\u4ef7\u4e86\u7ed3\u4f34\u8003\u5bdf");
                                // 发布时间
                                String date_publish_time1_1 = dataListBean.getDate_publish_time();
                                if (date_publish_time1_1 != null && !date_publish_time1_1.isEmpty()) {
                                    itemViewHolder.time.setText(date_publish_time1_1);
                                }
                                // 设置标题
                                String title1_1 = dataListBean.getTitle();
                                if (title1_1 != null && !title1_1.isEmpty()) {
                                    MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(title1_1), "");
                                }
                                // The date is shown as it comes, with no decoding.
                                String date1 = dataListBean.getDate();
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, date1, "");
                                String status1 = dataListBean.getStatus();
                                String satisfied1 = "";
                                // Status "1" to "5" selects both a mood icon, through
                                // showExpression, and a fixed rating label. Other non-empty values
                                // leave the label empty and set no icon.
                                if (status1 != null && !status1.isEmpty()) {
                                    showExpression(status1, itemViewHolder.information_companionship_expression);
                                    switch (status1) {
                                        case "1":
                                            satisfied1 = "\u6709\u60ca\u559c";
                                            break;
                                        case "2":
                                            satisfied1 = "\u5f88\u68d2";
                                            break;
                                        case "3":
                                            satisfied1 = "\u4e0d\u9519";
                                            break;
                                        case "4":
                                            satisfied1 = "\u6709\u9057\u61be";
                                            break;
                                        case "5":
                                            satisfied1 = "\u5f88\u7cdf\u7cd5";
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // 评论内容
                                String usercontent1_1 = dataListBean.getUsercontent();
                                if (usercontent1_1 != null && !usercontent1_1.isEmpty()) {
                                    // Only when both a rating label and a comment exist does the
                                    // comment view get new text. Otherwise it keeps whatever it
                                    // held before.
                                    if (!"".equals(satisfied1)) {
                                        // Builds an HTML snippet: six non-breaking spaces, the
                                        // rating label in grey #999999 inside nobr, two more
                                        // non-breaking spaces, then the decoded comment. The
                                        // decoded comment is inserted as raw HTML, so any tags it
                                        // contains are interpreted by Html.fromHtml.
                                        satisfied1 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<nobr>" + "<font color=#999999>" + satisfied1 + "</nobr>" + "&nbsp;&nbsp;" + EncodeTool.urlDecode(usercontent1_1);
                                        // On API 24 and above the two-argument fromHtml with
                                        // FROM_HTML_MODE_LEGACY is used. The one-argument overload
                                        // is kept for older releases, where the newer one does not
                                        // exist.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            // Android 7.0 及以上版本的处理方式
                                            itemViewHolder.information_companionship_comment.setText(Html.fromHtml(satisfied1, Html.FROM_HTML_MODE_LEGACY));
                                        } else {
                                            itemViewHolder.information_companionship_comment.setText(Html.fromHtml(satisfied1));
                                        }
                                    }
                                }
                                // 跳转到结伴详情
                                itemViewHolder.companionshipTitleBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", dataListBean.getJid());
                                        mContext.startActivity(intent);
                                    }
                                });
                                // 标签
                                List<String> labellist1 = dataListBean.getLabellist();
                                // A new label adapter is attached to the flexbox list on every
                                // bind. A null label list leaves the previous adapter in place.
                                if (labellist1 != null) {
                                    FlowlabelRvCompanionDetailsAdapter adapter = new FlowlabelRvCompanionDetailsAdapter(mContext, labellist1);
                                    itemViewHolder.rvLabel.setAdapter(adapter);
                                }
                                break;
                            // Share: shows the share text and chooses between the brand-video card
                            // and the plain brand card from is_video. Tapping the row opens share
                            // details.
                            case "9":
                                // 分享
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.GONE);
                                itemViewHolder.shareContent.setVisibility(View.VISIBLE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                // 描述
                                String describe4 = dataListBean.getDescribe();
                                if (describe4 != null && !describe4.isEmpty()) {
                                    itemViewHolder.describe.setText(describe4);
                                }

                                // 发布时间
                                String date_publish_time4 = dataListBean.getDate_publish_time();
                                if (date_publish_time4 != null && !date_publish_time4.isEmpty()) {
                                    itemViewHolder.time.setText(date_publish_time4);
                                }

                                // 分享内容
                                String title4 = dataListBean.getTitle();
                                // The share text is filled only from a non-empty title. Otherwise
                                // it is hidden again after being made visible above.
                                if (title4 != null && !title4.isEmpty()) {
                                    MyTextViewUtils.setCommonText(itemViewHolder.shareContent, EncodeTool.urlDecode(title4), "");
                                } else {
                                    itemViewHolder.shareContent.setVisibility(View.GONE);
                                }

                                // 是否显示视频布局
                                String is_video = dataListBean.getIs_video();
                                String brand_name4 = dataListBean.getBrand_name();
                                String score_total = dataListBean.getScore_total();
                                String browse_num4 = dataListBean.getBrowse_num();
                                String brand_score4 = dataListBean.getBrand_score();
                                String search_list_img4 = dataListBean.getSearch_list_img();
                                String stars_num = dataListBean.getStars_num();
                                // Only "1" and "0" are handled. For null or any other value, the
                                // visibility of both brand cards is left as a previous binding set
                                // it.
                                if ("1".equals(is_video)) {
                                    itemViewHolder.share_brand.setVisibility(View.GONE);
                                    itemViewHolder.share_brand_video.setVisibility(View.VISIBLE);
                                    // 品牌名称
                                    MyTextViewUtils.setCommonText(itemViewHolder.brand_video_brand_name, brand_name4, "");
                                    // 播放次数
                                    MyTextViewUtils.setCommonText(itemViewHolder.brand_video_play_num, EncodeTool.urlDecode(browse_num4 + "\u6b21\u64ad\u653e"), "");
                                    // 几分
                                    MyTextViewUtils.setCommonText(itemViewHolder.brand_video_num, EncodeTool.urlDecode(brand_score4 + "\u5206"), "");
                                    // 设置星级
                                    setStarsNum(stars_num, itemViewHolder.shareVideoRationg);
                                    // 图片
                                    GlideApp.with(mContext).load(search_list_img4).
                                            placeholder(new GlidePlaceholder().getPlaceholder()).
                                            error(new GlidePlaceholder().getPlaceholder()).
                                            transform(new GlideRoundTransform(mContext, 2)).
                                            into(itemViewHolder.brand_video_img);

                                    // 跳转到品牌详情
                                    itemViewHolder.share_brand_video.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                            // The brand card opens project details using
                                            // public_id, not did as in case "2".
                                            intent.putExtra("id", dataListBean.getPublic_id());
                                            mContext.startActivity(intent);
                                        }
                                    });
                                } else if ("0".equals(is_video)) {
                                    // The plain brand card shows name, shop count, viewer count
                                    // and score, each built by appending a fixed suffix to the
                                    // number before decoding.
                                    itemViewHolder.share_brand.setVisibility(View.VISIBLE);
                                    itemViewHolder.share_brand_video.setVisibility(View.GONE);

                                    // 品牌名称
                                    MyTextViewUtils.setCommonText(itemViewHolder.brand_name, brand_name4, "");
                                    // 几家店铺
                                    MyTextViewUtils.setCommonText(itemViewHolder.brand_shop_num, EncodeTool.urlDecode(score_total + "\u5bb6\u5e97\u94fa"), "");
                                    // 几人浏览
                                    MyTextViewUtils.setCommonText(itemViewHolder.brand_look_num, EncodeTool.urlDecode(browse_num4 + "\u4eba\u6d4f\u89c8"), "");
                                    // 几分
                                    MyTextViewUtils.setCommonText(itemViewHolder.brand_number, EncodeTool.urlDecode(brand_score4 + "\u5206"), "");
                                    // 图片
                                    GlideApp.with(mContext).load(search_list_img4).
                                            placeholder(new GlidePlaceholder().getPlaceholder()).
                                            error(new GlidePlaceholder().getPlaceholder()).
                                            into(itemViewHolder.share_brand_img);
                                    // 品牌详情页面跳转
                                    itemViewHolder.share_brand.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                            intent.putExtra("id", dataListBean.getPublic_id());
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }


                                // Whole-row tap opens share details with did under the key
                                // shareId. The inner brand card has its own listener, so taps on
                                // it are handled by that listener instead.
                                itemViewHolder.allBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 分享详情
                                        Intent intent = new Intent(mContext, ShareDetailsActivity.class);
                                        intent.putExtra("shareId", dataListBean.getDid());
                                        mContext.startActivity(intent);
                                    }
                                });
                                break;
                            // Strategy share: shows the share text and the strategy card. Label
                            // and subtitle placement depends on whether a label string exists.
                            case "10":
                                // 攻略
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.GONE);
                                itemViewHolder.shareContent.setVisibility(View.VISIBLE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.VISIBLE);
                                // 描述
                                String describe5 = dataListBean.getDescribe();
                                if (describe5 != null && !describe5.isEmpty()) {
                                    itemViewHolder.describe.setText(describe5);
                                }

                                // 发布时间
                                String date_publish_time3 = dataListBean.getDate_publish_time();
                                if (date_publish_time3 != null && !date_publish_time3.isEmpty()) {
                                    itemViewHolder.time.setText(date_publish_time3);
                                }

                                // 标题
                                String title3 = dataListBean.getTitle();
                                if (title3 != null && !title3.isEmpty()) {
                                    MyTextViewUtils.setCommonText(itemViewHolder.shareContent, EncodeTool.urlDecode(title3), "");
                                } else {
                                    // The share text block is hidden here when there is no
                                    // title, even though it was made visible at the start of this
                                    // case.
                                    itemViewHolder.shareContent.setVisibility(View.GONE);
                                }

                                // 阅读数
                                String browse_num3 = dataListBean.getBrowse_num();
                                // The read count is concatenated before the call, so a null count
                                // appears as the text null followed by the suffix.
                                MyTextViewUtils.setCommonText(itemViewHolder.raidersLookNum, browse_num3 + "\u4eba\u6d4f\u89c8", "");

                                // 子标题
                                String sub_title = dataListBean.getSub_title();

                                // 标签
                                String label_str = dataListBean.getLabel_str();
                                // With a label, the subtitle is prefixed with nine spaces so that
                                // its first line begins after the label. Without a label, the
                                // label view is hidden and the subtitle starts at the edge.
                                if (label_str != null && !label_str.isEmpty()) {
                                    itemViewHolder.raidersLabel.setVisibility(View.VISIBLE);
                                    MyTextViewUtils.setCommonText(itemViewHolder.raidersLabel, label_str, "");
                                    if (sub_title != null && !sub_title.isEmpty()) {
                                        // 子标题前面留空 和标签对齐
                                        MyTextViewUtils.setCommonText(itemViewHolder.raidersTitle, "         " + EncodeTool.urlDecode(sub_title), "");
                                    }
                                } else {
                                    itemViewHolder.raidersLabel.setVisibility(View.GONE);
                                    if (sub_title != null && !sub_title.isEmpty()) {
                                        MyTextViewUtils.setCommonText(itemViewHolder.raidersTitle, EncodeTool.urlDecode(sub_title), "");
                                    }
                                }

                                // 图标
                                GlideApp.with(mContext)
                                        .load(dataListBean.getSearch_list_img())
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .into(itemViewHolder.raidersImg);
                                // The strategy card opens the article detail screen, passing
                                // public_id under the key did.
                                itemViewHolder.information_raiders.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 跳转到攻略详情
                                        Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                        intent.putExtra("did", dataListBean.getPublic_id());
                                        mContext.startActivity(intent);

                                    }
                                });

                                itemViewHolder.allBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 分享详情
                                        Intent intent = new Intent(mContext, ShareDetailsActivity.class);
                                        intent.putExtra("shareId", dataListBean.getDid());
                                        mContext.startActivity(intent);
                                    }
                                });
                                break;
                            // Companion share: reuses the companion block with the title row and
                            // comment text. The title row shows sub_title and the date, the
                            // comment line shows the title, and the mood icon and labels are
                            // hidden.
                            case "11":
                                itemViewHolder.userSex.setVisibility(View.VISIBLE);
                                itemViewHolder.score.setVisibility(View.GONE);
                                itemViewHolder.scoreText.setVisibility(View.GONE);
                                itemViewHolder.diaryBlock.setVisibility(View.GONE);
                                itemViewHolder.commentBlock.setVisibility(View.GONE);
                                itemViewHolder.publish_companionship.setVisibility(View.GONE);
                                itemViewHolder.information_companionship.setVisibility(View.VISIBLE);
                                itemViewHolder.shareContent.setVisibility(View.GONE);
                                itemViewHolder.share_brand.setVisibility(View.GONE);
                                itemViewHolder.share_brand_video.setVisibility(View.GONE);
                                itemViewHolder.information_raiders.setVisibility(View.GONE);
                                itemViewHolder.information_companionship_expression.setVisibility(View.GONE);
                                itemViewHolder.information_companionship_comment.setVisibility(View.VISIBLE);
                                itemViewHolder.rvLabel.setVisibility(View.GONE);
                                itemViewHolder.companionshipTitleBlock.setVisibility(View.VISIBLE);
                                // 描述
                                String describe2 = dataListBean.getDescribe();
                                if (describe2 != null && !describe2.isEmpty()) {
                                    itemViewHolder.describe.setText(describe2);
                                }
                                // 发布时间
                                String date_publish_time2 = dataListBean.getDate_publish_time();
                                if (date_publish_time2 != null && !date_publish_time2.isEmpty()) {
                                    itemViewHolder.time.setText(date_publish_time2);
                                }

                                // 设置子标题
                                String sub_title2 = dataListBean.getSub_title();
                                if (sub_title2 != null && !sub_title2.isEmpty()) {
                                    MyTextViewUtils.setCommonText(itemViewHolder.companionshipTitle, EncodeTool.urlDecode(sub_title2), "");
                                }

                                String date = dataListBean.getDate();
                                MyTextViewUtils.setCommonText(itemViewHolder.companionshipTime, date, "");
                                // 跳转到结伴详情
                                itemViewHolder.companionshipTitleBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        // Passes public_id as kc_id, while cases "5" to "8" pass
                                        // jid under the same key.
                                        intent.putExtra("kc_id", dataListBean.getPublic_id());
                                        mContext.startActivity(intent);
                                    }
                                });
                                itemViewHolder.allBlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 分享详情
                                        Intent intent = new Intent(mContext, ShareDetailsActivity.class);
                                        intent.putExtra("shareId", dataListBean.getDid());
                                        mContext.startActivity(intent);
                                    }
                                });
                                // 内容
                                String title = dataListBean.getTitle();
                                // A missing title hides the comment text view. Case "11" shows
                                // that view again at the start of its next binding.
                                if (title != null && !title.isEmpty()) {
                                    MyTextViewUtils.setCommonText(itemViewHolder.information_companionship_comment, EncodeTool.urlDecode(title), "");
                                } else {
                                    itemViewHolder.information_companionship_comment.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    //设置用户头像
                    GlideApp.with(mContext).load(dataListBean.getLogo()).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(itemViewHolder.userHead);
                    //设置用户名称
                    String nickname = dataListBean.getNickname();
                    // The nickname is written only when present. A recycled holder keeps the
                    // previous name when the entry has none.
                    if (nickname != null && !nickname.isEmpty()) {
                        itemViewHolder.userName.setText(nickname);
                    }
                    // Captured once per bind and used by both the avatar and name handlers, so
                    // both open the same profile. A null uid is passed on as a null extra.
                    String uid = dataListBean.getUid();
                    // 跳转到他人详情
                    itemViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the personal homepage for the entry's author. This runs for
                            // every bound item regardless of dynamic_type.
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                // The footer is bound from load_status alone and never reads the list.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Only LOADING_MODE shows the progress bar. The other two modes show their own
                // fixed text, and an unknown value leaves the footer unchanged.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("\u4e0a\u62c9\u67e5\u770b\u66f4\u591a");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("\u6b63\u5728\u52a0\u8f7d");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("\u6ca1\u6709\u66f4\u591a\u4e86");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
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
     * Adds one extra row for the footer only when the list has entries. Example: 10 entries give
     * 11 rows, while null or an empty list gives 0 rows, with no footer.
     */
    @Override
    public int getItemCount() {
        if (mDatas != null && mDatas.size() > 0 && mDatas != null) {
            return mDatas.size() + 1;
        }
        return 0;
    }

    /**
     * A non-static inner class, because its constructor reads the adapter's mContext to build the
     * label layout manager and load the divider drawable. It can only be created through an
     * adapter instance.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * allBlock is the whole-row container that receives the share-detail click. The other two
         * are the strategy card and the brand-video card shown by types "10" and "9".
         */
        private RelativeLayout allBlock, information_raiders, share_brand_video;
        private RelativeLayout publish_companionship;
        private RelativeLayout information_companionship;

        // 用户头像
        private CircleImageView userHead;
        // 用户名字
        private TextView userName;
        // 描述
        private TextView describe;
        // 时间
        private TextView time;
        // 性别
        private ImageView userSex;
        // 品牌的分享
        private RelativeLayout share_brand;
        /**
         * The title-and-time row inside the companion block. It is the tap target that opens
         * companion details for types "6", "7", "8" and "11".
         */
        private LinearLayout companionshipTitleBlock;
        private TextView raidersLabel, raidersLookNum;
        private TextView raidersTitle;
        private TextView brand_video_brand_name, brand_name;

        // 品牌分享数目
        private TextView brand_number, brand_shop_num, brand_look_num, brand_video_play_num;
        // 分享图片
        private CustomRoundAngleImageView share_brand_img, raidersImg;
        private ImageView brand_video_img;

        // 点评分数
        private TextView score, scoreText;

        // 日记模块
        private RelativeLayout diaryBlock;
        /**
         * Flexbox-laid-out list of text labels, filled only for type "8".
         */
        private RecyclerView rvLabel;
        // 加盟天数
        private TextView dayNum;
        // 加盟项目
        private TextView brandName;
        // 加盟标签
        private TextView type;
        /**
         * Shows the before-or-after prefix chosen from around in case "1".
         */
        private TextView jia_meng_di;
        // 日记内容
        private TextView diaryContent;
        // 日记图片
        private GridView diaryImg;
        private TextView lookNum;
        // 评论各数目
        private TextView diaryComment, shareContent, diaryLike, publish_companionship_title, publish_companionship_content, brand_video_num;
        private TextView publish_companionship_person_look_num, publish_companionship_comment_num, publish_companionship_sign_up;
        // 结伴各数目
        private TextView companionshipTime, companionshipTitle, information_companionship_comment;
        // 结伴心情
        private ImageView information_companionship_expression;
        // 体验评论
        private GridView diaryImgGv3;

        // 图文分享模块
        private RelativeLayout commentBlock;
        // 评论模块
        private RelativeLayout commentInfo;
        // 点评品牌名称和投资金额
        private TextView commentBrandName, commentBrandMoney;
        // 点评星级
        private CustomRatingBar shareVideoRationg;
        // 评论内容
        private TextView commentContent;
        // 评论信息图片
        private ImageView review_img;
        // 信息图片
        private CustomRoundAngleImageView commentImg;
        // 评论品牌信息
        private TextView commentInfoContent;

        /**
         * Looks up every child view once, so binding never calls findViewById. It also sets up the
         * two views whose layout is fixed: the label list and the three-column review grid.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            allBlock = (RelativeLayout) itemView.findViewById(R.id.rl_information_block);
            // 攻略
            information_raiders = (RelativeLayout) itemView.findViewById(R.id.rl_information_raiders);
            raidersImg = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_information_raiders_img);
            raidersLookNum = (TextView) itemView.findViewById(R.id.tv_information_brand_raiders_look_num);
            raidersLabel = (TextView) itemView.findViewById(R.id.tv_information_raiders_label);
            raidersTitle = (TextView) itemView.findViewById(R.id.tv_information_raiders_title);

            // 分享品牌视频
            share_brand_video = (RelativeLayout) itemView.findViewById(R.id.rl_information_share_brand_video);
            brand_video_img = (ImageView) itemView.findViewById(R.id.iv_information_brand_video_img);
            brand_video_play_num = (TextView) itemView.findViewById(R.id.tv_information_brand_video_play_num);
            brand_video_brand_name = (TextView) itemView.findViewById(R.id.tv_information_brand_video_brand_name);
            brand_video_num = (TextView) itemView.findViewById(R.id.information_brand_video_num);
            shareVideoRationg = (CustomRatingBar) itemView.findViewById(R.id.rating_bar_information_brand_video);

            // 分享
            shareContent = (TextView) itemView.findViewById(R.id.tv_information_content);

            // 品牌分享
            share_brand = (RelativeLayout) itemView.findViewById(R.id.rl_information_share_brand);
            share_brand_img = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_information_share_brand_img);
            brand_name = (TextView) itemView.findViewById(R.id.tv_information_brand_brand_name);
            brand_number = (TextView) itemView.findViewById(R.id.tv_information_brand_brand_number);
            brand_shop_num = (TextView) itemView.findViewById(R.id.tv_information_brand_shop_num);
            brand_look_num = (TextView) itemView.findViewById(R.id.tv_information_brand_look_num);
            // 结伴
            information_companionship = (RelativeLayout) itemView.findViewById(R.id.rl_information_companionship);
            // 结伴心情
            information_companionship_expression = (ImageView) itemView.findViewById(R.id.iv_information_companionship_expression);
            // 结伴心情评价
            information_companionship_comment = (TextView) itemView.findViewById(R.id.tv_information_companionship_comment);
            companionshipTitleBlock = (LinearLayout) itemView.findViewById(R.id.ll_compannionship_title);
            companionshipTitle = (TextView) itemView.findViewById(R.id.tv_information_companionship_title);
            companionshipTime = (TextView) itemView.findViewById(R.id.tv_information_companionship_time);
            rvLabel = (RecyclerView) itemView.findViewById(R.id.rv_information_companionship_label);
            // The anonymous subclass returns false from canScrollVertically, so the label list
            // does not scroll inside the outer list and lays out all of its labels.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滚动
                    return false;
                }
            };
            //  主轴方向
            manager.setFlexDirection(FlexDirection.ROW);
            // 多条
            manager.setFlexWrap(FlexWrap.WRAP);
            // Row direction with wrapping lets labels fill a line from the start edge and continue
            // on the next line when they no longer fit.
            manager.setJustifyContent(JustifyContent.FLEX_START);///设置主轴排列方式
            // 拉伸填充
            manager.setAlignItems(AlignItems.STRETCH);
            // 设置 layoutManager
            rvLabel.setLayoutManager(manager);
            // The divider drawable is passed to DividerGridItemDecoration to space the labels. It
            // is added once here, because adding it during binding would stack another decoration
            // on each rebind.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            DividerGridItemDecoration decoration = new DividerGridItemDecoration(drawable);
            rvLabel.addItemDecoration(decoration);
            // Disables nested scrolling so the inner label list does not take part in the outer
            // RecyclerView's scrolling.
            rvLabel.setNestedScrollingEnabled(false);

            publish_companionship = (RelativeLayout) itemView.findViewById(R.id.rl_information_publish_companionship);
            publish_companionship_title = (TextView) itemView.findViewById(R.id.tv_publish_companionship_title);
            publish_companionship_content = (TextView) itemView.findViewById(R.id.tv_publish_companionship_content);
            publish_companionship_person_look_num = (TextView) itemView.findViewById(R.id.tv_publish_companionship_person_look_num);
            publish_companionship_comment_num = (TextView) itemView.findViewById(R.id.tv_publish_companionship_comment_num);
            publish_companionship_sign_up = (TextView) itemView.findViewById(R.id.tv_publish_companionship_sign_up);

            userHead = (CircleImageView) itemView.findViewById(R.id.iv_information_user_head);
            // 用户名字
            userName = (TextView) itemView.findViewById(R.id.iv_information_user_name);
            // 日记/文章描述
            describe = (TextView) itemView.findViewById(R.id.iv_information_describe);
            // 描述时间
            time = (TextView) itemView.findViewById(R.id.iv_information_time);
            // 用户性别
            userSex = (ImageView) itemView.findViewById(R.id.iv_information_user_sex);
            score = (TextView) itemView.findViewById(R.id.tv_infomation_score);
            scoreText = (TextView) itemView.findViewById(R.id.infomation_score);
            //  日记模块
            // 头部整体布局
            diaryBlock = (RelativeLayout) itemView.findViewById(R.id.rl_information_diray_block);

            // 加盟日期
            dayNum = (TextView) itemView.findViewById(R.id.tv_information_day_num);
            // 加盟品牌
            brandName = (TextView) itemView.findViewById(R.id.tv_information_brand_name);
            // 加盟标签
            type = (TextView) itemView.findViewById(R.id.tv_information_diary_type);
            // 日记内容
            diaryContent = (TextView) itemView.findViewById(R.id.tv_information_diary_content);
            // 图片
            diaryImg = (GridView) itemView.findViewById(R.id.gv_information_diary_img);
            // 浏览数目
            lookNum = (TextView) itemView.findViewById(R.id.tv_information_person_look_num);
            // 评论数目
            diaryComment = (TextView) itemView.findViewById(R.id.tv_information_comment);
            // 点赞数目
            diaryLike = (TextView) itemView.findViewById(R.id.tv_information_like);

            // 图文分享
            // 头部整体
            commentBlock = (RelativeLayout) itemView.findViewById(R.id.rl_information_comment_block);
            // 信息整体块
            commentInfo = (RelativeLayout) itemView.findViewById(R.id.rl_information_info);
            review_img = (ImageView) itemView.findViewById(R.id.iv_information_review_img);
            // 评论内容
            commentContent = (TextView) itemView.findViewById(R.id.tv_information_comment_content);
            // 品牌图片
            commentImg = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_information_img);
            // 内容
            commentInfoContent = (TextView) itemView.findViewById(R.id.tv_information_info_content);
            // 品牌名称
            commentBrandName = (TextView) itemView.findViewById(R.id.tv_information_brand_name_comment);
            // 投资金额
            commentBrandMoney = (TextView) itemView.findViewById(R.id.tv_information_brand_money);
            diaryImgGv3 = (GridView) itemView.findViewById(R.id.gv_information_review_img3);
            // Fixes the review grid at three columns. Example: 4 images in case "2" fill one full
            // row and one cell of a second row.
            diaryImgGv3.setNumColumns(3);
            jia_meng_di = (TextView) itemView.findViewById(R.id.jia_meng_di);
        }
    }

    /**
     * Holds the text and spinner that onBindViewHolder switches between the three load states.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;


        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Converts dp to whole pixels by scaling with the display density and adding 0.5 before
     * truncating, which rounds to the nearest pixel for positive values. Example: 15 dp at density
     * 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23.
     */
    protected int dp2px(float dpVal) {
        return (int) (dpVal * mContext.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Maps status strings "1" to "5" to the five selected mood icons. Any other value leaves the
     * image view unchanged. A null argument makes the string switch throw NullPointerException, so
     * the caller checks it first.
     */
    private void showExpression(String emotion, ImageView expressionTV) {
        switch (emotion) {
            case "1": {
                expressionTV.setImageResource(R.drawable.companion_evaluate_feel_icon1_selected);
                break;
            }
            case "2": {
                expressionTV.setImageResource(R.drawable.companion_evaluate_feel_icon2_selected);
                break;
            }
            case "3": {
                expressionTV.setImageResource(R.drawable.companion_evaluate_feel_icon3_selected);
                break;
            }
            case "4": {
                expressionTV.setImageResource(R.drawable.companion_evaluate_feel_icon4_selected);
                break;
            }
            case "5": {
                expressionTV.setImageResource(R.drawable.companion_evaluate_feel_icon5_selected);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Maps "1" to "5" to whole-star ratings from 1.0 to 5.0. Null, empty or other values return
     * without touching the rating bar.
     */
    private void setStarsNum(String stars, CustomRatingBar ratingBar) {
        if (stars != null && !stars.isEmpty()) {
            switch (stars) {
                case "1":
                    //一颗星
                    ratingBar.setStar(1.0f);
                    break;
                case "2":
                    // 两颗星;
                    ratingBar.setStar(2.0f);
                    break;
                case "3":
                    // 三颗星
                    ratingBar.setStar(3.0f);
                    break;
                case "4":
                    // 四颗星;
                    ratingBar.setStar(4.0f);
                    break;
                case "5":
                    // 五颗星;
                    ratingBar.setStar(5.0f);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented by the screen that owns this adapter. It receives the tapped like view and the
     * adapter position captured when the row was bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces the list reference without copying it, then updates the footer state. Because the
     * data is swapped first, the single notifyDataSetChanged inside changeLoadStatus rebinds
     * against the new list.
     */
    public void refreshData(List<InformationBean.DataBean.DataListBean> mDatas, int loadStatus) {
        this.mDatas = mDatas;
        changeLoadStatus(loadStatus);
    }

    /**
     * The mode constants are private, so callers outside this class pass the raw values 0, 1 or 2.
     * Every call triggers a full notifyDataSetChanged, which rebinds all visible rows as well as
     * the footer.
     */
    public void changeLoadStatus(int loadStatus) {
        this.load_status = loadStatus;
        notifyDataSetChanged();
    }
}
