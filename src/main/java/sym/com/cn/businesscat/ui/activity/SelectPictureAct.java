/*
 * Lets the user pick images from the device gallery, grouped by folder, with an optional camera
 * cell, and returns the chosen file paths to the screen that opened it. onCreate reads the launch
 * extras and seeds an "all pictures" folder, then asks for permissions; once they are granted,
 * getThumbnail scans MediaStore and fills both that folder and one folder per parent directory.
 * PictureAdapter draws whichever folder is current in the grid, and FolderAdapter lists every
 * folder in a list that slides in and out. Tapping an image's check mark toggles its path in
 * selectedPicture, capped by the launch limit minus the pictures already held by the caller. The
 * confirm button then returns the paths in a way that depends on the source type. A photo taken
 * through FilterCameraActivity is compressed on a worker thread and posted back to ImgHandler for
 * insertion into the grid.
 */
package sym.com.cn.businesscat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.camerafilter.FilterCameraActivity;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.imagesdrag.DensityUtils;
import sym.com.cn.businesscat.customview.imagesdrag.ImageUtils;
import sym.com.cn.businesscat.customview.imagesdrag.SdcardUtils;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class SelectPictureAct extends BaseActivity {
    /**
     * Keys for the launch extras read in onCreate; INTENT_SELECTED_PICTURE is also the key under
     * which every returned intent carries the chosen paths.
     */
    public static final String INTENT_MAX_NUM = "intent_max_num";
    public static final String INTENT_SELECTED_PICTURE = "intent_selected_picture";
    public static final String INTENT_SOURCE_TYPE_KEY = "activity_type";
    /**
     * Request code used when goCamare starts FilterCameraActivity; onActivityResult matches it to
     * start compressing the returned photo.
     */
    private static final int REQUEST_CAMERA = 2;
    /**
     * This is static, so each onCreate overwrites it with the intent value. If a later launch has
     * no INTENT_MAX_NUM, it falls back to 6.
     */
    private static int CAN_SELECT_MAX_NUM = 6;
    private static final int SD = 104;
    private static final int XIANGJI = 103;
    private static final int TAKE_PICTURE_REQUEST_CODE = 520;
    private Button btn_select;
    private TextView btn_ok;
    private GridView gridview;
    private ListView mIvFolderListView;
    private ImageFloder mCurrentImageFolder, mImageFolderAll;
    /**
     * Index 0 is always the "all pictures" folder, added in initView before the scan appends one
     * folder per directory.
     */
    private ArrayList<ImageFloder> mIvFolderList = new ArrayList<ImageFloder>();
    private FolderAdapter folderAdapter;
    private PictureAdapter pictureAdapter;
    private ContentResolver mContentResolver;
    /**
     * Maps a directory's absolute path to its index in mIvFolderList, so the scan can find a
     * folder it already made; it is only used during getThumbnail, which sets it to null
     * afterwards.
     */
    private HashMap<String, Integer> mTempIvFolderMap = new HashMap<String, Integer>();
    private Context mContext;
    /**
     * selectedPicture holds paths picked on this screen; existedPictureList holds paths the caller
     * already has ("alreadyObtainPics"), and isExisted is that list's size, which counts against
     * the limit.
     */
    private ArrayList<String> selectedPicture = new ArrayList<String>();
    private ArrayList<String> existedPictureList = new ArrayList<String>();
    private int isExisted;
    /**
     * Only set by getOutputMediaFileUri; while it is null, the first branch of onActivityResult
     * does nothing.
     */
    private String cameraPath = null;
    private String activity_type = "";
    private Boolean showPhoto = false;
    /**
     * Built during field initialisation on the main thread, so its messages are handled on the UI
     * thread, where touching adapters is allowed.
     */
    private ImgHandler imgHandler = new ImgHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before initView, because initView writes the counter label and
        // decides on the camera cell. bindEvent must create the adapters before requestPermission,
        // because getThumbnail calls pictureAdapter.notifyDataSetChanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        mContext = this;
        initStatusBar();
        mContentResolver = getContentResolver();
        activity_type = getIntent().getStringExtra(INTENT_SOURCE_TYPE_KEY);
        // Without the extra, showPhoto stays false and no camera cell is shown.
        if (getIntent().hasExtra("showPhoto")) {
            showPhoto = getIntent().getBooleanExtra("showPhoto", false);
        }
        CAN_SELECT_MAX_NUM = getIntent().getIntExtra(INTENT_MAX_NUM, 6);
        // Returns null when the caller passed no list; the else branch replaces it with an empty
        // list so that later contains() calls work.
        existedPictureList = getIntent().getStringArrayListExtra("alreadyObtainPics");
        if (existedPictureList != null)
            isExisted = existedPictureList.size();
        else {
            isExisted = 0;
            existedPictureList = new ArrayList<String>();
        }
        initView();
        bindEvent();
        requestPermission(1);
    }

    private void initStatusBar() {
        // Sizes a placeholder view to the status bar height; on notched screens the second value
        // from getNotchSize is used as the height instead.
        final View statusBar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int hei[] = ScreenUtils.getNotchSize(mContext);
            int height = hei[1];
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            int height = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        findViewById(R.id.btn_back_select_picture).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        btn_ok = (TextView) findViewById(R.id.btn_ok_select_picture);
        // The label shows picked-plus-existing over the limit, e.g. 2 existing with a limit of 6
        // reads "(2/6)" before anything is picked.
        btn_ok.setText("继续(" + isExisted + "/" + CAN_SELECT_MAX_NUM + ")");
        btn_select = (Button) findViewById(R.id.btn_open_select_picture);
        gridview = (GridView) findViewById(R.id.grid_view_select_picture);
        mIvFolderListView = (ListView) findViewById(R.id.listview_select_picture);
        mImageFolderAll = new ImageFloder();
        mImageFolderAll.setDir("/所有图片");
        mCurrentImageFolder = mImageFolderAll;
        if (showPhoto) {
            // An ImageItem with an empty path at index 0 of the "all" folder is the camera cell.
            // Adapters recognise it by position 0, showPhoto and the "all" folder being current,
            // and scanned images are appended after it.
            ImageItem it = new ImageItem("");
            mCurrentImageFolder.images.add(0, it);
        }
        mIvFolderList.add(mImageFolderAll);
    }

    private void bindEvent() {
        // The folder list is shown by making it VISIBLE and then sliding it up; hiding slides it
        // down first and only turns it INVISIBLE when the animation ends.
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                btnOkClick();
            }
        });
        btn_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mIvFolderListView.getVisibility() == View.VISIBLE) {
                    hideListAnimation();
                } else {
                    mIvFolderListView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) mIvFolderListView, View.VISIBLE);
                    showListAnimation();
                    // Refreshes the list so the check marker sits on the folder that is current
                    // now.
                    folderAdapter.notifyDataSetChanged();
                }
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Grid clicks only matter for the camera cell; ordinary images are toggled through
                // the listener on their check mark view in PictureAdapter.getView.
                if (position == 0 && showPhoto && mCurrentImageFolder == mImageFolderAll) {
                    requestPermission(2);
                }
            }
        });
        mIvFolderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Switching folders only swaps mCurrentImageFolder and redraws the grid; the
                // button shows the folder name, which keeps its leading slash.
                mCurrentImageFolder = mIvFolderList.get(position);
                hideListAnimation();
                pictureAdapter.notifyDataSetChanged();
                btn_select.setText(mCurrentImageFolder.getName());
            }
        });
        pictureAdapter = new PictureAdapter();
        gridview.setAdapter(pictureAdapter);
        folderAdapter = new FolderAdapter();
        mIvFolderListView.setAdapter(folderAdapter);
    }

    private void btnOkClick() {
        // With nothing newly picked, the button does nothing. Only selectedPicture is returned,
        // never existedPictureList.
        if (selectedPicture.size() == 0) {
            return;
        }
        // Switching on a null String throws NullPointerException, so a missing source type is
        // handled by the else branch with the plain result.
        if (activity_type != null) {
            switch (activity_type) {
                case "OrderCommodityEvaluateAct":
                    Intent orderCommodityEvaluateAct = new Intent();
                    // Echoes the caller's currentPosition (0 if absent) so the caller can tell
                    // which of its items the pictures belong to.
                    orderCommodityEvaluateAct.putExtra("currentPosition", getIntent().getIntExtra("currentPosition", 0));
                    orderCommodityEvaluateAct.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
                    orderCommodityEvaluateAct.putExtra("resultType", "selectPic");
                    setResult(RESULT_OK, orderCommodityEvaluateAct);
                    finish();
                    break;
                case "CertificationAuditActivity1": {
                    Intent certificationAuditActivity1 = new Intent();
                    certificationAuditActivity1.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
                    // The certification variants echo the source type back under "type", so a
                    // single caller can tell its four requests apart.
                    certificationAuditActivity1.putExtra("type", activity_type);
                    setResult(RESULT_OK, certificationAuditActivity1);
                    finish();
                }
                break;
                case "CertificationAuditActivity2": {
                    Intent certificationAuditActivity2 = new Intent();
                    certificationAuditActivity2.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
                    certificationAuditActivity2.putExtra("type", activity_type);
                    setResult(RESULT_OK, certificationAuditActivity2);
                    finish();
                }
                break;
                case "CertificationAuditActivity3": {
                    Intent certificationAuditActivity3 = new Intent();
                    certificationAuditActivity3.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
                    certificationAuditActivity3.putExtra("type", activity_type);
                    setResult(RESULT_OK, certificationAuditActivity3);
                    finish();
                }
                break;
                case "CertificationAuditActivity4": {
                    Intent certificationAuditActivity4 = new Intent();
                    certificationAuditActivity4.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
                    certificationAuditActivity4.putExtra("type", activity_type);
                    setResult(RESULT_OK, certificationAuditActivity4);
                    finish();
                }
                break;
                case "FilterCameraActivity": {
                    // This source does not return a result; it opens PublishDynamicActivity with
                    // the paths under "img" and also closes the running FilterCameraActivity
                    // instance, if any.
                    Intent filterCameraActivity = new Intent(mContext, PublishDynamicActivity.class);
                    filterCameraActivity.putStringArrayListExtra("img", selectedPicture);
                    filterCameraActivity.putExtra("type", "img");
                    startActivity(filterCameraActivity);
                    if (FilterCameraActivity.instance != null)
                        FilterCameraActivity.instance.finish();
                    finish();
                }
                break;
                case "CourseReleaseActivity":
                    Intent courseReleaseActivity = new Intent();
                    courseReleaseActivity.putExtra("currentPosition", getIntent().getIntExtra("currentPosition", 0));
                    courseReleaseActivity.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
                    setResult(RESULT_OK, courseReleaseActivity);
                    finish();
                    break;
                default: {
                    Intent defaultActivity = new Intent();
                    defaultActivity.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
                    setResult(RESULT_OK, defaultActivity);
                    finish();
                }
                break;
            }
        } else {
            Intent defaultActivity = new Intent();
            defaultActivity.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
            setResult(RESULT_OK, defaultActivity);
            finish();
        }
    }

    public void showListAnimation() {
        // Slides the list from one full height of itself below up to its resting place in 200 ms.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(200);
        mIvFolderListView.startAnimation(ta);
    }

    public void hideListAnimation() {
        // Slides the list down by its own height; visibility changes only in onAnimationEnd,
        // because hiding it at once would stop the slide from being seen.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        ta.setDuration(200);
        mIvFolderListView.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvFolderListView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility((View) mIvFolderListView, View.INVISIBLE);
            }
        });
    }

    private void requestPermission(final int type) {
        // Requests camera and both storage permissions, then runs the action for type: 1 scans the
        // gallery, 2 opens the camera, and other values do nothing.
        PermissionUtils.permissions(this, new PermissionUtils.ResultCallback() {
            @Override
            public void onResultCallback() {
                if (1 == type)
                    getThumbnail();
                else if (2 == type)
                    goCamare();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void getThumbnail() {
        // Fetches only the DATA (file path) column, newest first by DATE_ADDED, so the first path
        // met in a directory, which becomes its cover, is its newest image.
        Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (mCursor != null && mCursor.moveToFirst()) {
            int _date = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                // 获取图片的路径
                String path = mCursor.getString(_date);
                // 加入所有图片
                mImageFolderAll.images.add(new ImageItem(path));
                // 获取该图片的父路径名
                File parentFile = new File(path).getParentFile();
                if (parentFile != null) {
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder imageFolder = null;
                    if (mTempIvFolderMap.containsKey(dirPath)) {
                        imageFolder = mIvFolderList.get(mTempIvFolderMap.get(dirPath));
                    } else {
                        imageFolder = new ImageFloder();
                        imageFolder.setDir(dirPath);
                        imageFolder.setFirstImagePath(path);
                        mIvFolderList.add(imageFolder);
                        // ImageFloder does not override equals, so indexOf matches by identity and
                        // returns the position just added, size minus one.
                        mTempIvFolderMap.put(dirPath, mIvFolderList.indexOf(imageFolder));
                    }
                    imageFolder.images.add(new ImageItem(path));
                }
            } while (mCursor.moveToNext());
        }
        if (mCursor != null)
            mCursor.close();
        mTempIvFolderMap = null;
        // Only the grid is refreshed here; the folder list gets its refresh when it is opened.
        pictureAdapter.notifyDataSetChanged();
    }

    protected void goCamare() {
        // The limit is checked only when showPhoto is off. For example, 2 existing plus 4 picked
        // plus the new photo is 7, which is above a limit of 6, so a toast is shown and the camera
        // is not opened.
        if ((!showPhoto) && (isExisted + selectedPicture.size() + 1 > CAN_SELECT_MAX_NUM)) {
            ToastUtil.show(mContext, "最多选择" + CAN_SELECT_MAX_NUM + "张");
            return;
        }
        Intent intent = new Intent(mContext, FilterCameraActivity.class);
        // Tags the launch so FilterCameraActivity knows this screen opened it.
        intent.putExtra(INTENT_SOURCE_TYPE_KEY, "SelectPictureAct");
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    protected Uri getOutputMediaFileUri() {// 创建文件夹和一个名称
        // 创建一个拍照临时保存的目录
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Night");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("BussinessCatApp", "failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());// 根据时间生成图片的名称
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        cameraPath = mediaFile.getAbsolutePath();
        Uri imgUri = null;
        // 兼容各种sdk经行访问
        if (Build.VERSION.SDK_INT >= 24) {
            // sdk>=24  需要特殊处理，要不然会报错  android.os.FileUriExposedException
            //第一个参数：context 第二个参数：所配置清单文件中的android:authorities第三个参数：共享的文件
            // (这里要与清单文件中的配置获得一致)
            String authority = getApplicationContext().getPackageName() + ".fileprovider";
            imgUri = FileProvider.getUriForFile(mContext, authority, mediaFile);
        } else {
            // 获取文件的Uri
            imgUri = Uri.fromFile(mediaFile);
        }
        return imgUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks are independent: a recorded cameraPath makes any OK result return it at
        // once, while an OK reply to REQUEST_CAMERA has its "imgPath" compressed on a new thread.
        if (resultCode == RESULT_OK && cameraPath != null) {
            selectedPicture.add(cameraPath);
            Intent defaultActivity = new Intent();
            defaultActivity.putStringArrayListExtra(INTENT_SELECTED_PICTURE, selectedPicture);
            setResult(RESULT_OK, defaultActivity);
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {// FilterCameraActivity启动的页面回调
            String imgPath = data.getStringExtra("imgPath");
            MyRunnable myRunnable = new MyRunnable(imgPath, imgHandler);
            new Thread(myRunnable).start();
        }
    }

    private class ImgHandler extends Handler {
        /**
         * The activity is held weakly so that a message still queued does not keep a finished
         * screen alive; if it has been collected, the message is dropped.
         */
        private WeakReference<Activity> reference;

        public ImgHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            SelectPictureAct activity = (SelectPictureAct) reference.get();
            if (activity == null) return;
            switch (message.what) {
                case 1:
                    // 插在拍照入口之后
                    String imgPath = (String) message.obj;
                    ImageItem it = new ImageItem(imgPath);
                    // Index 1 places the new photo just after the camera cell at index 0.
                    mCurrentImageFolder.images.add(1, it);
                    pictureAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Static, so the worker thread holds no reference to the activity, only to the handler it
     * reports to.
     */
    static class MyRunnable implements Runnable {
        String image;
        Handler handler;

        public MyRunnable(String image, Handler handler) {
            this.image = image;
            this.handler = handler;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            // Scales the photo to fit 400 by 300 dp converted to pixels, then saves it as a JPEG
            // under the SD path in sym_images, named with the current millisecond time.
            Bitmap bitmap = ImageUtils.compressScaleByWH(image, DensityUtils.dp2px(MyApplication.mContext, 400), DensityUtils.dp2px(MyApplication.mContext, 300));//第二个/三个参数为宽和高
            String path = sdcardUtils.getSDPATH() + "sym.com.cn.businesscat/sym_images/" + String.format("img_%d.jpg", System.currentTimeMillis());
            ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = path;
            // what 1 is the only case ImgHandler handles; obj carries the saved file's path.
            handler.sendMessage(msg);
        }
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The grid always reflects mCurrentImageFolder, so switching folders needs only
            // notifyDataSetChanged.
            return mCurrentImageFolder.images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PicViewHolder holder = null;
            // Recycled rows keep their PicViewHolder in the view tag, which avoids repeating
            // findViewById.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_grid_view_select_picture, null);
                holder = new PicViewHolder();
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.check);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // The camera cell shows a fixed drawable and hides its check mark; every other cell
            // loads its file with rounded corners, and load failures are caught and ignored.
            if (0 == position && showPhoto && mCurrentImageFolder == mImageFolderAll) {// 拍照入口
                holder.iv.setImageResource(R.drawable.take_photo_select_picture);
                holder.checkBox.setVisibility(View.INVISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                final ImageItem item = mCurrentImageFolder.images.get(position);
                try {
                    GlideApp.with(mContext).load("file://" + item.path)
                            .transform(new GlideRoundTransform(mContext, 4))
                            .into(holder.iv);
                } catch (Exception e) {
                }
                // Pictures the caller already has are shown as checked just like ones picked here.
                final boolean isChecked = selectedPicture.contains(item.path) || existedPictureList.contains(item.path);
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Position 0 of the "all" folder is the camera entry when showPhoto is
                        // set; its check mark is hidden and taps are ignored.
                        if (showPhoto && 0 == position && mCurrentImageFolder == mImageFolderAll)
                            return;

                        // The limit applies only when adding, that is, when the mark is not yet
                        // selected; removing is always allowed. For example, 1 existing plus 5
                        // picked plus 1 is 7, which is above 6, so the tap is refused.
                        if (!v.isSelected() && (isExisted + selectedPicture.size() + 1) > CAN_SELECT_MAX_NUM) {
                            ToastUtil.show(mContext, "最多选择" + CAN_SELECT_MAX_NUM + "张");
                            return;
                        }
                        // A path from existedPictureList takes the else branch, where remove finds
                        // nothing, so such a picture stays checked and is not counted twice.
                        if (!selectedPicture.contains(item.path) && !existedPictureList.contains(item.path)) {
                            selectedPicture.add(item.path);
                        } else {
                            selectedPicture.remove(item.path);
                        }
                        // Enabling the button and setting its colour follow whether anything new
                        // is picked; the label adds existing and new, e.g. 2 existing plus 3
                        // picked reads "(5/6)".
                        btn_ok.setEnabled(selectedPicture.size() > 0);
                        if (selectedPicture.size() > 0) {
                            btn_ok.setTextColor(getResources().getColor(R.color.app_color));
                        } else {
                            btn_ok.setTextColor(getResources().getColor(R.color.color_808080));
                        }
                        btn_ok.setText("继续(" + (selectedPicture.size() + isExisted) + "/" + CAN_SELECT_MAX_NUM + ")");
                        // The mark is recomputed from the lists rather than flipped, so it always
                        // matches the data.
                        v.setSelected(selectedPicture.contains(item.path) || existedPictureList.contains(item.path));
                    }
                });
                // Recycled views get their state reset on each bind, and the listener is replaced
                // so that it captures this row's item and position.
                holder.checkBox.setSelected(isChecked);
            }
            return convertView;
        }

        private class PicViewHolder {
            ImageView iv, checkBox;
        }
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Lists every folder in mIvFolderList, starting with "all"; the cover comes from
            // firstImagePath and the count from the size of images.
            return mIvFolderList.size();
        }

        @Override
        public Object getItem(int position) {
            return mIvFolderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FolderViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_listview_select_picture, null);
                holder = new FolderViewHolder();
                holder.id_dir_item_image = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
                holder.id_dir_item_name = (TextView) convertView.findViewById(R.id.id_dir_item_name);
                holder.id_dir_item_count = (TextView) convertView.findViewById(R.id.id_dir_item_count);
                holder.choose = (ImageView) convertView.findViewById(R.id.choose);
                convertView.setTag(holder);
            } else {
                holder = (FolderViewHolder) convertView.getTag();
            }
            ImageFloder item = mIvFolderList.get(position);
            try {
                Glide.with(mContext).load("file://" + item.getFirstImagePath()).into(holder.id_dir_item_image);
            } catch (Exception e) {
            }
            holder.id_dir_item_count.setText(item.images.size() + "张");
            holder.id_dir_item_name.setText(item.getName());
            // The check marker is shown by identity on the folder that is current.
            if (mCurrentImageFolder == item) {
                holder.choose.setVisibility(View.VISIBLE);
            } else {
                holder.choose.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class FolderViewHolder {
            ImageView id_dir_item_image, choose;
            TextView id_dir_item_name, id_dir_item_count;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume is paired with the onPause below to report page sessions to the analytics
        // agent.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private class ImageItem {
        /**
         * Absolute file path of the image; an empty path marks the camera cell.
         */
        String path;

        private ImageItem(String path) {

            this.path = path;
        }
    }

    private class ImageFloder {

        /**
         * One directory's images; the scan fills images, and firstImagePath is the first, and so
         * newest, image seen there.
         */
        private String dir;
        private String firstImagePath;
        private String name;
        private List<ImageItem> images = new ArrayList<ImageItem>();

        public String getDir() {

            return dir;
        }

        private void setDir(String dir) {

            this.dir = dir;
            // The name runs from the last slash to the end, so "/x/DCIM/Camera" gives "/Camera".
            // dir must contain a slash, since substring(-1) throws
            // StringIndexOutOfBoundsException.
            int lastIndexOf = this.dir.lastIndexOf("/");
            this.name = this.dir.substring(lastIndexOf);
        }

        private String getFirstImagePath() {

            return firstImagePath;
        }

        private void setFirstImagePath(String firstImagePath) {

            this.firstImagePath = firstImagePath;
        }

        private String getName() {

            return name;
        }
    }
}
