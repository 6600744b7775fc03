/*
 * Turns HisDiaryListBean footer entries into diary rows for a RecyclerView, choosing one of three
 * row layouts from each post's image count. getItemViewType maps the count to a type, and
 * onCreateViewHolder inflates the matching layout and holder. Each holder's constructor sets its
 * grid to one, two or three columns. bindView then fills in the avatar, nickname, time, device,
 * address, user type, sex icon and label, and builds the body as a SpannableString with three
 * parts: a tappable excerpt that reports to OnItemClickCallBack, a centered icon, and a tappable
 * brand name that opens JoinProjectDetailAct. Image taps open PictureGalleryAct with the row's
 * trimmed URL list, and the callback must be registered before the user taps a row header.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HisDiaryListBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;

/**
 * The adapter keeps the caller's list rather than a copy. getItemCount, getItemViewType and
 * bindView all read whatever that list holds when RecyclerView calls them.
 */
public class HisMoreDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This context serves Glide requests, resource color lookups and the startActivity calls in
     * the click listeners. The inner span classes below also read it.
     */
    private Context mContext;

    /**
     * Rows in display order. Each entry's getImg() is dereferenced in getItemViewType, so it must
     * be non-null for every entry.
     */
    private List<HisDiaryListBean.DataBean.FooterBean> mDatas;

    /**
     * Built once from mContext in the constructor and reused by onCreateViewHolder for all three
     * layouts.
     */
    private LayoutInflater mInflater;
    //判断view进行设置
    private static final int TYPE_ITEM1 = 1;
    /**
     * Posts with two or four images get this type: the two layout and a two-column grid.
     */
    private static final int TYPE_ITEM2 = 2;
    /**
     * Posts with three, five or six images get this type and a three-column grid. Every other
     * count falls back to TYPE_ITEM1.
     */
    private static final int TYPE_ITEM3 = 3;

    /**
     * Receives row, excerpt and header taps and starts out null. The row and excerpt listeners
     * check for null, but the taDiaryBtn listener calls it directly, so it must be set before a
     * header can be tapped.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * Rows already bound use the new receiver as well, because each listener reads this field when
     * it fires, not when it is created.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Stores listDiary as mDatas without copying it and derives the inflater from the given
     * context.
     */
    public HisMoreDiaryAdapter(Context mContext, List<HisDiaryListBean.DataBean.FooterBean> listDiary) {
        this.mContext = mContext;
        this.mDatas = listDiary;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Chooses the layout from the image count alone; text, label and other fields play no part.
     * Only TYPE_ITEM1, TYPE_ITEM2 or TYPE_ITEM3 can be returned.
     */
    @Override
    public int getItemViewType(int position) {
        // Trace: 0 images gives 1, 2 gives 2, 3 gives 3, 5 gives 3, and 7 gives 1 through the
        // final return.
        if (mDatas.get(position).getImg().size()==0){
            return TYPE_ITEM1;
        }else if (mDatas.get(position).getImg().size()==4||mDatas.get(position).getImg().size()==2){
            return TYPE_ITEM2;
        }else if (mDatas.get(position).getImg().size()==1){
            return TYPE_ITEM1;
        }else if (mDatas.get(position).getImg().size()==3||mDatas.get(position).getImg().size()==5||mDatas.get(position).getImg().size()==6){
            return TYPE_ITEM3;
        }
        // Reached for counts of seven or more. bindView still keeps only three images and stacks
        // them in the one-column grid.
        return TYPE_ITEM1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false so RecyclerView can attach the view
        // itself. The holder constructor sets a column count that stays fixed for the holder's
        // lifetime.
        switch (viewType) {
            case TYPE_ITEM1:
                View viewItem1 = mInflater.inflate(R.layout.item_community_diary_one, parent, false);
                return new ItemViewHolder1(viewItem1);
            case TYPE_ITEM2:
                View viewItem2 = mInflater.inflate(R.layout.item_community_diary_two, parent, false);
                return new ItemViewHolder2(viewItem2);
            case TYPE_ITEM3:
                View viewItem3 = mInflater.inflate(R.layout.item_community_diary_three, parent, false);
                return new ItemViewHolder3(viewItem3);
            // Never reached, because getItemViewType returns only the three values handled above.
            default:
                return null;
        }
    }

    /**
     * Everything happens in bindView, so the same binding can also be invoked directly with a
     * holder and position.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindView(holder, position);
    }

    /**
     * Fills one row. The holder must be the class onCreateViewHolder made for the type recomputed
     * here, or the cast in the matching case throws ClassCastException. Every listener installed
     * below captures this position, so callbacks report the index as it was at this bind.
     */
    public void bindView(final RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the entry, not read from holder.getItemViewType(). It
        // matches the holder only while the entry's image count is the same as when the holder was
        // chosen.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM1:
                ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                final HisDiaryListBean.DataBean.FooterBean bean = mDatas.get(position);
                if (bean != null) {
                    // Glide loads the avatar URL into the circle view. It shows placeholder_1_1
                    // while loading and the same drawable if the load fails.
                    GlideApp.with(mContext)
                            .load(bean.getLogo())
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1).into(itemViewHolder1.unHead);

                    // A null nickname leaves the TextView's existing text, which on a recycled
                    // holder belongs to an earlier post.
                    String nickName = bean.getNickname();
                    if (nickName != null) {
                        itemViewHolder1.unName.setText(nickName);
                    }

                    // Time, phone model and user type are each written only when non-null and
                    // non-empty. Otherwise the view keeps the text it already had.
                    String time = bean.getPublish_time();
                    if (time != null && !time.isEmpty()) {
                        itemViewHolder1.diaryTime.setText(time);
                    }

                    String phoneFacility = bean.getPhone_model();
                    if (phoneFacility != null && !phoneFacility.isEmpty()) {
                        itemViewHolder1.diaryPhoneFacility.setText(phoneFacility);
                    }

                    // Unlike the text fields, the address sets visibility in both branches. A
                    // recycled row that showed an address therefore hides the icon and text again
                    // when this post has none.
                    String addr = bean.getAddress();
                    if (addr != null && !addr.isEmpty()) {
                        itemViewHolder1.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder1.address.setVisibility(View.VISIBLE);
                        itemViewHolder1.address.setText(addr);
                    } else {
                        itemViewHolder1.addressImg.setVisibility(View.GONE);
                        itemViewHolder1.address.setVisibility(View.GONE);
                    }

                    String userType = bean.getSname();
                    if (userType != null && !userType.isEmpty()) {
                        itemViewHolder1.userType.setText(userType);
                    }

                    // Only the exact string "男" selects the man icon. Any other non-empty value
                    // selects the woman icon, and null or empty leaves the current image.
                    String sex = bean.getSex();
                    if (sex != null && !sex.isEmpty()) {
                        if ("男".equals(sex)) {
                            itemViewHolder1.userSex.setImageResource(R.drawable.community_sex_man);
                        } else {
                            itemViewHolder1.userSex.setImageResource(R.drawable.community_sex_woman);
                        }
                    }

                    // Header tap: there is no double-tap filter and no null check, so every tap
                    // goes straight to mOnItemClickCallBack with this row's position.
                    itemViewHolder1.taDiaryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    });

                    // Each known label code maps to a fixed Chinese tag. A null label, "5" or any
                    // other unlisted code matches nothing and leaves the TextView's previous text.
                    String type1 = bean.getLabel();
                    if (type1 != null) {
                        switch (type1) {
                            case "6":
                                itemViewHolder1.type.setText("探店");
                                break;
                            case "1":
                                itemViewHolder1.type.setText("选址");
                                break;
                            case "2":
                                itemViewHolder1.type.setText("装修");
                                break;
                            case "3":
                                itemViewHolder1.type.setText("培训");
                                break;
                            case "4":
                                itemViewHolder1.type.setText("运营");
                                break;
                            case "7":
                                itemViewHolder1.type.setText("签约");
                                break;
                            case "8":
                                itemViewHolder1.type.setText("注册");
                                break;
                        }
                    }

                    // Declared final so the brand link's listener can put it into the
                    // JoinProjectDetailAct intent as the "id" extra.
                    final String project_id = bean.getProject_id();
                    String brand_name = bean.getBrand_name();
                    String content = bean.getContent();
                    
                    // The rich body is built only when both brand name and content are present. If
                    // either is null, the content view is not touched.
                    if (brand_name != null && content != null) {
                        // The 80-character limit and the cut below apply to the string returned by
                        // EncodeTool.urlDecode, not to the raw content.
                        String str = EncodeTool.urlDecode(content);
                        // A transparent highlight color stops TextView from tinting a clickable
                        // span while it is pressed.
                        itemViewHolder1.diaryData.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                        // Texts over 80 characters are cut to 80, then followed by "...  " (three
                        // dots, two spaces) and the brand name.
                        if (str.length()>80){
                            // Example: with a 100-character text and brand "Abc", the string is 80
                            // + 5 + 3 = 88 long. The icon covers 83 to 85, the brand link 85 to
                            // 88, and the excerpt link 0 to 83, dots included.
                            String string = str.substring(0, 80) + "...  " + brand_name;
                            SpannableString spannableString = new SpannableString(string);
                            // The icon span replaces the two spaces just before the brand name, so
                            // those characters are drawn only as the centered drawable.
                            spannableString.setSpan(new CenteredImageSpan(mContext, R.drawable.home_diary_brand_hyperlink_img),string.length()-brand_name.length()-2,string.length()-brand_name.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // Tapping the brand name opens the project detail screen for this
                            // post's project_id.
                            Clickable clickableSpan = new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", project_id);
                                    mContext.startActivity(intent);
                                }
                            });
                            // The brand link starts where the icon span ends, so the two ranges
                            // never overlap. The exclusive flags keep the link from growing if
                            // text is inserted at its edges.
                            spannableString.setSpan(clickableSpan, string.length()-brand_name.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // LinkMovementMethod makes the TextView handle its own touches, so a
                            // tap on the text would not reach diaryItem's listener. This span
                            // forwards it to the callback instead, with the same double-tap filter
                            // and null check.
                            ClickableContent clickableContent = new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                            // Covers everything before the icon, so tapping the trailing dots also
                            // counts as a row tap.
                            spannableString.setSpan(clickableContent, 0, string.length()-brand_name.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder1.diaryData.setText(spannableString);
                            // Without LinkMovementMethod, the ClickableSpans would be drawn but
                            // would never receive taps.
                            itemViewHolder1.diaryData.setMovementMethod(LinkMovementMethod.getInstance());
                        }else {
                            // The short form appends three spaces and the brand. The first space
                            // stays as text and the last two are replaced by the icon.
                            String string = str + "   " + brand_name;
                            SpannableString spannableString = new SpannableString(string);
                            // Example: with a 10-character text and brand "Abc", the string is 16
                            // long. The icon covers 11 to 13, the brand link 13 to 16, and the
                            // excerpt link 0 to 11, including the first space.
                            spannableString.setSpan(new CenteredImageSpan(mContext, R.drawable.home_diary_brand_hyperlink_img),string.length()-brand_name.length()-2,string.length()-brand_name.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            Clickable clickableSpan = new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", project_id);
                                    mContext.startActivity(intent);
                                }
                            });
                            spannableString.setSpan(clickableSpan, string.length()-brand_name.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ClickableContent clickableContent = new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                            spannableString.setSpan(clickableContent, 0, string.length()-brand_name.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder1.diaryData.setText(spannableString);
                            itemViewHolder1.diaryData.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    //设置图片显示
                    List<String> imgURL = bean.getImg();
                    // More than three images are copied, first three only, into this new list.
                    // Three or fewer reuse the entry's own list, which the grid and gallery then
                    // share with the bean.
                    List<String> newImgURL = new ArrayList<>();
                    if (imgURL != null) {
                        if (imgURL.size() > 3) {
                            newImgURL.add(imgURL.get(0));
                            newImgURL.add(imgURL.get(1));
                            newImgURL.add(imgURL.get(2));
                        } else {
                            newImgURL = imgURL;
                        }
                        // A new grid adapter is built on every bind. The count passed is the
                        // trimmed size, from 0 to 3.
                        CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, newImgURL, newImgURL.size());
                        itemViewHolder1.diaryImgGv.setAdapter(customeGridViewAdapter);
                    }
                    // This is the trimmed list, so the gallery receives at most three URLs even
                    // when the post has more.
                    final List<String> finalNewImgURL = newImgURL;
                    itemViewHolder1.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(mContext, PictureGalleryAct.class);
                            intent.putExtra("position",position);
                            // The trimmed copy is always an ArrayList. For three or fewer images,
                            // the cast depends on the bean's own list being an ArrayList and
                            // throws ClassCastException otherwise.
                            intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) finalNewImgURL);
                            mContext.startActivity(intent);
                        }
                    });

                    // Whole-row tap, dropped when ButtonUtils.isFastDoubleClick reports true for
                    // the row's view id or when no callback is set.
                    itemViewHolder1.diaryItem.setOnClickListener(new View.OnClickListener() {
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
                break;
            // This case repeats the one-column binding for the two-column holder, which serves
            // two- and four-image posts.
            case TYPE_ITEM2:
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                final HisDiaryListBean.DataBean.FooterBean bean1 = mDatas.get(position);
                if (bean1 != null) {
                    // The avatar request matches the first case, with the same placeholder for
                    // loading and failure.
                    GlideApp.with(mContext)
                            .load(bean1.getLogo())
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1).into(itemViewHolder2.unHead);

                    String nickName = bean1.getNickname();
                    if (nickName != null) {
                        itemViewHolder2.unName.setText(nickName);
                    }

                    String time = bean1.getPublish_time();
                    if (time != null && !time.isEmpty()) {
                        itemViewHolder2.diaryTime.setText(time);
                    }

                    String phoneFacility = bean1.getPhone_model();
                    if (phoneFacility != null && !phoneFacility.isEmpty()) {
                        itemViewHolder2.diaryPhoneFacility.setText(phoneFacility);
                    }

                    // The address again sets visibility in both branches, so recycled two-column
                    // rows never keep a stale address.
                    String addr = bean1.getAddress();
                    if (addr != null && !addr.isEmpty()) {
                        itemViewHolder2.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder2.address.setVisibility(View.VISIBLE);
                        itemViewHolder2.address.setText(addr);
                    } else {
                        itemViewHolder2.addressImg.setVisibility(View.GONE);
                        itemViewHolder2.address.setVisibility(View.GONE);
                    }

                    String userType = bean1.getSname();
                    if (userType != null && !userType.isEmpty()) {
                        itemViewHolder2.userType.setText(userType);
                    }

                    String sex = bean1.getSex();
                    if (sex != null && !sex.isEmpty()) {
                        if ("男".equals(sex)) {
                            itemViewHolder2.userSex.setImageResource(R.drawable.community_sex_man);
                        } else {
                            itemViewHolder2.userSex.setImageResource(R.drawable.community_sex_woman);
                        }
                    }

                    // As in the first case, this header tap skips both the null check and the
                    // double-tap filter.
                    itemViewHolder2.taDiaryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    });

                    // Same label mapping as above, listed in numeric order. Unlisted codes still
                    // leave the previous text.
                    String type1 = bean1.getLabel();
                    if (type1 != null) {
                        switch (type1) {
                            case "1":
                                itemViewHolder2.type.setText("选址");
                                break;
                            case "2":
                                itemViewHolder2.type.setText("装修");
                                break;
                            case "3":
                                itemViewHolder2.type.setText("培训");
                                break;
                            case "4":
                                itemViewHolder2.type.setText("运营");
                                break;
                            case "6":
                                itemViewHolder2.type.setText("探店");
                                break;
                            case "7":
                                itemViewHolder2.type.setText("签约");
                                break;
                            case "8":
                                itemViewHolder2.type.setText("注册");
                                break;
                        }
                    }

                    final String project_id = bean1.getProject_id();
                    String brand_name = bean1.getBrand_name();
                    String content = bean1.getContent();
                    // Example: with content of exactly 81 characters and brand "Ab", the string is
                    // 80 + 5 + 2 = 87 long. The icon covers 83 to 85, the brand 85 to 87, and the
                    // excerpt 0 to 83.
                    if (brand_name != null && content != null) {
                        String str = EncodeTool.urlDecode(content);
                        itemViewHolder2.diaryData.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                        if (str.length()>80){
                            String string = str.substring(0, 80) + "...  " + brand_name;
                            SpannableString spannableString = new SpannableString(string);
                            spannableString.setSpan(new CenteredImageSpan(mContext, R.drawable.home_diary_brand_hyperlink_img),string.length()-brand_name.length()-2,string.length()-brand_name.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            Clickable clickableSpan = new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", project_id);
                                    mContext.startActivity(intent);
                                }
                            });
                            spannableString.setSpan(clickableSpan, string.length()-brand_name.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ClickableContent clickableContent = new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                            spannableString.setSpan(clickableContent, 0, string.length()-brand_name.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder2.diaryData.setText(spannableString);
                            itemViewHolder2.diaryData.setMovementMethod(LinkMovementMethod.getInstance());
                        }else {
                            // Example: an empty decoded text with brand "Ab" gives three spaces
                            // plus "Ab", 5 characters. The icon covers 1 to 3, the brand 3 to 5,
                            // and the excerpt only the first space, 0 to 1.
                            String string = str + "   " + brand_name;
                            SpannableString spannableString = new SpannableString(string);
                            spannableString.setSpan(new CenteredImageSpan(mContext, R.drawable.home_diary_brand_hyperlink_img),string.length()-brand_name.length()-2,string.length()-brand_name.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            Clickable clickableSpan = new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", project_id);
                                    mContext.startActivity(intent);
                                }
                            });
                            spannableString.setSpan(clickableSpan, string.length()-brand_name.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ClickableContent clickableContent = new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                            spannableString.setSpan(clickableContent, 0, string.length()-brand_name.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder2.diaryData.setText(spannableString);
                            itemViewHolder2.diaryData.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    //设置图片显示
                    List<String> imgURL = bean1.getImg();
                    List<String> newImgURL = new ArrayList<>();
                    if (imgURL != null) {
                        // For a four-image post this copies indexes 0 to 2, so the fourth image
                        // appears in neither the grid nor the gallery.
                        if (imgURL.size() > 3) {
                            newImgURL.add(imgURL.get(0));
                            newImgURL.add(imgURL.get(1));
                            newImgURL.add(imgURL.get(2));
                        } else {
                            newImgURL = imgURL;
                        }
                        CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, newImgURL, newImgURL.size());
                        itemViewHolder2.diaryImgGv.setAdapter(customeGridViewAdapter);
                    }
                    final List<String> finalNewImgURL = newImgURL;
                    itemViewHolder2.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(mContext, PictureGalleryAct.class);
                            intent.putExtra("position",position);
                            intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) finalNewImgURL);
                            mContext.startActivity(intent);
                        }
                    });

                    // Row tap with the same filter and null check as in the first case.
                    itemViewHolder2.diaryItem.setOnClickListener(new View.OnClickListener() {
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
                break;
            // Three-column row. Every post that reaches it ends up with exactly three URLs after
            // trimming.
            case TYPE_ITEM3:
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                final HisDiaryListBean.DataBean.FooterBean bean2 = mDatas.get(position);
                if (bean2 != null) {
                    // Same avatar loading as in the other two cases.
                    GlideApp.with(mContext)
                            .load(bean2.getLogo())
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1).into(itemViewHolder3.unHead);

                    String nickName = bean2.getNickname();
                    if (nickName != null) {
                        itemViewHolder3.unName.setText(nickName);
                    }

                    String time = bean2.getPublish_time();
                    if (time != null && !time.isEmpty()) {
                        itemViewHolder3.diaryTime.setText(time);
                    }

                    String phoneFacility = bean2.getPhone_model();
                    if (phoneFacility != null && !phoneFacility.isEmpty()) {
                        itemViewHolder3.diaryPhoneFacility.setText(phoneFacility);
                    }

                    // Address visibility is reset in both directions here as well.
                    String addr = bean2.getAddress();
                    if (addr != null && !addr.isEmpty()) {
                        itemViewHolder3.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder3.address.setVisibility(View.VISIBLE);
                        itemViewHolder3.address.setText(addr);
                    } else {
                        itemViewHolder3.addressImg.setVisibility(View.GONE);
                        itemViewHolder3.address.setVisibility(View.GONE);
                    }

                    String userType = bean2.getSname();
                    if (userType != null && !userType.isEmpty()) {
                        itemViewHolder3.userType.setText(userType);
                    }

                    String sex = bean2.getSex();
                    if (sex != null && !sex.isEmpty()) {
                        if ("男".equals(sex)) {
                            itemViewHolder3.userSex.setImageResource(R.drawable.community_sex_man);
                        } else {
                            itemViewHolder3.userSex.setImageResource(R.drawable.community_sex_woman);
                        }
                    }

                    // Header tap without a null check, as in the other two cases.
                    itemViewHolder3.taDiaryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    });

                    // Same code-to-tag mapping. A null label skips the switch entirely.
                    String type1 = bean2.getLabel();
                    if (type1 != null) {
                        switch (type1) {
                            case "1":
                                itemViewHolder3.type.setText("选址");
                                break;
                            case "2":
                                itemViewHolder3.type.setText("装修");
                                break;
                            case "3":
                                itemViewHolder3.type.setText("培训");
                                break;
                            case "4":
                                itemViewHolder3.type.setText("运营");
                                break;
                            case "6":
                                itemViewHolder3.type.setText("探店");
                                break;
                            case "7":
                                itemViewHolder3.type.setText("签约");
                                break;
                            case "8":
                                itemViewHolder3.type.setText("注册");
                                break;
                        }
                    }

                    final String project_id = bean2.getProject_id();
                    String brand_name = bean2.getBrand_name();
                    String content = bean2.getContent();
                    // The body spans are built only when both brand name and content are non-null,
                    // as before.
                    if (brand_name != null && content != null) {
                        String str = EncodeTool.urlDecode(content);
                        itemViewHolder3.diaryData.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                        // Same 80-character threshold; the decoded length decides which branch
                        // runs.
                        if (str.length()>80){
                            String string = str.substring(0, 80) + "...  " + brand_name;
                            SpannableString spannableString = new SpannableString(string);
                            spannableString.setSpan(new CenteredImageSpan(mContext, R.drawable.home_diary_brand_hyperlink_img),string.length()-brand_name.length()-2,string.length()-brand_name.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                            Clickable clickableSpan = new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", project_id);
                                    mContext.startActivity(intent);
                                }
                            });
                            spannableString.setSpan(clickableSpan, string.length()-brand_name.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ClickableContent clickableContent = new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                            // The excerpt link ends two characters before the brand, where the
                            // icon begins.
                            spannableString.setSpan(clickableContent, 0, string.length()-brand_name.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder3.diaryData.setText(spannableString);
                            itemViewHolder3.diaryData.setMovementMethod(LinkMovementMethod.getInstance());
                        }else {
                            String string = str + "   " + brand_name;
                            SpannableString spannableString = new SpannableString(string);
                            spannableString.setSpan(new CenteredImageSpan(mContext, R.drawable.home_diary_brand_hyperlink_img),string.length()-brand_name.length()-2,string.length()-brand_name.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            Clickable clickableSpan = new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", project_id);
                                    mContext.startActivity(intent);
                                }
                            });
                            spannableString.setSpan(clickableSpan, string.length()-brand_name.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ClickableContent clickableContent = new ClickableContent(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(v, position);
                                        }
                                    }
                                }
                            });
                            // In the short form, this excerpt range includes the first of the
                            // three spaces.
                            spannableString.setSpan(clickableContent, 0, string.length()-brand_name.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViewHolder3.diaryData.setText(spannableString);
                            itemViewHolder3.diaryData.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    //设置图片显示
                    List<String> imgURL = bean2.getImg();
                    List<String> newImgURL = new ArrayList<>();
                    if (imgURL != null) {
                        // Five or six images become their first three; exactly three images reuse
                        // the bean's list unchanged.
                        if (imgURL.size() > 3) {
                            newImgURL.add(imgURL.get(0));
                            newImgURL.add(imgURL.get(1));
                            newImgURL.add(imgURL.get(2));
                        } else {
                            newImgURL = imgURL;
                        }
                        CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, newImgURL, newImgURL.size());
                        itemViewHolder3.diaryImgGv.setAdapter(customeGridViewAdapter);
                    }
                    final List<String> finalNewImgURL = newImgURL;
                    // Opens the gallery at the tapped cell with this row's three URLs.
                    itemViewHolder3.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(mContext, PictureGalleryAct.class);
                            intent.putExtra("position",position);
                            intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) finalNewImgURL);
                            mContext.startActivity(intent);
                        }
                    });

                    // Row tap, filtered by ButtonUtils.isFastDoubleClick and skipped when no
                    // callback is set.
                    itemViewHolder3.diaryItem.setOnClickListener(new View.OnClickListener() {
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
                break;
        }
    }
    /**
     * Reads the caller's list size on each call, so it reflects whatever that list holds when
     * RecyclerView asks.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * One-column holder. It looks up its views once, hides the comment area and sets the grid to
     * one column; after that, bindView only writes into these fields.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {

        /**
         * Avatar target for the Glide request in bindView.
         */
        private CircleImageView unHead;

        private TextView unName;

        /**
         * Header area whose tap goes straight to the callback.
         */
        private RelativeLayout taDiaryBtn;

        /**
         * Receives the spanned excerpt, icon and brand link.
         */
        private TextView diaryData;

        /**
         * Grid of up to three images; the column count is set at the end of the constructor.
         */
        private GridView diaryImgGv;

        private TextView type;

        /**
         * Row container that receives the filtered whole-row tap.
         */
        private RelativeLayout diaryItem;

        private LinearLayout likeBtn;

        private LinearLayout shareBtn;

        private TextView userType;

        private TextView diaryTime;

        private TextView diaryPhoneFacility;

        private TextView likeNum;

        /**
         * Shown or hidden together with addressImg depending on whether the post has an address.
         */
        private TextView address;

        private ImageView addressImg;

        /**
         * Hidden in the constructor; bindView never shows it again.
         */
        private RelativeLayout commentItem;

        private PileLayout likeHead;

        /**
         * Gets the man or woman icon from the post's sex value.
         */
        private ImageView userSex;

        private ImageView likeImg;

        private View line;

        private ImageView link;


        /**
         * commentItem is used as soon as it is looked up, so the inflated layout must contain
         * rl_comment_area or a NullPointerException follows.
         */
        public ItemViewHolder1(View itemView) {
            super(itemView);
            unHead = itemView.findViewById(R.id.civ_community_diary_head);
            unName = itemView.findViewById(R.id.tv_community_diary_nickname);
            taDiaryBtn = itemView.findViewById(R.id.ll_community_diary_head);
            diaryData = itemView.findViewById(R.id.tv_community_diary_content);
            link=itemView.findViewById(R.id.imageView);
            diaryImgGv = itemView.findViewById(R.id.gv_community_diary_img);
            type = itemView.findViewById(R.id.tv_community_diary_type);
            diaryItem = itemView.findViewById(R.id.rl_community_item);
            likeImg = itemView.findViewById(R.id.iv_community_diary_like);
            likeBtn = itemView.findViewById(R.id.ll_community_diary_like);
            shareBtn = itemView.findViewById(R.id.iv_community_diary_share);
            userType = itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = itemView.findViewById(R.id.tv_community_diary_facility);
            likeNum = itemView.findViewById(R.id.tv_community_diary_like_num);
            address = itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = itemView.findViewById(R.id.iv_community_diary_location);
            commentItem = itemView.findViewById(R.id.rl_comment_area);
            // Rows of this type never show a comment area, since nothing in bindView makes it
            // visible.
            commentItem.setVisibility(View.GONE);
            likeHead = itemView.findViewById(R.id.iv_community_diary_like_head);
            userSex = itemView.findViewById(R.id.iv_community_user_sex);
            line = itemView.findViewById(R.id.view_line);
            // One column suits the text-only and single-image posts this holder is made for. Posts
            // with seven or more images also land here as three stacked images.
            diaryImgGv.setNumColumns(1);

        }
    }

    /**
     * Two-column holder with the same lookups as ItemViewHolder1; only the column count differs.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {
        private CircleImageView unHead;

        private TextView unName;

        private RelativeLayout taDiaryBtn;

        private TextView diaryData;

        private GridView diaryImgGv;

        private TextView type;

        private RelativeLayout diaryItem;

        private LinearLayout likeBtn;

        private LinearLayout shareBtn;

        private TextView userType;

        private TextView diaryTime;

        private TextView diaryPhoneFacility;

        private TextView likeNum;

        private TextView address;

        private ImageView addressImg;

        private RelativeLayout commentItem;

        private PileLayout likeHead;

        private ImageView userSex;

        private ImageView likeImg;

        private View line;

        private ImageView link;



        public ItemViewHolder2(View itemView) {
            super(itemView);
            unHead = itemView.findViewById(R.id.civ_community_diary_head);
            unName = itemView.findViewById(R.id.tv_community_diary_nickname);
            taDiaryBtn = itemView.findViewById(R.id.ll_community_diary_head);
            diaryData = itemView.findViewById(R.id.tv_community_diary_content);
            link=itemView.findViewById(R.id.imageView);
            diaryImgGv = itemView.findViewById(R.id.gv_community_diary_img);
            type = itemView.findViewById(R.id.tv_community_diary_type);
            diaryItem = itemView.findViewById(R.id.rl_community_item);
            likeImg = itemView.findViewById(R.id.iv_community_diary_like);
            likeBtn = itemView.findViewById(R.id.ll_community_diary_like);
            shareBtn = itemView.findViewById(R.id.iv_community_diary_share);
            userType = itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = itemView.findViewById(R.id.tv_community_diary_facility);
            likeNum = itemView.findViewById(R.id.tv_community_diary_like_num);
            address = itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = itemView.findViewById(R.id.iv_community_diary_location);
            commentItem = itemView.findViewById(R.id.rl_comment_area);
            // Hidden at creation, as in the one-column holder.
            commentItem.setVisibility(View.GONE);
            likeHead = itemView.findViewById(R.id.iv_community_diary_like_head);
            userSex = itemView.findViewById(R.id.iv_community_user_sex);
            line = itemView.findViewById(R.id.view_line);
            // Two columns suit the two-image case. A four-image post, trimmed to three, fills one
            // row and half of the next.
            diaryImgGv.setNumColumns(2);

        }
    }

    /**
     * Three-column holder. It declares extra comment fields, but its lookups and hidden comment
     * area match the other two holders.
     */
    class ItemViewHolder3 extends RecyclerView.ViewHolder {
        private CircleImageView unHead;

        private TextView unName;

        private RelativeLayout taDiaryBtn;

        private TextView diaryData;

        private GridView diaryImgGv;

        private TextView type;

        private RelativeLayout diaryItem;

        private LinearLayout likeBtn;

        private LinearLayout shareBtn;

        private TextView userType;

        private TextView diaryTime;

        private TextView diaryPhoneFacility;

        private TextView likeNum;

        private TextView address;

        private ImageView addressImg;

        private RelativeLayout commentItem;

        private TextView commentNum;

        private TextView comment1;

        private TextView comment2;

        private ImageView sanjiao;

        private PileLayout likeHead;

        private ImageView userSex;

        private ImageView likeImg;

        private View line;

        private ImageView link;



        public ItemViewHolder3(View itemView) {
            super(itemView);
            unHead = itemView.findViewById(R.id.civ_community_diary_head);
            unName = itemView.findViewById(R.id.tv_community_diary_nickname);
            taDiaryBtn = itemView.findViewById(R.id.ll_community_diary_head);
            diaryData = itemView.findViewById(R.id.tv_community_diary_content);
            link=itemView.findViewById(R.id.imageView);
            diaryImgGv = itemView.findViewById(R.id.gv_community_diary_img);
            type = itemView.findViewById(R.id.tv_community_diary_type);
            diaryItem = itemView.findViewById(R.id.rl_community_item);
            likeImg = itemView.findViewById(R.id.iv_community_diary_like);
            likeBtn = itemView.findViewById(R.id.ll_community_diary_like);
            shareBtn = itemView.findViewById(R.id.iv_community_diary_share);
            userType = itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = itemView.findViewById(R.id.tv_community_diary_facility);
            likeNum = itemView.findViewById(R.id.tv_community_diary_like_num);
            address = itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = itemView.findViewById(R.id.iv_community_diary_location);
            commentItem = itemView.findViewById(R.id.rl_comment_area);
            // Hidden at creation, so rows of this type show no comment area either.
            commentItem.setVisibility(View.GONE);
            likeHead = itemView.findViewById(R.id.iv_community_diary_like_head);
            userSex = itemView.findViewById(R.id.iv_community_user_sex);
            line = itemView.findViewById(R.id.view_line);
            // The three images bindView keeps for these posts fill exactly one row.
            diaryImgGv.setNumColumns(3);

        }
    }

    /**
     * ClickableSpan that forwards taps to a View.OnClickListener and paints its text in
     * clickable_color.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            // The view passed on is the TextView holding the span, so the listener sees the
            // content view rather than the row.
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides ClickableSpan's default styling without calling super, so the brand name
            // takes this color but no underline.
            ds.setColor(mContext.getResources().getColor(R.color.clickable_color));
        }
    }

    /**
     * Same forwarding as Clickable but painted in body_color, so the excerpt looks like plain text
     * while staying tappable.
     */
    public class ClickableContent extends ClickableSpan {
        private final View.OnClickListener mListener;

        public ClickableContent(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            // LinkMovementMethod supplies the TextView here, so isFastDoubleClick in the excerpt
            // listener is keyed by the content view's id.
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // As in Clickable, super is not called, so the excerpt carries no underline.
            ds.setColor(mContext.getResources().getColor(R.color.body_color));
        }
    }

    /**
     * v is the tapped view: the header layout, the row container, or the content TextView for
     * excerpt taps. position is the row index captured at bind time.
     */
    public interface OnItemClickCallBack{
        void onItemClick(View v, int position);
    }

    /**
     * ImageSpan that centers its drawable on the middle of the text line instead of sitting on the
     * baseline. Only draw is overridden, so the span's measured size is still ImageSpan's own.
     */
    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Context context, final int resourceId) {
            // ImageSpan loads the drawable for this resource id; draw reads it back through
            // getDrawable.
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The drawable's bounds decide the drawn size. bounds.bottom is used as the height,
            // which holds when the bounds start at 0.
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // y is the baseline and ascent is negative, so the first term is the line's vertical
            // middle and subtracting half the height centers the icon. Example: y=100, ascent=-40,
            // descent=10, height 30 gives (110+60)/2 - 15 = 70, so the icon spans 70 to 100 around
            // 85.
            int transy = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            // save and restore undo the translate, so text drawn after the span is not shifted.
            canvas.save();
            // x is the span's horizontal start, so the icon appears where its two replaced spaces
            // would have been.
            canvas.translate(x, transy);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
