/*
 * Binds the edit-profile activity's views with ButterKnife and routes their clicks back to the
 * activity. The constructor finds each view by id under a root view, casts it to the declared type
 * and stores it in the activity's fields. Ten of those views also get a debouncing click listener
 * that calls the activity's single onViewClicked handler, and this binding keeps its own reference
 * to each of them. unbind reverses all of it once: it nulls the activity's fields, detaches the
 * listeners and marks the binding as cleared.
 */
package sym.com.cn.businesscat.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CircleImageView;

/**
 * 功能描述 : 编辑资料<p>
 */
public class EditInformationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private EditInformationActivity target;

    /**
     * Each of these ten fields holds one view that received a click listener, so unbind can remove
     * that listener later. Each is assigned exactly once, in the two-argument constructor.
     */
    private View view7f0913a2;
    private View view7f090155;
    private View view7f090962;
    private View view7f090961;
    private View view7f090ecb;
    private View view7f090ee4;
    private View view7f091421;
    private View view7f090ee6;
    private View view7f09144d;
    private View view7f090641;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's window. Call it only after the content view is set, or the required-view lookups
     * fail.
     */
    public EditInformationActivity_ViewBinding(EditInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required, so a missing id or a view of the wrong type makes
     * construction fail, and the quoted description names the field in the error. The order of
     * lookups does not matter, because each one searches source independently.
     */
    public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
        this.target = target;

        // Reused local for the clickable views: it is found untyped first, then cast for the
        // field, then kept for the listener.
        View view;
        target.viewTitleBarDividing = Utils.findRequiredView(source, R.id.viewTitleBarDividing, "field 'viewTitleBarDividing'");
        target.ivUserBg = Utils.findRequiredViewAsType(source, R.id.ivUserBg, "field 'ivUserBg'", ImageView.class);
        // Same four steps for every clickable view: find, cast into the activity field, remember
        // in a binding field, attach the listener.
        view = Utils.findRequiredView(source, R.id.tvChangeCoverBg, "field 'tvChangeCoverBg' and method 'onViewClicked'");
        target.tvChangeCoverBg = Utils.castView(view, R.id.tvChangeCoverBg, "field 'tvChangeCoverBg'", TextView.class);
        view7f0913a2 = view;
        // The debouncing listener ignores a rapid repeat click, so a quick double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click lands in this one method with the clicked view, so
                // onViewClicked must tell the views apart by their id.
                target.onViewClicked(v);
            }
        });
        // The avatar is cast to the project's CircleImageView, so the layout must declare that
        // type for this id.
        view = Utils.findRequiredView(source, R.id.cidUserAvatar, "field 'cidUserAvatar' and method 'onViewClicked'");
        target.cidUserAvatar = Utils.castView(view, R.id.cidUserAvatar, "field 'cidUserAvatar'", CircleImageView.class);
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views from here to the next clickable one are only looked up and stored; this binding
        // attaches no listener and keeps no reference of its own to them.
        target.ivNickname = Utils.findRequiredViewAsType(source, R.id.ivNickname, "field 'ivNickname'", ImageView.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
        target.etPersonalProfile = Utils.findRequiredViewAsType(source, R.id.etPersonalProfile, "field 'etPersonalProfile'", EditText.class);
        target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rlNickname, "field 'rlNickname'", RelativeLayout.class);
        target.ivGenderWoman = Utils.findRequiredViewAsType(source, R.id.ivGenderWoman, "field 'ivGenderWoman'", ImageView.class);
        target.tvGenderWoman = Utils.findRequiredViewAsType(source, R.id.tvGenderWoman, "field 'tvGenderWoman'", TextView.class);
        // The woman and man gender rows are separate clickable containers, and both route to the
        // same handler.
        view = Utils.findRequiredView(source, R.id.llGenderWoman, "field 'llGenderWoman' and method 'onViewClicked'");
        target.llGenderWoman = Utils.castView(view, R.id.llGenderWoman, "field 'llGenderWoman'", LinearLayout.class);
        view7f090962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGenderMan = Utils.findRequiredViewAsType(source, R.id.ivGenderMan, "field 'ivGenderMan'", ImageView.class);
        target.tvGenderMan = Utils.findRequiredViewAsType(source, R.id.tvGenderMan, "field 'tvGenderMan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llGenderMan, "field 'llGenderMan' and method 'onViewClicked'");
        target.llGenderMan = Utils.castView(view, R.id.llGenderMan, "field 'llGenderMan'", LinearLayout.class);
        view7f090961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlGender = Utils.findRequiredViewAsType(source, R.id.rlGender, "field 'rlGender'", RelativeLayout.class);
        target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.ivBirthday, "field 'ivBirthday'", ImageView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        // For birthday, hometown and interest industry the whole row is clickable. Only the text
        // and icon inside the row are stored without a listener.
        view = Utils.findRequiredView(source, R.id.rlBirthday, "field 'rlBirthday' and method 'onViewClicked'");
        target.rlBirthday = Utils.castView(view, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
        view7f090ecb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHometown = Utils.findRequiredViewAsType(source, R.id.ivHometown, "field 'ivHometown'", ImageView.class);
        target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tvHometown, "field 'tvHometown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlHometown, "field 'rlHometown' and method 'onViewClicked'");
        target.rlHometown = Utils.castView(view, R.id.rlHometown, "field 'rlHometown'", RelativeLayout.class);
        view7f090ee4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivOccupation = Utils.findRequiredViewAsType(source, R.id.ivOccupation, "field 'ivOccupation'", ImageView.class);
        target.etOccupation = Utils.findRequiredViewAsType(source, R.id.etOccupation, "field 'etOccupation'", EditText.class);
        target.rlOccupation = Utils.findRequiredViewAsType(source, R.id.rlOccupation, "field 'rlOccupation'", RelativeLayout.class);
        target.ivExpert = Utils.findRequiredViewAsType(source, R.id.ivExpert, "field 'ivExpert'", ImageView.class);
        target.etExpert = Utils.findRequiredViewAsType(source, R.id.etExpert, "field 'etExpert'", EditText.class);
        target.rlExpert = Utils.findRequiredViewAsType(source, R.id.rlExpert, "field 'rlExpert'", RelativeLayout.class);
        target.ivExperience = Utils.findRequiredViewAsType(source, R.id.ivExperience, "field 'ivExperience'", ImageView.class);
        // For experience the text view itself is clickable, unlike the other profile rows, where
        // the row layout takes the click.
        view = Utils.findRequiredView(source, R.id.tvExperience, "field 'tvExperience' and method 'onViewClicked'");
        target.tvExperience = Utils.castView(view, R.id.tvExperience, "field 'tvExperience'", TextView.class);
        view7f091421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlExperience = Utils.findRequiredViewAsType(source, R.id.rlExperience, "field 'rlExperience'", RelativeLayout.class);
        target.ivInterestIndustry = Utils.findRequiredViewAsType(source, R.id.ivInterestIndustry, "field 'ivInterestIndustry'", ImageView.class);
        target.tvInterestIndustry = Utils.findRequiredViewAsType(source, R.id.tvInterestIndustry, "field 'tvInterestIndustry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlInterestIndustry, "field 'rlInterestIndustry' and method 'onViewClicked'");
        target.rlInterestIndustry = Utils.castView(view, R.id.rlInterestIndustry, "field 'rlInterestIndustry'", RelativeLayout.class);
        view7f090ee6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save-info text also goes through onViewClicked, so saving is triggered from the same
        // handler as the other clicks.
        view = Utils.findRequiredView(source, R.id.tvKeepInfo, "field 'tvKeepInfo' and method 'onViewClicked'");
        target.tvKeepInfo = Utils.castView(view, R.id.tvKeepInfo, "field 'tvKeepInfo'", TextView.class);
        view7f09144d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nsvEditInformation = Utils.findRequiredViewAsType(source, R.id.nsvEditInformation, "field 'nsvEditInformation'", NestedScrollView.class);
        // The title-bar back icon is the last clickable view; its click is handled in
        // onViewClicked too, not through a separate back listener.
        view = Utils.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = Utils.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'", ImageView.class);
        view7f090641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.ivTitleBarTitle, "field 'ivTitleBarTitle'", TextView.class);
        target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.llTitleBarContainer, "field 'llTitleBarContainer'", LinearLayout.class);
        // The experience list is only stored here; its adapter and layout manager have to be set
        // up by the activity.
        target.rvExperience = Utils.findRequiredViewAsType(source, R.id.rvExperience, "field 'rvExperience'", RecyclerView.class);
        // Looked up as a plain View with no cast, so any view type with this id is accepted.
        target.viewJobInformation = Utils.findRequiredView(source, R.id.viewJobInformation, "field 'viewJobInformation'");
        target.tvJobInformation = Utils.findRequiredViewAsType(source, R.id.tvJobInformation, "field 'tvJobInformation'", TextView.class);
    }

    /**
     * Call once when the activity's views are no longer needed. After this, the activity's bound
     * fields are null and must not be read.
     */
    @Override
    public void unbind() {
        EditInformationActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before any field is touched.
        this.target = null;

        // Nulling the fields drops the activity's references to the view hierarchy. Code in the
        // activity that still reads them afterwards will get null.
        target.viewTitleBarDividing = null;
        target.ivUserBg = null;
        target.tvChangeCoverBg = null;
        target.cidUserAvatar = null;
        target.ivNickname = null;
        target.etNickname = null;
        target.etPersonalProfile = null;
        target.rlNickname = null;
        target.ivGenderWoman = null;
        target.tvGenderWoman = null;
        target.llGenderWoman = null;
        target.ivGenderMan = null;
        target.tvGenderMan = null;
        target.llGenderMan = null;
        target.rlGender = null;
        target.ivBirthday = null;
        target.tvBirthday = null;
        target.rlBirthday = null;
        target.ivHometown = null;
        target.tvHometown = null;
        target.rlHometown = null;
        target.ivOccupation = null;
        target.etOccupation = null;
        target.rlOccupation = null;
        target.ivExpert = null;
        target.etExpert = null;
        target.rlExpert = null;
        target.ivExperience = null;
        target.tvExperience = null;
        target.rlExperience = null;
        target.ivInterestIndustry = null;
        target.tvInterestIndustry = null;
        target.rlInterestIndustry = null;
        target.tvKeepInfo = null;
        target.nsvEditInformation = null;
        target.ivTitleBarBack = null;
        target.ivTitleBarTitle = null;
        target.llTitleBarContainer = null;
        target.rvExperience = null;
        target.viewJobInformation = null;
        target.tvJobInformation = null;

        // Each anonymous listener captures the activity, so removing it breaks the
        // view-to-activity reference. The binding's own reference is then dropped as well.
        view7f0913a2.setOnClickListener(null);
        view7f0913a2 = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f090962.setOnClickListener(null);
        view7f090962 = null;
        view7f090961.setOnClickListener(null);
        view7f090961 = null;
        view7f090ecb.setOnClickListener(null);
        view7f090ecb = null;
        view7f090ee4.setOnClickListener(null);
        view7f090ee4 = null;
        view7f091421.setOnClickListener(null);
        view7f091421 = null;
        view7f090ee6.setOnClickListener(null);
        view7f090ee6 = null;
        view7f09144d.setOnClickListener(null);
        view7f09144d = null;
        view7f090641.setOnClickListener(null);
        view7f090641 = null;
    }
}
