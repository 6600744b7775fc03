/*
 * Shows one shop's page: a product list under a header that holds the shop's logo, name, rating
 * scores, coupon tags, banner and main-business text. initView inflates the list and a separate
 * header layout, which HeaderViewHolder binds. initData reads store_id, builds the adapter with
 * its click handling and calls getShopInfo. Only after the shop request succeeds are the header
 * and adapter attached, the header filled and the first product page requested. Both requests
 * compare store_id with the signed-in user's stored store_id to pick a request type, and that type
 * later decides which empty-state view is shown.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.PersonalHomepageShopInfoBean;
import sym.com.cn.businesscat.bean.PersonalProductListBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.ShopDetailsActivity;
import sym.com.cn.businesscat.ui.activity.ShopManagementActivity;
import sym.com.cn.businesscat.ui.adapter.HeadCouponAdapter;
import sym.com.cn.businesscat.ui.adapter.ShopPHPAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 店铺商品页（商家主页）
 */
public class ShopPHPFragment extends BaseFragment {

    /**
     * Holds the header's views. Its constructor binds every annotated field from the given view,
     * so a missing id or a wrong view type fails at construction rather than on first use.
     */
    class HeaderViewHolder {
        @BindView(R.id.iv_head_shop_php_avatar)
        CircleImageView ivHeadShopPhpAvatar;
        @BindView(R.id.iv_head_shop_php_name)
        TextView ivHeadShopPhpName;
        @BindView(R.id.tv_head_shop_php_store_details)
        TextView tvHeadShopPhpStoreDetails;
        @BindView(R.id.mTvStoreGrade)
        TextView mTvStoreGrade;
        @BindView(R.id.mTvDescribe)
        TextView mTvDescribe;
        @BindView(R.id.mTvDescribeGrade)
        TextView mTvDescribeGrade;
        @BindView(R.id.mImgDescribeGrade)
        ImageView mImgDescribeGrade;
        @BindView(R.id.mRelaDescribeGrade)
        RelativeLayout mRelaDescribeGrade;
        @BindView(R.id.mTvService)
        TextView mTvService;
        @BindView(R.id.mTvServiceGrade)
        TextView mTvServiceGrade;
        @BindView(R.id.mImgServiceGrade)
        ImageView mImgServiceGrade;
        @BindView(R.id.mRelaService)
        RelativeLayout mRelaService;
        @BindView(R.id.mTvConsignment)
        TextView mTvConsignment;
        @BindView(R.id.mTvConsignmentGrade)
        TextView mTvConsignmentGrade;
        @BindView(R.id.mImgConsignmentGrade)
        ImageView mImgConsignmentGrade;
        @BindView(R.id.mRelaConsignment)
        RelativeLayout mRelaConsignment;
        @BindView(R.id.mRelaShopGrade)
        RelativeLayout mRelaShopGrade;
        @BindView(R.id.iv_head_shop_php_img)
        ImageView ivHeadShopPhpImg;
        @BindView(R.id.tv_head_shop_php_zy)
        TextView tvHeadShopPhpZy;
        @BindView(R.id.tv_head_shop_php_dpzy)
        TextView tvHeadShopPhpDPZY;
        @BindView(R.id.tv_go_merchant_backstage)
        TextView tvGoMerchantBackstage;
        @BindView(R.id.ll_goods_null)
        LinearLayout llGoodsNull;
        @BindView(R.id.ll_collect_empty_state)
        LinearLayout ll_collect_empty_state;
        @BindView(R.id.rlShopPhpInfo)
        RelativeLayout rlShopPhpInfo;
        @BindView(R.id.rl_head_shop_php_coupon)
        RelativeLayout rlCouponArea;
        @BindView(R.id.view_head_shop_php_line)
        View viewLine;
        @BindView(R.id.tv_collect_empty_state)
        TextView tv_collect_empty_state;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private RecyclerView mRecyclerView;
    /**
     * Page number passed to getCommodityList. Page 1 replaces the shown list and any other page
     * appends to it.
     */
    private int mPage = 1;
    /**
     * Products in adapter order. onItemClick reads from it by position, so it stays null until the
     * first page arrives.
     */
    private List<PersonalProductListBean.DataBean> mProductDataList;
    private ShopPHPAdapter mAdapter;
    private Context mContext;
    /**
     * Bound once in initView, and used by every later header update and empty-state switch.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * The shop being shown, read from the arguments. It is compared with the user's own stored
     * store_id to choose request types.
     */
    private String store_id;
    /**
     * Header inflated in initView, but handed to the adapter only after shop info has loaded.
     */
    private View mHeaderView;

