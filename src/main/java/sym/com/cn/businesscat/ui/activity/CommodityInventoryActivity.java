/*
 * Shows the specs of one goods item with their stock and the number of specs under a stock
 * warning. Three tabs offer all specs, warning specs only, and a spec filter panel. Both server
 * calls go through request, which posts a signed form to the shop server and routes the reply by
 * type: "7" loads the goods header and spec list into mAllSpecs, and "8" loads the filter groups
 * into a new adapter. showSpecs is the single place that rebuilds mShownSpecs from mAllSpecs, the
 * isWarningTab flag and the filter adapter's selections, and it also refreshes the counts, tab
 * colours and empty state.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CommodityInventoryListBean;
import sym.com.cn.businesscat.bean.InventoryFilterListBean;
import sym.com.cn.businesscat.ui.adapter.CommodityInventoryListAdapter;
import sym.com.cn.businesscat.ui.adapter.InventoryFilterAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 商品库存: the specs of one goods ("goods_id") with price and stock; tabs 全部 / 预警 (is_warning "1")
 * / 筛选 (spec filter, applied when the panel is closed). "goods_state" shows the audit state.
 */
public class CommodityInventoryActivity extends BaseActivity {
    @BindView(R.id.ivCommodityInventoryClean)
    ImageView ivCommodityInventoryClean;
    @BindView(R.id.tvCommodityInventoryTitle)
    TextView tvCommodityInventoryTitle;
    @BindView(R.id.rlCommodityInventoryToolbar)
    RelativeLayout rlCommodityInventoryToolbar;
    @BindView(R.id.ivCommodityInventoryCommodityImg)
    ImageView ivCommodityInventoryCommodityImg;
    @BindView(R.id.tvCommodityInventoryCommodityName)
    TextView tvCommodityInventoryCommodityName;
    @BindView(R.id.tvCommodityInventoryMoney)
    TextView tvCommodityInventoryMoney;
    @BindView(R.id.tvCommodityInventorySalePrice)
    TextView tvCommodityInventorySalePrice;
    @BindView(R.id.tvCommodityInventoryOriginalPrice)
    TextView tvCommodityInventoryOriginalPrice;
    @BindView(R.id.tvCommodityInventoryOriginalprice)
    TextView tvCommodityInventoryOriginalprice;
    @BindView(R.id.tvCommodityInventoryAuditStatus)
    TextView tvCommodityInventoryAuditStatus;
    @BindView(R.id.tvCommodityInventoryAll)
    TextView tvCommodityInventoryAll;
    @BindView(R.id.tvCommodityInventoryWarning)
    TextView tvCommodityInventoryWarning;
    @BindView(R.id.tvCommodityInventoryFilter)
    TextView tvCommodityInventoryFilter;
    @BindView(R.id.rlCommodityInventoryTabLayout)
    LinearLayout rlCommodityInventoryTabLayout;
    @BindView(R.id.tvCommodityInventoryPrompt)
    TextView tvCommodityInventoryPrompt;
    @BindView(R.id.rvCommodityInventoryFilter)
    RecyclerView rvCommodityInventoryFilter;
    @BindView(R.id.appBarCommodityInventory)
    AppBarLayout appBarCommodityInventory;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    @BindView(R.id.rvCommodityInventoryList)
    RecyclerView rvCommodityInventoryList;
    @BindView(R.id.rlCommodityInventoryActivity)
    RelativeLayout rlCommodityInventoryActivity;

