/*
 * Wires the views of one buy-together list row into the fields of an ItemViewHolder and later
 * releases them. The constructor does every lookup at once against the row's root view. unbind
 * reverses this by nulling the same nine fields, and it may run only once per binding.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.PileLayout;

public class BuyTogetherListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private BuyTogetherListAdapter.ItemViewHolder target;

    /**
     * Each lookup searches source for the id and casts the result to the given class.
     * ButterKnife's Utils throws if the view is absent or of another type, naming the quoted field
     * in the message, so a layout without one of these ids fails here.
     */
    public BuyTogetherListAdapter$ItemViewHolder_ViewBinding(BuyTogetherListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.ivBuyTogetherImg = Utils.findRequiredViewAsType(source, R.id.iv_buy_together_img, "field 'ivBuyTogetherImg'", ImageView.class);
        target.tvBuyTogetherPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_buy_together_praise_rate, "field 'tvBuyTogetherPraiseRate'", TextView.class);
        target.tvBuyTogetherTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_together_title, "field 'tvBuyTogetherTitle'", TextView.class);
        target.ivStackHeadBuyTogether = Utils.findRequiredViewAsType(source, R.id.iv_stack_head_buy_together, "field 'ivStackHeadBuyTogether'", PileLayout.class);
        target.tvBuyTogetherPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_together_people_num, "field 'tvBuyTogetherPeopleNum'", TextView.class);
        target.llBuyTogetherAvatarList = Utils.findRequiredViewAsType(source, R.id.ll_buy_together_avatar_list, "field 'llBuyTogetherAvatarList'", RelativeLayout.class);
        target.tvBuyTogetherPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_together_price, "field 'tvBuyTogetherPrice'", TextView.class);
        target.tvBuyTogetherOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_together_original_price, "field 'tvBuyTogetherOriginalPrice'", TextView.class);
        target.tvBuyTogetherButton = Utils.findRequiredViewAsType(source, R.id.tv_buy_together_button, "field 'tvBuyTogetherButton'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyTogetherListAdapter.ItemViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the holder outlive its layout without keeping those
        // views reachable.
        target.ivBuyTogetherImg = null;
        target.tvBuyTogetherPraiseRate = null;
        target.tvBuyTogetherTitle = null;
        target.ivStackHeadBuyTogether = null;
        target.tvBuyTogetherPeopleNum = null;
        target.llBuyTogetherAvatarList = null;
        target.tvBuyTogetherPrice = null;
        target.tvBuyTogetherOriginalPrice = null;
        target.tvBuyTogetherButton = null;
    }
}
