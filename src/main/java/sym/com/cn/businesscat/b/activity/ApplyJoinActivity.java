/*
 * Shows the screen where a company applies to join. On creation it binds its views and posts a
 * request for the entry page data to AppApi.SYM_SERVICE with OkGo. From the parsed
 * ApplyJoinDataBean it fills four brand cards and two question-and-answer pairs. Both free-join
 * buttons open ApplicationInActivity. The toolbar back icon always leaves the B client through
 * BMainActivity, while the hardware back key depends on the type extra: "1" only finishes this
 * screen, and any other value leaves the B client.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ApplyJoinDataBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 申请入驻
 */
public class ApplyJoinActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before initView runs, because the request callbacks, the Glide loads
     * and the status bar sizing all use it.
     */
    private Context mContext;

	/**
	 * Card slots 1 to 4 (logo, name, collection count) take entries 0 to 3 of the project list,
	 * and the Q and R views 1 and 2 take entries 0 and 1 of the question-and-answer list.
	 */
	private CircleImageView mBrandImg1;
	/** 品牌logo2 */
	private CircleImageView mBrandImg2;
	/** 品牌logo3 */
	private CircleImageView mBrandImg3;
	/** 品牌logo4 */
	private CircleImageView mBrandImg4;
	/** 品牌名1 */
	private TextView mBrandName1;
	/** 品牌名2 */
	private TextView mBrandName2;
	/** 品牌名3 */
	private TextView mBrandName3;
	/** 品牌名4 */
	private TextView mBrandName4;
	/** 收藏人数1 */
	private TextView mCollectionNum1;
	/** 收藏人数2 */
	private TextView mCollectionNum2;
	/** 收藏人数3 */
	private TextView mCollectionNum3;
	/** 收藏人数4 */
	private TextView mCollectionNum4;
	/** Q1 */
	private TextView mQ1;
	/** Q2 */
	private TextView mQ2;
	/** R1 */
	private TextView mR1;
	/** R2 */
	private TextView mR2;
	/** 免费入驻（上） */
	private TextView mFreeJoinshang;
	/** 免费入驻（下） */
	private TextView mFreeJoinxia;

	/** 从哪个界面跳到此界面的标识 */
	private String type;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_join);

		// Must come before initView, since initView sends the request whose callbacks read
		// mContext.
		mContext = this;

		// initView runs first, so the request is already sent before the status bar spacer is
		// sized.
		initView();
		initStatusBar();
    }

	private void initStatusBar() {
		// Gives the status_bar spacer a height matching the top inset. On a notched screen it uses
		// the second element of ScreenUtils.getNotchSize, otherwise
		// ScreenUtils.getStatusBarHeight.
		View statusBarView = findViewById(R.id.status_bar);
		if (ScreenUtils.hasNotchInScreen(mContext)) {
			int[] size = ScreenUtils.getNotchSize(mContext);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout
					.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size[1]);
			statusBarView.setLayoutParams(layoutParams);
		} else {
			int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout
					.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
			statusBarView.setLayoutParams(layoutParams);
		}
		// mImmersionBar is inherited from BaseActivity; dark status bar icons are requested here.
		mImmersionBar.statusBarDarkFont(true).init();
	}

	private void initView() {
		// When the extra is absent, type is null, so "1".equals(type) is false and the back key
		// takes the withdraw branch.
		type = getIntent().getStringExtra("type");

		ImageView mLeftIv = findViewById(R.id.iv_toolbar_left);
		mLeftIv.setOnClickListener(this);
		TextView mTitleTv = findViewById(R.id.tv_toolbar);
		mTitleTv.setText("申请入驻");

		mBrandImg1 = findViewById(R.id.iv_apply_join_brand_img_1);
		mBrandImg2 = findViewById(R.id.iv_apply_join_brand_img_2);
		mBrandImg3 = findViewById(R.id.iv_apply_join_brand_img_3);
		mBrandImg4 = findViewById(R.id.iv_apply_join_brand_img_4);
		mBrandName1 = findViewById(R.id.tv_apply_join_brand_name_1);
		mBrandName2 = findViewById(R.id.tv_apply_join_brand_name_2);
		mBrandName3 = findViewById(R.id.tv_apply_join_brand_name_3);
		mBrandName4 = findViewById(R.id.tv_apply_join_brand_name_4);
		mCollectionNum1 = findViewById(R.id.tv_apply_join_collection_num_1);
		mCollectionNum2 = findViewById(R.id.tv_apply_join_collection_num_2);
		mCollectionNum3 = findViewById(R.id.tv_apply_join_collection_num_3);
		mCollectionNum4 = findViewById(R.id.tv_apply_join_collection_num_4);
		mQ1 = findViewById(R.id.tv_apply_join_Q_1);
		mQ2 = findViewById(R.id.tv_apply_join_Q_2);
		mR1 = findViewById(R.id.tv_apply_join_R_1);
		mR2 = findViewById(R.id.tv_apply_join_R_2);
		mFreeJoinshang = findViewById(R.id.tv_tv_free_join_shang);
		mFreeJoinshang.setOnClickListener(this);
		mFreeJoinxia = findViewById(R.id.tv_tv_free_join_xia);
		mFreeJoinxia.setOnClickListener(this);

		// Sent only after every view field is bound, because onSuccess writes into them.
		getApplyJoinData();
	}

	@Override
	public void onClick(View v) {
		// Passes the click to VdsAgent before the switch handles it.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.iv_toolbar_left:
				withdrawAct();
				break;
			// The upper and lower free-join buttons open the same ApplicationInActivity with no
			// extras.
			case R.id.tv_tv_free_join_shang:
				startActivity(new Intent(ApplyJoinActivity.this, ApplicationInActivity.class));
				break;
			case R.id.tv_tv_free_join_xia:
				startActivity(new Intent(ApplyJoinActivity.this, ApplicationInActivity.class));
				break;
		}
	}

	/**
	 * 获取企业入驻申请入口展示页
	 */
	private void getApplyJoinData() {
		// The token comes from the "company" preferences file. submitTime is formatted from the
		// current clock, so the signature, derived from token plus submitTime with
		// AppApi.SECRET_KEY, differs on each call.
		String token = SharedPrefTool.getString(this, "company", "token");
		String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
		PostRequest<String> stringPostRequest = OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.APPLY_JOIN_DATA)
				.params("token", token)
				.params("submittime", submitTime)
				.params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY));
		stringPostRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(final Response<String> response) {
				L.e("获取企业入驻申请入口展示页（M644）---" + response.body());
				try {
					JSONObject jsonObject = new JSONObject(response.body());
					String respcode = jsonObject.optString("respcode");
					// Only respcode "000" counts as success; any other code, including a missing
					// one read as an empty string, goes to the error toast with resmsg.
					if ("000".equals(respcode)) {
						//正常请求成功
						ApplyJoinDataBean bean = JsonToObjectUtils.json2ApplyJoinDataBeanBean(response.body());
						ApplyJoinDataBean.DataBean data = bean.getData();
						if (data != null) {
							List<ApplyJoinDataBean.DataBean.ProjectBean> projectBeanList = data.getProject();
							if (projectBeanList != null) {
								// Indices 0 to 3 are read without a size check. With fewer than
								// four entries, get throws IndexOutOfBoundsException, the outer
								// catch shows the data error toast, and cards already filled keep
								// their values. A null entry is skipped, so that card keeps its
								// layout defaults.
								ApplyJoinDataBean.DataBean.ProjectBean projectBean1 = projectBeanList.get(0);
								if (projectBean1 != null) {
									String brandName1 = projectBean1.getBrand_name();
									mBrandName1.setText(brandName1);
									String collectNum1 = projectBean1.getCollect_num();
									mCollectionNum1.setText(collectNum1);
									// Each logo load has its own catch, so an exception while
									// starting one load does not stop the remaining cards. The
									// placeholder is shown while loading and also when the load
									// fails.
									try {
										GlideApp.with(mContext)
												.load(projectBean1.getLogo())
												.placeholder(R.drawable.placeholder_1_1)
												.error(R.drawable.placeholder_1_1)
												.into(mBrandImg1);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								// Same steps as the first card for entry 1; the local names
								// brandName1 and collectNum1 are reused in each block.
								ApplyJoinDataBean.DataBean.ProjectBean projectBean2 = projectBeanList.get(1);
								if (projectBean2 != null) {
									String brandName1 = projectBean2.getBrand_name();
									mBrandName2.setText(brandName1);
									String collectNum1 = projectBean2.getCollect_num();
									mCollectionNum2.setText(collectNum1);
									try {
										GlideApp.with(mContext)
												.load(projectBean2.getLogo())
												.placeholder(R.drawable.placeholder_1_1)
												.error(R.drawable.placeholder_1_1)
												.into(mBrandImg2);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								ApplyJoinDataBean.DataBean.ProjectBean projectBean3 = projectBeanList.get(2);
								if (projectBean3 != null) {
									String brandName1 = projectBean3.getBrand_name();
									mBrandName3.setText(brandName1);
									String collectNum1 = projectBean3.getCollect_num();
									mCollectionNum3.setText(collectNum1);
									try {
										GlideApp.with(mContext)
												.load(projectBean3.getLogo())
												.placeholder(R.drawable.placeholder_1_1)
												.error(R.drawable.placeholder_1_1)
												.into(mBrandImg3);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								ApplyJoinDataBean.DataBean.ProjectBean projectBean4 = projectBeanList.get(3);
								if (projectBean4 != null) {
									String brandName1 = projectBean4.getBrand_name();
									mBrandName4.setText(brandName1);
									String collectNum1 = projectBean4.getCollect_num();
									mCollectionNum4.setText(collectNum1);
									try {
										GlideApp.with(mContext)
												.load(projectBean4.getLogo())
												.placeholder(R.drawable.placeholder_1_1)
												.error(R.drawable.placeholder_1_1)
												.into(mBrandImg4);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							List<ApplyJoinDataBean.DataBean.WendaBean> wendaBeanList = data.getWenda();
							if (wendaBeanList != null) {
								// Entries 0 and 1 are read the same way, so a list with fewer than
								// two entries also ends in the outer catch.
								ApplyJoinDataBean.DataBean.WendaBean wendaBean1 = wendaBeanList.get(0);
								if (wendaBean1 != null) {
									String problem = wendaBean1.getProblem();
									mQ1.setText(problem);
									String answer = wendaBean1.getAnswer();
									mR1.setText(answer);
								}
								ApplyJoinDataBean.DataBean.WendaBean wendaBean2 = wendaBeanList.get(1);
								if (wendaBean2 != null) {
									String problem = wendaBean2.getProblem();
									mQ2.setText(problem);
									String answer = wendaBean2.getAnswer();
									mR2.setText(answer);
								}
							}
						}
					} else {
						//请求失败
						String resmsg = jsonObject.optString("resmsg");
						// The server's code and message are both passed on for display.
						ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
					}
				} catch (Exception e) {
					// Catches JSON parse failures, a null bean, and out-of-range list reads, and
					// reports them all as one data error.
					e.printStackTrace();
					ErrorToastProxy.obtainDataError(mContext, "");
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				// Transport-level failures are logged and shown as a network error toast instead
				// of a data error.
				L.e(response);
				ErrorToastProxy.obtainNetError(mContext, "");
			}

			@Override
			public void onFinish() {
				// Adds nothing beyond the default onFinish.
				super.onFinish();
			}
		});
	}

	/**
	 * 退出B版界面
	 */
	private void withdrawAct() {
		// Delegates to BMainActivity's static helper and passes this activity.
		BMainActivity.withdrawBClientActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key this returns false without calling super.onKeyDown, so the framework's
		// default back handling in this method does not run. All other keys go to super unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("1".equals(type)) {
				finish();
			} else {
				withdrawAct();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
