/*
 * Binds each notice item to one text row: the title is shown plainly after a leading dot, and the
 * info follows in orange through HTML font markup.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailListBean

class ShopBaleDetailRecruitNoticesAda(data: MutableList<ShopBaleDetailListBean.DataBean>) :
    BaseQuickAdapter<ShopBaleDetailListBean.DataBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_recruit_notices,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: ShopBaleDetailListBean.DataBean) {
        // Html.fromHtml turns the tags into styled spans, so any markup inside title or info is
        // parsed as well.
        helper.setText(
            R.id.tv_notice,
            Html.fromHtml("·${item.title}<font color=\'#FF4000\'>${item.info}</font>")
        )
    }
}
