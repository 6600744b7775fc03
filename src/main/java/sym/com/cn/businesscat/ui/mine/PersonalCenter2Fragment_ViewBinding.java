/*
 * Connects the views of the layout passed as source to fields of a PersonalCenter2Fragment, routes
 * clicks on thirty of those views to the fragment's single onViewClicked method, and undoes both
 * in unbind. The constructor looks up every view by its R.id and casts it where the fragment field
 * has a narrower type. For each clickable view it also keeps the View in a private field, so that
 * unbind can remove the listener later. Calls must go constructor first, then unbind at most once;
 * a second unbind throws.
 */
package sym.com.cn.businesscat.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.customview.CircleImageView;

/**
 * Holds the fragment only between construction and unbind; whether the target field is null is how
 * unbind tells if it has already run.
 */
public class PersonalCenter2Fragment_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by the first unbind; unbind treats null as the
     * already-unbound state and throws instead of touching the views again.
     */
    private PersonalCenter2Fragment target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind can set that
     * listener back to null. Views bound only to fragment fields, with no click handler, get no
     * field here because there is nothing to detach.
     */
    private View view7f09101b;
    private View view7f0919e9;
    private View view7f090816;
    private View view7f0919e5;
    private View view7f090a6a;
    private View view7f090a6d;
    private View view7f090a6f;
    private View view7f0919eb;
    private View view7f090818;
    private View view7f090817;
    private View view7f090a67;
    private View view7f090a6e;
    private View view7f090a6c;
    private View view7f090a6b;
    private View view7f090a62;
    private View view7f090a65;
    private View view7f090a64;
    private View view7f090a66;
    private View view7f090a70;
    private View view7f090a71;
    private View view7f090a72;
    private View view7f0919ea;
    private View view7f09081d;
    private View view7f09081e;
    private View view7f09081c;
    private View view7f090a44;
    private View view7f090a87;
    private View view7f090a52;
    private View view7f090a50;
    private View view7f090a51;

    /**
     * Runs every lookup at once against source, so the layout passed in must contain all these
     * ids. The first missing id or wrong view type throws IllegalStateException from Utils and
     * leaves the fragment partly bound: earlier fields are set and earlier listeners are attached.
     * Call it after the fragment's layout exists and before any of these fields are read.
     */
    public PersonalCenter2Fragment_ViewBinding(final PersonalCenter2Fragment target, View source) {
        this.target = target;

        // statusBarToolbar and statusBar are declared as plain View, so findRequiredView is used
        // without a cast and any view type at those ids is accepted.
        target.statusBarToolbar = Utils.findRequiredView(source, R.id.personal_center2_status_bar_toolbar, "field 'statusBarToolbar'");
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_personal_center2_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.llToolbarUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_center2_toolbar_user_info, "field 'llToolbarUserInfo'", LinearLayout.class);
        target.ivToolbarAvatar = Utils.findRequiredViewAsType(source, R.id.iv_personal_center2_toolbar_avatar, "field 'ivToolbarAvatar'", CircleImageView.class);
        target.tvToolbarNickname = Utils.findRequiredViewAsType(source, R.id.tv_personal_center2_toolbar_nickname, "field 'tvToolbarNickname'", TextView.class);
        target.nsvPersonalCenter2 = Utils.findRequiredViewAsType(source, R.id.nsv_personal_center2, "field 'nsvPersonalCenter2'", NestedScrollView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.personal_center2_status_bar, "field 'statusBar'");
        // One local is reused for each clickable view, because the same View is needed three
        // times: for the cast, for the stored field and for setOnClickListener.
        View view;
        // The quoted description names both the field and the handler only so that the exception
        // message Utils builds for a missing id says what depended on it; it has no effect when
        // the view is found.
        view = Utils.findRequiredView(source, R.id.rl_personal_center2_unlogin, "field 'rlPersonalCenterNotLogin' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and throws IllegalStateException
        // on a mismatch, so a change to this element's type in the layout fails here rather than
        // later at a field access.
        target.rlPersonalCenterNotLogin = Utils.castView(view, R.id.rl_personal_center2_unlogin, "field 'rlPersonalCenterNotLogin'", RelativeLayout.class);
        // Kept separately from the fragment field because unbind nulls the fragment fields first
        // and still needs this reference to clear the listener.
        view7f09101b = view;
        // ButterKnife's DebouncingOnClickListener drops a click while a shared enabled flag is
        // off. The flag turns off at each accepted click and back on when a runnable posted to the
        // clicked view runs. As a result, two taps in quick succession, even on two different
        // views of this screen, reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class forwards the raw View, so onViewClicked has to tell
                // the thirty sources apart itself, for example by v.getId(); a tap on the nickname
                // text arrives with id R.id.tv_personal_center2_nickname.
                target.onViewClicked(v);
            }
        });
        // Unlike rlPersonalCenterNotLogin above, this header container gets only a field and no
        // click listener.
        target.rlPersonalCenterHead = Utils.findRequiredViewAsType(source, R.id.rl_personal_center2_head_login, "field 'rlPersonalCenterHead'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_personal_center2_nickname, "field 'tvPersonalCenterUserName' and method 'onViewClicked'");
        target.tvPersonalCenterUserName = Utils.castView(view, R.id.tv_personal_center2_nickname, "field 'tvPersonalCenterUserName'", TextView.class);
        view7f0919e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The avatar field is typed as the app's CircleImageView, so the cast check here requires
        // that class or a subclass in the layout, not a plain ImageView.
        view = Utils.findRequiredView(source, R.id.iv_personal_center2_avatar, "field 'ivPersonalCenterUserHead' and method 'onViewClicked'");
        target.ivPersonalCenterUserHead = Utils.castView(view, R.id.iv_personal_center2_avatar, "field 'ivPersonalCenterUserHead'", CircleImageView.class);
        view7f090816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to tvMemberCenterDetail the views are display-only: they are found, cast and
        // stored with no listener, so unbind only nulls their fields.
        target.ivPersonalCenterHeadLevel = Utils.findRequiredViewAsType(source, R.id.iv_personal_center2_head_level, "field 'ivPersonalCenterHeadLevel'", ImageView.class);
        target.ivPersonalCenterHeadLevelLv10 = Utils.findRequiredViewAsType(source, R.id.iv_personal_center2_head_level_lv10, "field 'ivPersonalCenterHeadLevelLv10'", ImageView.class);
        target.tvPersonalCenterAttention = Utils.findRequiredViewAsType(source, R.id.tv_personal_center2_attention, "field 'tvPersonalCenterAttention'", TextView.class);
        target.tvPersonalCenterFansr = Utils.findRequiredViewAsType(source, R.id.tv_personal_center2_fansr, "field 'tvPersonalCenterFansr'", TextView.class);
        target.tvPersonalCenterCollect = Utils.findRequiredViewAsType(source, R.id.tv_personal_center2_collect, "field 'tvPersonalCenterCollect'", TextView.class);
        target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
        target.tvMyCollectDetail = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_detail, "field 'tvMyCollectDetail'", TextView.class);
        target.tvExchangeAreaDetail = Utils.findRequiredViewAsType(source, R.id.tv_exchange_area_detail, "field 'tvExchangeAreaDetail'", TextView.class);
        target.tvMemberCenterDetail = Utils.findRequiredViewAsType(source, R.id.tv_member_center_detail, "field 'tvMemberCenterDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_personal_center2_center, "field 'tvPersonalCenter' and method 'onViewClicked'");
        target.tvPersonalCenter = Utils.castView(view, R.id.tv_personal_center2_center, "field 'tvPersonalCenter'", TextView.class);
        view7f0919e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three counter rows for attention, collect and fans each bind both a field and a
        // click, while the count TextViews bound above get no listener of their own.
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_attention, "field 'll_personal_center2_attention' and method 'onViewClicked'");
        target.ll_personal_center2_attention = Utils.castView(view, R.id.ll_personal_center2_attention, "field 'll_personal_center2_attention'", LinearLayout.class);
        view7f090a6a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_collect, "field 'll_personal_center2_collect' and method 'onViewClicked'");
        target.ll_personal_center2_collect = Utils.castView(view, R.id.ll_personal_center2_collect, "field 'll_personal_center2_collect'", LinearLayout.class);
        view7f090a6d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_fans, "field 'll_personal_center2_fans' and method 'onViewClicked'");
        target.ll_personal_center2_fans = Utils.castView(view, R.id.ll_personal_center2_fans, "field 'll_personal_center2_fans'", LinearLayout.class);
        view7f090a6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // vUnLoginPlaceholder, like the status bar views, is a plain View field and is not cast.
        target.imgUnLoginHeadBg = Utils.findRequiredViewAsType(source, R.id.img_un_login_head_bg, "field 'imgUnLoginHeadBg'", ImageView.class);
        target.vUnLoginPlaceholder = Utils.findRequiredView(source, R.id.v_un_login_placeholder, "field 'vUnLoginPlaceholder'");
        target.tvPostDynamicTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_dynamic_title, "field 'tvPostDynamicTitle'", TextView.class);
        target.tvPostDynamic = Utils.findRequiredViewAsType(source, R.id.tv_post_dynamic, "field 'tvPostDynamic'", TextView.class);
        target.tvJoinBrandNum = Utils.findRequiredViewAsType(source, R.id.tv_join_brand_num, "field 'tvJoinBrandNum'", TextView.class);
        target.tvMineDynamic = Utils.findRequiredViewAsType(source, R.id.tv_mine_dynamic, "field 'tvMineDynamic'", TextView.class);
        target.tvMineDynamicTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_dynamic_title, "field 'tvMineDynamicTitle'", TextView.class);
        // vfPostDynamicInfo must be a ViewFlipper and mBanner the app's own Banner class; either
        // mismatch throws during the cast here rather than later in the fragment.
        target.vfPostDynamicInfo = Utils.findRequiredViewAsType(source, R.id.vf_post_dynamic_info, "field 'vfPostDynamicInfo'", ViewFlipper.class);
        target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_persnonal_center2, "field 'mBanner'", Banner.class);
        target.mStoreManagement = Utils.findRequiredViewAsType(source, R.id.rl_personal_center2_store_management, "field 'mStoreManagement'", RelativeLayout.class);
        // In the store management block, only the store name text and the course and commodity
        // icons are clickable; mStoreManagement itself gets only a field.
        view = Utils.findRequiredView(source, R.id.tv_personal_center2_store_name, "field 'mStoreName' and method 'onViewClicked'");
        target.mStoreName = Utils.castView(view, R.id.tv_personal_center2_store_name, "field 'mStoreName'", TextView.class);
        view7f0919eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_center2_course_management, "field 'mCourseManagement' and method 'onViewClicked'");
        target.mCourseManagement = Utils.castView(view, R.id.iv_personal_center2_course_management, "field 'mCourseManagement'", ImageView.class);
        view7f090818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_center2_commodity_management, "field 'mCommodityManagement' and method 'onViewClicked'");
        target.mCommodityManagement = Utils.castView(view, R.id.iv_personal_center2_commodity_management, "field 'mCommodityManagement'", ImageView.class);
        view7f090817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last view that is bound to a fragment field; every binding after this one exists
        // only to attach a click.
        target.mCouponText = Utils.findRequiredViewAsType(source, R.id.tv_personal_center2_coupon_text, "field 'mCouponText'", TextView.class);
        // From here on the fragment has no field for the view, so the description mentions only
        // the method and the View reference lives solely in this class. Without that reference,
        // unbind would have no way to remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_persnonal_center2_set, "method 'onViewClicked'");
        view7f090a67 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_exchange_area, "method 'onViewClicked'");
        view7f090a6e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_check_in, "method 'onViewClicked'");
        view7f090a6c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_card_package, "method 'onViewClicked'");
        view7f090a6b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_persnonal_center2_homepage, "method 'onViewClicked'");
        view7f090a62 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_persnonal_center2_my_dynamic, "method 'onViewClicked'");
        view7f090a65 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_persnonal_center2_my_collection, "method 'onViewClicked'");
        view7f090a64 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_persnonal_center2_purchased_courses, "method 'onViewClicked'");
        view7f090a66 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_member_center, "method 'onViewClicked'");
        view7f090a70 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_my_orders, "method 'onViewClicked'");
        view7f090a71 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_center2_shopping_cart, "method 'onViewClicked'");
        view7f090a72 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup only reads source, so the order of these blocks changes nothing but which
        // binding fails first. Adding a binding means adding a field above, a block in this
        // constructor and a detach pair in unbind.
        view = Utils.findRequiredView(source, R.id.tv_personal_center2_shoot_tutorial, "method 'onViewClicked'");
        view7f0919ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_center2_one_click_teaching, "method 'onViewClicked'");
        view7f09081d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_center2_order_management, "method 'onViewClicked'");
        view7f09081e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_center2_material_management, "method 'onViewClicked'");
        view7f09081c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The join brand, resource and the three ll_mine rows are routed to the same onViewClicked
        // as every other click in this class, so that one method sees clicks from both groups of
        // rows.
        view = Utils.findRequiredView(source, R.id.ll_join_brand, "method 'onViewClicked'");
        view7f090a44 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_resource, "method 'onViewClicked'");
        view7f090a87 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_homepage, "method 'onViewClicked'");
        view7f090a52 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_dynamic, "method 'onViewClicked'");
        view7f090a50 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last of the thirty listener blocks; once the constructor returns, every view field
        // above holds a reference, and unbind relies on that.
        view = Utils.findRequiredView(source, R.id.ll_mine_edit_information, "method 'onViewClicked'");
        view7f090a51 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set, in two passes: fragment fields first, then
     * listeners. After it returns, the fragment no longer holds any of these views.
     */
    @Override
    public void unbind() {
        // Copied to a local so that this.target can be cleared before the fields are nulled, and
        // any repeated call sees null immediately.
        PersonalCenter2Fragment target = this.target;
        // On a second call, the first one has already left this.target null, so this throws with
        // the quoted message. For example, unbind(); unbind(); fails on the second call before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views, so the view tree can
        // be collected while the fragment object lives on. Fragment code that reads any of them
        // after this gets a NullPointerException.
        target.statusBarToolbar = null;
        target.llToolbar = null;
        target.llToolbarUserInfo = null;
        target.ivToolbarAvatar = null;
        target.tvToolbarNickname = null;
        target.nsvPersonalCenter2 = null;
        target.statusBar = null;
        target.rlPersonalCenterNotLogin = null;
        target.rlPersonalCenterHead = null;
        target.tvPersonalCenterUserName = null;
        target.ivPersonalCenterUserHead = null;
        target.ivPersonalCenterHeadLevel = null;
        target.ivPersonalCenterHeadLevelLv10 = null;
        target.tvPersonalCenterAttention = null;
        target.tvPersonalCenterFansr = null;
        target.tvPersonalCenterCollect = null;
        target.tvCheckIn = null;
        target.tvMyCollectDetail = null;
        target.tvExchangeAreaDetail = null;
        target.tvMemberCenterDetail = null;
        target.tvPersonalCenter = null;
        target.ll_personal_center2_attention = null;
        target.ll_personal_center2_collect = null;
        target.ll_personal_center2_fans = null;
        target.imgUnLoginHeadBg = null;
        target.vUnLoginPlaceholder = null;
        target.tvPostDynamicTitle = null;
        target.tvPostDynamic = null;
        target.tvJoinBrandNum = null;
        target.tvMineDynamic = null;
        target.tvMineDynamicTitle = null;
        target.vfPostDynamicInfo = null;
        target.llMine = null;
        target.mBanner = null;
        target.mStoreManagement = null;
        target.mStoreName = null;
        target.mCourseManagement = null;
        target.mCommodityManagement = null;
        target.mCouponText = null;

        // The view fields are never null here: the constructor either assigned all thirty or
        // threw, and in that case no binding object exists to call unbind on. Setting each
        // listener to null matters because each anonymous listener captures target, so a view kept
        // alive elsewhere would otherwise keep the fragment alive too.
        view7f09101b.setOnClickListener(null);
        // Clearing the field after the listener means this binding object stops referencing the
        // view as well.
        view7f09101b = null;
        view7f0919e9.setOnClickListener(null);
        view7f0919e9 = null;
        view7f090816.setOnClickListener(null);
        view7f090816 = null;
        view7f0919e5.setOnClickListener(null);
        view7f0919e5 = null;
        view7f090a6a.setOnClickListener(null);
        view7f090a6a = null;
        view7f090a6d.setOnClickListener(null);
        view7f090a6d = null;
        view7f090a6f.setOnClickListener(null);
        view7f090a6f = null;
        view7f0919eb.setOnClickListener(null);
        view7f0919eb = null;
        view7f090818.setOnClickListener(null);
        view7f090818 = null;
        view7f090817.setOnClickListener(null);
        view7f090817 = null;
        view7f090a67.setOnClickListener(null);
        view7f090a67 = null;
        view7f090a6e.setOnClickListener(null);
        view7f090a6e = null;
        view7f090a6c.setOnClickListener(null);
        view7f090a6c = null;
        view7f090a6b.setOnClickListener(null);
        view7f090a6b = null;
        view7f090a62.setOnClickListener(null);
        view7f090a62 = null;
        view7f090a65.setOnClickListener(null);
        view7f090a65 = null;
        view7f090a64.setOnClickListener(null);
        view7f090a64 = null;
        view7f090a66.setOnClickListener(null);
        view7f090a66 = null;
        view7f090a70.setOnClickListener(null);
        view7f090a70 = null;
        view7f090a71.setOnClickListener(null);
        view7f090a71 = null;
        view7f090a72.setOnClickListener(null);
        view7f090a72 = null;
        view7f0919ea.setOnClickListener(null);
        view7f0919ea = null;
        view7f09081d.setOnClickListener(null);
        view7f09081d = null;
        view7f09081e.setOnClickListener(null);
        view7f09081e = null;
        view7f09081c.setOnClickListener(null);
        view7f09081c = null;
        view7f090a44.setOnClickListener(null);
        view7f090a44 = null;
        view7f090a87.setOnClickListener(null);
        view7f090a87 = null;
        view7f090a52.setOnClickListener(null);
        view7f090a52 = null;
        view7f090a50.setOnClickListener(null);
        view7f090a50 = null;
        // The same two steps as every pair above; a binding added to the constructor needs a
        // matching pair here, or its listener keeps the fragment referenced.
        view7f090a51.setOnClickListener(null);
        view7f090a51 = null;
    }
}
