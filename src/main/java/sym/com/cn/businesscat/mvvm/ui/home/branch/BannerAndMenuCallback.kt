/*
 * Fills the home header when the home data request succeeds: tel and wechat go to HomeBranch,
 * banner URLs feed the Banner widget, and the navigation_content sections at indexes 0, 1 and 2
 * drive the join, own and agency menu groups. Each menu that is shown gets its title, its subtitle
 * and a global layout listener on its RecyclerView, and that listener receives this callback and
 * the response.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.banner.Banner
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.utils.GlideImageLoaderHomeBanner
import sym.com.cn.businesscat.utils.isGone

class BannerAndMenuCallback(private val homeBranch: HomeBranch) : RequestCallback<HomeBean.DataBean>() {
    /**
     * Exposes the private homeBranch to objects handed this callback, such as the listeners built
     * in onSuccess.
     */
    val home get() = homeBranch

    override fun onSuccess(bean: HomeBean.DataBean?) {
        val head = homeBranch.viewHead
        // A null response returns here and leaves the header unchanged, even though head was
        // looked up first.
        bean ?: return
        homeBranch.setTel(bean.tel)
        homeBranch.setWeiXin(bean.wechat)

        val bannerList = mutableListOf<String>()
        bean.banner.forEach {
            bannerList.add(it.banner_url)
        }
        // The click listener receives this callback and the whole response. It is attached before
        // start(), so it is in place when the banner begins.
        head.findViewById<Banner>(R.id.banner).setOnBannerListener(HomeBannerClickListener(this, bean))
        head.findViewById<Banner>(R.id.banner).setImages(bannerList).setBannerStyle(0).setImageLoader(GlideImageLoaderHomeBanner()).start()

        // These holders are created fresh for each response, starting at 0, true and false. Only
        // the join menu's layout listener receives them, so their values carry over between that
        // listener's layout callbacks.
        val pro = Ref.IntRef()
        pro.element = 0
        val first2 = Ref.BooleanRef()
        first2.element = true
        val full2 = Ref.BooleanRef()
        full2.element = false
        // A menu group is only shown when its section has at least four entries
        head.findViewById<Group>(R.id.groupMenuJoin).isGone(bean.navigation_content.isNullOrEmpty() || bean.navigation_content[0].content.size < 4)
        // A size greater than 3 is the same as at least 4, so a section with 3 entries stays
        // hidden and gets no listener, while a section with 4 is filled in.
        if (!bean.navigation_content.isNullOrEmpty() && bean.navigation_content[0].content.size > 3) {
            bean.navigation_content[0].apply {
                head.findViewById<TextView>(R.id.tvMenuJoinTitle).text = title
                head.findViewById<TextView>(R.id.tvMenuJoinSubtitle).text = headline
                head.findViewById<RecyclerView>(R.id.rvMenuJoin).viewTreeObserver.addOnGlobalLayoutListener(HomeMenuJoinLayoutListener(head, pro, first2, full2, this@BannerAndMenuCallback, bean))
            }
        }

        // The size < 2 check comes before index 1 is read, so a response with one section hides
        // this group and does not index past the end.
        head.findViewById<Group>(R.id.groupMenuOwn).isGone(bean.navigation_content.isNullOrEmpty() || bean.navigation_content.size < 2 || bean.navigation_content[1].content.size < 4)
        if (!bean.navigation_content.isNullOrEmpty() && bean.navigation_content.size > 1 && bean.navigation_content[1].content.size > 3) {
            bean.navigation_content[1].apply {
                head.findViewById<TextView>(R.id.tvMenuOwnTitle).text = title
                head.findViewById<TextView>(R.id.tvMenuOwnSubtitle).text = headline
                head.findViewById<RecyclerView>(R.id.rvMenuOwn).viewTreeObserver.addOnGlobalLayoutListener(HomeMenuOwnLayoutListener(head, this@BannerAndMenuCallback, bean))
            }
        }

        head.findViewById<Group>(R.id.groupMenuAgency).isGone(bean.navigation_content.isNullOrEmpty() || bean.navigation_content.size < 3 || bean.navigation_content[2].content.size < 4)
        if (!bean.navigation_content.isNullOrEmpty() && bean.navigation_content.size > 2 && bean.navigation_content[2].content.size > 3) {
            bean.navigation_content[2].apply {
                head.findViewById<TextView>(R.id.tvMenuAgencyTitle).text = title
                head.findViewById<TextView>(R.id.tvMenuAgencySubtitle).text = headline
                head.findViewById<RecyclerView>(R.id.rvMenuAgency).viewTreeObserver.addOnGlobalLayoutListener(HomeMenuAgencyLayoutListener(head, this@BannerAndMenuCallback, bean))
            }
        }
    }

}
