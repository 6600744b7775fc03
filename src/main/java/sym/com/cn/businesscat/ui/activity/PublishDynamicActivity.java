/*
 * Builds the screen for composing and publishing a dynamic post of either images or one video,
 * chosen by the "type" extra ("img" or "video") of the launching intent. Images are held in path
 * lists whose last entry is an add-button placeholder. Picks and camera shots come back through
 * onActivityResult. MyRunnable rescales them on a worker thread, and they are merged into the
 * lists on the main thread through ImgHandler, while ItemTouchHelper reorders or deletes them.
 * Publishing compresses the images with Luban and, once every file is back, posts them (or the
 * video file) with title, content, visibility and an optional bound goods item as one signed OkGo
 * request. A bottom popup lists the user's goods page by page for binding, and leaving with input
 * can store a draft that onCreate restores.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PersonalProductListBean;
import sym.com.cn.businesscat.camerafilter.FilterCameraActivity;
import sym.com.cn.businesscat.customview.BottomFullDialog;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.imagesdrag.DensityUtils;
import sym.com.cn.businesscat.customview.imagesdrag.ImageUtils;
import sym.com.cn.businesscat.customview.imagesdrag.MyCallBack;
import sym.com.cn.businesscat.customview.imagesdrag.OnRecyclerItemClickListener;
import sym.com.cn.businesscat.customview.imagesdrag.SdcardUtils;
import sym.com.cn.businesscat.mediapicker.PickerActivity;
import sym.com.cn.businesscat.ui.adapter.PersonalProductListAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PhotoTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishDynamicActivity extends BaseActivity {

    /**
     * Caps the number of real images: the adapter hides any cell at position 6 or beyond, and
     * selectClick uses it to size and gate the picker request.
     */
    public static final int IMAGE_SIZE = 6;
    private static final int CAN_SELECT_MAX_NUM = IMAGE_SIZE;

    //标题--内容
    private EditText titleDymaic, contentDymaic;
    private View titleLine;
    //添加标题
    private TextView addTitleBtn;
    //是否公开发布（是否对外可见）
    private Switch whoCanSeeBtn;
    /**
     * True from the first drag callback until clearView runs; while set, lifting a finger on the
     * grid keeps the grid's raised elevation.
     */
    private boolean isDraging;
    //关联的商品id
    private int mGoodsId = 0;
    //是否发布（是否对外可见）
    private int isPublish = 1;
    //关联商品
    private RelativeLayout goodsCard;
    /**
     * Details of the bound goods item, kept so the card can be redrawn and saved into a draft;
     * only meaningful while mGoodsId is not 0.
     */
    private String mGoodsImg, mGoodsName, mGoodsMarketPrice, mGoodsShopPrice;
    /**
     * Built on the first open while mPageIndex is 1 and reused afterwards, so later opens keep the
     * pages already loaded.
     */
    private PopupWindow bonundPopupWindow;
    private View popupViewBound;
    private RecyclerView rvGoods;
    private LinearLayout goodsNull;

    private Context mContext;
    private Activity mActivity;

    //选择的图片数据
    private ArrayList<String> originImages = new ArrayList<>();//原图集合
    /**
     * Same entries as originImages in display order, placeholder last; the adapter reads this
     * list, and its size minus one is the count of real images used by selectClick, publishing and
     * the compression callback.
     */
    private ArrayList<String> dragImages = new ArrayList<>();//原图+编辑后图
    /**
     * Replaced by each picker result before it is handed to MyRunnable.
     */
    private ArrayList<String> selectImages = new ArrayList<>();//选择替换的图

    /**
     * Files produced by Luban for the current publish attempt; cleared before each attempt so the
     * completion count starts from zero.
     */
    private ArrayList<File> mPicFiles = new ArrayList<>();

    /**
     * Folder and subfolder names under the SD card path where MyRunnable writes rescaled JPEG
     * copies.
     */
    public static final String FILE_DIR_NAME = "sym.com.cn.businesscat";
    public static final String FILE_IMG_NAME = "sym_images";

    private RecyclerView imgDymaic;
    private PublishDynamicImgAdapter publishDynamicImgAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Alternative row containers that updataRowView shows one at a time depending on the image
     * count.
     */
    private View img_1_row, img_2_row;

    private TextView tvDele;

    /**
     * Created with the activity on the main thread, so it uses the main looper; MyRunnable posts
     * list updates and the refresh message through it.
     */
    private ImgHandler imgHandler = new ImgHandler(this);

    //动态视频路径
    private String videoPath = "";
    /**
     * Set only when a video is present; the confirm button refuses to publish a video post while
     * it is null, and returning from the player with OK resets it.
     */
    private File videoFile = null;
    private RelativeLayout rlVideoImaVertical, rlVideoImaHorizontal;
    private CustomRoundAngleImageView videoImaVertical, videoImaHorizontal;
    /**
     * Request codes 1 and 2 both fall into the image branch of onActivityResult; 3 is the video
     * picker and 4 the video player.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private ImageView iv_video_add;
    private String contentInfo = "";
    private String titleInfo = "";

    /**
     * Guard the goods pagination: isLoading blocks a second request while one is in flight, and
     * isCanLoadMore stays false until a page with data has arrived.
     */
    private boolean isLoading;
    private boolean isCanLoadMore;
    //获取商品-当前页
    private int mPageIndex = 1;

    /**
     * Sent as video_type; setVideoImg sets "2" for a landscape thumbnail and "1" otherwise.
     */
    private String mVideoType = "1";
    private String videoDuration = "";

    //获取商品adapter
    private PersonalProductListAdapter personalProductListAdapter;

    /**
     * Created anew for each upload and dismissed in onFinish whether the request succeeded or
     * failed.
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Views must exist before getLastIntent fills them, and the draft is restored last so its
     * title, content, switch state and goods card override the defaults set in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        mContext = this;
        mActivity = this;
        initStatusBar();
        initView();
        getLastIntent();
        getIsSaveDynamicInfo();
    }

    /**
     * Sizes the placeholder status bar view to the notch height (second element of the returned
     * size) on notched screens, or to the status bar height otherwise, so the content starts below
     * it; the bar then uses dark icons.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {//判断是否刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(layoutParams);
        } else {
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {

        //关联商品
        goodsCard = findViewById(R.id.rl_publish_dynamic_goods_card);

        //返回
        findViewById(R.id.tv_dynamic_publish_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip();
            }
        });
        //标题--内容
        titleDymaic = findViewById(R.id.et_dynamic_title);
        titleLine = findViewById(R.id.view_title_line);
        contentDymaic = findViewById(R.id.et_dynamic_publish_content);

        //添加标题
        addTitleBtn = findViewById(R.id.tv_add_title_btn);

        //图片显示
        imgDymaic = findViewById(R.id.rcv_dynamic_publish_img);
        tvDele = findViewById(R.id.tv_post_images_dele);

        img_1_row = findViewById(R.id.img_1_row);
        img_2_row = findViewById(R.id.img_2_row);
        initRcv();

        //视频
        videoImaVertical = findViewById(R.id.iv_dynamic_publish_video_img_vertical);//竖版
        videoImaHorizontal = findViewById(R.id.iv_dynamic_publish_video_img_horizontal);//横版
        rlVideoImaVertical = findViewById(R.id.rl_dynamic_publish_video_img_vertical);//竖版
        // Tapping either thumbnail container opens the player only when a video path is set; an OK
        // result from the player removes the video (request code 4).
        rlVideoImaVertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoPath != null && !"".equals(videoPath)) {
                    //跳转到视频播放界面
                    startVideoPlayActivity();
                }
            }
        });
        rlVideoImaHorizontal = findViewById(R.id.rl_dynamic_publish_video_img_horizontal);//横版
        rlVideoImaHorizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoPath != null && !"".equals(videoPath)) {
                    //跳转到视频播放界面
                    startVideoPlayActivity();
                }
            }
        });
        iv_video_add = findViewById(R.id.iv_video_add);
        // An empty type makes setSelectDialog offer recording and the single-video picker instead
        // of the photo options.
        iv_video_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectDialog("");
            }
        });

        //绑定商品
        LinearLayout llBoundGoods = findViewById(R.id.ll_bound_goods);
        // A stored store id of "0" hides goods binding; any other stored value shows the binding
        // row and its popup.
        String shopState = SharedPrefTool.getString(mContext, "personal", "store_id");
        if (!"0".equals(shopState)) {
            llBoundGoods.setVisibility(View.VISIBLE);
            llBoundGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出向上弹出对话框
                    setBoundGoodsPopupWindow();
                }
            });
        } else {
            llBoundGoods.setVisibility(View.GONE);
        }

        //确认
        TextView tvConfirm = findViewById(R.id.tv_dynamic_publish_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //压缩+上传动态
                String type = getIntent().getStringExtra("type");
                // For images the trailing placeholder is left out, so with [a, b, +] the two real
                // paths are compressed and the upload starts once both files are back; a list
                // holding only the placeholder shows a toast instead.
                if ("img".equals(type)) {
                    if (dragImages.size() != 1) {
                        ArrayList<String> imagePath = new ArrayList<>();
                        for (int i = 0; i < dragImages.size() - 1; i++) {
                            imagePath.add(dragImages.get(i));
                        }
                        mPicFiles.clear();
                        compressWithLs(imagePath);
                    } else {
                        ToastUtil.show(mContext, "请选择要上传的图片");
                    }
                } else if ("video".equals(type)) {
                    // A video post is uploaded directly, without compression.
                    if (videoFile != null) {
                        uploadDynamic();
                    } else {
                        ToastUtil.show(mContext, "请选择要上传的视频");
                    }
                }
            }
        });

        // While the content box has text to scroll, the parent is asked not to intercept touches,
        // so drags scroll the text rather than the page; the request is lifted on ACTION_UP.
        // Returning false lets the EditText still handle the event as usual.
        contentDymaic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_dynamic_publish_content) {
                    if (canVerticalScroll(contentDymaic)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        //内容
        contentDymaic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                contentInfo = contentDymaic.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //标题
        titleDymaic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                titleInfo = titleDymaic.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //添加标题
        addTitleBtn.setOnClickListener(new View.OnClickListener() {
            // Reveals the hidden title field and focuses it, which makes the focus listener below
            // open the keyboard.
            @Override
            public void onClick(View v) {
                addTitleBtn.setVisibility(View.GONE);
                titleDymaic.setVisibility(View.VISIBLE);
                titleLine.setVisibility(View.VISIBLE);

                titleDymaic.setFocusable(true);
                titleDymaic.setFocusableInTouchMode(true);
                titleDymaic.requestFocus();
            }
        });

        //是否对外可见
        whoCanSeeBtn = findViewById(R.id.switch_who_can_see);
        // Starts unchecked, matching the initial isPublish of 1; the listener is attached only
        // afterwards, so this call leaves isPublish alone.
        whoCanSeeBtn.setChecked(false);

        whoCanSeeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SoftKeyboardTool.hideKeyboard(mActivity);
                // Checked maps to isPublish 0 and unchecked to 1; the value is sent as is_publish
                // and stored in drafts.
                if (b) {
                    //SHOW  显示-是否公开（对外可见），即是否发布
                    isPublish = 0;
                } else {
                    isPublish = 1;
                }
            }
        });

        //titleDymaic获取焦点-弹开软键盘
        titleDymaic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    SoftKeyboardTool.showSoftInput(mContext, titleDymaic);
                }
            }
        });
    }

    /**
     * Request code 4 lets onActivityResult remove the current video when the player returns
     * RESULT_OK.
     */
    private void startVideoPlayActivity() {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("videopath",videoPath);
        startActivityForResult(intent,4);
    }

    /**
     * Back is routed to showTip, and the super call is skipped, so the system does not finish the
     * activity on its own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            showTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before leaving only when something was entered: a title, content, any real image
     * (dragImages holds more than the placeholder), or a video path. Otherwise it finishes at
     * once.
     */
    private void showTip() {
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "img":
                if (!titleDymaic.getText().toString().isEmpty() || !contentDymaic.getText().toString().isEmpty() || dragImages.size() != 1) {
                    showQuitDialog();
                } else {
                    finish();
                }
                break;
            case "video":
                if (!titleDymaic.getText().toString().isEmpty() || !contentDymaic.getText().toString().isEmpty() || !videoPath.isEmpty()) {
                    showQuitDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Confirm ("保留") saves a draft and cancel ("放弃") clears any stored draft; both then dismiss
     * the dialog and finish the activity.
     */
    private void showQuitDialog() {
        AlertDialogProxy dialogProxy = new AlertDialogProxy(this, "您正在退出操作是否保留此次编辑？", "放弃", "保留");
        AlertDialog alertDialog = dialogProxy.create();
        dialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                saveDynamicInfo();
                alertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View v) {
                UserInfoUtils.clearDynamicInfo(mContext);
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Stores the draft together with the post type so it can be matched later. Bound goods details
     * are stored separately, and only while mGoodsId is not 0.
     */
    private void saveDynamicInfo() {
        L.e("保存信息 - title："+titleDymaic.getText().toString()+" - content："+contentDymaic.getText().toString()+" - isPublish："+isPublish+" - mGoodsId："+mGoodsId);
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "video":
                L.e("保存视频地址 - "+videoPath);
                UserInfoUtils.saveDynamicInfo(mContext,true,type,titleDymaic.getText().toString(),
                        contentDymaic.getText().toString(), videoPath,videoDuration,"",isPublish,mGoodsId);
                break;
            case "img":
                ArrayList<String> imgUrl = new ArrayList<>();
                for (int i = 0; i < dragImages.size(); i++) {
                    // The placeholder is recognised by containing glide_plus_icon_string and is
                    // written as an empty entry, so [a.jpg, b.jpg, +] is saved as "a.jpg,b.jpg,".
                    if (!dragImages.get(i).contains(MyApplication.mAppInstance.getString(R.string.glide_plus_icon_string))) {
                        imgUrl.add(dragImages.get(i));
                    } else {
                        imgUrl.add("");
                    }
                }
                L.e("保存图片数组字符串 - "+StringUtils.join(imgUrl,","));
                UserInfoUtils.saveDynamicInfo(mContext,true,type,titleDymaic.getText().toString(),
                        contentDymaic.getText().toString(), videoPath,videoDuration,StringUtils.join(imgUrl, ","),isPublish,mGoodsId);
                break;
        }
        if (mGoodsId != 0){
            L.e("保存商品卡 - mGoodsImg："+mGoodsImg+" - mGoodsName："+mGoodsName+" - mGoodsMarketPrice："+mGoodsMarketPrice+" - mGoodsShopPrice："+mGoodsShopPrice);
            UserInfoUtils.saveGoodsInfo(mContext,mGoodsImg, mGoodsName, mGoodsMarketPrice, mGoodsShopPrice);
        }
    }

    /**
     * A video post takes its path and duration from the launching intent, hides the image grid and
     * shows the thumbnail; an image post seeds the lists from the "img" extra.
     */
    private void getLastIntent() {
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "video":
                //视频长度
                videoDuration = getIntent().getStringExtra("duration");
                imgDymaic.setVisibility(View.GONE);
                videoPath = getIntent().getStringExtra("videoPath");
                videoFile = new File(videoPath);
                setVideoImg(videoPath);
                break;
            case "img":
                initImgData();
                break;
        }

    }

    /**
     * Restores title, content, visibility and bound goods from a saved draft. Images and the video
     * path in the draft are not read here, so those come only from the launching intent.
     */
    private void getIsSaveDynamicInfo(){
        if (SharedPrefTool.getBoolean(mActivity,"dynamic_info","isHaveSave")){
            //有保存信息
            String title = SharedPrefTool.getString(mContext,"dynamic_info","title");
            if (!title.isEmpty()){
                titleInfo = title;
                titleDymaic.setText(title);
                addTitleBtn.setVisibility(View.GONE);
                titleDymaic.setVisibility(View.VISIBLE);
                titleLine.setVisibility(View.VISIBLE);
                titleDymaic.setFocusable(true);
                titleDymaic.setFocusableInTouchMode(true);
                titleDymaic.requestFocus();
            }
            String content = SharedPrefTool.getString(mContext,"dynamic_info","content");
            if (!content.isEmpty()){
                contentInfo = content;
                contentDymaic.setText(content);
            }
            // This local isPublish shadows the field; calling setChecked(true) fires the switch
            // listener, which sets the field to 0 and hides the keyboard.
            int isPublish = SharedPrefTool.getIntDefault1(mContext,"dynamic_info","is_publish");
            if (isPublish == 1){
                whoCanSeeBtn.setChecked(false);
            }else {
                whoCanSeeBtn.setChecked(true);
            }
            int goodsId = SharedPrefTool.getInt(mContext,"dynamic_info","goods_id");
            // A stored goods id of 0 means no item was bound, so the card stays hidden.
            if (goodsId != 0){
                mGoodsId = goodsId;
                mGoodsImg = SharedPrefTool.getString(mContext,"dynamic_info","goods_img");
                mGoodsName = SharedPrefTool.getString(mContext,"dynamic_info","goods_name");
                mGoodsMarketPrice = SharedPrefTool.getString(mContext,"dynamic_info","market_price");
                mGoodsShopPrice = SharedPrefTool.getString(mContext,"dynamic_info","shop_price");
                setGoodsCardsView(mGoodsImg,mGoodsName,mGoodsMarketPrice,mGoodsShopPrice);
            }
        }
    }

    /**
     * Appends the add-button placeholder after the passed images so it always sits last. Its URI
     * starts with glide_plus_icon_string, which other code checks with contains to recognise it.
     * dragImages receives the same entries in the same order.
     */
    private void initImgData() {
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("img");
        if (!imgList.isEmpty()) {
            originImages.addAll(imgList);
        }
        String uri = getString(R.string.glide_plus_icon_string) + AppTool.getAppPackageName(mContext) +
                "/drawable/" + R.drawable.icon_picgallery_add;
        originImages.add(uri);
        dragImages.addAll(originImages);
        updataRowView();
    }

    /**
     * Chooses the container from the first-frame thumbnail. Width greater than height, such as
     * 1920x1080, is landscape (type "2"). Portrait and square frames use the vertical container
     * (type "1"). The add icon is hidden while a video is shown.
     */
    private void setVideoImg(String videoPath) {
        iv_video_add.setVisibility(View.GONE);
        //从视频中获取一帧截图
        Bitmap videoThumb = PhotoTool.getVideoThumb(videoPath);
        if (videoThumb.getWidth() > videoThumb.getHeight()) {//横版
            mVideoType = "2";
            rlVideoImaHorizontal.setVisibility(View.VISIBLE);
            videoImaHorizontal.setImageBitmap(videoThumb);
        } else {
            mVideoType = "1";
            rlVideoImaVertical.setVisibility(View.VISIBLE);
            videoImaVertical.setImageBitmap(videoThumb);
        }
    }

    /**
     * Switches between the one-row and two-row layouts by list size including the placeholder: two
     * images plus + make 3 and one row, while three images plus + make 4 and two rows.
     */
    private void updataRowView() {
        imgDymaic.setVisibility(View.VISIBLE);
        if (dragImages.size() <= 3) {
            img_1_row.setVisibility(View.VISIBLE);
            img_2_row.setVisibility(View.GONE);
        } else {
            img_1_row.setVisibility(View.GONE);
            img_2_row.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports whether the text overflows and can scroll. With 500 px of text and 300 px visible
     * the difference is 200; at scrollY 0 the test 0 < 199 holds, so it returns true. If the text
     * fits, the difference is zero or negative and scrollY is 0, so it returns false.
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

        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    //设置-向上弹出popupwindow-绑定商品
    private void setBoundGoodsPopupWindow() {
        // Dims the window to half alpha while the popup is up; the dismiss listener puts alpha
        // back to 1.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // The popup, its list and the first page request are created only while mPageIndex is 1,
        // that is until a page with data has loaded; later opens just show the existing popup.
        if (mPageIndex == 1) {
            popupViewBound = getLayoutInflater().inflate(R.layout.popup_publish_dynamic_bound_goods, null, false);
            rvGoods = popupViewBound.findViewById(R.id.rv_popup_bound_goods);
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
            rvGoods.addOnScrollListener(new MyScrollListener());
            goodsNull = popupViewBound.findViewById(R.id.ll_goods_null);
            bonundPopupWindow = new PopupWindow(popupViewBound,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置popWindow的背景
            bonundPopupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent));
            // Focusable with a transparent background and outside touches enabled, so tapping
            // outside or pressing back dismisses it and runs the alpha reset.
            bonundPopupWindow.setFocusable(true);
            bonundPopupWindow.setOutsideTouchable(true);
            bonundPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
            bonundPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    mActivity.getWindow().setAttributes(params);
                }
            });

            //去商家后台
            TextView tvGoMerchantBackstage = popupViewBound.findViewById(R.id.tv_go_merchant_backstage);
            tvGoMerchantBackstage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ShopManagementActivity.class));
                }
            });
            getPersonalProductList();
        }

        bonundPopupWindow.showAtLocation((View) findViewById(R.id.activity_publish_dynamic_rl), Gravity.BOTTOM, 0, 0);
    }

    //商品列表获取
    private void getPersonalProductList() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.PERSONAL_INFORMATION)
                .params("token", token)
                .params("type", "3")
                .params("gtype", "1")
                .params("page", mPageIndex)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString("" + submitTime + "3" + AppApi.PERSONAL_INFORMATION, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m007 3 -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // Respcode "000" means success; a page with data goes to
                            // setGoodsListAdapter, which advances the page counter.
                            if ("000".equals(respCode)) {
                                PersonalProductListBean bean = JsonToObjectUtils.json2PersonalProductListBean(response.body());
                                if (bean != null) {
                                    //店铺信息
                                    PersonalProductListBean.StoreInfoBean storeInfo = bean.getStore_info();
                                    if (storeInfo != null) {
                                        TextView tvShopName = popupViewBound.findViewById(R.id.tv_popup_bound_goods_shop_name);
                                        TextView tvGoodsNum = popupViewBound.findViewById(R.id.tv_popup_bound_goods_num);
                                        MyTextViewUtils.setCommonText(tvShopName, storeInfo.getStore_name(), "");
                                        MyTextViewUtils.setCommonText(tvGoodsNum, storeInfo.getGoods_num() + "个在售商品", "");
                                    }
                                    //data商品列表
                                    List<PersonalProductListBean.DataBean> data = bean.getData();
                                    if (data != null && data.size() > 0) {
                                        rvGoods.setVisibility(View.VISIBLE);
                                        goodsNull.setVisibility(View.GONE);
                                        setGoodsListAdapter(rvGoods, data);
                                    } else {
                                        // An empty first page shows the empty-state view; any
                                        // empty page sets adapter status 2. isLoading is not
                                        // cleared on this path, so once a later page comes back
                                        // empty the scroll listener makes no further requests.
                                        if (mPageIndex == 1) {
                                            rvGoods.setVisibility(View.GONE);
                                            goodsNull.setVisibility(View.VISIBLE);
                                        }
                                        if (null != personalProductListAdapter)
                                            personalProductListAdapter.changeLoadStatus(2);
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "获取个人商品列表失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("获取个人商品列表失败" + response.body());
                        ErrorToastProxy.submitNetError(mContext, "获取个人商品列表失败");
                        // A network failure clears isLoading and the footer status, so scrolling
                        // to the bottom again retries the same page.
                        isLoading = false;
                        if (null != personalProductListAdapter) personalProductListAdapter.changeLoadStatus(0);
                    }
                });
    }

    //商品列表更新adapter
    private void setGoodsListAdapter(RecyclerView recyclerView, List<PersonalProductListBean.DataBean> goodsList) {
        // Page 1 creates the adapter and its binding handler; later pages append. Either way the
        // footer status is reset, the page counter moves on and further loading is enabled.
        if (mPageIndex == 1) {
            personalProductListAdapter = new PersonalProductListAdapter(mContext, goodsList);
            recyclerView.setAdapter(personalProductListAdapter);
            personalProductListAdapter.setOnItemClickCallBack(new PersonalProductListAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    //绑定
                    if (view.getId() == R.id.tv_publish_goods_binding) {
                        // Keeps at most one item bound: every other item is cleared, then the
                        // tapped one toggles, so tapping the bound item again unbinds it and hides
                        // the card.
                        List<PersonalProductListBean.DataBean> dataList = personalProductListAdapter.getData();
                        for (int i = 0; i < dataList.size(); i++) {
                            if (i == position) {
                                continue;
                            }
                            dataList.get(i).setIs_binding(0);
                        }
                        PersonalProductListBean.DataBean bean = dataList.get(position);
                        if (bean.getIs_binding() == 1) {
                            bean.setIs_binding(0);
                        } else {
                            bean.setIs_binding(1);
                        }
                        personalProductListAdapter.notifyDataSetChanged();
                        setGoodsCards(bean);
                        bonundPopupWindow.dismiss();
                    }
                }
            });
        } else {
            personalProductListAdapter.addMoreData(goodsList);
        }
        personalProductListAdapter.changeLoadStatus(0);
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    //关联商品卡
    private void setGoodsCards(PersonalProductListBean.DataBean bean) {
        // Binding copies the item's id, image, name and prices into fields for the card and for
        // drafts; unbinding sets mGoodsId to 0, which is sent as goods_id and treated by drafts as
        // no binding.
        if (bean.getIs_binding() == 1) {
            mGoodsId = bean.getGoods_id();
            mGoodsImg = bean.getOriginal_img();
            mGoodsName = bean.getGoods_name();
            mGoodsMarketPrice = bean.getMarket_price();
            mGoodsShopPrice = bean.getShop_price();
            setGoodsCardsView(mGoodsImg, mGoodsName, mGoodsMarketPrice, mGoodsShopPrice);
        } else {
            mGoodsId = 0;
            goodsCard.setVisibility(View.GONE);
        }
    }

    /**
     * The parameters shadow the fields of the same names. The strike-through flag is OR-ed into
     * the existing paint flags so other flags stay; Glide errors are caught so a bad image does
     * not stop the text from being set.
     */
    private void setGoodsCardsView(String mGoodsImg, String mGoodsName, String mGoodsMarketPrice, String mGoodsShopPrice){
        ImageView imgGoods = findViewById(R.id.iv_publish_goods_img);
        TextView tvGoodsName = findViewById(R.id.tv_publish_goods_name);
        TextView tvGoodsShopPrice = findViewById(R.id.tv_publish_goods_money);
        TextView tvGoodsMarketPrice = findViewById(R.id.tv_publish_goods_original_price);
        //原价加删除线
        tvGoodsMarketPrice.getPaint().setFlags(tvGoodsMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodsCard.setVisibility(View.VISIBLE);
        try {
            GlideApp.with(mContext).load(mGoodsImg).transform(new GlideRoundTransform(mContext, 4)).into(imgGoods);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTextViewUtils.setCommonText(tvGoodsName, mGoodsName, "");
        MyTextViewUtils.setCommonText(tvGoodsMarketPrice, mGoodsMarketPrice, "");
        MyTextViewUtils.setCommonText(tvGoodsShopPrice, mGoodsShopPrice, "");
    }
    //图集+视频增删改查功能--开始--
    private void initRcv() {
        // Three-column staggered grid backed by dragImages. MyCallBack receives both path lists so
        // it can reorder or delete entries during drags.
        publishDynamicImgAdapter = new PublishDynamicImgAdapter();
        imgDymaic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        imgDymaic.setAdapter(publishDynamicImgAdapter);

        // Raises the grid's elevation on touch down and move so a dragged cell draws above
        // neighbouring views; on finger up it drops back only when no drag is active, otherwise
        // clearView resets it.
        imgDymaic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    ViewCompat.setTranslationZ(imgDymaic, 2);
                } else if (event.getAction() == MotionEvent.ACTION_UP && !isDraging) {
                    ViewCompat.setTranslationZ(imgDymaic, 0);
                }
                return false;
            }
        });

        MyCallBack myCallBack = new MyCallBack(publishDynamicImgAdapter, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(imgDymaic);


        // A tap on the placeholder opens the photo source dialog. A tap on an image opens the
        // gallery with every path but the placeholder; because the placeholder is last, the
        // adapter position still indexes that shorter list.
        imgDymaic.addOnItemTouchListener(new OnRecyclerItemClickListener(imgDymaic) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //点击添加按钮弹出选择框，否则进入大图浏览
                if (originImages.get(vh.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
                    setSelectDialog("photo");
                } else {
                    ArrayList<String> imgList = new ArrayList<>();
                    for (int i = 0; i < originImages.size() - 1; i++) {
                        imgList.add(originImages.get(i));
                    }
                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                    intent.putExtra("position", vh.getAdapterPosition());
                    intent.putStringArrayListExtra("imgUrls", imgList);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //最后一个 添加按钮，不能拖动
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        // deleteState switches the delete bar's text and colour as a dragged cell enters or leaves
        // it. dragState sets isDraging to true on both start and end; only clearView clears it,
        // then resets elevation and the row layout for the new count.
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                if (delete) {
                    tvDele.setBackgroundResource(R.color.holo_red_dark);
                    tvDele.setText(getResources().getString(R.string.post_delete_tv_s));
                } else {
                    tvDele.setText(getResources().getString(R.string.post_delete_tv_d));
                    tvDele.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean start) {
                isDraging = true;
                if (start) {
                    tvDele.setVisibility(View.VISIBLE);
                } else {
                    tvDele.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView() {
                isDraging = false;
                ViewCompat.setTranslationZ(imgDymaic, 0);
                updataRowView();
            }
        });

    }

    //选择对话框（摄像、相册）
    private void setSelectDialog(final String type) {
        // Only type "photo" gives the image flow: the filter camera (REQUEST_CAMERA) or the
        // picture selector. Any other type relabels the first option as shooting and offers the
        // video recorder, or a single-video picker that returns with request code 3.
        View view = getLayoutInflater().inflate(R.layout.dialog_publish_add_select, null);
        final BottomFullDialog bottomFullDialog = new BottomFullDialog(mContext, R.style.BottomFullDialog, view);
        bottomFullDialog.setCancelable(true);
        bottomFullDialog.setCanceledOnTouchOutside(true);
        bottomFullDialog.show();

        TextView tvSelect = view.findViewById(R.id.tv_publish_select);
        if (!"photo".equals(type)) {
            tvSelect.setText("拍摄");
        }
        view.findViewById(R.id.tv_publish_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomFullDialog.dismiss();
                if ("photo".equals(type)){
                    Intent intent = new Intent(mContext, FilterCameraActivity.class);
                    intent.putExtra("activity_type", "PublishDynamicActivity");
                    startActivityForResult(intent, REQUEST_CAMERA);
                }else {
                    AlivcSvideoRecordActivity.startRecord(PublishDynamicActivity.this,"PublishDynamicActivity");
                }
            }
        });
        view.findViewById(R.id.tv_publish_select_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomFullDialog.dismiss();
                if ("photo".equals(type)) {
                    requestPermission();//权限申请
                } else {
                    Intent intent = new Intent(mContext, PickerActivity.class);
                    intent.putExtra("select_mode", 102);//设置选择类型，这里是视频单选
                    intent.putExtra("max_select_size", 188743680L);//最大选择的视频大小
                    intent.putExtra("max_select_count", 1);//最大选择的数量
                    intent.putExtra("type", "PublishDynamicActivity");
                    startActivityForResult(intent,3);
                }
            }
        });
    }

    /**
     * Forwards straight to selectClick; no permission is requested here.
     */
    private void requestPermission() {
        selectClick();
    }

    //跳转  选择图片
    private void selectClick() {
        L.e("上传动态 - "+dragImages.size());
        //选择 自定义 图库
        Intent intent = new Intent(mContext, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        // Asks the selector for the remaining slots: with two images dragImages holds 3 entries,
        // so 6 + 1 - 3 = 4 more may be picked. The selector only opens while fewer than 6 real
        // images exist.
        bundle.putInt("intent_max_num", CAN_SELECT_MAX_NUM + 1 - dragImages.size());
        intent.putExtras(bundle);

        if (dragImages.size() - 1 < CAN_SELECT_MAX_NUM) {
            startActivityForResult(intent, REQUEST_PICK);
        }
    }
    //跳转  选择图片 --结束

    //跳转  选择图片 --返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 3 installs a picked video, and code 4 (player
        // returned) removes the current video and shows the add icon again. Any other code,
        // including REQUEST_PICK and REQUEST_CAMERA, is read as a list of new image paths.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {//视频
                String path = data.getStringExtra("video_path");
                setVideoImg(path);
                videoDuration = data.getStringExtra("duration");
                videoPath = path;
                videoFile = new File(path);
            } else if (requestCode == 4) {//视频播放返回
                videoPath = "";
                videoFile = null;
                rlVideoImaHorizontal.setVisibility(View.GONE);
                rlVideoImaVertical.setVisibility(View.GONE);
                iv_video_add.setVisibility(View.VISIBLE);
            } else {//图片
                ViewCompat.setTranslationZ(imgDymaic, 0);
                // The returned paths are rescaled off the main thread; with add set to true,
                // MyRunnable inserts the copies before the placeholder and ImgHandler then
                // refreshes the grid.
                selectImages = data.getStringArrayListExtra("intent_selected_picture");

                //调用-自定义工具类-处理图片
                new Thread(new MyRunnable(selectImages, originImages, dragImages, imgHandler, true)).start();
            }
        }
    }

    //自定义工具类-处理图片-返回-通知数据更新
    private static class ImgHandler extends Handler {
        /**
         * Holds the activity weakly so a pending message does not keep a finished screen in
         * memory; once it has been collected the message is dropped.
         */
        private WeakReference<Activity> reference;

        public ImgHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PublishDynamicActivity activity = (PublishDynamicActivity) reference.get();
            if (activity != null) {
                // what 1 is the only message handled: redraw the grid and recompute the row layout
                // after MyRunnable changed the lists.
                if (msg.what == 1) {
                    activity.publishDynamicImgAdapter.notifyDataSetChanged();
                    activity.updataRowView();
                }
            }
        }
    }

    //后台压缩保存选中的图片，完成后通知刷新
    static class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        /**
         * Selects the mode: true collects the saved copies for insertion into the lists, false
         * overwrites each entry of images in place with its saved path.
         */
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages,
                          Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            // This runs on a background thread. The activity's lists are only changed on the
            // handler's thread, and the adapter is told afterwards through the handler message
            // (what == 1).
            SdcardUtils sdcardUtils = new SdcardUtils();
            final ArrayList<String> savedPaths = new ArrayList<>();
            // Placeholder entries are skipped. Each real image is scaled within 400 x 300 dp and
            // written as a JPEG named img_ followed by the current millisecond.
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).contains(MyApplication.mAppInstance.getString(R.string.glide_plus_icon_string))) {
                    Bitmap bitmap = ImageUtils.compressScaleByWH(images.get(i),
                            DensityUtils.dp2px(MyApplication.mContext, 400f),
                            DensityUtils.dp2px(MyApplication.mContext, 300f));
                    String savePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/"
                            + String.format("img_%d.jpg", System.currentTimeMillis());
                    ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG, true);
                    if (!add) {
                        images.set(i, savePath);
                    } else {
                        savedPaths.add(savePath);
                    }
                }
            }
            // Posted before the refresh message on the same handler, so the insertion runs before
            // notifyDataSetChanged. Each copy goes in front of the placeholder at an advancing
            // index: [a, +] with copies [x, y] becomes [a, x, +], then [a, x, y, +]. The same
            // index is used for dragImages, so both lists must have equal length.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //插入到添加按钮之前
                    int insertIndex = originImages.size() - 1;
                    for (String path : savedPaths) {
                        dragImages.add(insertIndex, path);
                        originImages.add(insertIndex, path);
                        insertIndex++;
                    }
                }
            });
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts and messages, including a queued insertion, so nothing touches the
        // lists or views after destruction.
        super.onDestroy();
        imgHandler.removeCallbacksAndMessages(null);
    }
    //图集+视频增删改查功能--结束



    //发布-接口
    private void uploadDynamic() {

        // Shows a loading dialog, then builds one multipart POST. Video posts attach the file with
        // its duration and orientation type; image posts attach each compressed file as img0, img1
        // and so on, in mPicFiles order.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mLoadingDialogProxy.showProgressDialog();
        String type = getIntent().getStringExtra("type");

        L.e("上传动态 点击 - "+type+" - "+titleInfo+" - "+contentInfo+" - "+isPublish+" - "+ mGoodsId+" - "+videoPath+" - "+mPicFiles.size());
        PostRequest<String> upload = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        switch (type) {
            case "video":
                L.e("上传动态 视频路径路径 - "+videoPath+" - videoDuration:"+videoDuration);
                upload.params("video", videoFile);
                upload.params("duration", videoDuration);
                upload.params("video_type", mVideoType);
                break;
            case "img":
                //图片
                for (int i = 0; i < mPicFiles.size(); i++) {
                    upload.params("img" + i, mPicFiles.get(i));
                    L.e("上传图片 " + mPicFiles.get(i).toString());
                }
                break;
        }

        // Signed like the goods request but with type "4" and the dynamic transaction id; title
        // and content are URL-encoded before sending.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        upload.params("transid", AppApi.DYNAMIC_RELATED)
                .params("token", token)
                .params("type", "4")
                .params("upload", type)
                .params("title", EncodeTool.urlEncode(titleInfo))
                .params("content", EncodeTool.urlEncode(contentInfo))
                .params("goods_id", mGoodsId)
                .params("is_publish", isPublish)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString("" + submitTime + "4" + AppApi.DYNAMIC_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m003 4 上传动态---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // On success the stored draft is removed and the screen closes; any
                            // other code only shows an error, leaving the input in place for
                            // another try.
                            if ("000".equals(respCode)) {
                                ToastUtil.show(mContext, "发布成功");
                                UserInfoUtils.clearDynamicInfo(mContext);
                                finish();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "发布失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "发布失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Compresses the images with Luban into getPath(), leaving files under 100 KB uncompressed.
     * Each result arrives separately through onSuccess.
     */
    private void compressWithLs(List<String> images) {
        Luban.with(this)
                .load(images)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns true for paths that should be compressed; empty paths and any
                        // path ending in .gif, in any letter case, are left out.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The upload starts when the count of compressed files equals the number
                        // of real images: with three images, the third onSuccess calls
                        // uploadDynamic. The size figures are only logged, for example 204800
                        // bytes >> 10 gives 200k.
                        mPicFiles.add(file);
                        L.e("上传动态 - " + mPicFiles.size());
                        int[] size = computeSize(file.getAbsolutePath());
                        L.e(String.format(Locale.CHINA, "上传压缩后参数：%d*%d, %dk", size[0], size[1], file.length() >> 10));
                        if (mPicFiles.size() == dragImages.size() - 1) {
                            //全部压缩完成后上传
                            uploadDynamic();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; files already compressed stay in mPicFiles
                        // until the next confirm clears the list.
                        L.e("上传动态 - " + e.getMessage());
                        ToastUtil.show(mContext, "图片压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * Returns the Luban target folder. mkdirs returns false when the folder already exists, and
     * its result is not used.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Reads only the image bounds, since inJustDecodeBounds keeps decodeFile from allocating
     * pixels; returns [width, height], both -1 when the file cannot be decoded.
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


    //展示图片
    private class PublishDynamicImgAdapter extends RecyclerView.Adapter<PublishDynamicImgAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //参数1，填充的xml，参数2，容器，参数3，是否添加到容器中
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_dynamic_img, parent, false));
        }

        /**
         * Positions 6 and up are hidden, so with six images the trailing placeholder is not shown
         * and nothing more can be added from the grid. Every cell loads its path, including the
         * placeholder's resource URI, with full disk caching; load errors are caught and logged.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            //只显示 六个
            if (position >= IMAGE_SIZE) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            //使用Glide加载图片
            try {
                GlideApp.with(mContext).load(dragImages.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //获取数据的数量
        @Override
        public int getItemCount() {
            // Counts the placeholder too, so an image post always has at least one cell.
            return null == dragImages ? 0 : dragImages.size();
        }

        //自定义的ViewHolder
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            private MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.sdv);
            }
        }
    }


    /**
     * 商品列表加载更多监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Loads the next goods page when scrolling stops with the list at its end
            // (canScrollVertically(1) is false), no request is in flight and a page with data has
            // arrived. isLoading is set right after the asynchronous request starts, and the
            // footer shows status 1.
            boolean isBottom = !recyclerView.canScrollVertically(1);//参数值为1表示检测是否滑至底部
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isBottom && !isLoading && isCanLoadMore) {
                    getPersonalProductList();
                    isLoading = true;
                    personalProductListAdapter.changeLoadStatus(1);
                }
            }

        }
    }


}
