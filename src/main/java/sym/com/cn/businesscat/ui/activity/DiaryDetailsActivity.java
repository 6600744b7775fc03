/*
 * Shows one diary and its comments and replies in a single list. The diary id from the launching
 * intent drives a details request; when it succeeds, a header layout is chosen by image count, the
 * first comment page is requested and the like and comment badges are filled. Later comment pages
 * are appended as the list is scrolled to the bottom, guarded by the isLoading and isCanLoadMore
 * flags and the mPageIndex counter. Liking, commenting and replying pass a login check, post
 * signed requests, then update diaryData or reload page 1. On leaving, diaryData counts go into
 * the result intent so the caller can refresh its row.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CommentListBean;
import sym.com.cn.businesscat.bean.DiaryInfoBean;
import sym.com.cn.businesscat.bean.LikeHeadBean;
import sym.com.cn.businesscat.bean.SendCommentBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.BadgeView;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.adapter.CommentListAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 *
 * 日记详情页(评论与评论回复)
 * 
 */
public class DiaryDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The three header kinds chosen from the diary's image count in getDiaryData; with 5 images,
	 * for example, the switch there picks TYPE_ITEM1 and setHeadView inflates the first header
	 * layout. The chosen value is also handed to CommentListAdapter as headType.
	 */
	private static final String TYPE_ITEM1 = "3";
	private static final String TYPE_ITEM2 = "2";
	private static final String TYPE_ITEM3 = "1";

	/**
	 * Static handle to the live page, set in onCreate and cleared in onDestroy only while it still
	 * points at this object, so a newer instance created before an older one is destroyed keeps
	 * its reference.
	 */
	public static DiaryDetailsActivity instance = null;
	private Context mContext = this;
	private Activity mActivity = this;
	private ImageView mIvToolbarLeft;
	private LinearLayout mLlBtnComment;
	private LinearLayout mLlBtnLike;
	private TextView mTvToolbar;
	private View mHeaderView;
	private ImageView mImgCommentEmtyp;
	private TextView mTextCommentEmtyp;
	private BetterRecyclerView mRecyclerView;
	/**
	 * Backing list shared with CommentListAdapter: it is cleared and refilled for page 1 and
	 * appended to for later pages, so the adapter sees changes through the same list object.
	 */
	private List<CommentListBean.DataBean> mCommentDatas = new ArrayList<>();
	private CommentListAdapter mCommentAdapter;
	private CommentAlertDialog commentAlertDialog;
	/**
	 * Next comment page to request, starting at 1; it is advanced by isItemNum and setHomeMoreData
	 * and reset to 1 after a comment or reply is posted.
	 */
	private int mPageIndex = 1;
	private LoadingDialogProxy mLoadingDialogProxy;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * Holds the activity's own launching intent, which gets extras added and is returned to the
	 * caller as the result.
	 */
	private Intent i;
	private AlertDialog alertDialog;
	private LinearLayout mLlBtnShare, mCommentBtn;
	private ImageView mIvLikeBtn;
	private List<String> like_logo = null;
	/**
	 * One of the TYPE_ITEM values; set before setHeadView runs and before the adapter is built,
	 * which receives it.
	 */
	private String headType;
	private TextView send;
	private TextView cancle;
	/**
	 * Of the two badges, commentBadgeView is the one attached to a target, in setNum and after a
	 * comment is posted.
	 */
	private BadgeView likeBadgeView = null, commentBadgeView = null;
	/**
	 * Diary details from the details request; null until that request succeeds, and several
	 * handlers check it before acting.
	 */
	private DiaryInfoBean.DataBean diaryData;
	/**
	 * isLoading blocks a new page request while one is pending; isCanLoadMore becomes true only
	 * when a first page of at least 10 items arrives and false when a later page is answered with
	 * 411.
	 */
	private boolean isLoading;
	private boolean isCanLoadMore;
	/**
	 * did and typeClass come from the intent's "did" and "type" extras in initView.
	 */
	private String did;
	private String typeClass;
	private String urlShare;
	private GrowingIO mGrowingInstance;// gio

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initStatusBar and initView look up views by id.
		setContentView(R.layout.activity_find_comment);

		instance = this;
		likeBadgeView = new BadgeView(this);
		commentBadgeView = new BadgeView(this);
		// Created here because initView shows it before the first request is sent.
		mLoadingDialogProxy = new LoadingDialogProxy(mContext);

		initStatusBar();
		initView();
	}

	private void initStatusBar() {
		final View status_bar = findViewById(R.id.status_bar);
		// On a notched screen the spacer takes the notch height, size[1], instead of the status
		// bar height, so the content below starts under the cutout.
		if (ScreenUtils.hasNotchInScreen(mContext)) {
			int[] size = ScreenUtils.getNotchSize(mContext);
			status_bar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]));
		} else {
			int height = ScreenUtils.getStatusBarHeight(mContext);
			status_bar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
		// Dark status bar icons are requested through the base class's mImmersionBar.
		mImmersionBar.statusBarDarkFont(true).init();
	}

	private void initView() {

		// Either extra may be absent; a missing or empty did makes getDiaryData and the other
		// requests return without sending anything.
		typeClass = getIntent().getStringExtra("type");
		did = getIntent().getStringExtra("did");

		mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
		mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
		mTvToolbar.setText("日记详情");
		mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  //返回键
				// The position extra the caller sent is echoed back so it can update the same row;
				// before details load, only the position is returned.
				int position = getIntent().getIntExtra("position",0);
				i = getIntent();
				i.putExtra("position",position);
				if (diaryData != null) {
					i.putExtra("comment_num",diaryData.getComment_num());
					i.putExtra("is_like",""+diaryData.getIs_like());
					i.putExtra("like_num",diaryData.getLike_num());
				}
				setResult(RESULT_OK, i);
				finish();
			}
		});

		mCommentBtn = (LinearLayout) findViewById(R.id.ll_diary_details_comment_btn);
		mCommentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adapter positions count the header as 0, so position 1 is the first comment and
				// this jumps the list to the comments.
				linearLayoutManager.scrollToPosition(1);
				linearLayoutManager.setStackFromEnd(false);
			}
		});
		mLlBtnComment = (LinearLayout) findViewById(R.id.ll_btn_comment);
		mLlBtnComment.setOnClickListener(this);
		mLlBtnLike = (LinearLayout) findViewById(R.id.ll_btn_like);
		mLlBtnLike.setOnClickListener(this);
		mLlBtnShare = (LinearLayout) findViewById(R.id.ll_btn_share);
		mLlBtnShare.setOnClickListener(this);

		mIvLikeBtn = findViewById(R.id.iv_diary_details_like_img);

		mRecyclerView = findViewById(R.id.recycler_view_comment_act);
		linearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.addOnScrollListener(new MyScrollListener());

		// The dialog is dismissed in onFinish of the comment request, which starts after the
		// diary details load, or when the diary details fail to load.
		mLoadingDialogProxy.showProgressDialog();

		getDiaryData();

		// When launched with the name extra "HomeFragment" the list jumps to position 1 at once;
		// this runs right after the details request is sent, before any adapter is set.
		if (mCommentDatas != null) {
			String intentName = getIntent().getStringExtra("name");
			if ("HomeFragment".equals(intentName)) {
				L.e("锚点到评论位置 -- " + intentName);
				linearLayoutManager.scrollToPosition(1);
				linearLayoutManager.setStackFromEnd(false);
			}
		}
	}

	/**
	 * Inflates the header for the given type and keeps its empty-comment image and text, which
	 * getCommentData shows or hides; a null or unknown type leaves mHeaderView and those views
	 * unset. Inflating with a null parent drops the root's layout params from the XML.
	 */
	private void setHeadView(String type) {
		if (type != null) {
			switch (type) {
			case TYPE_ITEM1:  //3,5,6图
				mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_find_comment_head_one, null);
				mImgCommentEmtyp = mHeaderView.findViewById(R.id.iv_comment_empty);
				mTextCommentEmtyp = mHeaderView.findViewById(R.id.tv_comment_empty);
				break;
			case TYPE_ITEM2:  //2,4图
				mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_find_comment_head_two, null);
				mImgCommentEmtyp = mHeaderView.findViewById(R.id.iv_comment_empty);
				mTextCommentEmtyp = mHeaderView.findViewById(R.id.tv_comment_empty);
				break;
			case TYPE_ITEM3:  //1图
				mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_find_comment_head_three, null);
				mImgCommentEmtyp = mHeaderView.findViewById(R.id.iv_comment_empty);
				mTextCommentEmtyp = mHeaderView.findViewById(R.id.tv_comment_empty);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Comment and like ignore rapid repeat taps on the same view id and pass through the login
		// check first; share needs neither.
		switch (v.getId()) {
		case R.id.ll_btn_comment:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				new LoginHelper().isLoginDefault(this, new LoginHelper.LoginCallback() {
					@Override
					public void loginResultCallback() {
						// The "commit" type with empty name and ids opens the dialog for a
						// top-level comment; those empty strings are not sent in that path.
						commentDialog("commit", "", "", "", "");
					}
				});
			}
			break;
		case R.id.ll_btn_like:     //点赞
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				new LoginHelper().isLoginDefault(this, new LoginHelper.LoginCallback() {
					@Override
					public void loginResultCallback() {
						// is_like 1 means liked and 2 means not liked; any other value does
						// nothing. The icon flips at once, before the server answers, and setNum
						// sets it again from diaryData when the request succeeds.
						if (diaryData == null) {
							return;
						}
						int is_like = diaryData.getIs_like();
						if (is_like == 1) {
							deleteLike();
							mIvLikeBtn.setImageResource(R.drawable.article_like_unselect);
						} else if (is_like == 2) {
							addLike();
							mIvLikeBtn.setImageResource(R.drawable.article_like_select);
						}
					}
				});
			}
			break;
		case R.id.ll_btn_share:    //分享
			if (diaryData == null) {
				break;
			}
			String did = diaryData.getDid();
			String brand_name = diaryData.getBrand_name();
			String nickname = diaryData.getNickname();
			List<String> img = diaryData.getImg();
			String content = diaryData.getContent();
			// Sharing only starts when the diary has content. The first image, if any, is used as
			// the thumbnail.
			if (content != null && !content.isEmpty()) {
				// The content is URL-decoded before it becomes the share description.
				shareDiary(did, brand_name, nickname, EncodeTool.urlDecode(content),
						img != null && !img.isEmpty() ? img.get(0) : null);
			}
			break;
		}
	}

	/**
	 * 日记分享
	 */
	private void shareDiary(String did, String brandName, String nickname, String description, String thumb) {
		// The link is kept in urlShare so shareListener can report it after a successful share;
		// with did "42", for example, the base URL is followed by "42?from=native".
		urlShare = AppApi.SHARE_DIARY_URL + did + "?from=native";
		UMWeb web = new UMWeb(urlShare);
		web.setTitle("加盟" + brandName + "的" + nickname + "这么说");
		if (thumb != null) {
			UMImage thumbImg = new UMImage(mContext, thumb);
			web.setThumb(thumbImg);
		}
		web.setDescription(description);

		// An empty ShareSymBean and six numeric item codes are passed to OneKeyShareHelper
		// together with the web card; outcomes come back through shareListener.
		ShareSymBean shareSymBean = new ShareSymBean();

		List<Integer> itemList = new ArrayList<Integer>();
		itemList.add(102);
		itemList.add(103);
		itemList.add(104);
		itemList.add(105);
		itemList.add(106);
		itemList.add(107);

		new OneKeyShareHelper(this, mRecyclerView, itemList, shareSymBean, web, shareListener);
	}

	/**
	 * Only a successful share does work, reporting the platform name and urlShare through
	 * performAddScore; diaryData is set by then because sharing starts only once it is loaded.
	 * Errors show the throwable's message.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {

			String platform_type = platform.toString();
			MyTextViewUtils.performAddScore(mContext, "7", diaryData.getDid(),
					"分享日记", platform_type, urlShare);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.show(mContext, "分享失败了 " + t.getMessage());

			L.e("失败" + t.getMessage());
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the Umeng share SDK receives results from the platform screens it starts.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the share SDK's hold on this activity.
		UMShareAPI.get(this).release();
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Opens the input dialog for a new comment ("commit") or a reply ("revert"); name is the
	 * person addressed and the three ids are used only for replies. Each call builds a new
	 * AlertDialog and helper, replacing the fields.
	 */
	public void commentDialog(final String type, String name, final String au_uid, final String cid, final String reply_id) {
		alertDialog = new AlertDialog.Builder(mContext).create();
		commentAlertDialog = new CommentAlertDialog();
		commentAlertDialog.showCommenDialog(alertDialog, this, mContext, type, name);
		commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
			@Override
			public void onConfirmBtnClick(AlertDialog dialog, String content, LinearLayout llSensitiveWord, TextView tvSensitiveWord) {
				// Empty input is ignored and the dialog stays open. The sensitive-word check runs
				// on the raw text while the URL-encoded copy is what gets sent; on a hit the first
				// matched word is shown in the dialog and nothing is sent.
				if (content != null && !content.isEmpty()) {
					String editContent = EncodeTool.urlEncode(content);        //url编码
					List<String> wordList = SensitiveWordsUtils.sensitiveWordsDetection(mContext, content);
					if (wordList.size() > 0) {
						L.e("敏感词 --");
						llSensitiveWord.setVisibility(View.VISIBLE);
						tvSensitiveWord.setText("敏感词“" + wordList.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
					} else {
						if (type.equals("commit")) {
							sendCommentData(editContent);
						} else if (type.equals("revert")) {
							sendRevertData(editContent, au_uid, cid, reply_id);
						}
						// Dismissed only after the send branch, so text blocked by the word check
						// stays editable.
						dialog.dismiss();
					}
				}
			}

			@Override
			public void onCancelBtnClick(AlertDialog dialog) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 添加点赞操作
	 */
	private void addLike() {
		// Each signed request in this class sends the MD5 of one field plus the submit time, keyed
		// with SECRET_KEY: likes, comments and replies use the token, the details request uses the
		// did and comment pages use the page number.
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());      //提交时间
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.CREAT_LIKE)
				.params("token", token)
				.params("did", diaryData.getDid())
				.params("submittime", submittime)
				.params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("/执行点赞---" + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.getString("respcode");
							// Code "000" is success; any other code is shown with the server's
							// resmsg.
							if ("000".equals(respcode)) {
								String likeNum = diaryData.getLike_num();
								// An empty count is read as 0, so the first like shows 1; a count
								// that fails to parse is left as is, while is_like still switches
								// to 1.
								if (likeNum.isEmpty()) {
									likeNum = "0";
								}
								try {
									int num = Integer.parseInt(likeNum);
									num++;
									diaryData.setLike_num(num + "");
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								diaryData.setIs_like(1);
								setNum();
								ToastUtil.show(mContext, "点赞成功");
								MyTextViewUtils.performAddScore(mContext, "5", diaryData.getDid(),
										"点赞日记", "", "");
								// Results are put on the launching intent itself, so they reach
								// the caller when a back handler later passes it to setResult;
								// here is_like goes in as an int.
								i = getIntent();
								LikeHeadBean likeHeadBean = JsonToObjectUtils.json2LikeHeadData(response.body());
								if (likeHeadBean != null) {
									// The avatar list from the response is cast to ArrayList to
									// fit putStringArrayListExtra.
									like_logo = likeHeadBean.getData().getLike_logo();
									i = getIntent();
									i.putStringArrayListExtra("like_logo", (ArrayList<String>) like_logo);
								}
								i.putExtra("is_like", diaryData.getIs_like());
								i.putExtra("like_num", diaryData.getLike_num());
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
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
	}

	/**
	 * 取消点赞操作
	 */
	private void deleteLike() {
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());      //提交时间
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.DELETE_LIKE)
				.params("token", token)
				.params("did", diaryData.getDid())
				.params("submittime", submittime)
				.params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("/取消点赞---" + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.getString("respcode");
							if ("000".equals(respcode)) {
								String likeNum = diaryData.getLike_num();
								if (likeNum.isEmpty()) {
									likeNum = "0";
								}
								try {
									int num = Integer.parseInt(likeNum);
									// The count does not go below 0: a like_num of "0" stays "0".
									if (num > 0)
										num--;
									diaryData.setLike_num(num + "");
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								diaryData.setIs_like(2);
								setNum();
								ToastUtil.show(mContext, "取消成功");
								i = getIntent();
								LikeHeadBean likeHeadBean = JsonToObjectUtils.json2LikeHeadData(response.body());
								if (likeHeadBean != null) {
									like_logo = likeHeadBean.getData().getLike_logo();
									i = getIntent();
									i.putStringArrayListExtra("like_logo", (ArrayList<String>) like_logo);
								}
								i.putExtra("is_like", diaryData.getIs_like());
								i.putExtra("like_num", diaryData.getLike_num());
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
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
	}

	/**
	 * 发布评论
	 */
	private void sendCommentData(String content) {
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());      //提交时间
		// Uses the did field; diaryData must already be loaded because its uid is sent as pub_uid.
		if (did == null || did.isEmpty()) {
			return;
		}
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.SEND_COMMENT)
				.params("pub_uid", diaryData.getUid())
				.params("did", did)
				.params("token", token)
				.params("com_content", content)
				.params("submittime", submittime)
				.params("text_limit", "2")
				.params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("发布评论 (M010)--" + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							String resmsg = jsonObject.optString("resmsg");
							String msgSec = jsonObject.optString("resmsgsec");
							if ("000".equals(respcode)) {
								// Success needs both a parsable base response and a
								// SendCommentBean; the server's new total replaces the comment
								// badge, and page 1 is reloaded so the new comment shows.
								if (JsonToObjectUtils.json2ResWithoutDataBean(response.body()) != null) {
									SendCommentBean mSendCommentBean = JsonToObjectUtils.json2SendCommentBeanData(response.body());
									if (mSendCommentBean != null) {
										String comment_num = mSendCommentBean.getData().getComment_num();
										if (comment_num != null) {
											commentBadgeView.setTargetView(mCommentBtn);//设置对应的view,小红点将会显示在它的右上角
											commentBadgeView.setBadgeCount(comment_num);//设置要显示的文字//默认显示顺序在到view的右上角
										}
										mPageIndex = 1;
										getCommentData(mPageIndex);
										// A non-empty resmsgsec is shown alongside the success
										// message.
										if (!"".equals(msgSec)) {
											ToastUtil.ToastSensitiveWords(mContext, "评论成功", msgSec);
										} else {
											ToastUtil.show(mContext, "评论成功");
										}
										MyTextViewUtils.performAddScore(mContext, "6", did,
												"评论日记", "", "");
									} else {
										ErrorToastProxy.submitDataError(mContext, "评论失败");
									}
								} else {
									ErrorToastProxy.submitDataError(mContext, "评论失败");
								}
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ErrorToastProxy.submitDataError(mContext, "评论失败");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						L.e(response);
						ErrorToastProxy.submitNetError(mContext, "评论失败");
					}
				});
	}

	/**
	 * 发布回复
	 */
	private void sendRevertData(String content, String au_uid, String cid, String reply_id) {
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());      //提交时间
		//得到服务端分配的唯一ID--》did
		String did = getIntent().getStringExtra("did");
		// did is read from the same intent extra as the field.
		if (did == null || did.isEmpty()) {
			return;
		}
		// cid names the comment being answered and au_uid the user addressed; reply_id is "0" when
		// answering the comment itself and the reply's rid when answering a reply.
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.SEND_REVERT)
				.params("cid", cid)
				.params("au_uid", au_uid)
				.params("reply_id", reply_id)
				.params("did", did)
				.params("token", token)
				.params("rep_content", content)
				.params("submittime", submittime)
				.params("text_limit", "2")
				.params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("发布回复 --- " + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							String resmsg = jsonObject.optString("resmsg");
							String msgSec = jsonObject.optString("resmsgsec");
							if ("000".equals(respcode)) {
								if (JsonToObjectUtils.json2ResWithoutDataBean(response.body()) != null) {
									// Replies leave the badge alone; page 1 is reloaded to show
									// the new reply.
									mPageIndex = 1;
									getCommentData(mPageIndex);
									if (!"".equals(msgSec)) { //回复数据含敏感词数据提示用户
										ToastUtil.ToastSensitiveWords(mContext, "回复成功", msgSec);
									} else {
										ToastUtil.show(mContext, "回复成功");
									}
								} else {
									ErrorToastProxy.submitDataError(mContext, "回复失败");
								}
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							ErrorToastProxy.submitDataError(mContext, "回复失败");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						L.e(response);
						ErrorToastProxy.submitNetError(mContext, "回复失败");
					}
				});
	}

	/**
	 * 日记评论回复信息 (M090)
	 */
	private void getCommentData(final int index) {
		// Fetches one comment page: page 1 replaces the list and toggles the empty-state views,
		// later pages append. The signature covers the page number and time, so index 2 signs "2"
		// followed by the time string.
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());      //提交时间
		//得到日记详情唯一ID--》did
		String did = getIntent().getStringExtra("did");
		if (did == null || did.isEmpty()) {
			return;
		}
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.DIARY_COMMENT_DATA)
				.params("page", index)
				.params("did", did)
				.params("submittime", submittime)
				.params("signature", EncryptTool.encryptMD5ToString(index + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("新日记评论回复信息 (M090) - " + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							if ("000".equals(respcode)) {
								CommentListBean mCommentListBean = JsonToObjectUtils.json2CommentListBean(response.body());
								if (mCommentListBean != null) {
									List<CommentListBean.DataBean> dataBeanList = mCommentListBean.getData();
									// A non-empty page hides the empty-state views; an empty page
									// shows them and goes to doWithoutCommentData, which builds
									// the adapter if there is none. Those views come from
									// setHeadView, which runs before the first comment request.
									if (dataBeanList != null && dataBeanList.size() > 0) {
										if (index == 1) {
											mCommentDatas.clear();
											mCommentDatas.addAll(dataBeanList);
											setHomeDefaultData();
										} else {
											mCommentDatas.addAll(dataBeanList);
											setHomeMoreData();
										}
										mImgCommentEmtyp.setVisibility(View.GONE);
										mTextCommentEmtyp.setVisibility(View.GONE);
									} else {
										mImgCommentEmtyp.setVisibility(View.VISIBLE);
										mTextCommentEmtyp.setVisibility(View.VISIBLE);
										doWithoutCommentData(respcode, "");
									}
								} else {
									doWithoutCommentData(respcode, "");
								}
							} else {
								// 411 is handled as no more comments: on page 1 the empty-state
								// views show, and doWithoutCommentData stops paging when an
								// adapter exists.
								if ("411".equals(respcode)) {
									if (index == 1) {
										mImgCommentEmtyp.setVisibility(View.VISIBLE);
										mTextCommentEmtyp.setVisibility(View.VISIBLE);
									}
								}
								doWithoutCommentData(respcode, jsonObject.optString("resmsg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
							L.e(e.getMessage());
							ErrorToastProxy.obtainDataError(mContext, "");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						L.e(response);
						ErrorToastProxy.obtainNetError(mContext, "");
						// A failed later page clears isLoading and sets footer state 0, the one
						// set after a page loads, so the next stop at the bottom retries; a failed
						// page 1 leaves the flags as they were.
						if (index > 1) {
							isLoading = false;
							mCommentAdapter.changeLoadStatus(0);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Closes the dialog shown in initView after each comment request ends,
						// successful or not.
						if (mLoadingDialogProxy != null) {
							mLoadingDialogProxy.dismissProgressDialog();
						}
					}
				});
	}

	/**
	 * Refreshes the comment badge and the like icon from diaryData; called after details load and
	 * after each successful like change, so diaryData must not be null.
	 */
	private void setNum() {
		String comment_num = diaryData.getComment_num();
		if (comment_num != null) {
			commentBadgeView.setTargetView(mCommentBtn);//设置对应的view,小红点将会显示在它的右上角
			commentBadgeView.setBadgeCount(comment_num);//设置要显示的文字//默认显示顺序在到view的右上角
		}
		int is_like = diaryData.getIs_like();
		if (is_like == 1) {
			mIvLikeBtn.setImageResource(R.drawable.article_like_select);
		} else if (is_like == 2) {
			mIvLikeBtn.setImageResource(R.drawable.article_like_unselect);
		}
	}

	/**
	 * 获取日记详情
	 */
	private void getDiaryData() {
		String token = SharedPrefTool.getString(mContext, "personal", "token");
		String submittime = DataTool.getYMDMS(System.currentTimeMillis());      //提交时间
		//得到日记唯一ID--》did
		if (did == null || did.isEmpty()) {
			// Without a did no request is sent, so the dialog shown in initView stays up.
			return;
		}
		OkGo.<String>post(AppApi.SYM_SERVICE)
				.params("transid", AppApi.GET_DIARY_DATA)
				.params("did", did)
				.params("token", token)
				.params("submittime", submittime)
				.params("signature", EncryptTool.encryptMD5ToString(did + submittime, AppApi.SECRET_KEY))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						L.e("获取日记详情 (M048)" + response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							String respcode = jsonObject.optString("respcode");
							String resmsg = jsonObject.optString("resmsg");
							if ("000".equals(respcode)) {
								DiaryInfoBean mDiaryInfoBean = JsonToObjectUtils.json2DiaryInfoBean(response.body());
								if (mDiaryInfoBean != null) {
									DiaryInfoBean.DataBean data = mDiaryInfoBean.getData();
									if (data != null) {
										diaryData = data;
										setGioBuriedPoint();
										// The image count picks the header: 1 gives TYPE_ITEM3, 2
										// or 4 give TYPE_ITEM2, 3, 5 or 6 give TYPE_ITEM1, and 0
										// or more than 6 fall back to TYPE_ITEM3. A null image
										// list throws and is reported by the catch below.
										int img_qty = data.getImg().size();
										switch (img_qty) {
										case 1:
											headType = TYPE_ITEM3;
											break;
										case 2:
										case 4:
											headType = TYPE_ITEM2;
											break;
										case 3:
										case 5:
										case 6:
											headType = TYPE_ITEM1;
											break;
										default:
											headType = TYPE_ITEM3;
											break;
										}
										L.e("headType -- " + headType);
										// Order matters: the header and its empty-state views must
										// exist before the comment response touches them, and
										// headType is read when the adapter is first built.
										setHeadView(headType);
										getCommentData(mPageIndex);
										setNum();
									} else {
										L.e("获取日记详情失败1");
										ErrorToastProxy.obtainDataError(mContext, "获取日记详情失败");
									}
								} else {
									L.e("获取日记详情失败2");
									ErrorToastProxy.obtainDataError(mContext, "获取日记详情失败");
								}
								// The view is reported whenever the code is "000", even when the
								// data could not be parsed.
								MyTextViewUtils.performAddScore(mContext, "4", did,
										"浏览日记", "", "");
							} else {
								ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							L.e("获取日记详情失败 " + e.getMessage());
							ErrorToastProxy.obtainDataError(mContext, "获取日记详情失败");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						L.e(response);
						ErrorToastProxy.submitNetError(mContext, "获取日记详情失败");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (diaryData == null && mLoadingDialogProxy != null) {
							mLoadingDialogProxy.dismissProgressDialog();
						}
					}
				});
	}

	/**
	 * 日记详情埋点：
	 */
	private void setGioBuriedPoint() {
		//----------------------    GIO统计    ----------------------------
		mGrowingInstance = GrowingIO.getInstance();
		// Sets GrowingIO page variables from diaryData; called right after diaryData is stored, so
		// it is not null here.
		mGrowingInstance.setPageVariable(this, "page_ver_var", "2.0.0");
		mGrowingInstance.setPageVariable(this, "page_name_var", "日记详情");
		mGrowingInstance.setPageVariable(this, "page_var", "detail");
		mGrowingInstance.setPageVariable(this, "content_id_var", "d_" + diaryData.getProject_id());
		// content_title_var=日记内容的前10位
		String ret_content = EncodeTool.urlDecode(diaryData.getContent());
		// Only the first 10 characters of the decoded content are sent: a 25-character entry
		// yields its first 10, and shorter content is sent whole.
		if (ret_content.length() > 10) {
			ret_content = ret_content.substring(0, 10);
		}
		mGrowingInstance.setPageVariable(this, "content_title_var", ret_content);
		mGrowingInstance.setPageVariable(this, "content_type_var", "diary");
		//creator_var=发布人ID
		mGrowingInstance.setPageVariable(this, "creator_var", diaryData.getUid());
		// The same publish_time_to value fills both the created and the published variable.
		mGrowingInstance.setPageVariable(this, "created_time_var", diaryData.getPublish_time_to());
		mGrowingInstance.setPageVariable(this, "publish_time_var", diaryData.getPublish_time_to());
		//category_var=日记标签
		mGrowingInstance.setPageVariable(this, "category_var", StringUtils.join(diaryData.getLabel_button(), ","));//多个数组成员组成的字符串
	}

	/**
	 * Handles a comment response with no usable items. Without an adapter it only builds and
	 * attaches one, with the header, so the diary still shows. With an adapter it clears
	 * isLoading, then shows a generic error for an empty code, stops paging on 411, or shows the
	 * server's message.
	 */
	private void doWithoutCommentData(String respcode, String msg) {
		if (mCommentAdapter == null) {
			mCommentAdapter = new CommentListAdapter(this, mContext, mCommentDatas, headType, diaryData, typeClass);
			if (mHeaderView != null) {
				mCommentAdapter.setHeaderView(mHeaderView);
			}
			mRecyclerView.setAdapter(mCommentAdapter);
		} else {
			isLoading = false; //加载失败
			mCommentAdapter.notifyDataSetChanged();
			if (respcode.isEmpty()) {
				ToastUtil.show(mContext, "获取日记数据失败");
			} else if ("411".equals(respcode)) {
				mCommentAdapter.changeLoadStatus(2);
				isCanLoadMore = false;
			} else {
				ErrorToastProxy.responseCodeError(mContext, respcode, msg);
			}
		}
	}

	/**
	 * 初始化评论回复数据
	 */
	private void setHomeDefaultData() {
		// The size is taken first so isItemNum can decide paging from the page-1 count.
		int itemSize = mCommentDatas.size();

		// The adapter and its click handling are set up once; later page-1 reloads call notifyData
		// with the current diaryData instead.
		if (mCommentAdapter == null) {
			mCommentAdapter = new CommentListAdapter(this, mContext, mCommentDatas, headType, diaryData, typeClass);
			if (mHeaderView != null) {
				mCommentAdapter.setHeaderView(mHeaderView);
			}
			mCommentAdapter.setItemClickListener(new CommentListAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Adapter positions count the header, so one is subtracted to index
					// mCommentDatas; tapping adapter row 3, for example, reads comment 2.
					if (mHeaderView != null) {
						position--;
					}
					final int finalPosition = position;
					switch (view.getId()) {
					case R.id.tv_all_comment_item_retrospect_article_comment:     //查看全部评论回复
						String com_id = mCommentDatas.get(position).getCid();
						Intent it = new Intent(mContext, ViewAllCommentsDiaryActivity.class);
						it.putExtra("com_id", com_id);
						// position + 2 is passed as a string to the all-replies screen, along with
						// the comment id and the did.
						it.putExtra("position", "" + (position + 2));
						it.putExtra("articleId", did);       //did
						startActivity(it);
						break;
					case R.id.tv_comment_content_item_retrospect_article_comment:
						new LoginHelper().isLoginDefault(DiaryDetailsActivity.this, new LoginHelper.LoginCallback() {
							@Override
							public void loginResultCallback() {
								String com_uid = mCommentDatas.get(finalPosition).getCom_uid();
								String com_name = mCommentDatas.get(finalPosition).getCom_name();
								String uid = SharedPrefTool.getString(mContext, "personal", "uid");
								String cid = mCommentDatas.get(finalPosition).getCid();
								// The dialog opens only when the author's uid differs from the
								// stored uid, so users cannot answer their own comment; a reply to
								// the comment itself sends "0" as reply_id.
								if (!com_uid.equals(uid)) {
									commentDialog("revert", com_name, com_uid, cid, "0");
								}
							}
						});
						break;
					case R.id.tv1_reply_item_retrospect_article_comment:    //点击回复评论，填写
						new LoginHelper().isLoginDefault(DiaryDetailsActivity.this, new LoginHelper.LoginCallback() {
							@Override
							public void loginResultCallback() {
								// The first and second shown replies map to index 0 and 1 of the
								// comment's replys list, and their rid becomes reply_id.
								String rep_uid = mCommentDatas.get(finalPosition).getReplys().get(0).getRep_uid();
								String rep_name = mCommentDatas.get(finalPosition).getReplys().get(0).getRep_name();
								String rid = mCommentDatas.get(finalPosition).getReplys().get(0).getRid();
								String uid = SharedPrefTool.getString(mContext, "personal", "uid");
								String cid = mCommentDatas.get(finalPosition).getCid();
								if (!rep_uid.equals(uid)) {
									commentDialog("revert", rep_name, rep_uid, cid, rid);
								}
							}
						});
						break;
					case R.id.tv2_reply_item_retrospect_article_comment:   //点击回复评论，填写
						new LoginHelper().isLoginDefault(DiaryDetailsActivity.this, new LoginHelper.LoginCallback() {
							@Override
							public void loginResultCallback() {
								String rep_uid = mCommentDatas.get(finalPosition).getReplys().get(1).getRep_uid();
								String rep_name = mCommentDatas.get(finalPosition).getReplys().get(1).getRep_name();
								String rid = mCommentDatas.get(finalPosition).getReplys().get(1).getRid();
								String uid = SharedPrefTool.getString(mContext, "personal", "uid");
								String cid = mCommentDatas.get(finalPosition).getCid();
								if (!rep_uid.equals(uid)) {
									commentDialog("revert", rep_name, rep_uid, cid, rid);
								}
							}
						});
						break;
					case R.id.rl_community_diary_look_diary:   //查看ta的日记
						// When opened from the community list this goes to the author's diary
						// list; from elsewhere it just closes this page.
						if ("CommunityDiaryFragment".equals(typeClass)) {
							Intent intent = new Intent(mContext, HisDiaryListActivity.class);
							intent.putExtra("other_uid", diaryData.getUid());
							intent.putExtra("type", "CommunityDiaryFragment");
							startActivity(intent);
						} else {
							DiaryDetailsActivity.this.finish();
						}
						break;
					case R.id.ll_comunity_diary_brand:    //品牌LOGO头像---项目详情页
						// The brand area opens the project detail page for the diary's project_id.
						Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
						intent.putExtra("id", diaryData.getProject_id());
						startActivity(intent);
						break;
					}
				}
			});
			mRecyclerView.setAdapter(mCommentAdapter);
		} else {
			mCommentAdapter.notifyData(diaryData);
		}
		isItemNum(itemSize);
	}

	/**
	 * 如果查询出的列表数据少于10条
	 */
	private void isItemNum(int size) {
		// Decides paging after page 1: fewer than 10 items sets footer state 2 and sets isLoading
		// so the scroll listener does not fetch; 10 or more moves mPageIndex past the page just
		// loaded and enables loading more. 7 comments stop paging, 10 allow page 2.
		if (size < 10) {
			mCommentAdapter.changeLoadStatus(2);
			isLoading = true;
		} else {
			mCommentAdapter.changeLoadStatus(0);
			mPageIndex++;
			isLoading = false;
			isCanLoadMore = true;
		}
	}

	/**
	 * 加载更多评论回复信息
	 */
	private void setHomeMoreData() {
		// After a later page is appended, the next page number is set and loading is enabled
		// again; this method does not stop paging based on page size.
		mPageIndex++;
		isLoading = false;
		mCommentAdapter.changeLoadStatus(0);
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		//返回评论回复数；返回点赞状态
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			// The caller's position is echoed back, and the result is set before finish so the
			// caller receives it.
			int position = getIntent().getIntExtra("position", 0);
			i = getIntent();
			i.putExtra("position", position);
			// The same result is returned as the toolbar back button, except is_like is put as an
			// int.
			if (diaryData != null) {
				i.putExtra("comment_num", diaryData.getComment_num());
				i.putExtra("is_like", diaryData.getIs_like());
				i.putExtra("like_num", diaryData.getLike_num());
			}
			setResult(RESULT_OK, i);
			DiaryDetailsActivity.this.finish();
			return false;
		} else {
			return super.onKeyDown(KeyCode, event);
		}
	}

	/**
	 * 友盟统计所需代码
	 */
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * Requests the next comment page when scrolling stops with the list at its bottom, unless a
	 * request is pending or paging is off.
	 */
	class MyScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// canScrollVertically(1) is false when the list cannot move further down, that is,
			// when the end is reached.
			boolean isBottom = !recyclerView.canScrollVertically(1);
			if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
				if (!isLoading && isCanLoadMore) {
					getCommentData(mPageIndex);  //加载更多评论回复
					L.e("加载更多");
					// isLoading is set right after the request is sent so later idle events at the
					// bottom do not fire a duplicate request; footer state 1 stays until the
					// response resets it.
					isLoading = true;   //加载中
					mCommentAdapter.changeLoadStatus(1);
				}
			}
		}
	}
}
