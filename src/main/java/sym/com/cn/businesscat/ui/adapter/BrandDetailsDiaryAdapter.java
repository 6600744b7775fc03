/*
 * Turns a list of diary entries into scrolling rows. Each row shows the author, the post text, up
 * to six images, a like summary and a follow button. Every row uses the single layout
 * item_brand_details_diary. A full bind runs through bindView, while a bind with a non-empty
 * payload list refreshes only the like and follow widgets of an existing row. Taps on the avatar
 * or nickname open PersonalHomepageActivity directly. Every other tap goes to one
 * OnItemClickCallBack, which receives the tapped view and the row position, so the receiver must
 * use the view to tell the actions apart. The list is kept by reference, so the caller that
 * changes it must also call the matching notify method.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BrandDetails160OtherBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BrandDetailsDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type this adapter creates. It is returned for every position whenever the list
     * is non-null.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * Held by reference, not copied. Rows read it live on every bind, so changes by the caller
     * appear only after a notify call.
     */
    private List<BrandDetails160OtherBean.DataBean.DiaryData> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * One callback is shared by the address row, like, share, follow, whole-item and comment taps.
     * The receiver must tell them apart by the view passed in, for example its id, together with
     * the position.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }

    /**
     * Null until setOnItemClickCallBack is called. Every forwarding listener checks for null, so
     * taps before that are silently dropped.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }
    /**
     * Used only as the Glide scope for loading like avatars. Inflation, resources, the other image
     * loads and starting activities all go through mContext.
     */
    private Activity mActivity;
    /**
     * The inflater is built once from context, so the same inflater serves every
     * onCreateViewHolder call.
     */
    public BrandDetailsDiaryAdapter(Activity activity ,Context context, List<BrandDetails160OtherBean.DataBean.DiaryData> mDatas) {
        mActivity = activity;
        this.mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns TYPE_ITEM whenever the list exists, regardless of position. The 0 branch is never
     * reached during layout, because getItemCount reports 0 rows for a null list.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas != null) {
            return TYPE_ITEM;
        } else {
            return 0;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null for any type other than TYPE_ITEM. That cannot happen here, since
        // getItemViewType yields TYPE_ITEM for every row that exists.
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                // The parent is passed with attachToRoot false, so the row's layout params resolve
                // against the list while RecyclerView does the attaching itself.
                view = mInflater.inflate(R.layout.item_brand_details_diary, viewGroup, false);
                vh = new ItemViewHolder(view);
                break;
        }
        return vh;
    }

    /**
     * Left empty on purpose. RecyclerView calls the payload overload below, and all binding
     * happens there.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default payload implementation forwards to the empty two-argument overload, so this
        // call has no visible effect.
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind, as on first display or after a plain
        // notifyItemChanged. A non-empty list, as from notifyItemChanged(pos, payload), skips
        // everything except the like and follow widgets below.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            if (getItemViewType(position) == TYPE_ITEM) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                BrandDetails160OtherBean.DataBean.DiaryData.DiaryBean diary = mDatas.get(position).getDiary();
                if (diary != null) {
                    //点赞数量
                    String like_num = diary.getLike_num();
                    // The null test must come first, since equals on null would throw. Both "0"
                    // and "" count as no likes. Example: like_num "12" shows as 等12人赞过 and reveals
                    // the avatar pile.
                    if (like_num != null && !like_num.equals("0") && !like_num.isEmpty()) {
                        itemViewHolder.likeNum.setText("等" + like_num + "人赞过");
                        itemViewHolder.likeHead.setVisibility(View.VISIBLE);
                        List<String> like_logo = diary.getLike_logo();
                        if (like_logo != null && like_logo.size() > 0) {
                            // Clears the pile before re-adding, so a refresh does not stack a
                            // second copy of every avatar. Here the clear happens only when there
                            // are new avatars to add.
                            itemViewHolder.likeHead.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            for (int i = 0; i < like_logo.size(); i++) {
                                // The pilelayout_58 root must be a CircleImageView, or this cast
                                // throws. It is inflated unattached and added to the pile after
                                // the load is queued.
                                CircleImageView relativeLayout = (CircleImageView) inflater.inflate(R.layout.pilelayout_58,
                                        itemViewHolder.likeHead, false);
                                // Any exception from the Glide call is printed and skipped, and
                                // the avatar view is still added without an image.
                                // Glide.with(Activity) can throw when the activity is already
                                // destroyed.
                                try {
                                    Glide.with(mActivity).load(like_logo.get(i)).into(relativeLayout);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                itemViewHolder.likeHead.addView(relativeLayout);
                            }
                        }
                    } else {
                        itemViewHolder.likeNum.setText("0人赞过");
                        itemViewHolder.likeHead.setVisibility(View.GONE);
                    }
                    //点赞img
                    if(diary.getIs_like() == 1){
                        itemViewHolder.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                    }else {
                        itemViewHolder.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                    }
                    //关注
                    String is_follow = diary.getIs_follow();
                    L.e("关注is_follow --"+is_follow);
                    // A null is_follow leaves the button's text, colour and background as they
                    // were.
                    if (is_follow != null) {
                        // Only the string "1" means followed. Any other value, including "0" or
                        // "", shows the red +关注 style.
                        switch (is_follow) {
                            case "1":
                                itemViewHolder.mAttention.setText("已关注");
                                itemViewHolder.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                                itemViewHolder.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                                break;
                            default:
                                itemViewHolder.mAttention.setText("+关注");
                                itemViewHolder.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                                itemViewHolder.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                                break;

                        }
                    }
                }
            }
        }

    }

    /**
     * Performs the full bind. When the entry's diary is null, only the whole-item and comment tap
     * listeners are set, and every other view keeps its previous content.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            BrandDetails160OtherBean.DataBean.DiaryData.DiaryBean diary = mDatas.get(position).getDiary();
            if (diary != null) {
                String uid = diary.getUid();
               String personalUid= SharedPrefTool.getString(mContext, "personal", "uid");
                // Hides the top separator on the first row only, so there is no line above the
                // first entry.
                if (position==0){
                    itemViewHolder.itemLine.setVisibility(View.GONE);
                } else {
                    itemViewHolder.itemLine.setVisibility(View.VISIBLE);
                }


                //头像
                try {
                    // The same placeholder is used while loading and on failure. Exceptions thrown
                    // by the Glide call are printed and ignored.
                    GlideApp.with(mContext).load(diary.getLogo()).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(itemViewHolder.unHead);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Avatar and nickname taps do not go through the callback. They open the profile
                // screen with the author's uid as the "uid" extra, read from the diary at tap
                // time.
                itemViewHolder.unHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uid = diary.getUid();
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                });
                //昵称
                itemViewHolder.unName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uid = diary.getUid();
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                });
                //表情包
                String expressionUrl = diary.getMood_url();
                try {
                    GlideApp.with(mContext).load(expressionUrl).into(itemViewHolder.expression);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //等级
                String blog_user_level = diary.getGrade();
                MyTextViewUtils.setCommonText(itemViewHolder.mLevel,blog_user_level,"");
                //昵称
                String nickname = diary.getNickname();
                if (nickname != null) {
                    itemViewHolder.unName.setText(nickname);
                }
                //发表时间
                String publish_time = diary.getPublish_time();
                if (publish_time != null && !publish_time.isEmpty()) {
                    itemViewHolder.diaryTime.setText(publish_time);
                }
                //手机型号
                String phone_model = diary.getPhone_model();
                if (phone_model != null && !phone_model.isEmpty()) {
                    itemViewHolder.diaryPhoneFacility.setText(phone_model);
                }
                //地址
                String address = diary.getAddress();
                // The container, icon and text for the address are shown or hidden together, so
                // they always match.
                if (address != null && !address.isEmpty()) {
                    itemViewHolder.llAddress.setVisibility(View.VISIBLE);
                    itemViewHolder.addressImg.setVisibility(View.VISIBLE);
                    itemViewHolder.address.setVisibility(View.VISIBLE);
                    itemViewHolder.address.setText(address);
                } else {
                    itemViewHolder.llAddress.setVisibility(View.GONE);
                    itemViewHolder.addressImg.setVisibility(View.GONE);
                    itemViewHolder.address.setVisibility(View.GONE);
                }
                String longitude = diary.getLongitude();
                String latitude = diary.getLatitude();
                // The address row becomes tappable only when both longitude and latitude are
                // non-empty.
                if (longitude != null && !longitude.isEmpty() && latitude != null && !latitude.isEmpty()) {
                    itemViewHolder.llAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap reaches the callback only when ButtonUtils.isFastDoubleClick
                            // returns false for this view's id. The position passed is the one
                            // captured when this row was bound.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                } else {
                    // The listener is cleared explicitly, so a recycled row cannot keep the tap
                    // handler of an earlier entry that had coordinates.
                    itemViewHolder.llAddress.setOnClickListener(null);
                }
                //品牌名
                String p_brand_name = diary.getP_brand_name();
                if (p_brand_name != null && !p_brand_name.isEmpty()) {
                    itemViewHolder.brandName.setText(p_brand_name);
                }
                //品类
                String label_name_str = diary.getLabel_name_str();
                if (label_name_str != null && !label_name_str.isEmpty()) {
                    itemViewHolder.brandType.setText(label_name_str);
                }
                //身份
                String sname = diary.getSname();
                if (sname != null && !sname.isEmpty()) {
                    itemViewHolder.userType.setText(sname);
                }
                //性别
                String sex = diary.getSex();
                if (sex != null && !sex.isEmpty()) {
                    // Only the exact string 男 selects the male icon. Any other non-empty value
                    // selects the female icon, and a null or empty value leaves the previous icon.
                    if ("男".equals(sex)) {
                        itemViewHolder.userSex.setImageResource(R.drawable.community_sex_man);
                    } else {
                        itemViewHolder.userSex.setImageResource(R.drawable.community_sex_woman);
                    }
                }

                //评论数量
                String comment_num = diary.getComment_num();
                // Unlike the text fields above, the comment count is reset to blank when it is
                // missing, so a recycled row never shows a stale count.
                if (comment_num != null && !comment_num.isEmpty()) {
                    itemViewHolder.commentNum.setText(comment_num);
                } else {
                    itemViewHolder.commentNum.setText("");
                }
                //类型
                String label = diary.getLabel();
                // Maps label codes "1" to "4" and "6" to "8" to their display text. "5" and any
                // unknown code fall to default and leave the previous text in place.
                if (label != null) {
                    switch (label) {
                        case "1":
                            itemViewHolder.type.setText("选址");
                            break;
                        case "2":
                            itemViewHolder.type.setText("装修");
                            break;
                        case "3":
                            itemViewHolder.type.setText("培训");
                            break;
                        case "4":
                            itemViewHolder.type.setText("运营");
                            break;
                        case "6":
                            itemViewHolder.type.setText("探店");
                            break;
                        case "7":
                            itemViewHolder.type.setText("签约");
                            break;
                        case "8":
                            itemViewHolder.type.setText("注册");
                            break;
                        default:
                            break;
                    }
                }
                //内容-日记
                String brand_name = diary.getBrand_name();
                String content = diary.getContent();
                // The content is shown only when both brand_name and content are non-null, even
                // though brand_name itself is not displayed here. The content goes through
                // EncodeTool.urlDecode and is limited to three lines with an ellipsis at the end.
                if (brand_name != null && content != null) {
                    String content_decode = EncodeTool.urlDecode(content);
                    itemViewHolder.diaryData.setMaxLines(3);
                    itemViewHolder.diaryData.setEllipsize(TextUtils.TruncateAt.END);
                    // Ten leading spaces are added before the decoded text. Removing them would
                    // shift where the text starts on its first line.
                    itemViewHolder.diaryData.setText("          " + content_decode);
                } else {
                    itemViewHolder.diaryData.setText("");
                }
                //图片
                List<String> img = diary.getImg();
                // All three image holders are hidden first, and at most one is revealed below.
                // Counts without a branch, such as 0 or 7, therefore show no images.
                itemViewHolder.diaryImgGv1.setVisibility(View.GONE);
                itemViewHolder.diaryImgGv2.setVisibility(View.GONE);
                itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                if (img != null) {
                    int imgNum = img.size();
                    // A fresh child adapter is built on every full bind, so no state is carried
                    // between rows. Its item-tap callback is set but does nothing.
                    BrandDiaryImgRvAdapter brandDiaryImgRvAdapter = new BrandDiaryImgRvAdapter(mContext, img, imgNum);
                    brandDiaryImgRvAdapter.setOnItemClickCallBack(new BrandDiaryImgRvAdapter.OnItemClickCallBack() {
                        @Override
                        public void onItemClick(View v, int position) {
                        }
                    });
                    // With 2 or 4 images the two-column grid is used, so 4 images fill a 2×2 block
                    // and 2 images fill one row.
                    if (imgNum == 4 || imgNum == 2) {
                        itemViewHolder.diaryImgGv1.setVisibility(View.GONE);
                        itemViewHolder.diaryImgGv2.setVisibility(View.VISIBLE);
                        itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                        itemViewHolder.diaryImgGv2.setAdapter(brandDiaryImgRvAdapter);
                    } else if (imgNum == 1) {
                        itemViewHolder.diaryImgGv1.setVisibility(View.VISIBLE);
                        itemViewHolder.diaryImgGv2.setVisibility(View.GONE);
                        itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                        GlideApp.with(mContext)
                                .load(img.get(0)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 3))
                                .into(itemViewHolder.diaryImgGv1);
                    } else if (imgNum == 3 || imgNum == 5 || imgNum == 6) {
                        itemViewHolder.diaryImgGv1.setVisibility(View.GONE);
                        itemViewHolder.diaryImgGv2.setVisibility(View.GONE);
                        itemViewHolder.diaryImgGv3.setVisibility(View.VISIBLE);
                        itemViewHolder.diaryImgGv3.setAdapter(brandDiaryImgRvAdapter);
                    }
                }

                //点赞数量
                String like_num = diary.getLike_num();
                if (like_num != null && !like_num.equals("0") && !like_num.isEmpty()) {
                    itemViewHolder.likeNum.setText("等" + like_num + "人赞过");
                    itemViewHolder.likeHead.setVisibility(View.VISIBLE);
                    itemViewHolder.likeHead.removeAllViews();
                    List<String> like_logo = diary.getLike_logo();
                    if (like_logo != null && like_logo.size() > 0) {
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        for (int i = 0; i < like_logo.size(); i++) {
                            CircleImageView relativeLayout = (CircleImageView) inflater.inflate(R.layout.pilelayout_58,
                                    itemViewHolder.likeHead, false);
                            try {
                                Glide.with(mActivity).load(like_logo.get(i)).into(relativeLayout);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            itemViewHolder.likeHead.addView(relativeLayout);
                        }
                    }
                } else {
                    itemViewHolder.likeNum.setText("0人赞过");
                    itemViewHolder.likeHead.setVisibility(View.GONE);
                }
                //点赞img
                if(diary.getIs_like() == 1){
                    itemViewHolder.likeImg.setImageResource(R.drawable.img_home_diary_like_select);
                }else {
                    itemViewHolder.likeImg.setImageResource(R.drawable.img_home_diary_like_unselect);
                }
                //点赞
                itemViewHolder.likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    }
                });
                //分享
                itemViewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    }
                });

                //关注
                String is_follow = diary.getIs_follow();
                // Same follow styling as in the payload path. The colours are read through
                // Resources.getColor without a theme argument.
                if (is_follow != null) {
                    switch (is_follow) {
                        case "1":
                            itemViewHolder.mAttention.setText("已关注");
                            itemViewHolder.mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
                            itemViewHolder.mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
                            break;
                        default:
                            itemViewHolder.mAttention.setText("+关注");
                            itemViewHolder.mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                            itemViewHolder.mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
                            break;
                    }
                }
                // Uses the overload of isFastDoubleClick that takes no view id, unlike the other
                // forwarding listeners.
                itemViewHolder.mAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick()) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    }
                });
            }
            // This listener and the comment listener are set outside the diary null check, so they
            // are attached even for rows that have no diary.
            itemViewHolder.diaryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                }
            });
            itemViewHolder.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one. That is what keeps getItemViewType's 0
        // branch and the null-holder path in onCreateViewHolder from ever being used.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    /**
     * Declared as a non-static inner class so its constructor can use the adapter's mContext for
     * the grid layout managers.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemLine;
        //个人信息
        CircleImageView unHead;
        TextView unName;
        private  TextView mAttention,mLevel;
        private ImageView expression;
        LinearLayout llAddress;
        LinearLayout shareBtn;

        RelativeLayout taDiaryBtn;
        private TextView address;
        private ImageView addressImg;
        TextView type;//日记类型
        private TextView brandName;//品牌-类型
        private TextView brandType;//品牌-品类
        private TextView userType;//用户身份
        private TextView diaryTime;//日记记录时间
        private TextView diaryPhoneFacility;//手机设备
        private TextView diaryData;//日记内容
        private ImageView diaryImgGv1;//日记图片1
        private RecyclerView diaryImgGv2;//日记图片2
        private RecyclerView diaryImgGv3;//日记图片3
        private TextView commentNum;//日记评论数
        //点赞
        LinearLayout likeBtn;
        private ImageView likeImg;
        private TextView likeNum;//点赞数量
        private PileLayout likeHead;//点赞头像
        RelativeLayout diaryItem;//条目布局
        // 评论
        private LinearLayout comment;
        private ImageView commentImg;
        private ImageView userSex;//性别
        private View line;//线


        private RelativeLayout area;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            unHead = (CircleImageView) itemView.findViewById(R.id.civ_community_diary_head);
            unName = (TextView) itemView.findViewById(R.id.tv_community_diary_nickname);
            taDiaryBtn = (RelativeLayout) itemView.findViewById(R.id.ll_community_diary_head);

            diaryData = (TextView) itemView.findViewById(R.id.tv_community_diary_content);
            diaryImgGv1 = (ImageView) itemView.findViewById(R.id.gv_community_diary_img1);
            diaryImgGv2 = (RecyclerView) itemView.findViewById(R.id.gv_community_diary_img2);
            // The layout managers are attached once per holder, not per bind. The grid with 2
            // columns serves image counts 2 and 4.
            diaryImgGv2.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
            diaryImgGv3 = (RecyclerView) itemView.findViewById(R.id.gv_community_diary_img3);
            // The grid with 3 columns serves image counts 3, 5 and 6.
            diaryImgGv3.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
            type = (TextView) itemView.findViewById(R.id.tv_community_diary_type);
            diaryItem = (RelativeLayout) itemView.findViewById(R.id.rl_community_item);

            likeImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_like);
            likeBtn = (LinearLayout) itemView.findViewById(R.id.ll_community_diary_like);
            shareBtn = (LinearLayout) itemView.findViewById(R.id.iv_community_diary_share);
            userType = (TextView) itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = (TextView) itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = (TextView) itemView.findViewById(R.id.tv_community_diary_facility);
            likeNum = (TextView) itemView.findViewById(R.id.tv_community_diary_like_num);
            address = (TextView) itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_location);
            commentImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_comment);
            // The pile container holding the like avatars. It is cleared and refilled by both bind
            // paths.
            likeHead = (PileLayout) itemView.findViewById(R.id.iv_community_diary_like_head);
            userSex = (ImageView) itemView.findViewById(R.id.iv_community_user_sex);
            line = itemView.findViewById(R.id.view_line);
            llAddress = (LinearLayout) itemView.findViewById(R.id.community_diary_address);
            brandName = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_name);
            brandType = (TextView) itemView.findViewById(R.id.tv_community_diary_brand_type);
            area = itemView.findViewById(R.id.rl_comment_area);
            commentNum = itemView.findViewById(R.id.tv_community_diary_comment_num);

            itemLine = itemView.findViewById(R.id.view_community_diary_line);
            mAttention = (TextView) itemView.findViewById(R.id.tv_community_diary_attention);
            mLevel = (TextView) itemView.findViewById(R.id.tv_community_diary_user_level);
            expression = itemView.findViewById(R.id.iv_diary_expression);
            comment = itemView.findViewById(R.id.ll_community_diary_comment);

        }
    }
}
