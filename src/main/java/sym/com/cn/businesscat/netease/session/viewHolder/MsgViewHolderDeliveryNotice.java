/*
 * Renders a delivery-notice chat message that shows a title, a product thumbnail, the item count
 * and total, and one of two detail blocks. A non-empty msg text shows the physical-goods block.
 * Otherwise, the virtual-goods block shows a link and an extraction code, which a copy button can
 * place on the clipboard. The message direction decides the background, text colours and icon
 * tints. It also decides which order-detail screen the two check buttons open and which extra key
 * carries the order id. All listeners read the attachment captured during bind, so they act on the
 * message currently shown.
 */
package sym.com.cn.businesscat.netease.session.viewHolder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.netease.session.extension.DeliveryNoticeAttachment;
import sym.com.cn.businesscat.ui.activity.BuyerOrderDetailsAct;
import sym.com.cn.businesscat.ui.activity.ShopManagementOrderDetailsActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 发货通知消息
 */
public class MsgViewHolderDeliveryNotice extends MsgViewHolderBase {

    private LinearLayout containerView;
    private TextView tvTitle;
    private View commodityInfoContainer;
    private ImageView ivThumb;
    private TextView tvCommodityName;
    private TextView tvOrderDescription;
    /**
     * The physical-goods block: a description and a check-order button.
     */
    private RelativeLayout realityContainer;
    private TextView tvRealityDescription;
    private ImageView checkRealityOrderForm;
    /**
     * The virtual-goods block: the exchange-code label, the link, the extraction code and the copy
     * and check-order buttons.
     */
    private RelativeLayout virtualContainer;
    private TextView tvExchangeCode;
    private TextView tvLink;
    private TextView tvExtractedCode;
    private ImageView copyExchangeCode;
    private ImageView checkVirtualOrderForm;

    public MsgViewHolderDeliveryNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Caches every view used by bindContentView. The fields remain null until this has run.
     */
    @Override
    protected void inflateContentView() {
        containerView = findViewById(R.id.container_nim_message_item_delivery_notice);
        tvTitle = findViewById(R.id.tv_title_nim_item_delivery_notice);
        commodityInfoContainer = findViewById(R.id.container_commodity_info_nim_item_delivery_notice);
        ivThumb = findViewById(R.id.iv_thumb_nim_item_delivery_notice);
        tvCommodityName = findViewById(R.id.tv_commodity_name_nim_item_delivery_notice);
        tvOrderDescription = findViewById(R.id.tv_order_description_nim_item_delivery_notice);
        realityContainer = findViewById(R.id.container_reality_commodity_mim_item_delivery_notice);
        tvRealityDescription = findViewById(R.id.tv_reality_commodity_description_nim_item_delivery_notice);
        checkRealityOrderForm = findViewById(R.id.iv_reality_check_order_form_nim_item_delivery_notice);
        virtualContainer = findViewById(R.id.container_virtual_commodity_nim_item_delivery_notice);
        tvExchangeCode = findViewById(R.id.tv_exchange_code_nim_item_delivery_notice);
        tvLink = findViewById(R.id.tv_link_nim_item_delivery_notice);
        tvExtractedCode = findViewById(R.id.tv_extracted_code_nim_item_delivery_notice);
        copyExchangeCode = findViewById(R.id.iv_copy_exchange_code_nim_item_delivery_notice);
        checkVirtualOrderForm = findViewById(R.id.iv_virtual_check_order_form_nim_item_delivery_notice);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the attachment is a DeliveryNoticeAttachment. Only a null attachment
        // returns early. Any other type would throw ClassCastException.
        DeliveryNoticeAttachment deliveryNoticeAttachment = (DeliveryNoticeAttachment)message.getAttachment();
        if(deliveryNoticeAttachment == null){
            return;
        }
        String title = deliveryNoticeAttachment.getTitle();
        MyTextViewUtils.setCommonText(tvTitle,title,"");
        String originalImg = deliveryNoticeAttachment.getOriginalImg();
        // Unlike the commodity card, no centerCrop is applied, so the image is scaled by the
        // view's own settings before the rounded-corner transform. The placeholder also stands in
        // for errors.
        int placeholderImage = new GlidePlaceholder().getPlaceholder();
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderImage)
                .error(placeholderImage)
                .transform(new GlideRoundTransform(context,2));
        // Exceptions thrown while starting the image load are printed and ignored, so the text
        // fields below are still filled.
        try {
            Glide.with(context)
                    .load(originalImg)
                    .apply(requestOptions)
                    .into(ivThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String goodsName = deliveryNoticeAttachment.getGoodsName();
        MyTextViewUtils.setCommonText(tvCommodityName,goodsName,"");

        // For example, 3 items totalling 59.9 produce "共3件，合计59.9元". A null value from either
        // getter would appear as the text "null".
        String goodsNum = "共" + deliveryNoticeAttachment.getTotalGoodsNum() + "件，合计"+deliveryNoticeAttachment.getTotalAmount()+"元";
        tvOrderDescription.setText(goodsNum);
        String realityDescription = deliveryNoticeAttachment.getMsg();
        // The block is chosen by whether msg is empty. "Shipped by courier" shows the physical
        // block. A null or empty msg shows the virtual block, even if the link and code are also
        // empty. Both branches set both visibilities because the holder is recycled.
        if(realityDescription != null && !realityDescription.isEmpty()){        //实物
            tvRealityDescription.setText(realityDescription);
            realityContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(realityContainer, View.VISIBLE);
            virtualContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(virtualContainer, View.GONE);
        }else {         //虚拟
            // The label prefixes are added directly. A null URL or code shows as "null" after the
            // prefix.
            String link = "链接："+deliveryNoticeAttachment.getVirtualUrl();
            tvLink.setText(link);
            String extractedCode = "提取码："+deliveryNoticeAttachment.getVirtualCode();
            tvExtractedCode.setText(extractedCode);
            realityContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(realityContainer, View.GONE);
            virtualContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(virtualContainer, View.VISIBLE);
        }

        // Builds the clipboard text again from the attachment instead of reading it from the text
        // views. The result is the link line and the code line joined by a newline. The copy runs
        // on a plain click and has no double-tap guard.
        copyExchangeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String link = "链接："+deliveryNoticeAttachment.getVirtualUrl();
                String extractedCode = "提取码："+deliveryNoticeAttachment.getVirtualCode();
                String exchangeCode = link+"\n"+extractedCode;
                ClipboardUtil.clipboardCopyText(context,exchangeCode);
                ToastUtil.show(context,"兑换码已复制到剪切板");
                L.e("复制兑换码长摁监听");
            }
        });

        // Outgoing messages get a white style and incoming ones a coloured style. Every styled
        // view is set in both branches, so a recycled holder never keeps the other direction's
        // colours.
        MsgDirectionEnum messageDirect = message.getDirect();
        if(MsgDirectionEnum.Out == messageDirect){
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_commodity_info_nim_item_order_form_out_bg);
            commodityInfoContainer.setBackground(drawable);

            int white_color = ContextCompat.getColor(context,R.color.white);
            tvTitle.setTextColor(white_color);
            tvCommodityName.setTextColor(white_color);
            tvOrderDescription.setTextColor(white_color);
            tvRealityDescription.setTextColor(white_color);
            tvExchangeCode.setTextColor(white_color);
            tvLink.setTextColor(white_color);
            tvExtractedCode.setTextColor(white_color);
            copyExchangeCode.setImageResource(R.drawable.nim_message_item_copy_exchange_code_white);
            checkRealityOrderForm.setImageResource(R.drawable.nim_message_item_check_order_form_white);
            checkVirtualOrderForm.setImageResource(R.drawable.nim_message_item_check_order_form_white);


        }else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_commodity_info_nim_item_order_form_in_bg);
            commodityInfoContainer.setBackground(drawable);
            int title_color = ContextCompat.getColor(context,R.color.title_color);
            int color_343435 = ContextCompat.getColor(context,R.color.color_343435);
            int hint_color = ContextCompat.getColor(context,R.color.hint_color);
            int body_color = ContextCompat.getColor(context,R.color.body_color);
            tvTitle.setTextColor(title_color);
            tvCommodityName.setTextColor(color_343435);
            tvOrderDescription.setTextColor(hint_color);
            tvRealityDescription.setTextColor(body_color);
            tvExchangeCode.setTextColor(body_color);
            tvLink.setTextColor(body_color);
            tvExtractedCode.setTextColor(body_color);
            copyExchangeCode.setImageResource(R.drawable.nim_message_item_copy_exchange_code_red);
            checkRealityOrderForm.setImageResource(R.drawable.nim_message_item_check_order_form_red);
            checkVirtualOrderForm.setImageResource(R.drawable.nim_message_item_check_order_form_red);
        }

        // Outgoing messages open ShopManagementOrderDetailsActivity with the key "order_id".
        // Incoming messages open BuyerOrderDetailsAct with "orderId". Both receive the int order
        // id, and the direction is the value captured at bind time.
        checkVirtualOrderForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                int orderId = deliveryNoticeAttachment.getOrderId();
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if(MsgDirectionEnum.Out == messageDirect){
                        Intent intent = new Intent(context, ShopManagementOrderDetailsActivity.class);
                        intent.putExtra("order_id",orderId);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, BuyerOrderDetailsAct.class);
                        intent.putExtra("orderId",orderId);
                        context.startActivity(intent);
                    }
                }
            }
        });

        // Same routing as the virtual check button, so the physical and virtual blocks open the
        // same order screen for a given direction.
        checkRealityOrderForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                int orderId = deliveryNoticeAttachment.getOrderId();
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if(MsgDirectionEnum.Out == messageDirect){
                        Intent intent = new Intent(context, ShopManagementOrderDetailsActivity.class);
                        intent.putExtra("order_id",orderId);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, BuyerOrderDetailsAct.class);
                        intent.putExtra("orderId",orderId);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Both branches apply the same padding of 12, 9, 12 and 11 dp (left, top, right, bottom),
     * converted through ScreenUtil.dip2px. The direction therefore does not change the result.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            containerView.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(9), ScreenUtil.dip2px(12), ScreenUtil.dip2px(11));
        }else {
            containerView.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(9), ScreenUtil.dip2px(12), ScreenUtil.dip2px(11));
        }
    }
    

    /**
     * The layout that inflateContentView reads its view ids from.
     */
    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_delivery_notice;
    }

}
