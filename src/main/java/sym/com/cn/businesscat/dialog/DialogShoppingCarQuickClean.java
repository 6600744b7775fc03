/*
 * Shows cart items in a four-column grid, grouped under title rows for out-of-stock/invalid items,
 * items added over 30 days ago and items added within 30 days. The user ticks items one at a time
 * or a whole group at once, and the adapter reports these taps through selectTouch and allSelect.
 * Tapping OK collects the ticked items into quickCleanDataBeansList and opens a delete
 * confirmation dialog. When that dialog calls dialogDelete, the list is passed to the registered
 * OnDialogListener. The entity list is shared by reference with the adapter and the span lookup,
 * and dismiss clears every selection flag.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.QuickCleanEntity;
import sym.com.cn.businesscat.customview.BaseProductDetailDialog;
import sym.com.cn.businesscat.customview.MaxHeightGridManager;
import sym.com.cn.businesscat.ui.adapter.QuickCleanAdapter;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ToastUtil;

public class DialogShoppingCarQuickClean extends BaseProductDetailDialog implements View.OnClickListener, QuickCleanAdapter.OnInvalidOrDay30AgoListener, DialogDeleteProductInfo.OnClickDeleteProductListener {

    private Context mContext;
    private TextView mTvNote;
    private RecyclerView mRecyclerQuickClean;
    private QuickCleanAdapter mQuickCleanAdapter;
    /**
     * The adapter and the span lookup hold this same list instance, so its contents are changed in
     * place and the field is never reassigned after initView.
     */
    private List<QuickCleanEntity.DataBean> mQuickCleanEntityList;
    private DialogDeleteProductInfo mDialogDeleteProductInfo;
    /**
     * Adapter positions of the three group title rows; selectTouch records them so those rows can
     * be refreshed after a tap.
     */
    private int invalidTitlePosition;
    private int day30WithinPosition;
    private int day30AgoTitlePosition;
    /**
     * Items that were ticked when OK was last tapped; dialogDelete later hands this same instance
     * to the listener.
     */
    private List<QuickCleanEntity.DataBean> quickCleanDataBeansList;
    private int mProductNum;
    private OnDialogListener onDialogListener;
    private TextView mTvOk;

    public DialogShoppingCarQuickClean(Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_shoppingcar_quick_clean, null, false);
        // Views are looked up before initView runs, because initView needs mRecyclerQuickClean to
        // already be set.
        findViewByIdDialog(mView);
        setContentView(mView);
        initView();
    }

    public void setNum(int num, int maxNum) {
        mProductNum = num;
        // Only num goes through MessageFormat; maxNum is joined as plain text. For num 12 and
        // maxNum 150 this gives "现有12件商品，购物车容量上限为150件".
        mTvNote.setText(MessageFormat.format("现有{0}件商品，购物车容量上限为" + maxNum + "件", num));
    }

    /**
     * The shared list is cleared and refilled so the adapter keeps its reference. The beans
     * themselves are shared with the caller, so selection flags set later are visible on the
     * caller's objects.
     */
    public void setQuickCleanEntityList(List<QuickCleanEntity.DataBean> mQuickCleanEntityList) {
        this.mQuickCleanEntityList.clear();
        this.mQuickCleanEntityList.addAll(mQuickCleanEntityList);
        mQuickCleanAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mDialogDeleteProductInfo = new DialogDeleteProductInfo(mContext, this);
        mQuickCleanEntityList = new ArrayList<>();
        // The grid's maximum height is three fifths of the screen height, using integer division
        // first. For 2001 px this is 2001 / 5 = 400, then 400 * 3 = 1200.
        MaxHeightGridManager gridLayoutManager = new MaxHeightGridManager(mContext, 4, GridLayoutManager.VERTICAL, false, mContext.getResources().getDisplayMetrics().heightPixels / 5 * 3);
        mRecyclerQuickClean.setLayoutManager(gridLayoutManager);
        mQuickCleanAdapter = new QuickCleanAdapter(mContext, mQuickCleanEntityList, this);
        mRecyclerQuickClean.setAdapter(mQuickCleanAdapter);
        quickCleanDataBeansList = new ArrayList<>();
        //标题项占满整行，其余每项占一列
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A row spans all four columns only when it is marked as a title and also has a
                // non-empty title. Every other row takes one column.
                if (!TextUtils.isEmpty(mQuickCleanEntityList.get(position).getTitle()) && mQuickCleanEntityList.get(position).isTitle()) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    private void findViewByIdDialog(View mView) {
        mTvNote = mView.findViewById(R.id.mTvNote);
        mTvOk = mView.findViewById(R.id.mTvOk);
        mTvOk.setOnClickListener(this);
        mRecyclerQuickClean = mView.findViewById(R.id.mRecyclerQuickClean);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the VdsAgent tracking hook before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mTvOk:
                // The list is rebuilt on every tap, so items unticked since the last tap are
                // dropped.
                quickCleanDataBeansList.clear();
                for (QuickCleanEntity.DataBean dataBean : mQuickCleanEntityList) {
                    L.i(dataBean.getGoods_id() + "\t" + dataBean.isDay30WithinSelect() + "\t" + dataBean.isInvalidSelect() + "\t" + dataBean.isDay30AgoSelect());
                    // Title rows are never collected. Any item with at least one of its three
                    // selection flags set counts.
                    if (!dataBean.isTitle() && (dataBean.isDay30AgoSelect() || dataBean.isInvalidSelect() || dataBean.isDay30WithinSelect())) {
                        quickCleanDataBeansList.add(dataBean);
                    }
                }
                // With nothing selected, only a toast is shown: no confirmation dialog opens and
                // the listener is not called.
                if (quickCleanDataBeansList.size() > 0) {
                    mDialogDeleteProductInfo.setContent(quickCleanDataBeansList.size());
                    mDialogDeleteProductInfo.show();
                } else {
                    ToastUtil.show(mContext, "您还没有选择要删除的产品哦");
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Clears every item flag and every title's all-selected flag, so a reopened dialog starts
        // with nothing ticked.
        if (mQuickCleanEntityList != null) {
            for (QuickCleanEntity.DataBean entity : mQuickCleanEntityList) {
                if (entity.isTitle()) {
                    entity.setAllSelect(false);
                } else {
                    entity.setInvalidSelect(false);
                    entity.setDay30AgoSelect(false);
                    entity.setDay30WithinSelect(false);
                }
            }
            mQuickCleanAdapter.notifyDataSetChanged();
        }
        super.dismiss();
    }

    @Override
    public void selectTouch(QuickCleanEntity.DataBean dataBean) {
        for (QuickCleanEntity.DataBean data : mQuickCleanEntityList) {
            if (data.getPosition() == dataBean.getPosition()) {
                if ("无货/失效商品".equals(data.getState())) {
                    data.setInvalidSelect(!data.isInvalidSelect());
                } else if ("30天前加入购物车".equals(data.getState())) {
                    data.setDay30AgoSelect(!data.isDay30AgoSelect());
                } else if ("30天以内加入购物车".equals(data.getState())) {
                    data.setDay30WithinSelect(!data.isDay30WithinSelect());
                }
            }
        }
        // Each group flag starts true and is cleared by any item of that group left unticked, so a
        // group with no items counts as fully selected. For example, three items with two ticked
        // gives false.
        boolean invalidBoolean = true;
        boolean day30Within = true;
        boolean day30WithinBoolean = true;
        for (QuickCleanEntity.DataBean entity : mQuickCleanEntityList) {
            if (!entity.isTitle()) {
                if ("30天以内加入购物车".equals(entity.getState()) && !entity.isDay30WithinSelect()) {
                    day30WithinBoolean = false;
                }
                if (!entity.isTitle()) {
                    if ("无货/失效商品".equals(entity.getState()) && !entity.isInvalidSelect()) {
                        invalidBoolean = false;
                    }
                }
                if (!entity.isTitle()) {
                    if ("30天前加入购物车".equals(entity.getState()) && !entity.isDay30AgoSelect()) {
                        day30Within = false;
                    }
                }
            }
        }
        // Title positions are read again on every tap. If a title row is absent, its field keeps
        // its previous value, which starts at 0.
        for (QuickCleanEntity.DataBean entity : mQuickCleanEntityList) {
            if (entity.isTitle()) {
                switch (entity.getTitle()) {
                    case "30天以内加入购物车":
                        day30WithinPosition = entity.getPosition();
                        break;
                    case "无货/失效商品":
                        invalidTitlePosition = entity.getPosition();
                        break;
                    case "30天前加入购物车":
                        day30AgoTitlePosition = entity.getPosition();
                        break;
                }
            }
        }
        for (QuickCleanEntity.DataBean entity : mQuickCleanEntityList) {
            if (entity.isTitle()) {
                switch (entity.getTitle()) {
                    case "30天以内加入购物车":
                        entity.setAllSelect(day30WithinBoolean);
                        break;
                    case "30天前加入购物车":
                        entity.setAllSelect(day30Within);
                        break;
                    case "无货/失效商品":
                        entity.setAllSelect(invalidBoolean);
                        break;
                }
            }
        }
        // Only the tapped item and the three title rows are refreshed, not the whole list.
        mQuickCleanAdapter.notifyItemChanged(dataBean.getPosition());
        mQuickCleanAdapter.notifyItemChanged(day30WithinPosition);
        mQuickCleanAdapter.notifyItemChanged(invalidTitlePosition);
        mQuickCleanAdapter.notifyItemChanged(day30AgoTitlePosition);
    }

    @Override
    public void allSelect(QuickCleanEntity.DataBean dataBean) {
        for (QuickCleanEntity.DataBean bean : mQuickCleanEntityList) {
            if (dataBean.getTitle().equals(bean.getTitle())) {
                bean.setAllSelect(!dataBean.isAllSelect());
                for (QuickCleanEntity.DataBean data : mQuickCleanEntityList) {
                    if (dataBean.getState().equals(data.getState())) {
                        switch (dataBean.getTitle()) {
                            case "无货/失效商品":
                                data.setInvalidSelect(bean.isAllSelect());
                                notifyAllItem(data, "无货/失效商品");
                                break;
                            case "30天前加入购物车":
                                data.setDay30AgoSelect(bean.isAllSelect());
                                notifyAllItem(data, "30天前加入购物车");
                                break;
                            case "30天以内加入购物车":
                                data.setDay30WithinSelect(bean.isAllSelect());
                                notifyAllItem(data, "30天以内加入购物车");
                                break;
                        }
                    }
                }
                // Stops after the first matching title, so the group is toggled only once per tap.
                break;
            }
        }
    }

    /**
     * The item is refreshed only when its title is the given one. Otherwise nothing is notified.
     */
    private void notifyAllItem(QuickCleanEntity.DataBean dataBean, String title) {
        List<Integer> listBean = new ArrayList<>();
        if (title.equals(dataBean.getTitle())) {
            listBean.add(dataBean.getPosition());
        }
        for (Integer position : listBean) {
            mQuickCleanAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void dialogDelete() {
        mDialogDeleteProductInfo.dismiss();
        if (onDialogListener != null) {
            onDialogListener.onQuickCleanOk(quickCleanDataBeansList);
        }
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Receives the items chosen for deletion once the user has confirmed.
     */
    public interface OnDialogListener {
        void onQuickCleanOk(List<QuickCleanEntity.DataBean> quickCleanDataBeansList);
    }
}
