/*
 * Builds and shows a right-side brand filter popup with six single-choice sections (industry, 1831
 * strict review, direct-store count, franchise-store count, support policy, recruiting region),
 * then reports the chosen values through BrandFilterCallback. showBrandFilterPopup first stores
 * the activity and context. initPopupWindow then shows the window and dims the activity, and only
 * afterwards are the sections built into its container. Each section keeps its current value and
 * its last selected position in one-element arrays, so its click listener, reset and confirm all
 * read and change the same state. Confirm passes the six values to the callback and dismisses;
 * dismissing restores the window alpha and drops the stored activity and context.
 */
package sym.com.cn.businesscat.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BrandIndustryTypeBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.adapter.FilterMenuAdapter;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;

/**
 * 品牌筛选帮助类(只有右侧菜单)
 */

public class BrandFilterHelper {

    /**
     * Set on each show and cleared to null on dismiss, so it is only valid while a popup is open;
     * initPopupWindow reads it to load the background drawable.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Listener for the confirm button; reset and confirm both do nothing while it is null, and
     * confirm then leaves the popup open.
     */
    private BrandFilterCallback mFilterCallback;
    /**
     * Replaced by a new window on every showBrandFilterPopup call; confirm dismisses whichever
     * window was created last.
     */
    private PopupWindow mPopupWindow;

    /**
     * 展示品牌筛选-->右侧菜单弹窗
     */
    public void showBrandFilterPopup(Activity activity, Context context, View view, List<BrandIndustryTypeBean.IndustryEntity> industryTypelist,
                                     String industryId, String isCertified, String directStore, String joinStore, String supportLabel, String joinArea) {
        this.mActivity = activity;
        // Both fields must be assigned before initPopupWindow, which reads mContext for the
        // transparent background.
        this.mContext = context;
        View mMenuView = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_menu, null);
        // The window is already showing from here on; the sections below are added into the view
        // it displays.
        initPopupWindow(activity, view, mMenuView);

