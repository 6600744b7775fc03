/*
 * Shows a paged list of community diaries in a pull-to-refresh RecyclerView and lets the user
 * share, comment on, follow the author of, like, or locate each diary. Page 1 is requested on
 * start, on pull-to-refresh and from the error view. Stopping at the bottom of the list requests
 * the next page, and each successful page advances mPageIndex. Every request is a signed OkGo POST
 * to AppApi.SYM_SERVICE whose transid picks the operation. The list, follow and like callbacks
 * edit the shared mDiaryDatas entries in place before notifying the adapter. When the arguments
 * carry BRAND_DETAILS_SEE_DIARY and a non-empty pid, that pid is sent with the list requests.
 */
package sym.com.cn.businesscat.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CommunityDiaryBean;
import sym.com.cn.businesscat.bean.LikeHeadBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;
import sym.com.cn.businesscat.ui.activity.MapCenterActivity;
import sym.com.cn.businesscat.ui.adapter.CommunnityDiaryAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 社区日记列表Fragment
 */
public class CommunityDiaryFragment extends BaseFragment {
  
  
  /**
   * Value of callBackType that makes onActivityCreated load the list for the pid argument and
   * gives the adapter the "SeeAllDiaryAct" tag instead of this fragment's name.
   */
  public static final int BRAND_DETAILS_SEE_DIARY = 234;
  
