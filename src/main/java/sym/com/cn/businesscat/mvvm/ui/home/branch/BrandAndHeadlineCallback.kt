/*
 * Fills the home header's brand column and headline column from one HomeBean.DataBean reply; a
 * null reply leaves both untouched. For brands, it sets titles and icon and attaches HomeBrandAda
 * to the list. It then builds one custom tab per brand and asks BrandsLoader, through
 * brandSelector, for the first brand's data. Mutable Ref cells for the selected resource ID and
 * position are handed to the "more" click listener and the tab listener, so every holder reads and
 * writes the same values. The previous tab listener is kept on HomeBranch, so a repeated reply
 * replaces it instead of stacking a second one.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.bean.HomeBrandListBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeBrandAda
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeHeadlineAda
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.initVerticalNoScroll
import sym.com.cn.businesscat.utils.isGone
import sym.com.cn.businesscat.utils.isInVisible

/**
 * Holds only the HomeBranch, which supplies viewHead, the activity and the tabBrandListener slot
 * that persists across replies.
 */
class BrandAndHeadlineCallback(private val branch: HomeBranch) : RequestCallback<HomeBean.DataBean>() {
    override fun onSuccess(bean: HomeBean.DataBean?) {
        if (bean == null) return

        val view = branch.viewHead
        // ====================================== 处理品牌专栏 ======================================
        run {
            // 选中的品牌资源ID和位置, 与点击及Tab切换监听共享
            val selectedResourceId = Ref.ObjectRef<String>()
            // An empty ID means no brand is selected; it is replaced by the first brand's
            // resource_id only when the content list is non-empty.
            selectedResourceId.element = ""
            // Starts at 1 and is passed unchanged to the first brandSelector call below.
            val position = Ref.IntRef()
            position.element = 1

            val brandList = arrayListOf<HomeBrandListBean.DataBean>()
            // The adapter is built on an empty list that it shares with brandSelector, so brand
            // data fetched later can reach the adapter through that list.
            val homeBrandAdapter = HomeBrandAda(brandList)

            // The "more brands" group is hidden whenever bean.title is null or empty, even if
            // there are brands.
            view.findViewById<Group>(R.id.groupBrandLoad).isGone(bean.title.isNullOrEmpty())

            // With no brand content, the whole brand group is hidden and the block below is
            // skipped, so no tabs, listener or load are set up.
            view.findViewById<Group>(R.id.groupBrand).isGone(bean.project.content.isNullOrEmpty())

            val brandSelector = BrandsLoader(view, homeBrandAdapter)

            // 数据不为空时, 处理品牌标题、列表和Tab
            if (!bean.project.content.isNullOrEmpty()) {
                // 品牌专栏标题
                view.findViewById<TextView>(R.id.tvBrandTitle).text =
                    bean.project.title

                // 默认选中第一个品牌
                selectedResourceId.element = bean.project.content[0].resource_id

                // 品牌副标题
                view.findViewById<TextView>(R.id.tvBrandSubtitle).text = bean.project.sub_title

                // 品牌列表
                view.findViewById<RecyclerView>(R.id.rvBrand).initVerticalNoScroll(
                    branch.activity,
                    homeBrandAdapter)

                // 品牌标识
                Glide.with(branch.activity).load(bean.project.icon)
                    .into((view.findViewById<ImageView>(R.id.imgBrandMark)))

                // 更多品牌
                view.findViewById<TextView>(R.id.tvBrandLoad).apply {
                    text = bean.title
                    isGone(bean.title.isNullOrEmpty())
                    // The listener receives the same Ref cells and selector as the tab listener,
                    // so both act on one shared selection state.
                    setOnClickListener(
                        BrandPageClickListener(position, brandSelector,
                            selectedResourceId, this@BrandAndHeadlineCallback, bean))
                }

                // 按选中的品牌加载
                brandSelector(selectedResourceId.element, position.element)

                // 品牌Tab
                view.findViewById<TabLayout>(R.id.tabBrand).apply {
                    // Clearing old tabs and removing the stored listener lets a repeated onSuccess
                    // rebuild the tabs without duplicates or a second listener.
                    removeAllTabs()

                    if (branch.tabBrandListener != null) {
                        removeOnTabSelectedListener(branch.tabBrandListener!!)
                    }

                    // 自定义Tab布局, 增加边框
                    for (i in 0 until bean.project.content.size) {
                        // Tabs are added before the new listener is attached. The automatic
                        // selection of the first added tab therefore reaches no listener and does
                        // not trigger a second load.
                        addTab(newTab().apply {
                            customView =
                                branch.activity.layoutInflater.inflate(
                                    R.layout.tab_home_brand,
                                    view.findViewById<TabLayout>(R.id.tabBrand),
                                    false
                                ).apply {
                                    // Only tab 0 (i = 0) starts in the selected look: imgBg and
                                    // tvTabSelect get false and imgLogo and tvTabUnSelect get
                                    // true, and tabs 1 and up get the reverse.
                                    findViewById<ImageView>(R.id.imgBg)?.also {
                                        it.isInVisible(i != 0)
                                    }

                                    findViewById<ImageView>(R.id.imgLogo)?.also {
                                        it.isInVisible(i == 0)
                                    }

                                    findViewById<TextView>(R.id.tvTabSelect)?.also {
                                        it.isInVisible(i != 0)
                                    }

                                    findViewById<TextView>(R.id.tvTabUnSelect)?.also {
                                        it.isInVisible(i == 0)
                                    }

                                    // Both labels carry the same name, so switching between the
                                    // selected and unselected views never changes the visible
                                    // text.
                                    findViewById<TextView>(R.id.tvTabSelect)?.text =
                                        bean.project.content[i].name

                                    findViewById<TextView>(R.id.tvTabUnSelect)?.text =
                                        bean.project.content[i].name

                                    Glide.with(branch.activity).load(bean.project.content[i].img_bg)
                                        .into((findViewById<ImageView>(R.id.imgBg)))

                                    Glide.with(branch.activity).load(bean.project.content[i].img_logo)
                                        .into((findViewById<ImageView>(R.id.imgLogo)))

                                    // Every tab gets the same bordered background, whichever state
                                    // it starts in.
                                    setBackgroundResource(
                                        R.drawable.shape_stroke_d0d0d0_1_corners_bottom_left_1_other_37
                                    )
                                }
                        })
                    }

                    // 切换监听中加载品牌, 切换品牌页面数据处理
                    branch.tabBrandListener = BrandTabSelectedListener(position, selectedResourceId,
                        brandSelector, this@BrandAndHeadlineCallback, bean)
                    // The listener is stored on branch before it is attached, so the next reply
                    // can find and remove it.
                    addOnTabSelectedListener(branch.tabBrandListener!!)

                    // 滚动到起始位置
                    scrollTo(0, 0)
                }
            }
        }

        // ====================================== 处理头条 ======================================
        run {
            // 头条处理
            view.findViewById<Group>(R.id.groupHeadline)
                .visibility = if (bean.article.content.isNullOrEmpty()) View.GONE else View.VISIBLE

            // 头条全部
            view.findViewById<TextView>(R.id.tvHeadlineAll).apply {
                // The "all headlines" click is subscribed on every reply, even when there are no
                // headlines and the group is hidden.
                RxView(this).subscribe(HomeHeadlineAllConsumer)
            }

            // 数据不为空时, 处理头条标题和列表
            if (!bean.article.content.isNullOrEmpty()) {
                // 头条标题
                view.findViewById<TextView>(R.id.tvHeadlineTitle).text =
                    bean.article.title

                // 头条标识
                Glide.with(branch.activity).load(bean.article.icon)
                    .into((view.findViewById<ImageView>(R.id.imgHeadlineMark)))

                // 头条列表
                view.findViewById<RecyclerView>(R.id.rvHeadline).initVerticalNoScroll(
                    branch.activity,
                    HomeHeadlineAda(bean.article.content))
            }
        }
    }
}
