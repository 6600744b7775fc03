/*
 * Holds typed, final references to the views of the activity_join_project_detail layout, plus
 * seven bindable variables that the layout's binding expressions can read. Callers get an instance
 * only through the static inflate or bind factories. These hand the layout id to ViewDataBinding
 * and return a concrete subclass of this abstract type. Screen state then goes in through the
 * abstract setters and comes back out through the getters, which return the protected fields as
 * they stand. The view fields are assigned once in the constructor and never change, so they stay
 * valid for the life of the binding.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.BaseRatingBar;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JoinProjectBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.MyNestedScrollView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.customview.RudeNoScrollWebView;

/**
 * The class is abstract because the variable setters have no body here, so every instance is a
 * subclass that implements them, obtained through the factories at the end of the class.
 */
public abstract class JoinProjectDetailBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier takes its position from the farthest edge of the views it
   * references, so views constrained to it move when those views grow or shrink.
   */
  @NonNull
  public final Barrier BrBrand;

  /**
   * A ConstraintLayout Group applies one visibility to all the views it references, so the group
   * fields below show or hide whole sections at once rather than view by view.
   */
  @NonNull
  public final Group groupBrand;

  @NonNull
  public final Group groupLevel;

  @NonNull
  public final Group groupLike;

  @NonNull
  public final Group groupMember;

  @NonNull
  public final Group groupRank;

  @NonNull
  public final Group groupRefer;

  @NonNull
  public final Group groupShare;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final ImageView imgBottomComment;

  @NonNull
  public final ImageView imgBottomRefer;

  @NonNull
  public final ImageView imgBrandExpand;

  @NonNull
  public final ImageView imgBrandKnow;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgCollectCircle;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final ImageView imgFinishCircle;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMemberExpand;

  @NonNull
  public final ImageView imgRankHot;

  @NonNull
  public final ImageView imgReferArrow;

  @NonNull
  public final CircleImageView imgReferAvatar;

  @NonNull
  public final ImageView imgServiceLineL;

  @NonNull
  public final ImageView imgServiceLineR;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShareCircle;

  @NonNull
  public final ImageView imgShareMore;

  /**
   * Guidelines draw nothing and only act as fixed anchors for constraints inside a
   * ConstraintLayout.
   */
  @NonNull
  public final Guideline lineL;

  @NonNull
  public final Guideline lineR;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final PileLayout plAvatar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final MyNestedScrollView scrollView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyNum;

  @NonNull
  public final TextView tvApplyNumL;

  @NonNull
  public final TextView tvApplyNumR;

  @NonNull
  public final TextView tvBottomComment;

  @NonNull
  public final TextView tvBottomRefer;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrandExpand;

  @NonNull
  public final TextView tvBrandKnowOne;

  @NonNull
  public final TextView tvBrandKnowTwo;

  @NonNull
  public final TextView tvCoverNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberExpand;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvReferAsk;

  @NonNull
  public final TextView tvReferNum;

  @NonNull
  public final TextView tvReferNumR;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvShopNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vBottomComment;

  @NonNull
  public final View vBottomRefer;

  @NonNull
  public final View vBrandExpand;

  @NonNull
  public final View vBrandKnow;

  @NonNull
  public final View vBrandLine;

  @NonNull
  public final View vBrandLineT;

  @NonNull
  public final View vLevel;

  @NonNull
  public final View vLikeContentBg;

  @NonNull
  public final View vLikeLineT;

  @NonNull
  public final View vLikeTitleBg;

  @NonNull
  public final View vLoad;

  @NonNull
  public final View vMemberLine;

  @NonNull
  public final View vMemberLineT;

  @NonNull
  public final View vRank;

  @NonNull
  public final View vRankLine;

  @NonNull
  public final View vRefer;

  @NonNull
  public final View vReferAsk;

  @NonNull
  public final View vReferLine;

  @NonNull
  public final BaseRatingBar vScore;

  @NonNull
  public final View vServiceLine;

  @NonNull
  public final View vShareLine;

  @NonNull
  public final View vShareLineT;

  @NonNull
  public final View vShareMore;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTitle;

  @NonNull
  public final ViewFlipper vfRefer;

  @NonNull
  public final ViewPager2 vpCover;

  @NonNull
  public final RudeNoScrollWebView webView;

  /**
   * This is a boxed Boolean rather than a boolean, so it is null until a value is stored, and
   * unboxing getIsCeiling() to a primitive before then throws NullPointerException; the same holds
   * for mIsExpand, mShareGone and mLikeGone.
   */
  @Bindable
  protected Boolean mIsCeiling;

  @Bindable
  protected Boolean mIsExpand;

  /**
   * The share count is held as a String, so a numeric count must be turned into text before it is
   * passed to setShareNum.
   */
  @Bindable
  protected String mShareNum;

  @Bindable
  protected String mShareTitle;

  @Bindable
  protected Boolean mShareGone;

  @Bindable
  protected Boolean mLikeGone;

  @Bindable
  protected JoinProjectBean mData;

  /**
   * This constructor receives each view already found in the inflated tree, along with the binding
   * component and root; it is protected and the class abstract, so the static factories are the
   * public way to obtain a binding.
   */
  protected JoinProjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier BrBrand, Group groupBrand, Group groupLevel, Group groupLike, Group groupMember,
      Group groupRank, Group groupRefer, Group groupShare, ImageView imgAddress,
      ImageView imgBottomComment, ImageView imgBottomRefer, ImageView imgBrandExpand,
      ImageView imgBrandKnow, ImageView imgCollect, ImageView imgCollectCircle, ImageView imgFinish,
      ImageView imgFinishCircle, ImageView imgLogo, ImageView imgMemberExpand, ImageView imgRankHot,
      ImageView imgReferArrow, CircleImageView imgReferAvatar, ImageView imgServiceLineL,
      ImageView imgServiceLineR, ImageView imgShare, ImageView imgShareCircle,
      ImageView imgShareMore, Guideline lineL, Guideline lineR, LinearLayout llCollect,
      LinearLayout llFinish, LinearLayout llShare, PileLayout plAvatar,
      SmartRefreshLayout refreshLayout, RecyclerView rvLabel, RecyclerView rvLike,
      RecyclerView rvMember, RecyclerView rvShare, MyNestedScrollView scrollView, TextView tvAddress,
      TextView tvApplyNum, TextView tvApplyNumL, TextView tvApplyNumR, TextView tvBottomComment,
      TextView tvBottomRefer, TextView tvBrand, TextView tvBrandExpand, TextView tvBrandKnowOne,
      TextView tvBrandKnowTwo, TextView tvCoverNum, TextView tvLevel, TextView tvLike,
      TextView tvMember, TextView tvMemberExpand, TextView tvName, TextView tvRankTitle,
      TextView tvReferAsk, TextView tvReferNum, TextView tvReferNumR, TextView tvShare,
      TextView tvShareMore, TextView tvShareNum, TextView tvShopNum, TextView tvTitle, View vBottom,
      View vBottomComment, View vBottomRefer, View vBrandExpand, View vBrandKnow, View vBrandLine,
      View vBrandLineT, View vLevel, View vLikeContentBg, View vLikeLineT, View vLikeTitleBg,
      View vLoad, View vMemberLine, View vMemberLineT, View vRank, View vRankLine, View vRefer,
      View vReferAsk, View vReferLine, BaseRatingBar vScore, View vServiceLine, View vShareLine,
      View vShareLineT, View vShareMore, View vStatusBar, View vTitle, ViewFlipper vfRefer,
      ViewPager2 vpCover, RudeNoScrollWebView webView) {
    // Java requires this call to run first; the base class keeps the component and root and sets
    // up tracking for _localFieldCount observable values.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view reference is stored once here and the fields are final, so a holder of the binding
    // never sees them replaced; the @NonNull marks are annotations only and do not check the
    // arguments at run time.
    this.BrBrand = BrBrand;
    this.groupBrand = groupBrand;
    this.groupLevel = groupLevel;
    this.groupLike = groupLike;
    this.groupMember = groupMember;
    this.groupRank = groupRank;
    this.groupRefer = groupRefer;
    this.groupShare = groupShare;
    this.imgAddress = imgAddress;
    this.imgBottomComment = imgBottomComment;
    this.imgBottomRefer = imgBottomRefer;
    this.imgBrandExpand = imgBrandExpand;
    this.imgBrandKnow = imgBrandKnow;
    this.imgCollect = imgCollect;
    this.imgCollectCircle = imgCollectCircle;
    this.imgFinish = imgFinish;
    this.imgFinishCircle = imgFinishCircle;
    this.imgLogo = imgLogo;
    this.imgMemberExpand = imgMemberExpand;
    this.imgRankHot = imgRankHot;
    this.imgReferArrow = imgReferArrow;
    this.imgReferAvatar = imgReferAvatar;
    this.imgServiceLineL = imgServiceLineL;
    this.imgServiceLineR = imgServiceLineR;
    this.imgShare = imgShare;
    this.imgShareCircle = imgShareCircle;
    this.imgShareMore = imgShareMore;
    this.lineL = lineL;
    this.lineR = lineR;
    this.llCollect = llCollect;
    this.llFinish = llFinish;
    this.llShare = llShare;
    this.plAvatar = plAvatar;
    this.refreshLayout = refreshLayout;
    this.rvLabel = rvLabel;
    this.rvLike = rvLike;
    this.rvMember = rvMember;
    this.rvShare = rvShare;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvApplyNum = tvApplyNum;
    this.tvApplyNumL = tvApplyNumL;
    this.tvApplyNumR = tvApplyNumR;
    this.tvBottomComment = tvBottomComment;
    this.tvBottomRefer = tvBottomRefer;
    this.tvBrand = tvBrand;
    this.tvBrandExpand = tvBrandExpand;
    this.tvBrandKnowOne = tvBrandKnowOne;
    this.tvBrandKnowTwo = tvBrandKnowTwo;
    this.tvCoverNum = tvCoverNum;
    this.tvLevel = tvLevel;
    this.tvLike = tvLike;
    this.tvMember = tvMember;
    this.tvMemberExpand = tvMemberExpand;
    this.tvName = tvName;
    this.tvRankTitle = tvRankTitle;
    this.tvReferAsk = tvReferAsk;
    this.tvReferNum = tvReferNum;
    this.tvReferNumR = tvReferNumR;
    this.tvShare = tvShare;
    this.tvShareMore = tvShareMore;
    this.tvShareNum = tvShareNum;
    this.tvShopNum = tvShopNum;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vBottomComment = vBottomComment;
    this.vBottomRefer = vBottomRefer;
    this.vBrandExpand = vBrandExpand;
    this.vBrandKnow = vBrandKnow;
    this.vBrandLine = vBrandLine;
    this.vBrandLineT = vBrandLineT;
    this.vLevel = vLevel;
    this.vLikeContentBg = vLikeContentBg;
    this.vLikeLineT = vLikeLineT;
    this.vLikeTitleBg = vLikeTitleBg;
    this.vLoad = vLoad;
    this.vMemberLine = vMemberLine;
    this.vMemberLineT = vMemberLineT;
    this.vRank = vRank;
    this.vRankLine = vRankLine;
    this.vRefer = vRefer;
    this.vReferAsk = vReferAsk;
    this.vReferLine = vReferLine;
    this.vScore = vScore;
    this.vServiceLine = vServiceLine;
    this.vShareLine = vShareLine;
    this.vShareLineT = vShareLineT;
    this.vShareMore = vShareMore;
    this.vStatusBar = vStatusBar;
    this.vTitle = vTitle;
    this.vfRefer = vfRefer;
    this.vpCover = vpCover;
    this.webView = webView;
  }

  public abstract void setIsCeiling(@Nullable Boolean isCeiling);

  /**
   * The getter applies no default, so it returns null before any value is stored.
   */
  @Nullable
  public Boolean getIsCeiling() {
    return mIsCeiling;
  }

  public abstract void setIsExpand(@Nullable Boolean isExpand);

  @Nullable
  public Boolean getIsExpand() {
    return mIsExpand;
  }

  public abstract void setShareNum(@Nullable String shareNum);

  @Nullable
  public String getShareNum() {
    return mShareNum;
  }

  public abstract void setShareTitle(@Nullable String shareTitle);

  @Nullable
  public String getShareTitle() {
    return mShareTitle;
  }

  public abstract void setShareGone(@Nullable Boolean shareGone);

  @Nullable
  public Boolean getShareGone() {
    return mShareGone;
  }

  public abstract void setLikeGone(@Nullable Boolean likeGone);

  @Nullable
  public Boolean getLikeGone() {
    return mLikeGone;
  }

  /**
   * setData takes the JoinProjectBean for the screen; null is allowed, so callers of getData()
   * must check for it.
   */
  public abstract void setData(@Nullable JoinProjectBean data);

  @Nullable
  public JoinProjectBean getData() {
    return mData;
  }

  /**
   * This inflates the layout with the default component; with attachToRoot true the new tree is
   * added to root, otherwise root only supplies layout parameters for the top view.
   */
  @NonNull
  public static JoinProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was last given to DataBindingUtil.setDefaultComponent,
    // which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes a caller-chosen binding component in place of the default; the fixed
   * layout id R.layout.activity_join_project_detail ties the result to this class.
   */
  @NonNull
  @Deprecated
  public static JoinProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and hands back the binding cast
    // to this type.
    return ViewDataBinding.<JoinProjectDetailBinding>inflateInternal(inflater, R.layout.activity_join_project_detail, root, attachToRoot, component);
  }

  /**
   * The tree is inflated without a parent and returned detached, for the caller to attach wherever
   * it needs.
   */
  @NonNull
  public static JoinProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent supplies layout parameters, so layout attributes on
    // the layout's root element are not applied until the view is added to a parent.
    return ViewDataBinding.<JoinProjectDetailBinding>inflateInternal(inflater, R.layout.activity_join_project_detail, null, false, component);
  }

  /**
   * This wraps a view tree already inflated from activity_join_project_detail instead of inflating
   * a new one.
   */
  public static JoinProjectDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinProjectDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // base type that call returns.
    return (JoinProjectDetailBinding)bind(component, view, R.layout.activity_join_project_detail);
  }
}
