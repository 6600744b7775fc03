/*
 * Binds classification tabs whose look depends entirely on the item's choose value. Value 1 gives
 * larger bold dark text, a visible underline and a white background. Value 0 gives small normal
 * grey text on the grey fill. Values 2 and 3 use the same grey text with a grey drawable that
 * rounds the bottom-right or the top-right corner.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinClassificationBean

class JoinClassificationTypesAda(data: MutableList<JoinClassificationBean>):
    BaseQuickAdapter<JoinClassificationBean, BaseViewHolder>(R.layout.item_join_classification_types,data) {
    override fun convert(helper: BaseViewHolder, item: JoinClassificationBean) {
        val tvTitle = helper.getView<TextView>(R.id.tvClassificationType)
        tvTitle.text = item.sname
        // Only choose == 1 counts as selected for size, weight, colour and underline; 0, 2 and 3
        // all get the unselected text style.
        tvTitle.textSize = if (item.choose == 1) 16f else 13f
        tvTitle.typeface = if (item.choose == 1) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        tvTitle.setTextColor(if (item.choose == 1) 0xFF333333.toInt() else 0xFF666666.toInt())
        helper.getView<View>(R.id.viewLineSelect).visibility = if (item.choose == 1) View.VISIBLE else View.GONE
        // Any choose value other than 0 to 3 leaves the item background as it was before this
        // bind.
        when(item.choose){
            0->  helper.itemView.setBackgroundColor(0xFFF6F6F6.toInt())
            1->  helper.itemView.setBackgroundColor(0xFFFFFFFF.toInt())
            2->  helper.itemView.setBackgroundResource(R.drawable.shape_solid_f6f6f6_bottomright_corners_49)
            3->  helper.itemView.setBackgroundResource(R.drawable.shape_solid_f6f6f6_topright_corners_49)
        }
    }
}