  private View findView;
  private Context mContext;
  /**
   * The same list object is passed to the adapter constructor. Page 1 replaces its contents and
   * later pages append to it, and click positions from the adapter are used as indexes into it.
   */
  private List<CommunityDiaryBean.DataBean> mDiaryDatas = new ArrayList<>();
  private CommunnityDiaryAdapter mDiaryAdapter;
  private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
  private BetterRecyclerView mRecyclerView;
  private View mErrorView;
  private LoadingDialogProxy mLoadingDialogProxy;
  private String token;
  /**
   * True from the moment the scroll listener asks for a further page until a page succeeds or
   * stopLoading runs; it blocks repeated bottom-of-list requests.
   */
  private boolean isLoading;
  /**
   * Stays false until page 1 has loaded once, so scrolling cannot ask for page 2 before an adapter
   * exists.
   */
  private boolean isCanLoadMore;
  /**
   * Next page to request: 1 before the first load, then raised by one after each successful page,
   * e.g. 1 becomes 2 after page 1 and 2 becomes 3 after page 2.
   */
  private int mPageIndex = 1;
  /**
   * Number of page-1 requests made so far. Each request keeps a copy, so a later page's response
   * can tell whether a newer page 1 was requested after it.
   */
  private int mFirstPageRequests;
  private MyScrollListener mScrollListener;
  /**
   * Project id actually sent as the pid parameter; it stays empty unless copied from projectId.
   */
  private String mProjectId = "";//项目Id
  private int callBackType;
  /**
   * Project id read from the "pid" argument in onActivityCreated and reused on pull-to-refresh.
   */
  private String projectId;
  public static final int DIARY_REQUEST_CODE = 300;
  /**
   * Set by shareDiary and read by shareListener.onResult when it awards score for the shared
   * diary.
   */
  private String urlShare;
  private int sharePosition;
  
  
  /**
   * Stores the callback type and project id under the keys "callBackType" and "pid", which
   * onActivityCreated reads back.
   */
  public static CommunityDiaryFragment newInstance(int callBackType, String projectId) {
    CommunityDiaryFragment fragment = new CommunityDiaryFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("callBackType", callBackType);
    bundle.putString("pid", projectId);
    fragment.setArguments(bundle);
    
    return fragment;
  }
  
  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
    mContext = getActivity();
    mLoadingDialogProxy = new LoadingDialogProxy(mContext);
    findView = inflater.inflate(R.layout.fragment_find_diary, container, false);
    mErrorView = findView.findViewById(R.id.ll_error_find_act);
    mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findView.findViewById(R.id.swipe_refresh_find_fragment);
    mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.background));
    mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
        android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
    // The spinner's end offset is 30dp converted to pixels, e.g. 90 px on a screen with density 3.
    mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
        getResources().getDisplayMetrics()));
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Resetting to 1 makes the success path clear and replace the list rather than append to
        // it.
        mPageIndex = 1;
        // A refresh uses the project id from the arguments when there is one. Otherwise the list
        // is re-requested with the current pid.
        if (projectId != null && !projectId.isEmpty()) {
          mProjectId = projectId;
        }
        getCommunityDiaryListData(mPageIndex);
      }
    });
    mRecyclerView = (BetterRecyclerView) findView.findViewById(R.id.recycler_view_find_fragment);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(manager);
    // A zero change duration stops the crossfade that notifyItemChanged would otherwise play on
    // like and follow updates.
    mRecyclerView.getItemAnimator().setChangeDuration(0);
    return findView;
  }
  
  @Override
  protected void initData() {
    // The dialog is dismissed in the request's onFinish, whichever way the request ends.
    mLoadingDialogProxy.showProgressDialog();
    getCommunityDiaryListData(mPageIndex);
  }
  
  
  /**
   * 获取社区日记列表
   *
   * @param pageIndex 请求的页数
   */
  private void getCommunityDiaryListData(final int pageIndex) {
    // Each page-1 request bumps the counter before the snapshot is taken. Example: the counter is
    // 1 and page 2 is sent with snapshot 1, then a pull-to-refresh raises the counter to 2; the
    // page 2 response then fails the equality check and is not appended.
    if (pageIndex == 1) {
      mFirstPageRequests++;
    }
    final int firstPageRequest = mFirstPageRequests;
    token = SharedPrefTool.getString(getActivity(), "personal", "token");
    String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
    PostRequest request = OkGo.post(AppApi.SYM_SERVICE);
    request.params("transid", AppApi.BRAND_DIARY_LIST);
    request.params("pid", mProjectId);
    request.params("page", pageIndex);
    request.params("token", token);
    request.params("submittime", submitTime);
    // EncryptTool builds the signature from the page number followed by the submit time string,
    // together with AppApi.SECRET_KEY. For page 2 it signs "2" plus the same timestamp sent as
    // submittime.
    request.params("signature", EncryptTool.encryptMD5ToString(pageIndex + submitTime, AppApi.SECRET_KEY));
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        L.e("获取社区日记列表---" + response.body());
        try {
          JSONObject object = new JSONObject(response.body());
          // optString returns an empty string when respcode is missing, so such a body falls
          // through to the generic error branch instead of throwing.
          String respCode = object.optString("respcode");
          if ("000".equals(respCode)) {
            CommunityDiaryBean diaryBean = JsonToObjectUtils.json2CommunityDiaryBean(response.body());
            List<CommunityDiaryBean.DataBean> diaryData = diaryBean.getData();
            // A "000" reply with an empty or missing data list goes through getDataFail, the same
            // as "411", and the current list stays on screen.
            if (diaryData != null && diaryData.size() > 0) {
              mSwipeRefreshLayout.setVisibility(View.VISIBLE);
              mErrorView.setVisibility(View.GONE);
              // Page 1 always replaces the list, whatever the snapshot; only later pages are
              // checked against the counter.
              if (pageIndex == 1) {
                mDiaryDatas.clear();
                mDiaryDatas.addAll(diaryData);
                setHomeDefaultData();
              } else if (firstPageRequest == mFirstPageRequests) {
                // Unless page 1 was asked for since.
                mDiaryDatas.addAll(diaryData);
                setHomeMoreData();
              }
            } else {
              getDataFail();
            }
          } else if ("411".equals(respCode)) {
            getDataFail();
          } else {
            stopLoading();
            ErrorToastProxy.responseCodeError(mContext, respCode, object.optString("resmsg"));
          }
        } catch (Exception e) {
          e.printStackTrace();
          stopLoading();
          ErrorToastProxy.obtainDataError(mContext, "");
        }
      }
      
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        L.e(response);
        // A network failure hides the list and shows the error view, and a click on that view
        // starts over from page 1.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dropping the adapter makes the next page-1 success build a fresh adapter and
            // reattach the scroll listener.
            mDiaryAdapter = null;
            mPageIndex = 1;
            getCommunityDiaryListData(mPageIndex);
          }
        });
      }
      
      @Override
      public void onFinish() {
        // Runs after either onSuccess or onError, so the progress dialog closes on every outcome.
        super.onFinish();
        if (mLoadingDialogProxy != null) {
          mLoadingDialogProxy.dismissProgressDialog();
        }
      }
    });
  }

  /* *
   * 获取社区日记失败
   *
   * */
  
  private void getDataFail() {
    // Used for an empty page or a "411" reply: it sets the adapter's load status to 2 and stops
    // the pull-to-refresh spinner.
    if (mDiaryAdapter != null) {
      mDiaryAdapter.changeLoadStatus(2);
    }
    if ((mSwipeRefreshLayout != null) && (mSwipeRefreshLayout.isRefreshing())) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * A failed page ends the spinner and the footer's loading, so the same page can be asked again.
   */
  private void stopLoading() {
    isLoading = false;
    if (mDiaryAdapter != null) {
      // Status 0 is the same value setHomeMoreData sets after a page has been appended.
      mDiaryAdapter.changeLoadStatus(0);
    }
    if ((mSwipeRefreshLayout != null) && (mSwipeRefreshLayout.isRefreshing())) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /* *
   * 设置默认显示数据
   *
   * */
  
  private void setHomeDefaultData() {
    // Runs after page 1 has been put into mDiaryDatas.
    if ((mSwipeRefreshLayout != null) && (mSwipeRefreshLayout.isRefreshing())) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    // The adapter and its click callback are built only the first time. Later page-1 loads only
    // call notifyDataSetChanged after mDiaryDatas has been refilled.
    if (mDiaryAdapter == null) {
      if (callBackType == BRAND_DETAILS_SEE_DIARY) {
        mDiaryAdapter = new CommunnityDiaryAdapter(getActivity(), getContext(), mDiaryDatas, "SeeAllDiaryAct");
        
      } else {
        mDiaryAdapter = new CommunnityDiaryAdapter(getActivity(), getContext(), mDiaryDatas, "CommunityDiaryFragment");
      }
      // The position indexes mDiaryDatas and the clicked view's id picks the action. Any view id
      // not listed opens that author's diary list with their uid.
      mDiaryAdapter.setOnItemClickCallBack(new CommunnityDiaryAdapter.OnItemClickCallBack() {
        @Override
        public void onItemClick(View view, int position) {
          CommunityDiaryBean.DataBean dataBean = mDiaryDatas.get(position);
          if (dataBean != null) {
            CommunityDiaryBean.DataBean.DiaryBean diaryBean = dataBean.getDiary();
            if (diaryBean != null) {
              String did = diaryBean.getDid();
              switch (view.getId()) {
                case R.id.iv_community_diary_share://分享
                  String diaryStrBean = diaryBean.getContent();
                  if (diaryStrBean != null && !diaryStrBean.isEmpty()) {
                    // The content is URL-decoded before it becomes the share description.
                    String diaryBeanContent = EncodeTool.urlDecode(diaryStrBean);
                    // The first image, if any, is used as the share thumbnail. Shares with empty
                    // content are skipped.
                    String firstImage = (diaryBean.getImg() != null && !diaryBean.getImg().isEmpty()) ? diaryBean.getImg().get(0) : "";
                    shareDiary(did, diaryBean.getBrand_name(), diaryBean.getNickname(), diaryBeanContent, firstImage, position);
                  }
                  break;
                case R.id.iv_community_diary_comment://评论
                  // Opens the diary details for a result with DIARY_REQUEST_CODE, passing the
                  // diary id and its list position.
                  Intent intent1 = new Intent(mContext, DiaryDetailsActivity.class);
                  intent1.putExtra("did", did);
                  intent1.putExtra("position", position);
                  intent1.putExtra("name", "HomeFragment");
                  intent1.putExtra("type", "CommunityDiaryFragment");
                  startActivityForResult(intent1, DIARY_REQUEST_CODE);
                  break;
                case R.id.tv_community_diary_attention://关注
                  // Following needs a stored token; without one the login flow starts and no
                  // request is sent. The is_follow value picks the call, and each call's success
                  // writes the other value: "1" leads to cancel and then "2", "2" leads to create
                  // and then "1". Any other value does nothing.
                  String token = SharedPrefTool.getString(mContext, "personal", "token");
                  if (!token.isEmpty()) {
                    String isFollow = diaryBean.getIs_follow();
                    if ("1".equals(isFollow)) {
                      cancelAttention(position);
                    } else if ("2".equals(isFollow)) {
                      creatAttention(position);
                    }
                  } else {
                    new LoginHelper().login(getActivity(), "");
                  }
                  break;
                case R.id.ll_community_diary_like://点赞
                  // addLike and deleteLike check the token themselves. The same "1"/"2" toggle
                  // applies, with each success writing the opposite value.
                  String isLike = diaryBean.getIs_like();
                  if ("1".equals(isLike)) {
                    deleteLike(position);
                  } else if ("2".equals(isLike)) {
                    addLike(position);
                  }
                  break;
                case R.id.community_diary_address://地址导航
                  // The map opens only when both coordinates are non-empty; they are parsed to
                  // doubles before being put in the intent.
                  String longitude = diaryBean.getLongitude();
                  String latitude = diaryBean.getLatitude();
                  if (longitude != null && !longitude.isEmpty()) {
                    if (latitude != null && !latitude.isEmpty()) {
                      double longitudeLocatin = Double.parseDouble(longitude);
                      double latitudeLocation = Double.parseDouble(latitude);
                      Intent intent = new Intent(mContext, MapCenterActivity.class);
                      intent.putExtra("longitude", longitudeLocatin);
                      intent.putExtra("latitude", latitudeLocation);
                      startActivity(intent);
                    }
                  }
                  break;
                default:
                  Intent intent = new Intent(mContext, HisDiaryListActivity.class);
                  intent.putExtra("other_uid", diaryBean.getUid());
                  intent.putExtra("type", "CommunityDiaryFragment");
                  startActivity(intent);
                  break;
              }
            }
          }
        }
      });
      mRecyclerView.setAdapter(mDiaryAdapter);
      // Removing the old listener before adding a new one keeps a single listener after a rebuilt
      // adapter, so one scroll does not trigger two page requests.
      mRecyclerView.removeOnScrollListener(mScrollListener);
      mScrollListener = new MyScrollListener();
      mRecyclerView.addOnScrollListener(mScrollListener);
    } else {
      mDiaryAdapter.notifyDataSetChanged();
    }
    // After page 1 the next request is page 2, and isCanLoadMore now lets the scroll listener ask
    // for it.
    mPageIndex++;
    isLoading = false;
    isCanLoadMore = true;
  }

  /* *
   * 加载更多
   *
   * */
  
  private void setHomeMoreData() {
    // Advances to the following page and puts the footer back to status 0, so another bottom
    // scroll can load more.
    mPageIndex++;
    isLoading = false;
    mDiaryAdapter.changeLoadStatus(0);
  }

  /* *
   * 分享日记
   *
   * */
  private void shareDiary(String did, String brandName, String nickname, String content, String firstImage, int position) {
    // The position and URL are kept in fields because the share result arrives later in
    // shareListener, which uses them to award score for this diary. A second share before the
    // first result replaces both.
    sharePosition = position;
    // The share link is the diary URL base, then the diary id, then "?from=native".
    urlShare = AppApi.SHARE_DIARY_URL + did + "?from=native";
    UMWeb web = new UMWeb(urlShare);
    // Title example: brand "A" and nickname "B" give "加盟A的B这么说".
    web.setTitle("加盟" + brandName + "的" + nickname + "这么说");
    web.setThumb(new UMImage(mContext, firstImage));
    web.setDescription(content);
    ShareSymBean symBean = new ShareSymBean();
    // These six platform codes are handed to OneKeyShareHelper together with the web content and
    // shareListener.
    List<Integer> list = new ArrayList<>();
    list.add(102);
    list.add(103);
    list.add(104);
    list.add(105);
    list.add(106);
    list.add(107);
    new OneKeyShareHelper(getActivity(), mRecyclerView, list, symBean, web, shareListener);
  }
  
  private UMShareListener shareListener = new UMShareListener() {
    /**
     * @descrption 分享开始的回调
     * @param platform 平台类型
     */
    
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }
    
    
    /**
     * @descrption 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
      // Awards score type "7" for the diary at sharePosition, recording the platform name and the
      // shared URL.
      String shareType = platform.toString();
      MyTextViewUtils.performAddScore(mContext, "7", mDiaryDatas.get(sharePosition).getDiary().getDid(), "分享日记", shareType, urlShare); // 分享日记
    }
    
    
    
    /**
     * @descrption 分享失败的回调
     * @param platform 平台类型
     * @param t        错误原因
     */
    
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      // The failure message shows the throwable's text after a fixed prefix, and the same text is
      // logged.
      ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
      L.e("失败" + t.getMessage());
    }
    
    
    /**
     * @descrption 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
  };
  
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the share SDK's resources for this context when the fragment is destroyed.
    UMShareAPI.get(mContext).release();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every activity result to the share SDK so it can handle results from activities it
    // started.
    UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
  }
  
  /**
   * 取消关注(M051)
   *
   * @param position 关注position
   */

  
  private void cancelAttention(final int position) {
    // Sends the unfollow request for the author of the diary at position. The signature covers
    // to_uid, token and submit time in that order, and on "000" is_follow becomes "2" and only
    // that row is rebound.
    L.e("关注position -- " + position);
    String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
    String token = SharedPrefTool.getString(mContext, "personal", "token");
    String toUid = mDiaryDatas.get(position).getDiary().getUid();
    // The diary bean is captured before the request, so the callback updates this object even if
    // the list is refilled in between.
    final CommunityDiaryBean.DataBean.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
    OkGo.<String>post(AppApi.SYM_SERVICE)
        .params("transid", AppApi.CANCEL_ATTENTION)
        .params("to_uid", toUid)
        .params("token", token)
        .params("submittime", submitTime)
        .params("signature", EncryptTool.encryptMD5ToString(toUid + token + submitTime, AppApi.SECRET_KEY))
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            L.e("取消关注(M051)- " + response.body());
            try {
              JSONObject jsonObject = new JSONObject(response.body());
              String respCode = jsonObject.optString("respcode");
              if ("000".equals(respCode)) {
                diaryBean.setIs_follow("2");
                // Passing a payload marks this as a partial change, so the adapter can update the
                // row without a full rebind.
                mDiaryAdapter.notifyItemChanged(position, "orz");
                ToastUtil.show(mContext, "取消关注");
              } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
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
   * 创建关注(M050)
   *
   * @param position 关注position
   */

  
  private void creatAttention(final int position) {
    // Works like cancelAttention but uses CREAT_ATTENTION. On "000" it sets is_follow to "1" and
    // awards score type "3" with the current mProjectId.
    L.e("关注position -- " + position);
    String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
    String token = SharedPrefTool.getString(mContext, "personal", "token");
    String toUid = mDiaryDatas.get(position).getDiary().getUid();
    final CommunityDiaryBean.DataBean.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
    OkGo.<String>post(AppApi.SYM_SERVICE)
        .params("transid", AppApi.CREAT_ATTENTION)
        .params("to_uid", toUid)
        .params("token", token)
        .params("submittime", submitTime)
        .params("signature", EncryptTool.encryptMD5ToString(toUid + token + submitTime, AppApi.SECRET_KEY))
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            L.e("创建关注(M050)- " + response.body());
            try {
              JSONObject jsonObject = new JSONObject(response.body());
              String respCode = jsonObject.optString("respcode");
              if ("000".equals(respCode)) {
                diaryBean.setIs_follow("1");
                mDiaryAdapter.notifyItemChanged(position, "orz");
                ToastUtil.show(mContext, "关注成功");
                MyTextViewUtils.performAddScore(mContext, "3", mProjectId, "关注", "", ""); //关注
              } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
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
   * 点赞
   *
   * @param position 点赞position
   */

  
  private void addLike(final int position) {
    // Without a token the login flow starts instead. The signature covers only the token and
    // submit time, and a null diary id is sent as an empty string.
    final String token = SharedPrefTool.getString(mContext, "personal", "token");
    if (!token.isEmpty()) {
      String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
      final CommunityDiaryBean.DataBean.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
      String did = diaryBean.getDid();
      if (did == null) {
        did = "";
      }
      // did is reassigned above, so a final copy is needed before the anonymous callback can use
      // it.
      final String finalDid = did;
      OkGo.<String>post(AppApi.SYM_SERVICE)
          .params("transid", AppApi.CREAT_LIKE)
          .params("token", token)
          .params("did", did)
          .params("submittime", submitTime)
          .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
          .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
              L.e("/执行点赞---" + response.body());
              try {
                JSONObject object = new JSONObject(response.body());
                // getString throws when respcode is missing; that lands in the JSONException
                // handler and shows the data error.
                String respCode = object.getString("respcode");
                if ("000".equals(respCode)) {
                  // On success the server's like avatars and count replace the row's values and
                  // score type "5" is awarded. If the body does not convert to a bean, nothing
                  // changes.
                  LikeHeadBean headBean = JsonToObjectUtils.json2LikeHeadData(response.body());
                  if (headBean != null) {
                    List<String> fortune_user_ico = headBean.getData().getLike_logo();
                    String like_num = headBean.getData().getLike_num();
                    diaryBean.setIs_like("1");
                    diaryBean.setLike_logo(fortune_user_ico);
                    diaryBean.setLike_num(like_num);
                    mDiaryAdapter.notifyItemChanged(position, "orz");
                    ToastUtil.show(mContext, "点赞成功");
                    MyTextViewUtils.performAddScore(mContext, "5", finalDid, "点赞日记", "", ""); // 点赞日记
                    
                  }
                } else {
                  ErrorToastProxy.responseCodeError(mContext, respCode, object.optString("resmsg"));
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
      new LoginHelper().login(getActivity(), "");
    }
  }

  /**
   * 取消点赞
   *
   * @param position 取消点赞position
   */

  
  private void deleteLike(final int position) {
    final String token = SharedPrefTool.getString(mContext, "personal", "token");
    if (!token.isEmpty()) {
      String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
      // Same request shape as addLike but with DELETE_LIKE; a successful reply sets is_like back
      // to "2".
      final CommunityDiaryBean.DataBean.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
      String did = diaryBean.getDid();
      if (did == null) {
        did = "";
      }
      OkGo.<String>post(AppApi.SYM_SERVICE)
          .params("transid", AppApi.DELETE_LIKE)
          .params("token", token)
          .params("did", did)
          .params("submittime", submitTime)
          .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
          .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
              try {
                JSONObject object = new JSONObject(response.body());
                String respCode = object.getString("respcode");
                L.e(respCode);
                if ("000".equals(respCode)) {
                  LikeHeadBean headBean = JsonToObjectUtils.json2LikeHeadData(response.body());
                  if (headBean != null) {
                    List<String> fortune_user_ico = headBean.getData().getLike_logo();
                    String like_num = headBean.getData().getLike_num();
                    diaryBean.setIs_like("2");
                    diaryBean.setLike_logo(fortune_user_ico);
                    diaryBean.setLike_num(like_num);
                    mDiaryAdapter.notifyItemChanged(position, "orz");
                    ToastUtil.show(mContext, "取消成功");
                  } else {
                    // Without a parsed bean, the row is reset locally to not liked, with no
                    // avatars and a count of "0".
                    List<String> likeLogo = new ArrayList<>();
                    diaryBean.setIs_like("2");
                    diaryBean.setLike_logo(likeLogo);
                    diaryBean.setLike_num("0");
                    mDiaryAdapter.notifyItemChanged(position, "orz");
                    ToastUtil.show(mContext, "取消成功");
                  }
                } else {
                  ErrorToastProxy.responseCodeError(mContext, respCode, object.optString("resmsg"));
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
      new LoginHelper().login(getActivity(), "");
    }
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only BRAND_DETAILS_SEE_DIARY with a non-empty pid issues a request from here, with the
    // dialog shown first. The pid is also kept in projectId so a pull-to-refresh reuses it.
    Bundle bundle = getArguments();
    if (bundle != null) {
      callBackType = bundle.getInt("callBackType");
      L.e("callBackType1 -- " + callBackType);
      if (BRAND_DETAILS_SEE_DIARY == callBackType) {//品牌详情传过来的
        if (mLoadingDialogProxy != null) {
          mLoadingDialogProxy.showProgressDialog();
        }
        projectId = bundle.getString("pid");
        if (projectId != null && !projectId.isEmpty()) {
          mProjectId = projectId;
          getCommunityDiaryListData(mPageIndex);
        }
      }
    }
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    getUserVisibleHint();
  }
  
  /**
   * Requests the next page when scrolling stops at the bottom of the list.
   */
  class MyScrollListener extends RecyclerView.OnScrollListener {
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
    }
    
    @Override //检测状态
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      
      //已滑到底部,请求下一页数据
      boolean isBottom = !recyclerView.canScrollVertically(1);
      
      // Every condition must hold: scrolling has stopped, the bottom is reached, no page is in
      // flight, and page 1 has loaded. A running pull-to-refresh also blocks the request, so page
      // 1 and a later page are not asked for together.
      if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
        if (!mSwipeRefreshLayout.isRefreshing()) {
          getCommunityDiaryListData(mPageIndex);
          // Setting the flag after the call still works because OkGo delivers the response later
          // on the main thread.
          isLoading = true;
          // The footer shows status 1 while the page is requested, and setHomeMoreData returns it
          // to 0.
          mDiaryAdapter.changeLoadStatus(1);

        }
      }
    }
    
  }
  
}
