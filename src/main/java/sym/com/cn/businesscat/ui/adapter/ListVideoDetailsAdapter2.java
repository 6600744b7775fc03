/*
 * Binds a list of video entries into a RecyclerView: one player row per entry, followed by a
 * footer row that shows the load-more state. setVideoData builds each row. It loads the cover and
 * avatar with Glide and reconfigures the holder's GSYVideoOptionBuilder with callbacks bound to
 * that row's views. It also wires taps to the uploader's homepage, the linked product and the
 * collect flow. Collect state arrives asynchronously per row and is kept in tags on the collect
 * icon; a later tap reads those tags to delete the collection, and an add response overwrites
 * them. The host calls changeLoadStatus to refresh the footer text.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.videoplayer.ListDetailsVideoPlayer2;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.AnimationUtil;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.CollectStateRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class ListVideoDetailsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ListVideoDetailsAdapter2";

    private Context mContext;
    private FragmentActivity mActivity;
    /**
     * Not used for layout here; it is only passed on to showCollectPopup when the user collects a
     * video.
     */
    private View mParentView;
    /**
     * The caller's list is stored by reference, not copied. Item rows index it directly, and the
     * footer sits at index mDatas.size().
     */
    private List<HomeVideoListBean.VideoEntity> mDatas;
    /**
     * Only these two view types are produced. Data rows come first, and a single footer row is
     * appended after them.
     */
    private static final int TYPE_FOOTER = 2000;
    private static final int TYPE_ITEM = 1003;

    /**
     * One of the three mode constants below. It only decides the footer text.
     */
    private int load_status = PULLUP_LOAD_MODE;             //加载状态
    private static final int PULLUP_LOAD_MODE = 0;          //上拉加载
    private static final int LOADING_MODE = 1;              //加载中
    private static final int LOADED_ALL_MODE = 2;           //数据加载完毕
    /**
     * Read each time a row's video finishes preparing, so a change takes effect from the next
     * prepared video onward.
     */
    private boolean isNeedMute = true; //是否需要主动静音

    //底部占位元素
    private boolean isShowBottomPlaceholder;


    public void setNeedMute(boolean needMute) {
        isNeedMute = needMute;
    }

    public void setShowBottomPlaceholder(boolean showBottomPlaceholder) {
        isShowBottomPlaceholder = showBottomPlaceholder;
    }

    public ListVideoDetailsAdapter2(FragmentActivity activity, Context mContext, List<HomeVideoListBean.VideoEntity> mDatas, View parentView) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mParentView = parentView;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer except at position 0. For example, with 3 entries the
        // count is 4, so position 3 is the footer and positions 0 to 2 are items.
        boolean isFooter = position + 1 == getItemCount();
        if (position != 0 && isFooter) {

            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {

            case TYPE_ITEM:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_video_details2, parent, false);
                return new ItemViewHolder(itemView);

            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The type is recomputed from the position rather than read from the holder, so the cast
        // in each branch matches what onCreateViewHolder built for that type.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_ITEM:
                // Safe to index mDatas with the adapter position, because only the last position
                // is the footer, so item positions run from 0 to size - 1.
                setVideoData((ItemViewHolder) holder, position, mDatas.get(position));

                break;

            case TYPE_FOOTER:

                FooterViewHolder footerHolder = (FooterViewHolder) holder;

                // A mode outside the three known values leaves the footer's previous text in
                // place.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        break;
                }

                break;
        }
    }

    /**
     * RecyclerView calls the payload overload above, which does all the binding. This one exists
     * only to satisfy the abstract method.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Fully rebinds a recycled item holder for one entry. Every per-row view state and listener is
     * overwritten here, so nothing from the holder's previous row leaks through.
     */
    private void setVideoData(ItemViewHolder holder, int position, HomeVideoListBean.VideoEntity videoEntity) {

        //是否显示底部占位元素
        if (isShowBottomPlaceholder) {
            // The layout placeholder and the player's own progress-bar placeholder are switched
            // together so the two stay in step.
            holder.bottomPlaceholder.setVisibility(View.VISIBLE);
            holder.videoPlayer.showOrHideBottomProgressbarPlaceholder(true);
        } else {
            holder.bottomPlaceholder.setVisibility(View.GONE);
            holder.videoPlayer.showOrHideBottomProgressbarPlaceholder(false);
        }

        //加载视频数据
        holder.videoPlayer.setVideoEntity(videoEntity);


        // The cover URL also serves as the key for the collect-state query and the collect request
        // below, where null is replaced with an empty string.
        String thumbUrl = videoEntity.getVideo_img();
        int placeholder = new GlidePlaceholder().getPlaceholder();
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(placeholder)
                .placeholder(placeholder).transform(new GlideRoundTransform(mContext, 4));

        //设置视频封面

        try {
            // The cover is hidden before the load starts and then faded in by setShowAnimation
            // further down.
            holder.ivVideoThumb.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(thumbUrl)
                    .apply(options)
                    .into(holder.ivVideoThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.ivVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback only when the player is not already in a playing state, so
                // repeated taps on the cover do not restart the video.
                if (!holder.videoPlayer.isInPlayingState()) {
                    holder.videoPlayer.startPlayLogic();

                }
            }
        });

        AnimationUtil.setShowAnimation(holder.ivVideoThumb, 1000);


        //配置Video

        String videoUrl = videoEntity.getVideo_url();

        // A missing URL becomes an empty string so that both setUrl and the collect request
        // receive a non-null value.
        if (videoUrl == null) {
            videoUrl = "";
        }
        // The builder belongs to the holder and is rebuilt onto the player at every bind. The play
        // tag and position tell GSY's manager which list row owns the current playback. The video
        // loops and is cached while it plays.
        holder.gsyVideoOptionBuilder.setUrl(videoUrl)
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
                        // Muting is applied to the global GSYVideoManager, so it affects whatever
                        // video that manager is currently playing.
                        if (isNeedMute) {
                            GSYVideoManager.instance().setNeedMute(true);
                        } else {
                            GSYVideoManager.instance().setNeedMute(false);
                        }


                        // Fades the cover out once the video is prepared, revealing the player
                        // underneath.
                        AnimationUtil.setHideAnimation(holder.ivVideoThumb, 1000);


                        // Pauses right after preparing whenever the host activity's selected
                        // position is not 2. This reads the static PersonalHostAct.instance.
                        if (PersonalHostAct.instance.getCurrentSelectedPos() != 2) {

                            holder.videoPlayer.onVideoPause();
                        }


                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);

                        // A tap on the empty area is forwarded to the start button's click
                        // handler.
                        holder.videoPlayer.getStartButton().performClick();
                    }
                })
                .build(holder.videoPlayer);


        //设置视频标题
        String title = videoEntity.getVideo_name();
        if (title != null) {
            // The URL-decoded title, or an empty string, is also the title sent in the collect
            // request.
            title = EncodeTool.urlDecode(title);
        } else {
            title = "";
        }

        MyTextViewUtils.setCommonText(holder.tvTitle, title, "");

        //设置用户头像
        String logoUrl = videoEntity.getLogo();
        RequestOptions options1 = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new GlideCircleTransform(mContext, 0, mContext.getResources().getColor(R.color.white)));
        // Same placeholder as the cover, but with a circular transform. The white color is read
        // from resources on each bind.
        try {
            Glide.with(mContext).load(logoUrl)
                    .apply(options1)
                    .into(holder.ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置用户昵称
        String nickName = videoEntity.getUser_name();
        MyTextViewUtils.setCommonText(holder.tvNickname, nickName, "");


        //头像点击事件
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps on the same view id so that only one activity is
                // launched.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                //跳转到用户主页
                String userId = videoEntity.getUser_id();

                // Opens the uploader's homepage with the entry's user id under the "uid" extra.
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("uid", userId);
                mContext.startActivity(intent);
            }
        });

        //商品标识
        holder.tvCommodityId.setVisibility(View.INVISIBLE);

        // Visibility is reset to invisible just above on every bind, because a recycled holder may
        // still show the previous row's tag. Only a non-zero goods id shows the tag again.
        int goodsId = videoEntity.getGoods_id();
        if (goodsId != 0) {
            holder.tvCommodityId.setVisibility(View.VISIBLE);

        }
        String purchase = videoEntity.getPurchase();

        MyTextViewUtils.setCommonText(holder.tvCommodityId, purchase, "");


        holder.tvCommodityId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                // goodsId is captured at bind time, so the tap opens the product of the row this
                // holder showed when it was last bound.
                String productId = String.valueOf(goodsId);

                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_Id", productId);
                intent.putExtra("isSmallBProduct", true);
                mContext.startActivity(intent);
            }
        });

        holder.videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });

        // The callback methods left empty do nothing on purpose.
        holder.videoPlayer.setOnVideoUiChangeCallback(new ListDetailsVideoPlayer2.OnVideoUiChangeCallback() {
            @Override
            public void changeUiToPlayingShow() {
            }

            @Override
            public void changeUiToPauseShow() {

            }

            @Override
            public void changeUiToNormal() {
                L.e("视频被release");
                // When the player returns to its normal state, the cover fades back in so the row
                // does not show an empty player.
                AnimationUtil.setShowAnimation(holder.ivVideoThumb, 1000);

            }
        });


        /**
         * 收藏
         */
        holder.ivCollect.setVisibility(View.INVISIBLE);

        // Sent as a string in the collect request built below.
        int resourceId = videoEntity.getResource_id();


        // Replaced with an empty string so the URL can be stored as the icon's tag and compared
        // with equals in getCollectState.
        if (thumbUrl == null) {
            thumbUrl = "";
        }
        //获取收藏状态
        holder.ivCollect.setTag(thumbUrl);
        // Resets the stored ids to {0, 0} so that a recycled holder cannot reuse another row's
        // ids. The order is always {plan_con_id, plan_id}.
        holder.ivCollect.setTag(R.id.iv_collection_item_video_details, new int[]{0, 0});
        // Collect type 4 is passed as a string here, matching setCollectType(4) in the request
        // below.
        getCollectState(String.valueOf(4), thumbUrl, holder.ivCollect);

        // Built once per bind, but only sent if the user goes through the collect popup.
        PostRequest collectRequest = new AddCollectionHelper.Build().
                setCollectType(4)
                .setResourceId(String.valueOf(resourceId))
                .setUrl(thumbUrl)
                .setVideoUrl(videoUrl)
                .setTitle(title).build();


        // Copied into a new variable because thumbUrl is reassigned above, and an anonymous class
        // can only capture effectively final locals.
        String finalThumbUrl = thumbUrl;
        holder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //登陆判断
                LoginHelper loginHelper = new LoginHelper();
                // The collect or uncollect logic runs only inside the login callback.
                loginHelper.isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        //进行收藏
                        if (holder.ivCollect.isSelected()) {
                            //取消收藏
                            CollectHelper collectHelper = new CollectHelper();
                            // The plan ids of this row are kept in a keyed tag on its collect icon,
                            // written by the latest state query or add response for this row.
                            int[] planIds = (int[]) holder.ivCollect.getTag(R.id.iv_collection_item_video_details);
                            // Passes plan_con_id first and plan_id second, in the order stored in
                            // the tag. Before any query or add response arrives, both values are
                            // the 0 placeholders.
                            collectHelper.deleteCollectRequest(mContext, String.valueOf(planIds[0]), String.valueOf(planIds[1]), new CollectHelper.OnBakcListener() {
                                @Override
                                public void onSuccess(String result) {
                                    //取消收藏成功
                                    holder.ivCollect.setSelected(false);
                                    // Only the icon state changes. The stored ids stay as they
                                    // were until the next query or add response.
                                    holder.ivCollect.setImageResource(R.drawable.home_frag_video_uncollected_icon);
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        } else {

                            // The popup receives the request built at bind time and the cover URL.
                            // Its callback reports whether the add succeeded and carries the raw
                            // response.
                            new AddCollectionHelper().showCollectPopup(mActivity, mContext, mParentView, collectRequest,
                                    finalThumbUrl,
                                    new AddCollectionHelper.AddCollectionCallback() {
                                        @Override
                                        public void collectResultCallback(boolean isSuccess, String data) {
                                            if (isSuccess) {
                                                //收藏成功
                                                holder.ivCollect.setSelected(true);
                                                holder.ivCollect.setImageResource(R.drawable.home_frag_video_collected_icon);
                                                // The ids are stored in the same {plan_con_id,
                                                // plan_id} order that getCollectState uses, so a
                                                // later uncollect tap can delete this collection. A
                                                // response without a data object throws and is
                                                // caught, leaving the icon selected but the ids
                                                // unchanged.
                                                JSONObject object = null;
                                                try {
                                                    object = new JSONObject(data);
                                                    JSONObject dataJson = object.getJSONObject("data");
                                                    if (dataJson != null) {
                                                        int collectPlanId = dataJson.optInt("plan_id");
                                                        int collectPlanConId = dataJson.optInt("plan_con_id");
                                                        holder.ivCollect.setTag(R.id.iv_collection_item_video_details, new int[]{collectPlanConId, collectPlanId});

                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }
                                    });
                        }

                    }
                });

            }
        });
    }


    @Override
    public int getItemCount() {
        // One extra slot holds the footer. An empty or null list returns 0, so a footer is never
        // shown alone.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        } else {
            return 0;
        }

    }

    /**
     * Holds only the footer text view, which is refreshed from load_status on every bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;


        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
        }
    }

    /**
     * Finds every row view once. Each holder owns its own option builder, which setVideoData
     * reconfigures.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        private ListDetailsVideoPlayer2 videoPlayer;
        private ImageView ivVideoThumb;
        private TextView tvCommodityId;
        private TextView tvTitle;
        private ImageView ivAvatar;
        private TextView tvNickname;
        private ImageView ivCollect;
        private View bottomPlaceholder;
        private ImageView ivVideoCover = new ImageView(mContext);


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            videoPlayer = itemView.findViewById(R.id.video_player_item_video_details);
            ivVideoThumb = itemView.findViewById(R.id.iv_video_thumb_item_video_details);
            tvCommodityId = itemView.findViewById(R.id.tv_commodity_identification_item_video_details);
            tvTitle = itemView.findViewById(R.id.tv_title_item_video_details);
            ivAvatar = itemView.findViewById(R.id.iv_avatar_item_video_details);
            tvNickname = itemView.findViewById(R.id.tv_nickname_item_video_details);
            ivCollect = itemView.findViewById(R.id.iv_collection_item_video_details);
            bottomPlaceholder = itemView.findViewById(R.id.bottom_placeholder_item_video_details);
        }
    }

    /**
     * 更改加载状态
     *
     * @param mode 加载状态
     */
    public void changeLoadStatus(int mode) {
        this.load_status = mode;
        // getItemCount is either 0 or at least 2. The partial update therefore targets the footer
        // at the last index, and the full refresh runs only when the list is empty.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * 获取收藏状态
     */
    private void getCollectState(String collectType, String thumbUrl, ImageView ivCollectFull) {
        // Queries by collect type and cover URL. The response arrives later, after the holder may
        // have been rebound to another row.
        new CollectStateRequest(mContext, collectType, "", thumbUrl, new CollectStateRequest.OnBakcListener() {
            @Override
            public void onSuccess(String result) {
                L.e("收藏状态" + result);
                // Drops stale responses. If the icon was rebound to a different cover URL
                // meanwhile, its tag no longer matches.
                if (!thumbUrl.equals(ivCollectFull.getTag())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataJson = jsonObject.getJSONObject("data");

                    // An empty data object means the entry is not collected.
                    if (dataJson.length() == 0) {
                        ivCollectFull.setSelected(false);
                        ivCollectFull.setImageResource(R.drawable.home_frag_video_uncollected_icon);

                    } else {
                        ivCollectFull.setSelected(true);
                        ivCollectFull.setImageResource(R.drawable.home_frag_video_collected_icon);

                        //加入收藏的id
                        int collectPlanConId = dataJson.optInt("plan_con_id", 0);

                        //加入收藏的ID
                        int collectPlanId = dataJson.optInt("plan_id", 0);
                        ivCollectFull.setTag(R.id.iv_collection_item_video_details, new int[]{collectPlanConId, collectPlanId});
                    }
                    // The icon becomes visible only after a successful parse. If the response
                    // fails or the parse throws, the icon stays invisible, as set during binding.
                    ivCollectFull.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
