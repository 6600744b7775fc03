/*
 * Binds a DynamicBean, a DynamicGatherBean, a collect flag and a user id string onto one
 * video-dynamic layout. Counts and titles become text, URLs go to DataBindingAdapter.loadImage,
 * and computed booleans go to DataBindingAdapter.setGone for groups, the label list and two icons.
 * Each setter stores its value, ORs its own bit (collect 0x1, data 0x2, gather 0x4, userId 0x8)
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the object's lock and rewrites only the views whose mask matches. invalidateAll's bit 0x10 is
 * part of every mask, and bits from 0x20 up are set only in the local copy during a pass, to pick
 * which nested fields get read.
 */
package sym.com.cn.businesscat.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;

public class DynamicVideoBindingImpl extends DynamicVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 17 to 39 of the bindings array; these views are located by
     * id only, and executeBindings writes none of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131303621, 17);
        sViewsWithIds.put(2131303697, 18);
        sViewsWithIds.put(2131303586, 19);
        sViewsWithIds.put(2131297475, 20);
        sViewsWithIds.put(R.id.vComment, 21);
        sViewsWithIds.put(2131303524, 22);
        sViewsWithIds.put(2131301504, 23);
        sViewsWithIds.put(2131301356, 24);
        sViewsWithIds.put(R.id.tvExpand, 25);
        sViewsWithIds.put(R.id.imgExpand, 26);
        sViewsWithIds.put(R.id.vExpand, 27);
        sViewsWithIds.put(2131303642, 28);
        sViewsWithIds.put(2131303643, 29);
        sViewsWithIds.put(R.id.imgTopicClose, 30);
        sViewsWithIds.put(R.id.imgTopicLook, 31);
        sViewsWithIds.put(2131303549, 32);
        sViewsWithIds.put(2131297500, 33);
        sViewsWithIds.put(R.id.tvGather, 34);
        sViewsWithIds.put(R.id.imgGatherMore, 35);
        sViewsWithIds.put(2131297495, 36);
        sViewsWithIds.put(2131297571, 37);
        sViewsWithIds.put(2131297570, 38);
        sViewsWithIds.put(2131303564, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view and fills a 40-slot array: slot 0 is the root, and the
     * id-listed views land in the slots given by sViewsWithIds.
     */
    public DynamicVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count, so no observable fields are tracked, which is why
     * onFieldChange always returns false; each cast expects the view type the layout puts at that
     * slot.
     */
    private DynamicVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (sym.com.cn.businesscat.customview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (sym.com.cn.businesscat.customview.CircleImageView) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[30]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[38]
            , (sym.com.cn.businesscat.customview.CircleImageView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (sym.com.cn.businesscat.customview.videoplayer.ListDetailsVideoPlayer) bindings[18]
            );
        // Clears the tags that mapBindings used to find the expression-bound views.
        this.groupGather.setTag(null);
        this.groupTopic.setTag(null);
        this.imgAttention.setTag(null);
        this.imgAvatar.setTag(null);
        this.imgCollect.setTag(null);
        this.imgPraise.setTag(null);
        this.imgRefer.setTag(null);
        this.imgTopicCover.setTag(null);
        this.imgVideoCover.setTag(null);
        // The root ConstraintLayout sits in slot 0 and is held here rather than in the parent
        // class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLabel.setTag(null);
        this.tvCollectNum.setTag(null);
        this.tvCommentNum.setTag(null);
        this.tvCopyright.setTag(null);
        this.tvPraiseNum.setTag(null);
        this.tvTopicLook.setTag(null);
        this.tvTopicTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Forces a first full pass, so every bound view is written even while all variables are
        // still null or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x10 already falls inside every mask executeBindings
                // tests, so it covers any bits that were pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or invalidateAll, means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes variable ids 17, 3, 4 and 6 to collect, data, gather and userId; any other id
        // returns false so the caller knows this layout has no such variable.
        if (17 == variableId) {
            setCollect((boolean) variable);
        }
        else if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.DynamicBean) variable);
        }
        else if (4 == variableId) {
            setGather((sym.com.cn.businesscat.bean.DynamicGatherBean) variable);
        }
        else if (6 == variableId) {
            setUserId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit is ORed rather than assigned, so several setters called before the rebind runs are
     * handled in one pass.
     */
    public void setCollect(boolean Collect) {
        this.mCollect = Collect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setData(@Nullable sym.com.cn.businesscat.bean.DynamicBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setGather(@Nullable sym.com.cn.businesscat.bean.DynamicGatherBean Gather) {
        this.mGather = Gather;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setUserId(@Nullable java.lang.String UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Nothing is observed field by field, so no field change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees the same values.
        boolean collect = mCollect;
        sym.com.cn.businesscat.bean.DynamicBean data = mData;
        sym.com.cn.businesscat.bean.DynamicGatherBean gather = mGather;
        java.lang.String userId = mUserId;
        java.lang.String dataVideoInfoConverUrl = null;
        android.graphics.drawable.Drawable imgCollectAndroidDrawableBtnListVideoDetailsCollectImgCollectAndroidDrawableBtnListVideoDetailsUnCollect = null;
        java.lang.String dataPraiseCount = null;
        int dataTagSize = 0;
        android.graphics.drawable.Drawable imgPraiseAndroidDrawableBtnListVideoDetailsUnPraiseImgPraiseAndroidDrawableBtnListVideoDetailsPraise = null;
        java.lang.String dataUserInfoIsSelf = null;
        int gatherContentSize = 0;
        boolean dataUserInfoIsSelfEquals1 = false;
        java.lang.String dataCollectCount = null;
        java.lang.String dataCopyright = null;
        boolean dataTagSizeEquals0 = false;
        java.lang.String dataCommentCount = null;
        sym.com.cn.businesscat.bean.DynamicVideoBean.VideoInfoBean dataVideoInfo = null;
        java.lang.String bindingContentTitle = null;
        java.util.List<sym.com.cn.businesscat.bean.DynamicGatherBean.ContentBean> gatherContent = null;
        sym.com.cn.businesscat.bean.DynamicBean.UserInfoBean dataUserInfo = null;
        java.lang.String bindingContentLookNum = null;
        sym.com.cn.businesscat.bean.DynamicBean.BindingContentBean dataBindingContent = null;
        boolean gatherContentSizeLessThan2 = false;
        boolean bindingContentTitleIsEmpty = false;
        java.lang.String bindingContentImg = null;
        java.util.List<java.lang.String> dataTag = null;
        java.lang.String dataIsPraise = null;
        boolean dataIsPraiseEquals0 = false;
        java.lang.String dataAccid = null;
        boolean dataAccidIsEmpty = false;
        java.lang.String dataUserInfoIsFollow = null;
        boolean dataUserInfoIsFollowEquals1 = false;
        java.lang.String dataUserInfoUserId = null;
        boolean dataUserInfoUserIdEqualsUserId = false;
        java.lang.String dataUserInfoLogo = null;
        boolean imgAttentionGone = false;
        boolean dataAccidIsEmptyOrIsSelf = false;
        boolean imgReferGone = false;

        // Runs on a data change or a full pass; with data null every read stays at its default,
        // giving null text, size 0 and a null title.
        if ((dirtyFlags & 0x12L) != 0) {

                if (data != null) {
                    // read data.tag
                    dataTag = data.getTag();
                    // read data.binding_content
                    dataBindingContent = data.getBinding_content();
                    // read data.praise_count
                    dataPraiseCount = data.getPraise_count();
                    // read data.collect_count
                    dataCollectCount = data.getCollect_count();
                    // read data.copyright
                    dataCopyright = data.getCopyright();
                    // read data.is_praise
                    dataIsPraise = data.getIs_praise();
                    // read data.comment_count
                    dataCommentCount = data.getComment_count();
                    // read data.video_info
                    dataVideoInfo = data.getVideo_info();
                }


                // A null tag list leaves the size at 0, which later hides rvLabel.
                if (dataTag != null) {
                    // read data.tag.size()
                    dataTagSize = dataTag.size();
                }
                // A null binding_content leaves the title null, and TextUtils.isEmpty(null) is
                // true, so groupTopic is hidden.
                if (dataBindingContent != null) {
                    // read data.binding_content.title
                    bindingContentTitle = dataBindingContent.getTitle();
                    // read data.binding_content.look_num
                    bindingContentLookNum = dataBindingContent.getLook_num();
                    // read data.binding_content.img
                    bindingContentImg = dataBindingContent.getImg();
                }
            // Only the exact string "0" picks the un_praise drawable; a null or any other
            // is_praise value, for example "1", picks the praise drawable.
            if(dataIsPraise != null) {
                // read data.is_praise.equals("0")
                dataIsPraiseEquals0 = dataIsPraise.equals("0");
            }
        if((dirtyFlags & 0x12L) != 0) {
            if(dataIsPraiseEquals0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


                // A null video_info leaves the cover URL null, and that null is still passed to
                // loadImage for imgVideoCover.
                if (dataVideoInfo != null) {
                    // read data.video_info.conver_url
                    dataVideoInfoConverUrl = dataVideoInfo.getConver_url();
                }

                // read data.tag.size() == 0
                dataTagSizeEquals0 = dataTagSize == 0;
                // read TextUtils.isEmpty(data.binding_content.title)
                bindingContentTitleIsEmpty = TextUtils.isEmpty(bindingContentTitle);
                // read data.is_praise.equals("0") ? @drawable/btn_list_video_details_un_praise : @drawable/btn_list_video_details_praise
                imgPraiseAndroidDrawableBtnListVideoDetailsUnPraiseImgPraiseAndroidDrawableBtnListVideoDetailsPraise = dataIsPraiseEquals0 ? getDrawableFromResource(imgPraise, R.drawable.btn_list_video_details_un_praise) : getDrawableFromResource(imgPraise, R.drawable.btn_list_video_details_praise);
        }
        // Example: gather null gives size 0, and content of one item gives 1; both are below 2, so
        // groupGather is hidden, while two or more items give false.
        if ((dirtyFlags & 0x14L) != 0) {

                if (gather != null) {
                    // read gather.content
                    gatherContent = gather.getContent();
                }
                if (gatherContent != null) {
                    // read gather.content.size()
                    gatherContentSize = gatherContent.size();
                }
                // read gather.content.size() < 2
                gatherContentSizeLessThan2 = gatherContentSize < 2;
        }
        // Also runs on a userId change (0x8), because both the attention and refer flags compare
        // the user's id with userId.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (data != null) {
                    // read data.accid
                    dataAccid = data.getAccid();
                    // read data.user_info
                    dataUserInfo = data.getUser_info();
                }
            // A null accid leaves dataAccidIsEmpty false, so it is handled like a non-empty accid.
            if(dataAccid != null) {
                // read data.accid.isEmpty()
                dataAccidIsEmpty = dataAccid.isEmpty();
            }
        // Bit 0x200 (accid not empty) is what lets the is_self read below run; when accid is empty
        // is_self is never read, since the refer icon is hidden anyway.
        if((dirtyFlags & 0x1aL) != 0) {
            if(dataAccidIsEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


                if (dataUserInfo != null) {
                    // read data.user_info.is_follow
                    dataUserInfoIsFollow = dataUserInfo.getIs_follow();
                }
            // Only the exact string "1" counts as following; null or any other value counts as not
            // following.
            if(dataUserInfoIsFollow != null) {
                // read data.user_info.is_follow.equals("1")
                dataUserInfoIsFollowEquals1 = dataUserInfoIsFollow.equals("1");
            }
        // Bit 0x20 (not following) gates the user_id read below, because the id comparison only
        // matters when is_follow is not "1".
        if((dirtyFlags & 0x1aL) != 0) {
            if(dataUserInfoIsFollowEquals1) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        }
        // dataUserInfo was filled in the 0x1a block, which always runs when this one does, because
        // 0x1a contains both bits of 0x12.
        if ((dirtyFlags & 0x12L) != 0) {

                if (dataUserInfo != null) {
                    // read data.user_info.logo
                    dataUserInfoLogo = dataUserInfo.getLogo();
                }
        }
        // With user_info or is_self null, dataUserInfoIsSelfEquals1 stays false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (dataUserInfo != null) {
                    // read data.user_info.is_self
                    dataUserInfoIsSelf = dataUserInfo.getIs_self();
                }
                if (dataUserInfoIsSelf != null) {
                    // read data.user_info.is_self.equals("1")
                    dataUserInfoIsSelfEquals1 = dataUserInfoIsSelf.equals("1");
                }
        }
        // A null user_id leaves the comparison false; userId itself may be null, because equals
        // takes it as the argument.
        if ((dirtyFlags & 0x20L) != 0) {

                if (dataUserInfo != null) {
                    // read data.user_info.user_id
                    dataUserInfoUserId = dataUserInfo.getUser_id();
                }
                if (dataUserInfoUserId != null) {
                    // read data.user_info.user_id.equals(userId)
                    dataUserInfoUserIdEqualsUserId = dataUserInfoUserId.equals(userId);
                }
        }
        // Example: is_follow "1" hides imgAttention; is_follow "0" with user_id "42" hides it if
        // userId is "42" and shows it if userId is "7".
        if ((dirtyFlags & 0x1aL) != 0) {

                // read data.user_info.is_follow.equals("1") ? true : data.user_info.user_id.equals(userId)
                imgAttentionGone = dataUserInfoIsFollowEquals1 ? true : dataUserInfoUserIdEqualsUserId;
                // read data.accid.isEmpty() ? true : data.user_info.is_self.equals("1")
                dataAccidIsEmptyOrIsSelf = dataAccidIsEmpty ? true : dataUserInfoIsSelfEquals1;
            // Bit 0x2000 (accid present and not self) enables a second user_id comparison for the
            // refer icon.
            if((dirtyFlags & 0x1aL) != 0) {
                if(dataAccidIsEmptyOrIsSelf) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // May repeat the comparison already made for the attention icon; both reads give the same
        // result within one pass.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (dataUserInfo != null) {
                    // read data.user_info.user_id
                    dataUserInfoUserId = dataUserInfo.getUser_id();
                }
                if (dataUserInfoUserId != null) {
                    // read data.user_info.user_id.equals(userId)
                    dataUserInfoUserIdEqualsUserId = dataUserInfoUserId.equals(userId);
                }
        }
        // Example: accid "" hides imgRefer; accid "a1" with is_self "1" hides it; accid "a1",
        // is_self "0" and user_id equal to userId hides it; otherwise it stays visible.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read (data.accid.isEmpty() || data.user_info.is_self.equals("1")) ? true : data.user_info.user_id.equals(userId)
                imgReferGone = dataAccidIsEmptyOrIsSelf ? true : dataUserInfoUserIdEqualsUserId;
        }
        // Runs on a collect change or a full pass; true selects the collect drawable, false the
        // un_collect drawable.
        if ((dirtyFlags & 0x11L) != 0) {

            if((dirtyFlags & 0x11L) != 0) {
                if(collect) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read collect ? @drawable/btn_list_video_details_collect : @drawable/btn_list_video_details_un_collect
                imgCollectAndroidDrawableBtnListVideoDetailsCollectImgCollectAndroidDrawableBtnListVideoDetailsUnCollect = collect ? getDrawableFromResource(imgCollect, R.drawable.btn_list_video_details_collect) : getDrawableFromResource(imgCollect, R.drawable.btn_list_video_details_un_collect);
        }
        // batch finished

        if ((dirtyFlags & 0x14L) != 0) {
            // Only a gather change or a full pass rewrites this group, so a data change never
            // touches its visibility.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupGather, gatherContentSizeLessThan2);
        }
        // All data-driven text, images and visibility are rewritten together whenever data
        // changes, even if only one field differs.
        if ((dirtyFlags & 0x12L) != 0) {
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupTopic, bindingContentTitleIsEmpty);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.rvLabel, dataTagSizeEquals0);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgAvatar, dataUserInfoLogo);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPraise, imgPraiseAndroidDrawableBtnListVideoDetailsUnPraiseImgPraiseAndroidDrawableBtnListVideoDetailsPraise);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgTopicCover, bindingContentImg);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgVideoCover, dataVideoInfoConverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollectNum, dataCollectCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentNum, dataCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCopyright, dataCopyright);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseNum, dataPraiseCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicLook, bindingContentLookNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicTitle, bindingContentTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCollect, imgCollectAndroidDrawableBtnListVideoDetailsCollectImgCollectAndroidDrawableBtnListVideoDetailsUnCollect);
        }
        // Rewritten on a data or userId change, so setting userId alone updates both icons without
        // a new DynamicBean.
        if ((dirtyFlags & 0x1aL) != 0) {
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgAttention, imgAttentionGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgRefer, imgReferGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
