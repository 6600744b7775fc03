/*
 * Runs a search entry screen. It reads an optional keyword and search type from the launching
 * Intent, shows saved search history and server-supplied hot keywords, and while the user types it
 * requests keyword suggestions and swaps the history/hot area for a suggestion list. A typed,
 * suggested or hot search ends by starting a result screen chosen by the launch Intent's flags,
 * then finishes this one. The history list is shared between mSearchRecords, its adapter and
 * UserInfoUtils storage, and the long-pressed history row is held in two fields that
 * dispatchTouchEvent clears. A Timer opens the soft keyboard shortly after the window gains focus
 * and is cancelled on destroy.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.RecommendKeywordBean;
import sym.com.cn.businesscat.bean.SearchAssociatedKeywordBean;
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectAct;
import sym.com.cn.businesscat.ui.adapter.HistorySearchRecordAdapter;
import sym.com.cn.businesscat.ui.adapter.HotSearchAdapter;
import sym.com.cn.businesscat.ui.adapter.KeywordAssociatedAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.StringUtils;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 搜索单页
 */

public class SearchPageAct extends BaseActivity {

    /**
     * Extra keys are read in onCreate and written again to the result Intent. The type values
     * select the suggestion request in fetchAssociatedData: comprehensive and commodity share one
     * request, and brand or any other value uses the other.
     */
    public static final String KEYWORD_KEY = "keyword";
    public static final String SEARCH_TYPE_KEY = "searchType";   //搜索类型
    public static final String SEARCH_TYPE_COMPREHENSIVE = "comprehensive";    //综合搜索
    public static final String SEARCH_TYPE_COMMODITY = "commodity";    //搜索商品
    public static final String SEARCH_TYPE_BRAND = "brand";    //搜索品牌
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;

