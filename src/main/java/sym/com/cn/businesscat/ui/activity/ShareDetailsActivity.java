/*
 * Shows one shared post by the id passed in the launching intent, along with its comments, and
 * lets the signed-in user like it, comment on it, reply to comments, follow its author, or delete
 * it if they posted it. onCreate builds the views and posts a details request. A successful
 * response goes to setDetailsData, which fills the header, picks one of the linked-content blocks
 * and creates the comment adapter. A scroll listener then pages in more comments through
 * getMoreComments. Every request posts to the same service URL with a transid, a formatted submit
 * time and an MD5 signature, and checks for "000" as its success code. Like, comment, reply and
 * follow results change the counters and views in place instead of reloading the page.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.RetrospectArticleCommentBean;
import sym.com.cn.businesscat.bean.ShareDetailsBean;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.adapter.RetrospectArticleAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * The comment list, the paging flags and the like and comment counters are shared between the
 * network callbacks and the click handlers, and all of them run on the main thread through the
 * HTTP library's callbacks.
 */
public class ShareDetailsActivity extends BaseActivity {
	/**
	 * Holds the delete-confirmation dialog so that its cancel handler, which is created before the
	 * dialog is shown, can dismiss it later.
	 */
	private AlertDialog alertDialog;
	/**
	 * The header is added to the adapter as position 0, so every adapter position passed back by
	 * the adapter is one more than the matching index in mCommentEntities.
	 */
	private View mHeaderView;
	private RetrospectArticleAdapter mAdapter;
	/**
	 * Starts at 1 and becomes 2 once the details response has supplied the first batch of
	 * comments, so the first scroll-triggered request asks for page 2.
	 */
	private int mPageIndex = 1;
	private RecyclerView mRecyclerView;
	private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Set while a page request is in flight so that repeated idle-at-bottom scroll events don't
	 * start a second request for the same page.
	 */
	private boolean isLoading;
	//是否可以加载更多
	private boolean isCanLoadMore;
	/**
	 * True once the local list is known to hold every comment, either because the first batch had
	 * fewer than 20 entries or because paging returned 411; only then does a new comment get
	 * appended locally.
	 */
	private boolean isLoadAllComment; // 加载了全部评论
	private LoadingDialogProxy mLoadingDialogProxy;
	private Context mContext;
	/**
	 * The last details parsed from a "000" response. The follow handlers read is_follow and uid
	 * from it and then write the new follow state back to it.
	 */
	private ShareDetailsBean.DataBean mDetailsData;

	/**
	 * Taken from the "shareId" intent extra; it is sent as "did" in every request about this post.
	 */
	private String mShareId = "";
	private ImageView UNhead;
	private TextView UNnickName;
	private ImageView UNsex;
	private TextView userLevel;
	private TextView shareDetailsType;
	private TextView formatTime;
	private TextView mAttention;
	private TextView shareContent;

	private TextView commentNum;
	private TextView zanNum;

	private RelativeLayout companionshipBlock;
	private TextView companionshipTitle;
	private TextView companionshipTime;
	private TextView companionshipSignUpNum;

	private RelativeLayout raidersBlock;
	private CustomRoundAngleImageView raidersBrandImg;
	private TextView raidersLookNum;
	private TextView raidersLabel;
	private TextView raidersTitle;

	private RelativeLayout brandVideoBlock;
	private ImageView brandVideoImg;
	private TextView brandVideoPlayNum;
	private TextView brandVideoBrandName;
	private TextView brandVideNum;
	private CustomRatingBar ratingBar;

	private RelativeLayout brandBlock;
	private CustomRoundAngleImageView brandImg;
	private TextView brandName;
	private TextView brandShopNum;
	private TextView brandLookNum;
	private TextView brandNum;
	private ImageView delete;

