/*
 * Holds typed references to the views of the activity_dynamic_video layout, among them a
 * ListDetailsVideoPlayer. It also holds four bindable variables: a primitive collect flag, a user
 * id, a DynamicBean and a DynamicGatherBean. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, which builds the concrete subclass and fills the protected constructor
 * with the views it finds. Values go in through abstract setters that the subclass implements, and
 * they come back through getters that only return the stored fields.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.DynamicBean;
import sym.com.cn.businesscat.bean.DynamicGatherBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.videoplayer.ListDetailsVideoPlayer;

/**
 * Abstract because the four setters and ViewDataBinding's binding methods are left to the
 * subclass. Everything defined here is view references and plain accessors.
 */
public abstract class DynamicVideoBinding extends ViewDataBinding {
  /**
   * Each ConstraintLayout Group sets the visibility of all the views it references, so one call
   * shows or hides the gather block or the topic block.
   */
  @NonNull
  public final Group groupGather;

  @NonNull
  public final Group groupTopic;

  /**
   * 关注
   */
  @NonNull
  public final ImageView imgAttention;

  /**
   * 头像
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final CircleImageView imgFinishBg;

  @NonNull
  public final ImageView imgGather;

  @NonNull
  public final ImageView imgGatherMore;

  /**
   * 点赞
   */
  @NonNull
  public final ImageView imgPraise;

  @NonNull
  public final ImageView imgRefer;

  @NonNull
  public final ImageView imgTopicClose;

  @NonNull
  public final RoundedImageView imgTopicCover;

  @NonNull
  public final ImageView imgTopicLook;

  @NonNull
  public final ImageView imgVideoCover;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final CircleImageView imgVoiceBg;

  @NonNull
  public final RecyclerView rvLabel;

  /**
   * 收藏数
   */
  @NonNull
  public final TextView tvCollectNum;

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
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvGather;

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
  public final TextView tvTopicLook;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final View vCollect;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vExpand;

  @NonNull
  public final View vGather;

  @NonNull
  public final View vLoad;

  @NonNull
  public final View vPraise;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTopic;

  @NonNull
  public final View vTopicClose;

  @NonNull
  public final ListDetailsVideoPlayer videoPlayer;

  /**
   * A primitive boolean, unlike the nullable flags of the image-text binding, so it starts false,
   * can never be null, and getCollect needs no null check.
   */
  @Bindable
  protected boolean mCollect;

  /**
   * Written only by the subclass's setters, since nothing in this class assigns them. Until then
   * each is null.
   */
  @Bindable
  protected String mUserId;

  @Bindable
  protected DynamicBean mData;

  @Bindable
  protected DynamicGatherBean mGather;

  /**
   * Arguments after _localFieldCount arrive in the same order as the fields. Each is stored once
   * in a final field, so the view references stay fixed for the life of the binding.
   */
  protected DynamicVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupGather, Group groupTopic, ImageView imgAttention, CircleImageView imgAvatar,
      ImageView imgCollect, ImageView imgComment, ImageView imgExpand,
      CircleImageView imgFinishBg, ImageView imgGather, ImageView imgGatherMore,
      ImageView imgPraise, ImageView imgRefer, ImageView imgTopicClose,
      RoundedImageView imgTopicCover, ImageView imgTopicLook, ImageView imgVideoCover,
      ImageView imgVoice, CircleImageView imgVoiceBg, RecyclerView rvLabel, TextView tvCollectNum,
      TextView tvCommentNum, TextView tvContent, TextView tvCopyright, TextView tvExpand,
      TextView tvGather, TextView tvNickname, TextView tvPraiseNum, TextView tvTopicLook,
      TextView tvTopicTitle, View vCollect, View vComment, View vExpand, View vGather, View vLoad,
      View vPraise, View vStatusBar, View vTopic, View vTopicClose,
      ListDetailsVideoPlayer videoPlayer) {
    // Must run first: the base class keeps the root and component and sizes its observer storage
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupGather = groupGather;
    this.groupTopic = groupTopic;
    this.imgAttention = imgAttention;
    this.imgAvatar = imgAvatar;
    this.imgCollect = imgCollect;
    this.imgComment = imgComment;
    this.imgExpand = imgExpand;
    this.imgFinishBg = imgFinishBg;
    this.imgGather = imgGather;
    this.imgGatherMore = imgGatherMore;
    this.imgPraise = imgPraise;
    this.imgRefer = imgRefer;
    this.imgTopicClose = imgTopicClose;
    this.imgTopicCover = imgTopicCover;
    this.imgTopicLook = imgTopicLook;
    this.imgVideoCover = imgVideoCover;
    this.imgVoice = imgVoice;
    this.imgVoiceBg = imgVoiceBg;
    this.rvLabel = rvLabel;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvCopyright = tvCopyright;
    this.tvExpand = tvExpand;
    this.tvGather = tvGather;
    this.tvNickname = tvNickname;
    this.tvPraiseNum = tvPraiseNum;
    this.tvTopicLook = tvTopicLook;
    this.tvTopicTitle = tvTopicTitle;
    this.vCollect = vCollect;
    this.vComment = vComment;
    this.vExpand = vExpand;
    this.vGather = vGather;
    this.vLoad = vLoad;
    this.vPraise = vPraise;
    this.vStatusBar = vStatusBar;
    this.vTopic = vTopic;
    this.vTopicClose = vTopicClose;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Takes a primitive, so callers cannot pass null. To clear the flag, pass false.
   */
  public abstract void setCollect(boolean collect);

  public boolean getCollect() {
    // Returns false until the subclass's setter stores true, because that is the field's default
    // value.
    return mCollect;
  }

  public abstract void setUserId(@Nullable String userId);

  @Nullable
  public String getUserId() {
    return mUserId;
  }

  public abstract void setData(@Nullable DynamicBean data);

  @Nullable
  public DynamicBean getData() {
    // Returns the stored reference without a copy, so changes made to the returned DynamicBean
    // affect the object the binding holds.
    return mData;
  }

  public abstract void setGather(@Nullable DynamicGatherBean gather);

  @Nullable
  public DynamicGatherBean getGather() {
    return mGather;
  }

  @NonNull
  public static DynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_dynamic_video. root supplies the layout params, and the new view is added
    // to root only when attachToRoot is true.
    return ViewDataBinding.<DynamicVideoBinding>inflateInternal(inflater, R.layout.activity_dynamic_video, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned unattached and without parent layout
    // params, so the caller places getRoot() itself.
    return ViewDataBinding.<DynamicVideoBinding>inflateInternal(inflater, R.layout.activity_dynamic_video, null, false, component);
  }

  public static DynamicVideoBinding bind(@NonNull View view) {
    // The view passed in must already be the root of an inflated activity_dynamic_video layout. It
    // is bound in place, not inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the base class builds the binding class registered for the
    // activity_dynamic_video id passed here.
    return (DynamicVideoBinding)bind(component, view, R.layout.activity_dynamic_video);
  }
}