    private NestedScrollView mNestedScrollView;
    private RecyclerView mRvKeyword;
    private ViewGroup mContainerSearchHistory;
    private RecyclerView mRvHistorySearch; //搜索历史
    private RecyclerView mRvHotSearchLeft; //左侧热门搜索
    private RecyclerView mRvHotSearchRight; //右侧热门搜索
    /**
     * Replaced in initView by the stored history list. After that its contents are changed in
     * place with clear/addAll instead of reassigning the field, which keeps the reference that
     * initView passed to the adapter.
     */
    private List<String> mSearchRecords = new ArrayList<>();
    private HistorySearchRecordAdapter mSearchRecordAdapter;
    /**
     * Row view and position of the last long-pressed history item. A null view means no selection,
     * and the position is reset to 0 at the same time.
     */
    private View longPressSelectedView;
    private int longPressSelectedPosition;
    private EditText mEditText;
    private ImageView mIvEdtClear;
    /**
     * Keeps this default unless the launch Intent carries a non-empty searchType.
     */
    private String mSearchType = SEARCH_TYPE_COMPREHENSIVE;
    private KeywordAssociatedAdapter mKeywordAdapter;
    /**
     * Set from the launch Intent when present; initView uses it to prefill the box, and a
     * suggestion click overwrites it.
     */
    private String mKeyword = "";
    /**
     * Its text is replaced by the extend keyword from the hot-search response.
     */
    private TextView tvDiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        // A missing extra leaves mKeyword at its initial value, so initView never sees null.
        String titleKeyword = getIntent().getStringExtra(KEYWORD_KEY);//传入的默认显示搜索关键词
        L.e("搜索单页传入关键词" + titleKeyword);
        if (titleKeyword != null) {
            mKeyword = titleKeyword;
        }
        String searchType = getIntent().getStringExtra(SEARCH_TYPE_KEY);//综合搜索类型
        if (searchType != null && !searchType.isEmpty()) {
            mSearchType = searchType;
        }
        // initView runs before the hot-search request is sent, so tvDiy is already assigned when
        // that request's callback writes to it.
        initStatusBar();
        initView();
        getHotSearchContent();//获取热门搜索内容
        // With any of the three entry flags present, the tv_search_content and ll_search_content
        // views and the hot-search container are hidden, although the hot-search request above has
        // still been sent. The same flags later choose which screen a search opens.
        if (getIntent().hasExtra("is_agency") || getIntent().hasExtra("is_join_project") || getIntent().hasExtra("is_main_join_project")) {
            View searchContentTitle = findViewById(R.id.tv_search_content);
            searchContentTitle.setVisibility(View.GONE);
            // Each visibility change in this class is paired with a VdsAgent.onSetViewVisibility
            // call that passes the same view and value.
            VdsAgent.onSetViewVisibility(searchContentTitle, View.GONE);
            View searchContentLayout = findViewById(R.id.ll_search_content);
            searchContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(searchContentLayout, View.GONE);
            View hotSearchContainer = findViewById(R.id.container_hot_search_search_page_act);
            hotSearchContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(hotSearchContainer, View.GONE);
        }
    }

    /**
     * Sizes the placeholder view to the notch height (index 1 of getNotchSize) on notched screens,
     * otherwise to the status bar height, then asks the inherited mImmersionBar for dark
     * status-bar text.
     */
    private void initStatusBar() {
        View placeHolderView = findViewById(R.id.status_bar_search_page_act);
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            placeHolderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        }else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            placeHolderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();  //状态栏字体设为深色
    }

    /**
     * Wires all clicks to one shared SearchPageClickListener, builds the wrapping history list,
     * prefills the search box and installs the TextWatcher that drives suggestion requests.
     */
    private void initView() {
        SearchPageClickListener listener = new SearchPageClickListener();
        findViewById(R.id.iv_left_arrow_search_page_act).setOnClickListener(listener);
        findViewById(R.id.tv_searching_search_page_act).setOnClickListener(listener);
        findViewById(R.id.tv_join_search_page_act).setOnClickListener(listener);
        tvDiy = findViewById(R.id.tv_diy_open_store_search_page_act);
        tvDiy.setOnClickListener(listener);
        mNestedScrollView = findViewById(R.id.nested_scrollview_search_page_act);
        mContainerSearchHistory = findViewById(R.id.rl_container_history_search_page_act);
        findViewById(R.id.iv_delete_history_search_page_act).setOnClickListener(listener);

        // The anonymous subclass returns false from canScrollVertically, so this list never
        // scrolls vertically; with FlexWrap.WRAP the history chips flow into as many rows as
        // needed.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
            //禁止RecyclerView可以上下滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        /**
         * 弹性容器内的元素按照从左到右的顺序水平排列
         */
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);    // 按正常方向换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); // 主轴方向上的元素靠起点排列
        // STRETCH makes items in one flex line take that line's height.
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);

        mRvHistorySearch = findViewById(R.id.rv_history_search_page_act);
        mRvHistorySearch.setLayoutManager(flexboxLayoutManager);
        // The history container is shown only when stored records exist; otherwise it keeps the
        // visibility given by the layout.
        mSearchRecords = UserInfoUtils.getSymSearchRecord(mContext);
        if (!mSearchRecords.isEmpty()) {
            mContainerSearchHistory.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mContainerSearchHistory, View.VISIBLE);
        }
        mSearchRecordAdapter = new HistorySearchRecordAdapter(this, mContext, mSearchRecords);
        mSearchRecordAdapter.setOnItemClickCallback(new HistorySearchRecordAdapter.onItemClickCallback() {
            @Override
            public void onItemLongClick(View view, int position) {
                longPressSelectedView = view;
                longPressSelectedPosition = position;
                L.e("长摁选中的搜索位置" + longPressSelectedPosition);
            }

            @Override
            public void onItemClick(View view, int position) {
                longPressSelectedView = null;
                longPressSelectedPosition = 0;
                L.e("清除长摁选中的搜索位置" + longPressSelectedPosition);
                if (mSearchRecords.isEmpty()) {
                    mContainerSearchHistory.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mContainerSearchHistory, View.GONE);
                }
            }
        });
        mRvHistorySearch.setAdapter(mSearchRecordAdapter);

        //商品联想和品牌联想的列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvKeyword = findViewById(R.id.rv_keyword_associated_search_page_act);
        mRvKeyword.setLayoutManager(linearLayoutManager);

        mEditText = findViewById(R.id.edt_search_page_act);
        mIvEdtClear = findViewById(R.id.iv_clear_edt_content_search_page_act);
        if (!mKeyword.isEmpty()) {
            // The prefill happens before addTextChangedListener is called, so a passed-in keyword
            // shows no suggestions until the user edits it.
            mEditText.setText(mKeyword);
            mEditText.setSelection(mKeyword.length());
            // The clear icon is INVISIBLE rather than GONE when empty, so it keeps its space in
            // the layout.
            mIvEdtClear.setVisibility(View.VISIBLE);
        } else {
            mEditText.setHint("搜索你要找的");
            mIvEdtClear.setVisibility(View.INVISIBLE);
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text as judged by StringUtils.isBlank restores the history/hot area.
                // Non-blank text only sends a request; the suggestion list replaces that area
                // later, in setAssociatedKeyword, and only when a response has data.
                String keyword = editable.toString();
                L.e("输入后" + keyword);
                if (StringUtils.isBlank(keyword)) {
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNestedScrollView, View.VISIBLE);
                    mRvKeyword.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mRvKeyword, View.GONE);
                    mEditText.setHint("搜索你要找的");
                    mIvEdtClear.setVisibility(View.INVISIBLE);
                } else {
                    fetchAssociatedData(keyword);
                    mIvEdtClear.setVisibility(View.VISIBLE);
                }
                // Fires only when the length is exactly 32. For example, typing the 32nd character
                // shakes the box for 600 ms, and a 33rd character does not shake it again.
                if (keyword.length() == 32) {    //输入长度达到32时输入框抖动
                    YoYo.with(Techniques.Shake).duration(600).playOn(mEditText);
                }
            }
        });
        mIvEdtClear.setOnClickListener(listener);
    }

    /**
     * Dispatches on view id. Every branch except clear, delete-history and back ends by starting
     * another screen and finishing this one.
     */
    class SearchPageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.iv_left_arrow_search_page_act:
                    finish();
                    break;
                case R.id.iv_clear_edt_content_search_page_act:
                    // Setting empty text fires afterTextChanged, which restores the history/hot
                    // area and hides this icon.
                    mEditText.setText("");
                    break;
                case R.id.tv_searching_search_page_act:
                    // Passes entrance code "7". Suggestion clicks pass "6" and hot keywords pass
                    // "4".
                    performEdtKeywordSearch("7");
                    break;
                case R.id.tv_join_search_page_act:
                    // Opens the result screen with an empty keyword and no search type, and saves
                    // nothing to history.
                    Intent intent = new Intent(mContext, SearchResultAct.class);
                    intent.putExtra("keyword", "");
                    startActivity(intent);
                    finish();
                    break;
                case R.id.tv_diy_open_store_search_page_act:
                    // Same as the join button, but with the commodity search type added.
                    Intent diyIntent = new Intent(mContext, SearchResultAct.class);
                    diyIntent.putExtra("keyword", "");
                    diyIntent.putExtra("searchType", SEARCH_TYPE_COMMODITY);
                    startActivity(diyIntent);
                    finish();
                    break;
                case R.id.iv_delete_history_search_page_act:
                    showDialogDeleteSearch();
                    break;
            }
        }
    }

    /**
     * 执行搜索框关键词搜索
     *
     * @param commoditySearchEntrance //搜索入口
     */
    private void performEdtKeywordSearch(String commoditySearchEntrance) {
        /*********************保存搜索记录**********************/
        String keyword = mEditText.getText().toString().trim();
        // Moves the trimmed keyword to the front of stored history. For example, stored [a, b, c]
        // searched with b becomes [b, a, c], so there are no duplicates. The list is saved, then
        // copied into mSearchRecords before the adapter refresh. A blank keyword skips the history
        // step, but the search below still runs.
        if (!StringUtils.isBlank(keyword)) {
            List<String> records = UserInfoUtils.getSymSearchRecord(mContext);
            if (records.contains(keyword)) {     //如果集合里已经存在该关键词记录
                records.remove(keyword);
            }
            records.add(0, keyword);   //在最前面添加一条记录
            UserInfoUtils.saveSymSearchRecord(mContext, records);//将添加搜索记录后的集合保存起来

            mSearchRecords.clear();
            mSearchRecords.addAll(records);
            mSearchRecordAdapter.notifyDataSetChanged();
            mContainerSearchHistory.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mContainerSearchHistory, View.VISIBLE);
        }

        // The target is chosen by launch flags in priority order: is_agency, then is_join_project,
        // then is_main_join_project, else SearchResultAct.
        String realKeyword = mEditText.getText().toString().trim();
        Intent intent;
        if (getIntent().hasExtra("is_agency")) {
            intent = new Intent(mContext, AgencyAct.class);
        } else if (getIntent().hasExtra("is_join_project")) {
            intent = new Intent(mContext, JoinProjectAct.class);
        } else if (getIntent().hasExtra("is_main_join_project")) {
            intent = new Intent(mContext, PersonalHostAct.class);
        } else {
            intent = new Intent(mContext, SearchResultAct.class);
        }
        intent.putExtra("intentType", 6);//intentType6是搜索单页页面跳转到结果页
        intent.putExtra(KEYWORD_KEY, realKeyword);
        // Forwards the current mSearchType, so a brand-type page passes brand on.
        intent.putExtra(SEARCH_TYPE_KEY, mSearchType);
        intent.putExtra("commoditySearchEntrance", commoditySearchEntrance);
        startActivity(intent);
        // finish() removes this page, so back from the result screen does not return here.
        finish();
    }

    /**
     * 作用：显示删除搜索记录
     */
    private void showDialogDeleteSearch() {
        // Reuses the dialog_fee_not_enough layout and relabels its subtitle and two buttons as a
        // confirmation for deleting all history.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fee_not_enough, null);
        AlertDialogProxy builder = new AlertDialogProxy(this, dialogView);
        final AlertDialog alertDialog = builder.create();

        ((TextView) dialogView.findViewById(R.id.subtitle_fee_not_enough)).setText("要删除全部搜索记录吗？");
        TextView btnCancel = dialogView.findViewById(R.id.tv_cancel_fee_not_enough);
        btnCancel.setText("取消");
        TextView btnSure = dialogView.findViewById(R.id.tv_sure_fee_not_enough);
        btnSure.setText("删除");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clears the list in place and saves the empty list. The adapter is not notified;
                // the whole history container is hidden instead.
                mSearchRecords.clear();
                UserInfoUtils.saveSymSearchRecord(mContext, mSearchRecords);
                mContainerSearchHistory.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mContainerSearchHistory, View.GONE);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // The dialog is shown first, then reported through VdsAgent.showDialog.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * 商品关键词联想
     */
    private PostRequest<String> createCommodityKeywordRequest() {
        // Builds a POST to SYM_SERVICE + CURRENT_SERVER_VERSION but does not execute it. It
        // carries the commodity transid, type "5", the stored token, a submission time and a
        // signature. The signature is computed from the same submittime, type and transid values
        // sent as params, passed with AppApi.SECRET_KEY to EncryptTool.encryptMD5ToString.
        PostRequest<String> postRequest;
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String transTime = DataTool.getYMDMS(System.currentTimeMillis());
        String signTemp = transTime + "5" + AppApi.COMMODITY_SEARCH_RELATED;
        postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_SEARCH_RELATED)
                .params("type", "5")
                .params("token", token)
                .params("submittime", transTime)
                .params("signature", EncryptTool.encryptMD5ToString(signTemp, AppApi.SECRET_KEY));
        return postRequest;
    }

    /**
     * 品牌关键词联想
     */
    private PostRequest<String> createBrandKeywordRequest() {
        // Same request shape as the commodity builder, with the brand transid and type "3" in both
        // the params and the signature input.
        PostRequest<String> postRequest;
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String transTime = DataTool.getYMDMS(System.currentTimeMillis());
        String signTemp = transTime + "3" + AppApi.BRAND_SEARCH_RELATED;
        postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BRAND_SEARCH_RELATED)
                .params("type", "3")
                .params("token", token)
                .params("submittime", transTime)
                .params("signature", EncryptTool.encryptMD5ToString(signTemp, AppApi.SECRET_KEY));
        return postRequest;
    }

    /**
     * 获取联想关键词
     *
     * @param keyword 关键词
     */
    private void fetchAssociatedData(final String keyword) {
        PostRequest<String> postRequest;
        // The keyword param is added to whichever builder was chosen, then the request is
        // executed.
        if (SEARCH_TYPE_COMPREHENSIVE.equals(mSearchType) || SEARCH_TYPE_COMMODITY.equals(mSearchType)) {
            postRequest = createCommodityKeywordRequest();
        } else {
            postRequest = createBrandKeywordRequest();
        }
        postRequest.params("keyword", keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("搜索单页联想列表" + response.body());
                        // Drops a stale reply. If the box text (compared untrimmed) changed after
                        // this request was sent, the reply is ignored, so an out-of-order response
                        // cannot overwrite the suggestions for newer text or reopen the list after
                        // the box was cleared.
                        if (!keyword.equals(mEditText.getText().toString())) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // "000" with non-empty data fills the list. Empty or unparsable data
                            // shows a data-error toast and leaves the current view as it is. "411"
                            // shows nothing, and any other code shows the server message.
                            if ("000".equals(respcode)) {
                                SearchAssociatedKeywordBean addressStandardBean = JsonToObjectUtils.json2AssocitedKetword(response.body());
                                if (addressStandardBean != null) {
                                    List<SearchAssociatedKeywordBean.AssociatedKeywordEntity> data = addressStandardBean.getData();
                                    if (data != null && data.size() > 0) {
                                        setAssociatedKeyword(data, keyword);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "关键词联想列表");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "关键词联想列表");
                                }
                            } else if (!"411".equals(respcode)) {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "关键词联想列表");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only shows a toast; the visible area does not change.
                        ErrorToastProxy.obtainNetError(mContext, "关键词联想列表");
                    }
                });
    }

    /**
     * 设置关键字联想
     */
    private void setAssociatedKeyword(final List<SearchAssociatedKeywordBean.AssociatedKeywordEntity> data, String keyword) {
        // Builds a fresh adapter for each successful response and passes it the keyword that
        // produced the response.
        mNestedScrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mNestedScrollView, View.GONE);
        mRvKeyword.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRvKeyword, View.VISIBLE);
        mKeywordAdapter = new KeywordAssociatedAdapter(mContext, data, keyword);
        mKeywordAdapter.setOnItemClickCallback(new KeywordAssociatedAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View v, int clickPosition) {
                // Reads from the list captured for this response, so positions match the adapter
                // that raised the click.
                SearchAssociatedKeywordBean.AssociatedKeywordEntity keywordEntity = data.get(clickPosition);
                if (keywordEntity != null) {
                    String keyword = keywordEntity.getName();
                    if (keyword != null && !keyword.isEmpty()) {
                        mNestedScrollView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mNestedScrollView, View.GONE);
                        mRvKeyword.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mRvKeyword, View.VISIBLE);

                        mKeyword = keyword;
                        // setText fires afterTextChanged, which sends one more suggestion request
                        // before performEdtKeywordSearch reads this text back, saves it to history
                        // and finishes the activity.
                        mEditText.setText(keyword);
                        performEdtKeywordSearch("6");
                    }
                }
            }
        });
        mRvKeyword.setAdapter(mKeywordAdapter);
    }

    /**
     * 获取首页热门搜索资讯
     */
    private void getHotSearchContent() {
        // Same signed-request shape as the suggestion builders, using HOMEPAGE_RELATED, type "1"
        // and an extra adv_type "2". Only a "000" reply changes the screen; other codes and JSON
        // errors leave the hot area as it was laid out.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String transTime = DataTool.getYMDMS(System.currentTimeMillis());
        String signTemp = transTime + "1" + AppApi.HOMEPAGE_RELATED;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_RELATED)
                .params("type", "1")
                .params("token", token)
                .params("submittime", transTime)
                .params("signature", EncryptTool.encryptMD5ToString(signTemp, AppApi.SECRET_KEY))
                .params("adv_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("搜索单页热门搜索" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            if ("000".equals(respcode)) {
                                RecommendKeywordBean recommendKeywordBean = JsonToObjectUtils.json2RecommendKeywordBean(response.body());
                                if (recommendKeywordBean != null) {
                                    List<RecommendKeywordBean.KeywordEntity> list = recommendKeywordBean.getData();
                                    if (list != null && list.size() > 0) {
                                        // The grid is filled only for a non-empty list, but tvDiy
                                        // is updated whenever the bean parses.
                                        setHotSearchData(list);
                                    }
                                    MyTextViewUtils.setCommonText(tvDiy,recommendKeywordBean.getExtend_keyword(),"");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置热门搜索的数据
     */
    private void setHotSearchData(List<RecommendKeywordBean.KeywordEntity> list) {
        // Shows hot keywords in a two-column grid. A click searches with the commodity type and
        // entrance "4" whatever mSearchType is, routes by the same launch flags as
        // performEdtKeywordSearch, and does not add the keyword to history.
        final List<RecommendKeywordBean.KeywordEntity> data = list;
        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(mContext, data);
        RecyclerView recyclerView = findViewById(R.id.rv_hot_search_page_act);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickCallback(new HotSearchAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int clickPosition) {
                RecommendKeywordBean.KeywordEntity keywordEntity = data.get(clickPosition);
                if (keywordEntity != null) {
                    String keyword = keywordEntity.getKeyword();
                    Intent intent;
                    if (getIntent().hasExtra("is_agency")) {
                        intent = new Intent(mContext, AgencyAct.class);
                    } else if (getIntent().hasExtra("is_join_project")) {
                        intent = new Intent(mContext, JoinProjectAct.class);
                    } else if (getIntent().hasExtra("is_main_join_project")) {
                        intent = new Intent(mContext, PersonalHostAct.class);
                    } else {
                        intent = new Intent(mContext, SearchResultAct.class);
                    }
                    intent.putExtra("intentType", 6);//intentType6是搜索单页页面跳转到结果页
                    intent.putExtra(KEYWORD_KEY, keyword);
                    intent.putExtra(SEARCH_TYPE_KEY, SEARCH_TYPE_COMMODITY);
                    intent.putExtra("commoditySearchEntrance", "4");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On each focus gain, any pending timer is cancelled first so repeated focus changes leave
        // only one pending task. The new task opens the keyboard for mEditText after 998 ms and
        // runs on the Timer's own thread.
        if (hasFocus) {
            clearSoftInputTimer();
            mSoftInputTimer = new Timer();
            mSoftInputTimerTask = new TimerTask() {
                @Override
                public void run() {
                    SoftKeyboardTool.showSoftInput(mContext, mEditText);
                }
            };
            mSoftInputTimer.schedule(mSoftInputTimerTask, 998);
        }
    }

    /**
     * Pending keyboard timer and task, or null when none is scheduled.
     */
    private Timer mSoftInputTimer;
    private TimerTask mSoftInputTimerTask;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Sees every touch before the child views do. Raw screen coordinates are tested against
        // the long-pressed row's on-screen rectangle. A touch outside it rebinds that row through
        // notifyItemChanged and clears the selection, and the event is still passed on to its
        // target.
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        if (longPressSelectedView != null) {
            RectF rect = ScreenUtils.calcViewScreenLocation(longPressSelectedView);
            if (!rect.contains(eventX, eventY)) {   //如果触摸的位置不在长摁选中的区域范围内
                mSearchRecordAdapter.notifyItemChanged(longPressSelectedPosition);  //刷新条目
                L.e("刷新条目位置" + longPressSelectedPosition);
                longPressSelectedView = null;
                longPressSelectedPosition = 0;
                L.e("清除长摁选中的历史item位置" + longPressSelectedPosition);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 作用：取消键盘面板倒计时
     */
    private void clearSoftInputTimer() {
        // Cancels and purges the Timer, then cancels the task separately, and nulls both fields.
        // When nothing is pending, the call does nothing.
        if (mSoftInputTimer != null) {
            mSoftInputTimer.cancel();
            mSoftInputTimer.purge();
            mSoftInputTimer = null;
        }
        if (null != mSoftInputTimerTask) {
            mSoftInputTimerTask.cancel();
            mSoftInputTimerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-pending keyboard task so it does not run after the activity is
        // destroyed.
        clearSoftInputTimer();
    }
}
