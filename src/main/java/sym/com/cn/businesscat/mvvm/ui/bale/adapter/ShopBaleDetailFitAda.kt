/*
 * Renders one row per string in data, but convert ignores the item. Each row gets a fixed title
 * and a two-column grid of fixed child labels shown by ShopBaleDetailFitChildAda.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.utils.initGridNoScroll

class ShopBaleDetailFitAda(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_fit, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val list = ArrayList<String>()
        // The range 0..3 is inclusive, so the child grid gets four entries, forming two rows of
        // two.
        for (i in 0..3) {
            list.add("提升外卖订单及重复购买")
        }
        holder.setText(R.id.tv_title, "新店筹备")
            .getView<RecyclerView>(R.id.ll_add).initGridNoScroll(
                context, 2, ShopBaleDetailFitChildAda(list)
            )
    }

    class ShopBaleDetailFitChildAda(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_fit_child, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_name, item)
        }
    }

}