    /**
     * Stores storeId under the key "store_id", which is the key initData reads back.
     */
    public static ShopPHPFragment newInstance(String storeId) {
        ShopPHPFragment fragment = new ShopPHPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Switches to light status-bar text after the base class has set up the bar.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_shop_ph, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_shop_php_act);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated against mRecyclerView so it gets the right layout params, but not attached,
        // because the adapter adds it as a header later.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.head_shop_php_frgment, mRecyclerView, false);
        headerViewHolder = new HeaderViewHolder(mHeaderView);
        return view;
    }

    @Override
    protected void initData() {
        // Expects the fragment to have been created through newInstance. Without arguments,
        // getArguments() returns null and this line fails.
        store_id = getArguments().getString("store_id");
        mAdapter = new ShopPHPAdapter(mContext);
        mAdapter.setItemClickListener(new ShopPHPAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the clicked child's id. Either half of a product row opens product
                // detail for the item at position in mProductDataList, and ll_looke_all opens the
                // shop detail page.
                switch (view.getId()) {
                    case R.id.rlShopPhpItemLeft:
                    case R.id.rlShopPhpItemRight:
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("product_Id", String.valueOf(mProductDataList.get(position).getGoods_id()));
                        //店铺首页-商品Fragment页的商品
                        intent.putExtra("isSmallBProduct", true);
                        startActivity(intent);
                        break;
                    case R.id.ll_looke_all:
                        Intent intent1 = new Intent(mContext, ShopDetailsActivity.class);
                        intent1.putExtra("store_id", store_id);
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts the request chain. The product list is requested only from this request's success
        // callback.
        getShopInfo();
    }

    // 获取店铺信息
    private void getShopInfo() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String baseUrl = AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION;
        PostRequest postRequest = OkGo.post(baseUrl);
        String type;
        String mStoreId = SharedPrefTool.getString(mContext, "personal", "store_id");
        // Treats the shop as the user's own only when a stored store_id exists, store_id is not
        // "0" and the two are equal. Example: stored "15" and store_id "15" give type "2" with no
        // store_id param. A store_id of "0" always gives type "4" and sends store_id.
        if (mStoreId != null && !"0".equals(store_id) && mStoreId.equals(store_id)) {
            //自己访问自己店铺
            type = "2";
        } else {
            //访问别人店铺
            type = "4";
            postRequest.params("store_id", store_id);
        }
        // MD5 over submittime, type and the transaction id joined in that order, using the secret
        // key. The same submittime and type values must be sent as params below, or the signature
        // will not match them.
        String signature = EncryptTool.encryptMD5ToString(submittime + type + AppApi.PERSONAL_INFORMATION, AppApi.SECRET_KEY);
        postRequest.params("transid", AppApi.PERSONAL_INFORMATION)
                .params("token", token)
                .params("type", type)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("店铺信息 m007 - " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // A respcode of "000" means success, "411" hides the whole list, and
                            // any other code is passed to the error toast along with resmsg.
                            String respCode = object.optString("respcode");
                            String respMsg = object.optString("resmsg");
                            if ("000".equals(respCode)) {
                                PersonalHomepageShopInfoBean infoBean = JsonToObjectUtils.json2PersonalHomepageShopInfoBean(response.body());
                                if (infoBean != null) {
                                    PersonalHomepageShopInfoBean.DataBean dataBean = infoBean.getData();
                                    if (dataBean != null) {
                                        // The header is attached before the adapter is set, and
                                        // the adapter is set only here. If shop info does not
                                        // load, the list never gets an adapter or products.
                                        mAdapter.setHeaderView(mHeaderView);
                                        mRecyclerView.setAdapter(mAdapter);
                                        //设置店铺信息
                                        setShopInfoHeader(dataBean);
                                        //获取商品列表数据
                                        getCommodityList(mPage);
                                    }
                                }
                            } else if ("411".equals(respCode)) {
                                // A 411 response hides the list without showing a toast.
                                mRecyclerView.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            // Only JSON parse errors of the response are caught here. The toast
                            // reports them as a data error.
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network failure hides the list, as 411 does, but also shows a toast.
                        mRecyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                        ErrorToastProxy.submitNetError(mContext, "获取店铺信息失败");
                    }
                });
    }

