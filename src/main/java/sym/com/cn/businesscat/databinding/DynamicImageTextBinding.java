/*
 * Holds typed references to the views of the activity_dynamic_image_text layout and the six
 * bindable variables that layout reads: a user id, a comment count, two Boolean flags, a
 * DynamicBean and a DynamicGatherBean. Callers get an instance only through the static inflate or
 * bind methods, which pass the layout id to ViewDataBinding. That base class creates the concrete
 * subclass and passes the views it finds into the protected constructor. Callers then push values
 * in through the abstract setters, which the subclass implements, and read them back through
 * getters that only return the stored fields.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.DynamicBean;
import sym.com.cn.businesscat.bean.DynamicGatherBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.MyNestedScrollView;
import sym.com.cn.businesscat.customview.PileLayout;

/**
 * Abstract because the six setters and ViewDataBinding's own abstract binding methods have no body
 * here, so the object that inflate or bind returns is always a subclass instance.
 */
public abstract class DynamicImageTextBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility to every view whose id it references, so each
   * of groupEmpty, groupGather and groupTopic shows or hides a whole block of views with one call.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupGather;

  @NonNull
  public final Group groupTopic;

  /**
   * 头像
   */
  @NonNull
  public final CircleImageView imgAvatar;

  /**
   * 底部评论头像
   */
  @NonNull
  public final CircleImageView imgBottomAvatar;

  @NonNull
  public final ImageView imgBottomComment;

  @NonNull
  public final ImageView imgBottomPraise;

  /**
   * 评论头像
   */
  @NonNull
  public final CircleImageView imgCommentAvatar;

  @NonNull
  public final ImageView imgEgg;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final ImageView imgFinishCircle;

  @NonNull
  public final ImageView imgGather;

  /**
   * 点赞
   */
  @NonNull
  public final ImageView imgPraise;

  @NonNull
  public final ImageView imgRefer;

  /**
   * 打赏
   */
  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final RoundedImageView imgTopicCover;

  @NonNull
  public final ImageView imgTopicLook;

  @NonNull
  public final ImageView imgTopicLookDetail;

  @NonNull
  public final LinearLayout llFinish;

  /**
   * 多张头像
   */
  @NonNull
  public final PileLayout plAvatar;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvCoverIndicator;

  @NonNull
  public final RecyclerView rvGather;

  /**
   * 分类标签
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final MyNestedScrollView scrollView;

  /**
   * 关注
   */
  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBottomComment;

  @NonNull
  public final TextView tvBottomCommentNum;

  @NonNull
  public final TextView tvBottomPraiseNum;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentComment;

  /**
   * 评论数
   */
  @NonNull
  public final TextView tvCommentNum;

  /**
   * 内容
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEgg;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGatherTitle;

  /**
   * 身份
   */
  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvLandlord;

  @NonNull
  public final TextView tvLoadEnd;

  /**
   * 昵称
   */
  @NonNull
  public final TextView tvNickname;

  /**
   * 点赞数
   */
  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicHint;

  @NonNull
  public final TextView tvTopicLook;

  @NonNull
  public final TextView tvTopicLookDetail;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vBottomPraise;

  @NonNull
  public final View vEgg;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vGather;

  @NonNull
  public final View vLineInfo;

  @NonNull
  public final View vLoad;

  @NonNull
  public final View vPraise;

  @NonNull
  public final View vReward;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTitle;

  @NonNull
  public final View vTopic;

  @NonNull
  public final View vUser;

  @NonNull
  public final ViewPager2 vpCover;

  @Bindable
  protected String mUserId;

  @Bindable
  protected String mCommentNum;

  /**
   * Boxed Boolean rather than boolean, so it can be null both before any value is set and when
   * setIsCeiling(null) is called. Code reading it through getIsCeiling must handle null before
   * unboxing.
   */
  @Bindable
  protected Boolean mIsCeiling;

  @Bindable
  protected Boolean mIsLandLoad;

  @Bindable
  protected DynamicBean mData;

  @Bindable
  protected DynamicGatherBean mGather;

  /**
   * Receives the binding component, the inflated root view and the number of observable local
   * fields the base class must track, followed by the views in field order. Each view is stored
   * once in a final field, so the references never change for the life of the binding.
   */
  protected DynamicImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupEmpty, Group groupGather, Group groupTopic, CircleImageView imgAvatar,
      CircleImageView imgBottomAvatar, ImageView imgBottomComment, ImageView imgBottomPraise,
      CircleImageView imgCommentAvatar, ImageView imgEgg, ImageView imgEmpty, ImageView imgFinish,
      ImageView imgFinishCircle, ImageView imgGather, ImageView imgPraise, ImageView imgRefer,
      ImageView imgReward, RoundedImageView imgTopicCover, ImageView imgTopicLook,
      ImageView imgTopicLookDetail, LinearLayout llFinish, PileLayout plAvatar,
      MaterialHeader refreshHeader, SmartRefreshLayout refreshLayout, RecyclerView rvComment,
      RecyclerView rvCoverIndicator, RecyclerView rvGather, RecyclerView rvLabel,
      MyNestedScrollView scrollView, TextView tvAttention, TextView tvBottomComment,
      TextView tvBottomCommentNum, TextView tvBottomPraiseNum, TextView tvComment,
      TextView tvCommentComment, TextView tvCommentNum, TextView tvContent, TextView tvEgg,
      TextView tvEmpty, TextView tvGatherTitle, TextView tvIdentity, TextView tvLandlord,
      TextView tvLoadEnd, TextView tvNickname, TextView tvPraiseNum, TextView tvReward,
      TextView tvTitle, TextView tvTitleInfo, TextView tvTopicContent, TextView tvTopicHint,
      TextView tvTopicLook, TextView tvTopicLookDetail, TextView tvTopicTitle, View vBottom,
      View vBottomPraise, View vEgg, View vEmpty, View vGather, View vLineInfo, View vLoad,
      View vPraise, View vReward, View vStatusBar, View vTitle, View vTopic, View vUser,
      ViewPager2 vpCover) {
    // The base class has to be initialised first, because it keeps the root and component and
    // sizes its listener storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupEmpty = groupEmpty;
    this.groupGather = groupGather;
    this.groupTopic = groupTopic;
    this.imgAvatar = imgAvatar;
    this.imgBottomAvatar = imgBottomAvatar;
    this.imgBottomComment = imgBottomComment;
    this.imgBottomPraise = imgBottomPraise;
    this.imgCommentAvatar = imgCommentAvatar;
    this.imgEgg = imgEgg;
    this.imgEmpty = imgEmpty;
    this.imgFinish = imgFinish;
    this.imgFinishCircle = imgFinishCircle;
    this.imgGather = imgGather;
    this.imgPraise = imgPraise;
    this.imgRefer = imgRefer;
    this.imgReward = imgReward;
    this.imgTopicCover = imgTopicCover;
    this.imgTopicLook = imgTopicLook;
    this.imgTopicLookDetail = imgTopicLookDetail;
    this.llFinish = llFinish;
    this.plAvatar = plAvatar;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
    this.rvCoverIndicator = rvCoverIndicator;
    this.rvGather = rvGather;
    this.rvLabel = rvLabel;
    this.scrollView = scrollView;
    this.tvAttention = tvAttention;
    this.tvBottomComment = tvBottomComment;
    this.tvBottomCommentNum = tvBottomCommentNum;
    this.tvBottomPraiseNum = tvBottomPraiseNum;
    this.tvComment = tvComment;
    this.tvCommentComment = tvCommentComment;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvEgg = tvEgg;
    this.tvEmpty = tvEmpty;
    this.tvGatherTitle = tvGatherTitle;
    this.tvIdentity = tvIdentity;
    this.tvLandlord = tvLandlord;
    this.tvLoadEnd = tvLoadEnd;
    this.tvNickname = tvNickname;
    this.tvPraiseNum = tvPraiseNum;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicHint = tvTopicHint;
    this.tvTopicLook = tvTopicLook;
    this.tvTopicLookDetail = tvTopicLookDetail;
    this.tvTopicTitle = tvTopicTitle;
    this.vBottom = vBottom;
    this.vBottomPraise = vBottomPraise;
    this.vEgg = vEgg;
    this.vEmpty = vEmpty;
    this.vGather = vGather;
    this.vLineInfo = vLineInfo;
    this.vLoad = vLoad;
    this.vPraise = vPraise;
    this.vReward = vReward;
    this.vStatusBar = vStatusBar;
    this.vTitle = vTitle;
    this.vTopic = vTopic;
    this.vUser = vUser;
    this.vpCover = vpCover;
  }

  /**
   * Abstract; how the id reaches the views is decided by the subclass, and getUserId reflects the
   * new value only once that implementation has written mUserId.
   */
  public abstract void setUserId(@Nullable String userId);

  @Nullable
  public String getUserId() {
    // Returns the field as it stands, without a copy or a default, so null means either that
    // nothing was stored or that null was passed in.
    return mUserId;
  }

  public abstract void setCommentNum(@Nullable String commentNum);

  @Nullable
  public String getCommentNum() {
    return mCommentNum;
  }

  public abstract void setIsCeiling(@Nullable Boolean isCeiling);

  @Nullable
  public Boolean getIsCeiling() {
    return mIsCeiling;
  }

  public abstract void setIsLandLoad(@Nullable Boolean isLandLoad);

  @Nullable
  public Boolean getIsLandLoad() {
    return mIsLandLoad;
  }

  /**
   * Accepts null, so the DynamicBean shown can be cleared as well as replaced.
   */
  public abstract void setData(@Nullable DynamicBean data);

  @Nullable
  public DynamicBean getData() {
    return mData;
  }

  public abstract void setGather(@Nullable DynamicGatherBean gather);

  @Nullable
  public DynamicGatherBean getGather() {
    return mGather;
  }

  @NonNull
  public static DynamicImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_dynamic_image_text. A non-null root supplies the layout params, and it
    // becomes the parent of the new view only when attachToRoot is true.
    return ViewDataBinding.<DynamicImageTextBinding>inflateInternal(inflater, R.layout.activity_dynamic_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as the three-argument overload, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached and without layout params from
    // any parent, and the caller must place binding.getRoot() itself.
    return ViewDataBinding.<DynamicImageTextBinding>inflateInternal(inflater, R.layout.activity_dynamic_image_text, null, false, component);
  }

  public static DynamicImageTextBinding bind(@NonNull View view) {
    // For a view that is already inflated: the view must be the root of an
    // activity_dynamic_image_text layout, and it is reused rather than inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is asked for this layout's id, and the base class builds the
    // binding class registered for that id.
    return (DynamicImageTextBinding)bind(component, view, R.layout.activity_dynamic_image_text);
  }
}
