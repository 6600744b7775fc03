/*
 * Shows a two-level category browser: a list of top-level types, and for the selected type a
 * 3-column grid of its child categories and a list of its top items. loadData asks ProjectVM for
 * the classification list and observes it; each non-null emission replaces the type list and
 * selects the first entry. Selecting an entry, by click or by load, runs setDetailedData, which
 * rewrites every entry's choose flag, refills both detail adapters in place, scrolls back to the
 * top and rewires the header click.
 */
package sym.com.cn.businesscat.mvvm.ui.project.fragment

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseLazyVMFra
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectAct
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinBrandTopAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinClassificationTypesAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinSecondaryClassificatioAda
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.utils.initGrid
import sym.com.cn.businesscat.utils.initVertical
import sym.com.cn.businesscat.utils.RxView

class JoinClassificationMainFra : BaseLazyVMFra<ProjectVM>() {
    override fun getLayoutId(): Int = R.layout.fra_main_join_classification

    /**
     * The data list of this adapter is what setDetailedData indexes by position.
     */
    private val adapterTypes = JoinClassificationTypesAda(arrayListOf())

    private val adapterSecondaryClassificatio =
        JoinSecondaryClassificatioAda(arrayListOf())

    private val adapterBrand = JoinBrandTopAda(arrayListOf())

    override fun init() {

        // Starts white to match the state after position 0 is selected; setDetailedData switches
        // between this colour and a rounded drawable.
        requireView().findViewById<NestedScrollView>(R.id.nsvListBg)
            .setBackgroundColor(Color.parseColor("#ffffff"))
        requireView().findViewById<TextView>(R.id.tvSearchContent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSearch).text = "请输入想要学习手艺/机构"

        // The three lists are only bound when the fragment has a context.
        context?.let {
            requireView().findViewById<RecyclerView>(R.id.rvTypesList).initVertical(
                it,
                adapterTypes
            )
            requireView().findViewById<RecyclerView>(R.id.rvSecondaryClassificationList).initGrid(it,
                3,
                adapterSecondaryClassificatio
            )
            requireView().findViewById<RecyclerView>(R.id.rvBrandList).initVertical(
                it,
                adapterBrand
            )
        }


        // Clicks go through the same selection path as the initial load.
        adapterTypes.setOnItemClickListener { _, _, position ->
            setDetailedData(position)
        }


    }

    override fun loadData() {
        viewModel.joinClassification()
        // Null emissions are ignored; an empty list clears the types but selects nothing, so the
        // detail views keep their previous content.
        viewModel.joinClassification.observe(this, Observer {
            it?.let { response ->
                adapterTypes.data.clear()
                adapterTypes.data.addAll(response)
                if (adapterTypes.data.isNotEmpty()) {
                    setDetailedData(0)
                }
            }
        })
    }

    /**
     * position must be a valid index into adapterTypes.data; loadData passes 0 only when the list
     * is non-empty.
     */
    private fun setDetailedData(position: Int) {
        // Clears every flag first so only the new selection and its neighbours stay marked.
        adapterTypes.data.forEach {
            it.choose = 0
        }
        requireView().findViewById<TextView>(R.id.tvType).text = adapterTypes.data[position].sname
        requireView().findViewById<TextView>(R.id.tvProjectNumStr).text =
            if (adapterTypes.data[position].projectNumStr.isNullOrEmpty()) "" else adapterTypes.data[position].projectNumStr

        // choose: 1 = selected, 2 = item above the selected one, 3 = item below it
        if (adapterTypes.data.size > 1) {
            // Example with four entries and position 2: entry 1 gets 2 and entry 3 gets 3, then
            // entry 2 gets 1 below. With one entry this block is skipped.
            when (position) {
                0 -> {
                    adapterTypes.data[1].choose = 3
                }
                adapterTypes.data.size - 1 -> {
                    adapterTypes.data[position - 1].choose = 2
                }
                else -> {
                    adapterTypes.data[position - 1].choose = 2
                    adapterTypes.data[position + 1].choose = 3
                }
            }
        }

        adapterTypes.data[position].choose = 1
        // A full refresh is used because the old selection, its neighbours and the new ones all
        // change.
        adapterTypes.notifyDataSetChanged()
        // The first entry gets a plain white background, the others the rounded drawable.
        if (position == 0) {
            requireView().findViewById<NestedScrollView>(R.id.nsvListBg)
                .setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            requireView().findViewById<NestedScrollView>(R.id.nsvListBg)
                .setBackgroundResource(R.drawable.shape_solid_ffffff_topleft_corners_49)
        }
        // A null child list hides the grid but leaves its old items in the adapter; a non-null
        // list, even an empty one, shows the grid.
        if (adapterTypes.data[position].cat_child != null) {
            requireView().findViewById<RecyclerView>(R.id.rvSecondaryClassificationList)
                .visibility = View.VISIBLE
            adapterSecondaryClassificatio.data.clear()
            adapterSecondaryClassificatio.data.addAll(adapterTypes.data[position].cat_child!!)
            adapterSecondaryClassificatio.notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvSecondaryClassificationList)
                .visibility = View.GONE
        }
        if (adapterTypes.data[position].top != null) {
            requireView().findViewById<RecyclerView>(R.id.rvBrandList).visibility = View.VISIBLE
            adapterBrand.data.clear()
            adapterBrand.data.addAll(adapterTypes.data[position].top!!)
            adapterBrand.notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvBrandList).visibility = View.GONE
        }
        // Stops any running fling before scrolling, so the new content is shown from its top.
        requireView().findViewById<NestedScrollView>(R.id.nsvListBg).fling(0)
        requireView().findViewById<NestedScrollView>(R.id.nsvListBg).smoothScrollTo(0, 0)
        // For position 0 the count text is hidden and the header row gets an empty click listener;
        // other positions show the count and subscribe the header to open JoinProjectAct.
        if (position == 0) {
            requireView().findViewById<TextView>(R.id.tvProjectNumStr).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSecondaryIndustry)
                .setOnClickListener { }
        } else {
            requireView().findViewById<TextView>(R.id.tvProjectNumStr).visibility = View.VISIBLE
            RxView(requireView().findViewById<LinearLayout>(R.id.llSecondaryIndustry))
                .subscribe {
                    goTo(
                        bundleOf(
                            "id" to adapterTypes.data[position].cat_id.toInt().toString(),
                            "keyword" to ""
                        ), JoinProjectAct::class.java
                    )
                }
        }

    }


    override fun onClick() {
        // The placeholder opens JoinProjectAct with an empty keyword and no id.
        RxView(requireView().findViewById<View>(R.id.viewPlaceholder)).subscribe {
            goTo(bundleOf("keyword" to ""), JoinProjectAct::class.java)

        }
    }
}
