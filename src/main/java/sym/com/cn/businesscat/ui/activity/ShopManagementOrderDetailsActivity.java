/*
 * Shows the details of one shop order. onCreate binds the views, sizes the status-bar spacer, and
 * posts an order-detail request whose order_id comes from the launching intent. A successful reply
 * is parsed into OrderDetailsDataBean and passed to setDetailsData. That method fills the title
 * and lights the five-step progress header from the status code at index 0 of order_status_desc,
 * then lets setOrderStatusData choose which sections to show and fill them. Order lines reach a
 * RecyclerView through OrderCommodityAdapter and ItemHolder, and the contact-buyer button opens a
 * chat through performChat.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.OrderDetailsDataBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class ShopManagementOrderDetailsActivity extends BaseActivity {
	@BindView(R.id.ivToolbarLeft)
	ImageView ivToolbarLeft;
	@BindView(R.id.ivToolbarTitle)
	TextView ivToolbarTitle;
	@BindView(R.id.tvOrderStatusTitle)
	TextView tvOrderStatusTitle;
	@BindView(R.id.viewOrderStatusLine1)
	View viewOrderStatusLine1;
	@BindView(R.id.viewOrderStatusLine2)
	View viewOrderStatusLine2;
	@BindView(R.id.viewOrderStatusLine3)
	View viewOrderStatusLine3;
	@BindView(R.id.viewOrderStatusLine4)
	View viewOrderStatusLine4;
	/**
	 * Step 1 has only a Select image and a gif, while steps 2 to 5 each have an UnSelect and a
	 * Select image that setHeadOrderStatusView swaps.
	 */
	@BindView(R.id.ivOrderStatusImgSelect1)
	ImageView ivOrderStatusImgSelect1;
	@BindView(R.id.ivOrderStatusImgUnSelect2)
	ImageView ivOrderStatusImgUnSelect2;
	@BindView(R.id.ivOrderStatusImgSelect2)
	ImageView ivOrderStatusImgSelect2;
	@BindView(R.id.ivOrderStatusImgUnSelect3)
	ImageView ivOrderStatusImgUnSelect3;
	@BindView(R.id.ivOrderStatusImgSelect3)
	ImageView ivOrderStatusImgSelect3;
	@BindView(R.id.ivOrderStatusImgUnSelect4)
	ImageView ivOrderStatusImgUnSelect4;
	@BindView(R.id.ivOrderStatusImgSelect4)
	ImageView ivOrderStatusImgSelect4;
	@BindView(R.id.ivOrderStatusImgUnSelect5)
	ImageView ivOrderStatusImgUnSelect5;
	@BindView(R.id.ivOrderStatusImgSelect5)
	ImageView ivOrderStatusImgSelect5;
	/**
	 * The gif of a step is shown only for the step the order is currently at.
	 */
	@BindView(R.id.ivOrderStatusGif1)
	GifImageView ivOrderStatusGif1;
	@BindView(R.id.ivOrderStatusGif2)
	GifImageView ivOrderStatusGif2;
	@BindView(R.id.ivOrderStatusGif3)
	GifImageView ivOrderStatusGif3;
	@BindView(R.id.ivOrderStatusGif4)
	GifImageView ivOrderStatusGif4;
	@BindView(R.id.ivOrderStatusGif5)
	GifImageView ivOrderStatusGif5;
	/**
	 * Steps 2 to 5 each have a Max and a Mix label; reached steps show the Max one and steps still
	 * ahead show the Mix one.
	 */
	@BindView(R.id.tvOrderStatusTextMax2)
	TextView tvOrderStatusTextMax2;
	@BindView(R.id.tvOrderStatusTextMix2)
	TextView tvOrderStatusTextMix2;
	@BindView(R.id.tvOrderStatusTextMax3)
	TextView tvOrderStatusTextMax3;
	@BindView(R.id.tvOrderStatusTextMix3)
	TextView tvOrderStatusTextMix3;
	@BindView(R.id.tvOrderStatusTextMax4)
	TextView tvOrderStatusTextMax4;
	@BindView(R.id.tvOrderStatusTextMix4)
	TextView tvOrderStatusTextMix4;
	@BindView(R.id.tvOrderStatusTextMax5)
	TextView tvOrderStatusTextMax5;
	@BindView(R.id.tvOrderStatusTextMix5)
	TextView tvOrderStatusTextMix5;
	@BindView(R.id.rlOrderStatusDeliveryMethod)
	RelativeLayout rlOrderStatusDeliveryMethod;
	@BindView(R.id.tvOrderStatusDeliveryMethod)
	TextView tvOrderStatusDeliveryMethod;
	@BindView(R.id.tvDeliveryMethodCopy)
	TextView tvDeliveryMethodCopy;
	@BindView(R.id.rlOrderStatusShippingAddress)
	RelativeLayout rlOrderStatusShippingAddress;
	@BindView(R.id.tvShippingAddressRecipient)
	TextView tvShippingAddressRecipient;
	@BindView(R.id.tvShippingAddressPhone)
	TextView tvShippingAddressPhone;
	@BindView(R.id.tvShippingAddressAddress)
	TextView tvShippingAddressAddress;
	@BindView(R.id.tvMessage)
	TextView tvMessage;
	@BindView(R.id.tvShippingAddressMessage)
	TextView tvShippingAddressMessage;

	@BindView(R.id.tvShippingAddressCopy)
	TextView tvShippingAddressCopy;
	@BindView(R.id.tvShippingAddressContactBuyer)
	TextView tvShippingAddressContactBuyer;
	@BindView(R.id.rlOrderStatusCommodityInfo)
	RelativeLayout rlOrderStatusCommodityInfo;
	@BindView(R.id.rvOrderStatusCommodityList)
	RecyclerView rvOrderStatusCommodityList;
	@BindView(R.id.tvOrderStatusCommodityMoney)
	TextView tvOrderStatusCommodityMoney;
	@BindView(R.id.tvOrderStatusCommodityFare)
	TextView tvOrderStatusCommodityFare;
	@BindView(R.id.tvOrderStatusCommodityVoucher)
	TextView tvOrderStatusCommodityVoucher;
	@BindView(R.id.tvOrderStatusOrderMoney)
	TextView tvOrderStatusOrderMoney;
	@BindView(R.id.tvOrderStatusCommodityVoucherRMB)
	TextView tvOrderStatusCommodityVoucherRMB;
	@BindView(R.id.tvOrderStatusCommodityVoucherText)
	TextView tvOrderStatusCommodityVoucherText;
	@BindView(R.id.rlOrderStatusOrderInfo)
	RelativeLayout rlOrderStatusOrderInfo;
	@BindView(R.id.tvOrderStatusOrderNumber)
	TextView tvOrderStatusOrderNumber;
	@BindView(R.id.tvOrderStatusPaymentMethod)
	TextView tvOrderStatusPaymentMethod;
	@BindView(R.id.tvOrderStatusCreateTime)
	TextView tvOrderStatusCreateTime;
	@BindView(R.id.rlOrderStatusInvoice)
	RelativeLayout rlOrderStatusInvoice;
	@BindView(R.id.tvOrderStatusInvoiceName)
	TextView tvOrderStatusInvoiceName;
	@BindView(R.id.tvOrderStatusInvoiceNumber)
	TextView tvOrderStatusInvoiceNumber;
	@BindView(R.id.rlInvoiceNumber)
	RelativeLayout rlInvoiceNumber;
	/**
	 * Set to this in onCreate before any other use; the adapter, the network callbacks and the
	 * ScreenUtils calls read it.
	 */
	private Context mContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_management_order_details);
		// Binding must come before initView, which attaches a listener to ivToolbarLeft, and
		// mContext must be set before initStatusBar passes it to ScreenUtils.
		ButterKnife.bind(this);
		mContext = this;
		initStatusBar();
		initView();
	}

	private void initStatusBar() {
		// The placeholder gets RelativeLayout.LayoutParams, so its parent in the layout is
		// expected to be a RelativeLayout.
		View view = findViewById(R.id.status_bar);
		if (ScreenUtils.hasNotchInScreen(mContext)) {
			//刘海屏手机用刘海高度作为状态栏占位高度
			int[] notchSize = ScreenUtils.getNotchSize(mContext);
			// Index 1 of the array returned by getNotchSize is used as the placeholder height.
			RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
			view.setLayoutParams(topParams);
		} else {
			int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
			RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
			view.setLayoutParams(topParams);
		}
		//状态栏深色字体
		mImmersionBar
				.statusBarDarkFont(true)
				.init();
	}

	private void initView() {
		ivToolbarLeft.setOnClickListener(v -> {finish();});
		// The detail request is sent once per creation of the activity.
		getOrderDetailsData();
	}

	private void getOrderDetailsData() {
		// The token stored under "personal" is sent as is; an absent token is not checked here.
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		// submittime is computed once and reused in the signature, so the sent time and the signed
		// time match.
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		// The literal type "9" is sent as a parameter and also signed below, so changing one means
		// changing the other.
		OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
				.params("transid", AppApi.ORDER_RELATED)
				.params("token", token)
				.params("type", "9")
				.params("order_id", getIntent().getIntExtra("order_id",0))
				.params("submittime", submittime)
				.params("signature", EncryptTool.encryptMD5ToString(submittime + "9" + AppApi.ORDER_RELATED,
						AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("m023 9" + " - " + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							String resmsg = jsonObject.optString("resmsg");
							// Only "000" leads to rendering. "411" is dropped with no toast. Any
							// other code, including the empty string optString returns when
							// respcode is absent, shows the server message through
							// ErrorToastProxy.
							if ("000".equals(respcode)) {
								//一级标签解析
								OrderDetailsDataBean orderDetailsDataBean = JsonToObjectUtils.json2OrderDetailsDataBean(response.body());
								if (orderDetailsDataBean != null) {
									OrderDetailsDataBean.DataBean data = orderDetailsDataBean.getData();
									if (data != null) {
										setDetailsData(data);
									}
								}
							}else if(!"411".equals(respcode)){
								ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
							}
						} catch (JSONException e) {
							L.e("获取数据失败"+e.getMessage());
							ErrorToastProxy.submitDataError(mContext,"获取订单详情失败");
						}
					}

					@Override
					public void onError(Response<String> response) {
						// Transport or HTTP failures end here with a network-error toast and no
						// rendering.
						super.onError(response);
						L.e(response.body());
						ErrorToastProxy.submitNetError(mContext,"获取订单详情失败");
					}
				});
	}

	private void setDetailsData(OrderDetailsDataBean.DataBean data) {
		// order_status_desc is read by position: index 2 becomes the title and index 0 is the
		// status code, so the list needs at least three entries.
		MyTextViewUtils.setCommonText(tvOrderStatusTitle, data.getOrder_status_desc().get(2), "");
		setHeadOrderStatusView(data.getOrder_status_desc().get(0));

		// The header is drawn first, then the sections below it are filled.
		setOrderStatusData(data);
	}

	/**
	 * Picks the visible sections and fills them. The address, delivery and contact parts depend on
	 * prom_type and the status code, the invoice part on the status code and invoice_title, and
	 * the prices, goods list and order info are filled for every order.
	 */
	private void setOrderStatusData(OrderDetailsDataBean.DataBean data) {

		//prom_type 为 5 的订单只显示商品信息和订单信息
		if (data.getProm_type() == 5) {
			rlOrderStatusCommodityInfo.setVisibility(View.VISIBLE);
			rlOrderStatusOrderInfo.setVisibility(View.VISIBLE);

		} else {
			// A null status becomes "" because switching on a null String throws; "" then falls to
			// default.
			switch (data.getOrder_status_desc().get(0) == null ? "" : data.getOrder_status_desc().get(0)) {
				// Statuses "1" and "2" hide the delivery row. Every other value shows it and fills
				// it through setDeliveryMethodData; for example "3" shows the shipping name and
				// code.
				case "1":
					rlOrderStatusDeliveryMethod.setVisibility(View.GONE);
					rlOrderStatusShippingAddress.setVisibility(View.VISIBLE);
					rlOrderStatusCommodityInfo.setVisibility(View.VISIBLE);
					rlOrderStatusOrderInfo.setVisibility(View.VISIBLE);

					break;
				case "2":
					rlOrderStatusDeliveryMethod.setVisibility(View.GONE);
					rlOrderStatusShippingAddress.setVisibility(View.VISIBLE);
					rlOrderStatusCommodityInfo.setVisibility(View.VISIBLE);
					rlOrderStatusOrderInfo.setVisibility(View.VISIBLE);
					break;
				default:
					rlOrderStatusDeliveryMethod.setVisibility(View.VISIBLE);
					rlOrderStatusShippingAddress.setVisibility(View.VISIBLE);
					rlOrderStatusCommodityInfo.setVisibility(View.VISIBLE);
					rlOrderStatusOrderInfo.setVisibility(View.VISIBLE);
					setDeliveryMethodData(data);
					break;
			}
			// The listener captures data, so it copies the mobile number loaded in this call to
			// the clipboard and confirms with a toast.
			tvShippingAddressCopy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData clipData = ClipData.newPlainText("手机号",
							data.getMobile());
					cm.setPrimaryClip(clipData);
					ToastUtil.show(mContext,"已复制手机号");
				}
			});
			MyTextViewUtils.setCommonText(tvShippingAddressRecipient, data.getReceive_name(), "");
			MyTextViewUtils.setCommonText(tvShippingAddressPhone, data.getMobile(), "");
			// The address line is area_info, one space, then address.
			MyTextViewUtils.setCommonText(tvShippingAddressAddress, data.getArea_info()
					+ " "
					+ data.getAddress(), "");
			String user_note = data.getUser_note();
			// The note label and text are only made visible here, never hidden; with a null or
			// empty note they keep their layout visibility.
			if (user_note != null && !user_note.isEmpty()) {
				tvMessage.setVisibility(View.VISIBLE);
				tvShippingAddressMessage.setVisibility(View.VISIBLE);
				tvShippingAddressMessage.setText("                       "+user_note);
			}
			tvShippingAddressContactBuyer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks on the buyer id, and whether it equals the seller's own id, are done
					// in performChat.
					String wy_accid = data.getWy_accid();
					performChat(wy_accid);
				}
			});
		}

		// The comparison is null-safe and runs for every prom_type; status "1" hides the invoice
		// section whatever the title is.
		if("1".equals(data.getOrder_status_desc().get(0))){
			rlOrderStatusInvoice.setVisibility(View.GONE);
		}else{
			String invoice_title = data.getInvoice_title();
			// A null invoice_title leaves the invoice section as the layout declares it.
			if (invoice_title != null) {
				switch (invoice_title) {
					case "":
						rlOrderStatusInvoice.setVisibility(View.GONE);
						break;
					// The literal personal title shows the title but hides the taxpayer-number
					// row; any other non-empty title shows both title and taxpayer.
					case "个人":
						rlOrderStatusInvoice.setVisibility(View.VISIBLE);
						rlInvoiceNumber.setVisibility(View.GONE);
						MyTextViewUtils.setCommonText(tvOrderStatusInvoiceName, invoice_title, "");
						break;
					default:
						rlOrderStatusInvoice.setVisibility(View.VISIBLE);
						rlInvoiceNumber.setVisibility(View.VISIBLE);
						MyTextViewUtils.setCommonText(tvOrderStatusInvoiceName, invoice_title, "");
						MyTextViewUtils.setCommonText(tvOrderStatusInvoiceNumber, data.getTaxpayer(), "");
						break;
				}
			}
		}


		//订单商品信息

		MyTextViewUtils.setCommonText(tvOrderStatusCommodityMoney, data.getTotal_goods_price(), "");
		// Goods total, shipping, coupon and order total are server strings shown without
		// formatting.
		MyTextViewUtils.setCommonText(tvOrderStatusCommodityFare, data.getShipping_price(), "");
		MyTextViewUtils.setCommonText(tvOrderStatusCommodityVoucher, data.getCoupon_price(), "");
		MyTextViewUtils.setCommonText(tvOrderStatusOrderMoney, data.getTotal_amount(), "");
		rvOrderStatusCommodityList.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter keeps the bean's order_goods list itself, so the row count follows that
		// list's size.
		OrderCommodityAdapter adapter = new OrderCommodityAdapter(data.getOrder_goods());
		rvOrderStatusCommodityList.setAdapter(adapter);

		//订单信息
		MyTextViewUtils.setCommonText(tvOrderStatusOrderNumber, data.getOrder_sn(), "");
		MyTextViewUtils.setCommonText(tvOrderStatusPaymentMethod, data.getPay_name(), "");
		MyTextViewUtils.setCommonText(tvOrderStatusCreateTime, data.getPay_time(), "");
	}

	/**
	 * Called only from the default status branch. It shows the shipping name followed by the code
	 * in full-width parentheses, for example name X with code 123 gives "X（123）" after the label.
	 * The copy button puts shipping_code on the clipboard.
	 */
	private void setDeliveryMethodData(OrderDetailsDataBean.DataBean data) {
		MyTextViewUtils.setCommonText(tvOrderStatusDeliveryMethod, "配送方式：" + data.getShipping_name() + "（" + data.getShipping_code() + "）", "");
		tvDeliveryMethodCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("快递单号",
						data.getShipping_code());
				cm.setPrimaryClip(clipData);
				ToastUtil.show(mContext,"已复制快递单号");
			}
		});
	}

	//按订单状态点亮顶部进度条中已到达的步骤
	private void setHeadOrderStatusView(String orderStatusDesc) {
		switch (orderStatusDesc == null ? "" : orderStatusDesc) {
			case "1":
				// INVISIBLE keeps step 1's space, so the gif takes its place without shifting the
				// row.
				ivOrderStatusImgSelect1.setVisibility(View.INVISIBLE);
				ivOrderStatusGif1.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix2.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix3.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix4.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix5.setVisibility(View.VISIBLE);
				break;
			case "2":
				viewOrderStatusLine1.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect2.setVisibility(View.GONE);
				ivOrderStatusGif2.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax2.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix3.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix4.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix5.setVisibility(View.VISIBLE);
				break;
			case "3":
				viewOrderStatusLine1.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect2.setVisibility(View.GONE);
				ivOrderStatusImgSelect2.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax2.setVisibility(View.VISIBLE);
				viewOrderStatusLine2.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect3.setVisibility(View.GONE);
				ivOrderStatusGif3.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax3.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix4.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix5.setVisibility(View.VISIBLE);
				break;
			case "4":
				viewOrderStatusLine1.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect2.setVisibility(View.GONE);
				ivOrderStatusImgSelect2.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax2.setVisibility(View.VISIBLE);
				viewOrderStatusLine2.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect3.setVisibility(View.GONE);
				ivOrderStatusImgSelect3.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax3.setVisibility(View.VISIBLE);
				viewOrderStatusLine3.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect4.setVisibility(View.GONE);
				ivOrderStatusGif4.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax4.setVisibility(View.VISIBLE);
				tvOrderStatusTextMix5.setVisibility(View.VISIBLE);
				break;
			// The last step leaves no Mix label to show, so none is set here.
			case "5":
				viewOrderStatusLine1.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect2.setVisibility(View.GONE);
				ivOrderStatusImgSelect2.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax2.setVisibility(View.VISIBLE);
				viewOrderStatusLine2.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect3.setVisibility(View.GONE);
				ivOrderStatusImgSelect3.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax3.setVisibility(View.VISIBLE);
				viewOrderStatusLine3.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect4.setVisibility(View.GONE);
				ivOrderStatusImgSelect4.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax4.setVisibility(View.VISIBLE);
				viewOrderStatusLine4.setVisibility(View.VISIBLE);
				ivOrderStatusImgUnSelect5.setVisibility(View.GONE);
				ivOrderStatusGif5.setVisibility(View.VISIBLE);
				tvOrderStatusTextMax5.setVisibility(View.VISIBLE);
				break;
		}
	}




	/**
	 * Non-static inner class, so it inflates rows and loads images with the activity's mContext.
	 */
	class OrderCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private List<OrderDetailsDataBean.DataBean.OrderGoodsBean> mData;

		public OrderCommodityAdapter(List<OrderDetailsDataBean.DataBean.OrderGoodsBean> data) {
			mData = data;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			//实例化展示的view
			View v = LayoutInflater.from(mContext).inflate(R.layout.item_order_commodity_list, parent, false);
			//实例化viewholder
			return new ItemHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because onCreateViewHolder returns only ItemHolder instances.
			ItemHolder viewHolder = (ItemHolder) holder;
			//绑定数据到item
			OrderDetailsDataBean.DataBean.OrderGoodsBean orderGoodsBean = mData.get(position);
			// A null entry leaves the row's views as they were.
			if (orderGoodsBean != null) {
				MyTextViewUtils.setCommonText(viewHolder.tvOrderCommodityName, orderGoodsBean.getGoods_name(), "");
				MyTextViewUtils.setCommonText(viewHolder.tvOrderCommodityMoney, orderGoodsBean.getGoods_price(), "");
				// The quantity is prefixed with "x", so goods_num 3 shows "x3".
				MyTextViewUtils.setCommonText(viewHolder.tvOrderCommodityNum, "x" + orderGoodsBean.getGoods_num(), "");
				try {
					// Exceptions thrown while building the image request are caught and printed,
					// so binding of the other fields is not undone.
					GlideApp//使用Glide加载图片
							.with(mContext)//上下文
							.load(orderGoodsBean.getOriginal_img())//数据源(图片地址)
							.transform(new GlideRoundTransform(mContext, 3))//图片样式
							.into(viewHolder.tvOrderCommodityImg);//放入imageview
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}


		@Override
		public int getItemCount() {
			// Counts the list passed at construction; the adapter never replaces it.
			return mData.size();
		}


	}

	/**
	 * Row holder whose four fields are filled through ButterKnife.bind in its constructor by
	 * ItemHolder_ViewBinding.
	 */
	class ItemHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvOrderCommodityImg)
		ImageView tvOrderCommodityImg;
		@BindView(R.id.tvOrderCommodityName)
		TextView tvOrderCommodityName;
		@BindView(R.id.tvOrderCommodityMoney)
		TextView tvOrderCommodityMoney;
		@BindView(R.id.tvOrderCommodityNum)
		TextView tvOrderCommodityNum;

		ItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * 与买家聊天
	 */
	private void performChat(String wy_accid) {
		// The seller's own chat id is read from the "personal" preferences.
		String myWyAccId = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
		// With no stored id, LoginImService is started with taskType "registerImAccount" and the
		// user is told to retry. No chat opens on this tap.
		if (null == myWyAccId || myWyAccId.isEmpty()) {
			//当缓存中读取云信用户id为空时，重新绑定云信用户id
			Intent intent2 = new Intent(getApplicationContext(), LoginImService.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("taskType", "registerImAccount");
			intent2.putExtras(bundle2);
			startService(intent2);
			ToastUtil.show(mContext, "会话建立失败,请稍后重试");
		} else {
			// A missing buyer id shows the same retry toast.
			if (wy_accid == null || wy_accid.isEmpty()) {
				ToastUtil.show(mContext, "会话建立失败,请稍后重试");
			} else {
				// 判断是否相同
				if (!myWyAccId.equals(wy_accid)) {
					SessionHelper.startMyP2PSession(mContext, wy_accid, "C2C",false);
				} else {
					L.e("不能与自己聊天");
				}
			}
		}
	}
}