    /**
     * Values of the request's type parameter: one for the inventory list and one for the spec
     * filter groups.
     */
    private static final String TYPE_INVENTORY = "7";
    private static final String TYPE_SPEC_FILTER = "8";
    private Context mContext;
    private String mGoodsId;
    /**
     * Holds every spec from the last inventory load. mShownSpecs is the filtered view of it and is
     * the same list the list adapter holds, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<CommodityInventoryListBean.DataBean.SpecGoodsPricesBean> mAllSpecs = new ArrayList<>();
    private List<CommodityInventoryListBean.DataBean.SpecGoodsPricesBean> mShownSpecs = new ArrayList<>();
    private CommodityInventoryListAdapter mListAdapter;
    private InventoryFilterAdapter mFilterAdapter;
    /**
     * True while the warning tab is chosen. showSpecs then skips specs whose is_warning isn't "1".
     */
    private boolean isWarningTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_inventory);
        ButterKnife.bind(this);
        mContext = this;
        mImmersionBar.statusBarDarkFont(true).init();
        // The goods id arrives as an int extra and is sent as a string, so a missing extra becomes
        // "0".
        mGoodsId = String.valueOf(getIntent().getIntExtra("goods_id", 0));
        tvCommodityInventoryTitle.setText("商品库存");
        setAuditStatus(getIntent().getStringExtra("goods_state"));
        ivCommodityInventoryClean.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        rvCommodityInventoryList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is set before request runs, because a reply reaches showSpecs, which
        // notifies this adapter.
        mListAdapter = new CommodityInventoryListAdapter(mContext, mShownSpecs);
        rvCommodityInventoryList.setAdapter(mListAdapter);
        rvCommodityInventoryFilter.setLayoutManager(new LinearLayoutManager(mContext));
        tvCommodityInventoryAll.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            isWarningTab = false;
            showSpecs();
        });
        tvCommodityInventoryWarning.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            isWarningTab = true;
            showSpecs();
        });
        tvCommodityInventoryFilter.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            toggleFilter();
        });
        // Only the inventory is fetched at start. The filter groups wait until the panel is first
        // opened.
        request(TYPE_INVENTORY);
    }

    /**
     * Maps a numeric state string to its label by index: "1" shows 审核通过, while null, "4", "-1" or
     * non-numeric text hides the label.
     */
    private void setAuditStatus(String goodsState) {
        String[] states = {"待审核", "审核通过", "审核失败", "未提交审核"};
        int index = -1;
        try {
            index = goodsState == null ? -1 : Integer.parseInt(goodsState);
        } catch (NumberFormatException ignored) {
        }
        boolean known = index >= 0 && index < states.length;
        tvCommodityInventoryAuditStatus.setVisibility(known ? View.VISIBLE : View.GONE);
        if (known) {
            tvCommodityInventoryAuditStatus.setText(states[index]);
        }
    }

    private void request(final String type) {
        // The same submittime value is sent as a parameter and fed into the signature.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is the MD5 of submittime + type + transid with the app's secret key.
        // Changing any of those three parameters needs the same change in the signature input.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", getToken())
                .params("type", type)
                .params("goods_id", mGoodsId)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + type + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("商品库存 type " + type + " - " + response.body());
                        try {
                            JSONObject root = new JSONObject(response.body());
                            String respcode = root.optString("respcode");
                            // Any respcode other than "000" counts as a failure. For the inventory
                            // call, the list is still redrawn so the counts and empty state
                            // reflect whatever mAllSpecs holds.
                            if (!"000".equals(respcode)) {
                                ErrorToastProxy.responseCodeError(mContext, respcode, root.optString("resmsg"));
                                if (TYPE_INVENTORY.equals(type)) showSpecs();
                                return;
                            }
                            // Any type other than "7" is handled as the filter reply, whose data
                            // is an array rather than an object.
                            if (TYPE_INVENTORY.equals(type)) {
                                setInventory(root.optJSONObject("data"));
                            } else {
                                setFilter(root.optJSONArray("data"));
                            }
                        } catch (JSONException e) {
                            // Reached when the body itself isn't valid JSON. The screen keeps its
                            // earlier content.
                            ErrorToastProxy.obtainDataError(mContext, "商品库存");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "商品库存");
                    }
                });
    }

    private void setInventory(JSONObject data) {
        // Cleared first so a repeated load replaces the specs instead of appending them. A null
        // data object leaves an empty list, so the empty state shows.
        mAllSpecs.clear();
        if (data != null) {
            MyTextViewUtils.setCommonText(tvCommodityInventoryCommodityName, data.optString("goods_name"), "");
            MyTextViewUtils.setCommonText(tvCommodityInventorySalePrice, data.optString("shop_price"), "");
            String marketPrice = data.optString("market_price");
            SpannableString market = new SpannableString(marketPrice);
            // The whole market price is struck through.
            market.setSpan(new StrikethroughSpan(), 0, market.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCommodityInventoryOriginalprice.setText(market);
            Glide.with(mContext).load(data.optString("original_img")).into(ivCommodityInventoryCommodityImg);
            JSONArray specs = data.optJSONArray("spec_goods_prices");
            if (specs != null) {
                List<CommodityInventoryListBean.DataBean.SpecGoodsPricesBean> list = new Gson().fromJson(specs.toString(),
                        new TypeToken<List<CommodityInventoryListBean.DataBean.SpecGoodsPricesBean>>() {
                        }.getType());
                mAllSpecs.addAll(list);
            }
        }
        showSpecs();
    }

    /**
     * Each call builds a new adapter, so earlier selections in the panel are discarded. A null
     * array gives an empty panel.
     */
    private void setFilter(JSONArray data) {
        List<InventoryFilterListBean.DataBean> list = new ArrayList<>();
        if (data != null) {
            list = new Gson().fromJson(data.toString(), new TypeToken<List<InventoryFilterListBean.DataBean>>() {
            }.getType());
        }
        mFilterAdapter = new InventoryFilterAdapter(mContext, list);
        rvCommodityInventoryFilter.setAdapter(mFilterAdapter);
    }

    //筛选面板: 打开时加载规格, 关闭时按所选规格过滤
    private void toggleFilter() {
        // The panel's visibility is the open state: if it is hidden, this click opens it.
        boolean open = rvCommodityInventoryFilter.getVisibility() != View.VISIBLE;
        rvCommodityInventoryFilter.setVisibility(open ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(rvCommodityInventoryFilter, open ? View.VISIBLE : View.GONE);
        // The filter groups are requested only on the first opening. After a failed request the
        // adapter is still null, so the next opening retries.
        if (open && mFilterAdapter == null) {
            request(TYPE_SPEC_FILTER);
        }
        // Selections take effect only when the panel closes, by redrawing the list with them.
        if (!open) {
            showSpecs();
        }
    }

    /**
     * Collects the item text of every spec option whose is_select is 1, across all groups.
     * Selection state lives in the filter adapter's data, and with no adapter yet the list is
     * empty.
     */
    private List<String> selectedItems() {
        List<String> items = new ArrayList<>();
        if (mFilterAdapter != null) {
            for (InventoryFilterListBean.DataBean group : mFilterAdapter.getData()) {
                if (group == null || group.getSpec_list() == null) continue;
                for (InventoryFilterListBean.DataBean.SpecListBean spec : group.getSpec_list()) {
                    if (spec.getIs_select() == 1) items.add(spec.getItem());
                }
            }
        }
        return items;
    }

    /**
     * A spec is shown when it passes the tab check and its four names (sname, gname, fname, kname)
     * contain every selected item. Example: selecting 红色 and XL shows a spec named 红色/XL but not
     * 红色/L. With no selection, every spec of the tab is shown.
     */
    private void showSpecs() {
        List<String> selected = selectedItems();
        mShownSpecs.clear();
        int warningNum = 0;
        for (CommodityInventoryListBean.DataBean.SpecGoodsPricesBean spec : mAllSpecs) {
            boolean warning = "1".equals(spec.getIs_warning());
            // Counted before the tab check, so the warning count covers every spec, not only the
            // shown ones.
            if (warning) warningNum++;
            if (isWarningTab && !warning) continue;
            List<String> names = new ArrayList<>();
            names.add(spec.getSname());
            names.add(spec.getGname());
            names.add(spec.getFname());
            names.add(spec.getKname());
            if (names.containsAll(selected)) mShownSpecs.add(spec);
        }
        mListAdapter.notifyDataSetChanged();
        // For example, 5 specs with 2 under warning reads 共5个规格，2个库存预警, whatever tab or filter is
        // active.
        tvCommodityInventoryPrompt.setText("共" + mAllSpecs.size() + "个规格，" + warningNum + "个库存预警");
        tvCommodityInventoryAll.setTextColor(ContextCompat.getColor(mContext, isWarningTab ? R.color.color_343435 : R.color.app_color));
        tvCommodityInventoryWarning.setTextColor(ContextCompat.getColor(mContext, isWarningTab ? R.color.app_color : R.color.color_343435));
        // The filter tab is highlighted while any item is selected, independently of the other two
        // tabs.
        tvCommodityInventoryFilter.setTextColor(ContextCompat.getColor(mContext, selected.isEmpty() ? R.color.color_343435 : R.color.app_color));
        // The empty state replaces the list whenever no spec passes, including when the filter
        // excludes every spec.
        boolean empty = mShownSpecs.isEmpty();
        llCollectEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(llCollectEmptyState, empty ? View.VISIBLE : View.GONE);
        tvCollectEmptyState.setText("暂无规格库存");
        rvCommodityInventoryList.setVisibility(empty ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(rvCommodityInventoryList, empty ? View.GONE : View.VISIBLE);
    }
}