    //设置店铺信息
    private void setShopInfoHeader(PersonalHomepageShopInfoBean.DataBean dataBean) {
        // Sets the empty-state text first, so it is ready whichever empty case getCommodityList
        // reaches later.
        headerViewHolder.tv_collect_empty_state.setText("暂无商品");
        // Image-loading failures are only printed, so the rest of the header is still filled.
        try {
            GlideApp.with(mContext).load(dataBean.getStore_logo())
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .into(headerViewHolder.ivHeadShopPhpAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //名称
        MyTextViewUtils.setCommonText(headerViewHolder.ivHeadShopPhpName,
                dataBean.getStore_name(), "");
        //商家评分
        String storeDesccredit = dataBean.getStore_desccredit();//描述评分
        String storeServicecredit = dataBean.getStore_servicecredit();//服务评分
        String storeDeliverycredit = dataBean.getStore_deliverycredit();//发货评分
        // The rating block shows only when all three scores are non-empty and none is zero written
        // as "0", "0.0" or "0.00". For example, "4.80", "4.90" and "0.0" hide the whole block,
        // because the delivery score counts as zero.
        if (!storeDesccredit.isEmpty() && !"0.00".equals(storeDesccredit) && !"0.0".equals(storeDesccredit) &&
                !"0".equals(storeDesccredit) && !storeServicecredit.isEmpty() && !"0.00".equals(storeServicecredit) &&
                !"0.0".equals(storeServicecredit) && !"0".equals(storeServicecredit) && !storeDeliverycredit.isEmpty() &&
                !"0.00".equals(storeDeliverycredit) && !"0.0".equals(storeDeliverycredit) && !"0".equals(storeDeliverycredit)) {
            headerViewHolder.mRelaShopGrade.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.mRelaShopGrade, View.VISIBLE);
            MyTextViewUtils.setCommonText(headerViewHolder.mTvDescribeGrade,
                    storeDesccredit, "");
            MyTextViewUtils.setCommonText(headerViewHolder.mTvServiceGrade,
                    storeServicecredit, "");
            MyTextViewUtils.setCommonText(headerViewHolder.mTvConsignmentGrade,
                    storeDeliverycredit, "");
            // Each score row gets its arrow and text colour from its own is_ flag, independently
            // of the other rows.
            setFractionIcon(dataBean.getIs_desccredit(), headerViewHolder.mImgDescribeGrade, headerViewHolder.mTvDescribeGrade);
            setFractionIcon(dataBean.getIs_servicecredit(), headerViewHolder.mImgServiceGrade, headerViewHolder.mTvServiceGrade);
            setFractionIcon(dataBean.getIs_deliverycredit(), headerViewHolder.mImgConsignmentGrade, headerViewHolder.mTvConsignmentGrade);
        } else {
            headerViewHolder.mRelaShopGrade.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.mRelaShopGrade, View.GONE);
        }

        // Looked up again from mHeaderView. This is the same view that is bound as rlCouponArea.
        RelativeLayout rlHeadShopPhpCoupon = mHeaderView.findViewById(R.id.rl_head_shop_php_coupon);
        RecyclerView rvHeadShopPhpCoupon = mHeaderView.findViewById(R.id.rv_head_shop_php_coupon);
        List<String> couponTagList = dataBean.getCoupon_tag();
        // Null or empty tags hide the coupon area. Otherwise the tags are shown in a horizontal
        // list with a new adapter.
        if (couponTagList == null || couponTagList.size() <= 0) {
            rlHeadShopPhpCoupon.setVisibility(View.GONE);//优惠券区域
            VdsAgent.onSetViewVisibility(rlHeadShopPhpCoupon, View.GONE);
        } else {
            rlHeadShopPhpCoupon.setVisibility(View.VISIBLE);//优惠券区域
            VdsAgent.onSetViewVisibility(rlHeadShopPhpCoupon, View.VISIBLE);
            rvHeadShopPhpCoupon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvHeadShopPhpCoupon.setAdapter(new HeadCouponAdapter(mContext, couponTagList));
        }
        //广告图片
        String storeBanner = dataBean.getStore_banner();
        String storeZy = dataBean.getStore_zy();
        // The banner and the main-business text each reveal the divider line. Neither branch hides
        // anything, so when a value is empty its views keep the visibility the layout gives them.
        if (storeBanner != null && !"".equals(storeBanner)) {
            headerViewHolder.viewLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.viewLine, View.VISIBLE);
            headerViewHolder.ivHeadShopPhpImg.setVisibility(View.VISIBLE);
            try {
                // Loads the banner with a rounded-corner transform of 6, using the same
                // placeholder image while loading and on error.
                GlideApp.with(mContext).load(storeBanner)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .into(headerViewHolder.ivHeadShopPhpImg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (storeZy != null && !"".equals(storeZy)) {
            headerViewHolder.viewLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.viewLine, View.VISIBLE);
            headerViewHolder.tvHeadShopPhpZy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.tvHeadShopPhpZy, View.VISIBLE);
            headerViewHolder.tvHeadShopPhpDPZY.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.tvHeadShopPhpDPZY, View.VISIBLE);
            MyTextViewUtils.setCommonText(headerViewHolder.tvHeadShopPhpZy,
                    storeZy, "");
        }
        //点击店铺信息
        headerViewHolder.rlShopPhpInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("store_id", store_id);
                startActivity(intent);
            }
        });
        //设置点击事件-进入商家后台
        headerViewHolder.tvGoMerchantBackstage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, ShopManagementActivity.class));
            }
        });

    }

    // 根据评分等级设置评分图标和文字颜色
    private void setFractionIcon(String isDeliverycredit, ImageView mImgConsignmentGrade, TextView mTvConsignmentGrade) {
        if (isDeliverycredit != null) {
            switch (isDeliverycredit) {
                case "1":
                    // 高于平均水平
                    mImgConsignmentGrade.setImageResource(R.drawable.icon_up);
                    mTvConsignmentGrade.setTextColor(mTvConsignmentGrade.getResources().getColor(R.color.color_grade_num));
                    break;
                case "2":
                    // 低于平均水平
                    mImgConsignmentGrade.setImageResource(R.drawable.icon_down);
                    mTvConsignmentGrade.setTextColor(mTvConsignmentGrade.getResources().getColor(R.color.color_grade_num_down));
                    break;
                case "0":
                    // 持平
                    mImgConsignmentGrade.setImageResource(R.drawable.icon_flat);
                    mTvConsignmentGrade.setTextColor(mTvConsignmentGrade.getResources().getColor(R.color.color_grade_num));
                    break;
            }
        }
    }

    // 获取商品列表
    private void getCommodityList(int page) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String baseUrl = AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION;
        PostRequest postRequest = OkGo.post(baseUrl);
        String type;
        String mStoreId = SharedPrefTool.getString(mContext, "personal", "store_id");
        if (mStoreId != null && !"0".equals(store_id) && mStoreId.equals(store_id)) {
            //自己访问自己店铺
            type = "3";
        } else {
            //访问别人店铺
            type = "5";
            postRequest.params("store_id", store_id);
        }
        String signature = EncryptTool.encryptMD5ToString(submittime + type + AppApi.PERSONAL_INFORMATION, AppApi.SECRET_KEY);
        // Copied to a final local so the callback can pass the chosen type on to setEmptyView.
        final String transType = type;
        postRequest.params("transid", AppApi.PERSONAL_INFORMATION)
                .params("type", type)
                .params("token", token)
                .params("page", page)
                .params("version", 1)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("商品列表 m007 - " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String respMsg = object.optString("resmsg");
                            if ("000".equals(respCode)) {
                                PersonalProductListBean listBean = JsonToObjectUtils.json2PersonalProductListBean(response.body());
                                if (listBean != null) {
                                    List<PersonalProductListBean.DataBean> dataBeans = listBean.getData();
                                    // Non-empty data hides both empty-state views before products
                                    // are shown.
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        headerViewHolder.llGoodsNull.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(headerViewHolder.llGoodsNull, View.GONE);
                                        headerViewHolder.ll_collect_empty_state.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(headerViewHolder.ll_collect_empty_state, View.GONE);
                                        // Page 1 builds a fresh list capped at the first 8 items.
                                        // For example, 12 results show 8 and 5 results show all 5.
                                        // Later pages are handed to the adapter uncapped.
                                        if (page == 1) {
                                            mProductDataList = new ArrayList<>();
                                            if (dataBeans.size() > 8) {
                                                mProductDataList.addAll(dataBeans.subList(0, 8));
                                            } else {
                                                mProductDataList.addAll(dataBeans);
                                            }
                                            mAdapter.setData(mProductDataList);
                                        } else {
                                            mAdapter.addMoreData(dataBeans);
                                        }
                                    } else {
                                        // A missing or empty data list counts as having no
                                        // products.
                                        setEmptyView(transType);
                                    }
                                } else {
                                    // A response that cannot be mapped to a bean is treated as an
                                    // empty shop.
                                    setEmptyView(transType);
                                }
                            } else if ("411".equals(respCode)) {
                                // A 411 response here means no products, not an error, so the
                                // empty state is shown without a toast.
                                setEmptyView(transType);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "获取商品列表失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network failure always shows the general empty-state view, whatever
                        // the request type.
                        headerViewHolder.llGoodsNull.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(headerViewHolder.llGoodsNull, View.GONE);
                        headerViewHolder.ll_collect_empty_state.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(headerViewHolder.ll_collect_empty_state, View.VISIBLE);
                        ErrorToastProxy.submitNetError(mContext, "获取商品列表失败");
                    }
                });
    }

    /**
     * Type "3", the user's own shop, shows llGoodsNull and hides the general empty state. Any
     * other type does the reverse, so exactly one of the two views is visible afterwards.
     */
    private void setEmptyView(String transType) {
        if ("3".equals(transType)) {
            headerViewHolder.llGoodsNull.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.llGoodsNull, View.VISIBLE);
            headerViewHolder.ll_collect_empty_state.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.ll_collect_empty_state, View.GONE);
        } else {
            headerViewHolder.llGoodsNull.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.llGoodsNull, View.GONE);
            headerViewHolder.ll_collect_empty_state.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.ll_collect_empty_state, View.VISIBLE);
        }
    }
}
