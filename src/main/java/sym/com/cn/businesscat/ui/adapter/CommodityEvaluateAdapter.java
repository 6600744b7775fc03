/*
 * Drives an order-review list in which position 0 is a header view, the last position is a footer
 * view, and each position in between is one ordered goods entry with its star score, review text,
 * up to five pictures and, for course goods, selectable tags. All per-entry state lives in sparse
 * arrays keyed by adapter position, so goods index i is stored under key i + 1; the constructor
 * seeds these arrays and the getters hand the same arrays to the caller. Binding copies those
 * arrays into the row and wires listeners that write back into them: the rating bar, one shared
 * text watcher that stores text under the last touched row, the tag adapter callbacks and the
 * picture grid. Adding pictures goes through a permission request and a picker activity started
 * for a result. The picked paths must come back through refreshSpecifyGridView, which merges them,
 * refreshes the grid with a payload and recompresses every selected picture with Luban into the
 * entry's file list.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CourseEvaluateTagBean;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.NestedGridView;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.ui.activity.SelectPictureAct;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SDCardHelper;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * One holder class serves all three view types, and only item rows look up their child views.
 */
public class CommodityEvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 当前拥有头部、尾部
     */
    private static final int TYPE_ITEM = 0; // 普通条目
    private static final int TYPE_FOOTER = 1; // 尾部
    /**
     * getItemViewType returns only these three values, and onCreateViewHolder has a case for each
     * of them.
     */
    private static final int TYPE_HEADER = 2; // 头部

    private Context mContext;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Starts the picker for a result and hosts the permission request, so picker results arrive in
     * this activity's onActivityResult.
     */
    private FragmentActivity mActivity;
    /**
     * Goods shown in the item rows; row position p shows mDatas.get(p - 1).
     */
    private ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> mDatas;
    /**
     * Tag list shared by every course row; the tag adapter callbacks index into it by item
     * position.
     */
    private List<CourseEvaluateTagBean.CourseEvaluateTag> mCourseEvaluateTags;

    /**
     * 存放各条目已选图片路径
     */
    private SparseArray<ArrayList<String>> selectedPicPatchArr = new SparseArray<>();
    /**
     * 存放各条目已压缩图片
     */
    private SparseArray<ArrayList<File>> zipPicFileArr = new SparseArray<>();
    /**
     * 存放各条目商品评分(默认0分)
     */
    private SparseIntArray commodityScoreArr = new SparseIntArray();
    /**
     * 存放各条目商品评价内容(默认空字符串)
     */
    private SparseArray<String> commodityEvaluateArr = new SparseArray<>();
    /**
     * 存放各条目标签标记字符串
     * 目前为每个课程条目存放全部标签id
     */
    private SparseArray<ArrayList<String>> selectedCourseTagIdArr = new SparseArray<>();
    /**
     * One tag adapter per course row position, created on the first bind of that position and
     * reused after that.
     */
    private SparseArray<CourseEvaluateTagAdapter> courseTagAdapterArr = new SparseArray<>();
    /**
     * Payload strings passed to notifyItemChanged; bindItemView compares the first payload against
     * them to run only a partial refresh.
     */
    private static final String REFRESH_GRIDVIEW = "refreshGridView";
    private static final String REFRESH_INPUT_NUM = "refreshInputNum";
    /**
     * A row that already has this many pictures does not open the picker.
     */
    private static final int CAN_SELECT_MAX_NUM = 5;
    /**
     * Request code for the picker, whose result is delivered to mActivity.
     */
    private static final int REQUEST_PICK = 222;

    /**
     * Seeds every per-entry array for keys 1..n so that binding always finds an entry. It calls
     * size() on the goods list, so that list must not be null. Example: with two goods, keys 1 and
     * 2 each get an empty path list, an empty file list, score 0 and empty text, and goods index 0
     * maps to key 1.
     */
    public CommodityEvaluateAdapter(FragmentActivity activity, Context context,
                                    ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoodsEntities,
                                    View headView, View footView,List<CourseEvaluateTagBean.CourseEvaluateTag> courseEvaluateTags) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = orderGoodsEntities;
        this.mHeaderView = headView;
        this.mFooterView = footView;
        this.mCourseEvaluateTags = courseEvaluateTags;
        //总条目类型:0,1,2
        //含头部尾部：(0)头部[条目(n)]尾部
        //参数存储的条目:n
        ArrayList<String> arrTags = new ArrayList<>();
        // Collects the l_id of each non-null tag; with no tags, course rows start with an empty
        // selection.
        if (!DataTool.isEmpty(mCourseEvaluateTags)) {
            int size = mCourseEvaluateTags.size();
            for (int i = 0; i < size; i++) {
                CourseEvaluateTagBean.CourseEvaluateTag courseEvaluateTag = mCourseEvaluateTags.get(i);
                if (null != courseEvaluateTag) {
                    arrTags.add(courseEvaluateTag.getL_id());
                }
            }
        }

        int goodsCount = orderGoodsEntities.size();
        // Starts at 1 because position 0 is the header; the footer at n + 1 gets no entry.
        for (int i = 1; i <= goodsCount; i++) {
            selectedPicPatchArr.put(i, new ArrayList<String>());
            zipPicFileArr.put(i, new ArrayList<File>());
            commodityScoreArr.put(i, 0);
            commodityEvaluateArr.put(i, "");
            OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity = orderGoodsEntities.get(i - 1);
            if(null != orderGoodsEntity){
                int is_course = orderGoodsEntity.getIs_course();
                if(1 == is_course){//是课程
                    // Every course entry holds its own copy of arrTags, so each starts with
                    // every tag id selected, and an addition or removal made through one key
                    // affects only that entry. Non-course entries get no key here, so get returns
                    // null for them.
                    selectedCourseTagIdArr.put(i, new ArrayList<String>(arrTags));
                }
            }
        }
    }

    /**
     * Returns the live array, not a copy. Its lists fill asynchronously as compression results
     * arrive, so a list can be shorter than the picked paths until every callback has run.
     */
    public SparseArray<ArrayList<File>> getZipPicFileArr() {
        return zipPicFileArr;
    }

    /**
     * Scores are the truncated integer star counts keyed by row position, and stay 0 for a row
     * that was never rated.
     */
    public SparseIntArray getCommodityScoreArr() {
        return commodityScoreArr;
    }

    /**
     * Holds each row's text as last written by the shared watcher; rows never edited keep the
     * empty string.
     */
    public SparseArray<String> getCommodityEvaluateArr() {
        return commodityEvaluateArr;
    }

    /**
     * Only course rows have a key here; reading a missing key returns null.
     */
    public SparseArray<ArrayList<String>> getSelectedCourseTagIdArr() {
        return selectedCourseTagIdArr;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three goods give a count of 5, so 0 is the header, 4 is the footer and 1 to 3
        // are items. The header test runs first.
        boolean lastItem = position + 1 == getItemCount(); // 如果等于总的数据量，说明是尾部
        /*
         * position等于0是头部
         * 最后一个是尾部
         * 其余是条目
         */
        if (position == 0) {
            return TYPE_HEADER;
        } else if (lastItem) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse the single View instances given to the constructor instead of
        // inflating a layout. The switch has no default, but getItemViewType returns only the
        // three handled types.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_evaluate_rv_order_evaluate, parent, false);
                holder = new ItemViewHolder(view);
                break;
            }
            case TYPE_FOOTER: {
                holder = new ItemViewHolder(mFooterView);
                break;
            }
            case TYPE_HEADER: {
                holder = new ItemViewHolder(mHeaderView);
                break;
            }
        }
        return holder;
    }

    /**
     * The one shared watcher writes every change into the entry at etFocusPos, so it is attached
     * to a row's input only while that row is on screen. When the row that held focus comes back
     * into view, focus is requested again and the cursor is moved to the end of its text.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        int viewType = getItemViewType(position);
        L.e("onViewAttachedToWindow回调条目位置" + position + "类型" + viewType);
        if (viewType == TYPE_ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.edtEvaluate.addTextChangedListener(textWatcher);
            if (etFocusPos == holder.getAdapterPosition()) {
                itemViewHolder.edtEvaluate.requestFocus();
                itemViewHolder.edtEvaluate.setSelection(itemViewHolder.edtEvaluate.getText().length());
            }
        }
    }

    /**
     * Removes the watcher and the focus when a row leaves the screen, and hides the soft keyboard
     * only when that row was the one holding focus.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        int viewType = getItemViewType(position);
        L.e("onViewDetachedFromWindow回调条目位置" + position + "类型" + viewType);
        if (viewType == TYPE_ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.edtEvaluate.removeTextChangedListener(textWatcher);
            itemViewHolder.edtEvaluate.clearFocus();
            if (etFocusPos == holder.getAdapterPosition()) {
                SoftKeyboardTool.hideSoftInput(mContext, itemViewHolder.edtEvaluate);
            }
        }
    }

    /**
     * Left empty because RecyclerView binds through the three-argument overload below, which this
     * adapter overrides without delegating here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Header and footer need no binding; only item rows go to bindItemView, together with the
     * payloads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                bindItemView(itemViewHolder, position, payloads);
                break;
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                break;
        }
    }

    @Override
    public int getItemCount() {
        //数据数目，默认值为0
        //有数据则加上头部和尾部，加2
        int itemCount = 0;
        // Without any goods, the header and footer are not shown either: the count is 0, not 2.
        if (null != mDatas && mDatas.size() > 0) {
            itemCount = mDatas.size() + 2;
        }
        return itemCount;
    }

    /**
     * With an empty payload list, a full bind fills the row from mDatas and the per-entry arrays
     * and installs new listeners. Each listener captures position, so it writes to the entry of
     * the position it was bound for. With a payload, only the named part of the row is refreshed.
     */
    private void bindItemView(final ItemViewHolder itemViewHolder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            /*
             * 为了获取课程条目，必须跟数据对应，意味着排除头部尾部
             */
            int is_course = 0;
            // position - 1 skips the header row.
            OrderFormListBean.OrderFormEntity.OrderGoodsEntity goodsEntity = mDatas.get(position - 1);
            if (null != goodsEntity) {
                String originalImg = goodsEntity.getOriginal_img();
                RequestOptions options = new RequestOptions().dontAnimate()
                        .placeholder(R.drawable.placeholder_1_1)
                        .error(R.drawable.placeholder_1_1)
                        .transform(new GlideRoundTransform(mContext, 2));
                // A failure to start the Glide request is printed, and the rest of the row is
                // still bound.
                try {
                    Glide.with(mContext).load(originalImg).apply(options).into(itemViewHolder.ivCommodityThumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String goodsName = goodsEntity.getGoods_name();
                MyTextViewUtils.setCommonText(itemViewHolder.tvCommodityTitle, goodsName, "");
                String goodsPrice = goodsEntity.getGoods_price();
                MyTextViewUtils.setCommonText(itemViewHolder.tvPrice, goodsPrice, "");
                String marketPrice = goodsEntity.getMarket_price();
                // The strike-through flag is OR-ed into the paint's current flags, so flags that
                // are already set stay set.
                itemViewHolder.tvOriginalPrice.getPaint().setFlags(itemViewHolder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemViewHolder.tvOriginalPrice.getPaint().setAntiAlias(true);
                MyTextViewUtils.setCommonText(itemViewHolder.tvOriginalPrice, marketPrice, "");
                String specKeyName = goodsEntity.getSpec_key_name();
                MyTextViewUtils.setCommonText(itemViewHolder.tvSpectication, specKeyName, "");
                is_course = goodsEntity.getIs_course();
            }

            /*
             * 评分控件监听
             * 修改的评分同步到commodityScoreArr
             */
            itemViewHolder.ratingBarCommodity.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    int score = (int) RatingCount;
                    if (score == commodityScoreArr.get(position)) {
                        return;
                    }
                    commodityScoreArr.put(position, score);
                    L.e("修改条目" + position + "星级为--" + commodityScoreArr.get(position));
                    String ratingScore = commodityScoreArr.get(position) + "分";
                    itemViewHolder.tvCommodityScore.setText(ratingScore);
                }
            });
            L.e("填充条目" + position + "星级为--" + commodityScoreArr.get(position));
            // The listener is set before the stored score is applied to the bar. For a stored 4,
            // the bar shows 4 stars and the label shows 4 followed by 分.
            itemViewHolder.ratingBarCommodity.setStar(commodityScoreArr.get(position));
            String ratingScore = commodityScoreArr.get(position) + "分";
            itemViewHolder.tvCommodityScore.setText(ratingScore);

            // Hidden first because holders are reused: a row that last showed a course would
            // otherwise keep its tags when rebound to ordinary goods.
            itemViewHolder.rvCourseTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.rvCourseTag, View.GONE);
            if(1 == is_course){//课程
                // Tags appear only for course goods, and only when the shared tag list is
                // non-empty.
                if(!DataTool.isEmpty(mCourseEvaluateTags)){
                    itemViewHolder.rvCourseTag.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.rvCourseTag, View.VISIBLE);
                    // Each course entry keeps its tag adapter, so a tag cancelled there still shows
                    // cancelled when the row is bound again.
                    CourseEvaluateTagAdapter courseEvaluateTagAdapter = courseTagAdapterArr.get(position);
                    if (null == courseEvaluateTagAdapter) {
                        courseEvaluateTagAdapter = new CourseEvaluateTagAdapter(mContext,mCourseEvaluateTags);
                        courseTagAdapterArr.put(position, courseEvaluateTagAdapter);
                    }
                    itemViewHolder.rvCourseTag.setAdapter(courseEvaluateTagAdapter);
                    // This is the list stored for the position, so the callbacks below change the
                    // stored selection in place.
                    final ArrayList<String> currentSelectedTagIds = selectedCourseTagIdArr.get(position);
                    courseEvaluateTagAdapter.setOnItemClickCallback(new CourseEvaluateTagAdapter.OnItemClickCallback() {
                        @Override
                        public void onItemSelected(int item) {
                            // item indexes mCourseEvaluateTags, the same list the tag adapter was
                            // built from, so tag positions match.
                            CourseEvaluateTagBean.CourseEvaluateTag courseEvaluateTag = mCourseEvaluateTags.get(item);
                            if(null != courseEvaluateTag){
                                String l_id = courseEvaluateTag.getL_id();
                                // Adding only ids that are absent keeps each id in the list at
                                // most once.
                                if(null != currentSelectedTagIds && !currentSelectedTagIds.contains(l_id)){
                                    currentSelectedTagIds.add(l_id);
                                    selectedCourseTagIdArr.put(position,currentSelectedTagIds);
                                }
                            }
                        }

                        @Override
                        public void onItemCancelSelect(int item) {
                            CourseEvaluateTagBean.CourseEvaluateTag courseEvaluateTag = mCourseEvaluateTags.get(item);
                            if(null != courseEvaluateTag){
                                String l_id = courseEvaluateTag.getL_id();
                                // Removing only ids that are present makes a second cancel of the
                                // same tag do nothing.
                                if(null != currentSelectedTagIds && currentSelectedTagIds.contains(l_id)){
                                    currentSelectedTagIds.remove(l_id);
                                    selectedCourseTagIdArr.put(position,currentSelectedTagIds);
                                }
                            }
                        }
                    });
                }
            }

            // Setting the stored text restores what was typed for this position after the holder
            // is recycled.
            itemViewHolder.edtEvaluate.setText(commodityEvaluateArr.get(position));
            L.e("填充条目" + position + "输入框内容" + commodityEvaluateArr.get(position));
            /*
             * 输入框事件处理
             */
            itemViewHolder.edtEvaluate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //抬起时记录当前获取焦点的条目
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        etFocusPos = position;
                    }
                    if (v.getId() == R.id.edt_item_commodity_evaluate) {
                        if (canVerticalScroll(itemViewHolder.edtEvaluate)) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    return false;
                }
            });
            itemViewHolder.edtEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    SoftKeyboardTool.showSoftInput(mContext, itemViewHolder.edtEvaluate);
                }
            });
            // The counter shows the stored length over 500; for example, 12 characters give
            // 12/500.
            String evaluateInputLength = commodityEvaluateArr.get(position).length() + "/500";
            itemViewHolder.tvInputNum.setText(evaluateInputLength);

            //添加评论图片
            final ArrayList<String> selectedPicPathList = selectedPicPatchArr.get(position);
            L.e("填充条目" + position + "--GridView数据值--" + selectedPicPathList.size());
            final SelectPicGridAdapter selectPicGridAdapter = new SelectPicGridAdapter(mContext, selectedPicPathList);
            itemViewHolder.gridView.setAdapter(selectPicGridAdapter);
            selectPicGridAdapter.setOnSelectPicCallBack(new SelectPicGridAdapter.OnSelectPicCallBack() {
                @Override
                public void onAddIconClick() {
                    L.e("操作位置" + position + "图片数量" + selectedPicPathList.size());
                    // The picker opens only after the camera and storage permissions are granted.
                    requestPermission(position, selectedPicPathList);
                }

                @Override
                public void onDeleteIconClick(View view, int pos) {
                    // pos is an index into the grid adapter's list, which is this same list.
                    selectedPicPathList.remove(pos);
                    selectedPicPatchArr.put(position, selectedPicPathList);
                    selectPicGridAdapter.notifyDataSetChanged();
                    // The remaining pictures are compressed again into a new list, so files that
                    // have not arrived yet, or failed, cannot shift the indexes.
                    recompressPics(position, selectedPicPathList);
                }
            });
        } else {
            /*
             * 局部刷新
             */
            String payloadsStr = (String) payloads.get(0);
            // Only the first payload is examined. A grid refresh rebuilds the grid adapter over
            // the stored list with the same callbacks as a full bind, and leaves the text, score
            // and tags untouched.
            if (REFRESH_GRIDVIEW.equals(payloadsStr)) {//刷新GridView
                final ArrayList<String> selectedPicPathList = selectedPicPatchArr.get(position);
                L.e("局部更新位置" + position + "数量" + selectedPicPathList.size());
                final SelectPicGridAdapter selectPicGridAdapter = new SelectPicGridAdapter(mContext, selectedPicPathList);
                itemViewHolder.gridView.setAdapter(selectPicGridAdapter);
                selectPicGridAdapter.setOnSelectPicCallBack(new SelectPicGridAdapter.OnSelectPicCallBack() {
                    @Override
                    public void onAddIconClick() {
                        requestPermission(position, selectedPicPathList);
                    }

                    @Override
                    public void onDeleteIconClick(View view, int pos) {
                        selectedPicPathList.remove(pos);
                        selectedPicPatchArr.put(position, selectedPicPathList);
                        selectPicGridAdapter.notifyDataSetChanged();
                        recompressPics(position, selectedPicPathList);
                    }
                });
            } else if (REFRESH_INPUT_NUM.equals(payloadsStr)) {//刷新输入框顶部字数显示
                // Refreshing just the counter leaves the input alone, whereas a full bind would
                // call setText on it while the user is typing.
                String evaluateInputLength = commodityEvaluateArr.get(position).length() + "/500";
                itemViewHolder.tvInputNum.setText(evaluateInputLength);
            }
        }
    }

    /**
     * 将选择器返回的图片路径合并到指定条目，局部刷新其GridView并重新压缩全部图片
     *
     * @param position 条目位置
     * @param pathList 选择器返回的图片路径
     */
    public void refreshSpecifyGridView(int position, ArrayList<String> pathList) {
        // position must be one of the item keys 1..n, because the stored list is used without a
        // null check. Example: stored paths [a, b] and picked paths [b, c] become [a, b, c].
        ArrayList<String> selectedPics = selectedPicPatchArr.get(position);
        for (String path : pathList) {
            if (!selectedPics.contains(path)) {
                selectedPics.add(path);
            }
        }
        L.e("刷新条目" + position + "GridView中图片数量为" + selectedPics.size());

        selectedPicPatchArr.put(position, selectedPics);
        // The payload makes bindItemView rebuild only the grid and leave the rest of the row as it
        // is.
        notifyItemChanged(position, REFRESH_GRIDVIEW);
        // The compressed list is replaced with a new one and every selected path is compressed
        // again. Results arrive one at a time in onSuccess, so until then the list is incomplete.
        zipPicFileArr.put(position, new ArrayList<File>());
        compressWithLs(selectedPics, position);
    }

    /**
     * Asks PermissionUtils for the camera permission and both storage permissions; the picker is
     * started only from its result callback.
     */
    private void requestPermission(final int position, final ArrayList<String> selectedPicPathList) {
        PermissionUtils.permissions(mActivity, new PermissionUtils.ResultCallback() {
            @Override
            public void onResultCallback() {
                selectPicture(position, selectedPicPathList);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Passes the already selected paths, the row position and the maximum of five to the picker.
     * With five or more pictures the intent is built but the picker is not started.
     */
    private void selectPicture(int position, ArrayList<String> alreadyObtainPicPaths) {
        /*
         * 将当前条目已选图片传给选择页面
         */
        Intent intent = new Intent(mContext, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("alreadyObtainPics", alreadyObtainPicPaths);
        bundle.putInt("currentPosition", position);
        bundle.putString("activity_type", "OrderCommodityEvaluateAct");
        bundle.putInt("intent_max_num", CAN_SELECT_MAX_NUM);
        intent.putExtras(bundle);

        int alreadyPicSize = alreadyObtainPicPaths.size();
        if (alreadyPicSize < CAN_SELECT_MAX_NUM) {
            // The result goes to mActivity's onActivityResult under REQUEST_PICK.
            mActivity.startActivityForResult(intent, REQUEST_PICK);
        }
    }

    /**
     * The old file list is replaced rather than cleared, so a compression run still in progress
     * keeps adding to the list it captured. When no paths are left, the entry ends as an empty
     * list.
     */
    private void recompressPics(int position, List<String> pathList) {
        zipPicFileArr.put(position, new ArrayList<File>());
        if (!pathList.isEmpty()) {
            compressWithLs(pathList, position);
        }
    }

    private void compressWithLs(List<String> pathList, final int pos) {
        // The target list is read once here, so every result of this run goes to the list that was
        // stored when the run began.
        final ArrayList<File> zipFiles = zipPicFileArr.get(pos);
        Luban.with(mContext)
                .load(pathList)                                     // 传入要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The predicate is false for empty paths and for names ending in .gif in
                        // any letter case, because the name is lowered before the check.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                              //设置忽略文件
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        zipFiles.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        L.e(e);
                        ToastUtil.show(mContext, "图片压缩失败，请重试");
                    }
                }).launch();    //启动压缩
    }

    /**
     * mkdirs creates the folder on first use and returns false when the folder already exists; the
     * path, ending in a slash, is returned in both cases.
     */
    private String getPath() {
        String path = SDCardHelper.getSDCardPrivateFilesDir(mContext, Environment.DIRECTORY_PICTURES) + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Header and footer holders wrap views that do not carry these ids, so their fields stay null
     * and only TYPE_ITEM rows may touch them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View commodityInfoContainer; //查看商品详情容器
        private ImageView ivCommodityThumb;  //商品缩略图
        private TextView tvPriceLabel;       //价格标签
        private TextView tvCommodityTitle;   //商品标题
        private TextView tvPrice;            //商品现价
        private TextView tvOriginalPrice;    //商品原价
        private TextView tvSpectication;     //商品规格名称
        private CustomRatingBar ratingBarCommodity; //商品评分
        private TextView tvCommodityScore;   //商品评分，根据评分星级设置分数
        private RecyclerView rvCourseTag;    //课程评分标签
        private EditText edtEvaluate;        //多行输入框，用于输入评价内容
        private TextView tvInputNum;         //输入字数显示
        private NestedGridView gridView;     //选择评论图片

        public ItemViewHolder(View itemView) {
            super(itemView);
            /*
             * 非条目（头部和尾部）不可获取控件
             */
            if (itemView == mHeaderView || itemView == mFooterView) {
            } else {
                commodityInfoContainer = itemView.findViewById(R.id.container_commodity_info_item_commodity_evaluate);
                ivCommodityThumb = itemView.findViewById(R.id.iv_commodity_thumb_item_commodity_evaluate);
                tvCommodityTitle = itemView.findViewById(R.id.tv_commodity_title_item_commodity_evaluate);
                tvPrice = itemView.findViewById(R.id.tv_price_item_commodity_evaluate);
                tvOriginalPrice = itemView.findViewById(R.id.tv_original_price_item_commodity_evaluate);
                tvPriceLabel = itemView.findViewById(R.id.tv_price_label_item_commodity_evaluate);
                tvSpectication = itemView.findViewById(R.id.tv_commodity_specification_item_commodity_evaluate);
                ratingBarCommodity = itemView.findViewById(R.id.rating_bar_item_commodity_evaluate);
                tvCommodityScore = itemView.findViewById(R.id.tv_score_rating_bar_item_commodity_evaluate);
                rvCourseTag = itemView.findViewById(R.id.rvCourseEvaluateTag);
                // Set up in the holder rather than during binding, so the layout manager and
                // divider are added once per tag list and not stacked on each rebind.
                initFlowLabel(rvCourseTag);

                edtEvaluate = itemView.findViewById(R.id.edt_item_commodity_evaluate);
                tvInputNum = itemView.findViewById(R.id.tv_input_num_item_commodity_evaluate);
                gridView = itemView.findViewById(R.id.grid_item_commodity_evaluate);
            }
        }
    }

    /**
     * 输入框内容变化时保存到对应条目并刷新字数显示
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Writes to the entry of the last touched row rather than to the row whose text changed,
        // then refreshes only that row's counter through a payload. Before any touch, etFocusPos
        // is -1.
        @Override
        public void afterTextChanged(Editable editable) {
            L.e("修改条目--" + etFocusPos + "--输入框内容为--" + editable.toString());
            commodityEvaluateArr.put(etFocusPos, editable.toString());
            notifyItemChanged(etFocusPos, REFRESH_INPUT_NUM);
        }
    };
    private int etFocusPos = -1; //当前获取焦点的输入框所在条目

    /**
     * 判断EditText是否可以在竖直方向滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Example: a layout height of 300 and a view height of 120 with 10 padding at top and
        // bottom give 300 - 100 = 200, so at scrollY 0 the test 0 < 199 is true. Content shorter
        // than the view gives a negative difference, for example -40, and at scrollY 0 both tests
        // fail.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Tags wrap into rows starting from the left. Vertical scrolling is turned off in the layout
     * manager and nested scrolling is disabled, so the tag list does not scroll inside the outer
     * list.
     */
    private void initFlowLabel(RecyclerView mFlowLabel) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        /*
         * 在代码中设置FlexboxLayoutManager的排列方式
         */
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//主轴的方向为水平方向
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置主轴排列，起始位置
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置副轴排列

        mFlowLabel.setLayoutManager(flexboxLayoutManager);

        //添加间隔样式
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_course_evaluate);
        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(drawable);
        mFlowLabel.addItemDecoration(dividerGridItemDecoration);

        mFlowLabel.setNestedScrollingEnabled(false);
    }
}
