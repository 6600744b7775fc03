/*
 * Binds brand ranking rows: rank text coloured from colours the item supplies, titles on
 * alternating backgrounds, and a tap that opens JoinProjectDetailAct for the item's pid.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinClassificationBean
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.goTo

class JoinBrandTopAda(data: MutableList<JoinClassificationBean.TopBean>):
    BaseQuickAdapter<JoinClassificationBean.TopBean, BaseViewHolder>(R.layout.item_join_brand_top,data) {
    override fun convert(helper: BaseViewHolder, item: JoinClassificationBean.TopBean) {

        val tvBrandTopNum = helper.getView<TextView>(R.id.tvBrandTopNum)
        tvBrandTopNum.text = item.rank
        // rank_f_color and rank_bg_color must be strings Color.parseColor accepts, such as
        // "#RRGGBB"; otherwise binding throws.
        tvBrandTopNum.setTextColor(Color.parseColor(item.rank_f_color))
        tvBrandTopNum.setBackgroundColor(Color.parseColor(item.rank_bg_color))

        val tvBrandTopTitle = helper.getView<TextView>(R.id.tvBrandTopTitle)
        tvBrandTopTitle.text = item.title
        // Stripes by adapter position: even rows white, odd rows the light grey.
        if (helper.adapterPosition % 2 == 0){
            tvBrandTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }else{
            tvBrandTopTitle.setBackgroundColor(Color.parseColor("#FAFAFA"))
        }

        helper.itemView.RxView().subscribe {
            // pid is turned into an Int and back to text, so the "id" extra carries its integer
            // form.
            context.goTo(bundleOf("id" to item.pid.toInt().toString()),JoinProjectDetailAct::class.java)
        }
    }
}
