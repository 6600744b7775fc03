/*
 * Renders a chat message carrying a CommodityProfileAttachment as a product card with a thumbnail,
 * title and price. The attachment's isHidden value picks one of two modes. With "0", the card
 * shows a send-link button. Pressing that button re-sends the card as a new person-to-person
 * message and deletes the original locally. With any other value, the card itself is clickable and
 * opens a page chosen by the attachment's jumpType. inflateContentView caches the views that
 * bindContentView later fills.
 */
package sym.com.cn.businesscat.netease.session.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct;
import sym.com.cn.businesscat.netease.session.extension.CommodityProfileAttachment;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.ThematicBargainH5Act;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 商品链接
 */
public class MsgViewHolderCommodityProfile extends MsgViewHolderBase {
    private View containerView;
    private ImageView ivThumb;
    private TextView tvCommodityTitle;
    private TextView tvCommodityPrice;
    private ImageView sendLink;      //发送链接

    public MsgViewHolderCommodityProfile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Looks up the views in the layout returned by getContentResId. The fields stay null until
     * this runs, and bindContentView uses all of them.
     */
    @Override
    protected void inflateContentView() {
        containerView = findViewById(R.id.container_nim_item_commodity_profile);
        ivThumb = findViewById(R.id.iv_thumb_nim_item_commodity_profile);
        tvCommodityTitle = findViewById(R.id.tv_commodity_name_nim_item_commodity_profile);
        tvCommodityPrice = findViewById(R.id.tv_commodity_price_nim_item_commodity_profile);
        sendLink = findViewById(R.id.iv_send_commodity_link_nim_item_commodity_profile);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes this holder is used only for commodity-profile messages. Another
        // attachment type would throw ClassCastException, and only a null attachment is handled.
        CommodityProfileAttachment commodityProfileAttachment = (CommodityProfileAttachment)message.getAttachment();
        if(commodityProfileAttachment == null){
            return;
        }
        // The same placeholder drawable serves as both the loading image and the error image, so a
        // failed thumbnail looks like one that is still loading.
        int placeholderImage = new GlidePlaceholder().getPlaceholder();
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(placeholderImage)
                .error(placeholderImage)
                .transform(new GlideRoundTransform(context,2));
        // Any exception thrown while starting the image load is printed and swallowed, so the
        // title, price and click handling below still get bound.
        try {
            Glide.with(context)
                    .load(commodityProfileAttachment.getCommodityThumb())
                    .apply(requestOptions)
                    .into(ivThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String commodityTitle = commodityProfileAttachment.getCommodityTitle();
        MyTextViewUtils.setCommonText(tvCommodityTitle,commodityTitle,"");
        // The price is written when present and cleared otherwise. For example, "12.50" is shown as "¥ 12.50".
        String commodityPrice = commodityProfileAttachment.getCommodityPrice();
        if(commodityPrice != null){
            String price = "¥ " + commodityPrice;
            tvCommodityPrice.setText(price);
        }else {
            tvCommodityPrice.setText("");
        }

        // Holders are recycled, so both branches set visibility and the click listener explicitly.
        // Setting the listener to null clears one left over from an earlier bind. A null isHidden
        // takes the else branch.
        if("0".equals(commodityProfileAttachment.getIsHidden())){
            sendLink.setVisibility(View.VISIBLE);
            containerView.setOnClickListener(null);
        }else {
            sendLink.setVisibility(View.GONE);
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Repeated taps are filtered by view id through ButtonUtils, so a quick double
                    // tap opens only one page.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        String jumpType = commodityProfileAttachment.getJumpType();
                        // Routing: "shop_bale" opens ShopBaleDetailAct with the id as "id". "2"
                        // opens ThematicBargainH5Act, but only when the URL is non-empty. Any
                        // other value, including null, opens the product page. A null commodity id
                        // means nothing is opened.
                        if("shop_bale".equals(jumpType)){       //小包跳转
                            String commodityId = commodityProfileAttachment.getCommodityId();
                            if(commodityId != null){
                                Intent intent = new Intent(context, ShopBaleDetailAct.class);
                                intent.putExtra("id",commodityId);
                                context.startActivity(intent);
                            }
                        }else if("2".equals(jumpType)){         //会场跳转
                            String thematicH5Url = commodityProfileAttachment.getThematicH5Url();
                            if(!TextUtils.isEmpty(thematicH5Url)){
                                Intent intent = new Intent(context, ThematicBargainH5Act.class);
                                intent.putExtra("h5_url",thematicH5Url);
                                context.startActivity(intent);
                            }
                        }
                        else {
                            //商品跳转
                            String commodityId = commodityProfileAttachment.getCommodityId();
                            if(commodityId != null){
                                Intent intent = new Intent(context,ProductDetailActivity.class);
                                intent.putExtra("product_Id",commodityId);
                                intent.putExtra("isSmallBProduct",true);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });
        }

        // This listener is set on every bind, but the button is visible only when isHidden is "0".
        sendLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(!ButtonUtils.isFastDoubleClick(view.getId())){
                    // The session id is read before the local variable named message shadows the
                    // field. Later lines therefore use MsgViewHolderCommodityProfile.this.message
                    // to reach the original.
                    String sessionId = message.getSessionId();
                    // The attachment object is changed in place before it is packed into the new
                    // message. The re-sent copy therefore carries isHidden "1" and renders as a
                    // clickable card without the send button.
                    commodityProfileAttachment.setIsHidden("1");
                    IMMessage message = MessageBuilder.createCustomMessage(sessionId,SessionTypeEnum.P2P,"商品链接",commodityProfileAttachment);
                    getMsgAdapter().getContainer().proxy.sendMessage(message);
                    // The old message is removed from local history and from the adapter only
                    // after the send call has been made. This way the chat shows the sent copy
                    // instead of the prompt card.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(MsgViewHolderCommodityProfile.this.message);
                    getMsgAdapter().deleteItem(MsgViewHolderCommodityProfile.this.message,true);
                }
            }
        });

        // The read-receipt label is always hidden for this message type. The change is also
        // reported to VdsAgent.
        readReceiptTextView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(readReceiptTextView, View.GONE);

    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_commodity_profile;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
