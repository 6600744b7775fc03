/*
 * Lets a user rate a product from one to five stars, write an optional comment and attach up to
 * five pictures, then posts everything to the server. Pictures are held in
 * mPictureDataSourceBeanList, whose last entry is normally a placeholder "add" cell for the grid
 * adapter. Tapping the placeholder opens SelectPictureAct, and the returned paths go to
 * LubanCompressHelper, whose compressResult callback rebuilds the list and refreshes the grid. The
 * release button checks the rating and text length, gathers every non-placeholder path and hands
 * them to commit, which sends a signed multipart request and closes the screen when the server
 * reports success.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.OnlyStateBean;
import sym.com.cn.businesscat.bean.PictureDataSourceBean;
import sym.com.cn.businesscat.helper.LubanCompressHelper;
import sym.com.cn.businesscat.ui.adapter.CommentPictureAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 描述：发布评论页面
 */
public class ReleaseCommentActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
        LubanCompressHelper.OnCompressResultListener, CommentPictureAdapter.OnItemClickHandlerListener {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mLinearStar)
    LinearLayout mLinearStar;
    @BindView(R.id.mTvDegree)
    TextView mTvDegree;
    @BindView(R.id.mEditContent)
    EditText mEditContent;
    @BindView(R.id.mTvWordNumber)
    TextView mTvWordNumber;
    @BindView(R.id.mRecyclerUploadPicture)
    RecyclerView mRecyclerUploadPicture;
    @BindView(R.id.mImgHavePicture)
    TextView mImgHavePicture;

    private LubanCompressHelper mLubanCompressHelper;
    private Context mContext;
    /** 商品Id */
    private String productId;

    /** 最终得分 */
    int finalStarNum = 0;
    private LoadingDialogProxy loadingDialogProxy;
    /** 评分文本对比数组 */
    private String[] mStarContent = new String[]{"很差", "一般", "不错", "满意", "超赞"};
    private CommentPictureAdapter mPictureAdapter;
    /**
     * Backs the picture grid; real pictures come first and a trailing placeholder is kept while
     * fewer than five real pictures exist.
     */
    private List<PictureDataSourceBean> mPictureDataSourceBeanList;
    /** 下一张图片的编号 */
    private int mNextPictureIndex = 1;

    public static final String PRODUCT_ID = "productId";
    private static final int COMMENT_PICTURE_CODE = 0x384;

    /**临时的照片路径 */
    private ArrayList<String> mImgArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_release_comment_layout);
        ButterKnife.bind(this);

        mContext = this;
        if (getIntent() == null) {
            finish();
        }
        productId = getIntent().getStringExtra(PRODUCT_ID);
        if (TextUtils.isEmpty(productId)) {
            finish();
        }
        // 初始化状态
        initStatus();
        initEvent();
        initData();
        initView();
    }

    private void initView() {
        mRecyclerUploadPicture.setLayoutManager(new GridLayoutManager(mContext, 4));
        //默认第一张空白
        mPictureDataSourceBeanList.add(new PictureDataSourceBean(0, "", true));
        mPictureAdapter = new CommentPictureAdapter(mContext, mPictureDataSourceBeanList, this);
        mRecyclerUploadPicture.setAdapter(mPictureAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is created only after a picture result comes back, so it can still be null
        // here.
        if (mLubanCompressHelper != null) {
            mLubanCompressHelper.clearImageCache();
        }
    }

    /**
     * 本地数据初始化
     */
    private void initData() {
        loadingDialogProxy = new LoadingDialogProxy(mContext);
        mPictureDataSourceBeanList = new ArrayList<>();
    }

    /**
     * 设置评分点击事件
     */
    private void initEvent() {
        mEditContent.addTextChangedListener(this);
        for (int i = 0; i < mLinearStar.getChildCount(); i++) {
            ((ImageView) mLinearStar.getChildAt(i)).setOnClickListener(this);
        }
    }

    /**
     * 初始化状态栏
     */
    private void initStatus() {
        mPictureDataSourceBeanList = new ArrayList<>();
        if (ScreenUtils.hasNotchInScreen(this)) {
            int[] notchSize = ScreenUtils.getNotchSize(this);
            mViewStatus.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            mViewStatus.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(false).fullScreen(true).statusBarDarkFont(true).init();
    }

    @OnClick({R.id.mImgBack, R.id.mTvReleaseComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvReleaseComment:
                if (finalStarNum < 1) {
                    ToastUtil.show(mContext, "您还没有进行评分哦");
                    return;
                }
                String content = mEditContent.getText().toString();
                // Empty text is allowed, but any text from 1 to 9 characters is rejected; for
                // example a 2-character comment shows the minimum-length toast.
                if (!TextUtils.isEmpty(content) && content.length() < 10) {
                    ToastUtil.show(mContext, "最少评论10个字");
                    return;
                }
                // Placeholder cells carry no file, so only real picture paths are sent.
                List<String> picPaths = new ArrayList<>();
                for (PictureDataSourceBean bean : mPictureDataSourceBeanList) {
                    if (!bean.isPlaceholder()) {
                        picPaths.add(bean.getPath());
                    }
                }

                commit(finalStarNum, content, picPaths);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.mImgStarOne:
                setStarLaunch(1);
                break;
            case R.id.mImgStarTwo:
                setStarLaunch(2);
                break;
            case R.id.mImgStarThree:
                setStarLaunch(3);
                break;
            case R.id.mImgStarFour:
                setStarLaunch(4);
                break;
            case R.id.mImgStarFive:
                setStarLaunch(5);
                break;
            default:
                break;
        }
    }

    /**
     * 设置星星评分效果
     *
     * @param starNum 得分
     */
    private void setStarLaunch(int starNum) {
        this.finalStarNum = starNum;
        // Star n uses entry n - 1 of the label array; for example three stars shows the third
        // label.
        mTvDegree.setText(mStarContent[starNum - 1]);
        for (int i = 0; i < mLinearStar.getChildCount(); i++) {
            ImageView childAt = (ImageView) mLinearStar.getChildAt(i);
            childAt.setImageResource(R.drawable.star_icon_un_select);
            // Stars before the tapped one are filled and the rest are cleared; tapping the second
            // star fills children 0 and 1 only.
            if (i < starNum) {
                childAt.setImageResource(R.drawable.star_icon_select);
            } else {
                childAt.setImageResource(R.drawable.star_icon_un_select);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the characters left out of 500; typing 12 characters shows "488/500".
        mTvWordNumber.setText(MessageFormat.format("{0}/500", 500 - s.toString().length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void compressResult(List<File> list) {
        //先移除占位符
        Iterator<PictureDataSourceBean> iterator1 = mPictureDataSourceBeanList.iterator();
        while (iterator1.hasNext()) {
            if (iterator1.next().isPlaceholder()) {
                iterator1.remove();
            }
        }
        for (File file : list) {
            mPictureDataSourceBeanList.add(new PictureDataSourceBean(mNextPictureIndex++, file.getAbsolutePath(), false));
        }
        // A placeholder is added back only while fewer than five entries exist; with two old and
        // three new pictures the list holds 5 and the add cell disappears.
        if (mPictureDataSourceBeanList.size() < 5) {
            mPictureDataSourceBeanList.add(new PictureDataSourceBean(mPictureDataSourceBeanList.size(), null, true));
        }
        showTip();
        mPictureAdapter.notifyDataSetChanged();
    }

    private void showTip() {
        // A size of 1 means only the placeholder is present, so the "no picture yet" tip is shown.
        if (mPictureDataSourceBeanList.size() > 1) {
            mImgHavePicture.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mImgHavePicture, View.GONE);
        } else {
            mImgHavePicture.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mImgHavePicture, View.VISIBLE);
        }
        for (PictureDataSourceBean bean:mPictureDataSourceBeanList) {
            L.i("@@______________________@@"+bean.toString());
        }
    }


    @Override
    public void onError(Throwable e) {
        ToastUtil.show(mContext, "图片处理异常，请您重新选择图片");
    }

    @Override
    public void onAddPicture() {
        launchSelectPicture();
    }

    @Override
    public void deleteCurrPicture(PictureDataSourceBean selectedData) {
        Iterator<PictureDataSourceBean> iterator = mPictureDataSourceBeanList.iterator();
        while (iterator.hasNext()) {
            PictureDataSourceBean currBean = iterator.next();
            // The placeholder is removed together with the chosen picture so a fresh one can be
            // appended at the end below.
            if (currBean.isPlaceholder() || currBean.getIndex() == selectedData.getIndex()) {
                iterator.remove();
            }
        }
        mPictureAdapter.notifyDataSetChanged();

        // A real picture was just removed, so there is room for the add cell again; its index is
        // the new list size.
        mPictureDataSourceBeanList.add(new PictureDataSourceBean(mPictureDataSourceBeanList.size(), "", true));
        showTip();
        mPictureAdapter.notifyDataSetChanged();
    }


    private void launchSelectPicture() {
        Intent intent = new Intent(this, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        /** check five picture */
        bundle.putInt("intent_max_num", 6 - mPictureDataSourceBeanList.size());
        bundle.putStringArrayList("alreadyObtainPics", mImgArrayList);
        intent.putExtras(bundle);
        //防止多次启动
        if (mImgArrayList.size() == 0) {
            startActivityForResult(intent, COMMENT_PICTURE_CODE);
        }
    }

    /**
     * Sends the rating, URL-encoded content and pictures as a POST with token, transaction and
     * time parameters, showing a progress dialog until either callback dismisses it.
     */
    public void commit(int selectScore, String content, List<String> picPaths) {
        loadingDialogProxy.showProgressDialog();
        String submittime = String.valueOf(System.currentTimeMillis());

        PostRequest<String> stringPostRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        stringPostRequest.params("token", getToken());
        stringPostRequest.params("transid", "m023");
        stringPostRequest.params("goods_id", productId);
        stringPostRequest.params("goods_rank", selectScore);
        stringPostRequest.params("content", EncodeTool.urlEncode(content));
        stringPostRequest.params("type", "16");
        stringPostRequest.params("submittime", submittime);
        // The signature is the lowercase MD5 of the submit time, then the type "16" and transid
        // "m023" joined, then the app secret key.
        stringPostRequest.params("signature", EncryptTool.encryptMD5ToString(submittime + "16m023" + AppApi.SECRET_KEY).toLowerCase());


        L.i("goood_id------->" + productId);
        L.i("goods_rank------->" + selectScore);
        L.i("content------->" + EncodeTool.urlEncode(content));

        List<File> files = new ArrayList<>();
        for (String path : picPaths) {
            files.add(new File(path));
        }
        // Files are sent under keys img0, img1 and so on, following the order of the picture list.
        for (int i = 0; i < files.size(); i++) {
            stringPostRequest.params("img" + i, files.get(i));
        }
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingDialogProxy.dismissProgressDialog();
                try {
                    L.i(response.body());
                    OnlyStateBean onlyStateBean = new Gson().fromJson(response.body(), OnlyStateBean.class);
                    if (onlyStateBean == null) {
                        ToastUtil.show(mContext, "提交失败，请稍后重试");
                        return;
                    }
                    // Respcode "000" counts as success and closes the screen; any other code only
                    // shows the server message.
                    if ("000".equals(onlyStateBean.getRespcode())) {
                        ToastUtil.show(mContext, onlyStateBean.getResmsg());
                        finish();
                    } else {
                        ToastUtil.show(mContext, onlyStateBean.getResmsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialogProxy.dismissProgressDialog();
                ToastUtil.show(mContext, "提交失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker gives a result other than RESULT_OK, so the picture list is left
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case COMMENT_PICTURE_CODE:
                    //生成压缩数据源
                    mImgArrayList = data.getStringArrayListExtra("intent_selected_picture");
                    // The paths are copied before the field is cleared so compression still gets
                    // them while the launch guard is reset.
                    ArrayList<String> strings = new ArrayList<>(mImgArrayList);
                    mImgArrayList.clear();
                    // Compression reports back through compressResult or onError on this activity.
                    mLubanCompressHelper = new LubanCompressHelper(mContext, this).
                            compressLaunch(strings, 150);
                    break;
            }
        }
    }
}
