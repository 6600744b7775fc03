/*
 * Shows a course ranking screen with a collapsing header, a row of tabs whose titles come from the
 * server, and a list of ranked courses for the selected tab. onCreate reads the starting tab index
 * from the launching Intent and posts the first request. The first successful reply that carries
 * titles builds the tabs, and each reply for the current tab that carries rows installs a new
 * CourseLeaderboardAdapter. Selecting a tab updates r_type and posts another request, so r_type
 * ties the tab listener, the network callback and the row pricing together. Tapping a row opens
 * ProductDetailActivity for that course.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CourseLeaderboardBean;
import sym.com.cn.businesscat.customview.AppBarStateChangeListener;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 排行榜界面
 */
public class CourseLeaderboardActivity extends BaseActivity {

    /**
     * Both fields point at this activity; they let inner classes and callbacks reach it without
     * qualifying this.
     */
    private Context mContext;
    private Activity mActivity;
    @BindView(R.id.ivTitleBarBack)
    ImageView ivTitleBarBack;
    @BindView(R.id.ivTitleBarShare)
    ImageView ivTitleBarShare;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.ivPaihangbang)
    ImageView ivPaihangbang;
    @BindView(R.id.tvPaihangbang)
    TextView tvPaihangbang;
    @BindView(R.id.tabLayoutLeaderboard)
    TabLayout tabLayoutLeaderboard;
    @BindView(R.id.rvLeaderboard)
    RecyclerView rvLeaderboard;
    @BindView(R.id.appBarLayoutLeaderboard)
    AppBarLayout appBarLayoutLeaderboard;
    @BindView(R.id.tvBarTitle)
    TextView tvBarTitle;
    @BindView(R.id.llTitleBarContainer)
    LinearLayout llTitleBarContainer;
    /**
     * Tab titles from the latest successful reply; initTabView reads it to decide how many tabs to
     * add.
     */
    private List<String> title;
    /**
     * Scratch wrapper reused by the tab code; each use wraps a single tab's custom view and is
     * replaced on the next one.
     */
    private ViewHolder holder;
    /**
     * Intent extra that holds the tab index to open with; it falls back to 0 when the extra is
     * missing.
     */
    public static final String CURRENT_POS_KEY = "currentPos";
    private int currentPos;
    /**
     * Index of the selected tab. It is sent as the r_type request parameter, and each adapter takes
     * it when created to choose free or paid pricing (0 means free).
     */
    private int r_type;
    /**
     * Stays true until the first reply with titles builds the tabs, so later replies do not add
     * the tabs again.
     */
    private boolean isFirstInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_leaderboard);
        mContext = this;
        mActivity = this;
        ButterKnife.bind(this);
        initStatusBar();
        ivTitleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // The large header image and text show whenever the bar is not fully collapsed; only
        // COLLAPSED swaps them for the small title in the bar.
        appBarLayoutLeaderboard.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivPaihangbang.setVisibility(View.VISIBLE);
                    tvPaihangbang.setVisibility(View.VISIBLE);
                    tvBarTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    ivPaihangbang.setVisibility(View.GONE);
                    tvPaihangbang.setVisibility(View.GONE);
                    tvBarTitle.setVisibility(View.VISIBLE);
                } else {
                    // Any state between expanded and collapsed is shown the same way as expanded.
                    ivPaihangbang.setVisibility(View.VISIBLE);
                    tvPaihangbang.setVisibility(View.VISIBLE);
                    tvBarTitle.setVisibility(View.GONE);
                }
            }
        });
        //获取传过来的值
        Intent intent = getIntent();
        currentPos = intent.getIntExtra(CURRENT_POS_KEY, 0);
        rvLeaderboard.setLayoutManager(new LinearLayoutManager(mContext));
        // The starting tab also serves as the first request's r_type, so the first list matches
        // the tab that initTabView selects later.
        r_type = currentPos;
        getLeaderboardListData(r_type);
    }

    /**
     * Sizes the status_bar spacer view to the notch height when the screen has a notch, using
     * element 1 of getNotchSize, and otherwise to the system status bar height.
     */
    private void initStatusBar() {
        View statusbar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusbar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusbar.setLayoutParams(layoutParams);
        }
        // Asks for light status bar text; mImmersionBar comes from BaseActivity.
        mImmersionBar.statusBarDarkFont(false).init();
    }


    /**
     * Needs title to be non-null and non-empty, and currentPos to be a valid tab index, because
     * the result of getTabAt(currentPos) is used without a check.
     */
    private void initTabView(int currentPos) {
        holder = null;
        for (int i = 0; i < title.size(); i++) {
            TabLayout.Tab tab = tabLayoutLeaderboard.newTab();
            tab.setCustomView(R.layout.custom_tablayout_course_leaderboard);
            tabLayoutLeaderboard.addTab(tab);
            // Each tab gets the same custom layout; the wrapper finds its small name, large name
            // and indicator so the title can be written into both name views.
            holder = new ViewHolder(tab.getCustomView());
            //给TextView赋值
            holder.mTabItemName.setText(title.get(i));
            holder.mTabItemNameMax.setText(title.get(i));
            // Only the tab at currentPos is switched to the large name with the indicator here;
            // the other tabs keep their layout defaults.
            if (i == currentPos) {
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
            }
        }
        // The listener is attached after this select, so the initial selection sends no request;
        // the list for currentPos was already requested in onCreate.
        tabLayoutLeaderboard.getTabAt(currentPos).select(); //默认选中传入的位置
        tabLayoutLeaderboard.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Wraps the newly selected tab's own views and shows its large name and indicator,
                // mirroring the starting state built in the loop above.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
                int position = tab.getPosition();  //当前被选中的position值
                // The field is updated before the request is sent. Rows keep the pricing mode of
                // the adapter that shows them until this tab's data arrives.
                r_type = position;
                L.e("position：：" + position + "   r_type::" + r_type);
                getLeaderboardListData(r_type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses onTabSelected for the tab that lost the selection: small name shown,
                // large name and indicator hidden.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.VISIBLE);
                holder.mTabItemNameMax.setVisibility(View.GONE);
                holder.mTabItemMonitor.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Posts a leaderboard request for one tab. Each call builds a new adapter on success; a
     * response for a tab that is no longer selected is not shown.
     */
    private void getLeaderboardListData(int r_type) {
        // The same timestamp string is sent as submittime and signed below, so the two values
        // always match.
        String nowTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The plus operator joins as text, so the signed string is nowTime, then the character 1
        // (the same as the type parameter), then the transid value, hashed with SECRET_KEY.
        String signature = EncryptTool.encryptMD5ToString(nowTime + 1 + AppApi.MY_ATTENTIONED_DATA, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.MY_ATTENTIONED_DATA)
                .params("type", 1)//APP 平台
                .params("submittime", nowTime)
                .params("signature", signature)
                .params("device", 1)
                .params("r_type", r_type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        L.e("课程排行榜" + "m052" + " " + r_type + "：" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");
                            // The reply is handled only when respcode is "000"; "411" is ignored
                            // silently, and any other code shows a toast built from respcode and
                            // resmsg.
                            if ("000".equals(respcode)) {
                                //处理数据
                                CourseLeaderboardBean bean = JsonToObjectUtils.json2CourseLeaderboardBean(response.body());
                                if (bean != null) {
                                    // Titles are replaced on every successful reply, even though
                                    // only the first reply uses them to build tabs.
                                    title = bean.getTitle();
                                    if (title != null && title.size() > 0) {
                                        if (isFirstInit) {
                                            isFirstInit = false;
                                            initTabView(currentPos);
                                        }
                                        List<CourseLeaderboardBean.DataBean> data = bean.getData();
                                        // Compares the requested tab with the current field.
                                        // Example: the user taps tab 1, then tab 2, and tab 1's
                                        // reply arrives while the field is 2, so 1 != 2 and the
                                        // list keeps its rows. An empty data list also leaves the
                                        // previous adapter in place.
                                        if (data != null && data.size() > 0 && r_type == CourseLeaderboardActivity.this.r_type) {
                                            // Created only after the check above, so its captured
                                            // mRType equals the r_type of this reply.
                                            CourseLeaderboardAdapter adapter = new CourseLeaderboardAdapter();
                                            adapter.setData(data);
                                            rvLeaderboard.setAdapter(adapter);
                                        }
                                    }
                                }
                            } else if (!"411".equals(respcode)) {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed, and the screen keeps
                            // its current tabs and list.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holds no state of its own; each construction runs findViewById again on the tab's custom
     * view, so wrapping the same tab twice returns the same three views.
     */
    class ViewHolder {
        TextView mTabItemName, mTabItemNameMax;
        ImageView mTabItemMonitor;

        ViewHolder(View view) {
            mTabItemName = (TextView) view.findViewById(R.id.course_leaderboard_tab_item_name);
            mTabItemNameMax = (TextView) view.findViewById(R.id.course_leaderboard_tab_item_name_max);
            mTabItemMonitor = (ImageView) view.findViewById(R.id.course_leaderboard_tab_indicator);
        }
    }

    /**
     * Shows one leaderboard row per course. Row position is the rank, and pricing follows the
     * activity's r_type at the time the adapter is created.
     */
    class CourseLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CourseLeaderboardBean.DataBean> mDatas;
        /**
         * Read from the activity once, when the adapter is constructed; later tab changes do not
         * alter an existing adapter.
         */
        private final int mRType = r_type;

        public void setData(List<CourseLeaderboardBean.DataBean> data) {
            mDatas = data;
        }

        public List<CourseLeaderboardBean.DataBean> getData() {
            return mDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_leaderboard, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // mDatas must be set before the adapter is attached, because getItemCount reports zero
            // without it; a null entry leaves the row as it was last bound.
            CourseLeaderboardBean.DataBean dataBean = mDatas.get(position);
            if (dataBean != null) {
                // Positions 0 to 2 show rank icons, and only position 0 hides the divider line;
                // every later position shows its rank as text.
                switch (position) {
                    case 0:
                        itemHolder.viewLine.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardText.setVisibility(View.GONE);
                        itemHolder.ivLeaderboardIcon.setVisibility(View.VISIBLE);
                        itemHolder.ivLeaderboardIcon.setImageResource(R.drawable.course_leaderboard_1_icon);
                        break;
                    case 1:
                        itemHolder.viewLine.setVisibility(View.VISIBLE);
                        itemHolder.tvLeaderboardText.setVisibility(View.GONE);
                        itemHolder.ivLeaderboardIcon.setVisibility(View.VISIBLE);
                        itemHolder.ivLeaderboardIcon.setImageResource(R.drawable.course_leaderboard_2_icon);
                        break;
                    case 2:
                        itemHolder.viewLine.setVisibility(View.VISIBLE);
                        itemHolder.tvLeaderboardText.setVisibility(View.GONE);
                        itemHolder.ivLeaderboardIcon.setVisibility(View.VISIBLE);
                        itemHolder.ivLeaderboardIcon.setImageResource(R.drawable.course_leaderboard_3_icon);
                        break;
                    default:
                        itemHolder.viewLine.setVisibility(View.VISIBLE);
                        itemHolder.ivLeaderboardIcon.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardText.setVisibility(View.VISIBLE);
                        // The rank is one-based, so position 3 shows "4" and position 9 shows
                        // "10".
                        itemHolder.tvLeaderboardText.setText(position + 1 + "");
                }

                String trans_num = dataBean.getRise_num();
                String rise = dataBean.getRise();
                // A null rise becomes an empty string, which matches no case; rise_num appears
                // only for "上" or "下", and any unmatched value leaves the three trend views as
                // this holder last had them.
                switch (rise == null ? "" : rise) {
                    case "上":
                        itemHolder.tvLeaderboardShang.setVisibility(View.VISIBLE);
                        itemHolder.tvLeaderboardXia.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardPing.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardShang.setText(trans_num);
                        break;
                    case "下":
                        itemHolder.tvLeaderboardShang.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardXia.setVisibility(View.VISIBLE);
                        itemHolder.tvLeaderboardPing.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardXia.setText(trans_num);
                        break;
                    case "平":
                        itemHolder.tvLeaderboardShang.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardXia.setVisibility(View.GONE);
                        itemHolder.tvLeaderboardPing.setVisibility(View.VISIBLE);
                        break;
                }

                // The same placeholder is used while loading and on error, and corners are rounded
                // by GlideRoundTransform with 4; an exception from the call is printed and the
                // rest of the row still binds.
                try {//图片
                    GlideApp.with(mContext).load(dataBean.getOriginal_img())
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 4))
                            .into(itemHolder.ivCourseImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 课程名称
                MyTextViewUtils.setCommonText(itemHolder.tvCourseTitle, dataBean.getGoods_name(), "");
                //主讲老师
                MyTextViewUtils.setCommonText(itemHolder.tvCourseLecturerName, dataBean.getName() + " " + dataBean.getTitle(), "");
                //学习头像 logo   sell_num人正在学习
                int sell_num = dataBean.getSell_num();
                // A sell_num of zero hides the count, its label and the avatars; a non-zero count
                // shows the number, and avatars appear only when the logo list is non-empty.
                if (sell_num != 0) {
                    itemHolder.tvStudyingNum.setVisibility(View.VISIBLE);
                    itemHolder.tvrenzaixue.setVisibility(View.VISIBLE);
                    itemHolder.tvStudyingNum.setText(sell_num + "");
                    List<String> imgUrls = dataBean.getLogo();
                    if (imgUrls != null && imgUrls.size() > 0) {
                        itemHolder.ivStackHead.setVisibility(View.VISIBLE);
                        // Holders are reused while scrolling, so old avatars are removed first;
                        // without this each rebind would add its logos to the ones already there.
                        itemHolder.ivStackHead.removeAllViews();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        for (int i = 0; i < imgUrls.size(); i++) {
                            // Inflated with attachToRoot false so that the addView call below
                            // attaches it, giving one CircleImageView per logo URL.
                            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, itemHolder.ivStackHead, false);
                            try {
                                GlideApp.with(mContext).load(imgUrls.get(i))
                                        .placeholder(R.drawable.placeholder_1_1)
                                        .error(R.drawable.placeholder_1_1)
                                        .into(imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            itemHolder.ivStackHead.addView(imageView);
                        }
                    } else {
                        itemHolder.ivStackHead.setVisibility(View.GONE);
                    }
                } else {
                    itemHolder.ivStackHead.setVisibility(View.GONE);
                    itemHolder.tvStudyingNum.setVisibility(View.GONE);
                    itemHolder.tvrenzaixue.setVisibility(View.GONE);
                }
                //判断免费还是付费  r_type 0：免费
                if (mRType == 0) {
                    itemHolder.tvCoursePriceHint.setText("免费");
                    // A free course shows its market price struck through as the original price.
                    MyTextViewUtils.setCommonText(itemHolder.tvCourseFreePrice, "￥" + dataBean.getMarket_price(), "");
                    // Only the strike-through bit is set; the other paint flags are kept.
                    itemHolder.tvCourseFreePrice.setPaintFlags(itemHolder.tvCourseFreePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                } else {
                    itemHolder.tvCoursePriceHint.setText("购买");
                    // The strike bit is cleared before the shop price is set, so a paid price is
                    // never drawn struck through, whatever flags the view already had.
                    itemHolder.tvCourseFreePrice.setPaintFlags(itemHolder.tvCourseFreePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    MyTextViewUtils.setCommonText(itemHolder.tvCourseFreePrice, "￥" + dataBean.getShop_price(), "");
                }
                //点击跳转详情页
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The tap is skipped when ButtonUtils reports a fast double click for this
                        // view id; otherwise the goods id is passed as a string extra.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, ProductDetailActivity.class);
                            intent.putExtra("product_Id", dataBean.getGoods_id() + "");
                            intent.putExtra("isSmallBProduct", true);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 both when no list has been set and when the list is empty.
            return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.viewLine)
            View viewLine;
            @BindView(R.id.ivLeaderboardIcon)
            ImageView ivLeaderboardIcon;
            @BindView(R.id.tvLeaderboardText)
            TextView tvLeaderboardText;
            @BindView(R.id.tvLeaderboardShang)
            TextView tvLeaderboardShang;
            @BindView(R.id.tvLeaderboardXia)
            TextView tvLeaderboardXia;
            @BindView(R.id.tvLeaderboardPing)
            View tvLeaderboardPing;
            @BindView(R.id.ivCourseImage)
            ImageView ivCourseImage;
            @BindView(R.id.tvCourseTitle)
            TextView tvCourseTitle;
            @BindView(R.id.tvCourseLecturerName)
            TextView tvCourseLecturerName;
            @BindView(R.id.ivStackHead)
            PileLayout ivStackHead;
            @BindView(R.id.tvStudyingNum)
            TextView tvStudyingNum;
            @BindView(R.id.tvrenzaixue)
            TextView tvrenzaixue;
            @BindView(R.id.tvCourseFreePrice)
            TextView tvCourseFreePrice;
            @BindView(R.id.llCourseLeaderboardFree)
            LinearLayout llCourseLeaderboardFree;
            @BindView(R.id.tvCoursePriceHint)
            TextView tvCoursePriceHint;

            /**
             * Binding runs through the generated ItemViewHolder_ViewBinding, which fills every
             * annotated field before the adapter binds this holder.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
