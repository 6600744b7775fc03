/*
 * A review-posting screen: the user scores up to four review items, writes up to 200 characters,
 * attaches up to three pictures and submits them as one multipart POST through OkGo. onCreate
 * reads the "score" bean and "pid" from the intent, initView builds the rating rows, hint and
 * picture grid, and bindEvent wires the listeners. Pictures picked in SelectPictureAct are merged
 * into allSelectedPicture and compressed by Luban into mPicFiles; mCompressBatch lets newer
 * compression runs discard callbacks from older ones. A submit blocked by sensitive words shows a
 * tip that MyHandler hides after five seconds.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.JoinRemarkDetailsBean;
import sym.com.cn.businesscat.customview.AlignTextView;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.customview.NestedGridView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布点评
 */

public class PublishRemarkAct extends BaseActivity{


    private Context mContext;
    /**
     * Per-bar scores on a 0–10 scale: each is twice the star count reported by its rating bar, and
     * each starts at 10.
     */
    private float mBarScore1,mBarScore2,mBarScore3,mBarScore4;
    /**
     * Divisor for the average score; nothing in this class changes it, so hidden rows still count
     * in the average.
     */
    private int mBarNum = 4;

    private TextView mTvScore;
    private JoinRemarkDetailsBean.DataBean mScoreBean;
    private String mSupportTag ="";
    private String mSupportTagName ="";
    private String mProjectId = "";
    private NestedScrollView mNestedScrollView;
    private AlignTextView mAlignTextView;
    private View mSensitiveContainer;
    private EditText mEditText;
    private TextView mRemainderNum;
    /**
     * Created in a field initializer, so its Looper is that of the thread building the activity;
     * it hides the sensitive-word tip.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    private TextView mTvSubmit;
    private CustomRatingBar mRatingBar1,mRatingBar2,mRatingBar3,mRatingBar4;
    /**
     * Request code for SelectPictureAct; onActivityResult does not check it.
     */
    private static final int REQUEST_PICK = 0;
    /**
     * Caps the grid and the picker: at most three pictures, and the "add" tile disappears once
     * three are chosen.
     */
    private static final int CAN_SELECT_MAX_NUM = 3;
    private LoadingDialogProxy mLoadingDialogProxy;

