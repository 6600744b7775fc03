/*
 * Fills the home page's shop-bale block in branch.viewHead from a successful request, or hides the
 * whole block when the result is null. Text fields, a horizontal indicator list, a horizontal
 * label list and an image banner are all set up from the same bean. Taps on the block or on the
 * banner open ShopBaleAct. A page-change listener ties the banner to the other two lists: each
 * selected page moves the indicator and swaps the labels to that image's tags, so the listener
 * keeps the indicator adapter and bean alive as long as the banner holds it.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.growingio.android.sdk.autoburry.VdsAgent
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.banner.Banner
import sym.com.cn.businesscat.bean.ShopBaleBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleAct
import sym.com.cn.businesscat.ui.adapter.PKMatchIndicatorAdapter
import sym.com.cn.businesscat.ui.home.adapter.HomeShopBaleLabelAda
import sym.com.cn.businesscat.utils.GlideImageLoaderHomeShopBale
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.isGone

internal class ShopBaleCallback(private val branch: HomeBranch): RequestCallback<ShopBaleBean.DataBean>() {
    override fun onSuccess(bean: ShopBaleBean.DataBean?) {
        val view = branch.viewHead
        // A null bean means there is nothing to show, so the container is hidden and all further
        // setup is skipped.
        if (null == bean){
            val clShopBale = view.findViewById<ConstraintLayout>(R.id.clShopBale)
            clShopBale.visibility = View.GONE
            VdsAgent.onSetViewVisibility(clShopBale, View.GONE)
            return
        }

        view.findViewById<TextView>(R.id.tvShopBaleTitle).text = bean.title
        view.findViewById<TextView>(R.id.tvShopBalePrice).text = bean.heading_right
        view.findViewById<TextView>(R.id.tvShopBaleDescribe).text = bean.heading_down
        // Each item emitted by RxView() on the container opens ShopBaleAct through the goTo
        // helper.
        view.findViewById<ConstraintLayout>(R.id.clShopBale).RxView().subscribe { branch.activity.goTo(ShopBaleAct::class.java) }
        val rvShopBaleIndicator = view.findViewById<RecyclerView>(R.id.rvShopBaleIndicator)
        rvShopBaleIndicator.layoutManager = LinearLayoutManager(branch.activity, LinearLayoutManager.HORIZONTAL, false)
        //轮播indicator
        val pkMatchIndicatorAdapter = PKMatchIndicatorAdapter(branch.activity, bean.imgs.size)
        // The indicator gets one slot per image, so its size matches the banner's page count, and
        // onPageSelected moves it later.
        rvShopBaleIndicator.adapter = pkMatchIndicatorAdapter

        // The first labels shown belong to the first image, matching the banner's starting page;
        // the divider view and the list are hidden when those tags are null or empty.
        val tags = bean.imgs[0].tag
        view.findViewById<View>(R.id.vShopBaleLabel).isGone(null == tags || tags.isEmpty())
        val rvShopBaleLabel = view.findViewById<RecyclerView>(R.id.rvShopBaleLabel)
        rvShopBaleLabel.isGone(null == tags || tags.isEmpty())
        rvShopBaleLabel.layoutManager = LinearLayoutManager(branch.activity, LinearLayoutManager.HORIZONTAL, false)
        rvShopBaleLabel.adapter = HomeShopBaleLabelAda(tags)


        // The image strings keep the order of bean.imgs, so a banner position indexes straight
        // back into bean.imgs in onPageSelected.
        val imgList = mutableListOf<String>()
        for (imgListBean in bean.imgs) {
            imgList.add(imgListBean.img)
        }
        val banner = view.findViewById<Banner>(R.id.bannerShopBale)
        // A banner tap starts ShopBaleAct directly with an Intent, not through goTo.
        banner.setOnBannerListener { branch.activity.startActivity(Intent(branch.activity, ShopBaleAct::class.java)) }
        banner
                .setImages(imgList)
                .setBannerStyle(0)
                .setImageLoader(GlideImageLoaderHomeShopBale())
                .start()

        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // For example, moving to page 2 passes 2 to the indicator adapter and shows
            // bean.imgs[2].tag, hiding both label views if those tags are missing.
            override fun onPageSelected(position: Int) {
                pkMatchIndicatorAdapter.notifyData(position)
                val tag = bean.imgs[position].tag
                view.findViewById<View>(R.id.vShopBaleLabel).isGone(null == tag || tag.isEmpty())
                val rvla = view.findViewById<RecyclerView>(R.id.rvShopBaleLabel)
                rvla.isGone(null == tag || tag.isEmpty())
                // A new label adapter is built for every page change rather than updating the
                // existing one.
                rvla.adapter = HomeShopBaleLabelAda(tag)
            }
        })
    }

}
