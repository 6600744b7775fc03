/*
 * Lists phone-call records, each row with a description, a start time, a seek bar and play/stop
 * buttons, and plays one row's local recording at a time through a single shared IjkMediaPlayer.
 * Pressing play, when the "isPlayback" preference allows it, or dragging the bar of the playing
 * row calls handleSong. handleSong releases any earlier player, builds a new one and starts a
 * once-a-second poll on a background HandlerThread that moves the bar. currentPlayPos and
 * lastPlayPos record which row owns playback; when a different row starts, the previous row gets a
 * payload refresh that resets its buttons. releasePlayer and releaseHandle are public so the owner
 * can stop playback and end the thread.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PhoneConsultationDetailsBean;
import sym.com.cn.businesscat.customview.MusicSeekBar;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.WeakRefHandler;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PhoneAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PhoneConsultationDetailsBean.DataBean.PhoneDetailsEntity> mDatas;
    /**
     * Handler on the background thread's looper that drives progress polling; it is null until the
     * first playback and is replaced on every handleSong call.
     */
    public WeakRefHandler mWorkerHandler;
    /**
     * Code of the one-second progress poll; it is the only message the handler acts on.
     */
    private final int MESSAGE_WHAT_LOADPLAYPROGRESSDATA = 0;
    //播放音频
    private IjkMediaPlayer mMediaPlayer;
    //记录当前播放的位置
    private int currentPlayPos = -1;
    //记录上一次的播放位置
    private int lastPlayPos = -1;
    //做异步用
    private HandlerThread mHandlerThread;

    /**
     * The thread is started here so its looper exists before handleSong asks for it; it runs until
     * releaseHandle quits it.
     */
    public PhoneAudioAdapter(Context context, List<PhoneConsultationDetailsBean.DataBean.PhoneDetailsEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mHandlerThread = new HandlerThread("AudioPlayerServiceThread", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_phone_audio, parent, false);
        return new ItemViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * RecyclerView calls this payload form, and the two-argument override above is empty, so all
     * binding happens here. Any non-empty payload, such as the "orz" sent from onPrepared, only
     * swaps the icons back to play and leaves the bar and text untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (!payloads.isEmpty()) {
            //实现局部刷新
            itemViewHolder.ivStop.setVisibility(View.GONE);
            itemViewHolder.ivPlay.setVisibility(View.VISIBLE);
            L.e("局部刷新上一条数据");
            return;
        }

        // A full bind always puts the row in the stopped state at progress 0.
        final PhoneConsultationDetailsBean.DataBean.PhoneDetailsEntity phoneDetailsEntity = mDatas.get(position);
        if (phoneDetailsEntity != null) {
            String type = phoneDetailsEntity.getType();//通话状态
            MyTextViewUtils.setCommonText(itemViewHolder.tvDescrip, type, "");
            String start_time = phoneDetailsEntity.getStart_time();//通话时间
            MyTextViewUtils.setCommonText(itemViewHolder.tvCallTime, start_time, "");
            String dial_time = phoneDetailsEntity.getDial_time();//通话音频总时长
            // dial_time is the total length in seconds. "95" gives max 95 and the text
            // "00:00/01:35". A non-number keeps the duration at 0 and leaves the bar's earlier max
            // in place.
            int audioDurationInt = 0;
            try {
                audioDurationInt = Integer.parseInt(dial_time);
                itemViewHolder.musicSeekBar.setMax(audioDurationInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String progressText = formatTime(0) + "/" + formatTime(audioDurationInt);
            itemViewHolder.tvCurrentProgress.setText(progressText);
            final int finalAudioDurationInt = audioDurationInt;
            String localAudioUrl = phoneDetailsEntity.getLocalAudioUrl();//通话音频本地路径
            // A null path becomes an empty string, so the tag read back in onTrackingTouchFinish
            // is never null.
            if (localAudioUrl == null) {
                localAudioUrl = "";
            }
            itemViewHolder.musicSeekBar.setProgress(0);
            itemViewHolder.musicSeekBar.setThumbColor(ContextCompat.getColor(mContext, R.color.app_color));
            itemViewHolder.musicSeekBar.setProgressColor(ContextCompat.getColor(mContext, R.color.app_color));
            itemViewHolder.musicSeekBar.setTimePopupWindowViewColor(ContextCompat.getColor(mContext, R.color.app_color));
            String finalLocalAudioUrl = localAudioUrl;
            // The tag keeps this row's path so that a drag can be matched against the player's
            // data source.
            itemViewHolder.musicSeekBar.setTag(localAudioUrl);
            itemViewHolder.musicSeekBar.setOnMusicListener(new MusicSeekBar.OnMusicListener() {
                @Override
                public void onTrackingTouchStart(MusicSeekBar musicSeekBar) {

                }

                // A drag changes playback only when a player is playing, this row's bind-time
                // position equals currentPlayPos and its path equals the player's source; then
                // handleSong rebuilds the player and seeks to the dragged second. Otherwise the
                // new bar value just becomes the start point for the next press of play.
                @Override
                public void onTrackingTouchFinish(MusicSeekBar musicSeekBar) {
                    int currentProgressS = musicSeekBar.getProgress();
                    String tag = (String) musicSeekBar.getTag();
                    L.e("是否是当前位置", position == currentPlayPos);
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying() && position == currentPlayPos && tag.equals(mMediaPlayer.getDataSource())) {
                        handleSong(finalLocalAudioUrl, currentProgressS, finalAudioDurationInt, itemViewHolder);//播放当前歌曲
                        L.e("播放同一首歌时快进");
                    }
                }

                @Override
                public void onProgressChanged(MusicSeekBar musicSeekBar) {
                    String needText = formatTime(musicSeekBar.getProgress()) + "/" + formatTime(finalAudioDurationInt);
                    L.e("手动刷新进度条文本" + needText);
                    itemViewHolder.tvCurrentProgress.setText(needText);
                }

                @Override
                public String getLrcText() {
                    return null;
                }

                // The bar's own time text is the current progress in seconds, formatted as mm:ss.
                @Override
                public String getTimeText() {
                    return formatTime(itemViewHolder.musicSeekBar.getProgress());
                }
            });


            itemViewHolder.ivPlay.setVisibility(View.VISIBLE);//播放
            itemViewHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Playback needs the boolean "isPlayback" stored under "company"; without it
                    // only a toast is shown.
                    boolean playback = SharedPrefTool.getBoolean(mContext, "company", "isPlayback");
                    if (playback) {
                        if (mWorkerHandler != null) {
                            // Drops pending polls of the earlier playback before the positions
                            // change; handleSong clears the handler again.
                            mWorkerHandler.removeMessages(MESSAGE_WHAT_LOADPLAYPROGRESSDATA);
                        }
                        //记录上一次播放的位置
                        lastPlayPos = currentPlayPos;
                        currentPlayPos = position;
                        // Playback starts from the bar's current second, so a row stopped at 40
                        // resumes at 40, while 0 starts from the beginning.
                        int currentProgressS = itemViewHolder.musicSeekBar.getProgress();
                        itemViewHolder.ivPlay.setVisibility(View.GONE);
                        itemViewHolder.ivStop.setVisibility(View.VISIBLE);
                        handleSong(finalLocalAudioUrl, currentProgressS, finalAudioDurationInt, itemViewHolder);//播放当前歌曲
                    } else {
                        //没有回放录音权限
                        ToastUtil.show(mContext, "您没有权限回放隐私电话通话录音,请联系我们");
                    }

                }
            });



            itemViewHolder.ivStop.setVisibility(View.GONE);//暂停播放
            itemViewHolder.ivStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    itemViewHolder.ivPlay.setVisibility(View.VISIBLE);
                    itemViewHolder.ivStop.setVisibility(View.GONE);
                    // Stop releases the player instead of pausing; the bar keeps its value, so
                    // play rebuilds the player from that second.
                    releasePlayer();
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 处理播放歌曲
     * @param path url
     * @param seekto 滑动到的位置
     */
    private void handleSong(String path, int seekto, int finalAudioDurationInt, ItemViewHolder itemViewHolder) {
        //先销毁handler再重建handler
        if (mWorkerHandler != null) {
            // Order matters: drop every message of the old handler, so no tick from an earlier row
            // keeps rescheduling itself, then make a new poll handler bound to this holder,
            // release any earlier player, and build and asynchronously prepare a new one. The
            // listeners are attached right after _prepareAsync.
            mWorkerHandler.removeCallbacksAndMessages(null);
        }
        // Each tick runs on the HandlerThread under the adapter lock shared with releasePlayer. It
        // reads the position only while playing and while this holder is still at currentPlayPos,
        // then reschedules itself 1000 ms later either way.
        mWorkerHandler = new WeakRefHandler(mHandlerThread.getLooper(), PhoneAudioAdapter.this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MESSAGE_WHAT_LOADPLAYPROGRESSDATA) {
                    synchronized (PhoneAudioAdapter.this) {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying() && itemViewHolder.getAdapterPosition() == currentPlayPos) {
                        // getCurrentPosition is in milliseconds: 65400 ms becomes 65 s, which is
                        // shown as "01:05".
                        int currentProgress = (int) mMediaPlayer.getCurrentPosition() / 1000;//秒
                        itemViewHolder.musicSeekBar.setProgress(currentProgress);
                        // The bar is set from the worker thread, while the text change is posted
                        // to the view so that it runs on the main thread.
                        itemViewHolder.tvCurrentProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                String currentProgressText = formatTime(currentProgress) + "/" + formatTime(finalAudioDurationInt);
                                itemViewHolder.tvCurrentProgress.setText(currentProgressText);
                            }
                        });
                    }
                    }
                    mWorkerHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOADPLAYPROGRESSDATA, 1000);
                }
                return true;
            }
        });

        // Only one player exists at a time; releasing it here stops whichever row played before.
        if (mMediaPlayer != null) {
            //结束原来的播放实例
            releasePlayer();
        }
        try {
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //url类型
            Uri uri = Uri.parse(path);
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), uri);
            // Preparation is asynchronous; sound begins only in onPrepared, or in onSeekComplete
            // after a seek.
            mMediaPlayer._prepareAsync();

            //seek完成事件(拖动进度完成后)
            mMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    mWorkerHandler.removeMessages(MESSAGE_WHAT_LOADPLAYPROGRESSDATA);
                    mWorkerHandler.sendEmptyMessage(MESSAGE_WHAT_LOADPLAYPROGRESSDATA);
                    mMediaPlayer.start();
                }
            });

            //设置一个监听器，当播放完毕执行的动作
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Icons and bar reset only if the holder still shows the playing position, so
                    // a recycled holder showing another row is left alone; the player is released
                    // either way.
                    if (itemViewHolder.getAdapterPosition() == currentPlayPos) {
                        itemViewHolder.musicSeekBar.setProgress(0);
                        itemViewHolder.ivPlay.setVisibility(View.VISIBLE);
                        itemViewHolder.ivStop.setVisibility(View.GONE);
                    }
                    releasePlayer();
                }
            });

            //设置一个监听器，当播放准备好了将要执行的动作
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Polling restarts at once so the bar moves from the first second. seekto is
                    // in seconds and seekTo takes milliseconds, so dragging to 30 seeks to 30000.
                    mWorkerHandler.removeMessages(MESSAGE_WHAT_LOADPLAYPROGRESSDATA);
                    mWorkerHandler.sendEmptyMessage(MESSAGE_WHAT_LOADPLAYPROGRESSDATA);
                    if (seekto != 0) {
                        mMediaPlayer.seekTo(seekto * 1000);
                        L.e("快进到" + seekto);
                    } else {
                        mMediaPlayer.start();
                    }

                    // This refresh goes through the payload path of onBindViewHolder, which only
                    // swaps the earlier row's icons back to play.
                    if (lastPlayPos >= 0 && lastPlayPos != currentPlayPos) {
                        //局部刷新之前播放过但未播放完的那一条 注意不能因为播放到下一条数据影响之前的那一条
                        notifyItemChanged(lastPlayPos, "orz");
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // A player error releases the player and shows a toast; the catch block below
                    // additionally swaps the icons back to play.
                    handleError();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handleError();
            itemViewHolder.ivPlay.setVisibility(View.VISIBLE);
            itemViewHolder.ivStop.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by onError and the catch block in handleSong.
     */
    private void handleError() {
        releasePlayer();
        ToastUtil.show(mContext, "播放通话记录出错");
    }

    /**
     * 释放音频播放器
     */
    public void releasePlayer() {
        //释放handler
        if (mWorkerHandler != null) {
            // Only poll messages are removed, so the handler and its thread stay ready for the
            // next handleSong.
            mWorkerHandler.removeMessages(MESSAGE_WHAT_LOADPLAYPROGRESSDATA);
        }
        //释放播放器资源
        synchronized (this) {
        if (mMediaPlayer != null) {
            //可能还在播放就被停掉
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        }
        System.gc();
    }

    /**
     * 释放handler
     */
    public void releaseHandle() {
        //释放handler
        if (mWorkerHandler != null) {
            // Drops all messages and quits the thread; its looper then handles nothing more, and
            // handleSong depends on that looper for polling.
            mWorkerHandler.removeCallbacksAndMessages(null);
        }
        //释放handlerThread
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    /**
     * Looks up the row's views once per holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDescrip, tvCallTime, tvCurrentProgress;
        private ImageView ivPlay, ivStop;
        private MusicSeekBar musicSeekBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvDescrip = itemView.findViewById(R.id.tv_description_phone_audio);
            tvCallTime = itemView.findViewById(R.id.tv_call_time_phone_audio);
            musicSeekBar = itemView.findViewById(R.id.seek_bar_phone_audio);
            ivPlay = itemView.findViewById(R.id.iv_play_phone_audio);
            ivStop = itemView.findViewById(R.id.iv_stop_phone_audio);
            tvCurrentProgress = itemView.findViewById(R.id.tv_current_progress_phone_audio);
        }
    }

    /**
     * 将音频总秒数转成**:**
     *
     * @param time 音频总秒数
     * @return 00:00
     */
    public static String formatTime(int time) {
        // Seconds to "mm:ss", with minutes reduced modulo 60: 125 gives "02:05", and 3725 also
        // gives "02:05".
        int min = time / 60;
        int sec = time % 60;
        return String.format("%02d:%02d", min % 60, sec);
    }
}
