package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BulletChatBean;
import sym.com.cn.businesscat.bean.ProductDetailChecklistBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductDetailChecklistAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.helper.ChecklistPopupWindowHelper;

/**
 * 产品详情
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener,
        DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener,
        ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {


    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;
    @BindView(R.id.rlTopTabBarItem2)
    RelativeLayout mRlTopTabBarItem2;
    @BindView(R.id.rlScrollTabBarItem2)
    RelativeLayout mRlScrollTabBarItem2;
    @BindView(R.id.ivAvatarBulletChat)
    ImageView mIvAvatarBulletChat;
    @BindView(R.id.tvContentBulletChat)
    TextView mTvContentBulletChat;
    @BindView(R.id.llBulletChatContainer)
    LinearLayout mLlBulletChatContainer;
    private FragmentActivity mActivity;
    private Context mContext;
    private LinearLayout mLlCheckListContainer;
    private String mainId;
    private boolean isCloudDisk, isCourse;
    /**
     * Holds the bullet-chat entries that are shown one at a time. It is filled only by
     * setBulletChatData.
     */
    private List<BulletChatBean.BulletChatEntity> mBulletChatEntities = new ArrayList<>();
    /**
     * Position of the next entry to show. It stays below the list size while the list is
     * non-empty.
     */
    private int currentBulletIndex;
    private MyHandler mMyHandler = new MyHandler(this);


    private void setCheckListData(String data) {
        // Each visibility change is paired with a VdsAgent call so the tracking SDK sees the same
        // state as the view.
        mLlCheckListContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLlCheckListContainer, View.GONE);
        TextView mTvTitleIngredientsChecklist = mLlCheckListContainer.findViewById(R.id.tvTitleIngredientsChecklist);
        TextView mButtonIngredientsBuy = mLlCheckListContainer.findViewById(R.id.mButtonIngredientsBuy);
        RecyclerView mRvIngredientsChecklist = mLlCheckListContainer.findViewById(R.id.mRvIngredientsChecklist);
        mRvIngredientsChecklist.setNestedScrollingEnabled(false);
        TextView mTvIngredientsExpand = mLlCheckListContainer.findViewById(R.id.mTvIngredientsExpand);
        TextView mTvIngredientsReceive = mLlCheckListContainer.findViewById(R.id.mTvIngredientsReceive);

        View mViewDeviceChecklist = mLlCheckListContainer.findViewById(R.id.mViewDeviceChecklist);
        LinearLayout mLlTitleDeviceChecklist = mLlCheckListContainer.findViewById(R.id.mLlTitleDeviceChecklist);
        TextView mTvTitleDeviceChecklist = mLlCheckListContainer.findViewById(R.id.tvTitleDeviceChecklist);
        TextView mButtonDeviceBuy = mLlCheckListContainer.findViewById(R.id.mButtonDeviceBuy);
        RecyclerView mRvDeviceChecklist = mLlCheckListContainer.findViewById(R.id.mRvDeviceChecklist);
        mRvDeviceChecklist.setNestedScrollingEnabled(false);
        TextView mTvDeviceExpand = mLlCheckListContainer.findViewById(R.id.mTvDeviceExpand);
        TextView mTvDeviceReceive = mLlCheckListContainer.findViewById(R.id.mTvDeviceReceive);

        ProductDetailChecklistBean productDetailChecklistBean = JsonToObjectUtils.json2ProductDetailChecklistBean(data);

        // The container was hidden above and is shown only when the bean parsed and its respcode
        // is "000". A null bean or any other code leaves the whole checklist section hidden.
        if (productDetailChecklistBean != null && "000".equals(productDetailChecklistBean.getRespcode())) {
            mLlCheckListContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlCheckListContainer, View.VISIBLE);
            // Both branches show the same two tab items. The second tab appears only for
            // cloud-disk or course products that also have a checklist.
            if (isCloudDisk) {
                mRlTopTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.VISIBLE);
                mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.VISIBLE);
            } else if (isCourse) {
                mRlTopTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.VISIBLE);
                mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.VISIBLE);
            }
            ProductDetailChecklistBean.DataBean data1 = productDetailChecklistBean.getData();
            if (data1 != null) {
                List<ProductDetailChecklistBean.DataBean.InfoBean> infoInentory = new ArrayList<>();
                ProductDetailChecklistBean.DataBean.InentoryBean inentoryBean = data1.getInentory();
                if (inentoryBean != null) {
                    List<ProductDetailChecklistBean.DataBean.InentoryBean.InentoryInfoBean> infoInentoryBeans = inentoryBean.getInfo();
                    if (infoInentoryBeans != null && infoInentoryBeans.size() > 0) {
                        for (int i = 0; i < infoInentoryBeans.size(); i++) {
                            ProductDetailChecklistBean.DataBean.InentoryBean.InentoryInfoBean inentoryInfoBean = infoInentoryBeans.get(i);
                            if (inentoryInfoBean != null) {
                                // Each group adds a header row of info_type 2 before its content
                                // rows. A title "A" with sum_num 3 gives the name "A(3种)".
                                ProductDetailChecklistBean.DataBean.InfoBean infoBean = new ProductDetailChecklistBean.DataBean.InfoBean();
                                infoBean.setInfo_type(2);
                                infoBean.setName(inentoryInfoBean.getTitle() + "(" + inentoryInfoBean.getSum_num() + "种)");
                                infoInentory.add(infoBean);
                                infoInentory.addAll(inentoryInfoBean.getContent());
                            }
                        }
                    }

                    if (infoInentory.size() > 0) {
                        mRvIngredientsChecklist.setLayoutManager(new LinearLayoutManager(mContext));
                        ProductDetailChecklistAdapter mInentoryChecklistAdapter = new ProductDetailChecklistAdapter(mContext);
                        mRvIngredientsChecklist.setAdapter(mInentoryChecklistAdapter);
                        // More than four rows start collapsed. With 6 rows, the first 4 show on
                        // the half background, expand shows all 6 and receive goes back to the
                        // same 4. Group header rows count toward the limit.
                        if (4 < infoInentory.size()) {
                            // This sub-list reads through to infoInentory, so infoInentory must
                            // not change after this point.
                            List<ProductDetailChecklistBean.DataBean.InfoBean> infoBeans = infoInentory.subList(0, 4);
                            mInentoryChecklistAdapter.setData(infoBeans);
                            mRvIngredientsChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                            mTvIngredientsExpand.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvIngredientsExpand, View.VISIBLE);
                            mTvIngredientsExpand.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvIngredientsChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                    mTvIngredientsExpand.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsExpand, View.GONE);
                                    mTvIngredientsReceive.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsReceive, View.VISIBLE);
                                    mInentoryChecklistAdapter.setData(infoInentory);
                                }
                            });

                            mTvIngredientsReceive.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvIngredientsChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                                    mTvIngredientsExpand.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsExpand, View.VISIBLE);
                                    mTvIngredientsReceive.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsReceive, View.GONE);
                                    mInentoryChecklistAdapter.setData(infoBeans);
                                }
                            });

                        } else {
                            mInentoryChecklistAdapter.setData(infoInentory);
                            mRvIngredientsChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                        }
                    }

                    // The count comes from the server's num, not from the number of rows built
                    // above. The title is set even when no rows were built.
                    mTvTitleIngredientsChecklist.setText("食材清单" + "（" + inentoryBean.getNum() + "种）");
                    String goods_ids = inentoryBean.getGoods_ids();
                    // The buy button appears only for non-empty goods_ids. "1" marks the
                    // ingredients list in the popup, and "2" marks the device list.
                    if (goods_ids != null && !goods_ids.isEmpty()) {
                        mButtonIngredientsBuy.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mButtonIngredientsBuy, View.VISIBLE);
                        mButtonIngredientsBuy.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ChecklistPopupWindowHelper.showPopup(mActivity, mNestedScrollView, mainId, goods_ids, "1");
                            }
                        });
                    }
                }

                ProductDetailChecklistBean.DataBean.DeviceBean deviceBean = data1.getDevice();
                if (deviceBean != null) {
                    List<ProductDetailChecklistBean.DataBean.InfoBean> infoBeans = deviceBean.getInfo();
                    // The device divider, title row and list are made visible only when there is
                    // at least one device row. The title text and buy button below do not depend
                    // on this.
                    if (infoBeans != null && infoBeans.size() > 0) {
                        mViewDeviceChecklist.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mViewDeviceChecklist, View.VISIBLE);
                        mLlTitleDeviceChecklist.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlTitleDeviceChecklist, View.VISIBLE);
                        mRvDeviceChecklist.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mRvDeviceChecklist, View.VISIBLE);
                        mRvDeviceChecklist.setLayoutManager(new LinearLayoutManager(mContext));
                        ProductDetailChecklistAdapter deviceChecklistAdapter = new ProductDetailChecklistAdapter(mContext);
                        mRvDeviceChecklist.setAdapter(deviceChecklistAdapter);

                        // Same collapse rule as the ingredients list: more than four rows show the
                        // first 4 until expanded.
                        if (4 < infoBeans.size()) {
                            List<ProductDetailChecklistBean.DataBean.InfoBean> infoBeans1 = infoBeans.subList(0, 4);
                            deviceChecklistAdapter.setData(infoBeans1);
                            mRvDeviceChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                            mTvDeviceExpand.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvDeviceExpand, View.VISIBLE);
                            mTvDeviceExpand.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvDeviceChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                    mTvDeviceExpand.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceExpand, View.GONE);
                                    mTvDeviceReceive.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceReceive, View.VISIBLE);
                                    deviceChecklistAdapter.setData(infoBeans);
                                }
                            });

                            mTvDeviceReceive.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvDeviceChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                                    mTvDeviceExpand.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceExpand, View.VISIBLE);
                                    mTvDeviceReceive.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceReceive, View.GONE);
                                    deviceChecklistAdapter.setData(infoBeans1);
                                }
                            });

                        } else {
                            deviceChecklistAdapter.setData(infoBeans);
                            mRvDeviceChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                        }
                    }

                    // Set whenever a device bean exists, even if its row list is empty or null.
                    mTvTitleDeviceChecklist.setText("设备清单" + "（" + deviceBean.getNum() + "种）");
                    String goods_ids = deviceBean.getGoods_ids();
                    if (goods_ids != null && !goods_ids.isEmpty()) {
                        mButtonDeviceBuy.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mButtonDeviceBuy, View.VISIBLE);
                        mButtonDeviceBuy.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ChecklistPopupWindowHelper.showPopup(mActivity, mNestedScrollView, mainId, goods_ids, "2");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Parses bullet-chat JSON and, when there are entries, restyles the container and schedules
     * message 100 on mMyHandler after 6000 ms. Malformed JSON is printed and otherwise ignored.
     */
    private void setBulletChatData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String respcode = jsonObject.optString("respcode");
            // The respcode is read from the raw JSON before bean parsing, so any code other than
            // "000" leaves the current entries and index as they are.
            if (!"000".equals(respcode)) {
                return;
            }
            BulletChatBean bulletChatBean = JsonToObjectUtils.json2BulletChatBean(data);
            if (bulletChatBean != null) {
                List<BulletChatBean.BulletChatEntity> bulletChatEntities = bulletChatBean.getData();
                // An empty or null list keeps the old entries and sends no message.
                if (!DataTool.isEmpty(bulletChatEntities)) {
                    // A non-empty list replaces the old entries. currentBulletIndex is not reset
                    // here.
                    mBulletChatEntities.clear();
                    mBulletChatEntities.addAll(bulletChatEntities);

                    // Uses an #AARRGGBB colour string, so the first byte sets the alpha of the
                    // black background.
                    ShapeUtils.setShapeBackground(mLlBulletChatContainer, "#A6000000", 43);
                    mMyHandler.sendEmptyMessageDelayed(100, 6000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示当前弹幕内容并切换到下一条
     */
    private void updateBulletChatItem() {
        int totalSize = mBulletChatEntities.size();
        // If the index is not below the size, for example with an empty list, nothing is shown and
        // the index stays as it is.
        if (currentBulletIndex < totalSize) {
            BulletChatBean.BulletChatEntity entity = mBulletChatEntities.get(currentBulletIndex);
            // A null entry shows nothing but still advances the index.
            if (entity != null) {
                String logo = entity.getLogo();
                String comment = entity.getComment();
                int placeholder = new GlidePlaceholder().getPlaceholder();
                RequestOptions options = new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new GlideCircleTransform(mContext));
                // Any exception from the image request is printed so the comment text below is
                // still set.
                try {
                    Glide.with(mContext).load(logo).apply(options).into(mIvAvatarBulletChat);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyTextViewUtils.setCommonText(mTvContentBulletChat, comment, "");

            }
            // The index wraps to the start. With 3 entries it runs 0, 1, 2, 0.
            if (currentBulletIndex == totalSize - 1) {
                // 回到第一项
                currentBulletIndex = 0;
            } else {
                // 加到下一个
                currentBulletIndex++;
            }
        }
    }

}