    private GridAdapter mGridAdapter;
    private NestedGridView mGridView;
    private ArrayList<String> allSelectedPicture = new ArrayList<>();	//用于保存所有（已获取及新选的）图片路径
    private List<String> selectedPicture = new ArrayList<>();	//用于存放新选的图片路径
    /**
     * Sent as "type"; set from mSupportTag in initView and stays 0 when the tag is empty or not
     * "1" to "7".
     */
    private int mSupportType;
    private ArrayList<File> mPicFiles = new ArrayList<>();	//图片文件
    /**
     * Incremented on every compressWithLs call; a Luban callback whose captured batch differs from
     * this value is ignored, so results from a superseded run never reach mPicFiles.
     */
    private int mCompressBatch = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_remark);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // The "score" extra is required: its getType is called right away, with no null check.
        mScoreBean = (JoinRemarkDetailsBean.DataBean) getIntent().getSerializableExtra("score");
        mSupportTag = mScoreBean.getType();
        mSupportTagName = mScoreBean.getName();
        mProjectId = getIntent().getStringExtra("pid");

        // initView must run before bindEvent, because bindEvent attaches listeners to views that
        // initView looks up.
        initView();
        initStatusBar();
        bindEvent();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // Sizes the spacer view under the status bar: it uses the notch height (second element of
        // getNotchSize) on notched screens and the status bar height otherwise, then switches to
        // dark status-bar icons through the inherited mImmersionBar.
        View view = findViewById(R.id.status_bar_publish_remark_act);
        /*
        刘海屏兼容
        */
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int [] size = ScreenUtils.getNotchSize(mContext);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,size[1]));
        }else{
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {

        // These defaults match the five stars set on each visible bar below and the "10.0" total
        // shown initially, so an untouched form submits 10 for every item.
        mBarScore1 = 10;
        mBarScore2 = 10;
        mBarScore3 = 10;
        mBarScore4 = 10;


        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title_style1)).setText("写点评");

        RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(R.id.rl_container1_tag_publish_remark_act);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.rl_container2_tag_publish_remark_act);
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.rl_container3_tag_publish_remark_act);
        RelativeLayout relativeLayout4 = (RelativeLayout) findViewById(R.id.rl_container4_tag_publish_remark_act);
        TextView tvBarTag1 = (TextView) findViewById(R.id.tv_tag1_publish_remark_act);
        TextView tvBarTag2 = (TextView) findViewById(R.id.tv_tag2_publish_remark_act);
        TextView tvBarTag3 = (TextView) findViewById(R.id.tv_tag3_publish_remark_act);
        TextView tvBarTag4 = (TextView) findViewById(R.id.tv_tag4_publish_remark_act);
        mRatingBar1 = (CustomRatingBar) findViewById(R.id.rating_bar1_publish_remark_act);
        mRatingBar2 = (CustomRatingBar) findViewById(R.id.rating_bar2_publish_remark_act);
        mRatingBar3 = (CustomRatingBar) findViewById(R.id.rating_bar3_publish_remark_act);
        mRatingBar4 = (CustomRatingBar) findViewById(R.id.rating_bar4_publish_remark_act);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview_publish_remark_act);

        mTvScore=(TextView)findViewById(R.id.tv_score_publish_remark_act);
        mTvScore.setText("10.0");

        ImageView ivSupportLabel = (ImageView) findViewById(R.id.iv_support_label_publish_remark_act);
        TextView tvSupportLabel = (TextView) findViewById(R.id.tv_support_label_publish_remark_act);

        //设置标签，因为不固定数量，所以采用循环的方式，最大支持四个
        List<JoinRemarkDetailsBean.DataBean.ReviewItemBean> barList = mScoreBean.getReview_item();
        // Counts entries whose comment_name is non-empty, then takes labels from the first size
        // entries by position. A count of 1–4 shows that many rows; 0 or more than 4 hides all
        // four. If the list is null, the rows stay as the layout declares them.
        int size = 0;
        if (barList!=null){
            for (int i=0;i<barList.size();i++){
                String comment_name = barList.get(i).getComment_name();
                if(comment_name !=null && !comment_name.isEmpty()){
                    size = size+1;
                }
            }
            if (size == 4){
                mRatingBar1.setStar(5);
                mRatingBar2.setStar(5);
                mRatingBar3.setStar(5);
                mRatingBar4.setStar(5);
                tvBarTag1.setText(barList.get(0).getComment_name());
                tvBarTag2.setText(barList.get(1).getComment_name());
                tvBarTag3.setText(barList.get(2).getComment_name());
                tvBarTag4.setText(barList.get(3).getComment_name());
            }else if (size ==3){
                mRatingBar1.setStar(5);
                mRatingBar2.setStar(5);
                mRatingBar3.setStar(5);
                tvBarTag1.setText(barList.get(0).getComment_name());
                tvBarTag2.setText(barList.get(1).getComment_name());
                tvBarTag3.setText(barList.get(2).getComment_name());
                relativeLayout4.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout4, View.GONE);
            }else if (size ==2){
                mRatingBar1.setStar(5);
                mRatingBar2.setStar(5);
                tvBarTag1.setText(barList.get(0).getComment_name());
                tvBarTag2.setText(barList.get(1).getComment_name());
                relativeLayout3.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout3, View.GONE);
                relativeLayout4.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout4, View.GONE);
            }else if (size ==1){
                mRatingBar1.setStar(5);
                tvBarTag1.setText(barList.get(0).getComment_name());
                relativeLayout2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout2, View.GONE);
                relativeLayout3.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout3, View.GONE);
                relativeLayout4.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout4, View.GONE);
            }else{
                relativeLayout1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout1, View.GONE);
                relativeLayout2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout2, View.GONE);
                relativeLayout3.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout3, View.GONE);
                relativeLayout4.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relativeLayout4, View.GONE);
            }
        }

        //设置类型标签图标和文字
        if (mSupportTag !=null && ! mSupportTag.isEmpty()){
            if (mSupportTagName !=null && !mSupportTagName.isEmpty()){
                tvSupportLabel.setText(mSupportTagName);
                switch (mSupportTag){
                    case "1":
                        ivSupportLabel.setImageResource(R.drawable.publish_remark_dmxz);
                        mSupportType = 1;
                        break;
                    case "2":
                        ivSupportLabel.setImageResource(R.drawable.publish_remark_sjzx);
                        mSupportType = 2;
                        break;
                    case "3":
                        ivSupportLabel.setImageResource(R.drawable.publish_remark_jmpx);
                        mSupportType =3;
                    break;
                    case "4":
                        ivSupportLabel.setImageResource(R.drawable.publish_remark_jyzc);
                        mSupportType = 4;
                        break;
                    case "5":
                        ivSupportLabel.setImageResource(R.drawable.publish_remark_yydd);
                        mSupportType = 5;
                        break;
                    case "6":
                        ivSupportLabel.setImageResource(R.drawable.publish_remark_xpyf);
                        mSupportType = 6;
                        break;
                    case "7":
                        ivSupportLabel.setImageResource(R.drawable.publish_remark_jyzc);
                        mSupportType = 7;
                        break;
                }
            }
        }
        mSensitiveContainer = findViewById(R.id.container_sensitive_words_publish_remark_act);
        mAlignTextView = (AlignTextView) findViewById(R.id.tv_content_sensitive_words_tip);

        mEditText = (EditText) findViewById(R.id.edt_publish_remark_act);

        // The hint names the support item being reviewed, falling back to a generic word when the
        // name is empty.
        StringBuilder builder = new StringBuilder();
        builder.append("“品牌的");

        if (mSupportTagName !=null && !mSupportTagName.isEmpty()){
            builder.append(mSupportTagName);
        }else{
            builder.append("扶持");
        }

        builder.append("满足您的预期吗？说说的你的看法，分享给想加盟这个品牌的Ta们吧。（限200字以内）”");
        
        mEditText.setHint(builder.toString());
        mRemainderNum = (TextView) findViewById(R.id.tv_remainder_num_publish_remark_act);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit_publish_remark_act);
        mGridView = (NestedGridView) findViewById(R.id.grid_join_diary_act);
        mGridAdapter = new GridAdapter();
        mGridView.setAdapter(mGridAdapter);
    }

    private void bindEvent() {
        // While the text can scroll, the ancestors are told not to intercept, so a drag scrolls
        // the EditText instead of the NestedScrollView; interception is allowed again on
        // ACTION_UP. Returning false leaves normal EditText touch handling in place.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.edt_publish_remark_act)){
                    if (canVerticalScroll(mEditText)){
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP){
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count as "n/200", e.g. "57/200", and shows a toast the moment the
                // length reaches exactly 200.
                int length = s.length();
                String num = length + "/200";
                mRemainderNum.setText(num);
                if (length == 200)ToastUtil.show(mContext,"最多输入200个字符");
            }
        });

        mRatingBar1.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Recomputes the one-decimal average of all four scores. For example, stars 3.5,
                // 5, 5, 5 give 7+10+10+10 = 37; 37/4 = 9.25; ×10 rounds to 93; shown as 9.3. The
                // other three listeners do the same for their own bar.
                mBarScore1 = RatingCount * 2;
                float decimal = (float) (Math.round((mBarScore1+mBarScore2+mBarScore3+mBarScore4)/mBarNum*10))/10f;
                mTvScore.setText(""+decimal);
            }
        });
        mRatingBar2.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mBarScore2 = RatingCount * 2;
                float decimal = (float) (Math.round((mBarScore1+mBarScore2+mBarScore3+mBarScore4)/mBarNum*10))/10f;
                mTvScore.setText(""+decimal);
            }
        });
        mRatingBar3.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mBarScore3 = RatingCount * 2;
                float decimal = (float) (Math.round((mBarScore1+mBarScore2+mBarScore3+mBarScore4)/mBarNum*10))/10f;
                mTvScore.setText(""+decimal);
            }
        });
        mRatingBar4.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mBarScore4 = RatingCount * 2;
                float decimal = (float) (Math.round((mBarScore1+mBarScore2+mBarScore3+mBarScore4)/mBarNum*10))/10f;
                mTvScore.setText(""+decimal);
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Ignores rapid repeat taps on the submit button, so one tap starts at most one
                // upload.
                if (ButtonUtils.isFastDoubleClick(v.getId()))return;
                // A score of 0 comes only from a bar reporting zero stars; since mBarNum stays 4,
                // all four scores must be non-zero to submit.
                if (mBarScore1!=0 && mBarScore2 !=0 && mBarScore3 !=0){
                    if (mBarNum==4 && mBarScore4 ==0){
                        ToastUtil.show(mContext,"评分不完整时不能发表噢~");
                    }else{
                        String content = mEditText.getText().toString();

                        //敏感词检测
                        if (!content.isEmpty()){
                            // When sensitive words are found, the tip quotes the first word and
                            // adds "等" if there are more. It stays visible for 5000 ms until
                            // message 100 hides it, and the method returns before uploading.
                            List<String> wordsList = SensitiveWordsUtils.sensitiveWordsDetection(mContext,content);
                            int size = wordsList.size();
                            if(size > 0){
                                StringBuilder builder = new StringBuilder();
                                builder.append("为保护个人隐私，“").append(wordsList.get(0)).append("”");
                                if (size > 1)builder.append("等");
                                builder.append("不可发送，请通过隐私电话、IM沟通");
                                mAlignTextView.setText(builder.toString());
                                mSensitiveContainer.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mSensitiveContainer, View.VISIBLE);
                                mMyHandler.sendEmptyMessageDelayed(100,5000);
                                return;
                            }
                        }

                        // A null project id skips the upload without feedback. Otherwise the
                        // loading dialog shown here is dismissed in the upload callback's
                        // onFinish.
                        if (mProjectId !=null){
                            mLoadingDialogProxy.showProgressDialog();
                            upLoadFormFiles(content);
                        }
                    }
                }else{
                    ToastUtil.show(mContext,"评分不完整时不能发表噢~");
                }
            }
        });


    }

    /**
     * 打开图片选择页面
     */
    private void requestPermission() {
        // Opens the picker directly; no permission is requested here.
        selectClick();
    }

    private void selectClick() {
        Intent intent = new Intent(this, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        // The picker receives the paths already chosen and the limit, so it can mark existing
        // picks and bound the selection.
        bundle.putStringArrayList("alreadyObtainPics",allSelectedPicture);
        bundle.putInt("intent_max_num",CAN_SELECT_MAX_NUM);
        intent.putExtras(bundle);
        // The picker is launched only while fewer than three pictures are chosen; a tap with three
        // chosen does nothing.
        if (allSelectedPicture.size() < CAN_SELECT_MAX_NUM)startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            // New paths are appended without duplicates, keeping earlier picks first. mPicFiles is
            // then cleared and every chosen path is compressed again, so file order restarts from
            // the full list.
            selectedPicture = data.getStringArrayListExtra("intent_selected_picture");
            for (String s : selectedPicture) {
                if (!allSelectedPicture.contains(s)) {
                    allSelectedPicture.add(s);
                }
                L.e("allSelectedPicture", Integer.valueOf(allSelectedPicture.size()));
            }
            // Setting the adapter again makes the grid rebuild all cells for the new picture
            // count.
            mGridView.setAdapter(mGridAdapter);
            mPicFiles.clear();
            compressWithLs(allSelectedPicture);
        }
    }
    /**
     * 压缩图片
     */
    private void compressWithLs(List<String> filePath) {
        // The batch number is taken before the empty check, so calling with an empty list still
        // invalidates callbacks from any run in progress.
        final int batch = ++mCompressBatch;
        if (filePath.isEmpty()) return;

        Luban.with(this)
                .load(filePath)//待压缩的文件列表
                .ignoreBy(100)//忽略最小值，单位：kb。即大于100kb的图片才进行压缩
                .setTargetDir(getPath())//设置存储目录
                .filter(new CompressionPredicate() {//设定过滤规则，判定图片是否需要进行压缩
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files are excluded from compression, so animated
                        // images are not re-encoded.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(File file) {
                        // Drops results from an earlier run; otherwise files from a replaced
                        // selection would be added to the new one.
                        if (batch != mCompressBatch) return;
                        //添加到文件集合类中
                        mPicFiles.add(file);
                        L.e(Integer.valueOf(mPicFiles.size()));
                        // Reads the compressed size for logging only. file.length() >> 10 converts
                        // bytes to KB, e.g. 204800 bytes logs as 200k.
                        int[] size = computeSize(file.getAbsolutePath());
                        L.e(String.format(Locale.CHINA,"压缩后参数：%d*%d, %dk",size[0],size[1],file.length() >>10));

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        if (mLoadingDialogProxy !=null)mLoadingDialogProxy.dismissProgressDialog();
                        ToastUtil.show(mContext,"图片压缩失败，请重试");
                    }
                }).launch();
    }


    private String getPath() {
        // Compressed files go to BusinessCat/image under external storage. mkdirs returns false
        // when the directory already exists, and that result is ignored.
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the image header and fills
     * outWidth/outHeight without allocating pixels; the result is {width, height}, or -1 values if
     * decoding fails.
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
     * POST请求+上传图片
     * 提交点评数据，同时携带压缩后的图片文件
     */
    private void upLoadFormFiles(String content) {

        // The timestamp is sent as "submittime" and combined with the project id for the
        // "signature" value, so both must use the same serverTime.
        String serverTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext,"personal","token");

        // Text is URL-encoded before it is added as the "content" form field.
        content = EncodeTool.urlEncode(content);

        PostRequest request = OkGo.post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PUBLISH_REMARK)
                .params("submittime",serverTime)
                .params("version","2")
                .params("token",token)
                .params("pid",mProjectId)
                .params("signature",EncryptTool.encryptMD5ToString(mProjectId+serverTime,AppApi.SECRET_KEY))
                .params("type",mSupportType)
                .params("o_score",mBarScore1)
                .params("s_score",mBarScore2)
                .params("t_score",mBarScore3)
                .params("f_score",mBarScore4)
                .params("text_limit","2")
                .params("content",content);

        // Attaches whatever mPicFiles holds at submit time as picflie0, picflie1, …; pictures
        // whose compression has not finished yet are not sent.
        for (int i = 0; i < mPicFiles.size(); i++) {
            request.params("picflie" + i, mPicFiles.get(i));
        }
        request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    L.e(response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        String respCode = jsonObject.optString("respcode");
                        String resMsg = jsonObject.optString("resmsg");
                        String resMsgSec = jsonObject.optString("resmsgsec");
                        // "000" means success: set RESULT_OK with the launching intent, award
                        // points, and close. A non-empty resmsgsec switches to the toast variant
                        // that also shows that message.
                        if ("000".equals(respCode)){
                            if (!"".equals(resMsgSec)){
                                ToastUtil.ToastSensitiveWords(mContext,"发布成功",resMsgSec);
                            }else{
                                ToastUtil.show(mContext,"发布成功");
                            }
                            setResult(RESULT_OK,getIntent());
                            MyTextViewUtils.performAddScore(mContext,"11","","品牌点评","","");
                            finish();
                        }else{
                            ErrorToastProxy.responseCodeError(mContext,respCode,resMsg);
                            // Besides the error toast, code "113" also closes the screen; other
                            // error codes leave the form open for another try.
                            if ("113".equals(respCode))finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not valid JSON is reported as a submit failure, not a
                        // network failure.
                        ErrorToastProxy.submitDataError(mContext,"上传失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ErrorToastProxy.submitNetError(mContext,"上传失败");
                }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the loading dialog from the submit tap is
                // always dismissed here.
                super.onFinish();
                if (mLoadingDialogProxy !=null)mLoadingDialogProxy.dismissProgressDialog();
            }
        });
    }
    /**
     * Compares content height with the visible height inside the padding. Content 600 px in a 400
     * px area gives a range of 200, and scrollY 0 < 199 returns true. Content 300 px gives -100,
     * and both tests fail, so the result is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollRange2 = scrollRange-scrollExtent;
        // Content that exactly fills the area cannot scroll, so the parent keeps its touch
        // handling.
        if(scrollRange2 == 0){
            return false;
        }
        return scrollY>0||scrollY<scrollRange2-1;
    }


    /**
     * Holds the activity only weakly, so a pending five-second message does not keep a finished
     * activity in memory; if the activity is gone, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<PublishRemarkAct> mActWeakReference;
        MyHandler(PublishRemarkAct act) {
            mActWeakReference = new WeakReference<>(act);
        }
        @Override
        public void handleMessage(Message msg) {
            PublishRemarkAct act = mActWeakReference.get();
            if (act==null)return;
            switch (msg.what) {
                // Message 100 is posted by the submit handler after showing the sensitive-word
                // tip; hiding the container ends that tip.
                case 100:act.mSensitiveContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(act.mSensitiveContainer, View.GONE);
                    break;
            }
        }
    }

    /**
     * Cells 0 to size-1 show the chosen pictures, and while fewer than three are chosen one more
     * cell at index size is the "add" tile.
     */
    private class GridAdapter extends BaseAdapter {
            private LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        @Override
        public int getCount() {
            // For example, two pictures give three cells with the add tile at index 2, while three
            // pictures give three cells and no add tile.
            int i = allSelectedPicture.size();
            if (i < CAN_SELECT_MAX_NUM) {
                return 1+i;
            }else{
                return CAN_SELECT_MAX_NUM;
            }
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
                // Inflates a cell once and caches its two ImageViews in the tag, so recycled cells
                // skip findViewById.
                if (convertView == null){
                    viewHolder = new ViewHolder();
                    convertView = layoutInflater.inflate(R.layout.item_grid_join_diary,parent,false);
                    viewHolder.ivThumb = (ImageView) convertView.findViewById(R.id.iv_item_grid_join_diary);
                    viewHolder.ivClear = (ImageView) convertView.findViewById(R.id.iv_clear_item_grid_join_diary);
                    viewHolder.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The cell right after the last picture is the add tile: it shows the plus
                // drawable, hides the clear icon and opens the picker on tap.
                if (position == allSelectedPicture.size()) {
                    viewHolder.ivThumb.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.join_diary_add));
                    viewHolder.ivClear.setVisibility(View.GONE);
                    viewHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);

                            requestPermission();

                        }
                    });

                    if (position == 3 ) {
                        viewHolder.ivThumb.setVisibility(View.GONE);
                    }
                } else {

                    try {
                        // Loads the local file through Glide with no fade animation, caching the
                        // decoded result on disk; a failure is only logged, so the cell may keep
                        // an old image.
                        RequestOptions options = new RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(mContext)
                                .load("file://"+allSelectedPicture.get(position))
                                .apply(options)
                                .into(viewHolder.ivThumb);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    viewHolder.ivClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Removal is by index in both lists when mPicFiles holds one file per
                            // picture; otherwise the remaining pictures are compressed again.
                            allSelectedPicture.remove(position);
                            // With three pictures and three files, removing index 1 leaves 2 and 3
                            // (3 == 2+1), so file 1 is removed as well. If only one file was
                            // ready, the list is cleared and the two remaining paths are
                            // compressed anew.
                            if (mPicFiles.size() == allSelectedPicture.size() + 1) {
                                mPicFiles.remove(position);
                            } else {
                                mPicFiles.clear();
                                compressWithLs(allSelectedPicture);
                            }
                            // Re-setting the adapter redraws the grid, so cell positions captured
                            // in click listeners match the shortened list again.
                            mGridView.setAdapter(mGridAdapter);
                        }
                    });
                }
                return convertView;
            }
        }
        /**
         * Holds the thumbnail and the clear icon of one grid cell.
         */
        private class ViewHolder{
            private ImageView ivThumb,ivClear;
        }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to Umeng analytics after the base class has handled it.
        MobclickAgent.onPause(this);
    }
    }
