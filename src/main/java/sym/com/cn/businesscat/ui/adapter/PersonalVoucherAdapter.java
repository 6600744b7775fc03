/*
 * Shows a paged list of a user's vouchers in a RecyclerView, with one row per entry of the
 * supplied list plus a trailing footer that reports the paging state. getItemCount and
 * getItemViewType together make the last position the footer. onCreateViewHolder inflates a row or
 * footer layout by type, and onBindViewHolder either styles a voucher row through bindItemView or
 * writes the footer text from load_status. The host calls changeLoadStatus to switch the footer
 * among its states, and registers an OnItemClickCallBack to receive the voucher behind a tapped
 * row button. The list is held by reference, so the host changes it and then notifies the adapter.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PersonalVoucherBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.StringUtils;

/**
 * 我的代金券页面的适配器
 */
public class PersonalVoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The two view types returned by getItemViewType; only these two values ever reach
     * onCreateViewHolder.
     */
    private static final int TYPE_FOOTER=2002;
    public static final int TYPE_ITEM=2001;

        /*上拉加载状态*/
    private static final int PULLUP_LOAD_MORE=0;
    /**
     * Footer states accepted by changeLoadStatus: 0 shows the pull-up hint, 1 shows the spinner
     * while loading, 2 says nothing more is left. Any other value makes the footer bind leave its
     * previous text and spinner as they were.
     */
    private static final int LOADING_MORE=1;
    private static final int LOADED_ALL_MORE=2;

    /**
     * Current footer state; starts at 0, the pull-up hint, and is read only when the footer is
     * bound.
     */
    private int load_status=0;
    private Context mContext;
    private List<PersonalVoucherBean.VoucherEntity> mDatas;

    /**
     * Null until setOnItemClickCallBack is called; both button listeners check for null, so taps
     * before then do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;//回调接口



    /**
     * Keeps the caller's list itself, not a copy; a null list makes getItemCount return 0, so not
     * even the footer appears.
     */
    public PersonalVoucherAdapter(Context context, List<PersonalVoucherBean.VoucherEntity> datas){
        this.mContext=context;
        this.mDatas=datas;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last voucher: with 3 vouchers the count is 4 and position 3
        // is the footer.
        boolean isFooter=(position+1)==getItemCount();
        // With an empty list (count 1) position 0 is the footer, so no entry is read for it.
        return
                !isFooter?TYPE_ITEM:TYPE_FOOTER;
    }
    /**
     * Inflates without attaching to parent, as RecyclerView requires; the trailing null is reached
     * only for a view type other than the two above, which getItemViewType never returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_ITEM:
                View view= LayoutInflater.from(mContext).inflate(R.layout.item_rv_personal_voucher,parent,false);
                ItemViewHolder holder=new ItemViewHolder(view);
                return holder;
            case TYPE_FOOTER:
                View footer=LayoutInflater.from(mContext).inflate(R.layout.footer_multi_item_loadmore,parent,false);
                FooterViewHolder footerViewHolder=new FooterViewHolder(footer);
                return footerViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The type is worked out again from the position rather than read from the holder; this
        // matches the holder's type as long as the list has not changed since layout.
        int type= getItemViewType(position);
        switch (type){
            case TYPE_ITEM:
                bindItemView((ItemViewHolder) holder,position);
                break;
            case TYPE_FOOTER:
                FooterViewHolder viewHolder=(FooterViewHolder)holder;
                // The local copy shadows the field only for this switch; the value is the one last
                // set through changeLoadStatus.
                int load_status=this.load_status;
                switch (load_status){
                    case PULLUP_LOAD_MORE:
                        viewHolder.mFooterTv.setText("上拉查看更多");
                        viewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.mProgressBar,View.INVISIBLE);
                        break;
                    case LOADING_MORE:
                        viewHolder.mFooterTv.setText("正在加载");
                        viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.mProgressBar,View.VISIBLE);
                        break;
                    case LOADED_ALL_MORE:
                        viewHolder.mFooterTv.setText("没有更多了");
                        viewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.mProgressBar,View.INVISIBLE);
                        break;

                }
                break;
        }
    }
    private void bindItemView(ItemViewHolder holder,int position){

        // position is below mDatas.size() here because the only non-item position is the final
        // footer.
        PersonalVoucherBean.VoucherEntity dataBean=mDatas.get(position);

        // A null entry binds nothing, so the row keeps whatever a recycled holder last showed.
        if(dataBean!=null){

            String status=dataBean.getStatus();//优惠券状态 可用(未使用)-0,已使用-1,已过期-2,待激活-3
            String create_type=dataBean.getCreate_type();//创建类型 商猫平台优惠券-0,商铺优惠券-1
            String user_type_name=dataBean.getUser_type_name();//优惠券标签文本 首单、新用户等
            String money=dataBean.getMoney();//优惠券金额
            String money_sub_str=dataBean.getMoney_sub_str();//优惠券说明
            String valid_time_field=dataBean.getValid_time_field();//有效时间字段
            String title=dataBean.getTitle();//标题
            String create_type_name=dataBean.getCreate_type_name();
            String details=dataBean.getDetails();//说明





            // Defaults for the usable look; the used, expired and awaiting-activation branches
            // overwrite them with greyer colors.
            int titleColor= ContextCompat.getColor(mContext,R.color.title_color);
            int descriptionColor= ContextCompat.getColor(mContext,R.color.hint_color);
            ContextCompat.getColor(mContext,R.color.color_F52205);

            Drawable itemBackground=null;
            Drawable labelBackground=null;


            // Rows are recycled, so the button and corner icon are hidden first and only the
            // status 0 and 3 branches show them again.
            holder.tvOperateBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvOperateBtn,View.GONE);
            holder.ivVoucherIcon.setVisibility(View.INVISIBLE);

            // Every status branch shows this raw validity text; the expired and
            // awaiting-activation branches assign the same value again.
            String searchTermString=valid_time_field;
            // Status codes: 0 usable, 1 used, 2 expired, 3 awaiting activation. Any other value
            // falls through all branches, leaving the button and icon hidden and the masks as an
            // earlier binding left them.
            if("0".equals(status)){
                //有效
                if("0".equals(create_type)){
                    //红包券
                    itemBackground=ContextCompat.getDrawable(mContext,R.drawable.popup_coupon_sym_unreceive_bg);
                    // create_type 0 and 1 pick a different card and label background; any other
                    // create_type leaves both null, so the later null checks skip setting them.
                    labelBackground=ContextCompat.getDrawable(mContext,R.drawable.shape_solid_color_ff573f_corners_60);

                } else if("1".equals(create_type)){
                    //橙色券
                    itemBackground=ContextCompat.getDrawable(mContext,R.drawable.popup_coupon_shop_unreceive_bg);
                    labelBackground=ContextCompat.getDrawable(mContext,R.drawable.shape_solid_color_ff991d_corners_60);
                }
                titleColor=ContextCompat.getColor(mContext,R.color.title_color);
                descriptionColor=ContextCompat.getColor(mContext,R.color.hint_color);
                MyTextViewUtils.setCommonText(holder.tvValidityTerm,searchTermString,"");

                //设置去使用的位置
                Drawable buttonBg=ContextCompat.getDrawable(mContext,R.drawable.shape_personal_voucher_go_use_bg);
                int textColor=ContextCompat.getColor(mContext,R.color.color_F52205);
                holder.tvOperateBtn.setBackground(buttonBg);
                holder.tvOperateBtn.setTextColor(textColor);
                holder.tvOperateBtn.setText("去使用");
                holder.tvOperateBtn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvOperateBtn,View.VISIBLE);
                // The listener captures this row's dataBean, and a new listener is set on every
                // bind, so a recycled row reports the voucher it currently shows.
                holder.tvOperateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this,v);
                        if(mOnItemClickCallBack !=null){
                            mOnItemClickCallBack.onItemGoUseClick(dataBean);
                        }
                    }
                });


                // Only the exact tags 新用户 and 首单 get a corner icon; other tags leave it invisible
                // from the reset above.
                if("新用户".equals(user_type_name)){
                    holder.ivVoucherIcon.setImageResource(R.drawable.personal_voucher_new_user_label);
                    holder.ivVoucherIcon.setVisibility(View.VISIBLE);

                } else if("首单".equals(user_type_name)){
                    holder.ivVoucherIcon.setImageResource(R.drawable.personal_voucher_first_label);
                    holder.ivVoucherIcon.setVisibility(View.VISIBLE);

                }

                // Usable vouchers have both masks hidden, as do used and expired ones; only status
                // 3 shows them.
                holder.leftMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.leftMaskView,View.GONE);
                holder.rightMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.rightMaskView,View.GONE);

            }
            else if("1".equals(status)){

                // The used (1) and expired (2) branches have the same effect: grey card, grey
                // label, faded text, no button and no masks.
                itemBackground=ContextCompat.getDrawable(mContext,R.drawable.popup_coupon_used_bg);
                labelBackground=ContextCompat.getDrawable(mContext,R.drawable.shape_solid_cccccc_corners_60);
                titleColor=ContextCompat.getColor(mContext,R.color.hint_color);
                descriptionColor=ContextCompat.getColor(mContext,R.color.color_cccccc);
                MyTextViewUtils.setCommonText(holder.tvValidityTerm,searchTermString,"");

                //不显示去使用按钮和左右遮挡
                holder.tvOperateBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvOperateBtn,View.GONE);
                holder.leftMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.leftMaskView,View.GONE);
                holder.rightMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.rightMaskView,View.GONE);

            }
            else if("2".equals(status)){
                itemBackground=ContextCompat.getDrawable(mContext,R.drawable.popup_coupon_used_bg);
                labelBackground=ContextCompat.getDrawable(mContext,R.drawable.shape_solid_cccccc_corners_60);
                titleColor=ContextCompat.getColor(mContext,R.color.hint_color);
                descriptionColor=ContextCompat.getColor(mContext,R.color.color_cccccc);
                searchTermString=valid_time_field;
                MyTextViewUtils.setCommonText(holder.tvValidityTerm,searchTermString,"");

                holder.tvOperateBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvOperateBtn,View.GONE);
                holder.leftMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.leftMaskView,View.GONE);
                holder.rightMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.rightMaskView,View.GONE);
            }
            else if("3".equals(status)){

                // Awaiting-activation cards keep the colored backgrounds of usable ones but use
                // hint-colored text, a 待激活 button with white text, the share corner icon and both
                // masks.
                if("0".equals(create_type)){
                    //红包券
                    itemBackground=ContextCompat.getDrawable(mContext,R.drawable.popup_coupon_sym_unreceive_bg);
                    labelBackground=ContextCompat.getDrawable(mContext,R.drawable.shape_solid_color_ff573f_corners_60);
                } else if("1".equals(create_type)){
                    //橙色券
                    itemBackground=ContextCompat.getDrawable(mContext,R.drawable.popup_coupon_shop_unreceive_bg);
                    labelBackground=ContextCompat.getDrawable(mContext,R.drawable.shape_solid_color_ff991d_corners_60);
                }

                titleColor=ContextCompat.getColor(mContext,R.color.hint_color);
                descriptionColor=ContextCompat.getColor(mContext,R.color.hint_color);
                searchTermString=valid_time_field;
                MyTextViewUtils.setCommonText(holder.tvValidityTerm,searchTermString,"");

                //显示待激活按钮和左右遮挡

                //设置待激活的位置
                Drawable buttonBg=ContextCompat.getDrawable(mContext,R.drawable.shape_personal_voucher_wait_activate_bg);
                int textColor=ContextCompat.getColor(mContext,R.color.color_white);
                holder.tvOperateBtn.setBackground(buttonBg);
                holder.tvOperateBtn.setTextColor(textColor);
                holder.tvOperateBtn.setText("待激活");
                holder.tvOperateBtn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvOperateBtn,View.VISIBLE);
                // Taps here go to onItemWaitActivateClick instead of onItemGoUseClick, again with
                // the captured entry.
                holder.tvOperateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this,v);
                        if(mOnItemClickCallBack !=null){
                            mOnItemClickCallBack.onItemWaitActivateClick(dataBean);
                        }
                    }
                });

                holder.ivVoucherIcon.setImageResource(R.drawable.personal_voucher_share_label);
                holder.ivVoucherIcon.setVisibility(View.VISIBLE);

                holder.leftMaskView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.leftMaskView,View.VISIBLE);
                holder.rightMaskView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.rightMaskView,View.VISIBLE);

            }

            //设置背景样式
            if(itemBackground!=null){
                // Backgrounds are applied only when a branch chose one, so a status or create_type
                // outside the known codes keeps the container's and label's previous background.
                holder.itemContainer.setBackground(itemBackground);
            }
            if(labelBackground!=null){
                holder.tvVoucherLabel.setBackground(labelBackground);
            }

            //设置文字颜色
            holder.tvTitle.setTextColor(titleColor);
            // The validity text takes the description color, while the title and the description
            // heading share the title color.
            holder.tvValidityTerm.setTextColor(descriptionColor);
            holder.tvDescriptionTitle.setTextColor(titleColor);

            //设置数据
            MyTextViewUtils.setCommonText(holder.tvVoucherMoney,money,"");
            MyTextViewUtils.setCommonText(holder.tvVoucherDescription,money_sub_str,"");
            // StringUtils.isBlank decides whether the type label appears; when it is blank the
            // name is reset to "", so the isEmpty check below sees an empty string rather than
            // null.
            if(!StringUtils.isBlank(create_type_name)){
                holder.tvVoucherLabel.setText(create_type_name);
                holder.tvVoucherLabel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvVoucherLabel,View.VISIBLE);
            } else{
                create_type_name="";
                holder.tvVoucherLabel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvVoucherLabel,View.GONE);
            }

            if(!StringUtils.isBlank(title)){
                if(!create_type_name.isEmpty()){
                    // The length is taken before the two spaces are appended, so only the label
                    // characters get the span.
                    int typeLength=create_type_name.length();
                    StringBuilder builder;
                    //加两个空格间隔
                    create_type_name=create_type_name+"  ";
                    // Example: create_type_name "AB" and title "T" give "AB  T"; the span covers
                    // indexes 0 to 2, making "AB" transparent, so the visible title starts after
                    // blank space as wide as the label text plus two spaces, while tvVoucherLabel
                    // shows the same name with its own background.
                    builder=new StringBuilder(create_type_name+title);
                    SpannableStringBuilder style=new SpannableStringBuilder(builder.toString());
                    ForegroundColorSpan span=new ForegroundColorSpan(Color.TRANSPARENT);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the transparent color from spreading to text
                    // inserted at either edge; here the text is set once, so it simply fixes the
                    // span to the label characters.
                    style.setSpan(span,0,typeLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvTitle.setText(style);

                } else{
                    holder.tvTitle.setText(title);
                }
            } else{
                holder.tvTitle.setText("");
            }

            // The details text is filled in on every bind but starts hidden; tapping ivShowReason
            // reveals it.
            MyTextViewUtils.setCommonText(holder.tvUnavailabelReason,details,"");


            // Reset to collapsed on each bind so a recycled row does not carry over another
            // voucher's expanded reason.
            holder.tvUnavailabelReason.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvUnavailabelReason,View.GONE);
            holder.ivShowReason.setSelected(false);
            // Toggles on the icon's selected state: the first tap shows the reason and selects the
            // icon, the next hides it and clears the selection.
            holder.ivShowReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this,v);
                    if(v.isSelected()){
                        holder.tvUnavailabelReason.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(holder.tvUnavailabelReason,View.GONE);
                        holder.ivShowReason.setSelected(false);
                    }else{
                        holder.tvUnavailabelReason.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.tvUnavailabelReason,View.VISIBLE);
                        holder.ivShowReason.setSelected(true);
                    }

                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer; a null list gives 0, an empty list gives 1, the footer
        // alone.
        return  mDatas==null?0:mDatas.size()+1;
    }
    /**
     * Holds the footer's text and spinner, looked up once when the holder is created.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        public FooterViewHolder(View view){
            super(view);
            mFooterTv=(TextView)view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar=(ProgressBar)view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }
    /**
     * Caches every view the row binding touches, so bindItemView never searches the layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        private View itemContainer;
        private TextView tvVoucherLabel;
        private TextView tvVoucherMoney;
        private TextView tvVoucherDescription;
        private TextView tvTitle;
        private TextView tvValidityTerm;//有效期
        private ImageView ivShowReason;//展示显示原因的问号标识
        private TextView tvOperateBtn;//去使用按钮
        private TextView tvDescriptionTitle;//说明描述标题
        private TextView tvUnavailabelReason;//不可用原因
        private ImageView ivVoucherIcon;//分享标签等


        /*左边，右边的遮挡view*/
        private View leftMaskView;
        /**
         * Shown only for awaiting-activation vouchers; hidden in the other three status branches.
         */
        private View rightMaskView;

        public ItemViewHolder(View view){
            super(view);
            itemContainer=view.findViewById(R.id.container_item_personal_voucher);
            tvVoucherMoney=view.findViewById(R.id.tv_money_item_personal_voucher);
            tvVoucherDescription=view.findViewById(R.id.tv_voucher_description_item_personal_voucher);
            tvVoucherLabel=view.findViewById(R.id.tv_label_item_personal_voucher);
            tvTitle=view.findViewById(R.id.tv_title_item_personal_voucher);
            tvValidityTerm=view.findViewById(R.id.tv_validity_term_item_personal_voucher);
            tvDescriptionTitle=view.findViewById(R.id.tv_description_title_item_personal_voucher);
            tvOperateBtn=view.findViewById(R.id.tv_use_voucher_item_personal_voucher);
            ivShowReason=view.findViewById(R.id.iv_show_reason_item_personal_voucher);
            tvUnavailabelReason=view.findViewById(R.id.tv_unavailable_reason_item_personal_voucher);
            ivVoucherIcon=view.findViewById(R.id.iv_use_label_item_personal_voucher);
            leftMaskView=view.findViewById(R.id.left_mask_item_personal_voucher);
            rightMaskView=view.findViewById(R.id.right_mask_item_personal_voucher);


        }
    }
    /**
     * 改变加载的状态，主要刷新
     * @param status 对应状态
     */
    public void changeLoadStatus(int status){
        // The state is stored before the refresh so the rebinding footer reads the new value.
        this.load_status=status;
        // With at least one voucher only the footer is refreshed: 5 vouchers give a count of 6 and
        // notifyItemChanged(5). The "footer" payload is not read by the two-argument
        // onBindViewHolder, so the footer is fully rebound.
        if(getItemCount()>1){
            notifyItemChanged(getItemCount()-1,"footer");
        }else{
            // A count of 0 (null list) or 1 (empty list, footer only) refreshes the whole list
            // instead.
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to act on the two row buttons; each method receives the entity bound
     * to the tapped row.
     */
    public interface OnItemClickCallBack{
        void onItemGoUseClick(PersonalVoucherBean.VoucherEntity dataBean);

        void onItemWaitActivateClick(PersonalVoucherBean.VoucherEntity dataBean);
    }



}
