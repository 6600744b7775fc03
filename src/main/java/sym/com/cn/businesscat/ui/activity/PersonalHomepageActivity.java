/*
 * Shows one user's profile page, picked by the "uid" intent extra. A signed POST in getUserInfo
 * fetches the profile. Every successful response refreshes the header views, but only the first
 * one builds the tabs and pager fragments. Follow and unfollow requests post an AttentionEvent on
 * success; this activity subscribes to that event, so each follow change fetches the profile again
 * and updates the counts and the follow button. Comparing the stored "personal"/"uid" preference
 * with the requested uid decides whether the viewer owns the page, which switches between the edit
 * button and the follow/chat buttons, and between "mine" and "ta" list modes.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.DynamicRelatedUserInfoBean;
import sym.com.cn.businesscat.customview.AppBarStateChangeListener;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.ui.fragment.CollectionPHPFragment;
import sym.com.cn.businesscat.ui.fragment.CoursePHPFragment;
import sym.com.cn.businesscat.ui.fragment.DynamicPHPFragment;
import sym.com.cn.businesscat.ui.fragment.ShopPHPFragment;
import sym.com.cn.businesscat.ui.mine.EditInformationActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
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
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * initView registers this activity with EventBus, and onDestroy unregisters it. The collapsing app
 * bar listener restyles the title bar and status bar as the header scrolls.
 */
public class PersonalHomepageActivity extends BaseActivity {
    private Context mContext;
    private TextView mAttention;
    private TextView mFans;

    private ImageView iv_personal_homepage_toolbar_left;//返回按钮

    private ImageView headBG;
    private ImageView headBGMask;//蒙版
    private CircleImageView userHead;
    private TextView userLevel;
    private TextView userName;
    /**
     * Holds only the tab custom view being styled at that moment; initTabView and the tab listener
     * replace it on every use, so nothing lasting is kept here.
     */
    private ViewHolder holder;

    private TextView collectNum;

    private TextView advisory;//咨询、聊天
    private TextView tv_personal_homepage_learn_number;//浏览

    private LinearLayout ll_personal_homepage_titlebar;
    private TextView attention_text;

    /**
     * Copied from is_follow in every successful profile response; setAttentionClick reads it to
     * choose between the cancel and create follow requests.
     */
    private int follow = 0;//关注状态 1 已关注 0 未关注

    private LinearLayout ll_btn;//关注、咨询布局
    private TextView tv_personal_homepage_edit_information;//编辑资料布局

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Stays null until the first successful profile response; the pager adapter is created only
     * after this list is filled.
     */
    private List<Fragment> mFragments ;
    /**
     * Parallel to mFragments index by index: getPageTitle and initTabView read the title at the
     * same position as the fragment.
     */
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * uid is set by initData from the intent and reused by onActivityResult to reload after
     * editing.
     */
    private String uid, mIntentType;//mIntentType 跳转来源
    /**
     * Guards the tab and pager build so that later getUserInfo calls, after a follow toggle or an
     * edit, do not add fragments or titles a second time.
     */
    private boolean isFirstLoad = true;
    /**
     * Index of the tab that initTabView styles as selected; it stays 0 unless the my_dynamic entry
     * path picks the dynamic tab.
     */
    private int tabPosition;//默认展示的tab

    private TextView tv_personal_homepage_user_title;
    private TextView tv_personal_homepage_user_sex;
    private TextView tv_personal_homepage_place;
    private View tv_personal_homepage_place_line;
    private TextView tv_personal_homepage_join_day;
    private TextView tv_personal_homepage_teacher_desc;
    private LinearLayout rv_personal_homepage_occupation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because initStatusBar and initView look up their
        // views in it.
        setContentView(R.layout.activity_personal_homepage_2);
        mContext = this;

