/*
 * Lets the user edit a list of cover images shown in a three-column grid that ends with a "plus"
 * entry. Tapping the plus entry opens a single-image gallery picker with cropping. Each cropped
 * image is compressed and saved on a MyRunnable background thread, then inserted just before the
 * plus entry, and the grid is refreshed through MyHandler on the main thread. originImages and
 * dragImages are shared by the adapter, the MyCallBack drag helper and MyRunnable. Save returns
 * every entry except the last as "cover_img" with RESULT_OK, while back or the left toolbar icon
 * asks before discarding the edits.
 */
package sym.com.cn.businesscat.b.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.imagesdrag.DensityUtils;
import sym.com.cn.businesscat.customview.imagesdrag.ImageUtils;
import sym.com.cn.businesscat.customview.imagesdrag.InitCacheFileUtils;
import sym.com.cn.businesscat.customview.imagesdrag.MyCallBack;
import sym.com.cn.businesscat.customview.imagesdrag.OnRecyclerItemClickListener;
import sym.com.cn.businesscat.customview.imagesdrag.PostArticleImgAdapter;
import sym.com.cn.businesscat.customview.imagesdrag.SdcardUtils;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.FileUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class PostImagesActivity extends BaseActivity {
    public static final int IMAGE_SIZE = 6;
    /**
     * Directory and subfolder names are used both to set up the cache folder in initData and to
     * build the path that MyRunnable writes compressed images to.
     */
    public static final String FILE_DIR_NAME = "sym.com.cn.businesscat";
    public static final String FILE_IMG_NAME = "images";
    private Context mContext;
    //原始图
    private ArrayList<String> originImages = new ArrayList<>();
    //拖拽图
    private ArrayList<String> dragImages = new ArrayList<>();
    private PostArticleImgAdapter postArticleImgAdapter;
    private TextView tv;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mIvToolbarRight;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView rcvImg;
    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * messages and runnables posted to it from MyRunnable run on the main looper. It holds the
     * activity only weakly.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_images);
        mContext = this;
        initStatusBar();
        // initData must run before initView, because initRcv builds the adapter and drag callback
        // on dragImages, which initData fills.
        initData();
        initView();
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        // The spacer view takes the notch height on notched screens and the status bar height
        // otherwise, so content starts below the system bar area.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] size = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    size[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initData() {
        // A null or empty extra leaves originImages empty, so both lists end up holding only the
        // plus entry.
        ArrayList<String> cover_img = getIntent().getStringArrayListExtra("img");
        if (cover_img != null && !cover_img.isEmpty()) {
            originImages.addAll(cover_img);
        }

        //为了初始化缓存
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);

        // The plus entry's path starts with the glide_plus_icon_string text, and other code
        // recognises it only by checking contains() against that text.
        String packages = getString(R.string.glide_plus_icon_string) + AppTool.getAppPackageName(mContext)
                + "/drawable/2131230995";
        dragImages = new ArrayList<>();

        // The plus entry goes last, and dragImages then copies originImages, so both lists start
        // equal. For example, incoming [a, b] gives [a, b, plus] in both.
        originImages.add(packages);
        dragImages.addAll(originImages);
    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                showTip();
            }
        });
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("封面修改");
        mIvToolbarRight = (TextView) findViewById(R.id.iv_toolbar_right);
        mIvToolbarRight.setText("保存");
        mIvToolbarRight.setTextColor(getResources().getColor(R.color.app_color));
        mIvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //点击保存，拿到最新的封面图数据，不包含"➕"的数据
                ArrayList<String> coverImgList = new ArrayList<String>();
                // The loop stops one short of the end to drop the trailing plus entry, so [a, b,
                // plus] saves [a, b]. If only the plus entry is left, the list is empty and the
                // toast is shown instead of finishing.
                for (int i = 0; i < dragImages.size() - 1; i++) {
                    coverImgList.add(dragImages.get(i));
                }

                if (coverImgList.size() != 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("cover_img", coverImgList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(mContext, "封面图不能为空");
                }
            }
        });
        rcvImg = findViewById(R.id.rcv_img);
        tv = findViewById(R.id.tv_post_images_dele);

        initRcv();
    }

    private void initRcv() {
        //数据源
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, dragImages);

        // Three columns, scrolling vertically.
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        //构造回调
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        //创建ItemTouchHelper
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        //附加到RecyclerView上
        itemTouchHelper.attachToRecyclerView(rcvImg);
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The tapped position is looked up in originImages, and only an entry carrying the
                // plus-icon text opens the picker; taps on real images do nothing.
                String path = originImages.get(vh.getAdapterPosition());
                if (path.contains(getString(R.string.glide_plus_icon_string))) {
                    selectClick();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //判断拖拽的是不是"➕"图标
                if (vh.getLayoutPosition() != dragImages.size() - 1) {/*"➕"图标不能拖拽*/
                    //开始拖动
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        //设置监听事件
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                // MyCallBack reports whether the dragged item is over the delete area, and the
                // bar's colour and text switch between the two string resources to match.
                if (isDelete) {
                    //删除阶段
                    tv.setBackgroundResource(R.color.holo_red_dark);
                    tv.setText(getResources().getString(R.string.post_delete_tv_s));
                } else {
                    //非删除阶段
                    tv.setText(getResources().getString(R.string.post_delete_tv_d));
                    tv.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                // The delete bar is visible only while a drag is in progress.
                if (isStart) {
                    tv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tv, View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tv, View.GONE);
                }
            }

            @Override
            public void clearView() {
            }
        });
    }

    private void selectClick() {
        // The listener is registered on the RxGalleryListener singleton before the gallery opens,
        // so the cropped result reaches cropAfter.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {

            @Override
            public void cropAfter(Object t) {
                String s = t.toString();
                // A single cropped path is wrapped in a one-item list and handed to MyRunnable
                // with add=true, which appends it before the plus entry.
                if (s != null && !s.isEmpty()) {
                    ArrayList<String> allSelectedPicture = new ArrayList<>();
                    allSelectedPicture.add(s);
                    L.e("allSelectedPicture", allSelectedPicture.size());
                    new Thread(new MyRunnable(allSelectedPicture, originImages, dragImages, myHandler, true)).start();
                }

            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });

        // Single selection with cropping offered at a 4:3 ratio, loaded with Glide. The subscribed
        // onEvent is empty, so the result is handled only through cropAfter above.
        RxGalleryFinal
                .with(mContext)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("4:3", 40f, 30f))
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                    }
                })
                .openGallery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops a refresh from being handled after the activity is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The activity is reached through a WeakReference, so a queued message does not keep a
     * finished activity alive. what == 1 refreshes the adapter, and a cleared reference makes the
     * message a no-op.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            this.reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PostImagesActivity activity = (PostImagesActivity) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.postArticleImgAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Compresses each image path in images to fit 400×300 dp and saves it as a JPEG. With
     * add=false it overwrites the entries of images in place; with add=true it collects the new
     * files and inserts them into both shared lists on the handler's thread.
     */
    static class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages, dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            // Saved files are collected here and put into the lists on the handler's thread.
            final ArrayList<String> saved = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Entries containing the plus-icon text are skipped, so the placeholder is never
                // compressed or saved.
                if (!images.get(i).contains(MyApplication.mAppInstance.getString(R.string.glide_plus_icon_string))) {
                    Bitmap bitmap = ImageUtils.compressScaleByWH(images.get(i), DensityUtils.dp2px(MyApplication
                            .mContext, 400), DensityUtils.dp2px(MyApplication.mContext, 300));
                    // The file name is the SD path, the app directory, the images subfolder and
                    // img_<current millis>.jpg.
                    String file = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format
                            ("img_%d.jpg", System.currentTimeMillis());
                    ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true);
                    if (!add) {
                        images.set(i, file);
                    } else {
                        saved.add(file);
                    }
                }
            }
            if (add) {
                // The insertion is posted to the handler rather than done here, so the lists the
                // adapter reads change only on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Insertion starts at the plus entry's index and moves forward, keeping
                        // the plus entry last. For example, [a, plus] has p = 1, and adding x
                        // gives [a, x, plus].
                        int p = originImages.size() - 1;
                        for (String file : saved) {
                            dragImages.add(p, file);
                            originImages.add(p, file);
                            p++;
                        }
                    }
                });
            }
            //通知刷新界面
            Message message = new Message();
            message.what = 1;
            // The message goes to the same handler after the posted insertion and is queued behind
            // it, so the refresh sees the updated lists.
            handler.sendMessage(message);
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super and instead opens the discard dialog, so the activity closes
        // only when the dialog is confirmed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTip() {
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, "放弃修改封面？",
                "取消", "确认");
        AlertDialog alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {

                //放弃修改时删除裁剪缓存的图片
                File cropCacheImgFile = new File(Environment.getExternalStorageDirectory(),
                        "/DCIM/SYM_Crop");
                FileUtils.deleteFile(cropCacheImgFile);
                alertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

}
