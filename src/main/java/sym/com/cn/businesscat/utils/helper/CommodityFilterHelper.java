package sym.com.cn.businesscat.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommoditySearchResultBean;
import sym.com.cn.businesscat.bean.CommoditySpecificationBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.adapter.FilterCategoryAdapter;
import sym.com.cn.businesscat.ui.adapter.FilterMenuAdapter;
import sym.com.cn.businesscat.ui.adapter.FilterSpecificationAdapter;
import sym.com.cn.businesscat.ui.adapter.SpecificationAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.StringUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 商品筛选工具类
 */
public class CommodityFilterHelper {

    /**
     * Created anew by initPopupWindow on every showCommodityFilterPopup call; the confirm button
     * dismisses it.
     */
    private PopupWindow mPopupWindow;

    /**
     * Both are set at the start of each show and set to null in onDismiss; the level-category
     * network callbacks test mContext for null so that they do nothing once the popup is gone.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * One-element arrays holding the chosen second- and third-level category ids, where "" means
     * none; they are fields because the asynchronously built grids and the reset helpers both
     * write them, and they are passed unchanged to onSureCallback.
     */
    private String[] twoLevelCategoriesIdArr = new String[]{""};
    private String[] threeLevelCategoriesIdArr = new String[]{""};

    /**
     * Adapter position of the currently selected second- or third-level chip, or -1 when nothing
     * is selected; used to repaint the old chip as unselected before a new one is marked.
     */
    private int[] lastSelectedTwoLevelPos = new int[]{-1};
    private int[] lastSelectedThreeLevelPos = new int[]{-1};

    /**
     * Inflated on each show and reused across fetches; setTwoLevelCategory and
     * setThreeLevelCategory show and refill them, and the reset helpers hide them. They are
     * attached to the container only when no keyword is given.
     */
    private View twoLevelCategoryView;
    private View threeLevelCategoryView;

    private CommodityFilterCallback mCommodityFilterCallback;

    /**
     * Inflates the popup, shows it at once, then adds every filter section to the live container.
     * priceRange supplies the preset price chips, and its section is attached only when the list
     * is non-empty. commodityCategories feeds the first-level grid and is attached only when
     * non-empty. specifications is the initial specification list, which is restored when a
     * category is cleared. context must be non-null, because it is stored before initPopupWindow
     * reads it.
     */
    public void showCommodityFilterPopup(Activity activity, Context context, View parent,
                                         String keyword, List<String> priceRange, List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> commodityCategories, List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> specifications) {
        this.mActivity = activity;
        this.mContext = context;

        // Decides the lower part of the popup: a specification list driven by the keyword, or the
        // two nested category levels.
        boolean isHasKeyword = !StringUtils.isBlank(keyword);

        // Inflated with no parent, so the root's XML layout params are not applied; the
        // PopupWindow sizes the view instead.
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_filter_menu, null);
        // The window is already showing when this returns; the sections added below appear in the
        // displayed view.
        initPopupWindow(activity, parent, popupView);

        //初始化筛选项控件
        LinearLayout llContainer = popupView.findViewById(R.id.ll_item_container_popup_filter_menu);

        //分割线Drawable
        Drawable shapeDivider = ContextCompat.getDrawable(context, R.drawable.shape_divider_filter_menu);

        //商品规格参数集合
        ArrayList<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> specificationData = specifications != null ?
                new ArrayList<>(specifications) : new ArrayList<>();
        // Built even when no keyword is given, because the confirm handler always reads
        // filterSpecificationAdapter's selected ids; without a keyword this view is never attached
        // and its selection stays as the adapter starts.
        View itemSpecificationView = LayoutInflater.from(context).inflate(R.layout.item_specification_filter_menu, llContainer, false);
        FilterSpecificationAdapter filterSpecificationAdapter = new FilterSpecificationAdapter(mContext, specificationData);
        RecyclerView itemRecyclerView = itemSpecificationView.findViewById(R.id.rv_item_specification_filter_menu);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        itemRecyclerView.setAdapter(filterSpecificationAdapter);
        itemRecyclerView.setNestedScrollingEnabled(false);


        //二级分类布局
        twoLevelCategoryView = LayoutInflater.from(context).inflate(R.layout.item_popup_filter_menu, llContainer, false);

        //三级分类布局
        threeLevelCategoryView = LayoutInflater.from(context).inflate(R.layout.item_popup_filter_menu, llContainer, false);

