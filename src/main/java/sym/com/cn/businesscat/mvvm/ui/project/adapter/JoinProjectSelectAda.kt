/*
 * Lists the child categories of a project listing. Each row shows its sname and project_num, and
 * this adapter adds no click handling.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectListBean

class JoinProjectSelectAda(data: MutableList<JoinProjectListBean.ChildBean>) :
    BaseQuickAdapter<JoinProjectListBean.ChildBean, BaseViewHolder>(R.layout.item_join_project_select, data) {
    override fun convert(holder: BaseViewHolder, item: JoinProjectListBean.ChildBean) {
        holder.setText(R.id.tv_name, item.sname)
            .setText(R.id.tv_num, item.project_num)
    }
}
