/*
 * Shows one course leaderboard entry as a card with the course image, an avatar, a label image,
 * the course name and a name. Tapping anywhere on the card opens the course leaderboard screen.
 * The entry is passed in the arguments Bundle under "data" and read back when the view is created.
 * initView finds the five views, and initData loads the images and sets the texts.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CourseLeaderboardBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.CourseLeaderboardActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 首页课程排行榜
 */
public class HomeLeaderboardFragment extends BaseFragment {
    /**
     * Filled from the arguments Bundle in initView and read in initData, so initData depends on
     * initView having run first.
     */
    private CourseLeaderboardBean.DataBean mDatas;

    private ImageView ivItemHomeLeaderboard;
    private TextView tvItemHomeLeaderboardTitle;
    private ImageView ivItemHomeLeaderboardLabelImg;
    private CircleImageView ivItemHomeLeaderboardAvatar;
    private TextView ivItemHomeLeaderboardName;

    private Context mContext;

    /** The system recreates the fragment with this constructor and gives it back its arguments. */
    public HomeLeaderboardFragment() {
    }

    /**
     * The item data is passed in through the constructor and kept in the arguments Bundle, so it is
     * still there when the system recreates the fragment.
     */
    public HomeLeaderboardFragment(CourseLeaderboardBean.DataBean mDatas) {
        // The entry must be Serializable, because it is stored in the Bundle with putSerializable
        // and read back with getSerializable.
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", mDatas);
        setArguments(arguments);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast matches the type stored under "data" by the one-argument constructor.
        mDatas = (CourseLeaderboardBean.DataBean) getArguments().getSerializable("data");
        View view = inflater.inflate(R.layout.fragment_home_leaderboard, container, false);
        mContext = getContext();
        // Calls the one-argument overload, which finds the views. It is not a recursive call to
        // this method.
        initView(view);
        /**点击跳转到课程排行榜*/
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click to VdsAgent before the leaderboard screen is opened.
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext, CourseLeaderboardActivity.class);
                // The leaderboard screen is opened through the Context captured in initView rather
                // than through the fragment.
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    private void initView(View view) {
        // These lookups use the layout inflated above, so each field refers to a view on this
        // card.
        ivItemHomeLeaderboard = (ImageView) view.findViewById(R.id.iv_item_home_leaderboard);
        tvItemHomeLeaderboardTitle = (TextView) view.findViewById(R.id.tv_item_home_leaderboard_title);
        ivItemHomeLeaderboardLabelImg = (ImageView) view.findViewById(R.id.iv_item_home_leaderboard_label_img);
        ivItemHomeLeaderboardAvatar = (CircleImageView) view.findViewById(R.id.iv_item_home_leaderboard_avatar);
        ivItemHomeLeaderboardName = (TextView) view.findViewById(R.id.iv_item_home_leaderboard_name);
    }

    @Override
    protected void initData() {
        // The three image loads share one try block, so an exception in any of them is printed and
        // the name texts below are still set.
        try {
            /*课程图片*/
            GlideApp.with(mContext).load(mDatas.getOriginal_img())
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 4))
                    .into(ivItemHomeLeaderboard);

            /*头像*/
            GlideApp.with(mContext).load(mDatas.getAvatar())
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .into(ivItemHomeLeaderboardAvatar);

            /*标签图片*/
            GlideApp.with(mContext).load(mDatas.getLabel_img())
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .into(ivItemHomeLeaderboardLabelImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*课程名称*/
        MyTextViewUtils.setCommonText(tvItemHomeLeaderboardTitle,mDatas.getGoods_name(),"");

        /*名字*/
        MyTextViewUtils.setCommonText(ivItemHomeLeaderboardName,mDatas.getName(),"");

    }
}
