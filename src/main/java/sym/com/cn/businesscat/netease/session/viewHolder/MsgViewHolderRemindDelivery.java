/*
 * Draws the remind-delivery chat bubble and opens an order detail screen when its check icon is
 * tapped. inflateContentView stores the views in fields, and bindContentView fills them from the
 * message's RemindDeliveryAttachment. It also parses the attachment's string order id into an int
 * and attaches a click listener. At click time, the listener compares the current user's stored
 * account id with the attachment's account to choose between the shop-side and buyer-side detail
 * screens. Message direction only picks the background, colours and icon here, not the screen to
 * open.
 */
package sym.com.cn.businesscat.netease.session.viewHolder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.netease.session.extension.RemindDeliveryAttachment;
import sym.com.cn.businesscat.ui.activity.BuyerOrderDetailsAct;
import sym.com.cn.businesscat.ui.activity.ShopManagementOrderDetailsActivity;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 提醒发货消息
 */

public class MsgViewHolderRemindDelivery extends MsgViewHolderBase
{
	/**
	 * Only layoutDirection touches this container, to set its padding.
	 */
	private RelativeLayout containerView;//气泡外层容器
	private TextView tvMsgTitle;//气泡消息标题
	private View commodityInfoContainer;//商品信息容器
	private ImageView ivThumb;//商品图片
	private TextView tvCommodityTitle;//商品标题
	private TextView tvCommoditySubtitle;//商品简述
	private TextView tvOrderDescription;//订单信息
	private ImageView checkOrderForm;//查看订单按钮

	public MsgViewHolderRemindDelivery(BaseMultiItemFetchLoadAdapter adapter)
	{
		super(adapter);
	}

	@Override
	protected void inflateContentView()
	{
		// The casts must match the view types in the remind-delivery layout.
		containerView = (RelativeLayout)findViewById(R.id.container_nim_item_remind_delivery);
		tvMsgTitle = (TextView)findViewById(R.id.tv_title_nim_item_remind_delivery);
		commodityInfoContainer = findViewById(R.id.container_commodity_info_nim_item_remind_delivery);
		ivThumb = (ImageView)findViewById(R.id.iv_thumb_nim_item_remind_delivery);
		tvCommodityTitle = (TextView)findViewById(R.id.tv_commodity_title_nim_item_remind_delivery);
		tvCommoditySubtitle = (TextView)findViewById(R.id.tv_commodity_subtitle_nim_item_remind_delivery);
		tvOrderDescription = (TextView)findViewById(R.id.tv_description_nim_item_remind_delivery);
		checkOrderForm = (ImageView)findViewById(R.id.iv_check_order_form_nim_item_remind_delivery);
	}