        // mImmersionBar comes from BaseActivity; the status bar spacer is sized before the views
        // are wired.
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        // This view is an empty spacer whose height is set to match the system bar area, so the
        // header content starts below it.
        View view = findViewById(R.id.status_bar);
        //判断手机是否有刘海屏，设置状态栏占位视图高度
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //说明有刘海屏，用全屏方法计算statusBar高度，与标题栏高度
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // The second entry of the notch size array is used as the spacer height; the width
            // always fills the parent.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParams);

        } else {
            //无刘海屏，主流方式，高度为statusBar高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }
        // Light status bar icons match the expanded header, which is the initial state of the app
        // bar.
        mImmersionBar.statusBarDarkFont( false ).init();

    }

    private void initView() {
        // The subscriber is sticky, so any sticky AttentionEvent already held by EventBus is
        // delivered during this call, which runs before initData.
        EventBus.getDefault().register(this);
        mIntentType = getIntent().getStringExtra("intent_type");

        userHead = findViewById(R.id.iv_personal_homepage_user_head);
        userLevel = findViewById(R.id.tv_personal_homepage_head_level);
        userName = findViewById(R.id.tv_personal_homepage_user_name);

        attention_text = findViewById(R.id.tv_personal_homepage_attention_text);
        attention_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAttentionClick();
            }
        });

        headBG = findViewById(R.id.rl_personal_homepage_head_bg);
        headBGMask = findViewById(R.id.personal_homepage_background_mask);

        mAttention = findViewById(R.id.tv_personal_homepage_attention);
        // Opens the follow list. When the stored uid equals the requested uid it asks for the
        // viewer's own list; otherwise it passes "ta" plus that uid.
        findViewById(R.id.ll_personal_homepage_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MineAttentionActivity.class);
                String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                String intentUid = getIntent().getStringExtra("uid");
                if (uid.equals(intentUid)) {//我的界面,展示自己的关注列表
                    intent.putExtra("type", "mine");
                }else {
                    intent.putExtra("type", "ta");
                    intent.putExtra("uid", intentUid);
                }
                startActivity(intent);
            }
        });
        mFans = findViewById(R.id.tv_personal_homepage_fans);
        // Same own-page test as the follow list above, applied to the fans list.
        findViewById(R.id.ll_personal_homepage_fans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MineFansActivity.class);
                String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                String intentUid = getIntent().getStringExtra("uid");
                if (uid.equals(intentUid)) {//我的界面,展示自己的粉丝列表
                    intent.putExtra("type", "mine");
                }else {
                    intent.putExtra("type", "ta");
                    intent.putExtra("uid", intentUid);
                }
                startActivity(intent);
            }
        });
        collectNum = findViewById(R.id.tv_personal_homepage_collect_number);
        tv_personal_homepage_learn_number = findViewById(R.id.tv_personal_homepage_learn_number);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_personal_homepage);

        iv_personal_homepage_toolbar_left = findViewById(R.id.iv_personal_homepage_toolbar_left);//左侧返回按钮
        iv_personal_homepage_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_btn = findViewById(R.id.ll_personal_homepage_btn);
        tv_personal_homepage_edit_information = findViewById(R.id.tv_personal_homepage_edit_information);
        tv_personal_homepage_edit_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens profile editing for a result; onActivityResult reloads the profile when
                // the result is RESULT_OK.
                startActivityForResult(new Intent(mContext, EditInformationActivity.class), 101);
            }
        });

        advisory = findViewById(R.id.tv_personal_homepage_advisory);

        tv_personal_homepage_user_title = findViewById(R.id.tv_personal_homepage_user_title);
        tv_personal_homepage_user_sex = findViewById(R.id.tv_personal_homepage_user_sex);
        tv_personal_homepage_place = findViewById(R.id.tv_personal_homepage_place);
        tv_personal_homepage_join_day = findViewById(R.id.tv_personal_homepage_join_day);
        tv_personal_homepage_teacher_desc = findViewById(R.id.tv_personal_homepage_teacher_desc);

        rv_personal_homepage_occupation = findViewById(R.id.rv_personal_homepage_occupation);
        tv_personal_homepage_place_line = findViewById(R.id.tv_personal_homepage_place_line);

        ll_personal_homepage_titlebar = findViewById(R.id.ll_personal_homepage_titlebar);
        // Expanded state gives a transparent title bar, a white back icon and light status bar
        // icons. Collapsed and any in-between state share a white bar, a black icon and dark
        // status bar icons.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    iv_personal_homepage_toolbar_left.setImageResource(R.drawable.back_icon_white);
                    ll_personal_homepage_titlebar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mImmersionBar.statusBarDarkFont( false ).init();
                } else if (state == State.COLLAPSED) {//折叠状态
                    iv_personal_homepage_toolbar_left.setImageResource(R.drawable.back_icon_black);
                    ll_personal_homepage_titlebar.setBackgroundColor(getResources().getColor(R.color.white));
                    mImmersionBar.statusBarDarkFont( true ).init();
                } else {//中间状态
                    iv_personal_homepage_toolbar_left.setImageResource(R.drawable.back_icon_black);
                    ll_personal_homepage_titlebar.setBackgroundColor(getResources().getColor(R.color.white));
                    mImmersionBar.statusBarDarkFont( true ).init();
                }
            }
        });
        // Runs last, so every view field has been looked up before the network callback can touch
        // it.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep calling
        // onAttentionEvent on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the uid field set by initData, so a page opened without a uid has nothing to
        // reload.
        if (resultCode == RESULT_OK) {
            //刷新 编辑个人资料后从新获取用户信息
            getUserInfo(uid);
        }
    }

    /**
     * Must run after setupWithViewPager, which creates one tab per adapter page, so getTabAt(i) is
     * non-null for every title index. Each tab gets the custom layout with both name labels filled
     * in.
     */
    private void initTabView() {
        holder = null;
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_tablayout_tab_person_homepage);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(titles.get(i));
            holder.mTabItemNameMax.setText(titles.get(i));

            // Only the tab at tabPosition is switched to the large name and the indicator; the
            // other tabs keep the visibility defined in the custom layout.
            if (i == tabPosition) {
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
            }
        }

        // The listener is added after the initial selection has been made, so that first selection
        // never passes through it; the loop above styles it by hand instead.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);

                // Keeps the pager in step when the user taps a tab.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Rebuilds a holder from the tab's own custom view, so styling never depends on
                // which tab the shared holder last pointed at.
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
     * Checks login first; a null or empty token starts the login flow and sends no follow request.
     */
    private void setAttentionClick() {
        //判断用户是否登录
        String intentUid = getIntent().getStringExtra("uid");
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (token == null || token.isEmpty()) {//用户未登录
            new LoginHelper().login(PersonalHomepageActivity.this, "");
            return;
        }
        // follow holds the state from the last profile response: 1 sends an unfollow, any other
        // value sends a follow.
        if (follow == 1) {//已关注
            cancelAttention(intentUid);
        } else {//未关注
            creatAttention(intentUid);
        }
    }

    private void initData() {
        // With no uid extra nothing is requested, so the tabs and pager are never built.
        uid = getIntent().getStringExtra("uid");
        if (uid == null || uid.isEmpty()) {
            return;
        }
        getUserInfo(uid);
    }

    /**
     * 获取用户信息
     * @param uid 用户uid
     */
    private void getUserInfo(String uid) {
        // submittime is a formatted timestamp that is sent and also signed. The signature covers
        // submittime, then the literal "10", then the transid, which is the same value sent as the
        // type param.
        String mTime = DataTool.getYMDMS(System.currentTimeMillis());
        String mToken = SharedPrefTool.getString(mContext, "personal", "token");
        // The endpoint is the service base with the server version appended; the follow requests
        // below post to the base alone.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", mToken)
                .params("transid", AppApi.DYNAMIC_RELATED)
                .params("to_id", uid)
                .params("type", 10)
                .params("submittime", mTime)
                .params("signature", EncryptTool.encryptMD5ToString(mTime+ "10" +AppApi.DYNAMIC_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(" m003 10 -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Only respcode "000" is treated as success; any other code is shown
                            // through ErrorToastProxy together with resmsg.
                            if ("000".equals(respcode)) {
                                // The same body is parsed a second time into the bean; a null bean
                                // or null data leaves every view as it was.
                                DynamicRelatedUserInfoBean python = JsonToObjectUtils.json2DynamicRelatedUserInfoBean(response.body());
                                if (python != null) {
                                    DynamicRelatedUserInfoBean.DataBean data = python.getData();
                                    if (data != null) {
                                        // Tab order on the first load: an optional first tab for
                                        // store owners, then dynamic, then collection. Example:
                                        // is_xb 0 gives two tabs, dynamic at 0 and collection at
                                        // 1; is_xb 5 with self_is_teacher "1" and course_num "3"
                                        // gives course "3", then dynamic, then collection.
                                        if (isFirstLoad) {
                                            isFirstLoad = false;

                                            String toUid = getIntent().getStringExtra("uid");
                                            mTabLayout = findViewById(R.id.tablayout_personal_homepage);
                                            mViewPager = findViewById(R.id.viewpager_personal_homepage);
                                            mFragments = new ArrayList<>();
                                            int is_xb = data.getIs_xb();

                                            // When is_xb is positive but self_is_teacher is
                                            // neither "0" nor "1", no first tab is added, yet the
                                            // button still gets the consult label.
                                            if (is_xb > 0) {//门店拥有者 is_xb > 0
                                                String self_is_teacher = data.getSelf_is_teacher();
                                                if ("0".equals(self_is_teacher)) {//老板
                                                    // The shop fragment receives is_xb itself as text,
                                                    // while the other fragments receive the requested
                                                    // uid.
                                                    mFragments.add(ShopPHPFragment.newInstance(String.valueOf(is_xb)));
                                                    titles.add("店铺");
                                                } else if ("1".equals(self_is_teacher)) {//老师
                                                    mFragments.add(CoursePHPFragment.newInstance(toUid));

                                                    String course_num = data.getCourse_num();
                                                    // A count is appended only when it is non-empty and
                                                    // not "0": course_num "12" gives the course label
                                                    // plus 12, while "0" or an empty value gives the
                                                    // bare label.
                                                    if (course_num != null && !course_num.isEmpty() && !"0".equals(course_num)) {
                                                        titles.add("课程" + course_num);
                                                    } else {
                                                        titles.add("课程");
                                                    }
                                                }
                                                advisory.setText("咨询");
                                            } else {//普通用户
                                                advisory.setText("聊天");
                                            }

                                            // The listener captures this response's wy_accid and
                                            // is attached only on the first load; later responses
                                            // do not replace it.
                                            String wy_accid = data.getWy_accid();
                                            advisory.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    performChat(wy_accid);
                                                }
                                            });

                                            mFragments.add(DynamicPHPFragment.newInstance(toUid));
                                            String news_num = data.getNews_num();
                                            String content_text = data.getContent_text();
                                            if (news_num != null && !news_num.isEmpty() && !"0".equals(news_num)) {
                                                // The dynamic tab title comes from the server's
                                                // content_text, with news_num appended under the
                                                // same non-empty, non-"0" rule.
                                                titles.add(content_text + news_num);
                                            } else {
                                                titles.add(content_text);
                                            }

                                            mFragments.add(CollectionPHPFragment.newInstance(toUid));
                                            String like_num = data.getLike_num();
                                            if (like_num != null && !like_num.isEmpty() && !"0".equals(like_num)) {
                                                titles.add("收藏" + like_num);
                                            } else {
                                                titles.add("收藏");
                                            }

                                            // The adapter is created only after both lists are
                                            // complete, because getCount and getPageTitle read
                                            // them directly.
                                            MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                                            mViewPager.setAdapter(mAdapter);
                                            mTabLayout.setupWithViewPager(mViewPager);
                                            tabPosition = 0;//默认展示第一个条目

                                            // When opened with intent type "my_dynamic" for a
                                            // store owner, the tab whose title exactly equals
                                            // content_text becomes tabPosition and the pager moves
                                            // to it.
                                            if (mIntentType != null && !mIntentType.isEmpty() && "my_dynamic".equals(mIntentType)) {
                                                //老板、老师查看自己的动态时，默认选中动态条目
                                                if (is_xb > 0) {
                                                    for (int i = 0; i < titles.size(); i++) {
                                                        if (titles.get(i).equals(content_text)) {
                                                            tabPosition = i;
                                                            mViewPager.setCurrentItem(i);
                                                        }
                                                    }
                                                }
                                            }
                                            // Runs after setupWithViewPager so that the tabs it
                                            // styles already exist.
                                            initTabView();
                                        }

                                        //收藏，浏览
                                        MyTextViewUtils.setCommonText(collectNum, data.getOhter_like_num(), "0");
                                        // Everything from here down runs on every successful
                                        // response, so the counts, follow button and profile
                                        // fields refresh after each follow toggle or edit.
                                        MyTextViewUtils.setCommonText(tv_personal_homepage_learn_number, data.getLearn(), "0");

                                        //关注，粉丝
                                        mAttention.setText("" + data.getGuanzhu());
                                        mFans.setText("" + data.getFensi());

                                        //用户等级
                                        String level = data.getLevel();
                                        // An empty or null level or nickname leaves the previous
                                        // text in place instead of clearing it.
                                        if (level != null && !level.isEmpty()) {
                                            userLevel.setText(level);
                                        }

                                        //用户昵称
                                        String nick_name = data.getNickname();
                                        if (nick_name != null && !nick_name.isEmpty()) {
                                            userName.setText(nick_name);
                                        }

                                        //用户头像
                                        try {
                                            // Both the loading and the error state show the same
                                            // placeholder; any exception thrown while starting the
                                            // load is only printed.
                                            GlideApp.with(mContext).load(data.getLogo())
                                                    .placeholder(R.drawable.placeholder_1_1)
                                                    .error(R.drawable.placeholder_1_1).into(userHead);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        //个人主页背景图
                                        headBGMask.setVisibility(View.VISIBLE);
                                        // The mask over the background is made visible before the
                                        // image load is started.
                                        try {
                                            GlideApp.with(mContext).load(data.getBack_img()).into(headBG);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Besides updating the label and background, this stored
                                        // value decides what the next tap on the follow button
                                        // sends.
                                        follow = data.getIs_follow();//关注状态
                                        if (follow == 1) {
                                            attention_text.setText("已关注");
                                            attention_text.setBackgroundResource(R.drawable.shape_solid_99_corners_100);
                                        } else {
                                            attention_text.setText("关注");
                                            attention_text.setBackgroundResource(R.drawable.shape_gradient_ff5603_appcolor_corners_100);
                                        }

                                        String selfUid = SharedPrefTool.getString(mContext, "personal", "uid");
                                        // This uid is the getUserInfo parameter, which shadows the
                                        // field, so the check compares against the uid that was
                                        // actually requested.
                                        String intentUid = uid;
                                        // On the viewer's own page the edit button shows and the
                                        // follow/chat row hides; on anyone else's page it is the
                                        // other way round.
                                        if (selfUid.equals(intentUid)) {
                                            ll_btn.setVisibility(View.GONE);
                                            tv_personal_homepage_edit_information.setVisibility(View.VISIBLE);
                                            advisory.setVisibility(View.GONE);
                                        } else {
                                            ll_btn.setVisibility(View.VISIBLE);
                                            tv_personal_homepage_edit_information.setVisibility(View.GONE);
                                            advisory.setVisibility(View.GONE);
                                        }

                                        //用户标题
                                        MyTextViewUtils.setVisibilityText(tv_personal_homepage_user_title, data.getTitle());

                                        //性别
                                        int sex = data.getSex();
                                        // Sex codes: 1 and 2 map to the two labels, and every
                                        // other value, including 0, maps to the unknown label.
                                        if (1 == sex) {
                                            tv_personal_homepage_user_sex.setText("男");
                                        } else if (2 == sex) {
                                            tv_personal_homepage_user_sex.setText("女");
                                        } else {
                                            tv_personal_homepage_user_sex.setText("未知");//1男 2女
                                        }

                                        String place = data.getPlace();
                                        // The place text and its divider are shown only for a
                                        // non-empty place; when it is empty they keep whatever
                                        // visibility they had.
                                        if (place != null && !place.isEmpty()) {
                                            tv_personal_homepage_place.setVisibility(View.VISIBLE);
                                            tv_personal_homepage_place_line.setVisibility(View.VISIBLE);
                                            tv_personal_homepage_place.setText(place);
                                        }

                                        // push_day is appended to a fixed prefix; the empty third
                                        // argument is passed to MyTextViewUtils as given.
                                        MyTextViewUtils.setCommonText(tv_personal_homepage_join_day, "加入生意猫" + data.getPush_day(), "");

                                        String teacher_desc = data.getTeacher_desc();
                                        //折叠显示时截取前60个字符
                                        if (teacher_desc != null && teacher_desc.length() > 60) {
                                            // Only descriptions longer than 60 characters start
                                            // folded: 61 characters show the first 60 plus the
                                            // expand label, and exactly 60 are shown in full.
                                            tv_personal_homepage_teacher_desc.setVisibility(View.VISIBLE);
                                            setTextUnfold(tv_personal_homepage_teacher_desc, teacher_desc);
                                        } else {
                                            MyTextViewUtils.setVisibilityText(tv_personal_homepage_teacher_desc, teacher_desc);
                                        }

                                        List<String> occupation = data.getOccupation();
                                        // The occupation row is hidden and cleared on each
                                        // response, then shown again only if at least one entry
                                        // was added.
                                        rv_personal_homepage_occupation.setVisibility(View.GONE);
                                        if (occupation != null && occupation.size() > 0) {
                                            rv_personal_homepage_occupation.removeAllViews();
                                            for (int i = 0;i < occupation.size(); i++) {
                                                // Inflating against the parent with attach false
                                                // gives the item the right layout params without
                                                // adding it yet, so blank entries can still be
                                                // skipped.
                                                LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext)
                                                        .inflate(R.layout.item_lecturer_description_course_info,
                                                                rv_personal_homepage_occupation, false);
                                                TextView tv = ll.findViewById(R.id.tvLecturerDescriptionCourseInfoItem);
                                                String item = occupation.get(i);
                                                // Blank entries are skipped after inflation, so a
                                                // list made only of blanks leaves the row hidden.
                                                if (DataTool.isEmpty(item)) {
                                                    continue;
                                                }
                                                tv.setText(item);
                                                rv_personal_homepage_occupation.addView(ll);
                                            }

                                            if (rv_personal_homepage_occupation.getChildCount() > 0) {
                                                rv_personal_homepage_occupation.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Server-side errors are reported with the returned code and
                                // message, and the current views stay unchanged.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (Exception e) {
                            // A malformed body or a failure while binding views is only logged;
                            // the views filled before the failure keep their new values.
                            e.printStackTrace();
                            L.e("m003数据出错了" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure nothing is retried; the page keeps its current
                        // content.
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }
                });
    }

    /**
     * Shows the full text followed by a space and the two-character collapse label. The span
     * covers the last two characters: for an 80-character str the text is 83 long and the span
     * runs from 81 to 83.
     */
    private void setTextCollapse(TextView tv, String str) {
        String collapse = str + " 收起";
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(collapse);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the collapse label goes back to the folded form, so the two methods call
                // each other on every tap.
                setTextUnfold(tv, str);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super leaves out ClickableSpan's default underline
                // and link color; only the title color and fake bold are applied.
                ds.setColor(getResources().getColor(R.color.title_color));
                ds.setFakeBoldText(true);
            }
        }, collapse.length()-2, collapse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spanStr);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, and
        // the label could not be tapped.
        tv.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Needs a str of at least 60 characters because of substring(0, 60); the only caller in this
     * class passes text longer than 60. The result is 60 characters plus the six-character "... "
     * and expand label, 66 in all, with the span on positions 64 to 66.
     */
    private void setTextUnfold(TextView tv, String str) {
        String unfold = str.substring(0, 60) + "... 展开";
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(unfold);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setTextCollapse(tv, str);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.title_color));
                ds.setFakeBoldText(true);
            }
        }, unfold.length()-2, unfold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spanStr);
        tv.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Starts a one-to-one IM chat with the profile owner. The viewer's own IM account is read from
     * preferences; if it is missing, the registration service is started and a failure toast
     * shown, so the user has to tap again later.
     */
    private void performChat(String wyAccid) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (token.isEmpty()) {//用户未登录[无token]
            new LoginHelper().login(PersonalHomepageActivity.this, "");
        } else {//已登录
            //网易云信im需要传入用户账号
            String wyAccId = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
            // This is the viewer's stored account, distinct from the wyAccid parameter that holds
            // the profile owner's account; only the case of the two letters in the names tells
            // them apart.
            if (wyAccId == null || wyAccId.isEmpty()) {
                Intent intent = new Intent(getApplicationContext(), LoginImService.class);
                Bundle bundle = new Bundle();
                bundle.putString("taskType", "registerImAccount");
                intent.putExtras(bundle);
                startService(intent);
                ToastUtil.show(mContext, "会话建立失败,请稍后重试");
                return;
            }
            if (wyAccid != null && !wyAccid.isEmpty()) {
                // When both accounts are equal the viewer is on their own page, so no session is
                // opened and no message is shown.
                if (!wyAccId.equals(wyAccid)) {//不能和自己聊天
                    SessionHelper.startMyP2PSession(mContext, wyAccid, "C2C", false);

                }
            } else {
                // An empty or null target account from the profile response gives the same failure
                // toast as a missing own account.
                ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            }

        }
    }

    /**
     * Reads the activity's mFragments and titles directly, so both lists must be complete and the
     * same length before this adapter is set.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Without calling super, pages that leave the offscreen range keep their fragments instead
         * of being detached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }

    /**
     * Wraps one tab's custom view: the normal name, the large name and the indicator. The selected
     * tab shows the last two, and the others show only the normal name.
     */
    class ViewHolder {
        TextView mTabItemName;
        TextView mTabItemNameMax;
        TextView mTabItemMonitor;

        ViewHolder(View view) {
            mTabItemName = view.findViewById(R.id.php_tab_item_name);
            mTabItemNameMax = view.findViewById(R.id.php_tab_item_name_max);
            mTabItemMonitor = view.findViewById(R.id.php_custom_tablayout_monitor);
        }
    }

    /**
     * 取消关注
     */
    private void cancelAttention(String to_uid) {
        // The signature covers to_uid, token and timestamp in that order, which differs from the
        // profile request's signed string.
        String timestamp = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String signature = EncryptTool.encryptMD5ToString(to_uid + token + timestamp, AppApi.SECRET_KEY);

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CANCEL_ATTENTION)
                .params("to_uid", to_uid)
                .params("token", token)
                .params("submittime", timestamp)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("取消关注(M051)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");

                            if ("000".equals(respCode)) {
                                // Attention "0" makes onAttentionEvent show the unfollow toast and
                                // reload the profile, which updates the follow state and counts.
                                BaseEvents.AttentionEvent event = new BaseEvents.AttentionEvent("0", to_uid);
                                EventBus.getDefault().post(event);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that cannot be parsed as JSON shows a data error; no event is
                            // posted, so the button keeps its old state.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    /**
     * 创建关注
     */
    private void creatAttention(String to_uid) {
        // Mirrors cancelAttention with the create transid and the same signed fields.
        String timestamp = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String signature = EncryptTool.encryptMD5ToString(to_uid + token + timestamp, AppApi.SECRET_KEY);

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("to_uid", to_uid)
                .params("token", token)
                .params("submittime", timestamp)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("创建关注(M050)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");

                            if ("000".equals(respCode)) {
                                // Attention "1" makes the subscriber show the success toast,
                                // reload the profile and report the score.
                                BaseEvents.AttentionEvent event = new BaseEvents.AttentionEvent("1", to_uid);
                                EventBus.getDefault().post(event);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    /**
     * Runs on the main thread because it touches views. It reloads the profile for the intent's
     * uid, so follow changes posted from this page refresh the counts and the button state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(BaseEvents.AttentionEvent event) {
        String toUid = getIntent().getStringExtra("uid");
        getUserInfo(toUid);
        ToastUtil.show(mContext, event.getAttention().equals("1") ? "关注成功" : "取消关注");
        // Only a successful follow, with attention "1", triggers the score report; the arguments
        // are passed to performAddScore as they stand.
        if (event.getAttention().equals("1")) {
            //关注成功 数据上报
            MyTextViewUtils.performAddScore(mContext, "3", "", "关注", "", "");
        }
    }
}
