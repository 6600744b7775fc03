/*
 * Chooses which group each row shows from its position alone; the string item itself is never
 * read.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R

class JoinProjectDetailMemberAda(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_join_project_detail_member, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Row 1 shows group_gift, row 0 shows group_coupon, and every later row hides both.
        holder.setGone(R.id.group_gift, (holder.layoutPosition != 1))
        holder.setGone(R.id.group_coupon, (holder.layoutPosition != 0))
    }

}
