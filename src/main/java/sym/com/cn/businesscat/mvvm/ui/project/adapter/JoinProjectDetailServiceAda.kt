/*
 * Shows a project's support options, and can show them folded. The caller passes the rows to show
 * (data) and the full list (dataTotal). While data is shorter, its last row becomes a "more"
 * entry: it shows num in its label and a fixed icon, and tapping it copies dataTotal into data and
 * redraws every row. Other rows show their title and their icon, loaded through glide. They also
 * show a selected or unselected image and dark or grey text, chosen by whether is_click equals
 * "1".
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectBean
import sym.com.cn.businesscat.utils.glide

/**
 *Desc 选项
 */
class JoinProjectDetailServiceAda(private val num: String, data: MutableList<JoinProjectBean.SupportReviewBean>, private val dataTotal: List<JoinProjectBean.SupportReviewBean>) :
    BaseQuickAdapter<JoinProjectBean.SupportReviewBean, BaseViewHolder>(R.layout.item_join_project_detail_service, data) {
    override fun convert(holder: BaseViewHolder, item: JoinProjectBean.SupportReviewBean) {
        // The last visible row becomes a "more" entry while the list is collapsed
        val more = data.size != dataTotal.size && holder.layoutPosition == data.size - 1
        // Dark text marks either the "more" row or a clicked item; every other row is grey.
        holder.setText(R.id.tv_title, if (more) "更多$num" + "项选项" else item.title)
            .setTextColor(R.id.tv_title, if (more || item.is_click == "1") 0xFF111111.toInt() else 0xFF999999.toInt())
            .setGone(R.id.rl_more, !(data.size != dataTotal.size && holder.layoutPosition == data.size - 1))
            .setGone(R.id.img_select, data.size != dataTotal.size && holder.layoutPosition == data.size - 1)
            .setImageResource(R.id.img_select, if (item.is_click == "1") R.drawable.btn_join_project_detail_select else R.drawable.btn_join_project_detail_un_select)
        if(more){
            // The listener is attached only on the "more" row.
            holder.getView<LinearLayout>(R.id.ll_item).setOnClickListener {
                // The list is cleared and refilled in place rather than swapped for another. After
                // this the sizes match, so no row passes the more test again.
                data.clear()
                data.addAll(dataTotal)
                // A full refresh is needed because every row's layout depends on the two sizes,
                // not only the tapped row.
                notifyDataSetChanged()
            }
        }
        if(more){
            holder.setImageResource(R.id.img_mark, R.drawable.icon_join_project_detail_service_more)
        }else{
            glide(context,item.icon_url,holder.getView(R.id.img_mark))
        }
    }
}
