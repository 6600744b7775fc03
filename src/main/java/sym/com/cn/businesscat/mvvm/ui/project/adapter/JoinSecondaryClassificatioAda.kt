/*
 * Shows secondary classifications as rows with a name and an industry image. A tap anywhere on a
 * row opens JoinProjectAct for that category. It passes the category's cat_id as "id" and an empty
 * "keyword".
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import androidx.core.os.bundleOf

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinClassificationBean
import sym.com.cn.businesscat.callback.AcceptCallback
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo

class JoinSecondaryClassificatioAda (data: MutableList<JoinClassificationBean.CatChildBean>): BaseQuickAdapter<JoinClassificationBean.CatChildBean, BaseViewHolder>(
    R.layout.item_join_secondary_classification,  data){
    private var callback: AcceptCallback? = null
    override fun convert(holder: BaseViewHolder, item: JoinClassificationBean.CatChildBean) {
            holder.setText(R.id.tvSencondaryClassification,item.sname)
            glide(context,item.industry_img,holder.getView(R.id.ivSencondaryClassification))
            // cat_id passes through toInt() before being turned back into a string, so
            // JoinProjectAct receives the id in integer form.
            RxView(holder.itemView).subscribe { goTo(context, bundleOf("id" to item.cat_id.toInt().toString(),"keyword" to ""), JoinProjectAct::class.java) }
    }
}