	@Override
	protected void bindContentView()
	{
		// There is no null check, so the attachment must be present and of this type before any
		// view is set.
		RemindDeliveryAttachment attachment = (RemindDeliveryAttachment)message.getAttachment();
		//气泡消息标题
		String msgTitle = attachment.getMessageTitle();
		MyTextViewUtils.setCommonText(tvMsgTitle, msgTitle, "");
		//商品图片
		String commodityThumb = attachment.getCommodityThumb();
		int placeholderResId = new GlidePlaceholder().getPlaceholder();
		// Unlike the order-form bubble, no centerCrop is requested. The same resource covers both
		// placeholder and error.
		RequestOptions options = new RequestOptions().dontAnimate()
				.placeholder(placeholderResId).error(placeholderResId)
				.transform(new GlideRoundTransform(context, 2));
		// A failure while starting the Glide load is printed and binding continues.
		try
		{
			Glide.with(context).load(commodityThumb).apply(options).into(ivThumb);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		//商品标题
		String commodityTitle = attachment.getCommodityTitle();
		MyTextViewUtils.setCommonText(tvCommodityTitle, commodityTitle, "");
		//商品简述
		String commoditySubtitle = attachment.getCommoditySubtitle();
		MyTextViewUtils.setCommonText(tvCommoditySubtitle, commoditySubtitle, "");
		//订单描述
		String description = attachment.getMessageDescription();
		MyTextViewUtils.setCommonText(tvOrderDescription, description, "");
		//订单id
		int orderIdInt = 0;
		String orderId = attachment.getOrderId();
		if (orderId != null && !orderId.isEmpty())
		{
			try
			{
				orderIdInt = Integer.parseInt(orderId);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		//消息中的云信账号，与当前用户一致时打开店铺订单详情，否则打开买家订单详情
		String wyAccIdWho = attachment.getWyAccid();
		// The anonymous listener needs an effectively final copy, since orderIdInt may be
		// reassigned above.
		int finalOrderIdInt = orderIdInt;
		checkOrderForm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				// The account id is read from preferences on each tap: from the "personal" file
				// when the user type is "0", and from "company" for any other value.
				String userType = UserInfoUtils.getUserType(context);//用户类型
				String wyAccId;
				if ("0".equals(userType))
				{
					wyAccId = SharedPrefTool.getString(context, "personal", "wyAccId");
				}else
				{
					wyAccId = SharedPrefTool.getString(context, "company", "wyAccId");
				}
				// A match opens the shop order details with extra "order_id". Any other value,
				// including a null attachment account, opens the buyer order details with
				// "orderId".
				if (wyAccId.equals(wyAccIdWho))
				{
					Intent intent = new Intent(context, ShopManagementOrderDetailsActivity.class);
					intent.putExtra("order_id", finalOrderIdInt);
					context.startActivity(intent);
				}else
				{
					Intent intent = new Intent(context, BuyerOrderDetailsAct.class);
					intent.putExtra("orderId", finalOrderIdInt);
					context.startActivity(intent);
				}
			}
		});

		MsgDirectionEnum msgDirectionEnum = message.getDirect();
		// Outgoing messages get white text and the white icon; all others get the four theme
		// colours and the red icon. Every branch sets every view, so nothing from a previous bind
		// remains.
		if (MsgDirectionEnum.Out == msgDirectionEnum)
		{
			//设置背景图
			Drawable backgroundDrawable = ContextCompat.getDrawable(context,
					R.drawable.shape_commodity_info_nim_item_order_form_out_bg);
			commodityInfoContainer.setBackground(backgroundDrawable);
			//设置字体颜色
			int color = ContextCompat.getColor(context, R.color.white);
			tvMsgTitle.setTextColor(color);//气泡消息标题
			tvCommodityTitle.setTextColor(color);//商品标题
			tvCommoditySubtitle.setTextColor(color);//商品简述
			tvOrderDescription.setTextColor(color);//订单信息
			//设置查看订单详情按钮图标
			checkOrderForm.setImageResource(R.drawable.nim_message_item_check_order_form_white);
		}else
		{
			//设置背景图
			Drawable backgroundDrawable = ContextCompat.getDrawable(context,
					R.drawable.shape_commodity_info_nim_item_order_form_in_bg);
			commodityInfoContainer.setBackground(backgroundDrawable);
			//设置字体颜色
			int contentTitleColor = ContextCompat.getColor(context, R.color.title_color);//标题字体颜色
			int commodityTitleColor = ContextCompat.getColor(context, R.color.color_343435);//商品标题
			int commoditySubtitleColor = ContextCompat.getColor(context, R.color.hint_color);//商品简述字体颜色
			int descriptionColor = ContextCompat.getColor(context, R.color.body_color);//商品描述字体颜色
			tvMsgTitle.setTextColor(contentTitleColor);//气泡消息标题
			tvCommodityTitle.setTextColor(commodityTitleColor);//商品标题
			tvCommoditySubtitle.setTextColor(commoditySubtitleColor);//商品简述
			tvOrderDescription.setTextColor(descriptionColor);//订单信息
			//设置查看订单详情按钮图标
			checkOrderForm.setImageResource(R.drawable.nim_message_item_check_order_form_red);
		}
	}

	// 布局
	private void layoutDirection(){
		// Both branches apply identical padding: 12dp left and right, 9dp top and 11dp bottom.
		if(isReceivedMessage()){
			containerView.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(9), ScreenUtil.dip2px(12), ScreenUtil.dip2px(11));
		}else{
			containerView.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(9), ScreenUtil.dip2px(12), ScreenUtil.dip2px(11));
		}
	}

	@Override
	protected int getContentResId()
	{
		// The ids looked up in inflateContentView must exist in this layout.
		return R.layout.nim_message_item_remind_delivery;
	}
}
