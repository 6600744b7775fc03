/*
 * Builds the order-confirmation list from one flat list of CartListBean rows, where each row names
 * its own view type: address, store header, product, note summary or manifest. getItemViewType
 * reads that type, onCreateViewHolder picks a holder for it, and onBindViewHolder fills the holder
 * according to its class. Store, product and note rows get top, middle and bottom card
 * backgrounds, so each store's group reads as one card. The address and manifest rows wrap views
 * handed in through the setters, so those must be set before such rows are created. Clicks and
 * note edits go to OnItemOrderListener. It is called without a null check, so it must be set
 * before the user can tap or type.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PlaceOrderBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.dialog.DialogWhatTaxNumber;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * <pre>
 *       desc:   订单提交界面
 * </pre>
 */
public class PlaceOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values that CartListBean.getViewType() must return. Each one selects a holder in
     * onCreateViewHolder.
     */
    public static final int VIEW_TYPE_ADDRESS = 0;
    /**
     * 1 店铺
     */
    public static final int VIEW_TYPE_STORE = 1;
    /**
     * 2 商品
     */
    public static final int VIEW_TYPE_PRODUCT = 2;
    /**
     * 3 备注
     */
    public static final int VIEW_TYPE_NOTE = 3;
    /**
     * 4 清单
     */
    public static final int VIEW_TYPE_MANIFEST = 4;

    private Context mContext;
    /**
     * All rows in display order. The adapter position indexes this list directly for both the type
     * and the data.
     */
    private List<PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean> mAllCartListBeans;
    private OnItemOrderListener onItemOrderListener;
    /**
     * A prebuilt view wrapped as is by the manifest holder. A View can have only one parent, so
     * the list can show it in one row at a time.
     */
    private View mManifestView;
    /**
     * A prebuilt view wrapped by the address holder, under the same one-row rule as the manifest
     * view.
     */
    private View mAddressView;


    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    public PlaceOrderAdapter(Context mContext, List<PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean> goodsInfoBeans) {
        this.mContext = mContext;
        this.mAllCartListBeans = goodsInfoBeans;
    }


    public void setManifestView(View manifestView) {
        mManifestView = manifestView;

    }

    public void setAddressView(View addressView) {
        mAddressView = addressView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_ADDRESS:
                // Nothing is inflated here. The holder wraps the view from setAddressView, which
                // is null if the setter was never called.
                holder = new ViewHolderAddress(mAddressView);
                break;
            case VIEW_TYPE_STORE:
                holder = new ViewHolderStore(LayoutInflater.from(mContext).inflate(R.layout.item_order_store_layout, parent, false));
                break;
            case VIEW_TYPE_PRODUCT:
                holder = new ViewHolderProduct(LayoutInflater.from(mContext).inflate(R.layout.item_order_product_layout, parent, false));
                break;
            case VIEW_TYPE_NOTE:
                holder = new ViewHolderNote(LayoutInflater.from(mContext).inflate(R.layout.item_product_note_layout, parent, false));
                break;
            case VIEW_TYPE_MANIFEST:
                holder = new ViewHolderManifest(mManifestView);
                break;
            default:
                // An unknown type inflates the product layout but wraps it in ViewHolderStore, so
                // onBindViewHolder binds it as a store row.
                holder = new ViewHolderStore(LayoutInflater.from(mContext).inflate(R.layout.item_order_product_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is fetched for every row, including address and manifest rows, which get no
        // further binding.
        final PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean productDataBean = mAllCartListBeans.get(position);
        if (holder instanceof ViewHolderStore) {
            final ViewHolderStore viewHolderStoreItem = (ViewHolderStore) holder;
            viewHolderStoreItem.mRootRelaStore.setBackground(mContext.getResources().getDrawable(R.drawable.card_view_top_bg_left16_top21));
            // A store row uses only getStoreInfo() of its bean. A click passes that StoreInfo, not
            // the whole bean.
            viewHolderStoreItem.mTvStoreName.setText(productDataBean.getStoreInfo().getStore_name());

            //店铺点击
            viewHolderStoreItem.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemOrderListener.onStoreClick(productDataBean.getStoreInfo());
                }
            });

        } else if (holder instanceof ViewHolderProduct) {
            final ViewHolderProduct viewHolderProductItem = (ViewHolderProduct) holder;
            // Loads the cover with a placeholder and rounded corners of radius 5 into the holder's
            // image view.
            Glide.with(mContext)
                    .load(productDataBean.getOriginal_img())
                    .apply(new RequestOptions()
                            .placeholder(mContext.getResources().getDrawable(R.drawable.placeholder_color))
                            .optionalTransform(new GlideRoundTransform(mContext, 5)))
                    .into(viewHolderProductItem.mImgImgCover);
            viewHolderProductItem.mRootRelaProduct.setBackground(mContext.getResources().getDrawable(R.drawable.card_view_center_bg_left16_right_16));


            viewHolderProductItem.mRelaOutAddress.setVisibility(View.GONE);

            // Visibility is set on both branches so a recycled holder doesn't keep the previous
            // product's state.
            if (productDataBean.isOutAddress()) {
                viewHolderProductItem.mRelaOutAddress.setVisibility(View.VISIBLE);
            } else {
                viewHolderProductItem.mRelaOutAddress.setVisibility(View.GONE);
            }


            viewHolderProductItem.mTvPrice.setText(productDataBean.getGoods_price());
            viewHolderProductItem.mTvTitle.setText(productDataBean.getGoods_name());
            // Prefixes the quantity with "x". For example, a goods_num of 3 shows "x3".
            viewHolderProductItem.mImgBuyNum.setText(MessageFormat.format("x{0}", productDataBean.getGoods_num()));
            viewHolderProductItem.mTvSkuContent.setText(productDataBean.getSpec_key_name());
            viewHolderProductItem.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemOrderListener.onProductClick(productDataBean);
                }
            });
        } else if (holder instanceof ViewHolderNote) {
            final ViewHolderNote viewHolderNoteItem = (ViewHolderNote) holder;
            viewHolderNoteItem.mRootRelaProduct.setBackground(mContext.getResources().getDrawable(R.drawable.card_view_bottom_bg_left16_bottom21));

            // Totals come from the store info carried on the note row. For example, 2 goods show
            // "共2件".
            viewHolderNoteItem.mTvTotal.setText(MessageFormat.format("共{0}件", productDataBean.getStoreInfo().getStore_goods_num()));
            viewHolderNoteItem.mTvPrice.setText(String.valueOf(productDataBean.getStoreInfo().getStore_goods_price()));

            viewHolderNoteItem.mTvDistributionWayValue.setText(productDataBean.getStoreInfo().getShipping_type());

            // On every keystroke the bean gets a new NoteInfo holding the whole current text and
            // the store id. The bean is then reported through onRefNoteData. The watcher of the
            // previous bind is replaced, so it no longer writes to the row bound before, and the
            // field shows this store's note.
            viewHolderNoteItem.mEditProductNote.removeTextChangedListener(viewHolderNoteItem.noteWatcher);
            // The text is restored while no watcher is attached. Filling the field therefore
            // creates no NoteInfo and fires no onRefNoteData.
            viewHolderNoteItem.mEditProductNote.setText(productDataBean.getNoteInfo() != null ? productDataBean.getNoteInfo().getNote() : "");
            viewHolderNoteItem.noteWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s is the field's full current text, so each NoteInfo replaces the note
                    // rather than adding to it.
                    PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.NoteInfo noteInfo = new PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.NoteInfo();
                    noteInfo.setNote(s.toString());
                    noteInfo.setStoreId(productDataBean.getStoreInfo().getStore_id());

                    productDataBean.setNoteInfo(noteInfo);
                    // Fires once per text change, with the same bean instance each time.
                    onItemOrderListener.onRefNoteData(productDataBean);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            // Attached only after setText, so only the user's edits reach the bean.
            viewHolderNoteItem.mEditProductNote.addTextChangedListener(viewHolderNoteItem.noteWatcher);

            // is_virtual 1 switches the label to "发货方式" and shows the receiving-account row. Any
            // other value shows "配送方式" and hides that row.
            if (1 == productDataBean.getIs_virtual()) {
                viewHolderNoteItem.mTvDistributionWay.setText("发货方式");
                viewHolderNoteItem.mRelaReceivingAccount.setVisibility(View.VISIBLE);

                //接收帐号展示
                String mobile = SharedPrefTool.getString(mContext, "personal", "mobile");
                if (!mobile.isEmpty()) {
                    viewHolderNoteItem.mTvReceivingAccountNumber.setText(DataTool.hideMobilePhone4(mobile));
                }


                // A new DialogWhatTaxNumber is built on each tap of the description icon.
                viewHolderNoteItem.mTvReceivingAccountDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogWhatTaxNumber(mContext, 2).show();
                    }
                });
            } else {
                viewHolderNoteItem.mTvDistributionWay.setText("配送方式");
                viewHolderNoteItem.mRelaReceivingAccount.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // One row per bean, address and manifest rows included.
        return mAllCartListBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data, not from the position.
        return mAllCartListBeans.get(position).getViewType();
    }


    /**
     * No views are looked up, because the address view is supplied already built.
     */
    public static class ViewHolderAddress extends RecyclerView.ViewHolder {

        ViewHolderAddress(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolderStore extends RecyclerView.ViewHolder {
        private TextView mTvStoreName;
        private RelativeLayout mRootRelaStore;
        private RelativeLayout mRelaStore;

        ViewHolderStore(View itemView) {
            super(itemView);
            mTvStoreName = itemView.findViewById(R.id.mTvStoreName);
            mRootRelaStore = itemView.findViewById(R.id.mRootRelaStore);
            mRelaStore = itemView.findViewById(R.id.mRelaStore);
        }
    }

    public static class ViewHolderProduct extends RecyclerView.ViewHolder {

        private ImageView mImgImgCover;
        private RelativeLayout mRelaOutAddress;
        private RelativeLayout mRootRelaProduct;
        private TextView mTvTitle;
        private TextView mTvSkuContent;
        private TextView mTvPrice;
        private TextView mImgBuyNum;

        ViewHolderProduct(View itemView) {
            super(itemView);
            mImgImgCover = itemView.findViewById(R.id.mImgImgCover);
            mRelaOutAddress = itemView.findViewById(R.id.mRelaOutAddress);
            mRootRelaProduct = itemView.findViewById(R.id.mRootRelaProduct);
            mTvTitle = itemView.findViewById(R.id.mTvTitle);
            mTvSkuContent = itemView.findViewById(R.id.mTvSkuContent);
            mTvPrice = itemView.findViewById(R.id.mTvPrice);
            mImgBuyNum = itemView.findViewById(R.id.mImgBuyNum);
        }
    }

    public static class ViewHolderNote extends RecyclerView.ViewHolder {

        private TextView mTvDistributionWay;
        private RelativeLayout mRelaReceivingAccount;
        private TextView mTvReceivingAccountNumber;
        private ImageView mTvReceivingAccountDescription;
        private TextView mTvDistributionWayValue;
        private EditText mEditProductNote;
        private TextView mTvTotal;
        private TextView mTvPrice;
        private RelativeLayout mRootRelaProduct;
        /**
         * The watcher attached by the last bind. Keeping it lets the next bind remove it before
         * reusing the EditText for another store.
         */
        private TextWatcher noteWatcher;

        ViewHolderNote(View itemView) {
            super(itemView);
            mTvDistributionWay = itemView.findViewById(R.id.mTvDistributionWay);
            mRelaReceivingAccount = itemView.findViewById(R.id.mRelaReceivingAccount);
            mTvReceivingAccountNumber = itemView.findViewById(R.id.mTvReceivingAccountNumber);
            mTvReceivingAccountDescription = itemView.findViewById(R.id.mTvReceivingAccountDescription);
            mTvDistributionWayValue = itemView.findViewById(R.id.mTvDistributionWayValue);
            mEditProductNote = itemView.findViewById(R.id.mEditProductNote);
            mTvTotal = itemView.findViewById(R.id.mTvTotal);
            mTvPrice = itemView.findViewById(R.id.mTvPrice);
            mRootRelaProduct = itemView.findViewById(R.id.mRootRelaProduct);
        }
    }

    public static class ViewHolderManifest extends RecyclerView.ViewHolder {

        /**
         * Wraps the view from setManifestView and binds nothing.
         */
        ViewHolderManifest(View itemView) {
            super(itemView);
        }
    }

    /**
     * 接口
     */
    public interface OnItemOrderListener {

        void onStoreClick(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.StoreInfo storeInfo);

        void onProductClick(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean productDataBean);

        void onRefNoteData(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean productDataBean);

    }
}
