/*
 * Fills a RecyclerView with video rows plus one load-more footer row after them, whose text
 * follows the status given to changeLoadStatus. All binding runs in the payload overload of
 * onBindViewHolder: item rows go through setVideoData, which configures the holder's player,
 * thumbnail, title, avatar, product link, statement dialog, remaining-time text and collect
 * button. getCollectState and the collect click handler share state on the collect ImageView: its
 * plain tag holds the thumbnail URL of the current bind, and a keyed tag holds the int pair of
 * plan ids used to delete a collection.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.videoplayer.ListDetailsVideoPlayer;
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicVideoLabelAda;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AnimationUtil;
import sym.com.cn.businesscat.utils.AppUtilsKt;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.CollectStateRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * @describe:动态视频Adapter
 *
 */
public class DynamicVideoAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer load states; changeLoadStatus takes one of these values and the footer bind picks its
     * text from it.
     */
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载模式
    private static final int LOADING_MODE = 1;//正在加载模式
    private static final int LOADED_ALL_MODE = 2;//已加载全部
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and in the
     * bind.
     */
    private static final int TYPE_FOOTER = 2000;
    private static final int TYPE_ITEM = 1003;
    private List<HomeVideoListBean.VideoEntity> mDatas;
    private Context mContext;
    /**
     * Also passed to the player builder as its play tag.
     */
    public static final String TAG = "ListVideoDetailsAdapter";
    private FragmentActivity mActivity;
    /**
     * Read in each player's onPrepared callback, so a change takes effect when the next video
     * finishes preparing.
     */
    private boolean isNeedMute;
    /**
     * Starts at 0, the pull-up mode, until changeLoadStatus is called.
     */
    private int load_status = 0;
    /**
     * Handed to the collect popup as its parent view when adding a collection.
     */
    private View mParentView;

    /**
     * Keeps the caller's list itself rather than a copy, so the caller must notify this adapter
     * after changing it.
     */
    public DynamicVideoAda(FragmentActivity activity, Context context, List<HomeVideoListBean.VideoEntity> list, View mParentView) {
        mActivity = activity;
        mContext = context;
        mDatas = list;
        this.mParentView = mParentView;
    }

    public void setNeedMute(boolean needMute) {
        isNeedMute = needMute;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; e.g. with 3 videos getItemCount is 4, positions 0
        // to 2 are items and 3 is the footer. Position 0 is never the footer because a non-empty
        // list gives a count of at least 2.
        boolean isFooter = position + 1 == getItemCount();
        if (position == 0 || !isFooter) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_video, viewGroup, false);
                holder = new ItemViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(mContext).inflate(R.layout.footer_multi_item_loadmore, viewGroup, false);
                holder = new FooterViewHolder(view);
                break;
            // getItemViewType returns only the two types above, so this branch is not reached.
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Left empty: the payload overload below is overridden, and RecyclerView binds through that
     * overload, so all binding happens there.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i, @NonNull List<Object> payloads) {
        int viewType = getItemViewType(i);
        switch (viewType) {
            case TYPE_ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                setVideoData(itemViewHolder, i, mDatas.get(i));
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // A status outside the three modes leaves the footer text as it was.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        break;
                }
                break;
        }

    }

    /**
     * Sets up one video row for the given entry; the listeners set here capture this holder and
     * entry.
     */
    private void setVideoData(final ItemViewHolder holder, int position, final HomeVideoListBean.VideoEntity videoEntity) {
        // 设置视频总背景
        holder.videoPlayer.setVideoBg(videoEntity.getVideo_img());

        //加载视频缩略图
        String thumb = videoEntity.getVideo_img();
        int placeholder = new GlidePlaceholder().getPlaceholder();
        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .error(placeholder).placeholder(placeholder).transform(new GlideRoundTransform(mContext, 4));
        try {
            // The thumbnail is hidden while the load starts and passed to
            // AnimationUtil.setShowAnimation below; onPrepared calls setHideAnimation on it and
            // changeUiToNormal calls setShowAnimation again.
            holder.ivVideoThumb.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(thumb).apply(requestOptions).into(holder.ivVideoThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.ivVideoThumb.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Tapping the thumbnail starts playback only when the player is not already in a
            // playing state.
            if (!holder.videoPlayer.isInPlayingState()) {
                holder.videoPlayer.startPlayLogic();
            }
        });
        AnimationUtil.setShowAnimation(holder.ivVideoThumb, 1000);
        //普通视频
        String normalUri = videoEntity.getVideo_url();
        // A missing URL becomes an empty string; the same value is later saved as the collection's
        // video URL.
        if (normalUri == null) normalUri = "";
        // The builder belongs to the holder and is reused on every bind; each setting is applied
        // again and build() pushes them onto this row's player, with looping on and the row
        // position as the play position.
        holder.gsyVideoOptionBuilder
                .setUrl(normalUri)
                .setShowFullAnimation(false)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLooping(true)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setPlayPosition(position)
                .setDismissControlTime(1500)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Applies the adapter-wide mute flag to the shared GSYVideoManager each
                        // time a video is prepared.
                        if (isNeedMute) {
                            GSYVideoManager.instance().setNeedMute(true);
                        } else {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        AnimationUtil.setHideAnimation(holder.ivVideoThumb, 1000);
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        // A tap on an empty area acts as a tap on the start button.
                        holder.videoPlayer.getStartButton().performClick();
                    }
                }).build(holder.videoPlayer);

        // 视频名称
        String videoName = videoEntity.getVideo_name();
        // The name is URL-decoded, or empty when missing; this decoded name is also the title of
        // the collection request built below.
        if (videoName != null) videoName = EncodeTool.urlDecode(videoName);
        else videoName = "";
        MyTextViewUtils.setCommonText(holder.tvTitle, videoName, "");

        // 头像
        String headPortrait = videoEntity.getLogo();
        RequestOptions requestOptions2 = new RequestOptions().dontAnimate()
                .placeholder(placeholder).error(placeholder)
                .transform(new GlideCircleTransform(mContext, 0, mContext.getResources().getColor(R.color.white)));
        try {
            Glide.with(mContext).load(headPortrait).apply(requestOptions2).into(holder.ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //昵称
        String nickname = videoEntity.getUser_name();
        MyTextViewUtils.setCommonText(holder.tvNickname, nickname, "");
        holder.ivAvatar.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Opens the profile only when ButtonUtils.isFastDoubleClick returns false for this
            // view's id, passing the entry's user id as "uid".
            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                String uid = videoEntity.getUser_id();
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }
        });

        // 商品信息
        holder.tvCommodityId.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.tvCommodityId, View.GONE);
        final int goodsId = videoEntity.getGoods_id();
        if (goodsId != 0) {
            holder.tvCommodityId.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvCommodityId, View.VISIBLE);
        }
        String purchase = videoEntity.getPurchase();
        // The purchase text and click listener are set even when the label stays hidden.
        MyTextViewUtils.setCommonText(holder.tvCommodityId, purchase, "");
        holder.tvCommodityId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The goods id is sent as a string under "product_Id", together with
                    // isSmallBProduct set to true.
                    String goodsIds = String.valueOf(goodsId);
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("product_Id", goodsIds);
                    intent.putExtra("isSmallBProduct", true);
                    mContext.startActivity(intent);
                }
            }
        });

        // 声明内容
        String statement = videoEntity.getStatement();
        MyTextViewUtils.setVisibilityText(holder.tvStatement, statement);
        holder.tvStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String sTitle = videoEntity.getStatement_title();
                String sContent = videoEntity.getStatement_subtitle();
                // No dialog appears unless both title and subtitle are present; the message is the
                // title, a blank line, then the subtitle, and both buttons only dismiss it.
                if (sTitle == null || sContent == null) return;
                AlertDialogProxy alertDialogProxy = new AlertDialogProxy(mActivity, sTitle + "\n\n" + sContent, "取消", "确认");
                final AlertDialog alertDialog = alertDialogProxy.create();
                alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onCancel(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                VdsAgent.showDialog((Dialog) alertDialog);
            }
        });

        // 剩余时间
        if (holder.tvRemainingTime != null) holder.tvRemainingTime.setText("");
        holder.videoPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Remaining time is duration minus current position. Until playback reports a position
            // above 0, the text stays empty.
            if (holder.tvRemainingTime != null && currentPosition > 0) {
                // The difference is formatted as "mm:ss"; e.g. duration 90000 and position 30000
                // pass 60000 to the formatter.
                String remainderTime = DataTool.longToDateString(duration - currentPosition, "mm:ss");
                holder.tvRemainingTime.setText(remainderTime);
            }
        });

        // 播放器
        holder.videoPlayer.setOnVideoUiChangeCallback(new ListDetailsVideoPlayer.OnVideoUiChangeCallback() {
            @Override
            public void changeUiToPlayingShow() {
            }

            @Override
            public void changeUiToPauseShow() {
            }

            @Override
            public void changeUiToNormal() {
                L.e("视频被release");
                AnimationUtil.setShowAnimation(holder.ivVideoThumb, 1000);
            }
        });

        /**
         * 收藏
         */
        holder.ivCollect.setVisibility(View.INVISIBLE);
        // The collect button stays invisible until getCollectState parses a reply; the resource id
        // here goes into the add request.
        int resourceId = videoEntity.getResource_id();
        // 收藏状态
        String collectType = String.valueOf(4);
        // A null thumbnail becomes an empty string because getCollectState calls equals on it and
        // stores it as the view's tag.
        if (thumb == null) thumb = "";
        // The state lookup is asynchronous and keyed by the thumbnail URL with an empty id. A
        // reply that arrives after this holder has been rebound to another video is ignored.
        getCollectState(collectType, thumb, holder.ivCollect);
        String videoUrl = normalUri;
        String pic = thumb;

        // Built once per bind and reused by the add branch below: collect type 4, the resource id,
        // thumbnail, video URL and decoded name.
        PostRequest request =
                new AddCollectionHelper.Build().setCollectType(4).setResourceId(String.valueOf(resourceId))
                        .setUrl(thumb).setVideoUrl(videoUrl).setTitle(videoName)
                        .build();
        holder.ivCollect.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            new LoginHelper().isLoginDefault(mActivity, () -> {
                // The selected state, set by getCollectState or a successful add, decides between
                // deleting and adding.
                if (holder.ivCollect.isSelected()) {
                    //取消收藏
                    int[] planIds = (int[]) holder.ivCollect.getTag(R.id.iv_collection_item_video_details);
                    new CollectHelper().deleteCollectRequest(mContext, String.valueOf(planIds[0]),
                            String.valueOf(planIds[1]), new CollectHelper.OnBakcListener() {

                                @Override
                                public void onSuccess(String response) {
                                    // On success only the selection and icon change; the stored id
                                    // pair stays on the view.
                                    holder.ivCollect.setSelected(false);
                                    holder.ivCollect.setImageResource(R.drawable.btn_list_video_details_un_collect);
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
                } else {
                    //收藏
                    new AddCollectionHelper().showCollectPopup(mActivity, mContext, mParentView, request, pic, new AddCollectionHelper.AddCollectionCallback() {
                        @Override
                        public void collectResultCallback(boolean isSuccess, String obj) {
                            if (isSuccess) {
                                holder.ivCollect.setSelected(true);
                                holder.ivCollect.setImageResource(R.drawable.home_frag_video_collected_icon);
                                try {
                                    // The new ids come from the reply's "data" object, optInt
                                    // giving 0 for a missing key; a reply without "data" throws,
                                    // which is caught after the button is already marked selected.
                                    JSONObject jsonObject = new JSONObject(obj).getJSONObject("data");
                                    if (jsonObject != null) {
                                        holder.ivCollect.setTag(R.id.iv_collection_item_video_details, new int[]{jsonObject.optInt("plan_con_id"), jsonObject.optInt("plan_id")});
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            });

        });

        // The label row gets a fixed one-entry list and a new adapter on every bind.
        List<String> list = new ArrayList<>();
        list.add("小吃培训餐饮");
        holder.rvLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.rvLabel.setAdapter(new DynamicVideoLabelAda(list));
        // A tap on the close view hides the whole recommend group for this holder.
        AppUtilsKt.RxView(holder.vRecommendClose).subscribe(o -> {
            holder.groupRecommend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.groupRecommend, View.GONE);
        });
    }

    /**
     * Resets the collect view's tags, then requests the collect state for the thumbnail URL and
     * applies the reply on the same view.
     */
    private void getCollectState(String collectType, String collectPicUrl, ImageView ivCollect) {
        // The plain tag marks which bind this request belongs to.
        ivCollect.setTag(collectPicUrl);
        // Clears the id pair to {0, 0} so a pair from the holder's previous video is not reused.
        ivCollect.setTag(R.id.iv_collection_item_video_details, new int[2]);
        new CollectStateRequest(mContext, collectType, "", collectPicUrl, response -> {
            L.e("收藏状态" + response);
            // Stale replies are dropped: if the holder was rebound from thumbnail A to B before
            // A's reply arrives, the tag is B and nothing changes.
            if (!collectPicUrl.equals(ivCollect.getTag())) return;
            try {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                // A non-empty "data" object counts as collected and supplies the plan ids, 0 when
                // absent; an empty one counts as not collected.
                if (jsonObject.length() != 0) {
                    ivCollect.setSelected(true);
                    ivCollect.setImageResource(R.drawable.home_frag_video_collected_icon);
                    ivCollect.setTag(R.id.iv_collection_item_video_details, new int[]{jsonObject.optInt("plan_con_id", 0), jsonObject.optInt("plan_id", 0)});
                } else {
                    ivCollect.setSelected(false);
                    ivCollect.setImageResource(R.drawable.btn_list_video_details_un_collect);
                }
                // Shown only after a reply parses; if parsing throws, the button stays invisible.
                ivCollect.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public int getItemCount() {
        // One extra row for the footer; e.g. 5 videos give 6 rows, and a null or empty list gives
        // 0 so no footer shows alone.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        } else {
            return 0;
        }
    }

    public void changeLoadStatus(int status) {
        load_status = status;
        // With at least one video, only the footer row is notified, with the "footer" payload;
        // e.g. 3 videos notify position 3. Otherwise the whole list is refreshed.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVideoCover;
        /**
         * One builder per holder, reused by setVideoData on each bind.
         */
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        private ListDetailsVideoPlayer videoPlayer;
        private ImageView ivVideoThumb;
        private TextView tvCommodityId;
        private TextView tvStatement;
        private TextView tvTitle;
        private TextView tvRemainingTime;
        private ImageView ivAvatar;
        private ImageView imgComment;
        private TextView tvNickname;
        ImageView ivCollect;
        private RecyclerView rvLabel;
        private Group groupRecommend;
        private RelativeLayout rlGather;
        private View vExpand;
        private View vRecommendClose;

        public ItemViewHolder(View view) {
            super(view);
            ivVideoCover = new ImageView(mContext);
            ivVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            videoPlayer = (ListDetailsVideoPlayer) view.findViewById(R.id.video_player_item_video_details);
            ivVideoThumb = view.findViewById(R.id.iv_video_thumb_item_video_details);
            tvCommodityId = view.findViewById(R.id.tv_commodity_identification_item_video_details);
            tvStatement = view.findViewById(R.id.tv_statement_video_details);
            tvTitle = view.findViewById(R.id.tv_title_item_video_details);
            tvRemainingTime = view.findViewById(R.id.tv_remainder_time_item_video_details);
            ivAvatar = view.findViewById(R.id.iv_avatar_item_video_details);
            imgComment = view.findViewById(R.id.img_comment);
            tvNickname = view.findViewById(R.id.tv_nickname_item_video_details);
            ivCollect = view.findViewById(R.id.iv_collection_item_video_details);
            rvLabel = view.findViewById(R.id.rv_label);
            groupRecommend = view.findViewById(R.id.group_recommend);
            rlGather = view.findViewById(R.id.rl_gather);
            vExpand = view.findViewById(R.id.v_expand);
            vRecommendClose = view.findViewById(R.id.v_recommend_close);
        }
    }

    //尾部
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
        }
    }
}
