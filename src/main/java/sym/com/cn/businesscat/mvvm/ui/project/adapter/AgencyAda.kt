/*
 * Binds agency product rows showing store and goods name, a cover image and two optional nested
 * tag lists, and opens AgencyDetailAct when a row is tapped. tag_one fills a horizontal type strip
 * through AgencyTypeAda, and tag_two fills a flow of labels through AgencyLabelAda. Both nested
 * lists are built again on every bind, and each is hidden when its data is missing.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.AgencyListBean
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initFlowNoScroll
import sym.com.cn.businesscat.utils.initHorizontalNoScroll

class AgencyAda(data: MutableList<AgencyListBean>) :
    BaseQuickAdapter<AgencyListBean, BaseViewHolder>(R.layout.item_agency, data) {
    override fun convert(helper: BaseViewHolder, item: AgencyListBean) {
        // The top divider is shown only on the row at layout position 0. rv_type is hidden only
        // when tag_one is null, while rv_label is hidden when tag_two is null or empty.
        helper.setText(R.id.tv_shop,item.store_name)
            .setText(R.id.tv_title,item.goods_name)
            .setGone(R.id.rv_label,item.tag_two.isNullOrEmpty())
            .setGone(R.id.rv_type,item.tag_one == null)
            .setGone(R.id.v_lineTop,helper.layoutPosition != 0)
        context.glide(item.search_list_img,helper.getView(R.id.img_cover))
        // A new nested adapter is attached on each bind, so a recycled row never shows the
        // previous item's tags.
        item.tag_one?.let {
            helper.getView<RecyclerView>(R.id.rv_type).initHorizontalNoScroll(context, AgencyTypeAda(it))
        }
        if (!item.tag_two.isNullOrEmpty()){
            helper.getView<RecyclerView>(R.id.rv_label).initFlowNoScroll(context, AgencyLabelAda(item.tag_two))
        }
        // Passes goods_id under the "product_Id" key, which is the key the detail screen receives
        // it under.
        helper.getView<View>(R.id.cl_item).RxView().subscribe {
            context.goTo(bundleOf("product_Id" to item.goods_id),AgencyDetailAct::class.java)
        }
    }


    /**
     * Styles labels by position: the first and second labels each get their own text colour and
     * stroke drawable, and every label after them shares a third.
     */
    class AgencyLabelAda(data: MutableList<String>): BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_agency_label,data){
        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<TextView>(R.id.tv_label)
            view.text = item
            when(helper.layoutPosition){
                0->{
                    view.setTextColor(0xFFE91132.toInt())
                    view.setBackgroundResource(R.drawable.shape_stroke_e6122c_1_corners_6)
                }
                1->{
                    view.setTextColor(0xFFFF4900.toInt())
                    view.setBackgroundResource(R.drawable.shape_stroke_ff4000_1_corners_6)
                }
                else->{
                    view.setTextColor(0xFF5EA5E9.toInt())
                    view.setBackgroundResource(R.drawable.shape_stroke_4a90e2_1_corners_6)
                }
            }
        }

    }


    /**
     * The separator line is hidden only on the last type, so n types show n-1 separators.
     */
    class AgencyTypeAda(data: MutableList<String>): BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_agency_type,data){
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_type,item)
                .setGone(R.id.v_line,helper.layoutPosition == data.size - 1)
        }
    }
}
