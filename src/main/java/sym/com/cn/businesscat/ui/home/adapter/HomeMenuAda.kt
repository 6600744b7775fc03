/*
 * Shows a row of home menu cells and turns a tap on a cell into navigation. Each cell has a title,
 * an icon and a background gradient. The adapter-wide type chooses the background and which
 * trajectory path is stored before navigating. The tapped entry's own type then picks the
 * destination screen or event, and the entry's skip value goes along as an id, URL, category,
 * label or sub-choice. Count and contents come from the list given at construction.
 */
package sym.com.cn.businesscat.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus

import sym.com.cn.businesscat.PersonalHostAct
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleAct
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyAct
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectAct
import sym.com.cn.businesscat.ui.activity.CourseLeaderboardActivity
import sym.com.cn.businesscat.ui.activity.LearnCraftListActivity
import sym.com.cn.businesscat.ui.activity.SearchResultAct
import sym.com.cn.businesscat.ui.activity.ShopPlan2Activity
import sym.com.cn.businesscat.ui.activity.SimpleBlankH5Act
import sym.com.cn.businesscat.ui.activity.SimpleH5Act
import sym.com.cn.businesscat.ui.activity.SimpleH5ShareAct
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.SPUtils
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.toast

class HomeMenuAda(
    private val width: Int,
    private val type: String,
    private val context: Context,
    private val data: List<HomeBean.DataBean.NavigationContentBean.ContentBean>
) : RecyclerView.Adapter<HomeMenuAda.ViewHolder>() {

    /**
     * Looks up the three views once per holder, so binding only assigns content.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val imgMark: ImageView = itemView.findViewById(R.id.img_mark)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false)
        // Each cell takes a quarter of the given width, so four fit across it; a width of 1080
        // gives 270-pixel cells, and 1081 also gives 270 because integer division drops the
        // remainder.
        itemView.layoutParams.width = width / 4
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        holder.tvTitle.text = bean.title
        Glide.with(context).load(bean.icon).into(holder.imgMark)

        // The background depends only on the adapter-wide type, so every cell in one adapter
        // shares it; any type other than "join" or "agency" gets the third gradient.
        holder.rlItem.setBackgroundResource(
            when (type) {
                "join" -> R.drawable.shape_gradient_start_ffecec_end_fff7f7
                "agency" -> R.drawable.shape_gradient_start_dff6f7_end_f8ffff
                else -> R.drawable.shape_gradient_start_dff1ff_end_f2f9ff
            }
        )

        // The adapter type is handled first, so the trajectory path is stored before any target
        // screen opens; "join" stores "22", "agency" stores "23", and other types store nothing.
        RxView(holder.rlItem).subscribe {
            when (type) {
                "join" -> {
                    SPUtils.setTrajectoryMessagePath("22")
                }
                "agency" -> {
                    SPUtils.setTrajectoryMessagePath("23")
                }
            }
            // The entry's own type string picks the destination; bean and position are captured at
            // bind time, so the click acts on the entry bound into this holder at that moment.
            when (data[position].type) {
                "0" -> {
                    // Types "0" and "5" send the same bundle with skip as id and an empty keyword,
                    // differing only in the target screen.
                    context.goTo(

                        bundleOf(
                            "id" to bean.skip,
                            "keyword" to ""
                        ),
                        JoinProjectAct::class.java
                    )
                }
                "1" -> {
                    // Type "1" opens a web page with skip as its URL and the entry title as page
                    // title.
                    context.goTo(
                        bundleOf(
                            "title" to bean.title,
                            "h5_url" to bean.skip
                        ),
                        SimpleH5Act::class.java
                    )
                }
                "2" -> {
                    // Type "2" opens its screen without any extras.
                    context.goTo(
                          ShopBaleAct::class.java
                    )
                }
                "3" -> {
                    // Types "3" and "13" post the same event string on the default EventBus
                    // instead of starting a screen, so whichever subscriber handles that string
                    // does the switch.
                    EventBus.getDefault().post(BaseEvents.MessageEvent("select_home_free"))
                }
                "4" -> {
                    toast("尽请期待")
                }
                "5" -> {
                    context.goTo(
                        bundleOf(
                            "id" to bean.skip,
                            "keyword" to ""
                        ),
                        AgencyAct::class.java
                    )
                }
                "6" -> {
                    // Type "6" opens a shareable web page where only the URL comes from the entry;
                    // the other text extras are empty apart from the fixed task name.
                    context.goTo(
                        bundleOf(
                            "title" to "",
                            "titles" to "",
                            "subtitle" to "",
                            "banner_url" to "",
                            "taskName" to "分享",
                            "h5_url" to bean.skip
                        ),
                        SimpleH5ShareAct::class.java
                    )

                }
                "7" -> {
                    // Type "7" uses the key h5Url, not the h5_url key of type "1", and fixes the
                    // top colour to white.
                    context.goTo(
                        bundleOf("topColor" to "#FFFFFF", "h5Url" to bean.skip),
                        SimpleBlankH5Act::class.java
                    )
                }
                "8" -> {
                    // 品类
                    context.goTo(
                        bundleOf(
                            "keyword" to "",
                            "commodityAdId" to "",
                            "threeLevelCategory" to bean.skip,
                            "searchType" to "commodity"
                        ),
                        SearchResultAct::class.java
                    )
                }
                "9" -> {
                    // Types "8", "9" and "11" all open commodity search with an empty ad id, but
                    // skip lands under a different key each time: category, search entrance or
                    // label id; "9" and "11" pass the title as keyword while "8" leaves it empty.
                    context.goTo(
                        bundleOf(
                            "keyword" to bean.title,
                            "commodityAdId" to "",
                            "commoditySearchEntrance" to bean.skip,
                            "searchType" to "commodity"
                        ),
                        SearchResultAct::class.java
                    )
                }
                "10" -> {
                    // For type "10", skip chooses a personal-page mode: "0" gives intentType 4,
                    // "1" gives 2, "2" gives 3 and "3" gives 5, while "4" opens the shop-plan
                    // screen; any other skip value makes the tap do nothing.
                    when (bean.skip) {
                        "0" -> {
                            context.goTo(
                                bundleOf(
                                    "intentType" to 4
                                ), PersonalHostAct::class.java
                            )
                        }
                        "1" -> {
                            context.goTo(
                                bundleOf(
                                    "intentType" to 2
                                ), PersonalHostAct::class.java
                            )
                        }
                        "2" -> {
                            context.goTo(
                                bundleOf(
                                    "intentType" to 3
                                ), PersonalHostAct::class.java
                            )
                        }
                        "3" -> {
                            context.goTo(
                                bundleOf(
                                    "intentType" to 5
                                ), PersonalHostAct::class.java
                            )
                        }
                        "4" -> {
                            context.goTo(
                                bundleOf(
                                    "title" to "开店方案"
                                ),
                                ShopPlan2Activity::class.java
                            )
                        }
                    }
                }
                "11" -> {
                    // 标签
                    context.goTo(
                        bundleOf(
                            "keyword" to bean.title,
                            "commodityAdId" to "",
                            "commodityLabelId" to bean.skip,
                            "searchType" to "commodity"
                        ),
                        SearchResultAct::class.java
                    )
                }
                "12" -> {
                    // 教程课程列表--title, 是否显示返回按钮
                    context.goTo(bundleOf("title" to bean.title,
                            "isShowBack" to true), LearnCraftListActivity::class.java)
                }
                "13"->{
                    EventBus.getDefault().post(BaseEvents.MessageEvent("select_home_free"))
                }
                "14"->{
                    // 课程排行榜
                    context.goTo(CourseLeaderboardActivity::class.java)
                }
                else -> {
                    // Any unlisted type shows the same toast as type "4" instead of navigating.
                    toast("尽请期待")
                }
            }
        }
    }

    /**
     * The size is read from the list each time, so the list must not change without the adapter
     * being notified, or binding could index past its end.
     */
    override fun getItemCount() = data.size
}
