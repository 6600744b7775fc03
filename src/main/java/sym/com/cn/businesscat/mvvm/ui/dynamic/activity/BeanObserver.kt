/*
 * Renders a loaded DynamicBean into the detail screen held by act: it hides loading, binds the
 * bean and the stored user id, and fills the label flow list, the stacked avatar row and the cover
 * pager with its indicator. The pager and indicator are linked through a PageChangeCallback kept
 * in pageChangeCallback, which is replaced on each emission. When the activity was opened with the
 * is_comment extra, a ScrollRunnable runs after 200 ms to move to the comment area.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicImageTextCoverAda
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicImageTextCoverIndicatorAda
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicImageTextLabelAda
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.getLogin
import sym.com.cn.businesscat.utils.initFlowNoScroll

/**
 * description ： 图文详情数据观察者
 */
internal class BeanObserver(val act: DynamicImageTextAct) : Observer<DynamicBean> {
    /**
     * Callback now registered on vpCover, kept so the next emission can unregister it before
     * adding a new one.
     */
    private var pageChangeCallback: PageChangeCallback? = null
    override fun onChanged(dynamicBean: DynamicBean?) {
        // A null emission returns before hideLoading, so the screen stays as it was.
        if (dynamicBean == null) return
        act.hideLoading()
        act.dataBinding.userId = SharedPrefTool.getString(act.context, "personal", "uid")
        act.dataBinding.data = dynamicBean.apply {
            // The bean is changed before it is bound, so the layout sees the signed-in user's own
            // logo. When not logged in, mine_avatar keeps whatever the bean carried.
            if (act.context.getLogin()) this.mine_avatar = SharedPrefTool.getString(act.context, "personal", "logo")
        }
        if (dynamicBean.cate_label != null)
            act.rvLabel.initFlowNoScroll(act.context, DynamicImageTextLabelAda(dynamicBean.cate_label!!))

        if (act.intent.hasExtra("is_comment")) Handler().postDelayed(ScrollRunnable(this), 200)//跳过来评论的延迟滚动到评论区
        if (dynamicBean.logo != null && dynamicBean.logo!!.isNotEmpty()) {
            // Clearing first stops repeated emissions from stacking duplicate avatars. One
            // CircleImageView is inflated for each logo entry.
            act.plAvatar.removeAllViews()
            for (i in 0 until dynamicBean.logo!!.size) {
                val view = act.layoutInflater.inflate(R.layout.pilelayout_86, act.plAvatar, false) as CircleImageView
                Glide.with(act.context as FragmentActivity).load(dynamicBean.logo!![i]).into(view)
                act.plAvatar.addView(view)
            }
        }
        if (dynamicBean.imgs != null) {//显示封面
            val coverList = ArrayList<String>().apply {
                for (img in dynamicBean.imgs!!) add(img.img)
            }
            val adapterIndicator = DynamicImageTextCoverIndicatorAda(act.context, dynamicBean.imgs!!.size)
            act.rvCoverIndicator.adapter = adapterIndicator
            act.rvCoverIndicator.layoutManager = LinearLayoutManager(act.context, RecyclerView.HORIZONTAL, false)
            act.vpCover.adapter = DynamicImageTextCoverAda(act.dataBinding.data?.user_info?.nickname!!, coverList)
            // Removing the old callback keeps a previous indicator adapter from still getting page
            // changes after the pager receives a new adapter.
            pageChangeCallback?.let { act.vpCover.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = PageChangeCallback(adapterIndicator)
            act.vpCover.registerOnPageChangeCallback(pageChangeCallback!!)
        }
    }
}