        /*****************主体内容布局**********************/
        LinearLayout llContainer = mMenuView.findViewById(R.id.ll_item_container_popup_filter_menu);
        // One divider drawable is shared by all six grids.
        Drawable dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_filter_menu);

        /******************1.*行业**********************/
        final String[] industryIdHolder = {""};
        // One-element arrays hold the mutable state because the anonymous listeners below can only
        // capture effectively final locals; every section uses the same pattern.
        industryIdHolder[0] = industryId;
        View industryView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitleIndustry = industryView.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvIndustry = industryView.findViewById(R.id.rv_item_filter_menu);
        rvIndustry.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvIndustry.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
        rvIndustry.setNestedScrollingEnabled(false);
        tvTitleIndustry.setText("行业选择");
        // -1 means nothing is selected; the click handler unhighlights this position before
        // marking a new one.
        final int[] industryLastPos = {-1};
        List<String> industryList = new ArrayList<>();
        String industryCurSelect = "";
        // Only a non-empty list adds the industry section to the container; the adapter is still
        // built below, over an empty list when nothing was given.
        if (null != industryTypelist && industryTypelist.size() > 0) {
            int size = industryTypelist.size();
            for (int i = 0; i < size; i++) {
                BrandIndustryTypeBean.IndustryEntity item = industryTypelist.get(i);
                if (null != item) {
                    String id = item.getId();
                    // Matches by id, but the adapter is given the display name, so the
                    // preselection is marked by its text. Example: with industryId "12" and the
                    // entry with that id at index 4, industryCurSelect becomes that entry's
                    // trimmed name and industryLastPos becomes 4.
                    if (industryIdHolder[0].equals(id)) {
                        industryCurSelect = item.getSname().trim();
                        industryLastPos[0] = i;
                        L.e("最近选中行业id" + industryIdHolder[0] + "最近选中行业" + industryCurSelect + "最近选中位置" + industryLastPos[0]);
                    }
                    industryList.add(item.getSname());
                }
            }
            llContainer.addView(industryView);
        }

        //行业Adapter构造
        FilterMenuAdapter industryAdapter = new FilterMenuAdapter(mContext, industryList, industryCurSelect);
        rvIndustry.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked view's selected state decides between toggling it off and moving the
                // selection to it, so a section holds one choice or none.
                boolean selected = view.isSelected();
                if (selected) {
                    //取消选中
                    industryAdapter.notifyItemChanged(position, "unselected");
                    industryLastPos[0] = -1;
                    // Clearing the industry gives "0", not an empty string; reset does the same.
                    industryIdHolder[0] = "0";
                    L.e("行业取消选中", industryIdHolder[0]);
                } else {
                    // Unhighlights the previous choice before marking the new one; the payload
                    // strings tell the adapter which state to apply to that item.
                    industryAdapter.notifyItemChanged(industryLastPos[0], "unselected");
                    industryAdapter.notifyItemChanged(position, "selected");
                    industryLastPos[0] = position;
                    BrandIndustryTypeBean.IndustryEntity item = industryTypelist.get(position);
                    if (null != item) {
                        String id = item.getId();
                        // A null id leaves the previous value in the holder even though the
                        // highlight moves.
                        if (null != id) {
                            industryIdHolder[0] = id;
                        }
                        L.e("行业选中", industryIdHolder[0]);
                    }

                }
            }
        });

        /******************2.*1831严审**********************/
        final String[] isCertifyHolder = {""};
        isCertifyHolder[0] = isCertified;
        View certifyView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitleCertify = certifyView.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvCertify = certifyView.findViewById(R.id.rv_item_filter_menu);
        rvCertify.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvCertify.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
        rvCertify.setNestedScrollingEnabled(false);
        tvTitleCertify.setText("1831严审");
        List<String> certifyList = new ArrayList<>();
        certifyList.add("1831严审");
        final int[] certifyLastPos = {-1};
        String certifyCurSelect = "";
        // The single option is preselected only when isCertified is "1"; the holder becomes "1"
        // when it is selected and "0" when cleared.
        if ("1".equals(isCertifyHolder[0])) {
            certifyCurSelect = "1831严审";
        }
        FilterMenuAdapter certifyAdapter = new FilterMenuAdapter(mContext, certifyList, certifyCurSelect);
        rvCertify.setAdapter(certifyAdapter);
        certifyAdapter.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                boolean selected = view.isSelected();
                if (selected) {
                    certifyAdapter.notifyItemChanged(position, "unselected");
                    certifyLastPos[0] = -1;
                    isCertifyHolder[0] = "0";
                } else {
                    certifyAdapter.notifyItemChanged(certifyLastPos[0], "unselected");
                    certifyAdapter.notifyItemChanged(position, "selected");
                    certifyLastPos[0] = position;
                    isCertifyHolder[0] = "1";
                }
            }
        });
        llContainer.addView(certifyView);

        /******************3.*直营店**********************/
        String[] directStoreArray = {"≥1家", "≥3家", "≥8家"};
        final String[] directStoreHolder = {""};
        directStoreHolder[0] = directStore;
        View directStoreView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitleDirectStore = directStoreView.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvDirectStore = directStoreView.findViewById(R.id.rv_item_filter_menu);
        rvDirectStore.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvDirectStore.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
        rvDirectStore.setNestedScrollingEnabled(false);
        tvTitleDirectStore.setText("直营店数量");
        // Arrays.asList gives a fixed-size list backed by the array; this list is never resized
        // here.
        List<String> directStorelist = Arrays.asList(directStoreArray);
        final int[] directStoreLastPos = {-1};
        String directStoreCurSelect = "";
        // Maps the incoming code to its label and grid position; any other value, including an
        // empty string, leaves nothing selected. Example: directStore "3" selects "≥3家" at
        // position 1.
        switch (directStoreHolder[0]) {
            case "1":
                directStoreCurSelect = "≥1家";
                directStoreLastPos[0] = 0;
                break;
            case "3":
                directStoreCurSelect = "≥3家";
                directStoreLastPos[0] = 1;
                break;
            case "8":
                directStoreCurSelect = "≥8家";
                directStoreLastPos[0] = 2;
                break;
        }
        FilterMenuAdapter directStoreAdapter = new FilterMenuAdapter(mContext, directStorelist, directStoreCurSelect);
        rvDirectStore.setAdapter(directStoreAdapter);
        directStoreAdapter.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                boolean selected = view.isSelected();
                if (selected) {
                    directStoreAdapter.notifyItemChanged(position, "unselected");
                    directStoreLastPos[0] = -1;
                    // Clearing gives an empty string here, unlike the industry and 1831 sections,
                    // which use "0".
                    directStoreHolder[0] = "";
                    L.e("直营店数量取消选中", directStoreHolder[0]);
                } else {
                    directStoreAdapter.notifyItemChanged(directStoreLastPos[0], "unselected");
                    directStoreAdapter.notifyItemChanged(position, "selected");
                    directStoreLastPos[0] = position;
                    // The code is recovered from the clicked item's text, so these labels must
                    // stay identical to directStoreArray, and the clicked view must be a TextView
                    // for the cast to work.
                    String itemStr = ((TextView) view).getText().toString();
                    switch (itemStr) {
                        case "≥1家":
                            directStoreHolder[0] = "1";
                            break;
                        case "≥3家":
                            directStoreHolder[0] = "3";
                            break;
                        case "≥8家":
                            directStoreHolder[0] = "8";
                            break;
                    }
                    L.e("直营店数量选中", directStoreHolder[0]);
                }
            }
        });
        llContainer.addView(directStoreView);

        /******************4.*加盟店数量**********************/
        String[] joinStoreArray = {"≥5家", "≥20家", "≥50家"};
        final String[] joinStoreHolder = {""};
        joinStoreHolder[0] = joinStore;
        View joinStoreView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitleJoinStore = joinStoreView.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvJoinStore = joinStoreView.findViewById(R.id.rv_item_filter_menu);
        rvJoinStore.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvJoinStore.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
        rvJoinStore.setNestedScrollingEnabled(false);
        tvTitleJoinStore.setText("加盟店数量");
        List<String> joinStorelist = Arrays.asList(joinStoreArray);
        final int[] joinStoreLastPos = {-1};
        String joinStoreCurSelect = "";
        // Same mapping as the direct-store section, with codes "5", "20" and "50" at positions 0,
        // 1 and 2; for example "50" selects "≥50家" at position 2.
        switch (joinStoreHolder[0]) {
            case "5":
                joinStoreCurSelect = "≥5家";
                joinStoreLastPos[0] = 0;
                break;
            case "20":
                joinStoreCurSelect = "≥20家";
                joinStoreLastPos[0] = 1;
                break;
            case "50":
                joinStoreCurSelect = "≥50家";
                joinStoreLastPos[0] = 2;
                break;
        }
        FilterMenuAdapter joinStoreAdapter = new FilterMenuAdapter(mContext, joinStorelist, joinStoreCurSelect);
        rvJoinStore.setAdapter(joinStoreAdapter);
        joinStoreAdapter.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                boolean selected = view.isSelected();
                if (selected) {
                    joinStoreAdapter.notifyItemChanged(position, "unselected");
                    joinStoreLastPos[0] = -1;
                    joinStoreHolder[0] = "";
                    L.e("加盟店数量取消选中", joinStoreHolder[0]);
                } else {
                    joinStoreAdapter.notifyItemChanged(joinStoreLastPos[0], "unselected");
                    joinStoreAdapter.notifyItemChanged(position, "selected");
                    joinStoreLastPos[0] = position;
                    // Converts the label back to its code; text matching none of the three cases
                    // leaves the previous code in the holder.
                    String itemStr = ((TextView) view).getText().toString();
                    switch (itemStr) {
                        case "≥5家":
                            joinStoreHolder[0] = "5";
                            break;
                        case "≥20家":
                            joinStoreHolder[0] = "20";
                            break;
                        case "≥50家":
                            joinStoreHolder[0] = "50";
                            break;
                    }
                    L.e("加盟店数量选中", joinStoreHolder[0]);
                }
            }
        });
        llContainer.addView(joinStoreView);

        /******************5.*扶持政策**********************/
        String[] supportLabelArray = {"店面选址", "设计装修", "加盟培训", "经营支持", "运营督导", "新品研发"};
        final String[] supportLabelHolder = {""};
        supportLabelHolder[0] = supportLabel;
        View supportLabelView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitleSupportLabel = supportLabelView.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvSupportLabel = supportLabelView.findViewById(R.id.rv_item_filter_menu);
        rvSupportLabel.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSupportLabel.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
        rvSupportLabel.setNestedScrollingEnabled(false);
        tvTitleSupportLabel.setText("扶持政策");

        List<String> supportLabelList = Arrays.asList(supportLabelArray);
        final int[] supportLabelLastPos = {-1};
        String supportLabelCurSelect = "";
        // Support-policy values are the labels themselves, so the incoming value is compared with
        // each label and the first match gives the index; no match leaves nothing selected.
        for (int i = 0, size = supportLabelList.size(); i < size; i++) {
            String s = supportLabelList.get(i);
            if (supportLabelHolder[0].equals(s)) {
                supportLabelCurSelect = supportLabelHolder[0];
                supportLabelLastPos[0] = i;
                break;
            }
        }

        FilterMenuAdapter supportLabelAdapter = new FilterMenuAdapter(mContext, supportLabelList, supportLabelCurSelect);
        rvSupportLabel.setAdapter(supportLabelAdapter);
        supportLabelAdapter.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                boolean selected = view.isSelected();
                if (selected) {
                    supportLabelAdapter.notifyItemChanged(position, "unselected");
                    supportLabelLastPos[0] = -1;
                    supportLabelHolder[0] = "";
                    L.e("扶持政策取消选中", supportLabelHolder[0]);
                } else {
                    supportLabelAdapter.notifyItemChanged(supportLabelLastPos[0], "unselected");
                    supportLabelAdapter.notifyItemChanged(position, "selected");
                    supportLabelLastPos[0] = position;
                    // The label text itself is the value later sent to the callback.
                    supportLabelHolder[0] = ((TextView) view).getText().toString();
                    L.e("扶持政策选中", supportLabelHolder[0]);
                }
            }
        });
        llContainer.addView(supportLabelView);

        /******************6.*招商区域(加载更多)**********************/
        final String[] joinAreaHolder = {""};
        joinAreaHolder[0] = joinArea;
        View joinAreaView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitleJoinArea = joinAreaView.findViewById(R.id.tv_title_item_filter_menu);
        LinearLayout llOpenClose = joinAreaView.findViewById(R.id.ll_open_close_item_filter_menu);
        // Only this section shows the expand/collapse control; the GrowingIO call after it reports
        // the visibility change to that SDK.
        llOpenClose.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llOpenClose, View.VISIBLE);
        ImageView ivOpenClose = joinAreaView.findViewById(R.id.iv_open_close_item_filter_menu);
        RecyclerView rvJoinArea = joinAreaView.findViewById(R.id.rv_item_filter_menu);
        rvJoinArea.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvJoinArea.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
        rvJoinArea.setNestedScrollingEnabled(false);
        tvTitleJoinArea.setText("招商区域");
        // All region names come from one comma-separated string resource.
        List<String> joinAreaAllList = Arrays.asList(mContext.getResources().getString(R.string.join_area).split(","));
        // The collapsed list is the first nine regions, so the resource must hold at least nine
        // entries or subList throws IndexOutOfBoundsException.
        final List<String> joinAreaDefaultList = joinAreaAllList.subList(0, 9);
        // The adapter works on this separate mutable list, which the expand/collapse handler
        // empties and refills; the default and full lists themselves are never changed.
        final List<String> joinAreaCurrentList = new ArrayList<>();
        joinAreaCurrentList.addAll(joinAreaDefaultList);
        final int[] joinAreaLastPos = {-1};
        String joinAreaCurSelect = "";
        // The index is taken in the full list. Because the collapsed list is its prefix, indexes 0
        // to 8 name the same region in both, while a preselected region after the ninth only
        // appears once the list is expanded.
        for (int i = 0, size = joinAreaAllList.size(); i < size; i++) {
            String s = joinAreaAllList.get(i);
            if (joinAreaHolder[0].equals(s)) {
                joinAreaCurSelect = joinAreaHolder[0];
                joinAreaLastPos[0] = i;
                break;
            }
        }
        final FilterMenuAdapter joinAreaAdapter = new FilterMenuAdapter(mContext, joinAreaCurrentList, joinAreaCurSelect);
        rvJoinArea.setAdapter(joinAreaAdapter);
        joinAreaAdapter.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                boolean selected = view.isSelected();
                if (selected) {
                    joinAreaAdapter.notifyItemChanged(position, "unselected");
                    joinAreaLastPos[0] = -1;
                    joinAreaHolder[0] = "";
                    // Unlike the other sections, this adapter's selected string is updated on
                    // every click, since expanding or collapsing refills its list and rebinds all
                    // items through notifyDataSetChanged.
                    joinAreaAdapter.setCurrentSelectedStr(joinAreaHolder[0]);
                    L.e("招商区域取消选中", joinAreaHolder[0]);
                } else {
                    joinAreaAdapter.notifyItemChanged(joinAreaLastPos[0], "unselected");
                    joinAreaAdapter.notifyItemChanged(position, "selected");
                    joinAreaLastPos[0] = position;
                    joinAreaHolder[0] = ((TextView) view).getText().toString();
                    joinAreaAdapter.setCurrentSelectedStr(joinAreaHolder[0]);
                    L.e("招商区域选中", joinAreaHolder[0]);
                }
            }
        });
        // The toggle's selected state records whether the full list is shown; false means
        // collapsed.
        llOpenClose.setSelected(false);
        llOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The list is cleared first so either branch refills it from scratch: while
                // expanded, a tap restores the nine defaults and the open icon; otherwise it loads
                // every region and shows the close icon.
                joinAreaCurrentList.clear();
                if (v.isSelected()) {
                    joinAreaCurrentList.addAll(joinAreaDefaultList);
                    joinAreaAdapter.notifyDataSetChanged();
                    ivOpenClose.setImageResource(R.drawable.brand_frag_filter_open_area);
                    llOpenClose.setSelected(false);

                } else {
                    joinAreaCurrentList.addAll(joinAreaAllList);
                    joinAreaAdapter.notifyDataSetChanged();
                    ivOpenClose.setImageResource(R.drawable.brand_frag_filter_close_area);
                    llOpenClose.setSelected(true);

                }
            }
        });
        llContainer.addView(joinAreaView);

        View view1 = new View(mContext);
        // Appends a blank spacer 200pt high, converted to pixels, after the last section.
        int viewHeight = (int) RudenessScreenHelper.pt2px(mContext, 200);
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        llContainer.addView(view1);
        /****************底部**************/
        TextView tvReset = mMenuView.findViewById(R.id.tv_reset_popup_filter_menu);
        TextView tvSure = mMenuView.findViewById(R.id.tv_sure_popup_filter_menu);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Ignores a second tap on the same view within 300 ms.
                if (ButtonUtils.isFastDoubleClick(v.getId(), 300)) {
                    return;
                }
                // Reset only clears state inside the popup: it neither calls the callback nor
                // dismisses, so the cleared values reach the caller only when confirm is pressed.
                if (null != mFilterCallback) {
                    //1.重置行业adapter选中
                    industryAdapter.notifyItemChanged(industryLastPos[0], "unselected");
                    industryLastPos[0] = -1;
                    // Industry and 1831 reset to "0", the other four sections to an empty string.
                    industryIdHolder[0] = "0";
                    industryAdapter.setCurrentSelectedStr("");
                    //2.重置1831严审
                    certifyAdapter.notifyItemChanged(certifyLastPos[0], "unselected");
                    certifyLastPos[0] = -1;
                    isCertifyHolder[0] = "0";
                    certifyAdapter.setCurrentSelectedStr("");
                    //3.重置直营店数量
                    directStoreAdapter.notifyItemChanged(directStoreLastPos[0], "unselected");
                    directStoreLastPos[0] = -1;
                    directStoreHolder[0] = "";
                    directStoreAdapter.setCurrentSelectedStr("");
                    //4.重置加盟店数量
                    joinStoreAdapter.notifyItemChanged(joinStoreLastPos[0], "unselected");
                    joinStoreLastPos[0] = -1;
                    joinStoreHolder[0] = "";
                    joinStoreAdapter.setCurrentSelectedStr("");
                    //5.重置扶持政策
                    supportLabelAdapter.notifyItemChanged(supportLabelLastPos[0], "unselected");
                    supportLabelLastPos[0] = -1;
                    supportLabelHolder[0] = "";
                    supportLabelAdapter.setCurrentSelectedStr("");
                    //6.重置招商区域
                    joinAreaAdapter.notifyItemChanged(joinAreaLastPos[0], "unselected");
                    joinAreaLastPos[0] = -1;
                    joinAreaHolder[0] = "";
                    joinAreaAdapter.setCurrentSelectedStr("");
                    L.e("品牌筛选重置回调industryId-->" + industryIdHolder[0] + "isCertified-->" + isCertifyHolder[0]
                            + "directStore-->" + directStoreHolder[0] + "joinStore-->" + joinStoreHolder[0] + "supportLabel-->"
                            + supportLabelHolder[0] + "joinArea-->" + joinAreaHolder[0]);
                }

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same 300 ms guard against a repeated tap on confirm.
                if (ButtonUtils.isFastDoubleClick(v.getId(), 300)) {
                    return;
                }
                if (null != mFilterCallback) {
                    // Sends the six current values in the order onSureCallback declares; sections
                    // the user never touched pass back the values they came in with.
                    mFilterCallback.onSureCallback(industryIdHolder[0], isCertifyHolder[0], directStoreHolder[0],
                            joinStoreHolder[0], supportLabelHolder[0], joinAreaHolder[0]);
                    L.e("品牌筛选确定回调industryId-->" + industryIdHolder[0] + "isCertified-->" + isCertifyHolder[0]
                            + "directStore-->" + directStoreHolder[0] + "joinStore-->" + joinStoreHolder[0] + "supportLabel-->"
                            + supportLabelHolder[0] + "joinArea-->" + joinAreaHolder[0]);
                    // Dismissing runs the listener set in initPopupWindow, which restores the
                    // window alpha and nulls the context fields.
                    mPopupWindow.dismiss();
                }

            }
        });
    }

    /**
     * Must be set for reset and confirm to act; unlike the context fields, it is kept after
     * dismiss.
     */
    public void setFilterCallback(BrandFilterCallback filterCallback) {
        this.mFilterCallback = filterCallback;
    }

    private void initPopupWindow(final Activity context, View view, View mMenuView) {
        // The popup takes the menu's own width and the full height of the screen.
        mPopupWindow = new PopupWindow(mMenuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A background combined with focusable and outside-touchable lets a touch outside the
        // popup, or the back key, dismiss it.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.filter_popwindow_anim_style);
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener sets it back to 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        // Shown against the end edge of the window that holds view, with no offset; the GrowingIO
        // call after it reports the same show to that SDK.
        mPopupWindow.showAtLocation(view, Gravity.END, 0, 0);
        VdsAgent.showAtLocation(mPopupWindow, view, Gravity.END, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses the captured activity parameter rather than mActivity, so the alpha is
                // restored even though the fields are nulled right after.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
                // Releases the activity and context once the popup closes; a later call to
                // showBrandFilterPopup must pass them in again.
                mActivity = null;
                mContext = null;
            }
        });
    }

    /**
     * Receives the six filter values when confirm is pressed: industry id ("0" when cleared),
     * isCertified ("1" or "0"), direct-store code ("1", "3", "8" or empty), franchise-store code
     * ("5", "20", "50" or empty), support-policy label and region name, each of which may be
     * empty.
     */
    public interface BrandFilterCallback {
        void onSureCallback(String industryId, String isCertified, String directStore, String joinStore, String supportLabel, String joinArea);
    }

}
