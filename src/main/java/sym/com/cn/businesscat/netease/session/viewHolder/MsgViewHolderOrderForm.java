/*
 * Draws the chat bubble for an order message and opens an order detail screen when its check icon
 * is tapped. inflateContentView stores each view from the layout named by getContentResId in a
 * field, so bindContentView can reuse them on every bind. bindContentView fills them from the
 * message's OrderFormAttachment: title, a rounded thumbnail loaded with Glide, goods name and a
 * count-and-total line. It then shows either the receiver block (name, phone, address) or a single
 * account line, depending on whether the address is empty. Message direction picks the background,
 * text colours and icon, and also which detail screen the click opens.
 */
package sym.com.cn.businesscat.netease.session.viewHolder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import sym.com.cn.businesscat.netease.session.extension.OrderFormAttachment;
import sym.com.cn.businesscat.ui.activity.BuyerOrderDetailsAct;
import sym.com.cn.businesscat.ui.activity.ShopManagementOrderDetailsActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 订单自定义消息
 */
public class MsgViewHolderOrderForm extends MsgViewHolderBase
{
	/**
	 * Only layoutDirection touches this container, to set its padding.
	 */
	private LinearLayout     containerView;//气泡消息外层容器
	private TextView         tvTitle;//标题
	private View             commodityInfoContainer;//商品信息容器
	private ImageView        ivThumb;//商品图片
	private TextView         tvCommodityName;//商品名称
	private TextView         tvOrderDescription;//订单描述
	private ImageView        checkOrderForm;//查看订单详情
	private LinearLayout     realityContainer;//真实商品信息(下单人信息)容器
	private TextView         tvBuyerName;//买家姓名
	private TextView         tvBuyerPhone;//买家电话
	private TextView         tvAddress;//地址
	private TextView         tvBuyerAddress;//买家地址
	private TextView         tvBuyerAccount;//买家账号

	public MsgViewHolderOrderForm(BaseMultiItemFetchLoadAdapter adapter)
	{
		super(adapter);
	}

	@Override
	protected void inflateContentView()
	{
		// Each cast must match the view type declared in the layout, or a ClassCastException is
		// thrown here.
		containerView = (LinearLayout)findViewById(R.id.container_nim_item_order_form);
		tvTitle = (TextView)findViewById(R.id.tv_title_nim_item_order_form);
		commodityInfoContainer = findViewById(R.id.container_commodity_info_nim_item_order_form);
		ivThumb = (ImageView)findViewById(R.id.iv_thumb_nim_item_order_form);
		tvCommodityName = (TextView)findViewById(R.id.tv_commodity_name_nim_item_order_form);
		tvOrderDescription = (TextView)findViewById(R.id.tv_order_description_nim_item_order_form);
		checkOrderForm = (ImageView)findViewById(R.id.iv_check_order_form_nim_item_order_form);
		realityContainer = (LinearLayout)findViewById(R.id.container_reality_commodity_nim_item_order_form);
		tvBuyerName = (TextView)findViewById(R.id.tv_buyer_name_nim_item_order_form);
		tvBuyerPhone = (TextView)findViewById(R.id.tv_buyer_phone_nim_item_order_form);
		tvAddress = (TextView)findViewById(R.id.tv_address_nim_item_order_form);
		tvBuyerAddress = (TextView)findViewById(R.id.tv_buyer_address_nim_item_order_form);
		tvBuyerAccount = (TextView)findViewById(R.id.tv_buyer_account_nim_item_order_form);
	}

