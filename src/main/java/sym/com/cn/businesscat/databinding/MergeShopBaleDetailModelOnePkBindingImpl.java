/*
 * Concrete binding for the PK layout that maps twenty-six views from the root array and tracks
 * pending work in the bit mask mDirtyFlags. setData stores the bean, sets bit 0x1 and requests a
 * rebind, and invalidateAll resets the mask to 0x2. executeBindings later takes and clears the
 * mask under the lock and, if either bit is set, reads is_open and up to three text_fall entries
 * from the bean. From these it sets the group's visibility flag and six texts: a title and a
 * prefixed total for each entry.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import sym.com.cn.businesscat.bean.ShopBaleDetailBean;
import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOnePkBindingImpl extends MergeShopBaleDetailModelOnePkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // Number of pending bindings
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MergeShopBaleDetailModelOnePkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // mapBindings fills a twenty-six-slot array from the tagged views, and the private
      // constructor casts those slots into the fields by position.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 26, sIncludes, sViewsWithIds));
  }
  private MergeShopBaleDetailModelOnePkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[3]
            );
        // Clears the tags mapBindings used to locate the views, leaving each view's tag free for
        // other use.
        this.groupPK.setTag(null);
        this.imgPKArrow.setTag(null);
        this.imgPKOpenShopBale.setTag(null);
        this.imgPKOpenShopBaleArrow.setTag(null);
        this.imgPKOpenShopJoinHeart.setTag(null);
        this.imgPKOpenShopJoinMoney.setTag(null);
        this.imgPKOpenShopOwn.setTag(null);
        this.imgPKTitle.setTag(null);
        this.rvPKOpenShopBale.setTag(null);
        this.rvPKOpenShopJoin.setTag(null);
        this.rvPKOpenShopOwn.setTag(null);
        this.tvPKOpenShopBale.setTag(null);
        this.tvPKOpenShopBalePrice.setTag(null);
        this.tvPKOpenShopJoin.setTag(null);
        this.tvPKOpenShopJoinPrice.setTag(null);
        this.tvPKOpenShopOwn.setTag(null);
        this.tvPKOpenShopOwnPrice.setTag(null);
        this.tvPKSaveMoney.setTag(null);
        this.tvPKSavePower.setTag(null);
        this.tvPKSaveTime.setTag(null);
        this.vPKInfo.setTag(null);
        this.vPKInfoLeft.setTag(null);
        this.vPKInfoParent.setTag(null);
        this.vPKOpenShopBaleBg.setTag(null);
        this.vPKParent.setTag(null);
        this.vPkBgRed.setTag(null);
        // Records this binding on the root views so bind can return it for them later.
        setRootTag(roots);
        // Forces a first full pass, so the group and texts are set even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, turning the all-ones starting mask into 0x2 once the
                // constructor runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the generated id of the "data" variable
        if (3 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under id
            // 3.
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PkTextBean) variable);
        }
        else {
            // Unknown ids return false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PkTextBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules a pass instead of binding now, so repeated setData calls collapse into one
        // executeBindings run.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the bean are not seen until
        // setData or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a setData during this pass sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopBaleDetailBean.DataBean.PkTextBean data = mData;
        boolean groupPKIsGoneData = false;
        java.lang.String tvPKOpenShopBaleTitle = null;
        java.lang.String tvPKOpenShopBalePriceValue = null;
        java.lang.String tvPKOpenShopJoinTitle = null;
        java.lang.String tvPKOpenShopJoinPriceValue = null;
        java.lang.String tvPKOpenShopOwnTitle = null;
        java.lang.String tvPKOpenShopOwnPriceValue = null;

        // Mask 0x3 covers both setData (0x1) and invalidateAll (0x2), so everything is recomputed
        // whenever either has run since the last pass.
        if ((dirtyFlags & 0x3L) != 0) {
                List<ShopBaleDetailBean.DataBean.PkTextBean.TextFallBean> pkDataTextFall = null;
                // Stays 0 when data is null, so a missing bean makes the group-gone flag true.
                int dataIsOpen = 0;
                if (data != null) {
                    // read data.text_fall
                    pkDataTextFall = data.getText_fall();
                    // read data.is_open
                    dataIsOpen = data.getIs_open();
                }

                // text_fall entries: 0 own shop, 1 bale, 2 join
                ShopBaleDetailBean.DataBean.PkTextBean.TextFallBean ownListDataBean = null;
                ShopBaleDetailBean.DataBean.PkTextBean.TextFallBean baleBean = null;
                ShopBaleDetailBean.DataBean.PkTextBean.TextFallBean joinListDataBean = null;
                if (pkDataTextFall != null) {
                    // getFromList returns null for an index past the list's end, so a text_fall
                    // list of two entries leaves joinListDataBean null, and the join title is set
                    // to null.
                    baleBean = getFromList(pkDataTextFall, 1);
                    ownListDataBean = getFromList(pkDataTextFall, 0);
                    joinListDataBean = getFromList(pkDataTextFall, 2);
                }

                // read data.is_open == 0
                groupPKIsGoneData = (dataIsOpen) == (0);

                java.lang.String baleTotal = null;
                if (baleBean != null) {
                    baleTotal = baleBean.getTotal();
                    tvPKOpenShopBaleTitle = baleBean.getTitle();
                }
                java.lang.String ownTotal = null;
                if (ownListDataBean != null) {
                    ownTotal = ownListDataBean.getTotal();
                    tvPKOpenShopOwnTitle = ownListDataBean.getTitle();
                }
                java.lang.String joinTotal = null;
                if (joinListDataBean != null) {
                    joinTotal = joinListDataBean.getTotal();
                    tvPKOpenShopJoinTitle = joinListDataBean.getTitle();
                }

                // Concatenation turns a null total, from a missing entry or null data, into the
                // text null after the fixed prefix and newline, so each price view always gets a
                // non-null string.
                tvPKOpenShopBalePriceValue = "合计\n" + baleTotal;
                tvPKOpenShopOwnPriceValue = "合计\n" + ownTotal;
                tvPKOpenShopJoinPriceValue = "合计\n" + joinTotal;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six texts are written together with the group flag on each pass, so a title
            // whose entry is missing is set to null, not left at its old value.
            DataBindingAdapter.setGone(this.groupPK, groupPKIsGoneData);
            TextViewBindingAdapter.setText(this.tvPKOpenShopBale, tvPKOpenShopBaleTitle);
            TextViewBindingAdapter.setText(this.tvPKOpenShopBalePrice, tvPKOpenShopBalePriceValue);
            TextViewBindingAdapter.setText(this.tvPKOpenShopJoin, tvPKOpenShopJoinTitle);
            TextViewBindingAdapter.setText(this.tvPKOpenShopJoinPrice, tvPKOpenShopJoinPriceValue);
            TextViewBindingAdapter.setText(this.tvPKOpenShopOwn, tvPKOpenShopOwnTitle);
            TextViewBindingAdapter.setText(this.tvPKOpenShopOwnPrice, tvPKOpenShopOwnPriceValue);
        }
    }
}
