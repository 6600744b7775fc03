/*
 * Handles taps on the collection list by opening PersonalHomepageActivity for the author of the
 * detail.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity

/**
 * description ： 图文详情中合集列表的item点击监听，跳转到作者的个人主页
 */
internal class GatherItemClickListener(private val observer: GatherObserver) :
        OnItemClickListener {
    /**
     * Position is ignored: every item opens the same page, with the uid taken from the bound
     * detail data rather than from the tapped item.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        observer.act.goTo(bundleOf("uid" to observer.act.dataBinding.data?.user_info?.user_id),
                PersonalHomepageActivity::class.java)
    }
}
