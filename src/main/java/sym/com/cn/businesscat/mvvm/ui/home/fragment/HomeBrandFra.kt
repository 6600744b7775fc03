/*
 * Shows a brand list page inside a ViewPager2 host, fetching brands for the "id" argument and
 * paging further through a load-more text view. init reads the arguments, wires the load view and
 * observes the view model's brands result. getData restarts from page 1. Results pile up in list,
 * which is cleared when page 1 arrives.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.viewmodel.HomeVM
import sym.com.cn.businesscat.utils.isGone

class HomeBrandFra : BaseViewPager2VMFra<HomeVM>() {

    override fun getLayoutId() = R.layout.fragment_home_brand

    /**
     * Filled from the "id" argument in init; until init has run it stays empty, and getData would
     * request brands with that empty id.
     */
    private var id_2 = ""
    private val list = arrayListOf<HomeBean.DataBean.ProjectBean.ContentBean.ContentsBean>()

    override fun init() {
        // Arguments are read and the observer registered only while attached to an activity;
        // otherwise brands results are never received here.
        if (activity != null){
            id_2 = arguments!!.getString("id")!!
            // An empty "load_text" hides both the divider and the load view, so such a page offers
            // no paging control.
            requireView().findViewById<View>(R.id.vLine).isGone(arguments!!.getString("load_text")!!.isEmpty())
            val tvLoad = requireView().findViewById<TextView>(R.id.tvLoad)
            tvLoad.text = arguments!!.getString("load_text")!!
            tvLoad.isGone(arguments!!.getString("load_text")!!.isEmpty())
            tvLoad.setOnClickListener {
                // The shared page counter advances before the request, so the observer sees a page
                // above 1 and appends instead of clearing.
                viewModel.page ++
                viewModel.brands(id_2)
            }

            viewModel.brands.observe(this, Observer {
                // A null result hides the divider and load view, ending paging until a page-1
                // result shows them again.
                if (it == null){
                    requireView().findViewById<View>(R.id.vLine).isVisible = false
                    requireView().findViewById<TextView>(R.id.tvLoad).isVisible = false
                }else {
                    // Page 1 comes from getData, so older items are dropped and the controls
                    // hidden by an earlier null result reappear.
                    if (viewModel.page == 1) {
                        list.clear()
                        requireView().findViewById<TextView>(R.id.tvLoad).isVisible = true
                        requireView().findViewById<View>(R.id.vLine).isVisible = true
                    }
                    list.addAll(it)
                }
            })
        }
    }

    override fun loadData() {}

    fun getData(){
        viewModel.page = 1
        viewModel.brands(id_2)
        requireView().findViewById<TextView>(R.id.tvLoad).isGone(arguments!!.getString("load_text")!!.isEmpty())
    }
}