	@Override
	protected void bindContentView()
	{
		// An attachment of another type makes this cast throw. A null attachment returns before
		// any view is set, so a recycled holder keeps the previous message's content.
		OrderFormAttachment orderFormAttachment = (OrderFormAttachment)message.getAttachment();
		if (orderFormAttachment == null)
		{
			return;
		}
		//气泡消息标题
		String title = orderFormAttachment.getTitle();
		MyTextViewUtils.setCommonText(tvTitle, title, "");
		//商品图片
		String originalImg = orderFormAttachment.getOriginalImg();
		// The same resource serves as loading placeholder and error image, so a failed or null URL
		// leaves the placeholder showing.
		int placeholderResId = new GlidePlaceholder().getPlaceholder();
		RequestOptions options = new RequestOptions().dontAnimate()
				.centerCrop().placeholder(placeholderResId).error(placeholderResId)
				.transform(new GlideRoundTransform(context, 2));
		// Any exception thrown while starting the load is printed, and binding goes on with the
		// remaining views.
		try
		{
			Glide.with(context).load(originalImg).apply(options).into(ivThumb);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		//商品名称
		String goodsName = orderFormAttachment.getGoodsName();
		MyTextViewUtils.setCommonText(tvCommodityName, goodsName, "");
		//订单描述
		String orderDescription = "共" + orderFormAttachment.getTotalGoodsNum() + "件，合计" +
				orderFormAttachment.getTotalAmount() + "元";
		// Both values are concatenated through their string form, e.g. 3 items and total 59.9 give
		// "共3件，合计59.9元"; a null total renders as "null".
		tvOrderDescription.setText(orderDescription);
		//下单人信息
		String address = orderFormAttachment.getAddress();//地址
		String mobile = orderFormAttachment.getMobile();//手机号
		// A null or empty address selects account-only mode, e.g. mobile "138xxxx" gives
		// "收货账号：生意猫账号 (138xxxx)"; a null mobile prints "null" inside the brackets.
		if (address == null || address.isEmpty())
		{
			String account = "收货账号：生意猫账号 (" + mobile + ")";
			tvBuyerAccount.setText(account);
			// Both branches set both views' visibility, because a recycled holder may still carry
			// the other mode's state.
			realityContainer.setVisibility(View.GONE);
			// Each setVisibility call is paired with the matching VdsAgent call, with the same
			// view and value.
			VdsAgent.onSetViewVisibility(realityContainer, View.GONE);
			tvBuyerAccount.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(tvBuyerAccount, View.VISIBLE);
		}else
		{
			//收货人姓名
			String buyerName = "姓名：" + orderFormAttachment.getReceiveName();
			tvBuyerName.setText(buyerName);
			//收货人手机号
			String buyerPhone = "电话：" + mobile;
			tvBuyerPhone.setText(buyerPhone);
			//收货人地址
			tvBuyerAddress.setText(address);
			realityContainer.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(realityContainer, View.VISIBLE);
			tvBuyerAccount.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(tvBuyerAccount, View.GONE);
		}
		MsgDirectionEnum direction = message.getDirect();
		// Both branches set every text colour, the background and the icon, so nothing from a
		// previously bound message survives recycling.
		if (MsgDirectionEnum.Out == direction)
		{
			//设置背景图
			Drawable backgroundDrawable = ContextCompat.getDrawable(context,
					R.drawable.shape_commodity_info_nim_item_order_form_out_bg);
			commodityInfoContainer.setBackground(backgroundDrawable);
			//设置字体颜色
			int color = ContextCompat.getColor(context, R.color.white);
			tvTitle.setTextColor(color);//气泡消息标题
			tvCommodityName.setTextColor(color);//商品名称
			tvOrderDescription.setTextColor(color);//订单信息
			tvBuyerName.setTextColor(color);//下单人姓名
			tvBuyerPhone.setTextColor(color);//下单人电话
			tvAddress.setTextColor(color);//地址
			tvBuyerAddress.setTextColor(color);//下单人地址
			tvBuyerAccount.setTextColor(color);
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
			int commodityNameColor = ContextCompat.getColor(context, R.color.color_343435);//商品标题
			int commoditySubtitleColor = ContextCompat.getColor(context, R.color.hint_color);//商品简述字体颜色
			int descriptionColor = ContextCompat.getColor(context, R.color.body_color);//商品描述字体颜色
			tvTitle.setTextColor(contentTitleColor);//气泡消息标题
			tvCommodityName.setTextColor(commodityNameColor);//商品名称
			tvOrderDescription.setTextColor(commoditySubtitleColor);//订单信息
			tvBuyerName.setTextColor(descriptionColor);//下单人姓名
			tvBuyerPhone.setTextColor(descriptionColor);//下单人电话
			tvAddress.setTextColor(descriptionColor);//下单人地址
			tvBuyerAddress.setTextColor(descriptionColor);//下单人地址信息
			tvBuyerAccount.setTextColor(descriptionColor);//账号信息
			//设置查看订单详情按钮图标
			checkOrderForm.setImageResource(R.drawable.nim_message_item_check_order_form_red);
		}
		// A new listener is created on every bind and captures this bind's attachment and
		// direction. The order id is read from the attachment only when the click happens.
		checkOrderForm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				// When isFastDoubleClick returns true for this view id, the tap is ignored.
				if(!ButtonUtils.isFastDoubleClick(v.getId()))
				{
					int orderId = orderFormAttachment.getOrderId();
					if (MsgDirectionEnum.Out == direction)//消息向外发送
					{
						Intent intent = new Intent(context, ShopManagementOrderDetailsActivity.class);
						// The two screens take different extra keys, "order_id" here and "orderId"
						// below, so each key must match what its activity reads.
						intent.putExtra("order_id", orderId);
						context.startActivity(intent);
					}else
					{
						Intent intent = new Intent(context, BuyerOrderDetailsAct.class);
						intent.putExtra("orderId", orderId);
						context.startActivity(intent);
					}
				}
			}
		});
	}

	// 布局
	private void layoutDirection(){
		// Both branches apply the same padding: 12dp left and right, 9dp top and 11dp bottom, each
		// converted to pixels.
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
		return R.layout.nim_message_item_order_form;
	}
}
