/*
 * Binds the views of CertificationAuditActivity's layout to its fields and later clears them. A
 * constructor looks up each view by id under a source view, which is the decor view by default. It
 * casts each view to the field's type and assigns it. unbind then nulls every field and the stored
 * target. The two steps are meant to run once each, in that order, and a second unbind throws.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CountDownTimerButton;

public class CertificationAuditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CertificationAuditActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public CertificationAuditActivity_ViewBinding(CertificationAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root the ids are searched under. Every lookup is required, so a missing id or a
   * view of another class throws an IllegalStateException naming the field. Fields assigned before
   * the failing one stay set.
   */
  public CertificationAuditActivity_ViewBinding(CertificationAuditActivity target, View source) {
    this.target = target;

    // The quoted text in each call is used only in that exception message. Field and id names
    // match in every line except tvTitle, which is filled from the tvActionBarTitle id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvTitle'", TextView.class);
    target.ivServiceLine = Utils.findRequiredViewAsType(source, R.id.ivServiceLine, "field 'ivServiceLine'", ImageView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.viewCertificationProcessBg = Utils.findRequiredView(source, R.id.viewCertificationProcessBg, "field 'viewCertificationProcessBg'");
    target.ivRealNameCertification = Utils.findRequiredViewAsType(source, R.id.ivRealNameCertification, "field 'ivRealNameCertification'", ImageView.class);
    target.rlRealNameCertification = Utils.findRequiredViewAsType(source, R.id.rlRealNameCertification, "field 'rlRealNameCertification'", RelativeLayout.class);
    target.ivPhoneCertification = Utils.findRequiredViewAsType(source, R.id.ivPhoneCertification, "field 'ivPhoneCertification'", ImageView.class);
    target.rlPhoneCertification = Utils.findRequiredViewAsType(source, R.id.rlPhoneCertification, "field 'rlPhoneCertification'", RelativeLayout.class);
    target.ivLecturerCertification = Utils.findRequiredViewAsType(source, R.id.ivLecturerCertification, "field 'ivLecturerCertification'", ImageView.class);
    target.rlLecturerCertification = Utils.findRequiredViewAsType(source, R.id.rlLecturerCertification, "field 'rlLecturerCertification'", RelativeLayout.class);
    target.ivCertificationProcessSubscript1 = Utils.findRequiredViewAsType(source, R.id.ivCertificationProcessSubscript1, "field 'ivCertificationProcessSubscript1'", ImageView.class);
    target.ivCertificationProcessSubscript2 = Utils.findRequiredViewAsType(source, R.id.ivCertificationProcessSubscript2, "field 'ivCertificationProcessSubscript2'", ImageView.class);
    target.ivCertificationProcessSubscript3 = Utils.findRequiredViewAsType(source, R.id.ivCertificationProcessSubscript3, "field 'ivCertificationProcessSubscript3'", ImageView.class);
    target.tvBottomButton = Utils.findRequiredViewAsType(source, R.id.tvBottomButton, "field 'tvBottomButton'", TextView.class);
    target.tvPhoneCertificationModuleText = Utils.findRequiredViewAsType(source, R.id.tvPhoneCertificationModuleText, "field 'tvPhoneCertificationModuleText'", TextView.class);
    target.edtFillInMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtFillInMobileNumber, "field 'edtFillInMobileNumber'", EditText.class);
    // The layout must hold the app's CountDownTimerButton class under this id, or the cast check
    // throws.
    target.buttonSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.buttonSendVerificationCode, "field 'buttonSendVerificationCode'", CountDownTimerButton.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edtVerificationCode, "field 'edtVerificationCode'", EditText.class);
    target.llPhoneCertificationModule = Utils.findRequiredViewAsType(source, R.id.llPhoneCertificationModule, "field 'llPhoneCertificationModule'", LinearLayout.class);
    target.tvRealNameCertificationModuleText = Utils.findRequiredViewAsType(source, R.id.tvRealNameCertificationModuleText, "field 'tvRealNameCertificationModuleText'", TextView.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edtRealName, "field 'edtRealName'", EditText.class);
    target.edtIdentityNumber = Utils.findRequiredViewAsType(source, R.id.edtIdentityNumber, "field 'edtIdentityNumber'", EditText.class);
    target.ivUploadPositivePhotos = Utils.findRequiredViewAsType(source, R.id.ivUploadPositivePhotos, "field 'ivUploadPositivePhotos'", ImageView.class);
    target.ivUploadNegativePhotos = Utils.findRequiredViewAsType(source, R.id.ivUploadNegativePhotos, "field 'ivUploadNegativePhotos'", ImageView.class);
    target.ivUploadHandheldPhoto = Utils.findRequiredViewAsType(source, R.id.ivUploadHandheldPhoto, "field 'ivUploadHandheldPhoto'", ImageView.class);
    target.llRealNameCertificationModule = Utils.findRequiredViewAsType(source, R.id.llRealNameCertificationModule, "field 'llRealNameCertificationModule'", LinearLayout.class);
    target.llLecturerCertificationModule = Utils.findRequiredViewAsType(source, R.id.llLecturerCertificationModule, "field 'llLecturerCertificationModule'", LinearLayout.class);
    target.llSubmittedSuccessfully = Utils.findRequiredViewAsType(source, R.id.llSubmittedSuccessfully, "field 'llSubmittedSuccessfully'", LinearLayout.class);
    target.tvContinueButton = Utils.findRequiredViewAsType(source, R.id.tvContinueButton, "field 'tvContinueButton'", TextView.class);
    target.etSalesCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.etSalesCourseIntroduction, "field 'etSalesCourseIntroduction'", EditText.class);
    target.etLecturerTitle = Utils.findRequiredViewAsType(source, R.id.etLecturerTitle, "field 'etLecturerTitle'", EditText.class);
    target.etIntroducerMobileNumber = Utils.findRequiredViewAsType(source, R.id.etIntroducerMobileNumber, "field 'etIntroducerMobileNumber'", EditText.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", EditText.class);
    // The RecyclerView is only bound here. Its adapter and layout manager are not set in this
    // class.
    target.rvWorksPhotosList = Utils.findRequiredViewAsType(source, R.id.rvWorksPhotosList, "field 'rvWorksPhotosList'", RecyclerView.class);
    // The layout must use the AndroidX NestedScrollView class under this id for the cast to pass.
    target.nsvCertificationAudit = Utils.findRequiredViewAsType(source, R.id.nsvCertificationAudit, "field 'nsvCertificationAudit'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second call therefore finds null and throws instead of clearing again.
    CertificationAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity keeps no references to its views after
    // unbind. Reading any of these fields afterwards gives null, and calling a method on it throws
    // a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivServiceLine = null;
    target.viewCertificationProcessBg = null;
    target.ivRealNameCertification = null;
    target.rlRealNameCertification = null;
    target.ivPhoneCertification = null;
    target.rlPhoneCertification = null;
    target.ivLecturerCertification = null;
    target.rlLecturerCertification = null;
    target.ivCertificationProcessSubscript1 = null;
    target.ivCertificationProcessSubscript2 = null;
    target.ivCertificationProcessSubscript3 = null;
    target.tvBottomButton = null;
    target.tvPhoneCertificationModuleText = null;
    target.edtFillInMobileNumber = null;
    target.buttonSendVerificationCode = null;
    target.edtVerificationCode = null;
    target.llPhoneCertificationModule = null;
    target.tvRealNameCertificationModuleText = null;
    target.edtRealName = null;
    target.edtIdentityNumber = null;
    target.ivUploadPositivePhotos = null;
    target.ivUploadNegativePhotos = null;
    target.ivUploadHandheldPhoto = null;
    target.llRealNameCertificationModule = null;
    target.llLecturerCertificationModule = null;
    target.llSubmittedSuccessfully = null;
    target.tvContinueButton = null;
    target.etSalesCourseIntroduction = null;
    target.etLecturerTitle = null;
    target.etIntroducerMobileNumber = null;
    target.etStoreName = null;
    target.rvWorksPhotosList = null;
    target.nsvCertificationAudit = null;
  }
}
