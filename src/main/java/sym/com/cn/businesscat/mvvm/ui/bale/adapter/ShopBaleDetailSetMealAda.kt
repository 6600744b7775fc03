/*
 * Renders package-detail rows whose layout depends on height_position. Each row holds a nested
 * list of RightBean cells built from item.right. When the value is "1", the low title group is
 * filled and rv_high gets a ShopBaleDetailSetMealChildLowAda. Otherwise the high title group is
 * filled and rv_low gets a ShopBaleDetailSetMealChildHighAda. Backgrounds alternate by row
 * position, and new nested adapters are built on every bind.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.utils.initVerticalNoScroll

class ShopBaleDetailSetMealAda(data: MutableList<ShopBaleDetailBean.DataBean.PackageDetailsBean>) :
    BaseQuickAdapter<ShopBaleDetailBean.DataBean.PackageDetailsBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_set_meal, data
    ) {
    override fun convert(helper: BaseViewHolder, item: ShopBaleDetailBean.DataBean.PackageDetailsBean) {
        // setGone hides a view when its flag is true, so "0" hides the low group and "1" hides the
        // high group. Any other value leaves both groups visible, while the else branch fills only
        // the high group.
        helper.setGone(R.id.group_title_low, item.height_position == "0")
        helper.setGone(R.id.group_title_high, item.height_position == "1")
        if (item.height_position == "1") {
            helper.setText(R.id.tv_title_low, item.left)
            // An empty left_sub writes an empty string, so a recycled row does not keep an earlier
            // subtitle. A non-empty value is wrapped, for example "x" becomes "︵x︶".
            helper.setText(R.id.tv_subtitle_low, if (item.left_sub.isNotEmpty()) "︵${item.left_sub}︶" else "")
            helper.getView<RecyclerView>(R.id.rv_high)
                .initVerticalNoScroll(
                    context,
                    ShopBaleDetailSetMealChildLowAda(item.right))
            // The parity of position + 1 picks the colour. Position 0 gives 1 % 2 = 1, so the
            // background is white; position 1 gives 0, so it is grey f0f0f0.
            helper.setBackgroundColor(
                R.id.rv_high,
                if ((helper.layoutPosition + 1) % 2 == 0) 0xfff0f0f0.toInt() else 0xffffffff.toInt()
            )
            // The title bar uses the same parity rule: even positions get the lighter pink ffb7b7
            // and odd positions the darker ff8686.
            helper.setBackgroundColor(
                R.id.v_title_low,
                if ((helper.layoutPosition + 1) % 2 == 0) 0xffff8686.toInt() else 0xffffb7b7.toInt()
            )

        } else {
            helper.setText(R.id.tv_title_high, item.left)
            helper.setText(R.id.tv_subtitle_high, if (item.left_sub.isNotEmpty()) "︵${item.left_sub}︶" else "")
            helper.setBackgroundColor(
                R.id.rv_low,
                if ((helper.layoutPosition + 1) % 2 == 0) 0xfff0f0f0.toInt() else 0xffffffff.toInt()
            )
            helper.setBackgroundColor(
                R.id.v_title_high,
                if ((helper.layoutPosition + 1) % 2 == 0) 0xffff8686.toInt() else 0xffffb7b7.toInt()
            )
            helper.getView<RecyclerView>(R.id.rv_low).apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                adapter =
                    ShopBaleDetailSetMealChildHighAda(
                        context,
                        item.right
                    )
                // Because canScrollVertically returns false, this inner list never scrolls
                // vertically on its own.
                layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            }

        }
    }

    /**
     * Binds one RightBean cell. The title and sub_title lists become newline-joined text, and each
     * of infor1, infor2 and infor3 is shown either as text or as an icon.
     */
    class ShopBaleDetailSetMealChildLowAda(data: MutableList<ShopBaleDetailBean.DataBean.PackageDetailsBean.RightBean>) :
        BaseQuickAdapter<ShopBaleDetailBean.DataBean.PackageDetailsBean.RightBean, BaseViewHolder>(
            R.layout.item_shop_bale_model_one_set_meal_child_title_low, data
        ) {
        override fun convert(helper: BaseViewHolder, item: ShopBaleDetailBean.DataBean.PackageDetailsBean.RightBean) {
            // Entries are joined with "\n" and no trailing break: ["a","b"] gives "a\nb", and an
            // empty list gives "".
            var subStr = ""
            for (i in 0 until item.sub_title.size) {
                subStr += "${item.sub_title[i]}${if (i == item.sub_title.size - 1) "" else "\n"}"
            }
            var titleStr = ""
            for (i in 0 until item.title.size) {
                titleStr += "${item.title[i]}${if (i == item.title.size - 1) "" else "\n"}"
            }
            helper.setText(R.id.tv_title, titleStr)
            helper.setText(R.id.tv_old_shop, item.infor3)
            helper.setText(R.id.tv_subtitle, subStr)
            helper.setText(R.id.tv_new_shop_one, item.infor1)
            helper.setText(R.id.tv_new_shop_two, item.infor2)
            // The title and subtitle views are hidden when their lists are empty.
            helper.setGone(R.id.tv_subtitle, item.sub_title == null || item.sub_title.isEmpty())
            helper.setGone(R.id.tv_title, item.title == null || item.title.isEmpty())
            // "0" and "1" act as flags. For either value the text view is hidden and the matching
            // icon is shown; any other value appears as text and its icon is hidden.
            helper.setGone(
                R.id.tv_old_shop,
                item.infor3 == "0" || item.infor3 == "1"
            )
            helper.setGone(
                R.id.tv_new_shop_two,
                item.infor2 == "0" || item.infor2 == "1"
            )
            helper.setGone(
                R.id.tv_new_shop_one,
                item.infor1 == "0" || item.infor1 == "1"
            )
            helper.setGone(
                R.id.img_old_shop,
                item.infor3 != "0" && item.infor3 != "1"
            )
            helper.setGone(
                R.id.img_new_shop_two,
                item.infor2 != "0" && item.infor2 != "1"
            )
            helper.setGone(
                R.id.img_new_shop_one,
                item.infor1 != "0" && item.infor1 != "1"
            )
            // "0" selects the none icon and every other value the have icon. For values other than
            // "0" and "1" the icon is hidden anyway, so the choice only matters between "0" and
            // "1".
            helper.setImageResource(
                R.id.img_old_shop,
                if (item.infor3 == "0") {
                    R.drawable.icon_shop_bale_detail_model_one_set_meal_none
                } else {
                    R.drawable.icon_shop_bale_detail_model_one_set_meal_have
                }
            )
            helper.setImageResource(
                R.id.img_new_shop_two,
                if (item.infor2 == "0") {
                    R.drawable.icon_shop_bale_detail_model_one_set_meal_none
                } else {
                    R.drawable.icon_shop_bale_detail_model_one_set_meal_have
                }
            )
            helper.setImageResource(
                R.id.img_new_shop_one,
                if (item.infor1 == "0") {
                    R.drawable.icon_shop_bale_detail_model_one_set_meal_none
                } else {
                    R.drawable.icon_shop_bale_detail_model_one_set_meal_have
                }
            )
        }

    }
}
