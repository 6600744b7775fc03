/*
 * Collects feedback or complaint text plus at most one picture and posts them to the server
 * together with device details. A text watcher keeps a character counter and enables the toolbar
 * submit item only while text exists. The picture slot opens a picker; onActivityResult merges the
 * returned paths into allSelectedPicture, shows a thumbnail and starts Luban compression, which
 * fills mPicFiles asynchronously. On submit, the text is URL-encoded, the token and user type come
 * from the "type" intent extra, and the first compressed file, if any, is attached. The "source"
 * extra switches the screen into complaint mode for both the title and the request.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.activity.SelectPictureAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */
public class BFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mIvToolbarRight;
    private EditText mEtBFeedback;  //意见反馈
    /**
     * Raw text read from the field at submit time, before URL encoding.
     */
    private String mEdtContent = "";
    private ImageView mIvBFeedbackImg; //新增图标
    /**
     * Request code passed to the picker. onActivityResult does not compare it, because this screen
     * starts only one activity for a result.
     */
    private static final int REQUEST_PICK = 0;  //图片添加request
    private ImageView mIvClearBFeedbackImg;  //清除图片
    /**
     * Paths chosen so far, without duplicates. The list is handed back to the picker as already
     * obtained and is emptied by the clear button.
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<>();
    /**
     * Replaced wholesale by each picker result, then merged into allSelectedPicture.
     */
    private List<String> selectedPicture = new ArrayList<>();
    /**
     * Compressed files ready to upload, filled by Luban callbacks. Only index 0 is ever sent.
     */
    private ArrayList<File> mPicFiles = new ArrayList<>();
    private LoadingDialogProxy mLoadingDialogProxy;
    private TextView mTvFoodbackTextNum;
    private LinearLayout mLlToolbarRight;
    /**
     * token and user_type are set in upLoadFormFiles from the "type" extra. If that extra is
     * neither "c" nor "b", both keep their previous values, which are null on the first submit.
     */
    private String token;
    private String user_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bfeedback);
        mContext = this;

        // Created before initView so the submit path can always show it.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        initView();
        initStatusBar();
    }

    private void initStatusBar() {
        View statusBarLayout = findViewById(R.id.status_bar_login_act);

        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarLayout.setLayoutParams(statusBarParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarLayout.setLayoutParams(statusBarParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();

    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);

        // Only the presence of "source" matters, not its value. It selects the complaint title
        // here and adds back_type=1 when submitting.
        boolean hasSource = getIntent().hasExtra("source");
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        String title = hasSource ? "举报投诉" : "意见反馈";
        mTvToolbar.setText(title);

        mIvToolbarRight = (TextView) findViewById(R.id.iv_toolbar_right);
        mIvToolbarRight.setText("提交");

        mTvFoodbackTextNum = (TextView) findViewById(R.id.tv_b_feedback_num);

        mLlToolbarRight = (LinearLayout) findViewById(R.id.ll_toolbar_right);
        mEtBFeedback = (EditText) findViewById(R.id.et_b_feedback);
        mIvBFeedbackImg = (ImageView) findViewById(R.id.iv_b_feedback_img);
        mIvClearBFeedbackImg = (ImageView) findViewById(R.id.iv_clear_b_feedback_img);

        //显示已输入字数
        mEtBFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                L.e("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.e("onTextChanged");
            }

            // Counter text is length + "/500", for example 12 characters gives "12/500" in body
            // color. At exactly 500 the counter turns red. Any non-zero length attaches this
            // activity as the submit listener and reddens the submit label. Zero detaches the
            // listener and greys both, so an empty submission cannot be sent.
            @Override
            public void afterTextChanged(Editable editable) {
                L.e("afterTextChanged--" + editable.length());
                if (editable.length() == 500) {
                    mTvFoodbackTextNum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    mTvFoodbackTextNum.setText(editable.length() + "/500");
                    mLlToolbarRight.setOnClickListener(BFeedbackActivity.this);
                    mIvToolbarRight.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else if (editable.length() > 0) {
                    mTvFoodbackTextNum.setTextColor(getResources().getColor(R.color.body_color));
                    mTvFoodbackTextNum.setText(editable.length() + "/500");
                    mLlToolbarRight.setOnClickListener(BFeedbackActivity.this);
                    mIvToolbarRight.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else if (editable.length() == 0) {
                    mTvFoodbackTextNum.setTextColor(getResources().getColor(R.color.hint_color));
                    mTvFoodbackTextNum.setText(editable.length() + "/500");
                    mLlToolbarRight.setOnClickListener(null);
                    mIvToolbarRight.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                } else {
                    mTvFoodbackTextNum.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    mTvFoodbackTextNum.setText(editable.length() + "/500");
                    mLlToolbarRight.setOnClickListener(null);
                    mIvToolbarRight.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                }
            }
        });

        //未选择图片
        if (allSelectedPicture.size() == 0) {
            unSelectImg();
        } else {
            selectImag();
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;

            // This case can fire only while the text watcher has attached the listener, which
            // means the field holds text.
            case R.id.ll_toolbar_right:
                mEdtContent = mEtBFeedback.getText().toString();
                // The content is URL-encoded before being added as a request parameter.
                upLoadFormFiles(EncodeTool.urlEncode(mEdtContent));
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void upLoadFormFiles(String content) {
        // The dialog is dismissed in onFinish, which runs after both onSuccess and onError.
        mLoadingDialogProxy.showProgressDialog();

        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        // "c" uses the personal token with user_type "2", and "b" uses the company token with
        // user_type "1".
        String type = getIntent().getStringExtra("type");
        if ("c".equals(type)) {
            token = SharedPrefTool.getString(mContext, "personal", "token");
            user_type = "2";
        } else if ("b".equals(type)) {
            token = SharedPrefTool.getString(mContext, "company", "token");
            user_type = "1";
        }
        L.e("type -- " + type + user_type);

        // The request is kept in a variable so the optional complaint flag and picture can be
        // appended conditionally before execute.
        PostRequest<String> req = OkGo.post(AppApi.SYM_SERVICE);

        req.params("transid", AppApi.B_FEEDBACK_MEAAGAE)
                .params("submittime", submitTime)
                .params("token", token)
                .params("content", content)
                .params("user_type", user_type)
                .params("mobile_brand_model", DeviceTool.getBuildMANUFACTURER() + " " + DeviceTool.getBuildBrandModel())
                .params("mobile_sys", "android " + DeviceTool.getSystemVersion())
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY));

        if (getIntent().hasExtra("source")) {
            req.params("back_type", "1"); //举报
        }

        // Compression is asynchronous and mPicFiles is cleared when a new picture is chosen, so a
        // submit made before compression finishes sends no file.
        if (mPicFiles.size() > 0) {
            req.params("picflie0", mPicFiles.get(0));
        }

        req.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("意见反馈（M641）--- " + response.body());

                try {
                    JSONObject object = new JSONObject(response.body());
                    String respcode = object.optString("respcode");
                    // On success the screen closes. Any other respcode keeps it open, with the
                    // entered text intact, so the user can retry.
                    if ("000".equals(respcode)) {
                        ToastUtil.show(mContext, "反馈成功");
                        finish();
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respcode, object.optString("resmsg"));
                    }
                } catch (JSONException e) {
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

                // Null-checked because onFinish runs last for every request, whatever its outcome.
                if (mLoadingDialogProxy != null) mLoadingDialogProxy.dismissProgressDialog();
            }
        });
    }

    //未选择图片
    private void unSelectImg() {
        // Restores the add icon and hides the clear button. A tap then opens the picker.
        mIvBFeedbackImg.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.join_diary_add));

        mIvClearBFeedbackImg.setVisibility(View.GONE);

        mIvBFeedbackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                requestPermission();
            }
        });
    }

    /**
     * 已选择图片
     */
    private void selectImag() {
        // Shows the first selected path as a local file without animation, caching the decoded
        // resource on disk. A load failure is only printed, and the clear button is still shown.
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(mContext)
                    .load("file://" + allSelectedPicture.get(0))
                    .apply(options)
                    .into(mIvBFeedbackImg);

        } catch (Exception e) {
            e.printStackTrace();
        }
        mIvClearBFeedbackImg.setVisibility(View.VISIBLE);
        mIvClearBFeedbackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Both lists are emptied together, so a later submit cannot send a picture that is
                // no longer displayed.
                allSelectedPicture.clear(); //删除全部图片
                mPicFiles.clear();

                unSelectImg();
            }
        });
    }

    private void requestPermission() {
        // Delegates straight to selectClick.
        selectClick();
    }

    /**
     * 图片选择
     */
    private void selectClick() {
        // The picker is capped at one picture and is launched only when nothing is selected yet,
        // which keeps the selection to a single image.
        Intent intent = new Intent(mContext, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_max_num", 1);
        bundle.putStringArrayList("alreadyObtainPics", allSelectedPicture);
        intent.putExtras(bundle);
        if (allSelectedPicture.size() == 0)
            startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Paths already present are skipped, so picking the same image
        // twice adds it once. The whole list is then recompressed after clearing mPicFiles, so no
        // stale files remain.
        if (resultCode == RESULT_OK) {
            selectedPicture = data.getStringArrayListExtra("intent_selected_picture");
            for (String pic : selectedPicture) {
                if (!allSelectedPicture.contains(pic)) {
                    allSelectedPicture.add(pic);
                }
                L.e("allSelectedPicture", allSelectedPicture.size());
            }
            selectImag();

            mPicFiles.clear();
            //压缩图片
            compressWithLs(allSelectedPicture);
        }
    }

    /**
     * 使用 Luban 压缩图片
     */
    private void compressWithLs(List<String> allSelectedPicture) {
        // With ignoreBy(100), Luban leaves files under 100 KB uncompressed. The filter also skips
        // empty paths and GIFs in any letter case, and results are written to getPath().
        Luban.with(this)
                .load(allSelectedPicture)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //保存压缩后的图片以便上传
                        mPicFiles.add(file);
                        L.e(mPicFiles.size());

                        int[] imageSize = computeSize(file.getAbsolutePath());
                        L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk",
                                imageSize[0], imageSize[1], file.length() >> 10));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is added to mPicFiles, so a submit then goes out
                        // without a picture.
                        L.e(e);
                        ToastUtil.show(mContext, "图片压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * 压缩图片路径
     */
    private String getPath() {
        // mkdirs returns false when the folder already exists, so both branches return the same
        // path.
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 获取图片宽高
     */
    private int[] computeSize(String filePath) {
        // With inJustDecodeBounds set, only the header is read and no bitmap is allocated. If the
        // file cannot be decoded, outWidth and outHeight come back as -1.
        int[] imgSize = new int[2];
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        newOpts.inSampleSize = 1;
        BitmapFactory.decodeFile(filePath, newOpts);

        imgSize[0] = newOpts.outWidth;
        imgSize[1] = newOpts.outHeight;
        return imgSize;
    }
}
