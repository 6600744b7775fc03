/*
 * Binds the shop head data to the shop list screen. The constructor finds every view in the
 * inflated tree. setData stores a DataBean, sets a dirty bit and asks for a rebind. On the next
 * pass, executeBindings copies and clears the dirty bits under the object lock, reads the business
 * text and number, the activity count and the question from the bean, and writes them into five
 * views. mDirtyFlags is the state shared between the setters and the rebind pass. The constructor
 * calls invalidateAll, so the first pass fills the views even if no data was ever set.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class ShopBaleListBindingImpl extends ShopBaleListBinding  {

    /**
     * Null, because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the bindings array; slots 0 to 6 are absent here
        // and hold the root and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 7);
        sViewsWithIds.put(R.id.vTitleBg, 8);
        sViewsWithIds.put(R.id.llFinish, 9);
        sViewsWithIds.put(R.id.imgFinish, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.rvLabel, 12);
        sViewsWithIds.put(R.id.vTitleBottom, 13);
        sViewsWithIds.put(R.id.refreshHeader, 14);
        sViewsWithIds.put(R.id.tvSupportNumR, 15);
        sViewsWithIds.put(R.id.vSupportLine, 16);
        sViewsWithIds.put(R.id.tvOnLookerL, 17);
        sViewsWithIds.put(R.id.tvOnLookerR, 18);
        sViewsWithIds.put(R.id.banner, 19);
        sViewsWithIds.put(R.id.rvMenu, 20);
        sViewsWithIds.put(R.id.groupDynamic, 21);
        sViewsWithIds.put(R.id.vDynamic, 22);
        sViewsWithIds.put(R.id.imgDynamic, 23);
        sViewsWithIds.put(R.id.vDynamicLine, 24);
        sViewsWithIds.put(R.id.rvDynamic, 25);
        sViewsWithIds.put(R.id.vAsk, 26);
        sViewsWithIds.put(R.id.imgAskText, 27);
        sViewsWithIds.put(R.id.imgAskUpload, 28);
        sViewsWithIds.put(R.id.recyclerView, 29);
        sViewsWithIds.put(R.id.tvLoadEnd, 30);
        sViewsWithIds.put(R.id.vLoad, 31);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShopBaleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the number of slots, indices 0 through 31, the highest being vLoad at 31; every
        // index used in the casts must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot, or inflation fails with a
     * ClassCastException; a local field count of 0 means no observable fields are watched.
     */
    private ShopBaleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Banner) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (sym.com.cn.businesscat.customview.AutoPollRecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            );
        // The views found through their layout tags have those tags reset to null after the
        // lookup.
        this.groupAsk.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvAsk.setTag(null);
        this.tvOnLooker.setTag(null);
        this.tvSupportNum.setTag(null);
        this.tvSupportNumL.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks the whole binding dirty, so the first rebind writes null-safe defaults even before
        // setData runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 is the same id that setData passes to notifyPropertyChanged; any other id returns
        // false, and a value of another type fails at the cast.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleListHeadBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and clears the bound texts on the next pass; the field is written before
     * the dirty bit, so a pass that sees the bit reads the new bean.
     */
    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleListHeadBean.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 3 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setData that arrives during the pass sets
        // its bit again and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvSupportNumLJavaLangStringBusiness_textDataTvActivity_numTvBusiness_num = null;
        java.lang.String tvAskTextView = null;
        java.lang.String dataBusiness_text = null;
        sym.com.cn.businesscat.bean.ShopBaleListHeadBean.DataBean data = mData;
        boolean dataQuestionBooleanIs_open = false;
        java.lang.String activity_num = null;
        int dataQuestionIs_open = 0;
        sym.com.cn.businesscat.bean.ShopBaleListHeadBean.DataBean.QuestionBean dataQuestion = null;
        java.lang.String dataBusiness_num = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // When data is null, all reads are skipped: the four strings and the question stay
                // null, and is_open stays 0.
                if (data != null) {
                    // read data.business_text
                    dataBusiness_text = data.getBusiness_text();
                    // read data.activity_num
                    activity_num = data.getActivity_num();
                    // read data.business_num
                    dataBusiness_num = data.getBusiness_num();
                    // read data.question
                    dataQuestion = data.getQuestion();
                }

                // read data.business_text + " "
                tvSupportNumLJavaLangStringBusiness_textDataTvActivity_numTvBusiness_num = (dataBusiness_text) + (" ");

                // A missing question leaves info null and is_open at 0, which is treated the same
                // as a closed question.
                if (dataQuestion != null) {
                    // read data.question.info
                    tvAskTextView = dataQuestion.getInfo();
                    // read data.question.is_open
                    dataQuestionIs_open = dataQuestion.getIs_open();
                }

                // read data.question.is_open == 0
                dataQuestionBooleanIs_open = (dataQuestionIs_open) == (0);
        }
        // Example: business_text "Shop", business_num "12" and is_open 1 give tvSupportNumL "Shop
        // ", tvSupportNum "12" and false passed to setGone; is_open 0 passes true.
        if ((dirtyFlags & 0x3L) != 0) {
            // the question group is hidden while questions are closed
            DataBindingAdapter.setGone(this.groupAsk, dataQuestionBooleanIs_open);
            TextViewBindingAdapter.setText(this.tvAsk, tvAskTextView);
            TextViewBindingAdapter.setText(this.tvOnLooker, activity_num);
            TextViewBindingAdapter.setText(this.tvSupportNum, dataBusiness_num);
            // String concatenation turns a null business_text into the word null followed by a
            // space, so this text is never empty.
            TextViewBindingAdapter.setText(this.tvSupportNumL, tvSupportNumLJavaLangStringBusiness_textDataTvActivity_numTvBusiness_num);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
