/*
 * Binds home-page headline articles into item_home_headline. It fills the title, author, publish
 * time and read count, and a tap on rl_item passes the article's resource_id under the key "did"
 * to goTo with ArticleDetailsActivity.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.goTo

/**
 * @Description:  首页头条列表adapter
 */
class HomeHeadlineAda(data: MutableList<HomeBean.DataBean.ArticleBean.ContentBean>) : BaseQuickAdapter<HomeBean.DataBean.ArticleBean.ContentBean, BaseViewHolder>(R.layout.item_home_headline, data) {
    override fun convert(holder: BaseViewHolder, item: HomeBean.DataBean.ArticleBean.ContentBean) {
        holder.setText(R.id.tv_title, item.title)
        // Each raw field is wrapped in a fixed label, so a publish_time of T is shown as "T发布" and
        // a browse_num of N as "阅读量：N".
        holder.setText(R.id.tv_author, "作者：${item.username}")
        holder.setText(R.id.tv_time, "${item.publish_time}发布")
        holder.setText(R.id.tv_look, "阅读量：${item.browse_num}")

        RxView(holder.getView<View>(R.id.rl_item)).subscribe {
            context.goTo(bundleOf("did" to item.resource_id), ArticleDetailsActivity::class.java)
        }
    }
}