        //包邮、仅看有货
        final String[] goodsFilterArr = new String[]{"0"};
        // Inflated with a null parent and then added to llContainer, so the container's default
        // layout params apply to it.
        View anXinCai = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView title1 = anXinCai.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rv1 = anXinCai.findViewById(R.id.rv_item_filter_menu);
        rv1.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv1.addItemDecoration(new DividerGridItemDecoration(shapeDivider));
        rv1.setNestedScrollingEnabled(false);
        title1.setText("生意猫");
        // Fixed labels; the click handler maps them to codes by their text, so renaming a label
        // here also needs the matching switch case changed.
        final List<String> strings1 = Arrays.asList("包邮", "仅看有货");
        final int[] lastSelectedPos1 = new int[]{-1};
        final FilterMenuAdapter filterMenuAdapter1 = new FilterMenuAdapter(context, strings1, "");
        rv1.setAdapter(filterMenuAdapter1);
        filterMenuAdapter1.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int pos) {
                // view.isSelected reflects the chip's drawn state, so tapping a selected chip
                // clears the choice. Otherwise the previous chip is repainted unselected and this
                // one selected, which keeps the choice single. Example: tapping free shipping
                // gives "1", tapping in-stock then gives "2", and tapping in-stock again returns
                // to "0".
                boolean isSelected = view.isSelected();
                if (isSelected) {
                    filterMenuAdapter1.notifyItemChanged(pos, "unselected");
                    lastSelectedPos1[0] = -1;
                    goodsFilterArr[0] = "0";
                } else {
                    filterMenuAdapter1.notifyItemChanged(lastSelectedPos1[0], "unselected");
                    filterMenuAdapter1.notifyItemChanged(pos, "selected");
                    lastSelectedPos1[0] = pos;

                    // Text that matches neither case leaves goodsFilterArr unchanged, even though
                    // the position was already moved.
                    switch (((TextView) view).getText().toString()) {
                        case "包邮":
                            goodsFilterArr[0] = "1";
                            break;
                        case "仅看有货":
                            goodsFilterArr[0] = "2";
                            break;
                    }
                }
            }
        });
        llContainer.addView(anXinCai);

        //价格区间
        final String[] finalInvestArr = new String[]{""};
        // rvInvestArr holds the chosen preset chip text ("" when none). minInvestArr and
        // maxInvestArr mirror the two edit boxes, with "0" and "" standing for empty.
        // finalInvestArr is the range string sent on confirm.
        final String[] rvInvestArr = new String[]{""};
        final String[] minInvestArr = new String[]{"0"};
        final String[] maxInvestArr = new String[]{""};
        // The section is wired up whether or not it is attached; with no presets the adapter gets
        // an empty list and the section is simply never added to llContainer.
        View touZiFeiYong = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        List<String> finalPriceRangeList = new ArrayList<>();
        if (priceRange != null && !priceRange.isEmpty()) {
            llContainer.addView(touZiFeiYong);
            finalPriceRangeList = priceRange;
        }
        TextView title2 = touZiFeiYong.findViewById(R.id.tv_title_item_filter_menu);
        final RelativeLayout touZiDaXiao = touZiFeiYong.findViewById(R.id.rl_container_invest_item_filter_menu);
        touZiDaXiao.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(touZiDaXiao, View.VISIBLE);
        final EditText editText1 = touZiFeiYong.findViewById(R.id.edt_min_price_item_filter_menu);
        final EditText editText2 = touZiFeiYong.findViewById(R.id.edt_max_price_item_filter_menu);
        // The boxes start non-focusable, so taps elsewhere do not raise the keyboard; a click
        // handler below turns focus on only when the user taps a box.
        editText1.setFocusable(false);
        editText2.setFocusable(false);
        RecyclerView rv2 = touZiFeiYong.findViewById(R.id.rv_item_filter_menu);
        rv2.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv2.addItemDecoration(new DividerGridItemDecoration(shapeDivider));
        rv2.setNestedScrollingEnabled(false);
        title2.setText("价格区间");
        final int[] lastSelectedPos2 = new int[]{-1};
        final FilterMenuAdapter filterMenuAdapter2 = new FilterMenuAdapter(mContext, finalPriceRangeList, "");
        rv2.setAdapter(filterMenuAdapter2);
        filterMenuAdapter2.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int pos) {
                // Works the same way as the delivery row. After either branch both boxes are
                // cleared and made non-focusable again, and the TextWatchers then reset min to "0"
                // and max to "", so a preset chip and a typed range never both stay active.
                boolean isSelected = view.isSelected();
                if (isSelected) {
                    filterMenuAdapter2.notifyItemChanged(pos, "unselected");
                    lastSelectedPos2[0] = -1;
                    rvInvestArr[0] = "";
                    L.e("价格区间取消选中", rvInvestArr[0]);
                } else {
                    filterMenuAdapter2.notifyItemChanged(lastSelectedPos2[0], "unselected");
                    filterMenuAdapter2.notifyItemChanged(pos, "selected");
                    lastSelectedPos2[0] = pos;
                    rvInvestArr[0] = ((TextView) view).getText().toString();
                    L.e("价格区间选中", rvInvestArr[0]);
                }

                editText1.setText("");
                editText2.setText("");
                editText1.setFocusable(false);
                editText2.setFocusable(false);
            }
        });
        // The first tap only makes the box focusable; focusing it and the keyboard request follow,
        // and the focus listener below then drops any chip selection.
        editText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                editText1.setFocusable(true);
                editText1.setFocusableInTouchMode(true);
                SoftKeyboardTool.showSoftInput(mContext, editText1);
            }
        });
        // Gaining focus repaints the selected preset chip as unselected and clears rvInvestArr, so
        // the typed bounds are what the confirm button uses.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    filterMenuAdapter2.notifyItemChanged(lastSelectedPos2[0], "unselected");
                    lastSelectedPos2[0] = -1;
                    rvInvestArr[0] = "";
                }
            }
        });
        editText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                editText2.setFocusable(true);
                editText2.setFocusableInTouchMode(true);
                SoftKeyboardTool.showSoftInput(mContext, editText2);
            }
        });
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    filterMenuAdapter2.notifyItemChanged(lastSelectedPos2[0], "unselected");
                    lastSelectedPos2[0] = -1;
                    rvInvestArr[0] = "";
                }
            }
        });
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the typed minimum; an emptied box becomes "0" rather than "", so clearing
                // "50" leaves a minimum of "0".
                String money = s.toString();
                if (money.length() > 0) {
                    minInvestArr[0] = s.toString();
                } else {
                    minInvestArr[0] = "0";
                }
            }
        });
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied maximum stays "", which produces an open-ended range such as "100~"
                // on confirm.
                String money = s.toString();
                if (money.length() > 0) {
                    maxInvestArr[0] = s.toString();
                } else {
                    maxInvestArr[0] = "";
                }
            }
        });

        //商品分类
        final String[] categoriesIdArr = new String[]{""};
        // categoriesIdArr holds the chosen first-level cat_id, or "" when none is chosen. A null
        // or empty commodityCategories is replaced by an empty list so the code below can use it
        // unchanged.
        View commodityCategoriesView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> finalCommodityCategories = commodityCategories;
        if (commodityCategories != null && commodityCategories.size() > 0) {
            llContainer.addView(commodityCategoriesView);
        } else {
            finalCommodityCategories = new ArrayList<>();
        }
        TextView title3 = commodityCategoriesView.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rv3 = commodityCategoriesView.findViewById(R.id.rv_item_filter_menu);
        rv3.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv3.addItemDecoration(new DividerGridItemDecoration(shapeDivider));
        rv3.setNestedScrollingEnabled(false);
        title3.setText("全部分类");

        //添加展开/收起功能
        LinearLayout llOpenClose = commodityCategoriesView.findViewById(R.id.ll_open_close_item_filter_menu);
        // With more than six categories, only the first six are shown at first and the expand
        // toggle appears; for example, 10 categories show 6 until the toggle is tapped, then all
        // 10.
        ImageView ivOpenClose = commodityCategoriesView.findViewById(R.id.iv_open_close_item_filter_menu);
        List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> finalCommodityCategories1;
        if (finalCommodityCategories.size() > 6) {
            finalCommodityCategories1 = finalCommodityCategories.subList(0, 6);
            llOpenClose.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llOpenClose, View.VISIBLE);
        } else {
            finalCommodityCategories1 = new ArrayList<>(finalCommodityCategories);
        }

        // The full list is used to look up a clicked category. currentCategories is the list the
        // adapter was built with, and the toggle refills that same object before calling
        // notifyDataSetChanged.
        final List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> finalCommodityCategories2 = finalCommodityCategories;
        List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> currentCategories = new ArrayList<>(finalCommodityCategories1);
        final int[] lastSelectedPos3 = new int[]{-1};
        FilterCategoryAdapter commodityCategoryAdapter = new FilterCategoryAdapter(mContext, currentCategories, lastSelectedPos3[0]);
        rv3.setAdapter(commodityCategoryAdapter);
        commodityCategoryAdapter.setOnItemClickCallBack(new FilterCategoryAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int pos) {
                // Clearing the first-level choice either restores the original specification list
                // (keyword mode) or hides both lower category levels and clears their ids.
                boolean isSelected = view.isSelected();
                if (isSelected) {
                    commodityCategoryAdapter.notifyItemChanged(pos, "unselected");
                    lastSelectedPos3[0] = -1;
                    commodityCategoryAdapter.setCurrentSelectedPos(lastSelectedPos3[0]);
                    categoriesIdArr[0] = "";
                    L.e("全部分类取消选中", categoriesIdArr[0]);

                    if (isHasKeyword) {
                        resetSpecificationPart(specifications, filterSpecificationAdapter);
                    } else {
                        //取消二级分类选中
                        resetTwoLevelCategory();
                        //取消三级分类选中
                        resetThreeLevelCategory();
                    }
                } else {
                    commodityCategoryAdapter.notifyItemChanged(lastSelectedPos3[0], "unselected");
                    commodityCategoryAdapter.notifyItemChanged(pos, "selected");
                    lastSelectedPos3[0] = pos;
                    commodityCategoryAdapter.setCurrentSelectedPos(lastSelectedPos3[0]);

                    // pos indexes the full list. The collapsed list is its first six items, so a
                    // position means the same category whether the grid is collapsed or expanded.
                    CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity category = finalCommodityCategories2.get(pos);
                    if (category != null) {
                        String id = category.getCat_id();
                        categoriesIdArr[0] = id;
                    }
                    L.e("全部分类选中" + categoriesIdArr[0]);

                    // In keyword mode the specification list is reloaded for this category.
                    // Otherwise both lower levels are hidden and cleared first, so that no stale
                    // second- or third-level id survives a parent change, and then the second
                    // level is requested.
                    if (isHasKeyword) {
                        getCategorySpecification(keyword, categoriesIdArr[0], filterSpecificationAdapter);
                    } else {
                        //取消二级分类选中
                        resetTwoLevelCategory();
                        //取消三级分类选中
                        resetThreeLevelCategory();
                        //获取二级分类
                        getTwoThreeLevelCategoryData(categoriesIdArr[0], "2");
                    }
                }

            }
        });
        // The toggle's selected state means "expanded": a tap while selected collapses to the
        // first six, otherwise it expands to all, and the arrow icon is swapped to match.
        llOpenClose.setSelected(false);
        llOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                currentCategories.clear();
                if (v.isSelected()) {
                    currentCategories.addAll(finalCommodityCategories1);
                    commodityCategoryAdapter.notifyDataSetChanged();
                    ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
                    llOpenClose.setSelected(false);
                } else {
                    currentCategories.addAll(finalCommodityCategories2);
                    commodityCategoryAdapter.notifyDataSetChanged();
                    ivOpenClose.setImageResource(R.drawable.brand_frag_filter_close_area);
                    llOpenClose.setSelected(true);
                }
            }
        });

        // Sections stack in order: delivery row, price range, first-level categories, then either
        // specifications or the two category levels.
        if (isHasKeyword) {//有搜索关键词
            llContainer.addView(itemSpecificationView);
        } else {
            //添加二级分类布局
            llContainer.addView(twoLevelCategoryView);
            //添加三级分类布局
            llContainer.addView(threeLevelCategoryView);
        }

        //添加占位view
        View view = new View(mContext);
        // A 200pt blank view is added at the bottom, converted to pixels by RudenessScreenHelper,
        // so the last section can scroll clear of the reset and confirm bar.
        int height = (int) RudenessScreenHelper.pt2px(mContext, 200.0f);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);
        llContainer.addView(view);

        //重置、确定
        TextView tvReset = popupView.findViewById(R.id.tv_reset_popup_filter_menu);
        // Reset clears every selection in place; it neither dismisses the popup nor calls the
        // callback.
        TextView tvSure = popupView.findViewById(R.id.tv_sure_popup_filter_menu);
        // Clearing the edit boxes fires the TextWatchers synchronously, so when finalInvestArr is
        // built here, min is already "0" and max is "", giving "0~".
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                filterMenuAdapter1.notifyItemChanged(lastSelectedPos1[0], "unselected");
                lastSelectedPos1[0] = -1;
                goodsFilterArr[0] = "0";
                filterMenuAdapter1.setCurrentSelectedStr("");

                filterMenuAdapter2.notifyItemChanged(lastSelectedPos2[0], "unselected");
                lastSelectedPos2[0] = -1;
                rvInvestArr[0] = "";
                filterMenuAdapter2.setCurrentSelectedStr("");
                editText1.setText("");
                editText2.setText("");
                editText1.setFocusable(false);
                editText2.setFocusable(false);
                finalInvestArr[0] = minInvestArr[0] + "~" + maxInvestArr[0];

                commodityCategoryAdapter.notifyItemChanged(lastSelectedPos3[0], "unselected");
                lastSelectedPos3[0] = -1;
                categoriesIdArr[0] = "";
                commodityCategoryAdapter.setCurrentSelectedPos(-1);

                StringBuilder sb = new StringBuilder();
                // In keyword mode the specification list is restored to the original one before
                // its selected ids are read into sb; the string is only logged.
                if (isHasKeyword) {
                    //取消选中
                    resetSpecificationPart(specifications, filterSpecificationAdapter);

                    SparseArray<ArrayList<String>> selectArr = filterSpecificationAdapter.getCurrentSelectedIdArr();
                    int size = selectArr.size();
                    for (int i = 0; i < size; i++) {
                        ArrayList<String> idList = selectArr.get(i);
                        if (idList != null && idList.size() > 0) {
                            int length = idList.size();
                            for (int j = 0; j < length; j++) {
                                String id = idList.get(j);
                                sb.append(id).append(",");
                            }
                        }
                    }
                } else {
                    //取消二级分类选中
                    resetTwoLevelCategory();
                    //取消三级分类选中
                    resetThreeLevelCategory();
                }

                L.e("商品筛选重置参数1--生意猫-->" + goodsFilterArr[0] + "价格区间-->" + finalInvestArr[0] + "全部分类id-->" + categoriesIdArr[0]);
                L.e("商品筛选重置参数2--商品规格id->" + sb.toString());
                L.e("商品筛选重置参数3--二级分类id->" + twoLevelCategoriesIdArr[0] + "三级分类id->" + threeLevelCategoriesIdArr[0]);
            }
        });
        // Confirm picks the price range, joins the specification ids, reports everything through
        // the callback, hides the keyboard and dismisses the popup.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Repeated taps within ButtonUtils' interval on this view id are ignored, so the
                // callback is not fired twice.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                // Without a preset chip, the typed bounds are checked first. min "100" with max
                // "50" shows a toast and keeps the popup open. If either bound is not an integer
                // (for example max ""), parsing throws; the exception is caught and the range is
                // built anyway, giving "100~".
                if (rvInvestArr[0].isEmpty()) {
                    try {
                        int min = Integer.parseInt(minInvestArr[0]);
                        int max = Integer.parseInt(maxInvestArr[0]);
                        if (min > max) {
                            ToastUtil.show(mContext, "最低投资金额不能大于最高投资金额");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    finalInvestArr[0] = minInvestArr[0] + "~" + maxInvestArr[0];
                } else {
                    // A preset chip's displayed text is sent as the range exactly as shown.
                    finalInvestArr[0] = rvInvestArr[0];
                }

                // Appends each selected specification id followed by a comma, so ids 12 and 15
                // give "12,15,". The SparseArray is read by key i for i from 0 to size()-1, so
                // only those keys are visited.
                StringBuilder sb = new StringBuilder();
                SparseArray<ArrayList<String>> selectArr = filterSpecificationAdapter.getCurrentSelectedIdArr();
                int size = selectArr.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<String> idList = selectArr.get(i);
                    if (idList != null && idList.size() > 0) {
                        int length = idList.size();
                        for (int j = 0; j < length; j++) {
                            String id = idList.get(j);
                            sb.append(id).append(",");
                        }
                    }
                }

                L.e("商品筛选参数1--生意猫-->" + goodsFilterArr[0] + "价格区间-->" + finalInvestArr[0] + "全部分类id-->" + categoriesIdArr[0]);
                L.e("商品筛选参数2--商品规格id->" + sb.toString());
                L.e("商品筛选参数3--二级分类id->" + twoLevelCategoriesIdArr[0] + "三级分类id->" + threeLevelCategoriesIdArr[0]);

                // Argument order follows the interface: delivery code, price range, first-level
                // id, joined specification ids, then the second- and third-level ids.
                if (mCommodityFilterCallback != null) {
                    mCommodityFilterCallback.onSureCallback(goodsFilterArr[0], finalInvestArr[0], categoriesIdArr[0],
                            sb.toString(), twoLevelCategoriesIdArr[0], threeLevelCategoriesIdArr[0]);
                }
                // The keyboard is hidden while mContext is still set; dismiss then runs onDismiss,
                // which sets mContext to null.
                SoftKeyboardTool.hideSoftInput(mContext, editText1);
                SoftKeyboardTool.hideSoftInput(mContext, editText2);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * May be set before or after the popup is shown; a null callback makes confirm only dismiss
     * the popup.
     */
    public void setCommodityFilterCallback(CommodityFilterCallback commodityFilterCallback) {
        mCommodityFilterCallback = commodityFilterCallback;
    }

    public interface CommodityFilterCallback {
        /**
         * deliverType is "0", "1" or "2" from the delivery row. range is either a preset chip's
         * text or "min~max". goodCatId is the first-level cat_id, and goodPropId is
         * comma-terminated specification ids. Any id may be "".
         */
        void onSureCallback(String deliverType, String range, String goodCatId, String goodPropId, String twoLevelId, String threeLevelId);
    }

    /**
     * 重置行业规格部分相关的数据以及控件
     */
    private void resetSpecificationPart(List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> specifications,
                                        FilterSpecificationAdapter filterSpecificationAdapter) {
        // Works on a fresh copy of the original list (empty when specifications is null), so later
        // changes to the adapter's data do not reach the caller's list.
        ArrayList<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> finalSpecifications;
        finalSpecifications = specifications != null ? new ArrayList<>(specifications) : new ArrayList<>();
        //更新数据源
        filterSpecificationAdapter.updateDataSource(finalSpecifications);
    }

    /**
     * 根据行业分类id获取该分类下的行业规格
     */
    private void getCategorySpecification(String keyword, String categoryId, FilterSpecificationAdapter filterSpecificationAdapter) {
        // The request is signed with an MD5 of submittime, the type code "3" and the transid,
        // keyed with AppApi.SECRET_KEY. The server sees the same submittime that went into the
        // signature because it is captured once here.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_SEARCH_RELATED, new boolean[0])
                .params("type", "3", new boolean[0])
                .params("token", token, new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("signature",
                        EncryptTool.encryptMD5ToString(submitTime + "3" + AppApi.COMMODITY_SEARCH_RELATED, AppApi.SECRET_KEY), new boolean[0])
                .params("keyword", keyword, new boolean[0])
                .params("cat_id", categoryId, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取行业规格数据" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // A respcode of "000" counts as success. A missing bean or null data
                            // empties the list, and a non-success code reports the server's code
                            // and message through doWithoutCategorySpec.
                            if ("000".equals(respCode)) {
                                CommoditySpecificationBean bean = JsonToObjectUtils.json2SpecificationBean(response.body());
                                if (bean != null) {
                                    List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> data = bean.getData();
                                    if (data != null) {
                                        //更新数据源
                                        filterSpecificationAdapter.updateDataSource(data);
                                    } else {
                                        doWithoutCategorySpec("", "", filterSpecificationAdapter);
                                    }
                                } else {
                                    doWithoutCategorySpec("", "", filterSpecificationAdapter);
                                }
                            } else {
                                doWithoutCategorySpec(respCode, resmsg, filterSpecificationAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutCategorySpec("", "", filterSpecificationAdapter);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                        List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> data = new ArrayList<>();
                        filterSpecificationAdapter.updateDataSource(data);
                    }
                });
    }

    /**
     * Reports the error through ErrorToastProxy and replaces the adapter's data with an empty
     * list. Callers pass "" for both code and message when the body parsed but held no data.
     */
    private void doWithoutCategorySpec(String respCode, String resmsg, FilterSpecificationAdapter filterSpecificationAdapter) {
        ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
        List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> data = new ArrayList<>();
        filterSpecificationAdapter.updateDataSource(data);
    }

    /**
     * 根据一级分类id获取对应的二级分类、<br>
     * 根据二级分类id获取对应的三级分类
     *
     * @param categoryId 父级分类id
     * @param symType    2-二级 3-三级
     */
    private void getTwoThreeLevelCategoryData(String categoryId, String symType) {
        // Sends type "4" with the parent cat_id. Only the first entry of the returned data is
        // used: its name becomes the section title and its spec_item list holds the child
        // categories. symType "2" fills the second-level view and "3" the third; any other value
        // ignores the response.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_SEARCH_RELATED, new boolean[0])
                .params("type", "4", new boolean[0])
                .params("token", token, new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("signature",
                        EncryptTool.encryptMD5ToString(submitTime + "4" + AppApi.COMMODITY_SEARCH_RELATED, AppApi.SECRET_KEY), new boolean[0])
                .params("cat_id", categoryId, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取二、三级分类数据" + response.body());
                        // Responses can arrive after the popup is dismissed; mContext is then null
                        // and the response is dropped before any view is touched.
                        if (mContext == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                CommoditySpecificationBean bean = JsonToObjectUtils.json2SpecificationBean(response.body());
                                if (bean != null) {
                                    List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> data = bean.getData();
                                    // Empty data, a null first entry, a missing bean or
                                    // unparseable JSON each show the same data-error toast for the
                                    // category section, and the level view is left as it was.
                                    if (data != null && !data.isEmpty()) {
                                        CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean firstSpec = data.get(0);
                                        if (firstSpec != null) {
                                            if ("2".equals(symType)) {
                                                setTwoLevelCategory(firstSpec);
                                            } else if ("3".equals(symType)) {
                                                setThreeLevelCategory(firstSpec);
                                            }
                                        } else {
                                            ErrorToastProxy.obtainDataError(mContext, "分类");
                                        }
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "分类");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "分类");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "分类");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Skips the toast when the popup is already gone.
                        if (mContext == null) {
                            return;
                        }
                        ErrorToastProxy.obtainNetError(mContext, "分类");
                    }
                });
    }

    /**
     * Rebuilds the reused third-level view for a new parent. The old adapter is removed, the
     * toggle is hidden, and the divider is added only when none exists, so repeated fetches do not
     * stack dividers.
     */
    private void setThreeLevelCategory(CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean firstSpec) {
        threeLevelCategoryView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(threeLevelCategoryView, View.VISIBLE);
        TextView title = threeLevelCategoryView.findViewById(R.id.tv_title_item_filter_menu);

        //添加展开/收起功能
        LinearLayout llOpenClose = threeLevelCategoryView.findViewById(R.id.ll_open_close_item_filter_menu);
        llOpenClose.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llOpenClose, View.GONE);
        ImageView ivOpenClose = threeLevelCategoryView.findViewById(R.id.iv_open_close_item_filter_menu);
        RecyclerView rv = threeLevelCategoryView.findViewById(R.id.rv_item_filter_menu);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        Drawable shapeDivider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_filter_menu);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new DividerGridItemDecoration(shapeDivider));
        }
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(null);

        // The title comes from the first returned entry's name and falls back to "" through
        // MyTextViewUtils.
        MyTextViewUtils.setCommonText(title, firstSpec.getName(), "");

        List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> allThreeLevelCategories = firstSpec.getSpec_item();
        // With a null or empty child list, the section stays visible with only its title and no
        // adapter.
        if (allThreeLevelCategories != null && allThreeLevelCategories.size() > 0) {
            //添加展开/收起功能
            List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> finalDefaultItem;
            // More than three children show the first three plus the expand toggle; for example, 5
            // children show 3 and then 5 when expanded.
            if (allThreeLevelCategories.size() > 3) {
                finalDefaultItem = allThreeLevelCategories.subList(0, 3);
                llOpenClose.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llOpenClose, View.VISIBLE);
            } else {
                finalDefaultItem = new ArrayList<>(allThreeLevelCategories);
            }

            List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> currentCategories = new ArrayList<>(finalDefaultItem);
            ArrayList<String> currentSelectedIds = new ArrayList<>();
            SpecificationAdapter threeLevelCategoryAdapter = new SpecificationAdapter(mContext, currentCategories, currentSelectedIds);
            rv.setAdapter(threeLevelCategoryAdapter);
            threeLevelCategoryAdapter.setOnItemClickCallBack(new SpecificationAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View v, int pos) {
                    boolean isSelected = v.isSelected();
                    // Looked up in the full list; the collapsed items are its first three, so
                    // positions agree in both states.
                    CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity specification = allThreeLevelCategories.get(pos);
                    if (isSelected) {
                        threeLevelCategoryAdapter.notifyItemChanged(pos, "unselected");
                        lastSelectedThreeLevelPos[0] = -1;
                        threeLevelCategoriesIdArr[0] = "";
                        currentSelectedIds.clear();
                        threeLevelCategoryAdapter.setCurrentSelectedIds(currentSelectedIds);
                    } else {
                        // Single selection: the previously selected chip is repainted unselected,
                        // and currentSelectedIds holds at most the one chosen id, which the
                        // adapter is given to draw the selected state.
                        threeLevelCategoryAdapter.notifyItemChanged(lastSelectedThreeLevelPos[0], "unselected");
                        threeLevelCategoryAdapter.notifyItemChanged(pos, "selected");
                        lastSelectedThreeLevelPos[0] = pos;

                        if (specification != null) {
                            String categoryId = specification.getCat_id();
                            threeLevelCategoriesIdArr[0] = categoryId;
                            currentSelectedIds.clear();
                            currentSelectedIds.add(categoryId);
                            threeLevelCategoryAdapter.setCurrentSelectedIds(currentSelectedIds);
                        }
                    }
                }
            });

            // The view is reused, so the toggle's icon and expanded state are reset to collapsed
            // on each rebuild.
            ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
            llOpenClose.setSelected(false);
            llOpenClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    currentCategories.clear();
                    if (v.isSelected()) {
                        currentCategories.addAll(finalDefaultItem);
                        threeLevelCategoryAdapter.notifyDataSetChanged();
                        ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
                        llOpenClose.setSelected(false);
                    } else {
                        currentCategories.addAll(allThreeLevelCategories);
                        threeLevelCategoryAdapter.notifyDataSetChanged();
                        ivOpenClose.setImageResource(R.drawable.brand_frag_filter_close_area);
                        llOpenClose.setSelected(true);
                    }
                }
            });
        }
    }

    private void resetThreeLevelCategory() {
        //取消三级分类选中
        threeLevelCategoryView.setVisibility(View.GONE);
        // Hides the third level and clears its id and position; its adapter stays until the next
        // setThreeLevelCategory call replaces it.
        VdsAgent.onSetViewVisibility(threeLevelCategoryView, View.GONE);
        lastSelectedThreeLevelPos[0] = -1;
        threeLevelCategoriesIdArr[0] = "";
    }

    private void resetTwoLevelCategory() {
        //取消二级分类选中
        twoLevelCategoryView.setVisibility(View.GONE);
        // Same for the second level. Callers also reset the third level, because a third-level id
        // is only meaningful under the second-level choice.
        VdsAgent.onSetViewVisibility(twoLevelCategoryView, View.GONE);
        lastSelectedTwoLevelPos[0] = -1;
        twoLevelCategoriesIdArr[0] = "";
    }

    /**
     * Same construction as setThreeLevelCategory, except that choosing a second-level chip also
     * fetches that chip's third-level children.
     */
    private void setTwoLevelCategory(CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean firstSpec) {
        twoLevelCategoryView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(twoLevelCategoryView, View.VISIBLE);
        TextView title = twoLevelCategoryView.findViewById(R.id.tv_title_item_filter_menu);

        //添加展开/收起功能
        LinearLayout llOpenClose = twoLevelCategoryView.findViewById(R.id.ll_open_close_item_filter_menu);
        llOpenClose.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llOpenClose, View.GONE);
        ImageView ivOpenClose = twoLevelCategoryView.findViewById(R.id.iv_open_close_item_filter_menu);
        RecyclerView rv = twoLevelCategoryView.findViewById(R.id.rv_item_filter_menu);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        Drawable shapeDivider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_filter_menu);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new DividerGridItemDecoration(shapeDivider));
        }
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(null);

        MyTextViewUtils.setCommonText(title, firstSpec.getName(), "");

        List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> allTwoLevelCategories = firstSpec.getSpec_item();
        if (allTwoLevelCategories != null && allTwoLevelCategories.size() > 0) {
            //添加展开/收起功能
            List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> finalDefaultItem;
            if (allTwoLevelCategories.size() > 3) {
                finalDefaultItem = allTwoLevelCategories.subList(0, 3);
                llOpenClose.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llOpenClose, View.VISIBLE);
            } else {
                finalDefaultItem = new ArrayList<>(allTwoLevelCategories);
            }

            List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> currentCategories = new ArrayList<>(finalDefaultItem);
            ArrayList<String> currentSelectedIds = new ArrayList<>();
            SpecificationAdapter twoLevelCategoryAdapter = new SpecificationAdapter(mContext, currentCategories, currentSelectedIds);
            rv.setAdapter(twoLevelCategoryAdapter);
            twoLevelCategoryAdapter.setOnItemClickCallBack(new SpecificationAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View v, int pos) {
                    // After every tap the third level is hidden and its id cleared. When a new
                    // chip is selected, the fetch started above answers asynchronously, so
                    // setThreeLevelCategory shows the section again once the response arrives.
                    // Deselecting leaves the third level hidden.
                    boolean isSelected = v.isSelected();
                    CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity specification = allTwoLevelCategories.get(pos);
                    if (isSelected) {
                        twoLevelCategoryAdapter.notifyItemChanged(pos, "unselected");
                        lastSelectedTwoLevelPos[0] = -1;
                        twoLevelCategoriesIdArr[0] = "";
                        currentSelectedIds.clear();
                        twoLevelCategoryAdapter.setCurrentSelectedIds(currentSelectedIds);
                    } else {
                        twoLevelCategoryAdapter.notifyItemChanged(lastSelectedTwoLevelPos[0], "unselected");
                        twoLevelCategoryAdapter.notifyItemChanged(pos, "selected");
                        lastSelectedTwoLevelPos[0] = pos;

                        // A null child entry still moves the selection highlight but records no id
                        // and fetches nothing.
                        if (specification != null) {
                            String categoryId = specification.getCat_id();
                            twoLevelCategoriesIdArr[0] = categoryId;
                            currentSelectedIds.clear();
                            currentSelectedIds.add(categoryId);
                            twoLevelCategoryAdapter.setCurrentSelectedIds(currentSelectedIds);

                            //获取三级分类
                            getTwoThreeLevelCategoryData(categoryId, "3");
                        }
                    }

                    //取消三级分类选中
                    resetThreeLevelCategory();
                }
            });

            ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
            llOpenClose.setSelected(false);
            llOpenClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    currentCategories.clear();
                    if (v.isSelected()) {
                        currentCategories.addAll(finalDefaultItem);
                        twoLevelCategoryAdapter.notifyDataSetChanged();
                        ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
                        llOpenClose.setSelected(false);
                    } else {
                        currentCategories.addAll(allTwoLevelCategories);
                        twoLevelCategoryAdapter.notifyDataSetChanged();
                        ivOpenClose.setImageResource(R.drawable.brand_frag_filter_close_area);
                        llOpenClose.setSelected(true);
                    }
                }
            });
        }
    }

    /**
     * The popup is sized to its content's width and the full height, and anchored at the END edge.
     * Being focusable lets the edit boxes receive the keyboard and, with the transparent
     * background, makes outside touches dismiss it. mContext must already be set, because the
     * background is read through it.
     */
    private void initPopupWindow(Activity activity, View parent, View popupView) {
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Dims the whole activity window to half alpha while the popup is up; the dismiss listener
        // sets it back to fully opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        mPopupWindow.setAnimationStyle(R.style.filter_popwindow_anim_style);
        mPopupWindow.showAtLocation(parent, Gravity.END, 0, 0);
        // Passes the same show call and arguments to VdsAgent.
        VdsAgent.showAtLocation(mPopupWindow, parent, Gravity.END, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window alpha, then drops the activity and context references; any
                // later network callback sees mContext as null.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                mActivity = null;
                mContext = null;
            }
        });
    }
}
