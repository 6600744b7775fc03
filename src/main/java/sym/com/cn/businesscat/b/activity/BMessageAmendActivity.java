/*
 * Lets a user edit a brand's profile and submit the changes in one signed multipart request.
 * Startup fetches the industry list first; only a successful, non-empty reply leads to
 * getBrandData, which fills each row from the brand bean passed in the intent. Each row's TextView
 * then holds the current value, changed through popups or helper activities whose results arrive
 * in onActivityResult. Logo edits go from camera or album through a crop screen. keepData reads
 * the rows back and uploads them with the logo and cover files, which background Glide downloads
 * prepare.
 */
package sym.com.cn.businesscat.b.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.adapter.AreaGridAdapter;
import sym.com.cn.businesscat.b.adapter.BrandTpyeGridAdapter;
import sym.com.cn.businesscat.b.adapter.MessageAmendSupportGridAdapter;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BBrandDataBean;
import sym.com.cn.businesscat.bean.HomeIndustryTypeBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.ui.mine.ClipImageActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.FileUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class BMessageAmendActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes handled by onActivityResult and onRequestPermissionsResult. They must stay
	 * distinct because each callback dispatches on one switch. The first three form the logo
	 * chain: capture or pick, then crop.
	 */
	private static final int REQUEST_CAPTURE = 100;
	private static final int REQUEST_PICK = 101;
	private static final int REQUEST_CROP_PHOTO = 102;
	private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
	private static final int ZHI_NUM_CODE = 105;
	private static final int JIAMENG_NUM_CODE = 106;
	private static final int CONTENT_CODE = 107;
	private static final int JIAMENG_MONEY_COED = 109;
	private static final int NAME_COED = 110;
	private static final int IMAGE_COED = 111;
	private static final int MAIN_PRODUCTS_COED = 112;

	/**
	 * Each editable row is a RelativeLayout click target paired with a TextView. keepData reads
	 * the TextViews, so whatever text a row shows is what gets saved.
	 */
	private ImageView mIvToolbarLeft;
	private TextView mTvToolbar;
	private CircleImageView mIvBrandAmindLogo;
	private RelativeLayout mRlBrandAmindLogo;
	private TextView mTvBrandAmendType;
	private RelativeLayout mRlBrandAmendType;
	private TextView mTvBrandMainProducts;
	private RelativeLayout mRlBrandMainProducts;
	private TextView mTvBrandAmendZhiNum;
	private RelativeLayout mRlBrandAmendZhiNum;
	private TextView mTvBrandAmendJiamengNum;
	private RelativeLayout mRlBrandAmendJiamengNum;
	private TextView mTvBrandAmendContent;
	private RelativeLayout mRlBrandAmendContent;
	private BetterRecyclerView mRecyclerView;
	private RelativeLayout mRlBrandAmendImg;
	private TextView mTvBrandAmendMoney;
	private RelativeLayout mRlBrandAmendMoney;
	private TextView mTvBrandAmendAddress;
	private RelativeLayout mRlBrandAmendAddress;
	private RelativeLayout mRlBrandAmendHelp;
	private TextView mTvBrandAmendLinkmanName;
	private RelativeLayout mRlBrandAmendLinkmanName;
	private TextView mTvBrandAmendLinkmanSex;
	private RelativeLayout mRlBrandAmendLinkmanSex;
	private TextView mTvBrandAmendLinkmanPhone;
	private RelativeLayout mRlBrandAmendLinkmanPhone;
	private TextView mKeepData;
	private TextView keepZhaoShangArea;
	/**
	 * allAreaArr and allSupportArr come from comma-separated string resources. allTypeArr is
	 * rebuilt from joinTypeStr each time the type popup opens. Index i in each array is key i in
	 * the matching check map.
	 */
	private String[] allTypeArr;
	private String[] allAreaArr;
	private String[] allSupportArr;
	private BrandTpyeGridAdapter brandTpyeGridAdapter;
	private AreaGridAdapter areaGvAdapter;
	private MessageAmendSupportGridAdapter supportGridAdapter;
	private Context mContext;
	/**
	 * Where the camera writes the captured photo. onSaveInstanceState keeps it and
	 * createCameraTempFile restores it, so a recreated activity still finds the photo when the
	 * capture result arrives.
	 */
	private File tempFile;
	/**
	 * Holds the activity only weakly, so a queued message or runnable does not keep a finished
	 * activity in memory. A message whose what is REQUEST_CAPTURE runs keepData.
	 */
	private static class MyHandler extends Handler {
		WeakReference<BMessageAmendActivity> mMessageAmendActs;

		MyHandler(BMessageAmendActivity mMessageAmendActs) {
			this.mMessageAmendActs = new WeakReference<BMessageAmendActivity>(mMessageAmendActs);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the activity has already been collected, the message is dropped.
			BMessageAmendActivity mMessageAmendAct = mMessageAmendActs.get();
			if (mMessageAmendAct == null) {
				return;
			}
			switch (msg.what) {
				case REQUEST_CAPTURE:
					mMessageAmendAct.keepData();
					break;
			}
		}
	}
	/**
	 * Created during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main looper. getImagePathArray relies on this to move its results back to the UI thread.
	 */
	private MyHandler mMyHandler = new MyHandler(this);
	private ShowRecyclerViewAdapter mRecyclerViewAdapter;
	/**
	 * coverPicture holds the image addresses the recycler shows. coverPicturePath holds the local
	 * paths handed to the image editor, and mPicFiles the files uploaded as picflie1 onward. An
	 * IMAGE_COED result rebuilds all three from the editor's list.
	 */
	private ArrayList<String> coverPicture = new ArrayList<>();
	private ArrayList<String> coverPicturePath = new ArrayList<>();
	/**
	 * Position-to-checked maps. The same instances are handed to the grid adapters, so a toggle
	 * followed by notifyDataSetChanged redraws the selection.
	 */
	private Map<Integer, Boolean> isCheck = new HashMap<>();
	private Map<Integer, Boolean> isAreaCheck = new HashMap<>();
	/**
	 * selectList holds the checked area indexes, rebuilt on each tap. selectAreaList holds their
	 * names, filled when the popup's keep button is pressed.
	 */
	private List<Integer> selectList = new ArrayList<>();
	private List<String> selectAreaList = new ArrayList<>();
	private String areasubstring;
	private Map<Integer, Boolean> supportIsCheck = new HashMap<>();
	private List<String> supportSelectListStr = new ArrayList<>();
	/**
	 * Sent as picflie0. It is set either by the background download of the existing logo or by a
	 * crop result.
	 */
	private File logoFile;
	private ArrayList<File> mPicFiles = new ArrayList<File>();
	private String typrString;
	private String supportString;
	private String min_money;
	private String max_money;
	/**
	 * Parallel to the names in joinTypeStr: the name at position i of allTypeArr has its id at
	 * joinTypeId.get(i).
	 */
	private ArrayList<String> joinTypeId = new ArrayList<>();
	/**
	 * Industry id sent on save. It stays 0 until the brand's industry_id or a type choice parses
	 * into an int.
	 */
	private int industry = 0;
	/**
	 * Values loaded from the brand, passed to the editors as starting values. project_introduce
	 * also lets keepData tell whether the intro text changed. keepData itself reads same-named
	 * locals from the TextViews.
	 */
	private String total_direct_store;
	private String join_store;
	private String project_introduce;
	private String html_project_introduce;
	private String combiner;
	private String product;
	private String joinTypeStr;
	/**
	 * Null until the industry request succeeds and the intent carries a "brandDtat" extra. Save
	 * and the intro editor check it before doing anything.
	 */
	private BBrandDataBean.DataBean brandDtat;
	private LoadingDialogProxy mLoadingDialogProxy;

	/**
	 * The layout must be set before initView looks up views, and mContext must be set before the
	 * loading dialog is built. initView starts the network chain that later fills the form.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bmessage_amend);
		mContext = this;
		mLoadingDialogProxy = new LoadingDialogProxy(mContext);
		initView();
		initStatusBar();
		createCameraTempFile(savedInstanceState);
	}

	/**
	 * 设置状态栏
	 */
	private void initStatusBar() {
		// Sizes the spacer view to the notch height (size[1]) on notched screens, otherwise to the
		// status bar height. The inherited mImmersionBar is then switched to dark status bar text.
		View statusBar = (View) findViewById(R.id.status_bar_login_act);
		if (ScreenUtils.hasNotchInScreen(mContext)) {
			int[] size = ScreenUtils.getNotchSize(mContext);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
			statusBar.setLayoutParams(lp);
		} else {
			int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
			statusBar.setLayoutParams(lp);
		}

		mImmersionBar.statusBarDarkFont(true)
				.init();
	}

	/**
	 * Binds every row and its click listener, then seeds the area and support maps. Finally it
	 * starts the industry request that leads to loading the brand.
	 */
	private void initView() {
		mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
		mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
		mIvToolbarLeft.setOnClickListener(this);
		mTvToolbar.setText("品牌资料修改");

		mIvBrandAmindLogo = (CircleImageView) findViewById(R.id.iv_brand_amind_logo);
		mRlBrandAmindLogo = (RelativeLayout) findViewById(R.id.rl_brand_amind_logo);
		mRlBrandAmindLogo.setOnClickListener(this);

		mTvBrandAmendType = (TextView) findViewById(R.id.tv_brand_amend_type);
		mRlBrandAmendType = (RelativeLayout) findViewById(R.id.rl_brand_amend_type);
		mRlBrandAmendType.setOnClickListener(this);

		mTvBrandMainProducts = (TextView) findViewById(R.id.tv_brand_main_products);
		mRlBrandMainProducts = (RelativeLayout) findViewById(R.id.rl_brand_main_products);
		mRlBrandMainProducts.setOnClickListener(this);

		mTvBrandAmendZhiNum = (TextView) findViewById(R.id.tv_brand_amend_zhi_num);
		mRlBrandAmendZhiNum = (RelativeLayout) findViewById(R.id.rl_brand_amend_zhi_num);
		mRlBrandAmendZhiNum.setOnClickListener(this);

		mTvBrandAmendJiamengNum = (TextView) findViewById(R.id.tv_brand_amend_jiameng_num);
		mRlBrandAmendJiamengNum = (RelativeLayout) findViewById(R.id.rl_brand_amend_jiameng_num);
		mRlBrandAmendJiamengNum.setOnClickListener(this);

		mTvBrandAmendContent = (TextView) findViewById(R.id.tv_brand_amend_content);
		mRlBrandAmendContent = (RelativeLayout) findViewById(R.id.rl_brand_amend_content);
		mRlBrandAmendContent.setOnClickListener(this);

		mRecyclerView = findViewById(R.id.rl_brand_amend_img_show);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRlBrandAmendImg = (RelativeLayout) findViewById(R.id.rl_brand_amend_img);
		mRlBrandAmendImg.setOnClickListener(this);

		mTvBrandAmendMoney = (TextView) findViewById(R.id.tv_brand_amend_money);
		mRlBrandAmendMoney = (RelativeLayout) findViewById(R.id.rl_brand_amend_money);
		mRlBrandAmendMoney.setOnClickListener(this);

		mTvBrandAmendAddress = (TextView) findViewById(R.id.tv_brand_amend_address);
		mRlBrandAmendAddress = (RelativeLayout) findViewById(R.id.rl_brand_amend_address);
		mRlBrandAmendAddress.setOnClickListener(this);

		mRlBrandAmendHelp = (RelativeLayout) findViewById(R.id.rl_brand_amend_help);
		mRlBrandAmendHelp.setOnClickListener(this);

		mTvBrandAmendLinkmanName = (TextView) findViewById(R.id.tv_brand_amend_linkman_name);
		mRlBrandAmendLinkmanName = (RelativeLayout) findViewById(R.id.rl_brand_amend_linkman_name);
		mRlBrandAmendLinkmanName.setOnClickListener(this);

		mTvBrandAmendLinkmanSex = (TextView) findViewById(R.id.tv_brand_amend_linkman_sex);
		mRlBrandAmendLinkmanSex = (RelativeLayout) findViewById(R.id.rl_brand_amend_linkman_sex);
		mRlBrandAmendLinkmanSex.setOnClickListener(this);

		mTvBrandAmendLinkmanPhone = (TextView) findViewById(R.id.tv_brand_amend_linkman_phone);
		mRlBrandAmendLinkmanPhone = (RelativeLayout) findViewById(R.id.rl_brand_amend_linkman_phone);

		mKeepData = (TextView) findViewById(R.id.tv_brand_amend_keep_data);
		View keepInfo = findViewById(R.id.ll_toolbar_right);
		keepInfo.setOnClickListener(this);
		//区域数据
		allAreaArr = mContext.getResources().getString(R.string.attract_invesrment_area).split(",");
		for (int i = 0; i < allAreaArr.length; i++) {
			isAreaCheck.put(i, false);
		}
		//加盟支持
		allSupportArr = mContext.getResources().getString(R.string.jiameng_support).split(",");
		for (int i = 0; i < allSupportArr.length; i++) {
			supportIsCheck.put(i, false);
		}
		getIndustryType();
	}

	/**
	 * Signs "3" plus the submit time with MD5 keyed by SECRET_KEY; the "3" matches the imgtype
	 * param. Only respcode "000" with a non-empty list continues to setIndustryData. Every other
	 * outcome shows an error toast and leaves brandDtat null.
	 */
	private void getIndustryType() {
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String signature = EncryptTool.encryptMD5ToString("3" + submittime, AppApi.SECRET_KEY);
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.HOME_INDUSTRY_TYPE)
				.params("submittime", submittime)
				.params("imgtype", 3)
				.params("version", 1)
				.params("signature", signature)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e(response.body());
						try {
							JSONObject object = new JSONObject(response.body());
							String respCode = object.optString("respcode");
							if ("000".equals(respCode)) {
								HomeIndustryTypeBean industryTypeBean = JsonToObjectUtils.json2HomeIndustryBean(response.body());
								if (industryTypeBean != null) {
									List<HomeIndustryTypeBean.IndustryEntity> industryBeans = industryTypeBean.getData();
									if (industryBeans != null && industryBeans.size() > 0) {
										setIndustryData(industryBeans);
									}
								}
							} else { //错误码统一处理
								// Server error codes are passed, with the server's resmsg, to
								// ErrorToastProxy.
								ErrorToastProxy.responseCodeError(BMessageAmendActivity.this.mContext, respCode, object.optString("resmsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ErrorToastProxy.obtainDataError(BMessageAmendActivity.this.mContext, "");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ErrorToastProxy.obtainNetError(BMessageAmendActivity.this.mContext, "");
					}
				});
	}

	/**
	 * Joins the names with commas and collects the ids in the same order. For names A, B and C
	 * this gives "A,B,C" and [idA, idB, idC]. This is the only path into getBrandData, so the form
	 * fills only after the industries are known.
	 */
	private void setIndustryData(List<HomeIndustryTypeBean.IndustryEntity> industryBeans) {
		for (int i = 0; i < industryBeans.size(); i++) {
			String sname = industryBeans.get(i).getSname();
			if (i == 0) {
				joinTypeStr = sname;
			} else {
				joinTypeStr += "," + sname;
			}

			joinTypeId.add(industryBeans.get(i).getIndustry_id());
		}

		getBrandData();
	}

	/**
	 * Blocks until Glide has downloaded the original-size image into its cache, then returns that
	 * file's absolute path. It returns null if the wait is interrupted or the load fails, and is
	 * only called from a worker thread because of the block.
	 */
	private String getImagePath(final String url) {
		FutureTarget<File> target = Glide
				.with(this)
				.load(url)
				.downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL);
		String position = null;
		try {
			File imageFile = target.get();
			position = imageFile.getAbsolutePath();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		return position;
	}

	private void getImagePathArray(ArrayList<String> coverList) {
		// A failed download is skipped, so coverPicturePath and mPicFiles can hold fewer entries
		// than coverPicture. The lists belong to the UI thread, so each download is handed to it;
		// one whose cover the image editor has replaced in the meantime is dropped.
		for (int i = 0; i < coverList.size(); i++) {
			// Downloads run one after another on this thread, so the paths are posted in the same
			// order as the cover list.
			final String cover = coverList.get(i);
			FutureTarget<File> target = Glide
					.with(this)
					.load(cover)
					.downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL);
			try {
				final File imageFile = target.get();
				final String path = imageFile.getAbsolutePath();
				mMyHandler.post(new Runnable() {
					@Override
					public void run() {
						if (coverPicture.contains(cover)) {
							coverPicturePath.add(path);
							mPicFiles.add(imageFile);
						}
					}
				});
			} catch (InterruptedException | ExecutionException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Reads the serialized bean from the "brandDtat" extra and copies each field into its row and
	 * into the fields later passed to editors. Apart from brand_name and logo, the getters'
	 * strings are used without a null check. Each of them must therefore be non-null, and empty
	 * when there is no value.
	 */
	private void getBrandData() {
		brandDtat = (BBrandDataBean.DataBean) getIntent().getSerializableExtra("brandDtat");
		if (brandDtat != null) {
			//品牌名称
			String brand_name = brandDtat.getBrand_name();
			if (brand_name != null && !brand_name.isEmpty()) {
				mTvBrandAmendZhiNum.setText(brand_name);
			}
			//Logo
			final String logo = brandDtat.getLogo();
			if (logo != null && !logo.isEmpty()) {
				// The visible logo is loaded directly into the circle view. A separate thread also
				// fetches it into a file so an unchanged logo can be uploaded again as picflie0.
				try {
					GlideApp.with(mContext)
							.load(logo)
							.placeholder(R.drawable.placeholder_1_1)
							.error(R.drawable.placeholder_1_1)
							.into(mIvBrandAmindLogo);
				}catch (Exception e){
					e.printStackTrace();
				}

				new Thread(new Runnable() {
					@Override
					public void run() {
						String imagePath = getImagePath(logo);
						if (imagePath != null) {
							logoFile = new File(imagePath);
						}
					}
				}).start();
			}

			//加盟金额
			min_money = brandDtat.getMin_money();
			max_money = brandDtat.getMax_money();
			// Minimum "5" and maximum "10" display as "5~10万元". keepData strips the suffix before
			// sending.
			if (!min_money.isEmpty() && !max_money.isEmpty()) {
				mTvBrandAmendMoney.setText(min_money + "~" + max_money + "万元");
			}
			//所属行业
			String industry_name = brandDtat.getIndustry_name();
			if (!industry_name.isEmpty()) {
				mTvBrandAmendType.setText(industry_name);

			}
			//主营产品
			product = this.brandDtat.getProduct();
			if (!product.isEmpty()) {
				mTvBrandMainProducts.setText(product);

			}
			//行业ID
			String industry_id = brandDtat.getIndustry_id();
			if (!industry_id.isEmpty()) {
				// If the id is not numeric, industry keeps its previous value (0 at first).
				try {
					industry = Integer.parseInt(industry_id);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
			//在营直营店数
			total_direct_store = brandDtat.getTotal_direct_store();
			if (!total_direct_store.isEmpty()) {
				mTvBrandAmendZhiNum.setText(total_direct_store);
			}
			//加盟店数
			join_store = brandDtat.getJoin_store();
			if (!join_store.isEmpty()) {
				mTvBrandAmendJiamengNum.setText(join_store);
			}
			//联系人
			combiner = brandDtat.getCombiner();
			if (!combiner.isEmpty()) {
				mTvBrandAmendLinkmanName.setText(combiner);
			}
			//联系人电话
			String mobel_num = brandDtat.getMobel_num();
			if (!mobel_num.isEmpty()) {
				// Shown in masked form through DataTool.hideMobilePhone4. The phone row has no
				// click listener, and the phone is not sent on save.
				String phone = DataTool.hideMobilePhone4(mobel_num);
				mTvBrandAmendLinkmanPhone.setText(phone);
			}
			//加盟支持
			String join_support_tag = brandDtat.getJoin_support_tag();
			if (!join_support_tag.isEmpty()) {
				// supportString starts as the raw tag string, so saving without touching the grid
				// resends it unchanged.
				supportString = join_support_tag;
				String[] defSupportSplit = join_support_tag.split(",");
				L.e("defSupportSplit.length -- " + defSupportSplit.length);
				for (int i = 0; i < defSupportSplit.length; i++) {
					String s = defSupportSplit[i];
					int supportIndex = -1;
					// Maps each of the six known labels to an index, assuming the jiameng_support
					// resource lists them in this order. Any other label keeps index -1 and
					// matches no case below.
					switch (s) {
						case "店面选址":
							supportIndex = 0;
							break;
						case "设计装修":
							supportIndex = 1;
							break;
						case "加盟培训":
							supportIndex = 2;
							break;
						case "经营支持":
							supportIndex = 3;
							break;
						case "运营督导":
							supportIndex = 4;
							break;
						case "新品研发":
							supportIndex = 5;
							break;
					}

					switch (supportIndex) {
						case 0:
							supportIsCheck.put(0, true);
							break;
						case 1:
							supportIsCheck.put(1, true);
							break;
						case 2:
							supportIsCheck.put(2, true);
							break;
						case 3:
							supportIsCheck.put(3, true);
							break;
						case 4:
							supportIsCheck.put(4, true);
							break;
						case 5:
							supportIsCheck.put(5, true);
							break;
					}
				}
			}

			// The grid is built even when the brand has no tags, in which case every cell starts
			// unchecked.
			GridView gvSupport = (GridView) findViewById(R.id.gv_brand_amend_jiameng_support);
			supportGridAdapter = new MessageAmendSupportGridAdapter(mContext, allSupportArr, supportIsCheck);
			gvSupport.setAdapter(supportGridAdapter);
			gvSupport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					VdsAgent.onItemClick(this, parent, view, position, id);
					// Flips the tapped cell, then rebuilds the names from every checked key. The
					// key order is whatever the map iterates in.
					if (supportIsCheck.get(position)) {
						supportIsCheck.put(position, false);
					} else {
						supportIsCheck.put(position, true);
					}
					supportGridAdapter.notifyDataSetChanged();
					supportSelectListStr.clear();
					//获取选择名称
					Iterator iter = supportIsCheck.keySet().iterator();
					while (iter.hasNext()) {
						Integer key = (Integer) iter.next();
						Boolean val = supportIsCheck.get(key);
						if (val) {
							supportSelectListStr.add(allSupportArr[key]);
						}
					}
					// List.toString gives "[a, b]", and the substring drops the brackets to leave
					// "a, b". With nothing checked, "[]" becomes "". keepData later removes the
					// spaces.
					String s = supportSelectListStr.toString();
					supportString = s.substring(1, s.length() - 1);
				}
			});
			//品牌简介
			project_introduce = this.brandDtat.getProject_introduce();
			// Kept so keepData can substitute the HTML version when the displayed intro is
			// unchanged.
			html_project_introduce = brandDtat.getHtml_project_introduce();
			if (!project_introduce.isEmpty()) {
				mTvBrandAmendContent.setText(project_introduce);
			}
			//联系人性别
			String combiner_gender = brandDtat.getCombiner_gender();
			if (!combiner_gender.isEmpty()) {
				int genderIndex = -1;
				// "0" shows 女士 and "1" shows 先生. Any other value leaves the row's layout text as
				// it is.
				switch (combiner_gender) {
					case "0":
						genderIndex = 0;
						break;
					case "1":
						genderIndex = 1;
						break;
				}
				switch (genderIndex) {
					case 0:
						mTvBrandAmendLinkmanSex.setText("女士");
						break;
					case 1:
						mTvBrandAmendLinkmanSex.setText("先生");
						break;
				}
			}
			//加盟区域
			String join_area = brandDtat.getJoin_area();
			if (!join_area.isEmpty()) {
				mTvBrandAmendAddress.setText(join_area);
			}
			//封面图
			List<BBrandDataBean.DataBean.ProjectImgBean> project_img = brandDtat.getProject_img();
			if (!project_img.isEmpty()) {
				// Empty addresses are skipped. The adapter is attached after the list is filled,
				// and reads coverPicture live on each bind.
				for (int i = 0; i < project_img.size(); i++) {
					String img_url = project_img.get(i).getImg_url();
					if (!img_url.isEmpty()) {
						coverPicture.add(img_url);
					}
				}

				// Runs in the background because each download blocks, on its own copy of the
				// addresses. Until the first cover is in, coverPicturePath is empty and tapping the
				// image row does nothing.
				final ArrayList<String> covers = new ArrayList<>(coverPicture);
				new Thread(new Runnable() {
					@Override
					public void run() {
						getImagePathArray(covers);
					}
				}).start();

				L.e("coverPicture.size() -- ", coverPicture.size());
				mRecyclerViewAdapter = new ShowRecyclerViewAdapter();
				mRecyclerView.setAdapter(mRecyclerViewAdapter);
			}

		}

	}

	@Override
	public void onClick(View v) {
		// Every click first goes through VdsAgent.onClick, then dispatches on the view id.
		VdsAgent.onClick(this, v);
		/**
		 * 如果在运行时控件id和调用的方法出错，有可能是id和java中引用id不是同一个id
		 */
		switch (v.getId()) {
			case R.id.iv_toolbar_left:
				showTip();
				break;
			case R.id.ll_toolbar_right:
				// Without the brand data every field is still empty, and a save would blank the brand.
				if (brandDtat == null) {
					ToastUtil.show(mContext, "网络故障，获取行业数据出错了");
					break;
				}
				keepData();
				break;
			// The fast-double-click guard stops a second tap from stacking another popup. The
			// popup reuses isAreaCheck, so earlier choices stay checked when it is opened again.
			case R.id.rl_brand_amend_address:
				if (!ButtonUtils.isFastDoubleClick()) {
					View view = getLayoutInflater().inflate(R.layout.popup_select_zhaoshang_area, null);

					final PopupWindow mPopuWindow = new PopupWindowProxy((Activity) mContext, view).getmPopuWindow();
					mPopuWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
					View mRoot = findViewById(R.id.brand_msg_amend);
					mPopuWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
					VdsAgent.showAtLocation(mPopuWindow, mRoot, Gravity.BOTTOM, 0, 0);
					mPopuWindow.setOutsideTouchable(true);

					keepZhaoShangArea = (TextView) view.findViewById(R.id.tv_zhaoshang_area_keep);
					GridView gvArea = (GridView) view.findViewById(R.id.gv_zhaoshang_area);
					areaGvAdapter = new AreaGridAdapter(mContext, allAreaArr, isAreaCheck);
					gvArea.setAdapter(areaGvAdapter);


					gvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							VdsAgent.onItemClick(this, parent, view, position, id);
							// Position 0 is exclusive. Checking it clears every other cell, and
							// checking any other cell clears it. With 2 and 3 checked, tapping 0
							// leaves only 0; tapping 2 afterwards unchecks 0 and checks 2. Keys 0
							// to size-1 all exist, so the loop covers every cell.
							if (position == 0) {
								if (isAreaCheck.get(position)) {
									isAreaCheck.put(position, false);
								} else {
									isAreaCheck.put(position, true);
									for (int i = 1; i < isAreaCheck.size(); i++) {
										isAreaCheck.put(i, false);
									}
								}
							} else {
								isAreaCheck.put(0, false);
								if (isAreaCheck.get(position)) {
									isAreaCheck.put(position, false);
								} else {
									isAreaCheck.put(position, true);
								}
							}
							areaGvAdapter.notifyDataSetChanged();
							selectList.clear();
							//获取选择名称
							Iterator iter = isAreaCheck.keySet().iterator();
							while (iter.hasNext()) {
								Integer key = (Integer) iter.next();
								Boolean val = isAreaCheck.get(key);
								if (val) {
									selectList.add(key);
								}
							}

							selectAreaList.clear();
							// The keep button is live only while something is checked. Its handler
							// maps the indexes to names, for example indexes 1 and 3 of A,B,C,D
							// give "B, D", writes that into the row and closes the popup.
							if (selectList != null && !selectList.isEmpty()) {
								keepZhaoShangArea.setTextColor(getResources().getColor(R.color.app_color));
								keepZhaoShangArea.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										VdsAgent.onClick(this, v);
										for (int i = 0; i < selectList.size(); i++) {
											selectAreaList.add(allAreaArr[selectList.get(i)]);
										}
										String s = selectAreaList.toString();
										areasubstring = s.substring(1, s.length() - 1);

										mTvBrandAmendAddress.setText(areasubstring);
										mPopuWindow.dismiss();
									}
								});
							} else {
								// With nothing checked, the keep button is disabled and the row
								// shows the hint colour and text.
								keepZhaoShangArea.setTextColor(getResources().getColor(R.color.hint_color));
								keepZhaoShangArea.setOnClickListener(null);
								mTvBrandAmendAddress.setText("请选择");
								mTvBrandAmendAddress.setTextColor(getResources().getColor(R.color.hint_color));
							}
						}
					});

				}
				break;
			case R.id.rl_brand_amend_content:
				if (brandDtat == null) {
					ToastUtil.show(mContext, "网络故障，获取行业数据出错了");
					break;
				}
				// Opens the intro editor as a web page addressed by the company uid and the
				// brand's project id. It is started without a request code, so nothing returns to
				// onActivityResult from it.
				String token = SharedPrefTool.getString(mContext, "company", "uid");
				Intent about = new Intent(mContext, BrandIntroductionAmendActivity.class);
				about.putExtra("title", "品牌简介");
				about.putExtra("h5_url", "https://api.vendor.example/h5/textEditor.html?uid=" + token + "&pid=" + brandDtat.getProject_id());
				startActivity(about);

				break;
			case R.id.rl_brand_amend_img:
				// Opens only once at least one cover has downloaded. Because covers exist only
				// when getBrandData created mRecyclerViewAdapter, the IMAGE_COED result can safely
				// reattach that adapter.
				if (coverPicturePath != null && !coverPicturePath.isEmpty()) {
					Intent intent = new Intent(mContext, PostImagesActivity.class);
					intent.putStringArrayListExtra("img", coverPicturePath);
					startActivityForResult(intent, IMAGE_COED);
				}

				break;
			case R.id.rl_brand_amend_jiameng_num:
				// JiaMengNumActivity serves several fields. The "type" extra picks the mode, and
				// the other extras carry the values loaded from the brand. Each mode returns under
				// its own request code and result key.
				Intent intent6 = new Intent(this, JiaMengNumActivity.class);
				intent6.putExtra("type", "jiameng");
				intent6.putExtra("num", join_store);
				startActivityForResult(intent6, JIAMENG_NUM_CODE);
				break;
			case R.id.rl_brand_amend_linkman_name:
				Intent intent1 = new Intent(this, JiaMengNumActivity.class);
				intent1.putExtra("type", "name");
				intent1.putExtra("name", combiner);
				startActivityForResult(intent1, NAME_COED);
				break;
			case R.id.rl_brand_amend_linkman_sex:
				// The popup only changes the row text. keepData turns that text into the gender
				// code.
				View view1 = getLayoutInflater().inflate(R.layout.popup_select_sex, null);
				final PopupWindow mPopuWindow = new PopupWindowProxy((Activity) mContext, view1).getmPopuWindow();
				mPopuWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
				View mRoot = findViewById(R.id.brand_msg_amend);
				mPopuWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
				VdsAgent.showAtLocation(mPopuWindow, mRoot, Gravity.BOTTOM, 0, 0);
				TextView select_nan = (TextView) view1.findViewById(R.id.select_nan);
				select_nan.setText("先生");
				select_nan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						VdsAgent.onClick(this, view);
						mTvBrandAmendLinkmanSex.setText("先生");
						mPopuWindow.dismiss();
					}
				});

				TextView select_nv = (TextView) view1.findViewById(R.id.select_nv);
				select_nv.setText("女士");
				select_nv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						VdsAgent.onClick(this, view);
						mTvBrandAmendLinkmanSex.setText("女士");
						mPopuWindow.dismiss();
					}
				});

				View select_cancel = view1.findViewById(R.id.select_cancel_sex);
				select_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						VdsAgent.onClick(this, view);
						mPopuWindow.dismiss();
					}
				});
				break;
			case R.id.rl_brand_amend_money:
				Intent intent7 = new Intent(this, JiaMengNumActivity.class);
				intent7.putExtra("type", "money");
				intent7.putExtra("min", min_money);
				intent7.putExtra("max", max_money);
				startActivityForResult(intent7, JIAMENG_MONEY_COED);
				break;
			case R.id.rl_brand_amend_type:
				View view2 = getLayoutInflater().inflate(R.layout.popup_select_brand_type, null);
				final PopupWindow mTypePopuWindow = new PopupWindowProxy((Activity) mContext, view2).getmPopuWindow();
				mTypePopuWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
				View mTypeRoot = findViewById(R.id.brand_msg_amend);
				mTypePopuWindow.showAtLocation(mTypeRoot, Gravity.BOTTOM, 0, 0);
				VdsAgent.showAtLocation(mTypePopuWindow, mTypeRoot, Gravity.BOTTOM, 0, 0);
				mTypePopuWindow.setOutsideTouchable(true);
				L.e("joinAreaStr --- " + joinTypeStr);
				// The names and checks are rebuilt on every opening, so the popup always starts
				// with nothing checked. If the industry request failed, joinTypeStr is null and a
				// toast is shown instead.
				if (joinTypeStr != null && !joinTypeStr.isEmpty()) {
					allTypeArr = joinTypeStr.split(",");
					for (int i = 0; i < allTypeArr.length; i++) {
						isCheck.put(i, false);
					}
					GridView typeGv = (GridView) view2.findViewById(R.id.gv_brand_type);
					brandTpyeGridAdapter = new BrandTpyeGridAdapter(mContext, allTypeArr, isCheck);
					typeGv.setAdapter(brandTpyeGridAdapter);

					typeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							VdsAgent.onItemClick(this, parent, view, position, id);
							//使点击项背景颜色改变
							if (isCheck.get(position)) {
								isCheck.put(position, false);
							} else {
								isCheck.put(position, true);
							}
							brandTpyeGridAdapter.notifyDataSetChanged();
							typrString = "";
							//获取选择名称
							typrString = allTypeArr[position];

							mTvBrandAmendType.setText(typrString);
							String typeId = (String) joinTypeId.get(position);
							try {
								industry = Integer.parseInt(typeId);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							mTypePopuWindow.dismiss();
						}
					});


				} else {
					ToastUtil.show(mContext, "网络故障，获取行业数据出错了");
				}

				break;
			case R.id.rl_brand_amend_zhi_num:
				Intent intent2 = new Intent(this, JiaMengNumActivity.class);
				intent2.putExtra("type", "zhi");
				intent2.putExtra("num", total_direct_store);
				startActivityForResult(intent2, ZHI_NUM_CODE);
				break;
			case R.id.rl_brand_amind_logo:
				// PermissionUtils asks for camera and both storage permissions, and its callback
				// opens the logo source popup.
				PermissionUtils.permissions(this, new PermissionUtils.ResultCallback() {
					@Override
					public void onResultCallback() {
						selectHead();
					}
				}, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				break;
			case R.id.rl_brand_main_products:
				Intent intent4 = new Intent(this, JiaMengNumActivity.class);
				intent4.putExtra("type", "products");
				intent4.putExtra("products", product);
				startActivityForResult(intent4, MAIN_PRODUCTS_COED);
				break;
		}
	}

	/**
	 * 保存品牌修改资料
	 */
	private void keepData() {
		mLoadingDialogProxy.showProgressDialog();
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String token = SharedPrefTool.getString(mContext, "company", "token");
		//主营产品
		String product = mTvBrandMainProducts.getText().toString();
		//直营店总数
		String total_direct_store = mTvBrandAmendZhiNum.getText().toString();
		//加盟店数
		String join_store = mTvBrandAmendJiamengNum.getText().toString();
		//品牌介绍（文本内容）
		String project_introduce = mTvBrandAmendContent.getText().toString();
		if (project_introduce.equals(this.project_introduce)) {
			project_introduce = html_project_introduce;
		}

		//加盟金额
		String money = mTvBrandAmendMoney.getText().toString();
		// Drops the "万元" suffix that loading and the money result both append, so "5~10万元" is
		// sent as "5~10". A brand with no fee leaves the field empty and sends it empty.
		money = money.replace("万元", "");
		//加盟区域
		String address = mTvBrandAmendAddress.getText().toString();
		//加盟支持
		String supportTag = TextUtils.isEmpty(supportString) ? "" : supportString.replace(" ", "");
		//联系人
		String linkmenName = mTvBrandAmendLinkmanName.getText().toString();
		//联系人性别
		String linkmenSex = mTvBrandAmendLinkmanSex.getText().toString();
		// "先生" maps to 0 and is then flipped to 1. Any other row text, including the initial one,
		// ends as 0.
		int gender = -1;
		switch (linkmenSex) {
			case "先生":
				gender = 0;
				break;
			case "女生":
				gender = 1;
				break;
		}
		gender = gender == 0 ? 1 : 0;

		// The signature covers token plus submit time, keyed by SECRET_KEY. submittime must be the
		// same string sent in the request.
		PostRequest<String> params = OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.B_BRAND_AMEND_KEEP_DATA)
				.params("submittime", submittime)
				.params("token", token)
				.params("industry", industry)
				.params("product", product)
				.params("total_direct_store", total_direct_store)
				.params("join_store", join_store)
				.params("project_introduce", "")
				.params("money", money)
				.params("join_area", address)
				.params("version", 3)
				.params("join_support_tag", supportTag)
				.params("combiner", linkmenName)
				.params("combiner_gender", gender)
				.params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY));
		params.params("picflie0", logoFile);
		// Covers follow the logo, so the first cover is picflie1 and the nth is picflie(n).
		int size = mPicFiles.size();
		for (int i = 0; i < size; i++) {
			L.e("图片保存 333 -- " + mPicFiles.get(i));
			params.params("picflie" + (i + 1), mPicFiles.get(i));
		}

		params.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				L.e("品牌资料修改（M626） --- " + response.body());
				try {
					JSONObject object = new JSONObject(response.body());
					String respCode = object.optString("respcode");
					if ("000".equals(respCode)) {
						ToastUtil.show(mContext, "修改成功");
						//清除裁剪目录下的图片
						FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory(), "/DCIM/SYM_Crop"));
						setResult(RESULT_OK);
						finish();
					} else { //错误码统一处理
						ErrorToastProxy.responseCodeError(BMessageAmendActivity.this.mContext, respCode, object.optString("resmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ErrorToastProxy.obtainDataError(BMessageAmendActivity.this.mContext, "");
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				ErrorToastProxy.obtainNetError(BMessageAmendActivity.this.mContext, "");
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mLoadingDialogProxy!=null){
					mLoadingDialogProxy.dismissProgressDialog();
				}

			}
		});
	}

	/**
	 * Shows album, camera and cancel choices. Album and camera each check their own permission;
	 * when it is missing they request it, and onRequestPermissionsResult continues the flow once
	 * it is granted. The popup closes in every case.
	 */
	private void selectHead() {
		View view = getLayoutInflater().inflate(R.layout.popup_select_logo, null);
		final PopupWindow mPopuWindow = new PopupWindowProxy((Activity) mContext, view).getmPopuWindow();
		mPopuWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
		View mRoot = findViewById(R.id.brand_msg_amend);
		mPopuWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
		VdsAgent.showAtLocation(mPopuWindow, mRoot, Gravity.BOTTOM, 0, 0);
		//从相册
		View tvAlbum = view.findViewById(R.id.select_album);
		tvAlbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (ContextCompat.checkSelfPermission(BMessageAmendActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					//申请READ_EXTERNAL_STORAGE权限
					ActivityCompat.requestPermissions(BMessageAmendActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
							READ_EXTERNAL_STORAGE_REQUEST_CODE);
				} else {
					gotoPhoto();
				}
				mPopuWindow.dismiss();
			}
		});
		//拍摄照片
		View tvCamera = view.findViewById(R.id.select_camera);
		tvCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (ContextCompat.checkSelfPermission(BMessageAmendActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					//申请WRITE_EXTERNAL_STORAGE权限
					ActivityCompat.requestPermissions(BMessageAmendActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
				} else {
					gotoCarema();
				}
				mPopuWindow.dismiss();
			}
		});

		//取消选择
		View tvCancel = view.findViewById(R.id.select_cancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				mPopuWindow.dismiss();
			}
		});
	}

	/**
	 * Restores the saved file on recreation. Otherwise it picks a new millisecond-timestamp .jpg
	 * under the external storage "image" directory, creating that directory first.
	 */
	private void createCameraTempFile(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
			tempFile = (File) savedInstanceState.getSerializable("tempFile");
		} else {
			//把拍到的照片放到SDCard的根目录的image文件下
			tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
		}
	}

	/**
	 * Creates the directory when it is absent and returns the path unchanged; the result of mkdirs
	 * is not checked. An empty or null path returns "".
	 */
	private static String checkDirPath(String dirPath) {
		if (TextUtils.isEmpty(dirPath)) {
			return "";
		}
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dirPath;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each request asked for one permission, so grantResults[0] is that permission's outcome.
		// A denial does nothing further.
		if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				gotoCarema();
			}
		} else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				gotoPhoto();
			}
		}
	}

	/**
	 * 选择图片
	 */
	private void gotoPhoto() {
		// Wraps an ACTION_PICK over MediaStore images in a chooser. The chosen item returns under
		// REQUEST_PICK with its uri in the result data.
		startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片"), REQUEST_PICK);
	}

	/**
	 * 拍照
	 */
	private void gotoCarema() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the image to tempFile, so the REQUEST_CAPTURE result rebuilds the uri
		// from tempFile rather than from the returned intent.
		// From sdk 24 a file:// Uri handed to the camera app throws FileUriExposedException.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24
				? FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", tempFile)
				: Uri.fromFile(tempFile));
		startActivityForResult(intent, REQUEST_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The first switch handles the logo chain and checks resultCode itself. Capture rebuilds
		// the uri from tempFile, pick uses the returned uri, and both go on to cropping. The crop
		// result replaces the logo view and logoFile.
		switch (requestCode) {
			case REQUEST_CAPTURE: //调用相机后返回
				if (resultCode == RESULT_OK) {
					Uri uri = Uri.fromFile(tempFile);
					gotoClipActivity(uri);
				}
				break;
			case REQUEST_PICK: //调用相册后返回
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					gotoClipActivity(uri);
				}
				break;
			case REQUEST_CROP_PHOTO:  //调用剪切功能后返回
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					if (uri == null) {
						return;
					}
					// Resolves the crop uri to a file path. BitmapFactory.decodeFile returns null
					// when the path cannot be decoded.
					String cropImagePath = getRealFilePathFromUri(getApplicationContext(), uri);
					Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
					mIvBrandAmindLogo.setImageBitmap(bitMap);
					logoFile = new File(cropImagePath);

				}
				break;
		}

		// The field editors only update their rows on RESULT_OK with a non-empty value, so
		// cancelling or returning blank keeps the old text.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case ZHI_NUM_CODE:
					String zhi_num = data.getStringExtra("zhi_num");
					if (zhi_num != null && !zhi_num.isEmpty()) {
						mTvBrandAmendZhiNum.setText(zhi_num);
					}
					break;
				case JIAMENG_NUM_CODE:
					String jiameng_num = data.getStringExtra("jiameng_num");
					if (jiameng_num != null && !jiameng_num.isEmpty()) {
						mTvBrandAmendJiamengNum.setText(jiameng_num);
					}
					break;
				case CONTENT_CODE:
					String introduceContent = data.getStringExtra("content");
					if (introduceContent != null && !introduceContent.isEmpty()) {
						mTvBrandAmendContent.setText(introduceContent);
					}
					break;
				case JIAMENG_MONEY_COED:
					String money = data.getStringExtra("money");
					if (money != null && !money.isEmpty()) {
						// The suffix matches the format used at load, so keepData's single replace
						// handles both sources.
						mTvBrandAmendMoney.setText(money + "万元");
					}
					break;
				case NAME_COED:
					String name = data.getStringExtra("name");
					if (name != null && !name.isEmpty()) {
						mTvBrandAmendLinkmanName.setText(name);
					}
					break;
				case IMAGE_COED:
					//封面
					ArrayList<String> img = data.getStringArrayListExtra("cover_img");

					for (int i = 0; i < img.size(); i++) {
						L.e("图片保存 222" + img.get(i));
					}

					// Replaces all three cover lists with the editor's paths, then rebuilds
					// mPicFiles through FileUtils.createNewFile. Reattaching the adapter redraws
					// the strip from the new coverPicture.
					if (img != null && !img.isEmpty()) {
						coverPicture.clear();
						coverPicture.addAll(img);

						coverPicturePath.clear();
						coverPicturePath.addAll(img);

						mRecyclerView.setAdapter(mRecyclerViewAdapter);
						mPicFiles.clear();
						for (int i = 0; i < coverPicture.size(); i++) {
							String coverPath = coverPicture.get(i);
							File file = FileUtils.createNewFile(coverPath);
							mPicFiles.add(file);
						}
					}
					break;
				case MAIN_PRODUCTS_COED:
					String products = data.getStringExtra("products");
					if (products != null && !products.isEmpty()) {
						mTvBrandMainProducts.setText(products);
					}
					break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, super is skipped and false is returned, so the default back handling
		// does not finish the activity. Leaving goes through the confirm dialog instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showTip();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirm deletes the crop directory and finishes without setting a result; cancel only closes
	 * the dialog.
	 */
	private void showTip() {
		AlertDialogProxy proxy = new AlertDialogProxy(this, "放弃本次编辑？", "取消", "确认");
		AlertDialog alertDialog = proxy.create();
		proxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
			@Override
			public void onConfirm(View view) {
				//清除裁剪目录下的图片
				FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory(), "/DCIM/SYM_Crop"));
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

	/**
	 * 跳转到图片裁剪页面
	 */
	public void gotoClipActivity(Uri dataUri) {
		// A null uri is ignored. The crop screen gets type 1 and returns its output uri under
		// REQUEST_CROP_PHOTO.
		if (dataUri == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ClipImageActivity.class);
		intent.putExtra("type", 1);
		intent.setData(dataUri);
		startActivityForResult(intent, REQUEST_CROP_PHOTO);
	}

	/**
	 * uri转换成文件路径
	 */
	public static String getRealFilePathFromUri(Context context, Uri uri) {
		if (null == uri) {
			return null;
		}
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with createCameraTempFile so the capture target survives recreation.
		outState.putSerializable("tempFile", tempFile);
	}

	/**
	 * Clears mPicFiles, then compresses the given paths with Luban into getPath(). Images below
	 * the 100 KB ignoreBy size are left as they are, and the filter excludes empty paths and GIFs.
	 * Each finished file is appended to mPicFiles as its callback arrives.
	 */
	private void compressWithLs(final List<String> pictures) {
		mPicFiles.clear();
		Luban.with(this)
				.load(pictures)                   // 传人要压缩的图片列表
				.ignoreBy(100)                    // 忽略不压缩图片的大小
				.setTargetDir(getPath())        // 设置压缩后文件存储位置
				.filter(new CompressionPredicate() {
					@Override
					public boolean apply(String path) {
						return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
					}
				})
				.setCompressListener(new OnCompressListener() { //设置回调
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						mPicFiles.add(file);
						L.e(mPicFiles.size());
						int[] imageSize = computeSize(file.getAbsolutePath());
						L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk",
								imageSize[0], imageSize[1],
								file.length() >> 10));
					}

					@Override
					public void onError(Throwable e) {
						L.e(e.getMessage());
						// A failed image only shows a toast; files already appended stay in
						// mPicFiles.
						ToastUtil.show(mContext, "图片压缩失败，请重试");
					}
				}).launch();    //启动压缩
	}

	private String getPath() {
		// Returns the same path whether or not mkdirs created the directory.
		String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
		File file = new File(path);
		if (file.mkdirs()) {
			return path;
		}
		return path;
	}

	private int[] computeSize(String srcImg) {
		int[] size = new int[2];

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so no pixel memory is allocated; outWidth and outHeight are
		// -1 when decoding fails.
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;

		// 只读取图片宽高
		BitmapFactory.decodeFile(srcImg, options);
		size[0] = options.outWidth;
		size[1] = options.outHeight;
		return size;
	}

	//展示品牌图片
	private class ShowRecyclerViewAdapter extends RecyclerView.Adapter<ShowRecyclerViewAdapter.ShowViewHolder> {

		private LayoutInflater layoutInflater;

		ShowRecyclerViewAdapter() {
			layoutInflater = LayoutInflater.from(mContext);
		}

		@NonNull
		@Override
		public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = layoutInflater.inflate(R.layout.item_brand_amend_img_show, parent, false);
			return new ShowViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ShowViewHolder holder, int position) {
			// Loads each address through GlideApp, with a placeholder for the wait and for
			// failure.
			if (coverPicture.size() != 0) {
				try {
					GlideApp.with(mContext)
							.load(coverPicture.get(position))
							.placeholder(new GlidePlaceholder().getPlaceholder())
							.error(new GlidePlaceholder().getPlaceholder())
							.into(holder.ivCover);
				}catch (Exception e){
					e.printStackTrace();
				}

			}

		}

		@Override
		public int getItemCount() {
			return coverPicture.size();
		}

		class ShowViewHolder extends RecyclerView.ViewHolder {

			private ImageView ivCover;

			public ShowViewHolder(View itemView) {
				super(itemView);
				ivCover = (ImageView) itemView.findViewById(R.id.iv_brand_amend_img);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call so MobclickAgent sees when this screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
