/*
 * Shows one buy-together item as a page. newInstance puts the item bean in the argument bundle,
 * and onCreateView reads it back to load the goods image with Glide and fill two price labels,
 * with the extra price struck through. The other lifecycle and visibility callbacks call the
 * superclass first and then report the same event to the GrowingIO VdsAgent.
 */
package sym.com.cn.businesscat.customview;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BuyTogetherBean;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class GuideFragment extends Fragment {

    /**
     * Use this factory instead of the constructor. The bean travels as a Serializable under the
     * key "ContentBean", and onCreateView reads it back with the same key.
     */
    public static GuideFragment newInstance(BuyTogetherBean.DataBean.AssembleBean.ContentBean contentBean){
        Bundle arg=new Bundle();
        arg.putSerializable("ContentBean",contentBean);
        GuideFragment fragment=new GuideFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment, and the arguments
     * are then restored from the saved bundle.
     */
    public GuideFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView imageView=(ImageView)view.findViewById(R.id.iv_buy_together_animation_img);
        TextView act_price=(TextView) view.findViewById(R.id.iv_buy_together_animation_act_price);
        TextView extraprice=(TextView) view.findViewById(R.id.iv_buy_together_animation_extraprice);
        // getArguments() is only non-null when the fragment was built through newInstance or
        // otherwise given arguments. A null bean skips all binding and returns the inflated layout
        // unfilled.
        BuyTogetherBean.DataBean.AssembleBean.ContentBean contentBean=(BuyTogetherBean.DataBean.AssembleBean.ContentBean)getArguments().getSerializable("ContentBean");
        if(contentBean!=null){
            // Image loading errors are caught and printed, so the prices below are still set. The
            // same placeholder shows both while loading and on error.
            try{
              GlideApp.with(getContext()).load(contentBean.getGoods_img()).
                      placeholder(new GlidePlaceholder().getPlaceholder()).
                      error(new GlidePlaceholder().getPlaceholder()).into(imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
            String act_price_string= contentBean.getAct_price();
            String extraprice_string =  contentBean.getExtraprice();
            MyTextViewUtils.setCommonText(extraprice,"¥"+extraprice_string,"");
            MyTextViewUtils.setCommonText(act_price,"¥"+act_price_string,"");
            // ORing in the strike-through flag keeps the paint's existing flags, such as
            // anti-aliasing, instead of replacing them.
            extraprice.getPaint().setFlags(extraprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