	/**
	 * "1" shows the liked icon and makes the like button remove the like; "2" makes the button add
	 * one. Any other value shows the unliked icon and makes the button do nothing.
	 */
	private String mPraiseStatus = "";
	private View mLineBottomBar;
	private LinearLayout mBottomBarContainer;
	private LinearLayout mInputCommentContainer;
	private ImageView mIvLike;
	private ImageView mIvComment;
	//评论列表数据集合
	private List<RetrospectArticleCommentBean.DataBean.CommentEntity> mCommentEntities = new ArrayList<>();
	private LinearLayout mCommentEmptyView;
	/**
	 * Parsed from the server's comment_num string and then adjusted locally, so the header text
	 * can be rebuilt after each new comment without another fetch.
	 */
	private int mCommentNum; //评论数
	/**
	 * Parsed from like_num and raised or lowered by one after each successful like or unlike
	 * request.
	 */
	private int mLikeNum;	 //点赞数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initStatusBar and initView, because both look views up by
		// id.
		setContentView(R.layout.activity_share_details);
		mContext = this;
		mLoadingDialogProxy = new LoadingDialogProxy(mContext);//加载对话框工具类
		// Can be null if the extra is missing; the details request further down is only sent when
		// it is present.
		mShareId = getIntent().getStringExtra("shareId");
		initStatusBar();
		initView();
		// The progress dialog is shown before the request so it covers the load; the request's
		// onFinish dismisses it whether the request succeeded or failed.
		mLoadingDialogProxy.showProgressDialog();
		if (mShareId != null) {
			getShareDetails();
		}
	}

	/**
	 * 沉浸式状态栏
	 */
	private void initStatusBar() {
		// Sizes the status_bar spacer view to match the system bar, so that content laid out
		// beneath it is not covered by the transparent status bar.
		View statusBar = findViewById(R.id.status_bar);
		if (ScreenUtils.hasNotchInScreen(mContext)) {
			// On a notched screen the second element of the size array is used as the spacer
			// height; otherwise the plain status bar height is used.
			int[] notch_size = ScreenUtils.getNotchSize(mContext);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, notch_size[1]);
			statusBar.setLayoutParams(params);
		} else {
			int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
			statusBar.setLayoutParams(params);
		}
		// Dark status bar icons are requested because the content behind the transparent bar is
		// drawn light.
		mImmersionBar
				.statusBarDarkFont(true)
				.init();
	}

	private void initView() {
		findViewById(R.id.iv_toolbar_left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_toolbar_img)).setText("分享详情");
		// The toolbar's right image becomes the delete button. It stays hidden until
		// setDetailsData confirms that the current user posted this share.
		delete = (ImageView) findViewById(R.id.iv_toolbar_right_img);
		delete.setVisibility(View.GONE);
		delete.setImageResource(R.drawable.share_details_delete_icon);

		mLineBottomBar = findViewById(R.id.line_bottom_bar_share_deltails);
		mBottomBarContainer = ((LinearLayout) findViewById(R.id.bottom_bar_share_deltails));
		mInputCommentContainer = ((LinearLayout) findViewById(R.id.ll_share_deltails_comment_frame));
		mIvLike = ((ImageView) findViewById(R.id.iv_share_deltails_like_img));
		mIvComment = ((ImageView) findViewById(R.id.iv_share_deltails_comment_img));
		//1、初始化集合
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_share_deltails_act);
		//2、初始化布局管理器
		mLinearLayoutManager = new LinearLayoutManager(mContext);
		//3、给RecyclerView设置布局管理器
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		//4、初始化RecyclerView的头布局
		mHeaderView = LayoutInflater.from(mContext).
				inflate(R.layout.activity_share_details_head, mRecyclerView, false);
		// Header children are looked up on mHeaderView rather than on the activity, because the
		// header is not attached to any window until setDetailsData hands it to the adapter.
		mCommentEmptyView = (LinearLayout)mHeaderView.findViewById(
				R.id.ll_empty_comment_retrospect_article_header);

		UNhead = (ImageView) mHeaderView.findViewById(R.id.civ_home_diary_head);
		UNnickName = (TextView) mHeaderView.findViewById(R.id.tv_home_diary_nickname);
		UNsex = (ImageView) mHeaderView.findViewById(R.id.iv_community_user_sex);
		userLevel = (TextView) mHeaderView.findViewById(R.id.tv_home_diary_user_level);
		shareDetailsType = (TextView) mHeaderView.findViewById(R.id.tv_share_derails_type);
		formatTime = (TextView) mHeaderView.findViewById(R.id.tv_home_diary_user_state);//格式化时间
		mAttention = (TextView) mHeaderView.findViewById(R.id.tv_home_diary_attention);
		// Follow toggling is decided by the is_follow value in mDetailsData, not by the button's
		// current text.
		mAttention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				// Drops a second tap on the same view that arrives within ButtonUtils' interval,
				// so a quick double tap sends only one request.
				if (ButtonUtils.isFastDoubleClick(view.getId())) {
					return;
				}
				// An empty stored token is treated as signed out, so the user is sent to login
				// instead of having a request sent.
				String personalToken = SharedPrefTool.getString(mContext, "personal", "token");
				if (personalToken.isEmpty()) {
					new LoginHelper().login(ShareDetailsActivity.this, "");
				} else {
					String is_follow = mDetailsData.getIs_follow();
					String uid = mDetailsData.getUid();
					// "1" means the author is already followed, so a tap unfollows; "2" follows;
					// any other value makes the tap do nothing.
					if ("1".equals(is_follow)) {
						cancelAttention(uid);
					} else if ("2".equals(is_follow)) {
						creatAttention(uid);
					}
				}
			}
		});
		shareContent = (TextView) mHeaderView.findViewById(R.id.tv_share_derails_content);

		commentNum = (TextView) mHeaderView.findViewById(R.id.tv_comment_share_details_header);
		zanNum = (TextView) mHeaderView.findViewById(R.id.tv_zan_share_details_header);

		companionshipBlock = (RelativeLayout) mHeaderView.findViewById(R.id.rl_information_flow_companionship);
		companionshipTitle = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_companionship_title);
		companionshipTime = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_companionship_time);
		companionshipSignUpNum = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_companionship_sign_up_num);

		raidersBlock = (RelativeLayout) mHeaderView.findViewById(R.id.rl_information_flow_raiders);
		raidersBrandImg = (CustomRoundAngleImageView) mHeaderView.findViewById(R.id.iv_information_flow_raiders_brand_img);
		raidersLookNum = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_brand_raiders_look_num);
		raidersLabel = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_raiders_label);
		raidersTitle = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_raiders_title);

		brandVideoBlock = (RelativeLayout) mHeaderView.findViewById(R.id.rl_information_flow_brand_video);
		brandVideoImg = (ImageView)mHeaderView.findViewById(R.id.iv_information_flow_brand_video_img);
		brandVideoPlayNum = (TextView)mHeaderView.findViewById(R.id.tv_information_flow_brand_video_play_num);
		brandVideoBrandName = (TextView)mHeaderView.findViewById(R.id.tv_information_flow_brand_video_brand_name);
		brandVideNum = (TextView)mHeaderView.findViewById(R.id.information_flow_brand_video);
		ratingBar = (CustomRatingBar)mHeaderView.findViewById(R.id.rating_bar_information_flow_brand_video);

		brandBlock = (RelativeLayout) mHeaderView.findViewById(R.id.rl_information_flow_brand);
		brandImg = (CustomRoundAngleImageView) mHeaderView.findViewById(R.id.iv_information_flow_brand_brand_img);
		brandName = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_brand_brand_name);
		brandNum = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_brand_brand_number);
		brandShopNum = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_brand_shop_num);
		brandLookNum = (TextView) mHeaderView.findViewById(R.id.tv_information_flow_brand_look_num);
	}

	/**
	 * Fetches the post details; the signature is the MD5 of mShareId followed by the submit time,
	 * keyed with the app secret.
	 */
	private void getShareDetails() {
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		final String token = SharedPrefTool.getString(mContext, "personal", "token");
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.SHARE_SYM_DETAILS)
				.params("submittime", submittime)
				.params("token", token)
				.params("did", mShareId)
				.params("signature",
						EncryptTool.encryptMD5ToString(mShareId + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("分享详情"  + response.body());
						try {
								JSONObject jsonObject = new JSONObject(response.body());
								String respcode = jsonObject.optString("respcode");
							// Only the "000" code is parsed into a bean; every other code shows
							// the server's resmsg through ErrorToastProxy.
							if ("000".equals(respcode)) {
								ShareDetailsBean shareDetailsBean =
										JsonToObjectUtils.json2ShareDetailsBean(response.body());
								if (shareDetailsBean != null) {
									ShareDetailsBean.DataBean data = shareDetailsBean.getData();
									if (data != null) {
										// The details are kept for the follow handlers before the
										// views are filled, and a null bean or null data leaves
										// the page unchanged.
										mDetailsData = data;
										setDetailsData(mDetailsData);
									}
								}
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode,
										jsonObject.optString("resmsg"));
							}
						} catch (JSONException e) {
							// A body that is not valid JSON shows a generic data error, and the
							// views stay as they were.
							e.printStackTrace();
							ErrorToastProxy.obtainDataError(mContext, "");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						// On a network failure the list and the bottom bar are hidden, so the user
						// is not left with inputs for a post that never loaded.
						mRecyclerView.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
						mLineBottomBar.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(mLineBottomBar, View.GONE);
						mBottomBarContainer.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(mBottomBarContainer, View.GONE);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// The null check guards against the proxy being missing; the dismissal
						// runs after both onSuccess and onError.
						if (mLoadingDialogProxy != null) {
							mLoadingDialogProxy.dismissProgressDialog();
						}
					}
				});
	}


	/**
	 * 设置详情数据
	 */
	private void setDetailsData(final ShareDetailsBean.DataBean mData) {
		// Shows the list and the bottom bar, which may have been hidden by an earlier failed load,
		// before any data is filled in.
		mRecyclerView.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
		mLineBottomBar.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(mLineBottomBar, View.VISIBLE);
		mBottomBarContainer.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(mBottomBarContainer, View.VISIBLE);
		if (mData != null) {
			// The bottom comment box and the comment icon behave the same way: they check for a
			// token and then open the new-comment dialog in "commit" mode.
			mInputCommentContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (ButtonUtils.isFastDoubleClick(v.getId())) {
						return;
					}
					String personalToken = SharedPrefTool.getString(mContext, "personal", "token");
					if (personalToken.isEmpty()) {
						new LoginHelper().login(ShareDetailsActivity.this, "");
					} else {
						showMyCommentDialog("commit");
					}
				}
			});

			mIvLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (ButtonUtils.isFastDoubleClick(v.getId())) {
						return;
					}
					String token = SharedPrefTool.getString(mContext, "personal", "token");
					if (token.isEmpty()) {
						new LoginHelper().login(ShareDetailsActivity.this, "");
					} else {
						// The like button acts on mPraiseStatus, which addLike and deleteLike flip
						// only after the server confirms the change.
						if ("2".equals(mPraiseStatus)) {
							addLike();
						} else if ("1".equals(mPraiseStatus)) {
							deleteLike();
						}
					}
				}
			});

			mIvComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (ButtonUtils.isFastDoubleClick(v.getId())) {
						return;
					}
					String token = SharedPrefTool.getString(mContext, "personal", "token");
					if (token.isEmpty()) {
						new LoginHelper().login(ShareDetailsActivity.this, "");
					} else {
						showMyCommentDialog("commit");
					}
				}
			});

			//如果uid相等证明是本人就显示删除案例不显示关注
			if (SharedPrefTool.getString(mContext, "personal", "uid").
					equals(mData.getUid())) {
				mAttention.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mAttention, View.GONE);
				delete.setVisibility(View.VISIBLE);
				delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						// The confirmation dialog is given this post's did, which
						// deleteShareDetails sends and also signs.
						showDialog("确认删除此分享吗？", mData.getDid());
					}
				});
			} else {
				delete.setVisibility(View.GONE);
				mAttention.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(mAttention, View.VISIBLE);
			}
			// Image loading is wrapped in a try block so that an exception from the loader cannot
			// stop the rest of the header from being filled.
			try {
				GlideApp.with(mContext)
						.load(mData.getLogo())
						.placeholder(R.drawable.placeholder_1_1)
						.error(R.drawable.placeholder_1_1)
						.into(UNhead);
			} catch (Exception e) {
				e.printStackTrace();
			}

			final String nickname = mData.getNickname();
			MyTextViewUtils.setCommonText(UNnickName, nickname, "");

			String phone_model = mData.getPhone_model();
			MyTextViewUtils.setCommonText(shareDetailsType, phone_model, "");

			String format_time = mData.getFormat_time();
			MyTextViewUtils.setCommonText(formatTime, format_time, "");
			// Only the exact value "男" picks the male icon; any other value, including null, shows
			// the female icon.
			if ("男".equals(mData.getSex())) {
				UNsex.setImageResource(R.drawable.community_sex_man);
			} else {
				UNsex.setImageResource(R.drawable.community_sex_woman);
			}
			MyTextViewUtils.setCommonText(userLevel, mData.getGrade(), "");
			// The string is first mapped to an int index and then switched on. "1" becomes 0 and
			// gets the followed style; any other non-empty value gets the default follow style. A
			// null or empty value leaves the button's style unchanged.
			String is_follow = mData.getIs_follow();
			if (is_follow != null && !is_follow.isEmpty()) {
				int is_followInt = -1;
				switch (is_follow) {
					case "1": {
						is_followInt = 0;
						break;
					}
				}
				switch (is_followInt) {
					case 0:
						mAttention.setText("已关注");
						mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
						mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
						break;
					default:
						mAttention.setText("+关注");
						mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
						mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
						break;
				}
			}
			final String title = mData.getTitle();
			if (title != null && !title.isEmpty()) {
				// The title arrives URL-encoded and is decoded before display. With no title, the
				// content view is removed instead of being shown empty.
				MyTextViewUtils.setCommonText(shareContent, EncodeTool.urlDecode(title), "");
			} else {
				shareContent.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(shareContent, View.GONE);
			}
			//点赞
			mPraiseStatus = mData.getIs_like();
			//点赞状态的处理
			initPraise(mPraiseStatus);
			//跳转个人主页
			final String uid = mData.getUid();
			// The avatar and the nickname both open the author's personal homepage with the same
			// uid.
			UNhead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
					intent.putExtra("uid", uid);
					mContext.startActivity(intent);
				}
			});
			UNnickName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
					intent.putExtra("uid", uid);
					mContext.startActivity(intent);
				}
			});
			// If comment_num is not a valid integer, the exception is logged and mCommentNum keeps
			// its previous value, while the header still shows the raw string.
			String comment_num = mData.getComment_num();
			if (comment_num != null && !comment_num.isEmpty()) {
				//转化评论数量
				try {
					mCommentNum = Integer.parseInt(comment_num);
				} catch (Exception e) {
					e.printStackTrace();
				}
				commentNum.setText("评论 " + comment_num);
			}
			String like_num = mData.getLike_num();
			if (like_num != null && !like_num.isEmpty()) {
				//转化点赞数量
				try {
					mLikeNum = Integer.parseInt(like_num);
				} catch (Exception e) {
					e.printStackTrace();
				}
				zanNum.setText("赞 " + like_num);
			}

			String sub_title = mData.getSub_title();//副标题
			String time_slot = mData.getTime_slot();//时间段
			String brand_score = mData.getBrand_score();//品牌分
			String search_list_img = mData.getSearch_list_img();//图片
			String browse_num = mData.getBrowse_num();//浏览人数
			String label_str = mData.getLabel_str();//标签
			String brand_name = mData.getBrand_name();//品牌名字
			String stars_num = mData.getStars_num();
			String score_total = mData.getScore_total();//店铺数
			String type = mData.getType();
			//判断三个区域显示哪个,1为楼盘视听区域,2为攻略盘点区域,3为申请找搭子区域
			if (type != null && !type.isEmpty()) {
				int typeInt = -1;
				switch (type) {
					case "1": {
						typeInt = 2;
						break;
					}
					case "2":{
						typeInt = 1;
						break;
					}
					case "3":{
						typeInt = 0;
						break;
					}
				}
				switch (typeInt) {
					// Each branch shows one block and hides the other three with GONE, so exactly
					// one linked-content block is visible for types 1 to 3.
					case 0://申请找搭子区域
						companionshipBlock.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(companionshipBlock, View.VISIBLE);
						raidersBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(raidersBlock, View.GONE);
						brandVideoBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(brandVideoBlock, View.GONE);
						brandBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(brandBlock, View.GONE);
						if (sub_title != null && !sub_title.isEmpty()) {
							String urlDecode = EncodeTool.urlDecode(sub_title);
							MyTextViewUtils.setCommonText(companionshipTitle, urlDecode, "");
						}
						MyTextViewUtils.setCommonText(companionshipTime, time_slot, "");
						// This block reuses brand_score as its sign-up figure, and its click opens
						// the linked detail screen with public_id under the extra "kc_id".
						MyTextViewUtils.setCommonText(companionshipSignUpNum, brand_score, "");
						companionshipBlock.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								VdsAgent.onClick(this, v);
								Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
								intent.putExtra("kc_id", mData.getPublic_id());
								mContext.startActivity(intent);
							}
						});
						break;
					case 1://攻略盘点区域
						companionshipBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(companionshipBlock, View.GONE);
						raidersBlock.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(raidersBlock, View.VISIBLE);
						brandVideoBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(brandVideoBlock, View.GONE);
						brandBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(brandBlock, View.GONE);
                        try {
                            GlideApp.with(mContext)
                                    .load(search_list_img)
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    .into(raidersBrandImg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
						MyTextViewUtils.setCommonText(raidersLookNum, browse_num + "人浏览", "");
						// When a label and a subtitle are both present, the label is shown and the
						// decoded subtitle is prefixed with nine spaces. Otherwise the label is
						// hidden and only the subtitle, if any, is shown.
						if (label_str != null && !label_str.isEmpty()
								&& sub_title != null && !sub_title.isEmpty()) {
							MyTextViewUtils.setCommonText(raidersLabel, label_str, "");
							MyTextViewUtils.setCommonText(raidersTitle, "         " + EncodeTool.urlDecode(sub_title), "");
                        } else {
                            raidersLabel.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(raidersLabel, View.GONE);
							if (sub_title != null && !sub_title.isEmpty()) {
								MyTextViewUtils.setCommonText(raidersTitle, EncodeTool.urlDecode(sub_title), "");
							}
						}
						raidersBlock.setOnClickListener(new View.OnClickListener() {
							@Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                // The linked-article screen receives public_id under the extra
                                // "did".
                                intent.putExtra("did", mData.getPublic_id());
                                mContext.startActivity(intent);
                            }
                        });
						break;
					case 2://楼盘视听区域
						companionshipBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(companionshipBlock, View.GONE);
						raidersBlock.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(raidersBlock, View.GONE);
						// Within type "1", is_video "1" selects the video card and "0" selects the
						// plain brand card. Any other value leaves both cards as the layout set
						// them.
						String is_video = mData.getIs_video();
						if (is_video != null && !is_video.isEmpty()) {
							int is_videoInt = -1;
							switch (is_video) {
								case "0": {
									is_videoInt = 1;
									break;
								}
								case "1": {
									is_videoInt = 0;
									break;
								}
							}
							switch (is_videoInt) {
								case 0://含有视频的样式
									brandVideoBlock.setVisibility(View.VISIBLE);
									VdsAgent.onSetViewVisibility(brandVideoBlock, View.VISIBLE);
									brandBlock.setVisibility(View.GONE);
									VdsAgent.onSetViewVisibility(brandBlock, View.GONE);
									if (search_list_img != null && !search_list_img.isEmpty()) {
										try {
											// The video card image gets a corner-rounding
											// transform with a value of 2; the plain brand image
											// in the other branch is loaded without it.
											GlideApp.with(mContext)
													.load(search_list_img)
													.placeholder(new GlidePlaceholder().getPlaceholder())
													.error(new GlidePlaceholder().getPlaceholder())
													.transform(new GlideRoundTransform(mContext, 2))
													.into(brandVideoImg);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									// The count and its suffix are joined first and then
									// URL-decoded as one string. The same pattern is used for the
									// score, shop-count and browse-count texts below.
									String s = EncodeTool.urlDecode(browse_num + "人浏览");
									MyTextViewUtils.setCommonText(brandVideoPlayNum, s, "");
									MyTextViewUtils.setCommonText(brandVideoBrandName, brand_name, "");
									MyTextViewUtils.setCommonText(brandVideNum, EncodeTool.urlDecode(brand_score + "分"), "");
									// The stars come from stars_num, while the score text next to
									// them comes from brand_score.
									setStarsNum(stars_num, ratingBar);
									brandVideoBlock.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											VdsAgent.onClick(this, v);
											Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
											// Both brand cards open the project detail screen with
											// public_id passed under the extra "id".
											intent.putExtra("id", mData.getPublic_id());
											mContext.startActivity(intent);
										}
									});
									break;
								case 1://不含有视频的样式
									brandVideoBlock.setVisibility(View.GONE);
									VdsAgent.onSetViewVisibility(brandVideoBlock, View.GONE);
									brandBlock.setVisibility(View.VISIBLE);
									VdsAgent.onSetViewVisibility(brandBlock, View.VISIBLE);
									if (search_list_img != null && !search_list_img.isEmpty()) {
										try {
											GlideApp.with(mContext)
													.load(search_list_img)
													.placeholder(new GlidePlaceholder().getPlaceholder())
													.error(new GlidePlaceholder().getPlaceholder())
													.into(brandImg);
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
									MyTextViewUtils.setCommonText(brandName, brand_name, "");//品牌名
									MyTextViewUtils.setCommonText(brandShopNum, EncodeTool.urlDecode(score_total + "家店铺"), "");
									MyTextViewUtils.setCommonText(brandLookNum, EncodeTool.urlDecode(browse_num + "人浏览"), "");
									MyTextViewUtils.setCommonText(brandNum, EncodeTool.urlDecode(brand_score + "分"), "");
									brandBlock.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											VdsAgent.onClick(this, v);
											Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
											intent.putExtra("id", mData.getPublic_id());
											mContext.startActivity(intent);
										}
									});
									break;
							}
						}
						break;
				}
			}

			//获取评论
			List<RetrospectArticleCommentBean.DataBean.CommentEntity> commentList = mData.getComment();
			// The details response carries the first batch of comments. Fewer than 20 entries is
			// taken to mean there are no further pages: 12 comments sets isLoadAllComment, while
			// exactly 20 leaves paging open.
			if (commentList != null && commentList.size() > 0) {
				mCommentEntities.clear();
				mCommentEntities.addAll(commentList);
				mCommentEmptyView.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mCommentEmptyView, View.GONE);
				if (commentList.size() < 20) {
					isLoadAllComment = true;
				}
			} else {
				// With no comments at all the empty view is shown and the list counts as complete,
				// so a new comment is inserted locally at once.
				isLoadAllComment = true;
				mCommentEmptyView.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(mCommentEmptyView, View.VISIBLE);
			}
			// The adapter, header and scroll listener are set up only on the first call; a later
			// call only refreshes the already-bound list.
			if (mAdapter == null) {
				mAdapter = new RetrospectArticleAdapter(mContext, mCommentEntities);
				if (mHeaderView != null) {
					mAdapter.setHeaderView(mHeaderView);
				}
				//处理一系列点击事件的业务
				mAdapter.setOnItemClickCallBack(new RetrospectArticleAdapter.
						OnItemClickCallBack() {

					@Override
					public void onItemClick(View view, int position) {
						// The adapter reports positions that include the header, so one is
						// subtracted to index mCommentEntities; position 3 maps to entry 2.
						int currentPosition;
						String token =
								SharedPrefTool.getString(mContext, "personal", "token");
						if (mHeaderView != null) {
							currentPosition = position - 1;
						} else {
							currentPosition = position;
						}
						RetrospectArticleCommentBean.DataBean.CommentEntity commentEntity =
								mCommentEntities.get(currentPosition);
						String com_id = commentEntity.getCom_id();
						String floor_num = commentEntity.getFloor_num();

						RetrospectArticleCommentBean.DataBean.
								CommentEntity.ReplyCommentEntity replyCommentEntity;
						String from_nickname;
						String reply_id;
						String from_reply_uid;
						switch (view.getId()) {
							// Tapping a comment's text replies to the commenter; the next two
							// cases reply to the first and second reply shown under that comment.
							case R.id.tv_comment_content_item_retrospect_article_comment:
								if (token.isEmpty()) {
									new LoginHelper().login(ShareDetailsActivity.this, "");
								} else {
									String nickname = commentEntity.getNickname();
									reply_id = commentEntity.getReply_id();
									String to_reply_uid = commentEntity.getTo_reply_uid();
									showReplyDialog("revert", nickname, com_id, reply_id,
											to_reply_uid, floor_num, position);
								}
								break;

							case R.id.tv1_reply_item_retrospect_article_comment:
								if (token.isEmpty()) {
									new LoginHelper().login(ShareDetailsActivity.this, "");
								} else {
									// Index 0 matches the first reply row and index 1 the second;
									// the reply is addressed to that reply's author and reply_id.
									replyCommentEntity	=
											commentEntity.getReply_lists().get(0);
									from_nickname = replyCommentEntity.getFrom_nickname();
									reply_id = replyCommentEntity.getReply_id();
									from_reply_uid = replyCommentEntity.getFrom_reply_uid();
									showReplyDialog("revert", from_nickname, com_id, reply_id,
											from_reply_uid, floor_num, position);
								}
								break;

							case R.id.tv2_reply_item_retrospect_article_comment:
								if (token.isEmpty()) {
									new LoginHelper().login(ShareDetailsActivity.this, "");
								} else {
									replyCommentEntity =
											commentEntity.getReply_lists().get(1);
									from_nickname = replyCommentEntity.getFrom_nickname();
									reply_id = replyCommentEntity.getReply_id();
									from_reply_uid = replyCommentEntity.getFrom_reply_uid();
									showReplyDialog("revert", from_nickname, com_id, reply_id,
											from_reply_uid, floor_num, position);
								}
								break;

							// Viewing all replies does not need a login. The position extra is the
							// list index plus 2 as a string, so entry 0 sends "2".
							case R.id.tv_all_comment_item_retrospect_article_comment:
								String comId = mCommentEntities.get(currentPosition).getCom_id();
								Intent intent = new Intent(mContext,
										ViewAllCommentsActivity.class);
								intent.putExtra("type", "1");
								intent.putExtra("com_id", comId);
								intent.putExtra("position", (currentPosition + 2) + "");
								intent.putExtra("articleId", mShareId);
								startActivity(intent);
								break;
						}
					}
				});
				mRecyclerView.setAdapter(mAdapter);
				mRecyclerView.addOnScrollListener(new MyScrollListener());
				// The first page came with the details, so the next page to request is 2;
				// isCanLoadMore stays true even if the first batch already held everything.
				mPageIndex++;
				isLoading = false;
				//可以加载更多
				isCanLoadMore = true;
			} else {
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 给分享点赞
	 */
	private void addLike() {
		// Adds a like. Unlike the details request, this request is signed with the token plus the
		// submit time, and it sends type 1 along with the post id.
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		if (!token.isEmpty()) {
			String submittime = DataTool.getYMDMS(System.currentTimeMillis());
			OkGo.<String>post(AppApi.SYM_SERVICE)
					.params("transid", AppApi.CREAT_LIKE)
					.params("token", token)
					.params("type", 1)
					.params("did", mShareId)
					.params("submittime", submittime)
					.params("signature",
							EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							try {
								JSONObject jsonObject = new JSONObject(response.body());
								String respcode = jsonObject.getString("respcode");
								L.e(response.body());
								if ("000".equals(respcode)) {
									// The count is raised locally rather than refetched; a
									// starting count of 4 shows 5 after success.
									mLikeNum += 1;
									String likeNum = mLikeNum + "";
									String s = "赞 " + likeNum;
									zanNum.setText(s);
									mPraiseStatus = "1";
									initPraise(mPraiseStatus);
									ToastUtil.show(mContext, "点赞成功");
								} else {
									ErrorToastProxy.responseCodeError(mContext, respcode,
											jsonObject.optString("resmsg"));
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
					});
		} else {
			new LoginHelper().login(this, "");
		}
	}
	/**
	 * 删除点赞
	 */
	private void deleteLike() {
		// Removes the like; the request is built and signed exactly as in addLike except for the
		// transid.
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		if (!token.isEmpty()) {
			String submittime = DataTool.getYMDMS(System.currentTimeMillis());
			OkGo.<String>post(AppApi.SYM_SERVICE)
					.params("transid", AppApi.DELETE_LIKE)
					.params("token", token)
					.params("type", 1)
					.params("did", mShareId)
					.params("submittime", submittime)
					.params("signature",
							EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							try {
								JSONObject jsonObject = new JSONObject(response.body());
								String respcode = jsonObject.getString("respcode");
								L.e(respcode);
								if ("000".equals(respcode)) {
									// The local count drops by one and the status becomes "2", so
									// the next tap on the like button sends addLike.
									mLikeNum = mLikeNum - 1;
									String likeNum = mLikeNum + "";
									String s = "赞 " + likeNum;
									mPraiseStatus = "2";
									zanNum.setText(s);
									initPraise(mPraiseStatus);
									ToastUtil.show(mContext, "取消点赞成功");
								} else {
									ErrorToastProxy.responseCodeError(mContext, respcode,
											jsonObject.optString("resmsg"));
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
					});
		} else {
			new LoginHelper().login(this, "");
		}
	}

	/**
	 * 给分享添加评论
	 */
	public void showMyCommentDialog(String str) {
		// The dialog is built by CommentAlertDialog; the str argument is the mode label passed to
		// it, and no nickname is given for a top-level comment.
		final AlertDialog commonDialog = new AlertDialog.Builder(mContext).create();
		CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
		commentAlertDialog.showCommenDialog(commonDialog, ShareDetailsActivity.this,
				mContext, str, "");
		commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
			@Override
			public void onConfirmBtnClick(AlertDialog alertDialog, String string,
										  LinearLayout linearLayout,
										  TextView textView) {
				if (string != null && !string.isEmpty()) {
					//将中文转换成字符串
					final String text = EncodeTool.urlEncode(string);
					//对输入的字符串进行敏感词过滤
					List<String> keyWordsList = SensitiveWordsUtils.
							sensitiveWordsDetection(mContext, string);
					// Only the first matched word is named in the warning; the dialog stays open
					// so the user can edit the text, and nothing is sent.
					if (keyWordsList.size() > 0) {
						linearLayout.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
						textView.setText("敏感词“" + keyWordsList.get(0) + "”不可发送，请通过隐私电话、" +
								"IM进行沟通");
					} else {
						// The request is started before the dialog closes; it posts the encoded
						// text, and its outcome is reported later by toast.
						addArticleComment(text);
						//隐藏软键盘
						InputMethodManager imm = (InputMethodManager)
								mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm != null) {
							// The keyboard is toggled with HIDE_NOT_ALWAYS so it closes along with
							// the dialog.
							imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						}
						alertDialog.dismiss();
					}
				}
			}

			// Blank input does nothing on confirm, while cancel always hides the keyboard and
			// closes the dialog.
			@Override
			public void onCancelBtnClick(AlertDialog alertDialog) {
				//隐藏软键盘
				InputMethodManager imm = (InputMethodManager)
						mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Posts a new top-level comment, signed with mShareId plus the submit time, with type 1 and
	 * text_limit "2".
	 */
	private void addArticleComment(String text) {
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.RETROSPECT_ARTICLE_ADD_COMMENT)
				.params("submittime", submittime)
				.params("did", mShareId)
				.params("token", token)
				.params("content", text)
				.params("type", 1)
				.params("text_limit", "2")
				.params("signature", EncryptTool.encryptMD5ToString(mShareId +
						submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("添加评论" + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							String resmsg = jsonObject.optString("resmsg");
							String resmsgsec = jsonObject.optString("resmsgsec");
							if ("000".equals(respcode)) {
								RetrospectArticleCommentBean retrospectArticleCommentBean =
										JsonToObjectUtils.json2RetrospectArticleComment(response.body());
								if (retrospectArticleCommentBean != null) {
									RetrospectArticleCommentBean.DataBean data =
											retrospectArticleCommentBean.getData();
									if (data != null) {
										List<RetrospectArticleCommentBean.DataBean.CommentEntity> com =
												data.getComment();
										if (com != null && com.size() > 0) {
											RetrospectArticleCommentBean.DataBean.CommentEntity commentEntity =
													com.get(0);
											if (commentEntity != null) {
												// 已经加载完了所有评论，需要插入
												if (isLoadAllComment) {
													if (mCommentEntities.size() == 0) {
														mCommentEmptyView.setVisibility(View.GONE);
														VdsAgent.onSetViewVisibility(mCommentEmptyView, View.GONE);
														mCommentEntities.add(commentEntity);
														mAdapter.notifyDataSetChanged();
													} else {
														//获取指定位置,使用RecyclerView指定位置刷新
														int loadMoreBeginPosition = mAdapter.getItemCount() - 1;
														mCommentEntities.add(commentEntity);
														mAdapter.notifyItemRangeInserted(loadMoreBeginPosition, 1);
													}
												}
												// The counter is raised after any successful
												// comment, whether or not the row itself was
												// inserted.
												mCommentNum += 1;
												String commentNumStr = mCommentNum + "";
												String s = "评论" + commentNumStr;
												commentNum.setText(s);
												// A non-empty resmsgsec from the server is passed to
												// the sensitive-words toast alongside the success
												// message.
												if (!"".equals(resmsgsec)) {
													ToastUtil.ToastSensitiveWords(mContext, "评论成功", resmsgsec);
												} else {
													ToastUtil.show(mContext, "评论成功");
												}
											} else {
												ErrorToastProxy.submitDataError(mContext, "评论失败");
											}
										} else {
											ErrorToastProxy.submitDataError(mContext, "评论失败");
										}
									} else {
										ErrorToastProxy.submitDataError(mContext, "评论失败");
									}
								} else {
									ErrorToastProxy.submitDataError(mContext, "评论失败");
								}
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode,
										resmsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ErrorToastProxy.submitDataError(mContext, "评论失败");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ErrorToastProxy.submitNetError(mContext, "评论失败");
					}
				});
	}



	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	/**
	 * Triggers paging only once scrolling has stopped at the very bottom, rather than on every
	 * scroll delta.
	 */
	class MyScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			// canScrollVertically(1) returning false means the list cannot move further down, so
			// its last row is fully in view.
			super.onScrollStateChanged(recyclerView, newState);
			// 判断RecyclerView是否滑动到底部
			boolean isRecyclerViewSlideToBottom =
					!recyclerView.canScrollVertically(1);
			//滑到底部并停止滚动才开始加载
			if ((newState == RecyclerView.SCROLL_STATE_IDLE) && isRecyclerViewSlideToBottom) {
				// 监听的recyclerView已经滑动到底部
				if (!isLoading && isCanLoadMore) {
					// 加载更多的数据
					getMoreComments(mPageIndex);
					// The flag is set right after the asynchronous call returns, and it is cleared
					// again in setMoreComment, doWithoutMoreComment or onError. Status 1 is the
					// adapter's loading footer.
					isLoading = true;
					mAdapter.changeLoadStatus(1);
				}
			}

		}
	}

	/**
	 * The dialog is stored in the field before its listener is attached, because onCancel
	 * dismisses it through that field.
	 */
	private void showDialog(String str, final String did) {
		AlertDialogProxy dialogBuilder = new AlertDialogProxy(ShareDetailsActivity.this,
				str, "取消", "确认");
		alertDialog = dialogBuilder.create();
		dialogBuilder.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
			@Override
			public void onConfirm(View v) {
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					return;
				}
				// Confirm only starts the delete request; on success the activity finishes, which
				// closes the dialog along with it.
				deleteShareDetails(did);
			}

			@Override
			public void onCancel(View v) {
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					return;
				}
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
		VdsAgent.showDialog((Dialog) alertDialog);
	}

	/**
	 * Deletes the share; the signature is the MD5 of the token, the did and the submit time, in
	 * that order.
	 */
	private void deleteShareDetails(final String did) {
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.DELETE_SHARE_DETAILS)
				.params("did", did)
				.params("token", token)
				.params("submittime", submittime)
				.params("signature", EncryptTool.encryptMD5ToString(token + did +
						submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("删除分享(M673)- " + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							if ("000".equals(respcode)) {
								//position是返回的匹配的位置,-1的时候是错误的情况
								int position = getIntent().getIntExtra("position", -1);
								setResult(RESULT_OK, new Intent().putExtra
										("position", position));
								ToastUtil.show(mContext, "删除成功");
								finish();
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode,
										jsonObject.optString("resmsg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
							ErrorToastProxy.obtainDataError(mContext, "");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ErrorToastProxy.obtainNetError(mContext, "");
					}
				});
	}

	/**
	 * 页面加载成功后设置星星
	 */
	private void setStarsNum(String str, CustomRatingBar ratingBar) {
		// Maps "1" to "5" onto one to five stars through an intermediate index; "3" becomes 2 and
		// then setStar(3). Other strings, null or empty input leave the bar unchanged.
		if (str != null && !str.isEmpty()) {
			int strInt = -1;
			switch (str) {
				case "1": {
					strInt = 0;
					break;
				}
				case "2": {
					strInt = 1;
					break;
				}
				case "3": {
					strInt = 2;
					break;
				}
				case "4": {
					strInt = 3;
					break;
				}
				case "5": {
					strInt = 4;
					break;
				}
			}
			switch (strInt) {
				case 0:
					ratingBar.setStar(1);
					break;
				case 1:
					ratingBar.setStar(2);
					break;
				case 2:
					ratingBar.setStar(3);
					break;
				case 3:
					ratingBar.setStar(4);
					break;
				case 4:
					ratingBar.setStar(5);
					break;
			}
		}
	}
	/**
	 * 点赞状态的处理
	 */
	private void initPraise(String mPraiseStatusStr) {
		// Only "1" shows the liked icon; every other value, including null, shows the unliked one.
		if ("1".equals(mPraiseStatusStr)) {
			mIvLike.setImageResource(R.drawable.article_like_select);
		} else {
			mIvLike.setImageResource(R.drawable.article_like_unselect);
		}

	}
	/**
	 * 取消关注
	 */
	private void cancelAttention(final String uid) {
		// Unfollows the author; the signature is the MD5 of the target uid, the token and the
		// submit time.
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.CANCEL_ATTENTION)
				.params("to_uid", uid)
				.params("token", token)
				.params("submittime", submittime)
				.params("signature",
						EncryptTool.encryptMD5ToString(uid + token + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("取消关注(M051)- " + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							if ("000".equals(respcode)) {
								// Writing "2" back into the details makes the next tap on the
								// follow button send creatAttention.
								mDetailsData.setIs_follow("2");
								mAttention.setText("+关注");
								mAttention.setTextColor(mContext.getResources().getColor(R.color.app_color));
								mAttention.setBackgroundResource(R.drawable.shape_line_color_e11a1b_fillet_6);
								ToastUtil.show(mContext, "取消关注");
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode,
										jsonObject.optString("resmsg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
							ErrorToastProxy.obtainDataError(mContext, "");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ErrorToastProxy.obtainNetError(mContext, "");
					}
				});
	}
	/**
	 * 创建关注
	 */
	private void creatAttention(final String uid) {
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.CREAT_ATTENTION)
				.params("to_uid", uid)
				.params("token", token)
				.params("submittime", submittime)
				.params("signature",
						EncryptTool.encryptMD5ToString(uid + token + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("创建关注(M050)- " + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							if ("000".equals(respcode)) {
								// Writing "1" back makes the next tap unfollow. After the toast, a
								// score event labelled with code "3" is also reported.
								mDetailsData.setIs_follow("1");
								mAttention.setText("已关注");
								mAttention.setTextColor(mContext.getResources().getColor(R.color.body_color));
								mAttention.setBackgroundResource(R.drawable.shape_line_color_cccccc_fillet_6);
								ToastUtil.show(mContext, "关注成功");
								//积分
								MyTextViewUtils.performAddScore(mContext, "3", "", "关注", "", "");
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode,
										jsonObject.optString("resmsg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
							ErrorToastProxy.obtainDataError(mContext, "");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ErrorToastProxy.obtainNetError(mContext, "");
					}
				});
	}
	/**
	 * 给评论者回复的显示的对话框,根据评论不同异化显示内容
	 * 回复评论
	 */
	public void showReplyDialog(String str, String nickname, String com_id,
								String reply_id, String from_reply_uid, final String floor_num, final int position) {
		// Same dialog flow as showMyCommentDialog, except that the replied-to nickname is passed
		// to the dialog and a confirm calls addCommentReply.
		final AlertDialog commonDialog = new AlertDialog.Builder(mContext).create();
		CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
		commentAlertDialog.showCommenDialog(commonDialog, ShareDetailsActivity.this,
				mContext, str, nickname);
		commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
			@Override
			public void onConfirmBtnClick(AlertDialog alertDialog, String string,
										  LinearLayout linearLayout,
										  TextView textView) {
				if (string != null && !string.isEmpty()) {
					//将中文转换成字符串
					String text = EncodeTool.urlEncode(string);
					//对输入的字符串进行敏感词过滤
					List<String> keyWordsList = SensitiveWordsUtils.
							sensitiveWordsDetection(mContext, string);
					if (keyWordsList.size() > 0) {
						linearLayout.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
						textView.setText("敏感词“" + keyWordsList.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
					} else {
						addCommentReply(text, com_id, reply_id, from_reply_uid, floor_num, position);
						//隐藏软键盘
						InputMethodManager imm = (InputMethodManager)
								mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm != null) {
							imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						}
						alertDialog.dismiss();
					}
				}
			}

			@Override
			public void onCancelBtnClick(AlertDialog alertDialog) {
				//隐藏软键盘
				InputMethodManager imm = (InputMethodManager)
						mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				alertDialog.dismiss();
			}
		});
	}


	/**
	 * Posts a reply signed with the token plus the submit time. com_id, reply_id, to_reply_uid and
	 * floor_num identify where in the thread the reply goes.
	 */
	private void addCommentReply(String Content, String com_id, String reply_id,
								 String from_reply_uid, String floor_num, final int position) {
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.RETROSPECT_ARTICLE_REPLY_COMMENT)
				.params("submittime", submittime)
				.params("type", 1)
				.params("token", token)
				.params("did", mShareId)
				.params("content", Content)
				.params("com_id", com_id)
				.params("reply_id", reply_id)
				.params("to_reply_uid", from_reply_uid)
				.params("floor_num", floor_num)
				.params("text_limit", "2")
				.params("signature", EncryptTool.encryptMD5ToString(token +
						submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("回复评论" + response.body());
						try {
							String respcode;
							String resmsg;
							String resmsgsec;
							JSONObject jsonObject = new JSONObject(response.body());
							respcode = jsonObject.optString("respcode");
							resmsg = jsonObject.optString("resmsg");
							resmsgsec = jsonObject.optString("resmsgsec");
							if ("000".equals(respcode)) {
								RetrospectArticleCommentBean retrospectArticleCommentBean =
										JsonToObjectUtils.json2RetrospectArticleComment(response.body());
								if (retrospectArticleCommentBean != null) {
									RetrospectArticleCommentBean.DataBean data =
											retrospectArticleCommentBean.getData();
									if (data != null) {
										List<RetrospectArticleCommentBean.DataBean.CommentEntity> com =
												data.getComment();
										if (com != null && com.size() > 0) {
											RetrospectArticleCommentBean.DataBean.CommentEntity commentEntity =
													com.get(0);
											if (commentEntity != null) {
												// The server returns the whole updated comment,
												// which replaces the old entry. Adapter position 3
												// with a header replaces entry 2.
												if (mHeaderView != null) {
													mCommentEntities.set(position - 1, commentEntity);
												} else {
													mCommentEntities.set(position, commentEntity);
												}
												//只局部更新该item
												mAdapter.notifyItemChanged(position, "orz");
												if (!"".equals(resmsgsec)) {
													ToastUtil.ToastSensitiveWords(mContext, "回复成功", resmsgsec);
												} else {
													ToastUtil.show(mContext, "回复成功");
												}
											} else {
												ErrorToastProxy.submitDataError(mContext, "回复失败");
											}
										} else {
											ErrorToastProxy.submitDataError(mContext, "回复失败");
										}
									} else {
										ErrorToastProxy.submitDataError(mContext, "回复失败");
									}
								} else {
									ErrorToastProxy.submitDataError(mContext, "回复失败");
								}
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode,
										resmsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ErrorToastProxy.submitDataError(mContext, "回复失败");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ErrorToastProxy.submitNetError(mContext, "回复失败");
					}
				});
	}

	/**
	 * 分页获取评论，返回码为411表示没有更多评论
	 */
	private void getMoreComments(final int page) {
		// Requests one page of comments; no token is sent, and the signature is the MD5 of the
		// page number and the submit time.
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.RETROSPECT_ARTICLE_COMMENT_LIST)
				.params("submittime", submittime)
				.params("type", 1)
				.params("did", mShareId)
				.params("page", page)
				.params("signature", EncryptTool.encryptMD5ToString(page +
						submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("分页数据 " + response.body());
						try {
							String respcode;
							String resmsg;
							JSONObject jsonObject = new JSONObject(response.body());
							respcode = jsonObject.optString("respcode");
							resmsg = jsonObject.optString("resmsg");
							if ("000".equals(respcode)) {
								RetrospectArticleCommentBean retrospectArticleCommentBean =
										JsonToObjectUtils.json2RetrospectArticleComment(response.body());
								if (retrospectArticleCommentBean != null) {
									RetrospectArticleCommentBean.DataBean data =
											retrospectArticleCommentBean.getData();
									if (data != null) {
										List<RetrospectArticleCommentBean.DataBean.CommentEntity> com =
												data.getComment();
										// A non-empty page is appended to the shared list, and
										// setMoreComment then advances the page counter.
										if (com != null && com.size() > 0) {
											mCommentEntities.addAll(com);
											setMoreComment();
										} else {
											// A "000" response with no comments takes the
											// empty-respcode path, which shows a data error but
											// leaves paging enabled, so the same page is asked for
											// again on the next scroll to the bottom.
											doWithoutMoreComment("", "");
										}
									} else {
										doWithoutMoreComment("", "");
									}
								} else {
									doWithoutMoreComment("", "");
								}
							} else {
								// A non-"000" code, including 411, is passed on so that
								// doWithoutMoreComment can tell the end of the list apart from
								// other errors.
								doWithoutMoreComment(respcode, resmsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							doWithoutMoreComment("", "");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						// A network failure restores the footer and clears the flag, so the user
						// can retry by scrolling again, and the page counter is not advanced.
						isLoading = false;
						mAdapter.changeLoadStatus(0);
						ToastUtil.show(mContext, "获取评论分页数据失败，网络出错了");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// This dismisses the same progress dialog that onCreate showed; if that
						// dialog is already closed, the call has nothing to close.
						if (mLoadingDialogProxy != null) {
							mLoadingDialogProxy.dismissProgressDialog();
						}
					}
				});
	}

	/**
	 * 没有评论了，需要回退一下
	 */
	private void doWithoutMoreComment(String respcode, String resmsg) {
		// Every path first clears the loading flag and resets the footer to status 0, so it stays
		// correct even when a later branch sets it again.
		isLoading = false;
		mAdapter.changeLoadStatus(0);
		if (respcode.isEmpty()) {
			ToastUtil.show(mContext, "获取评论分页数据失败，数据出错了");
		} else if ("411".equals(respcode)) {
			// 411 marks the list as complete, so the footer shows status 2, the scroll listener
			// stops requesting, and new comments are appended locally from then on.
			isLoadAllComment = true;
			//将上拉加载的脚布局setVisibility成没有更多数据
			mAdapter.changeLoadStatus(2);
			isCanLoadMore = false;
		} else {
			ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
		}
	}

	/**
	 * 加载到更多评论后更新分页状态
	 */
	private void setMoreComment() {
		//加载一次更多 mPageIndex+1
		mPageIndex++;
		// The counter moves forward only after a non-empty page, so a page that failed or came
		// back empty is requested again.
		isLoading = false;
		mAdapter.changeLoadStatus(0);
	}
}
