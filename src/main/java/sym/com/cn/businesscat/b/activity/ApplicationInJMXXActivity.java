/*
 * Collects a brand's franchise details (fee range, recruitment areas, support tags and up to six
 * photos) and posts them with the compressed photo files, then opens the contact step with the
 * same pid extra. Input changes run keepData, which copies the on-screen values into fields and
 * only wires and highlights the next-step button once photos, support tags, an area and both fee
 * bounds are present. Picked photos live as paths in allSelectedPicture; each add or remove clears
 * mPicFiles and recompresses the whole list, and each Luban success appends one file. Upload waits
 * for that: upLoadFormFiles reschedules itself through MyHandler every second until mPicFiles has
 * caught up with the paths.
 */
package sym.com.cn.businesscat.b.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.adapter.AreaGridAdapter;
import sym.com.cn.businesscat.b.adapter.SupportGridAdapter;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.NestedGridView;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.FileUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * B端品牌入驻加盟信息申请
 */

public class ApplicationInJMXXActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Caps the photo grid: GridAdapter shows one extra add tile until this many pictures are
     * chosen, after which only the pictures show.
     */
    private static final int CAN_SELECT_MAX_NUM = 6; //最多能选择图片个数
    private Context mContext;
    private ImageView mIvToolbarLeft;
    private NestedGridView mGridView; //加盟展示相册
    private GridAdapter mGridAdapter;
    private TextView mTvApplicationInZhaoshangArea;
    private RelativeLayout mRlApplicationInZhaoshangArea;
    private TextView mTvApplicationInJmxxNextStep;
    private String[] allAreaArr,allSupportArr;
    /**
     * Area index to checked flag, filled with false for every entry of allAreaArr in initView; the
     * same map is given to AreaGridAdapter, so changes made here show after notifyDataSetChanged.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    /**
     * Same scheme for the support tags, shared with SupportGridAdapter.
     */
    private Map<Integer,Boolean> supportIsCheck = new HashMap<>();
    /**
     * Indexes of the checked areas, rebuilt from isCheck on every tap in the popup; the keep
     * button turns these into names.
     */
    private List<Integer> selectList = new ArrayList<>();
    private List<String> selectAreaList = new ArrayList<>();
    private List<String> supportSelectListStr = new ArrayList<>();
    /**
     * Paths of picked, cropped photos in pick order; this list, not mPicFiles, decides the grid's
     * cells.
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<>();
    /**
     * Compressed files for upload; it is complete only when its size equals that of
     * allSelectedPicture, which upLoadFormFiles checks before posting.
     */
    private ArrayList<File> mPicFiles = new ArrayList<>();
    private AreaGridAdapter areaGvAdapter;
    private SupportGridAdapter supportGridAdapter;
    private String areasubstring;
    private TextView keepZhaoShangArea;
    /**
     * Snapshots written by keepData (supportString by the support grid); jiaMengMoney is only set
     * when the form passes keepData's checks, as "min~max".
     */
    private String supportString,zhaoShangArea,maxMoney,minMoney,jiaMengMoney;
    private EditText moneyMin,moneyMax;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Set by compressWithLs's onError and reset at the start of each compression run;
     * upLoadFormFiles reads it to restart compression instead of waiting for files that are not
     * coming.
     */
    private boolean mCompressFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_in_jmxx);
        mContext = this;
        // Created before initView so the next-step handler can show the dialog and the upload and
        // compression callbacks can dismiss it.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initView();
        initStatusBar();
    }

    /**
     * Sizes the placeholder status-bar view: on a notched screen its height is the second element
     * of getNotchSize, otherwise the system status bar height; then the inherited immersion bar is
     * set to dark status-bar text.
     */
    private void initStatusBar(){
        View statusBar = findViewById(R.id.status_bar_login_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            /* 非刘海屏，需要修改状态栏高度 */
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Binds views and listeners; the next-step view gets no click listener here, because keepData
     * attaches it only once the form is complete.
     */
    private void initView() {
        RelativeLayout mToolbar = (RelativeLayout) findViewById(R.id.toolbar);
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);
        mGridView = (NestedGridView) findViewById(R.id.grid_application_in_jmxx_img);
        mGridAdapter = new GridAdapter();
        mGridView.setAdapter(mGridAdapter);
        mTvApplicationInZhaoshangArea = (TextView) findViewById(R.id.tv_application_in_zhaoshang_area);
        mRlApplicationInZhaoshangArea = (RelativeLayout) findViewById(R.id.rl_application_in_zhaoshang_area);
        mRlApplicationInZhaoshangArea.setOnClickListener(this);
        mTvApplicationInJmxxNextStep = (TextView) findViewById(R.id.tv_application_in_jmxx_next_step);
        moneyMin = (EditText) findViewById(R.id.et_application_in_jiameng_money_min);
        moneyMax = (EditText) findViewById(R.id.et_application_in_jiameng_money_max);
        // Both watchers refresh the snapshot: beforeTextChanged still sees the old text and the
        // following onTextChanged call sees the new text, so the fields are current after each
        // edit.
        moneyMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keepData();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keepData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        moneyMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keepData();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keepData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Area and support choices come from comma-separated string resources; each index starts
        // unchecked, e.g. "a,b,c" gives indexes 0 to 2, all false.
        allAreaArr = mContext.getResources().getString(R.string.attract_invesrment_area).split(",");
        for (int i = 0; i < allAreaArr.length; i++) {
            isCheck.put(i,false);
        }
        allSupportArr = mContext.getResources().getString(R.string.jiameng_support).split(",");
        for (int i = 0; i < allSupportArr.length; i++) {
            supportIsCheck.put(i,false);
        }
        NestedGridView supportGv = (NestedGridView) findViewById(R.id.grid_application_in_jmxx_support);
        supportGridAdapter = new SupportGridAdapter(mContext,allSupportArr,supportIsCheck);
        supportGv.setAdapter(supportGridAdapter);
        supportGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Toggles the tapped tag, then rebuilds the list of checked names from the whole
                // map rather than adding or removing a single entry.
                if (supportIsCheck.get(position)) {
                    supportIsCheck.put(position, false);
                } else {
                    supportIsCheck.put(position, true);
                }
                supportGridAdapter.notifyDataSetChanged();
                supportSelectListStr.clear();
                for (int k : supportIsCheck.keySet()) {
                    if (supportIsCheck.get(k)) {
                        supportSelectListStr.add(allSupportArr[k]);
                    }
                }
                // List.toString gives "[x, y]"; cutting the brackets and removing all spaces gives
                // "x,y", the format sent as join_support_tag. An empty list gives "".
                String s = supportSelectListStr.toString();
                String substring = s.substring(1, s.length() - 1);
                supportString = substring.replace(" ","");
                keepData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.rl_application_in_zhaoshang_area:
                // A fresh popup and AreaGridAdapter are built on every tap of the area row;
                // earlier checks survive because isCheck lives in the activity.
                View contentView = getLayoutInflater().inflate(R.layout.popup_select_zhaoshang_area, null, false);
                PopupWindow selectSexPopupWindow = new PopupWindowProxy(ApplicationInJMXXActivity.this, contentView).getmPopuWindow();
                selectSexPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
                View anchor = findViewById(R.id.creat_brand_jmxx);
                selectSexPopupWindow.showAtLocation(
                        anchor,
                        Gravity.BOTTOM, 0, 0);
                // Reports the same popup display to the analytics agent, as the VdsAgent calls
                // elsewhere do for clicks.
                VdsAgent.showAtLocation(selectSexPopupWindow, anchor, Gravity.BOTTOM, 0, 0);
                selectSexPopupWindow.setOutsideTouchable(true);
                keepZhaoShangArea = (TextView) contentView.findViewById(R.id.tv_zhaoshang_area_keep);
                GridView areaGv = (GridView) contentView.findViewById(R.id.gv_zhaoshang_area);
                areaGvAdapter = new AreaGridAdapter(mContext,allAreaArr,isCheck);
                areaGv.setAdapter(areaGvAdapter);
                areaGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        // Index 0 is exclusive: checking it clears every other index, and checking
                        // any other index clears index 0. Trace with nothing checked: tap 3 gives
                        // {3}, tap 5 gives {3,5}, tap 0 gives {0}, tap 0 again leaves none.
                        if (position == 0) {
                            if (isCheck.get(position)) {
                                isCheck.put(position, false);
                            } else {
                                isCheck.put(position, true);
                                for (int i = 1; i < isCheck.size(); i++) {
                                    isCheck.put(i, false);
                                }
                            }
                        } else {
                            isCheck.put(0, false);
                            if (isCheck.get(position)) {
                                isCheck.put(position, false);
                            } else {
                                isCheck.put(position, true);
                            }
                        }
                        areaGvAdapter.notifyDataSetChanged();
                        selectList.clear();
                        for (int k : isCheck.keySet()) {
                            if (isCheck.get(k)) {
                                selectList.add(k);
                            }
                        }
                        // selectAreaList is emptied on every tap, so the keep button's loop below
                        // starts from an empty list each time its listener is re-created.
                        selectAreaList.clear();
                        // With at least one area checked the keep text is colored and clickable;
                        // with none it is greyed and unclickable, and the row falls back to the
                        // "请选择" hint, which keepData treats as no area chosen.
                        if (selectList != null && !selectList.isEmpty()) {
                            keepZhaoShangArea.setTextColor(getResources().getColor(R.color.app_color));
                            keepZhaoShangArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    for (int i = 0; i < selectList.size(); i++) {
                                        selectAreaList.add(allAreaArr[selectList.get(i)]);
                                    }
                                    // Names are joined like the support tags but spaces are kept:
                                    // areas "x" and "y" become "x, y", shown in the row and later
                                    // sent as join_area through keepData.
                                    String s = selectAreaList.toString();
                                    areasubstring = s.substring(1, s.length() - 1);
                                    mTvApplicationInZhaoshangArea.setText(areasubstring);
                                    mTvApplicationInZhaoshangArea.setTextColor(getResources().getColor(R.color.title_color));
                                    selectSexPopupWindow.dismiss();
                                    keepData();
                                }
                            });
                        } else {
                            keepZhaoShangArea.setTextColor(getResources().getColor(R.color.hint_color));
                            keepZhaoShangArea.setOnClickListener(null);
                            mTvApplicationInZhaoshangArea.setText("请选择");
                            mTvApplicationInZhaoshangArea.setTextColor(getResources().getColor(R.color.hint_color));
                        }
                        keepData();
                    }
                });
                break;
            // Reached only after keepData attached this listener, so both fee strings are
            // non-empty here.
            case R.id.tv_application_in_jmxx_next_step: //下一步
                try {
                    // Equal bounds pass, e.g. 500 and 500 upload while 800 and 500 show the toast.
                    // Text that doesn't parse as an int, such as a value past Integer.MAX_VALUE,
                    // only prints the stack trace, and no dialog or upload starts.
                    int intMinMoney = Integer.parseInt(minMoney);
                    int intMaxMoney = Integer.parseInt(maxMoney);
                    if (intMinMoney > intMaxMoney) {
                        ToastUtil.show(mContext, "最大的加盟费用不能低于最小加盟费用");
                    }else {
                        // The dialog opened here is closed by the request's onFinish or by a
                        // compression error.
                        mLoadingDialogProxy.showProgressDialog();
                        upLoadFormFiles();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Posts the form once every selected photo has a compressed file. While mPicFiles is shorter
     * than allSelectedPicture it retries through message 100 one second later; if the last
     * compression failed it first clears mPicFiles and recompresses all paths, so the retry waits
     * for a fresh set. E.g. 3 paths and 2 files: wait; 3 paths and 3 files: post.
     */
    private void upLoadFormFiles() {
        if (mPicFiles.size() < allSelectedPicture.size()) {
            if (mCompressFailed) {
                mPicFiles.clear();
                compressWithLs(allSelectedPicture);
            }
            mMyHandler.sendEmptyMessageDelayed(100, 1000);
            return;
        }

        // The signature is built from the token plus this same submittime with the app's secret
        // key, so both params must come from these exact values.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "company", "token");
        final String pid = getIntent().getStringExtra("pid");
        PostRequest postRequest = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_BRAND_JMXX)
                .params("submittime", submittime)
                .params("token", token)
                .params("money", jiaMengMoney)
                .params("join_area", zhaoShangArea)
                .params("join_support_tag", supportString)
                .params("project_id",pid)
                .params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY));
        // Each file becomes its own part named picfile0, picfile1 and so on, in the order the
        // compression onSuccess callbacks arrived.
        int size = mPicFiles.size();
        L.e("测试图片个数  --  " + size);
        for (int i = 0; i < size; i++) {
            postRequest.params("picfile" + i, mPicFiles.get(i));
        }
        postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(("品牌入驻加盟信息申请(M602) --- " + response.body()));
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only respcode "000" counts as success; any other code, including a
                            // missing one read as "", goes to the error toast with the server's
                            // resmsg.
                            switch (respcode) {
                                case "000": {
                                    //删除裁剪的图片 清除相册裁剪的照片
                                    FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory(), "/DCIM/SYM_Crop"));
                                    Intent applicataionInLXFS = new Intent(mContext, ApplicataionInLXFSActivity.class);
                                    applicataionInLXFS.putExtra("pid",pid);
                                    startActivity(applicataionInLXFS);
                                }
                                break;
                                default:
                                    ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            // A body that isn't valid JSON shows the data-error toast instead.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy!=null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Copies the area text and both fee inputs into fields and gates the next-step button. The
     * button is disabled and greyed when there are no compressed files, no support tag, no area or
     * only hint text, or an empty fee bound; otherwise jiaMengMoney is set and the click listener
     * attached, e.g. min "1" and max "5" give "1~5". Because it checks mPicFiles rather than
     * paths, the button enables only after at least one compression success.
     */
    private void keepData(){
        zhaoShangArea = mTvApplicationInZhaoshangArea.getText().toString();
        minMoney = moneyMin.getText().toString();
        maxMoney = moneyMax.getText().toString();
        if (mPicFiles.isEmpty() || supportSelectListStr.isEmpty() || ("").equals(zhaoShangArea) || ("请选择").equals(zhaoShangArea) || ("").equals(minMoney)
                || ("请输入").equals(minMoney) ||("").equals(maxMoney) || ("请输入").equals(maxMoney)) {
            mTvApplicationInJmxxNextStep.setOnClickListener(null);
            mTvApplicationInJmxxNextStep.setBackgroundResource(R.drawable.shape_join_diary_tag_unselected);
        }else {
            jiaMengMoney = minMoney+"~"+maxMoney;
            mTvApplicationInJmxxNextStep.setOnClickListener(this);
            mTvApplicationInJmxxNextStep.setBackgroundResource(R.drawable.shape_join_diary_tag_selected);
        }
    }

    /**
     * Shows the picked photos plus a trailing add tile; getCount gives 1 cell for 0 pictures, 3
     * for 2, 6 for 5, and 6 with no add tile for 6.
     */
    private class GridAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public GridAdapter() {
            this.layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            int size = allSelectedPicture.size();
            return size < CAN_SELECT_MAX_NUM ? size + 1 : CAN_SELECT_MAX_NUM;
        }

        @Override
        public Object getItem(int position) {
            return allSelectedPicture.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // Cells are recycled through the ViewHolder stored in the view's tag; only a new cell
            // inflates the layout.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = layoutInflater.inflate(R.layout.item_grid_join_diary, parent, false);
                viewHolder.ivThumb = (ImageView) view.findViewById(R.id.iv_item_grid_join_diary);
                viewHolder.ivClear = (ImageView) view.findViewById(R.id.iv_clear_item_grid_join_diary);
                viewHolder.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // The cell just past the last picture is the add tile; tapping it asks for permissions
            // before opening the gallery.
            if (position == allSelectedPicture.size()) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.join_diary_add);
                viewHolder.ivThumb.setImageBitmap(bitmap);
                viewHolder.ivClear.setVisibility(View.GONE);
                viewHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        requestPermission();
                    }
                });
                if (position == CAN_SELECT_MAX_NUM) {
                    viewHolder.ivThumb.setVisibility(View.GONE);
                }
            } else {
                try {
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(mContext).load("file://" + allSelectedPicture.get(position)).apply(options).into(viewHolder.ivThumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Removes the picture and recompresses the remaining ones, so mPicFiles
                        // is rebuilt to match allSelectedPicture.
                        allSelectedPicture.remove(position);
                        // mPicFiles holds no mapping from file back to path, so every remaining
                        // path is compressed again; removing the last photo leaves mPicFiles empty
                        // and keepData disables the next step.
                        mPicFiles.clear();
                        if (!allSelectedPicture.isEmpty()) {
                            compressWithLs(allSelectedPicture);
                        }
                        keepData();
                        // Setting the adapter again rebuilds every cell, so the positions captured
                        // by the clear listeners match the shortened list.
                        mGridView.setAdapter(mGridAdapter);
                    }
                });
            }
            return view;
        }

    }

    /**
     * Cached child views of one grid cell, kept as the cell view's tag.
     */
    private class ViewHolder {
        /**
         * 图片，添加图片
         */
        private ImageView ivThumb;
        /**
         * 移除图片
         */
        private ImageView ivClear;

    }

    /**
     * 申请读写权限
     */
    private void requestPermission() {
        // The gallery opens only from this callback, after PermissionUtils has handled the camera
        // and storage permissions.
        PermissionUtils.permissions(ApplicationInJMXXActivity.this,
                new PermissionUtils.ResultCallback() {
                    @Override
                    public void onResultCallback() {
                        selectClick();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 选择图片点击
     */
    private void selectClick() {
        // The cropped image arrives through this global listener's cropAfter, not through onEvent
        // below; each pick adds one path, redraws the grid and recompresses the full list from
        // scratch.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                String path = t.toString();
                if (path != null && !path.isEmpty()) {
                    allSelectedPicture.add(path);
                    L.e("allSelectedPicture", allSelectedPicture.size());
                    mGridView.setAdapter(mGridAdapter);
                    mPicFiles.clear();
                    compressWithLs(allSelectedPicture);
                }
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
        // Single-image mode with cropping at a 4:3 ratio (40 by 30), with Glide loading the
        // thumbnails.
        RxGalleryFinal.with(mContext).image().radio()
                .cropAspectRatioOptions(0, new AspectRatio("4:3", 40, 30))
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                    }
                })
                .openGallery();

    }

    /**
     * Compresses every path in photos into getPath() and appends one File per success to
     * mPicFiles, calling keepData each time so the next-step button reacts as soon as files exist.
     * It only appends, so callers clear mPicFiles first; the mCompressFailed reset here and set in
     * onError is how upLoadFormFiles knows whether to restart.
     */
    private void compressWithLs(List<String> photos) {
        mCompressFailed = false;
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIF files, matched in any case through toLowerCase, and empty paths fail
                        // the predicate, so Luban doesn't compress them.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        mPicFiles.add(file);
                        keepData();
                        L.e(mPicFiles.size());
                        // For the log, shifting the byte length right by 10 gives whole KB, e.g.
                        // 204800 bytes >> 10 = 200.
                        int[] thumbSize = computeSize(file.getAbsolutePath());
                        L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk",
                                thumbSize[0], thumbSize[1], file.length() >> 10));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        L.e(e);
                        mCompressFailed = true;
                        // Removing pending message 100 ends the one-second polling; with the
                        // dialog closed the user sees the toast and can press next step again,
                        // which then recompresses because mCompressFailed is set.
                        mMyHandler.removeMessages(100);
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mContext, "图片压缩失败，请重试");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Returns the external-storage folder for compressed images, ending in a slash; mkdirs is
     * attempted on every call and its result doesn't change what is returned.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * Reads only the image bounds: inJustDecodeBounds makes decodeFile fill outWidth and outHeight
     * without allocating pixels, returned as {width, height}.
     */
    private int[] computeSize(String srcImg) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * Analytics session calls are paired: onResume here, onPause below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*-----------------------------------------图片上传的handler-----------------------------*/
    private MyHandler mMyHandler = new MyHandler(this);

    /**
     * Static handler with a weak reference, so a delayed message holds no strong reference to the
     * activity; if the activity has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<ApplicationInJMXXActivity> mJMXXActs;

        MyHandler(ApplicationInJMXXActivity activity) {
            mJMXXActs = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            ApplicationInJMXXActivity activity = mJMXXActs.get();
            if (activity == null) {
                return;
            }
            switch (message.what) {
                // Message 100 is the only code handled; it re-runs upLoadFormFiles, which may post
                // another 100 one second later.
                case 100:
                    activity.upLoadFormFiles();
                    break;
            }
        }
    }
}
