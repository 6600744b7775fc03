/*
 * Shows a screen with a paged main list, a five-column menu grid and a header block of labels,
 * dynamic entries and a banner, all filled from the view model's LiveData. Initial load,
 * pull-to-refresh and reconnect all go through getData, which resets the view model's page to 1
 * and requests both the header/menu data and the first list page. Load-more asks for the list
 * again with whatever page the view model currently holds. Observers either rebuild small adapters
 * on each emission or update the shared data list that the main adapter wraps.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.activity

import android.view.View
import androidx.lifecycle.Observer
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.banner.listener.OnBannerListener
import sym.com.cn.businesscat.base.BaseOkGoBean
import sym.com.cn.businesscat.bean.ShopBaleListBean
import sym.com.cn.businesscat.bean.ShopBaleListHeadBean
import sym.com.cn.businesscat.databinding.ShopBaleListBinding
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDynamicAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleMenuAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleTitleLabelAda
import sym.com.cn.businesscat.mvvm.ui.base.BaseMVVMAct
import sym.com.cn.businesscat.mvvm.viewmodel.ShopBaleVM
import sym.com.cn.businesscat.utils.GlideImageLoaderBrand
import sym.com.cn.businesscat.utils.NavigationJumpHelper
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.initGridNoScroll
import sym.com.cn.businesscat.utils.initHorizontal
import sym.com.cn.businesscat.utils.initVertical
import sym.com.cn.businesscat.utils.initVerticalNoScroll
import sym.com.cn.businesscat.utils.isLogin

class ShopBaleAct :BaseMVVMAct<ShopBaleVM,ShopBaleListBinding>(){
    /**
     * Shared by reference with the main adapter; observers change it in place and then notify, so
     * it must not be reassigned.
     */
    private var data=ArrayList<ShopBaleListBean.DataBean>()
    private lateinit var adapter:ShopBaleAda
    private val recyclerView by lazy { dataBinding.recyclerView }
    private val rvMenu by lazy { dataBinding.rvMenu }
    private val refreshLayout by lazy { dataBinding.refreshLayout }
    private val tvLoadEnd by lazy { dataBinding.tvLoadEnd }
    private val rvLabel by lazy { dataBinding.rvLabel }
    private val groupDynamic by lazy { dataBinding.groupDynamic }
    private val rvDynamic by lazy { dataBinding.rvDynamic }
    private val banner by lazy { dataBinding.banner }
    private val imgAskUpload by lazy { dataBinding.imgAskUpload }

    override fun init() {
        // The adapter is created before getData so it exists when the list observer calls
        // notifyDataSetChanged on it.
        adapter= ShopBaleAda(data)
        recyclerView.initVerticalNoScroll(context,adapter)
        getData()
    }

    private fun getData(){
        // Resetting page to 1 before the requests makes the list observer replace the rows instead
        // of appending to them.
        viewModel.page=1
        viewModel.getListOtherData(context)
        viewModel.getListData(viewModel.page,context)
        errorCode = "shop_bale_list"
    }
    /**
     * 开启观察者模式   监听LiveData
     */
    override fun observerValue() {
        viewModel.run {
            listMenu.observe(this@ShopBaleAct, object : Observer<List<ShopBaleListBean.DataBean>?> {
                override fun onChanged(t: List<ShopBaleListBean.DataBean>?) {
                    // A null or empty menu hides the grid; otherwise a new adapter is built on
                    // every emission from a mutable copy of the list.
                    if(t==null||t.isEmpty()){
                        rvMenu.visibility=View.GONE
                    }else{
                        rvMenu.visibility=View.VISIBLE
                        rvMenu.initGridNoScroll(context,5,ShopBaleMenuAda(t.toMutableList()))
                    }

                }

            })
            list.observe(this@ShopBaleAct, object : Observer<List<ShopBaleListBean.DataBean>?> {
                override fun onChanged(t: List<ShopBaleListBean.DataBean>?) {
                    hideLoading()
                    // Both finish calls run on every emission, so the indicator stops whether a
                    // refresh or a load-more triggered the request.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // A null page counts as end of data: the end marker shows and load-more stays
                    // off until a page-1 result turns it back on.
                    if (t == null) {
                        tvLoadEnd.visibility = View.VISIBLE
                        refreshLayout.setEnableLoadMore(false)
                    } else {
                        // The page is read when the result arrives; at page 1 the rows are cleared
                        // and replaced, and any other page appends to the existing rows.
                        if (viewModel.page == 1) {
                            data.clear()
                            data.addAll(t)
                            tvLoadEnd.visibility = View.GONE
                            refreshLayout.setEnableLoadMore(true)
                        } else {
                            data.addAll(t)
                        }
                        // Only non-null results notify, since a null result leaves data unchanged.
                        adapter.notifyDataSetChanged()
                    }

                }

            })
            listHead.observe(this@ShopBaleAct, object : Observer<ShopBaleListHeadBean.DataBean> {
                override fun onChanged(t: ShopBaleListHeadBean.DataBean) {
                    hideLoading()
                    dataBinding.data=t
                    // The label adapter is replaced only when labels are present; otherwise the
                    // previous labels stay on screen.
                    if(t.lable!=null){
                        rvLabel.initHorizontal(context,ShopBaleTitleLabelAda(t.lable))
                    }
                    if(t.dynamic==null||t.dynamic.isEmpty()){
                        groupDynamic.visibility= View.GONE
                    }else{
                        groupDynamic.visibility= View.VISIBLE
                        // Skips building the dynamic list once the activity is finishing.
                        if(!isFinishing){
                            rvDynamic.initVertical(context, ShopBaleDynamicAda(t.dynamic))
                        }
                    }
                    if(t.banner==null||t.banner.isEmpty()){
                        banner.visibility= View.GONE
                    }else{
                        banner.visibility= View.VISIBLE
                        // Image URLs are collected in banner order, so a click position can index
                        // t.banner directly.
                        val list=ArrayList<String>()
                        for (bannerEntry in t.banner){
                            list.add(bannerEntry.img_android)
                        }
                        banner.setOnBannerListener(object :OnBannerListener{
                            override fun OnBannerClick(position: Int) {
                                // position is used as the index into t.banner, which lines up
                                // because the image list was built in the same order.
                                val mBean= t.banner[position]
                                mBean.run {
                                    NavigationJumpHelper.performJump(context,link_type,link_index,mid,"1",title,mBean.h5_top_color)
                                }
                            }

                        })
                        banner
                            .setImages(list)
                            .setBannerStyle(1)
                            .setImageLoader(GlideImageLoaderBrand())
                            .start()
                    }

                }

            })
            listAsk.observe(this@ShopBaleAct,object :Observer<BaseOkGoBean>{
                override fun onChanged(t: BaseOkGoBean) {
                    // Only shows the server's message; no list or view state changes here.
                    toast(t.resmsg)
                }
            })
        }

    }

    override fun reconnect() {
        getData()
    }

    override fun onClick() {
        dataBinding.llFinish.setOnClickListener { finish() }
        // The ask request is sent only when isLogin returns true; otherwise the tap does nothing
        // here.
        imgAskUpload.RxView().subscribe{
            if(isLogin(context)){
                viewModel.getListAsk(context)
            }

        }
    }

    override fun onRefresh() {
        getData()
    }

    override fun onLoadMore() {
        // Does not change page itself; it requests whatever page the view model currently holds.
        viewModel.getListData(viewModel.page,context)
    }

    override fun isDarkFont()=false
    override fun getLayoutId()=R.layout.activity_shop_bale
}
