/*
 * Connects each view field of ShopManagementOrderDetailsActivity to its view in a layout by
 * resource id, and later drops those references again. The one-argument constructor searches under
 * the activity window's decor view, while the two-argument constructor searches under any given
 * root, so the views must already be in that hierarchy when either runs. Every lookup is required:
 * an absent id, or a view of a different class than the field expects, stops construction with an
 * exception naming the field. unbind nulls the same set of fields and may be called only once per
 * binding object.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import sym.com.cn.businesscat.R;

/**
 * Implements Unbinder so whoever holds this object can release the activity's view references
 * through unbind; until then the binding also keeps its own reference to the activity.
 */
public class ShopManagementOrderDetailsActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private ShopManagementOrderDetailsActivity target;

  /**
   * The decor view is the root of the window's whole view tree, so any view placed by the
   * activity's content layout lies beneath it and can be found from here.
   */
  public ShopManagementOrderDetailsActivity_ViewBinding(ShopManagementOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call searches source by id and passes a description string that appears in the exception
   * text if the view is absent (findRequiredView) or is not an instance of the given class
   * (findRequiredViewAsType). Construction stops at the first failing lookup, so the fields bound
   * after it stay unset.
   */
  public ShopManagementOrderDetailsActivity_ViewBinding(ShopManagementOrderDetailsActivity target, View source) {
    this.target = target;

    // Line views are bound with findRequiredView as plain View, so no class check is made on them.
    // Status step 1 binds only a line view, a select image and a gif, with no UnSelect image and
    // no Mix or Max text views, unlike steps 2 to 4.
    target.viewOrderStatusLine1 = Utils.findRequiredView(source, R.id.viewOrderStatusLine1, "field 'viewOrderStatusLine1'");
    target.ivOrderStatusImgSelect1 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgSelect1, "field 'ivOrderStatusImgSelect1'", ImageView.class);
    target.ivOrderStatusGif1 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusGif1, "field 'ivOrderStatusGif1'", GifImageView.class);
    // Steps 2, 3 and 4 each bind the same six views: a line, a select image, an UnSelect image, a
    // gif and two text views, checked against ImageView, GifImageView and TextView.
    target.viewOrderStatusLine2 = Utils.findRequiredView(source, R.id.viewOrderStatusLine2, "field 'viewOrderStatusLine2'");
    target.ivOrderStatusImgSelect2 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgSelect2, "field 'ivOrderStatusImgSelect2'", ImageView.class);
    target.ivOrderStatusImgUnSelect2 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgUnSelect2, "field 'ivOrderStatusImgUnSelect2'", ImageView.class);
    target.ivOrderStatusGif2 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusGif2, "field 'ivOrderStatusGif2'", GifImageView.class);
    target.tvOrderStatusTextMix2 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMix2, "field 'tvOrderStatusTextMix2'", TextView.class);
    target.tvOrderStatusTextMax2 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMax2, "field 'tvOrderStatusTextMax2'", TextView.class);
    target.viewOrderStatusLine3 = Utils.findRequiredView(source, R.id.viewOrderStatusLine3, "field 'viewOrderStatusLine3'");
    target.ivOrderStatusImgSelect3 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgSelect3, "field 'ivOrderStatusImgSelect3'", ImageView.class);
    target.ivOrderStatusImgUnSelect3 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgUnSelect3, "field 'ivOrderStatusImgUnSelect3'", ImageView.class);
    target.ivOrderStatusGif3 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusGif3, "field 'ivOrderStatusGif3'", GifImageView.class);
    target.tvOrderStatusTextMix3 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMix3, "field 'tvOrderStatusTextMix3'", TextView.class);
    target.tvOrderStatusTextMax3 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMax3, "field 'tvOrderStatusTextMax3'", TextView.class);
    target.viewOrderStatusLine4 = Utils.findRequiredView(source, R.id.viewOrderStatusLine4, "field 'viewOrderStatusLine4'");
    target.ivOrderStatusImgSelect4 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgSelect4, "field 'ivOrderStatusImgSelect4'", ImageView.class);
    target.ivOrderStatusImgUnSelect4 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgUnSelect4, "field 'ivOrderStatusImgUnSelect4'", ImageView.class);
    target.ivOrderStatusGif4 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusGif4, "field 'ivOrderStatusGif4'", GifImageView.class);
    target.tvOrderStatusTextMix4 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMix4, "field 'tvOrderStatusTextMix4'", TextView.class);
    target.tvOrderStatusTextMax4 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMax4, "field 'tvOrderStatusTextMax4'", TextView.class);
    // Step 5 binds images, a gif and texts but no line view, so line views exist only for steps 1
    // to 4.
    target.ivOrderStatusImgSelect5 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgSelect5, "field 'ivOrderStatusImgSelect5'", ImageView.class);
    target.ivOrderStatusImgUnSelect5 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusImgUnSelect5, "field 'ivOrderStatusImgUnSelect5'", ImageView.class);
    target.ivOrderStatusGif5 = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusGif5, "field 'ivOrderStatusGif5'", GifImageView.class);
    target.tvOrderStatusTextMix5 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMix5, "field 'tvOrderStatusTextMix5'", TextView.class);
    target.tvOrderStatusTextMax5 = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTextMax5, "field 'tvOrderStatusTextMax5'", TextView.class);
    // The remaining fields are looked up under the same required rule; each RelativeLayout field
    // must be a RelativeLayout in the layout, or the cast check fails.
    target.tvOrderStatusTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTitle, "field 'tvOrderStatusTitle'", TextView.class);
    target.tvOrderStatusDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusDeliveryMethod, "field 'tvOrderStatusDeliveryMethod'", TextView.class);
    target.tvDeliveryMethodCopy = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMethodCopy, "field 'tvDeliveryMethodCopy'", TextView.class);
    target.rlOrderStatusDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.rlOrderStatusDeliveryMethod, "field 'rlOrderStatusDeliveryMethod'", RelativeLayout.class);
    target.tvShippingAddressRecipient = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressRecipient, "field 'tvShippingAddressRecipient'", TextView.class);
    target.tvShippingAddressCopy = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressCopy, "field 'tvShippingAddressCopy'", TextView.class);
    target.tvShippingAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressPhone, "field 'tvShippingAddressPhone'", TextView.class);
    target.tvShippingAddressAddress = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressAddress, "field 'tvShippingAddressAddress'", TextView.class);
    target.tvShippingAddressContactBuyer = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressContactBuyer, "field 'tvShippingAddressContactBuyer'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvShippingAddressMessage = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressMessage, "field 'tvShippingAddressMessage'", TextView.class);
    target.rlOrderStatusShippingAddress = Utils.findRequiredViewAsType(source, R.id.rlOrderStatusShippingAddress, "field 'rlOrderStatusShippingAddress'", RelativeLayout.class);
    target.tvOrderStatusInvoiceName = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusInvoiceName, "field 'tvOrderStatusInvoiceName'", TextView.class);
    target.tvOrderStatusInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusInvoiceNumber, "field 'tvOrderStatusInvoiceNumber'", TextView.class);
    target.rlOrderStatusInvoice = Utils.findRequiredViewAsType(source, R.id.rlOrderStatusInvoice, "field 'rlOrderStatusInvoice'", RelativeLayout.class);
    // The commodity list must be a RecyclerView in the layout, since the field is typed as one and
    // the lookup checks that class.
    target.rvOrderStatusCommodityList = Utils.findRequiredViewAsType(source, R.id.rvOrderStatusCommodityList, "field 'rvOrderStatusCommodityList'", RecyclerView.class);
    target.tvOrderStatusCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusCommodityMoney, "field 'tvOrderStatusCommodityMoney'", TextView.class);
    target.tvOrderStatusCommodityFare = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusCommodityFare, "field 'tvOrderStatusCommodityFare'", TextView.class);
    target.tvOrderStatusCommodityVoucher = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusCommodityVoucher, "field 'tvOrderStatusCommodityVoucher'", TextView.class);
    target.tvOrderStatusCommodityVoucherText = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusCommodityVoucherText, "field 'tvOrderStatusCommodityVoucherText'", TextView.class);
    target.tvOrderStatusCommodityVoucherRMB = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusCommodityVoucherRMB, "field 'tvOrderStatusCommodityVoucherRMB'", TextView.class);
    target.tvOrderStatusOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusOrderMoney, "field 'tvOrderStatusOrderMoney'", TextView.class);
    target.rlOrderStatusCommodityInfo = Utils.findRequiredViewAsType(source, R.id.rlOrderStatusCommodityInfo, "field 'rlOrderStatusCommodityInfo'", RelativeLayout.class);
    target.tvOrderStatusOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusOrderNumber, "field 'tvOrderStatusOrderNumber'", TextView.class);
    target.tvOrderStatusPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusPaymentMethod, "field 'tvOrderStatusPaymentMethod'", TextView.class);
    target.tvOrderStatusCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusCreateTime, "field 'tvOrderStatusCreateTime'", TextView.class);
    target.rlOrderStatusOrderInfo = Utils.findRequiredViewAsType(source, R.id.rlOrderStatusOrderInfo, "field 'rlOrderStatusOrderInfo'", RelativeLayout.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.ivToolbarLeft, "field 'ivToolbarLeft'", ImageView.class);
    target.ivToolbarTitle = Utils.findRequiredViewAsType(source, R.id.ivToolbarTitle, "field 'ivToolbarTitle'", TextView.class);
    // Last lookup: only when every call above returns is every field listed here non-null on the
    // activity.
    target.rlInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.rlInvoiceNumber, "field 'rlInvoiceNumber'", RelativeLayout.class);
  }

  /**
   * Drops the activity's view references in one pass; after it returns, the activity's bound
   * fields are all null and this binding no longer references the activity.
   */
  @Override
  public void unbind() {
    // The activity is read into a local before the field is cleared, because the field must be
    // null before the views are released while the local is still needed to reach them.
    ShopManagementOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of acting as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that even a partial run leaves this binding marked as used.
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order; a field added to the
    // constructor must also be cleared here, or the activity keeps a reference to that view after
    // unbind.
    target.viewOrderStatusLine1 = null;
    target.ivOrderStatusImgSelect1 = null;
    target.ivOrderStatusGif1 = null;
    target.viewOrderStatusLine2 = null;
    target.ivOrderStatusImgSelect2 = null;
    target.ivOrderStatusImgUnSelect2 = null;
    target.ivOrderStatusGif2 = null;
    target.tvOrderStatusTextMix2 = null;
    target.tvOrderStatusTextMax2 = null;
    target.viewOrderStatusLine3 = null;
    target.ivOrderStatusImgSelect3 = null;
    target.ivOrderStatusImgUnSelect3 = null;
    target.ivOrderStatusGif3 = null;
    target.tvOrderStatusTextMix3 = null;
    target.tvOrderStatusTextMax3 = null;
    target.viewOrderStatusLine4 = null;
    target.ivOrderStatusImgSelect4 = null;
    target.ivOrderStatusImgUnSelect4 = null;
    target.ivOrderStatusGif4 = null;
    target.tvOrderStatusTextMix4 = null;
    target.tvOrderStatusTextMax4 = null;
    target.ivOrderStatusImgSelect5 = null;
    target.ivOrderStatusImgUnSelect5 = null;
    target.ivOrderStatusGif5 = null;
    target.tvOrderStatusTextMix5 = null;
    target.tvOrderStatusTextMax5 = null;
    target.tvOrderStatusTitle = null;
    target.tvOrderStatusDeliveryMethod = null;
    target.tvDeliveryMethodCopy = null;
    target.rlOrderStatusDeliveryMethod = null;
    target.tvShippingAddressRecipient = null;
    target.tvShippingAddressCopy = null;
    target.tvShippingAddressPhone = null;
    target.tvShippingAddressAddress = null;
    target.tvShippingAddressContactBuyer = null;
    target.tvMessage = null;
    target.tvShippingAddressMessage = null;
    target.rlOrderStatusShippingAddress = null;
    target.tvOrderStatusInvoiceName = null;
    target.tvOrderStatusInvoiceNumber = null;
    target.rlOrderStatusInvoice = null;
    target.rvOrderStatusCommodityList = null;
    target.tvOrderStatusCommodityMoney = null;
    target.tvOrderStatusCommodityFare = null;
    target.tvOrderStatusCommodityVoucher = null;
    target.tvOrderStatusCommodityVoucherText = null;
    target.tvOrderStatusCommodityVoucherRMB = null;
    target.tvOrderStatusOrderMoney = null;
    target.rlOrderStatusCommodityInfo = null;
    target.tvOrderStatusOrderNumber = null;
    target.tvOrderStatusPaymentMethod = null;
    target.tvOrderStatusCreateTime = null;
    target.rlOrderStatusOrderInfo = null;
    target.ivToolbarLeft = null;
    target.ivToolbarTitle = null;
    // Code in the activity that reads these fields after unbind gets null.
    target.rlInvoiceNumber = null;
  }
}
