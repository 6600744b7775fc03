package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.FollowBean;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.bean.TaobaoRecommendBean;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.netease.session.extension.CommodityProfileAttachment;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.CollectStateRequest;

/**
 * Product detail screen for both small-B and Taobao products. isSmallB picks which collect icon is
 * updated, and the recommendation handlers reopen this same activity with a new product_Id and
 * isSmallBProduct.
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener,
        DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener,
        ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {
    @BindView(R.id.mImgIconCollectB)
    ImageView mImgIconCollectB;
    @BindView(R.id.mImgIconFavour)
    ImageView mImgIconFavour;
    @BindView(R.id.mImgIconFollow)
    ImageView mImgIconFollow;
    @BindView(R.id.mTvProductFavour)
    TextView mTvProductFavour;
    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;

    private boolean isSmallB;
    private boolean isTaobaoLike;
    private boolean isCollect;
    private boolean isSmallBFollow;
    private TextView mTvFollowLecturer;
    private DialogProductParameter mDialogParameter;
    private DialogProductGuarantee mDialogProductGuarantee;
    private SkuBean.DataBean mSpecData;
    private String mGoodsName;
    private String mShopPrice;
    private FragmentActivity mActivity;
    private String mVideoPath;
    private String   mainId;
    private String mCollectImg = "";
    private TaoBaoProductDetailBean mTaoBaoTaoBaoProductDetailBean;
    private SmallBProductDetailBean mSmallBProductDetailBean;
    private Context mContext;
    /**
     * collectPlanId and collectPlanConId are only set when the server reports the item as
     * collected. They stay 0 until then, and clickCollect needs both to be non-zero to uncollect.
     */
    private int collectPlanId;
    private int collectPlanConId;
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect;

    private void getCollectState(String resourceId, String collectType) {
        //请求服务器收藏状态
        new CollectStateRequest(mContext, resourceId, collectType, "", new CollectStateRequest.OnBakcListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject mRes = new JSONObject(response).getJSONObject("data");
                    // A non-empty data object means the item is already collected. An empty one
                    // means it is not.
                    if (mRes.length() != 0) { //表示收藏
                        isCollect = true;
                        if (isSmallB) {
                            mImgIconCollectB.setImageResource(R.drawable.ico_collect_select);
                        } else {
                            mImgIconFollow.setImageResource(R.drawable.ico_collect_select);
                        }
                        // These ids are stored for clickCollect's delete request. A missing key
                        // leaves 0, which blocks the later uncollect.
                        collectPlanConId = mRes.optInt("plan_con_id", 0);
                        collectPlanId = mRes.optInt("plan_id", 0);
                    } else {
                        isCollect = false;
                        if (isSmallB) {
                            mImgIconCollectB.setImageResource(R.drawable.ico_collect);
                        } else {
                            mImgIconFollow.setImageResource(R.drawable.ico_collect);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure, isCollect and the icon keep their previous values.
                    ErrorToastProxy.submitDataError(mContext, "获取收藏状态失败");
                }
            }
        });
    }

    /**
     * 点击收藏或取消收藏
     */
    private void clickCollect(int collectType) {
        if (!isCollect) { //做收藏操作
            PostRequest<String> request = new AddCollectionHelper.Build()
                    .setCollectType(collectType)
                    .setResourceId(mainId)
                    .setUrl(mCollectImg)
                    .setVideoUrl(mVideoPath)
                    .setPrice(mShopPrice)
                    .setTitle(mGoodsName).build();

            //提交用户收藏
            new AddCollectionHelper().showCollectPopup(mActivity, mContext, mNestedScrollView, request, mCollectImg,
                    new AddCollectionHelper.AddCollectionCallback() {
                        @Override
                        public void collectResultCallback(boolean success, String result) {
                            // On failure, or when data is empty, isCollect and the icon stay
                            // unchanged.
                            if (success) {
                                try {
                                    JSONObject mRes = new JSONObject(result).getJSONObject("data");
                                    if (mRes != null && mRes.length() != 0) {
                                        isCollect = true;

                                        if (isSmallB) {
                                            mImgIconCollectB.setImageResource(R.drawable.ico_collect_select);
                                        } else {
                                            mImgIconFollow.setImageResource(R.drawable.ico_collect_select);
                                        }
                                        collectPlanId = mRes.optInt("plan_id", 0);
                                        collectPlanConId = mRes.optInt("plan_con_id", 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else { //做取消收藏操作
            // Both ids come from optInt with a default of 0, so 0 means the server never returned
            // them. In that case there is nothing to delete, and the tap does nothing without
            // feedback.
            if (collectPlanConId == 0 || collectPlanId == 0) {
                return;
            }
            CollectHelper collectHelper = new CollectHelper();
            collectHelper.deleteCollectRequest(mContext, String.valueOf(collectPlanConId), String.valueOf(collectPlanId), new CollectHelper.OnBakcListener() {
                @Override
                public void onSuccess(String response) {
                    isCollect = false;

                    if (isSmallB) {
                        mImgIconCollectB.setImageResource(R.drawable.ico_collect);
                    } else {
                        mImgIconFollow.setImageResource(R.drawable.ico_collect);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 淘宝 -> 商品点赞
     *
     * @param isIncrease 是否是添加操作
     * @param isServer   是否更新点赞数
     */
    private void taoBaoLike(boolean isIncrease, boolean isServer) {
        // Context.getColor(int) exists only from API 23. Older devices go through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isTaobaoLike) {
                mTvProductFavour.setTextColor(getColor(R.color.color_recommend_product_red));
            } else {
                mTvProductFavour.setTextColor(getColor(R.color.color_product_follow));
            }
        } else {
            if (isTaobaoLike) {
                mTvProductFavour.setTextColor(getResources().getColor(R.color.color_recommend_product_red));
            } else {
                mTvProductFavour.setTextColor(getResources().getColor(R.color.color_product_follow));
            }
        }
        String productFavour;
        try {
            // Round-tripping through int normalizes the text, so "007" is shown as "7". Text that
            // does not parse is shown as it is.
            int likeCount = Integer.parseInt(mTaoBaoTaoBaoProductDetailBean.getData().getNum());
            productFavour = String.valueOf(likeCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            productFavour = mTaoBaoTaoBaoProductDetailBean.getData().getNum();
        }
        // If the count is not numeric, it is displayed unchanged and the bean is not updated.
        if (isServer) {
            try {
                int num = Integer.parseInt(productFavour);
                if (isIncrease) {
                    num++;
                } else {
                    num--;
                }
                // The count is clamped at zero: a stored "0" with a decrement becomes -1, which is
                // shown as "0". Writing the result back to the bean makes the next call start from
                // the new value.
                productFavour = String.valueOf(num <= 0 ? 0 : num);
                mTaoBaoTaoBaoProductDetailBean.getData().setNum(productFavour);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        mTvProductFavour.setText(productFavour);

        if (isTaobaoLike) {
            mImgIconFavour.setImageResource(R.drawable.product_favou);
        } else {
            mImgIconFavour.setImageResource(R.drawable.product_un_favour);
        }
    }

    /**
     * Opens a P2P chat with the given account. If the own IM account id is not stored yet, this
     * starts LoginImService to register it, asks the user to retry, and opens nothing.
     */
    private void performChat(String wyAccountId) {
        String User = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
        if (User == null || User.isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), LoginImService.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            intent.putExtras(bundle);
            startService(intent);
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            return;
        }

        if (wyAccountId == null || wyAccountId.isEmpty()) {
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            return;
        }

        // The product card is saved to local history before the session is started. Chatting with
        // one's own account does nothing except log a message.
        if (!User.equals(wyAccountId)) {//不能与自己聊天
            sendProductCard(wyAccountId);
            SessionHelper.startMyP2PSession(mContext, wyAccountId, "C2C", false);
        } else {
            L.e("不能与自己聊天");
        }
    }

    /**
     * The card is only saved locally with status success and is never sent. Unread counting is
     * disabled so the card does not raise the unread badge.
     */
    private void sendProductCard(String wyAccountId) {
        CommodityProfileAttachment commodityAttachment = new CommodityProfileAttachment();
        commodityAttachment.setCommodityTitle(mGoodsName);// 商品名字标题
        commodityAttachment.setCommodityThumb(mCollectImg);// 商品略缩图
        commodityAttachment.setCommodityPrice(mShopPrice);// 商品价格
        commodityAttachment.setCommodityId(mainId);// 商品ID
        commodityAttachment.setIsHidden("0");// 是否隐藏
        //保存自定义消息到本地
        IMMessage mIMMsg = MessageBuilder.createCustomMessage(wyAccountId, SessionTypeEnum.P2P, "商品链接", commodityAttachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        mIMMsg.setConfig(config);
        mIMMsg.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(mIMMsg, false);
    }


    /**
     * 虚拟商品购买
     *
     * @param isBuyNow 是否立即购买
     */
    private void virtualProductBuyNow(boolean isBuyNow) {
        //购买时需要弹框处理
        if (mSpecData != null) {
            //有规格属性时, 弹出选择规格弹框
            if (mSpecData.getGoods_spec_list().size() == 0) {
                mDialogProductDetailSkuSelect.buyNow(isBuyNow);
            } else {
                mDialogProductDetailSkuSelect.show();
            }
        } else {
            mDialogProductDetailSkuSelect.show();
        }
    }

    /**
     * 关注或取消关注
     *
     * @param isCurrStatue 是否关注
     */
    private void followOrUnFollow(boolean isCurrStatue) {
        // Following needs the store's user id. Without loaded detail data or store info, the
        // request is skipped.
        if (mSmallBProductDetailBean == null || mSmallBProductDetailBean.getData() == null) {
            return;
        }
        SmallBProductDetailBean.DataBean.StoreinfoBean storeInfo = mSmallBProductDetailBean.getData().getStoreinfo();
        if (storeInfo == null) {
            return;
        }
        int to_uid = storeInfo.getUser_id();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature covers to_uid, token and the same timestamp sent as submittime,
        // concatenated in that order. These params and the signed string must change together.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", isCurrStatue ? AppApi.CREAT_ATTENTION : AppApi.CANCEL_ATTENTION)
                .params("to_uid", to_uid)
                .params("token", getToken())
                .params("submittime", timestamp)
                .params("signature", EncryptTool.encryptMD5ToString(to_uid + getToken() + timestamp, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("关注相关 - " + response.body());
                        FollowBean followBean = JsonToObjectUtils.json2FollowBean(response.body());
                        // Only "000" is treated as success. Any other code leaves the local follow
                        // state unchanged.
                        if ("000".equals(followBean.getRespcode())) {
                            String follow = isCurrStatue ? "1" : "0";
                            //更新关注状态到本地
                            SmallBProductDetailBean.DataBean detailBean = mSmallBProductDetailBean.getData();
                            detailBean.setIs_follow(follow);
                            mSmallBProductDetailBean.setData(detailBean);
                            // isCurrStatue true means a follow request, so is_follow becomes "1".
                            // The flag and label are then derived from the bean.
                            isSmallBFollow = "1".equals(mSmallBProductDetailBean.getData().getIs_follow());
                            mTvFollowLecturer.setText(isSmallBFollow ? "已关注" : "关注");
                            ToastUtil.show(mContext, isCurrStatue ? "关注成功" : "取消关注");

                            // 用户关注商家+3分
                            if (isCurrStatue) {
                                // Points are added only for following, never for unfollowing.
                                MyTextViewUtils.performAddScore(mContext, "3", "",
                                        "关注", "", "");
                            }

                        } else {
                            ErrorToastProxy.responseCodeError(mContext, followBean.getRespcode(), followBean.getResmsg());
                        }
                    }
                });
    }

    /**
     * 进入店铺
     */
    private void intoStore() {
        if (mSmallBProductDetailBean == null) {
            return;
        }
        // getData() is not checked here, unlike in followOrUnFollow.
        if (mSmallBProductDetailBean.getData().getStoreinfo() == null) {
            return;
        }
        Intent intent = new Intent(mContext, ShopDetailsActivity.class);
        intent.putExtra("store_id", String.valueOf(mSmallBProductDetailBean.getData().getStoreinfo().getStore_id()));
        mContext.startActivity(intent);
    }

    /**
     * 进入评论列表
     */
    private void intoCommentList() {
        Intent intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("ProductId", mainId);
        intent.putExtra("ContentType", "1");
        startActivity(intent);
    }

    @Override
    public void onGuaranteeComplete() {
        mDialogProductGuarantee.dismiss();
    }

    @Override
    public void onParameterComplete() {
        mDialogParameter.dismiss();
    }

    @Override
    public void onTaobaoItemClick(TaobaoRecommendBean.TaoBaoDataBean dataBean) {
        // Every recommendation opens a new instance of this activity on top of the current one.
        // All three handlers use the same extra keys.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product_Id", String.valueOf(dataBean.getProductid()));
        intent.putExtra("isSmallBProduct", false);
        startActivity(intent);
    }

    @Override
    public void onSmallBItemClick(mSmallBRecommendBean.SmallBDataBean dataBean) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product_Id", String.valueOf(dataBean.getGoods_id()));
        intent.putExtra("isSmallBProduct", true);
        startActivity(intent);
    }

    @Override
    public void onTabClick(SkuBean.DataBean.GoodsSpecListBean.SpecListBean data) {
        // Any spec tab only opens the SKU dialog. The tapped spec is not passed on.
        mDialogProductDetailSkuSelect.show();
    }

    @Override
    public void onItemSimilarityRecommendClick(TaoBaoProductDetailBean.DataBean.RecommendBean bean) {
        // The double-click guard keeps a quick double tap from opening two detail screens.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("product_Id", String.valueOf(bean.getProductid()));
            // Only an isSmallB value of 1 marks a small-B product. Any other value opens it as a
            // Taobao product.
            if (bean.getIsSmallB() == 1) {
                intent.putExtra("isSmallBProduct", true);
            } else {
                intent.putExtra("isSmallBProduct", false);
            }
            startActivity(intent);
        }
    }
}
