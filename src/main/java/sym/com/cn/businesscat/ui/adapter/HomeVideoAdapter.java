/*
 * Drives the home video feed: each video entity becomes a row built on HomeVideoPlayer2, and one
 * footer row is appended after them. All binding runs in the payload overload of onBindViewHolder.
 * A full bind calls bindView, which configures the holder's reusable GSYVideoOptionBuilder and
 * player callbacks, then bindNormalScreenData, which fills the overlay labels, title, avatar,
 * nickname, mute and play buttons. Partial binds carrying "show" or "hide" toggle a row's top bar
 * and mobile-data play overlay. Mute state is shared app-wide through MyApplication.mAppInstance
 * and the GSYVideoManager singleton, and row clicks go to the OnItemClickCallBack set through
 * setOnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.List;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.videoplayer.HomeVideoPlayer2;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to the builder as the play tag, together with the row position, each time a row's
     * player is built.
     */
    public static final String TAG = "HomeVideoAdapter";

    /**
     * Distinct keys for video rows and the trailing footer; getItemViewType returns only these
     * two.
     */
    private static final int TYPE_ITEM = 0x03E8;
    private static final int TYPE_FOOTER = 0x03E9;

    private Context mContext;
    private List<HomeVideoListBean.VideoEntity> mDatas;
    private OnItemClickCallBack mOnItemClickCallBack;
    private Activity mActivity;

    public HomeVideoAdapter(Context context, List<HomeVideoListBean.VideoEntity> datas, FragmentActivity activity) {
        mContext = context;
        mDatas = datas;
        this.mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with an empty list position 0 is the footer. For
        // example, 3 entities give a count of 4: positions 0 to 2 are videos and 3 is the footer.
        boolean last = position + 1 == getItemCount();

        return last ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Video rows and the footer inflate separate layouts and holder classes; onBindViewHolder
     * casts to the holder that matches the position's type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_video_home_frag, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                return itemViewHolder;
            }
            case TYPE_FOOTER: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_footer_video_home_frag, parent, false);
                FooterViewHolder footerViewHolder = new FooterViewHolder(view);
                return footerViewHolder;
            }
            default:
                return null;
        }
    }

    /**
     * Optional: every click path checks it for null, so without a callback the taps only change
     * local UI or do nothing.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Left empty because the payload overload is overridden below, and RecyclerView calls that
     * overload for every bind; only its base implementation would delegate here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int itemViewType = getItemViewType(position);

        // An empty payload list means a full bind. A non-empty one is a partial update that only
        // toggles overlay visibility without rebuilding the player.
        if (payloads.isEmpty()) {
            switch (itemViewType) {
                case TYPE_ITEM:
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    HomeVideoListBean.VideoEntity videoEntity = mDatas.get(position);
                    if (videoEntity != null) {
                        bindView(itemViewHolder, position, videoEntity);
                    }
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    // The listener reports the position captured at bind time; the footer is
                    // always at index mDatas.size().
                    footerViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onFooterItemClick(v, position);
                            }
                        }
                    });
                    break;
            }
        } else {
            switch (itemViewType) {
                case TYPE_ITEM:
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Only the first payload is read, and it must be a String; values other than
                    // "show" and "hide" change nothing.
                    String command = (String) payloads.get(0);
                    // The mobile-data play overlay is changed only when off Wi-Fi; on Wi-Fi it
                    // keeps its current visibility.
                    if (!CommonUtil.isWifiConnected(mContext)) {
                        if ("show".equals(command)) {
                            itemViewHolder.phoneFlowPlay.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.phoneFlowPlay, View.VISIBLE);
                        } else if ("hide".equals(command)) {
                            itemViewHolder.phoneFlowPlay.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.phoneFlowPlay, View.GONE);
                        }
                    }
                    // Hide uses INVISIBLE rather than GONE, so the top bar keeps its space in the
                    // layout.
                    if ("show".equals(command)) {
                        itemViewHolder.topBarNormal.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.topBarNormal, View.VISIBLE);
                    } else if ("hide".equals(command)) {
                        itemViewHolder.topBarNormal.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.topBarNormal, View.INVISIBLE);
                    }
                    break;
                case TYPE_FOOTER:
                    break;
            }
        }
    }

    /**
     * Loads the cover, rebuilds the player from the holder's builder and wires the per-row
     * listeners. It runs on every full bind, so each listener set here replaces the one left by
     * the previous row that used this holder.
     */
    private void bindView(ItemViewHolder holder, int position, HomeVideoListBean.VideoEntity videoEntity) {
        String imgUrl = videoEntity.getVideo_img();
        //封面图加载
        GlidePlaceholder placeholder = new GlidePlaceholder();
        int placeId = placeholder.getPlaceholder();
        RequestOptions requestOptions = new RequestOptions();
        RequestOptions dontAnimate = requestOptions.dontAnimate();
        RequestOptions placeholder1 = dontAnimate.placeholder(placeId);
        RequestOptions error = placeholder1.error(placeId);

        error.transform(new GlideRoundTransform(mContext,4));
        try {
            Glide.with(mContext).load(imgUrl).apply(error).into(holder.ivVideoCover);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The cover ImageView is created once per holder and handed to the player as its
        // thumbnail. On a rebind it is still attached from the last build, and Android throws when
        // adding a view that already has a parent, so it is detached first.
        if (holder.ivVideoCover.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) holder.ivVideoCover.getParent();
            viewGroup.removeView(holder.ivVideoCover);
        }
        String videoUrl = videoEntity.getVideo_url();
        // A null URL becomes an empty string before it is passed to setUrl.
        if (videoUrl==null)videoUrl="";
        // The same builder is reused for every bind of this holder: each setter overwrites the
        // previous row's value, and build applies the result to this holder's player. Playback
        // loops, automatic rotation is off, and TAG plus the row position tag the player.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = holder.gsyVideoOptionBuilder;
        gsyVideoOptionBuilder.setUrl(videoUrl)
                .setThumbImageView(holder.ivVideoCover)
                .setShowFullAnimation(false)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLooping(true)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    // On each prepare the app-wide mute flag is reapplied to the shared manager
                    // and to the icon, so a change made on another row takes effect here too.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (MyApplication.mAppInstance.isNeedMute()){
                            GSYVideoManager.instance().setNeedMute(true);
                            holder.ivMuteNormal.setImageResource(R.drawable.home_frag_mute_icon);
                        }else {
                            GSYVideoManager.instance().setNeedMute(false);
                            holder.ivMuteNormal.setImageResource(R.drawable.home_frag_cancel_mute_icon);
                        }
                    }

                    // After a tap on the blank area of the full-window player, that player's start
                    // button is made visible again.
                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {
                        super.onClickBlankFullscreen(url, objects);
                        View startButton = holder.mHomeVideoPlayer.getFullWindowPlayer().getStartButton();
                        startButton.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(startButton, View.VISIBLE);
                    }
                }).build(holder.mHomeVideoPlayer);

        holder.mHomeVideoPlayer.setVideoEntity(videoEntity);

        bindNormalScreenData(holder,videoEntity);
        holder.normalScreen.setOnClickListener(new View.OnClickListener() {
            // getLocalVisibleRect fills in the visible part of the container in its own
            // coordinates, and the row counts as fully visible only when that part spans its whole
            // width. For a 1080-pixel row with 300 pixels clipped on the left, rect.left is 300,
            // so the incomplete callback fires. Only the horizontal extent is checked.
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Rect rect = new Rect();
                holder.itemContainer.getLocalVisibleRect(rect);
                int measuredWidth = holder.itemContainer.getWidth();
                if (rect.left == 0 && rect.right==measuredWidth) {
                    if (mOnItemClickCallBack != null) {
                        // A fully visible row reports the player's current state and playback
                        // position along with the click.
                        int currentState = holder.mHomeVideoPlayer.getCurrentState();
                        int currentPositionWhenPlaying = holder.mHomeVideoPlayer.getCurrentPositionWhenPlaying();
                        mOnItemClickCallBack.onCompleteVisibleItemClick(v, position, currentState, currentPositionWhenPlaying);
                    }
                } else {
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onIncompleteVisibleItemClick(v, position);
                    }
                }
            }
        });
        holder.mHomeVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            // Remaining time is duration minus current position. With duration 95000 and position
            // 30000, the value 65000 is formatted with the pattern mm:ss. Updates at position 0
            // are skipped, so the label keeps its last text until playback advances.
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (holder.tvRemainingTime!=null && currentPosition>0){
                    long differ = duration - currentPosition;
                    String timeStr = DataTool.longToDateString(differ, "mm:ss");
                    holder.tvRemainingTime.setText(timeStr);
                }
            }
        });
        holder.mHomeVideoPlayer.setOnVideoUiChangeCallback(new HomeVideoPlayer2.OnVideoUiChangeCallback() {
            // Keeps the overlay play button in step with the player: pause icon while playing,
            // play icon in the normal and paused states.
            @Override
            public void changeUiToNormal() {
                holder.ivPlayNormal.setImageResource(R.drawable.home_frag_video_play_icon);
            }

            @Override
            public void changeUiToPlayingShow() {
                holder.ivPlayNormal.setImageResource(R.drawable.home_frag_video_pause_icon);
            }

            @Override
            public void changeUiToPauseShow() {
                holder.ivPlayNormal.setImageResource(R.drawable.home_frag_video_play_icon);
            }
        });

        //手机网络显示播放按钮
        holder.phoneFlowPlay.setVisibility(View.GONE);
        // The overlay is reset to GONE on every bind because a recycled holder may still show it
        // from another row.
        VdsAgent.onSetViewVisibility(holder.phoneFlowPlay, View.GONE);
        // The overlay's click shows a toast and stops when no network is available. Otherwise it
        // presses the current player's start button and hides itself.
        holder.phoneFlowPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean available = NetworkUtils.isAvailable(mContext);
                if (!available){
                    ToastUtil.show(mContext,"网络不可用，请检查网络连接是否正常");
                    return;
                }
                View mStartButton = holder.mHomeVideoPlayer.getCurrentPlayer().getStartButton();
                mStartButton.performClick();
                holder.phoneFlowPlay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.phoneFlowPlay, View.GONE);
            }
        });
        // Only the first row forces its top bar visible, plus the mobile-data play overlay when
        // off Wi-Fi. Other rows keep their current visibility until a show or hide payload
        // arrives.
        if (position==0){
            holder.topBarNormal.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.topBarNormal, View.VISIBLE);
            if (!CommonUtil.isWifiConnected(mContext)){
                holder.phoneFlowPlay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.phoneFlowPlay, View.VISIBLE);
            }
        }
    }

    /**
     * Syncs the mute icon and the manager with the app-wide flag, then wires a toggle that flips
     * the flag, the manager and the icon together so all three stay consistent.
     */
    private void bindNormalScreenData(ItemViewHolder holder, HomeVideoListBean.VideoEntity videoEntity) {
        if (MyApplication.mAppInstance.isNeedMute()){
            holder.ivMuteNormal.setImageResource(R.drawable.home_frag_mute_icon);
            GSYVideoManager.instance().setNeedMute(true);
        }else {
            holder.ivMuteNormal.setImageResource(R.drawable.home_frag_cancel_mute_icon);
            GSYVideoManager.instance().setNeedMute(false);
        }
        holder.ivMuteNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (MyApplication.mAppInstance.isNeedMute()){
                    holder.ivMuteNormal.setImageResource(R.drawable.home_frag_cancel_mute_icon);
                    GSYVideoManager.instance().setNeedMute(false);
                    MyApplication.mAppInstance.setNeedMute(false);
                }else {
                    holder.ivMuteNormal.setImageResource(R.drawable.home_frag_mute_icon);
                    GSYVideoManager.instance().setNeedMute(true);
                    MyApplication.mAppInstance.setNeedMute(true);
                }
            }
        });
        // Each bind resets the play button to the unselected play icon, overriding the selected
        // pause state set in the holder constructor.
        holder.ivPlayNormal.setImageResource(R.drawable.home_frag_video_play_icon);
        holder.ivPlayNormal.setSelected(false);
        holder.ivPlayNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Selected means the pause icon is showing. Tapping it then switches back to the
                // play icon and calls onVideoPlayVisibilityClick; tapping it unselected switches
                // to the pause icon. In both cases the player's own start button is then clicked.
                if (v.isSelected()) {
                    holder.ivPlayNormal.setImageResource(R.drawable.home_frag_video_play_icon);
                    holder.ivPlayNormal.setSelected(false);
                    if (mOnItemClickCallBack!=null){
                        mOnItemClickCallBack.onVideoPlayVisibilityClick(v);
                    }
                } else {
                    holder.ivPlayNormal.setImageResource(R.drawable.home_frag_video_pause_icon);
                    holder.ivPlayNormal.setSelected(true);
                }
                View mStartButton = holder.mHomeVideoPlayer.getStartButton();
                mStartButton.performClick();
            }
        });
        String classname = videoEntity.getClassname();
        String type = videoEntity.getType();
        // The first label is fixed text. The second starts hidden and is shown with the class name
        // for type "1" when that name is non-empty, and with a fixed text for type "2". It stays
        // hidden for any other type, including null.
        holder.tvLabel1Normal.setText("视频");
        holder.tvLabel2Normal.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(holder.tvLabel2Normal, View.INVISIBLE);
        if ("1".equals(type)) {
            if (classname!=null && !classname.isEmpty()) {
                holder.tvLabel2Normal.setText(classname);
                holder.tvLabel2Normal.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvLabel2Normal, View.VISIBLE);
            }
        }else if ("2".equals(type)){
            holder.tvLabel2Normal.setText("动态");
            holder.tvLabel2Normal.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvLabel2Normal, View.VISIBLE);
        }

        // The name is URL-decoded before display; a null name gives an empty title.
        String video_name = videoEntity.getVideo_name();
        String title="";
        if (video_name!=null){
            title = EncodeTool.urlDecode(video_name);
        }
        MyTextViewUtils.setCommonText(holder.tvTitleNormal,title,"");

        // The avatar uses the same placeholder and error setup as the cover, but with
        // GlideCircleTransform and a white colour instead of rounded corners.
        String logo = videoEntity.getLogo();
        GlidePlaceholder placeholder = new GlidePlaceholder();
        int placeId = placeholder.getPlaceholder();
        RequestOptions requestOptions = new RequestOptions();
        RequestOptions dontAnimate = requestOptions.dontAnimate();
        RequestOptions placeholder1 = dontAnimate.placeholder(placeId);
        RequestOptions error = placeholder1.error(placeId);
        error.transform(new GlideCircleTransform(mContext,1,mContext.getResources().getColor(R.color.white)));
        try {
            Glide.with(mContext).load(logo).apply(error).into(holder.ivAvatarNormal);
        }catch (Exception e){
            e.printStackTrace();
        }

        String user_name = videoEntity.getUser_name();
        MyTextViewUtils.setCommonText(holder.tvNicknameNormal,user_name,"");
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still shows the footer alone; a null
        // list shows nothing, not even the footer.
        return mDatas != null ? (1 + mDatas.size()) : 0;
    }

    /**
     * Non-static so it can build the cover ImageView with the adapter's mContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View itemContainer;
        private View phoneFlowPlay;
        private HomeVideoPlayer2 mHomeVideoPlayer;
        private ImageView ivVideoCover;
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        private View normalScreen;
        private View topBarNormal;
        private ImageView ivPlayNormal;
        private TextView tvRemainingTime;
        private ImageView ivMuteNormal;
        private TextView tvLabel1Normal;
        private TextView tvLabel2Normal;
        private TextView tvTitleNormal;
        private ImageView ivAvatarNormal;
        private TextView tvNicknameNormal;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_item_rv_video_home_frag);
            phoneFlowPlay = itemView.findViewById(R.id.container_phone_flow_play_home_frag);
            mHomeVideoPlayer = itemView.findViewById(R.id.empty_control_video_home_frag);
            // The cover view is created in code instead of being found in the layout; bindView
            // detaches it and hands it to the player as its thumbnail.
            ivVideoCover = new ImageView(mContext);
            ivVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);//封面图铺满不变形
            // One builder per holder, reused and reconfigured on every bind.
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            normalScreen = itemView.findViewById(R.id.sym_normal_screen_video_home);
            topBarNormal = itemView.findViewById(R.id.top_container_normal_screen_video_home);
            ivPlayNormal = itemView.findViewById(R.id.iv_play_stop_normal_screen_video_home);
            ivPlayNormal.setSelected(true);
            ivPlayNormal.setImageResource(R.drawable.home_frag_video_pause_icon);
            tvRemainingTime = itemView.findViewById(R.id.tv_remainder_time_normal_screen_video_home);
            ivMuteNormal = itemView.findViewById(R.id.iv_sound_switch_normal_screen_video_home);
            tvLabel1Normal = itemView.findViewById(R.id.tv_label1_normal_screen_video_home);
            tvLabel2Normal = itemView.findViewById(R.id.tv_label2_normal_screen_video_home);
            tvTitleNormal = itemView.findViewById(R.id.tv_info_title_normal_screen_video_home);
            ivAvatarNormal = itemView.findViewById(R.id.iv_avatar_normal_screen_video_home);
            tvNicknameNormal = itemView.findViewById(R.id.tv_nickname_normal_screen_video_home);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_item_footer_video_home_frag);
        }
    }

    /**
     * Host hooks for row clicks. A fully visible row passes the player state and playback
     * position, a partly visible row passes only its position, and the footer passes its position.
     * onVideoPlayVisibilityClick fires when the play button goes from the pause icon back to the
     * play icon.
     */
    public interface OnItemClickCallBack {
        public void onCompleteVisibleItemClick(View view, int position, int state, int currentPosition);

        public void onIncompleteVisibleItemClick(View view, int position);

        public void onFooterItemClick(View view, int position);

        void onVideoPlayVisibilityClick(View view);
    }
}
