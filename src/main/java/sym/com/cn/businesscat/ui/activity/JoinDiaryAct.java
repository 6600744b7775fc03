/*
 * Lets the user compose and publish a diary entry for a project: text, a mood, one service label,
 * up to six pictures and a one-shot device location. Picked picture paths are merged into
 * allSelectedPicture and compressed in the background into mPicFiles, while the grid adapter reads
 * the same list and adds an add tile while fewer than six are chosen. Publishing validates the
 * input, shows the loading dialog and calls upLoadFormFiles, which waits in one-second steps
 * through MyHandler until every selected picture has a compressed file, then posts all fields and
 * files in one request. A batch counter discards results from superseded compression runs, so
 * mPicFiles only collects output of the latest run.
 */
package sym.com.cn.businesscat.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.AlignTextView;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.NestedGridView;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.ui.adapter.JoinDiaryLabelAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SDCardHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class JoinDiaryAct extends BaseActivity{

	private Context mContext;
	private LoadingDialogProxy mLoadingDialogProxy;
	private String mProjectId;
	private NestedScrollView mNestedScrollView;
	private View mSensitiveContainer;
	private AlignTextView mAlignTextView;
	private EditText mEditText;
	private double mLongitude = 0;//经度
	private double mLatitude = 0;//纬度
	private String mAddress = "";//详细地址
	private RecyclerView mRecyclerViewLabel;
	private JoinDiaryLabelAdapter mLabelAdapter;
	/**
	 * Label texts shown in the label grid; the click handler maps each text to the tag code sent
	 * as label.
	 */
	private String[] labelArr = {"探店","签约","选址","注册","装修","培训","运营"};
	/**
	 * Adapter position of the selected label, -1 until the first pick.
	 */
	private int lastLabelPos = -1;
	/**
	 * Tag code of the chosen label; empty means none chosen, which blocks publishing.
	 */
	private String mTagStr = "";
	private String mMoodState = "1";//"1：开心；2：生气；3：伤心；4：美滋滋"
	private ImageView moodJoy,moodAngry,moodSorrow,moodHappy;


	private NestedGridView mGridView;
	private GridAdapter mGridAdapter;

	private static final int REQUEST_PICK = 0;         // 相册选图标记
	private static final int CAN_SELECT_MAX_NUM = 6;    // 可选择的最大图片数
	/**
	 * Paths of every picture chosen so far, without duplicates, in pick order; the grid adapter
	 * and selectClick treat CAN_SELECT_MAX_NUM as its cap.
	 */
	private ArrayList<String> allSelectedPicture= new ArrayList<>();
	/**
	 * Last list returned by the picker, merged into allSelectedPicture.
	 */
	private List<String> selectedPicture = new ArrayList<>();
	//所有要上传的文件
	private ArrayList<File> mPicFiles = new ArrayList<>();
	/**
	 * Incremented by each compressWithLs call; callbacks that captured an older value are ignored.
	 */
	private int mCompressBatch = 0;
	/**
	 * Set when the current compression run reports an error; upLoadFormFiles then restarts
	 * compression instead of uploading.
	 */
	private boolean mCompressFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_diary);
		mContext = this;
		mLoadingDialogProxy = new LoadingDialogProxy(mContext);
		// Sent as pid; publishing is refused while it is null.
		mProjectId = getIntent().getStringExtra("pid");
		initStatusBar();
		initView();


	}

	private void initStatusBar(){
		View statusBar = findViewById(R.id.status_bar_join_diary_act);
		// On notched screens the placeholder height is the second element of the notch size;
		// otherwise it is the status bar height.
		if (ScreenUtils.hasNotchInScreen(mContext)) {
			int[] notchSize = ScreenUtils.getNotchSize(mContext);
			statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,notchSize[1]));
		}else{
			int statusHeight =  ScreenUtils.getStatusBarHeight(mContext);
			statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusHeight));
		}
		mImmersionBar.statusBarDarkFont(true)
				.keyboardEnable(true)
				.init();
	}

	private void initView(){


		moodJoy = (ImageView) findViewById(R.id.iv_mood_joy);
		moodAngry = (ImageView) findViewById(R.id.iv_mood_angry);
		moodSorrow = (ImageView) findViewById(R.id.iv_mood_sorrow);
		moodHappy = (ImageView) findViewById(R.id.iv_mood_happy);


		// The four mood icons act as a single choice: each click sets mMoodState to its code and
		// gives only the clicked icon the selected background.
		moodJoy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				mMoodState = "1";
				moodJoy.setBackgroundResource(R.drawable.mood_joy_select);
				moodAngry.setBackgroundResource(R.drawable.mood_angry_unselect);
				moodSorrow.setBackgroundResource(R.drawable.mood_sorrow_unselect);
				moodHappy.setBackgroundResource(R.drawable.mood_happy_unselect);
			}
		});
		moodAngry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				mMoodState = "2";
				moodJoy.setBackgroundResource(R.drawable.mood_joy_unselect);
				moodAngry.setBackgroundResource(R.drawable.mood_angry_select);
				moodSorrow.setBackgroundResource(R.drawable.mood_sorrow_unselect);
				moodHappy.setBackgroundResource(R.drawable.mood_happy_unselect);

			}
		});
		moodSorrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				mMoodState = "3";
				moodJoy.setBackgroundResource(R.drawable.mood_joy_unselect);
				moodAngry.setBackgroundResource(R.drawable.mood_angry_unselect);
				moodSorrow.setBackgroundResource(R.drawable.mood_sorrow_select);
				moodHappy.setBackgroundResource(R.drawable.mood_happy_unselect);

			}
		});
		moodHappy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				mMoodState = "4";
				moodJoy.setBackgroundResource(R.drawable.mood_joy_unselect);
				moodAngry.setBackgroundResource(R.drawable.mood_angry_unselect);
				moodSorrow.setBackgroundResource(R.drawable.mood_sorrow_unselect);
				moodHappy.setBackgroundResource(R.drawable.mood_happy_select);
			}
		});


		findViewById(R.id.tv_cancel_join_diary_act).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Cancel opens the same discard confirmation as the back key.
				showTip();
			}
		});
		TextView publishButton =(TextView) findViewById(R.id.tv_publish_join_diary_act);
		mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview_join_diary_act);
		mSensitiveContainer = findViewById(R.id.container_sensitive_words_join_diary_act);
		mAlignTextView = (AlignTextView) findViewById(R.id.tv_content_sensitive_words_tip);
		mEditText = (EditText) findViewById(R.id.edt_join_diary_act);
		mTargetingAddress = (TextView) findViewById(R.id.tv_targeting_address);
		// Camera, storage and location permissions are requested together; locating starts only
		// from the granted callback.
		requestLOCATIONPermission();
		// While the text can scroll, the parent is told not to intercept touches until the finger
		// lifts, so a drag scrolls the text rather than the page. Returning false leaves the
		// EditText's own handling in place.
		mEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (v.getId()){
					case R.id.edt_join_diary_act:
						if (canVerticalScroll(mEditText)) {
							//输入框可滚动时，禁止父级拦截触摸事件，由输入框自身处理滚动
							v.getParent().requestDisallowInterceptTouchEvent(true);
							//当手指抬起的时候，恢复父级对触摸事件的拦截
							if(event.getAction()== MotionEvent.ACTION_UP){
								v.getParent().requestDisallowInterceptTouchEvent(false);
							}
						}
						break;
						default:
							break;
				}
				return false;
			}
		});
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The toast fires only when the length equals exactly 500, so it shows when the
				// text reaches that size, not on every later edit.
				if(s.length()==500){
					ToastUtil.show(mContext,"最多输入500个字符");
				}
			}
		});
		List<String> list = Arrays.asList(labelArr);
		mRecyclerViewLabel = (RecyclerView) findViewById(R.id.grid_view_join_diary_act);
		// Four labels per row.
		GridLayoutManager manager = new GridLayoutManager(mContext,4);
		mRecyclerViewLabel.setLayoutManager(manager);
		//Recyclerview GridLayoutmanager 分割线
		Drawable dividerDrawable = ContextCompat.getDrawable(mContext,R.drawable.shape_divider_filter_menu);
		mRecyclerViewLabel.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
		// Nested scrolling is off so the grid moves with the outer NestedScrollView.
		mRecyclerViewLabel.setNestedScrollingEnabled(false);
		mLabelAdapter = new JoinDiaryLabelAdapter(mContext,list);
        mRecyclerViewLabel.setAdapter(mLabelAdapter);
		mLabelAdapter.setOnItemClickCallBack(new JoinDiaryLabelAdapter.OnItemClickCallBack() {
			@Override
			public void onItemClick(View view, final int postion) {
				// Clicking the already selected label does nothing, so exactly one stays chosen
				// after the first pick. Otherwise the old position is redrawn with the unSelected
				// payload and the new one with selected.
				if(!view.isSelected()){
					mLabelAdapter.notifyItemChanged(lastLabelPos, "unSelected");
					lastLabelPos = postion;
					mLabelAdapter.notifyItemChanged(lastLabelPos, "selected");
					// Maps the label text to its tag code, e.g. 选址 gives "1" and 探店 gives "6".
					switch (labelArr[postion]){
						case "探店":
							mTagStr = "6";
							break;
						case "签约":
							mTagStr = "7";
							break;
						case "选址":
							mTagStr = "1";
							break;
						case "注册":
							mTagStr = "8";
							break;
						case "装修":
							mTagStr = "2";
							break;
						case "培训":
							mTagStr = "3";
							break;
						case "运营":
							mTagStr = "4";
							break;
							default:
								break;
					}
					L.e(mTagStr);

				}

			}
		});

		RelativeLayout brandDataContainer = (RelativeLayout) findViewById(R.id.rl_container_brand_data_join_diary_act);
		String isOpen = SharedPrefTool.getString(mContext, "personal", "p_is_open");
		// The brand block is shown only when the stored p_is_open value is "1".
		if("1".equals(isOpen)){
			brandDataContainer.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(brandDataContainer, View.VISIBLE);
			ImageView ivBrandLogo = (ImageView) findViewById(R.id.iv_brand_logo_join_diary_act);//品牌logo
			String pLogo =SharedPrefTool.getString(mContext, "personal", "p_logo");
			// Circular logo with the same placeholder used while loading and on error.
			RequestOptions myOptions = new RequestOptions()
					.dontAnimate()
					.placeholder(R.drawable.placeholder_1_1)
					.error(R.drawable.placeholder_1_1)
					.transform(new GlideCircleTransform(mContext,0, ContextCompat.getColor(mContext,R.color.blank_divier_bg)));
			Glide.with(mContext)
					.load(pLogo)
					.apply(myOptions)
					.into(ivBrandLogo);
			TextView tvBrandName = (TextView) findViewById(R.id.tv_brand_name_join_diary_act);
			tvBrandName.setText(SharedPrefTool.getString(mContext, "personal", "p_brand_name"));
		}


		mGridView = (NestedGridView) findViewById(R.id.grid_join_diary_act);

		mGridAdapter = new GridAdapter();
		mGridView.setAdapter(mGridAdapter);

		publishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Repeated fast clicks on the same view id are ignored.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {

					// Checks run in this order and stop at the first failure: empty text,
					// sensitive words, no picture, no label, missing project id.
					String content = mEditText.getText().toString();
					if(content.isEmpty()){
						ToastUtil.show(mContext,"加盟日记文本内容不能为空");
						return;
					}

					List<String> sensitiveWordsList = SensitiveWordsUtils.sensitiveWordsDetection(mContext,content);
					int sensitiveWordsNum = sensitiveWordsList.size();
					// The banner names only the first hit and appends 等 when there are more;
					// message 200 hides it again after 5000 ms.
					if(sensitiveWordsNum>0){//含有敏感词
						StringBuilder stringBuilder =new StringBuilder();
						stringBuilder.append("为保护个人隐私，“");
						stringBuilder.append(sensitiveWordsList.get(0));
						stringBuilder.append("”");
						if(sensitiveWordsNum>1){
							stringBuilder.append("等");
						}
						stringBuilder.append("不可发送，请通过隐私电话、IM沟通");
						mAlignTextView.setText(stringBuilder.toString());
						mSensitiveContainer.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(mSensitiveContainer, View.VISIBLE);
						mMyHandler.sendEmptyMessageDelayed(200,5000);
						return;
					}
					if(allSelectedPicture.size() ==0){
						ToastUtil.show(mContext,"加盟日记图片不能为空");
						return;
					}
					if(mTagStr.isEmpty()){
						ToastUtil.show(mContext,"服务标签不能为空");
						return;
					}
					if(mProjectId!=null){
						// The dialog stays up while upLoadFormFiles waits for compression;
						// onFinish of the request or a compression error dismisses it.
						mLoadingDialogProxy.showProgressDialog();
						upLoadFormFiles();
					}else{
						ToastUtil.show(mContext,"签约项目id为空");
					}
				}
			}
		});

	}


	private TextView mTargetingAddress;
	private AMapLocationClient locationClientSingle = null;

	private void requestLOCATIONPermission(){
		PermissionUtils.permissions(this, new PermissionUtils.ResultCallback() {
			@Override
			public void onResultCallback() {
				try{
					startSingleLocation();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
	}
	/**
	 * One client is reused across calls; the options ask for a single fix with an address and skip
	 * the cached location.
	 */
	void startSingleLocation() throws  Exception{
		mTargetingAddress.setText("正在定位中...");
		if(locationClientSingle ==null){
			locationClientSingle = new AMapLocationClient(this.getApplicationContext());
		}
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setOnceLocation(true);
		option.setNeedAddress(true);
		option.setLocationCacheEnable(false);
		locationClientSingle.setLocationOption(option);
		locationClientSingle.setLocationListener(locationSingleListener);
		locationClientSingle.startLocation();

	}
	AMapLocationListener locationSingleListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			VdsAgent.onLocationChanged(this, aMapLocation);
			// Any non-zero error code counts as failure; longitude and latitude then stay 0 and
			// the address stays empty, and these values are still sent on publish.
			if (null == aMapLocation || aMapLocation.getErrorCode() != 0) {
				mTargetingAddress.setText("定位失败");
			} else{
				mLongitude = aMapLocation.getLongitude();
				mLatitude = aMapLocation.getLatitude();
				mAddress = aMapLocation.getAddress();
				mTargetingAddress.setText(aMapLocation.getAddress());
				L.e("经纬度："+mLongitude+" - "+mLatitude);
			}
		}
	};



	/**
	 * True when the text is taller than its visible area and the view is not at both ends at once.
	 * Example: content 800 px, visible 300 px, difference 500; with scrollY 0 the check 0 < 499
	 * holds, so it can scroll down.
	 */
	private boolean canVerticalScroll(EditText editText) {
		//滚动的距离
		int scrollY = editText.getScrollY();
		//控件内容的总高度
		int scrollRange = editText.getLayout().getHeight();
		//控件实际显示的高度
		int scrollExtent =editText.getHeight()
				- editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
		//控件内容总高度与实际显示高度的差值
		int scrollDifference = scrollRange - scrollExtent;

		// Content that exactly fits the view cannot scroll.
		if (scrollDifference == 0) {
			return false;
		}
		return (scrollY > 0) || (scrollY < scrollDifference - 1);
	}


	/**
	 * Holds the activity weakly so a pending delayed message does not keep a destroyed activity
	 * reachable; message 100 retries the upload and 200 hides the sensitive-word banner.
	 */
	private MyHandler mMyHandler = new MyHandler(this);
	private static class MyHandler extends Handler {
		WeakReference<JoinDiaryAct> mJoinDiaryActs;

		MyHandler(JoinDiaryAct activity) {
			mJoinDiaryActs = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			JoinDiaryAct joinDiaryAct = mJoinDiaryActs.get();
			// Messages arriving after the activity has been collected are dropped.
			if (joinDiaryAct != null){
				switch (msg.what) {
					case 100:
						joinDiaryAct.upLoadFormFiles();
						break;
					case 200:
						joinDiaryAct.mSensitiveContainer.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(joinDiaryAct.mSensitiveContainer, View.GONE);
						break;
					default:
						break;
				}
			}
		}
	}
	/**
	 * Posts only once every selected picture has a compressed file. After a compression error it
	 * restarts compression and abandons this attempt; while mPicFiles is shorter than
	 * allSelectedPicture it reruns itself through message 100 a second later. Example: 3 selected,
	 * 2 compressed, so it retries in 1000 ms.
	 */
	private void upLoadFormFiles(){

		if(mCompressFailed){
			if (mLoadingDialogProxy != null)mLoadingDialogProxy.dismissProgressDialog();
			ToastUtil.show(mContext,"图片压缩失败，请重试");
			mPicFiles.clear();
			compressWithLs(allSelectedPicture);
			return;
		}
		if(mPicFiles.size()<allSelectedPicture.size()){
			mMyHandler.sendEmptyMessageDelayed(100,1000);
			return;
		}
		// The text is URL-encoded before being sent as content.
		String content = EncodeTool.urlEncode(mEditText.getText().toString());
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String token = SharedPrefTool.getString(mContext,"personal","token");
		// The signature is built from token plus submittime with AppApi.SECRET_KEY, so the
		// submittime sent must be the same string used for signing.
		PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid",AppApi.UP_LOAD_JOIN_DIARY)
				.params("submittime",submittime)
				.params("token",token)
				.params("content",content)
				.params("type",1)
				.params("pid",mProjectId)
				.params("label",mTagStr)
				.params("mood",mMoodState)           //心情状态（1：开心；2：生气；3：伤心；4：美滋滋）
				.params("longitude",mLongitude)
				.params("latitude",mLatitude)
				.params("address",mAddress)
				.params("text_limit","2")
				.params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY));

		int size = mPicFiles.size();
		// Files go out as File0, File1 and so on, in mPicFiles order, which is the order
		// compression finished.
		for (int i = 0; i < size; i++) {
			request.params("File" + i, mPicFiles.get(i));
		}

		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				L.e(response.body());
				try {
					JSONObject jsonObject = new JSONObject(response.body());
					String respcode = jsonObject.optString("respcode");
					String resmsg = jsonObject.optString("resmsg");
					String sensitiveRespose = jsonObject.optString("resmsgsec");

					// "000" is the only success code; a non-empty resmsgsec switches the success
					// toast to one that lists the sensitive words.
					switch (respcode) {
						case "000":
							if (!"".equals(sensitiveRespose)) {
								ToastUtil.ToastSensitiveWords(mContext, "发布成功", sensitiveRespose);
							} else {
								ToastUtil.show(mContext, "加盟日记发布成功");
							}
							// Reports RESULT_OK to the caller with the launching intent, adds the
							// score, then closes the screen.
							setResult(RESULT_OK,getIntent());

							MyTextViewUtils.performAddScore(mContext, "8", "", "发布日记", "", "");
							finish();
							break;
						default:
							ErrorToastProxy.responseCodeError(mContext,respcode,resmsg);
							break;
					}
				}catch (JSONException e) {
					e.printStackTrace();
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
				super.onFinish();
				// Runs after both success and error, so the loading dialog always closes once the
				// request ends.
				if (mLoadingDialogProxy != null)mLoadingDialogProxy.dismissProgressDialog();
			}
		});
	}

	/**
	 * Opens the picker directly; no permission check happens here.
	 */
	private void requestPermission(){
		selectClick();
	}

	/**
	 * 选择按钮点击事件
	 */
	private void selectClick() {
		// The picker receives the already chosen paths and the cap, and it opens only while fewer
		// than six pictures are chosen.
		Intent intent = new Intent(mContext, SelectPictureAct.class);
		Bundle bundle = new Bundle();
		// 已选的图片数组
		bundle.putStringArrayList("alreadyObtainPics",allSelectedPicture);
		// 可选的最大图片数
		bundle.putInt("intent_max_num",CAN_SELECT_MAX_NUM);
		intent.putExtras(bundle);
		if(allSelectedPicture.size()<CAN_SELECT_MAX_NUM){
			startActivityForResult(intent, REQUEST_PICK);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked: any RESULT_OK merges the returned paths, skipping ones
		// already present, then rebinds the grid and recompresses the whole list.
		if (resultCode == RESULT_OK) {
			selectedPicture = data.getStringArrayListExtra("intent_selected_picture"); // 所有选择的图片
			for(String allPicture:selectedPicture){//将选中的图片加入到所有选择图片的集合中
				if(!allSelectedPicture.contains(allPicture)){
					allSelectedPicture.add(allPicture);
				}
				L.e("allSelectedPicture",allSelectedPicture.size());
			}
			mGridView.setAdapter(mGridAdapter);

			//处理图片
			mPicFiles.clear();
			compressWithLs(allSelectedPicture);

		}

	}

	/**
	 * top.zibin
	 */
	private void compressWithLs(List<String> pictList) {
		// Starting a run makes all earlier runs stale, because their callbacks see a different
		// batch and return. Example: removing a picture mid-run moves batch from 1 to 2, and late
		// results of run 1 no longer reach mPicFiles. An empty list still bumps the batch and
		// clears the failure flag.
		final int batch = ++mCompressBatch;
		mCompressFailed = false;
		if (pictList.isEmpty()) {
			return;
		}

		Luban.with(this)
				.load(pictList)
				.ignoreBy(100)
				.setTargetDir(getPath())
				.filter(new CompressionPredicate() {
					@Override
					public boolean apply(String path) {
						// Empty paths and .gif files, matched case-insensitively, are excluded
						// from compression.
						return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
					}
				})
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						if (batch != mCompressBatch) return;
						mPicFiles.add(file);
						L.e(mPicFiles.size());
						int[] imageSize = computeSize(file.getAbsolutePath());
						// file.length() >> 10 turns bytes into kilobytes for the log line.
						L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk",
								imageSize[0],imageSize[1], file.length() >> 10));

					}

					@Override
					public void onError(Throwable e) {
						L.e(e);
						if (batch != mCompressBatch) return;
						mCompressFailed = true;
						if (mLoadingDialogProxy != null)mLoadingDialogProxy.dismissProgressDialog();
						ToastUtil.show(mContext,"图片压缩失败，请重试");
					}
				}).launch();
	}


	/**
	 * The result of mkdirs is ignored; it is false when the folder already exists, and the path is
	 * returned either way.
	 */
	private String getPath() {
		String path = SDCardHelper.getSDCardPrivateFilesDir(getApplicationContext(), Environment.DIRECTORY_PICTURES) + "/BusinessCat/image/";
		File file = new File(path);
		if (file.mkdirs()) {

		}
		return path;
	}



	private int[] computeSize(String srcImg) {
		int[] imgSize = new int[2];

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image bounds are decoded, so width and height are read without loading pixels.
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeFile(srcImg, options);
		imgSize[0] = options.outWidth;
		imgSize[1] = options.outHeight;

		return imgSize;
	}
	private class GridAdapter extends BaseAdapter{
		private LayoutInflater layoutInflater;

		GridAdapter(){
			layoutInflater = LayoutInflater.from(mContext);

		}
		@Override
		public int getCount() {
			int size =  allSelectedPicture.size();
			// One extra cell for the add tile while fewer than six pictures are chosen. Example: 3
			// pictures give 4 cells, with the add tile at position 3; 6 pictures give 6 cells and
			// no add tile.
			return size < CAN_SELECT_MAX_NUM ? size + 1 : CAN_SELECT_MAX_NUM;
		}

		@Override
		public Object getItem(int i) {
			// Valid only for positions below allSelectedPicture.size().
			return allSelectedPicture.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			ViewHolder holder;
			if(convertView==null){
				holder=new ViewHolder();
				convertView=layoutInflater.inflate( R.layout.item_grid_join_diary , viewGroup,false);
				holder.ivThumb=(ImageView)convertView.findViewById(R.id.iv_item_grid_join_diary);
				holder.ivClear=(ImageView)convertView.findViewById(R.id.iv_clear_item_grid_join_diary);
				holder.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			// The cell right after the last picture is the add tile, which opens the picker and
			// hides the clear button.
			if(position==allSelectedPicture.size()){
				holder.ivThumb.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.join_diary_add));
				holder.ivClear.setVisibility(View.GONE);
				holder.ivThumb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						requestPermission();
					}
				});
				if (position == CAN_SELECT_MAX_NUM) {
					holder.ivThumb.setVisibility(View.GONE);
				}

			}else{


				try {
					RequestOptions myOptions = new RequestOptions()
							.dontAnimate()
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

					// Loads the local path as a file URI and caches the decoded resource on disk.
					Glide.with(mContext)
							.load("file://"+allSelectedPicture.get(position))
							.apply(myOptions)
							.into(holder.ivThumb);
				} catch (Exception e) {
					e.printStackTrace();
				}
				holder.ivClear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						// position is the index captured when this cell was bound, and it matches
						// the list because the grid is rebound after every removal.
						allSelectedPicture.remove(position);
						// If compression had finished, meaning one more file than the remaining
						// pictures, the file at the same index is dropped; otherwise everything is
						// recompressed. Example: 4 pictures and 4 files, remove index 1, leaving 3
						// and 3.
						if(mPicFiles.size() == allSelectedPicture.size() + 1){
							mPicFiles.remove(position);
						}else{
							mPicFiles.clear();
							compressWithLs(allSelectedPicture);
						}
						mGridView.setAdapter(mGridAdapter);
					}
				});
			}

			return convertView;
		}
	}

	private class ViewHolder{
		private ImageView ivThumb;
		private ImageView ivClear;
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the discard confirmation without calling super.
		if(keyCode==KeyEvent.KEYCODE_BACK){    //如果触发了返回操作
			showTip();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示提示
	 */
	private void showTip() {
		// Confirm closes the dialog and finishes the activity; cancel only closes the dialog.
		final AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this,"放弃本次编辑？","取消","确认");
		final AlertDialog alertDialog = alertDialogProxy.create();
		alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
			@Override
			public void onConfirm(View view) {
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

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause to mark the analytics page session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending upload retries and banner hides so they do not run after destroy.
		mMyHandler.removeCallbacksAndMessages(null);
		// Stops and releases the location client so no more location callbacks arrive.
		if (locationClientSingle != null) {
			locationClientSingle.stopLocation();
			locationClientSingle.onDestroy();
			locationClientSingle = null;
		}

	}

}
