/*
 * Loads franchise and wholesale data for screens. Each fetch method starts a coroutine on
 * viewModelScope with Dispatchers.IO, calls the shared repository mRepo, and publishes the result
 * to the LiveData field declared just above it, which the UI observes. Each method catches its own
 * failures. Every catch posts an empty string to the inherited load LiveData and logs the message,
 * and most also show a network-error toast. Calls are not cancelled by later ones, so repeated
 * calls to one method run in parallel and the last to finish sets the value. The consult request
 * publishes no data, and the dynamics mapper runs synchronously.
 */
package sym.com.cn.businesscat.mvvm.viewmodel

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sym.com.cn.businesscat.MyApplication
import sym.com.cn.businesscat.bean.AgencyListBean
import sym.com.cn.businesscat.bean.HomeListRecommendBean
import sym.com.cn.businesscat.bean.JoinClassificationBean
import sym.com.cn.businesscat.bean.JoinProjectBean
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.bean.JoinProjectShareBean
import sym.com.cn.businesscat.retrofit.BaseBean
import sym.com.cn.businesscat.utils.addGIO
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.toast

/**
 *批发加盟
 */
class ProjectVM:BaseViewModel() {
    /**
     *
     * 接口代理批发--------------------
     */
    val agency = MutableLiveData<ArrayList<AgencyListBean>>()
    fun agency(id: String,page:Int,keyword:String) {
        // postValue is used because the body runs on an IO thread; if several posts arrive before
        // the main thread handles them, observers may see only the last one.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The arguments are reordered here: the repository takes page first, then id and
                // keyword.
                agency.postValue(mRepo.agency(page,id,keyword))

            } catch (e: Exception) {
                // The empty string on load reports the failure to whatever observes load, while
                // agency keeps its previous value.
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("接口代理批发", e.message)
            }
        }
    }

    /**
     *
     * 首页-加盟分类--------------------
     */
    val joinClassification = MutableLiveData<ArrayList<JoinClassificationBean>>()
    fun joinClassification() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                joinClassification.postValue(mRepo.joinClassification())

            } catch (e: Exception) {
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("首页-加盟分类", e.message)
            }
        }
    }

    /**
     * 首页   接口 加盟项目 频道--------------------
     */
    val joinProjectChannel = MutableLiveData<ArrayList<JoinProjectListBean>>()
    fun joinProjectChannel() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
            joinProjectChannel.postValue(  mRepo.joinProjectChannel())

            } catch (e: Exception) {
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("接口加盟项目频道", e.message)
            }
        }
    }

    /**
     * 首页   接口 加盟项目 列表--------------------
     */
    val joinProject = MutableLiveData<ArrayList<JoinProjectListBean>>()
    fun joinProject(id: String,page:Int,keyword:String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // As in agency, page goes first to the repository.
                joinProject.postValue(mRepo.joinProject(page,id ,keyword))
            } catch (e: Exception) {
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("接口加盟项目列表", e.message)
            }
        }
    }


    /**
     * 首页   接口 加盟项目 详情--------------------
     */
    val joinProjectDetail = MutableLiveData<JoinProjectBean>()
    fun joinProjectDetail(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                joinProjectDetail.postValue(mRepo.joinProjectDetail(id))

            } catch (e: Exception) {
                load.postValue("")
                Log.e("接口加盟项目详情", e.message)
                // Unlike the other fetches, this failure shows no toast and posts null instead, so
                // observers of joinProjectDetail receive null when the fetch fails.
                joinProjectDetail.postValue(null)
            }
        }
    }

    /**
     * 首页   接口 加盟项目 详情 - 猜你喜欢--------------------
     */
    val joinProjectDetailLike = MutableLiveData<ArrayList<JoinProjectListBean>>()
    fun joinProjectDetailLike(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                joinProjectDetailLike.postValue(mRepo.joinProjectDetailLike(id ))

            } catch (e: Exception) {
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("接口加盟项目详情猜你喜欢", e.message)
            }
        }
    }

    /**
     * 首页   接口 加盟项目 详情 - 加盟分享--------------------
     */
    val joinProjectDetailShare = MutableLiveData<BaseBean<ArrayList<JoinProjectShareBean>>>()
    fun joinProjectDetailShare(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The whole BaseBean wrapper is published, not just its data list, so observers
                // can read the response's other fields.
                joinProjectDetailShare.postValue(mRepo.joinProjectDetailShare(id))

            } catch (e: Exception) {
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("接口加盟项目详情加盟分享", e.message)
            }
        }
    }
    /**
     * 首页   接口 加盟项目 精选分享--------------------
     */
    val joinProjectShare = MutableLiveData<ArrayList<JoinProjectShareBean>>()
    fun joinProjectShare(id: String,page:Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Here id comes before page, matching the method's own parameter order.
                joinProjectShare.postValue(   mRepo.joinProjectShare(id,page))

            } catch (e: Exception) {
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("接口加盟项目精选分享", e.message)
            }
        }
    }



    /**
     * 首页   接口 加盟项目 详情 - 加盟咨询--------------------
     */
    fun joinProjectDetailRefer(id: String, name: String, phone: String,
                               position: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the stored trajectory path from the TrajectoryConfig preferences so it can be
            // sent with the consult request.
            val string = SharedPrefTool.getString(MyApplication.mContext,"TrajectoryConfig", "TrajectoryMessagePath")
            // The stored value is cleared before the request is made, so it is sent at most once
            // and is lost even if the request then fails.
            SharedPrefTool.putString(MyApplication.mContext,"TrajectoryConfig", "TrajectoryMessagePath","")
            try {
              // The result is cast to a nullable BaseBean and no LiveData is updated; the
              // analytics event below is recorded only when this call returns without throwing.
              val bean=  mRepo.joinProjectDetailRefer(id, name, phone,position,string) as BaseBean<*>?
                addGIO(
                    "act_join_project_consult_success_clicked",
                    bundleOf("resource_id" to id, "position" to position)
                )
                // Shows the server's resmsg text; if the response or its message is null, this
                // line throws, and the catch below shows the network-error toast instead.
                toast(bean?.resmsg!!)

            } catch (e: Exception) {
                load.postValue("")
                ToastUtils.showShort("网络错误")
                Log.e("接口加盟项目详情咨询", e.message)
            }
        }
    }

    /**
     * 首页   接口 加盟项目 详情 - 加盟商动态--------------------
     */
    val joinProjectGather = MutableLiveData<JoinProjectBean>()
    fun joinProjectGather(id: String,dynamic_uid:String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                joinProjectGather.postValue(   mRepo.joinProjectGather(id,dynamic_uid))
            } catch (e: Exception) {
                // This method and joinProjectGatherList log through LogUtils instead of Log.e with
                // a tag.
                LogUtils.e(e.message)
                load.postValue("")
                ToastUtils.showShort("网络错误")
            }
        }
    }

    /**
     * 加盟商动态转换为首页推荐列表数据
     */
    fun dynamicListBean2HomeListRecommendBean(data: List<JoinProjectBean.DynamicBean>):ArrayList<HomeListRecommendBean> {
        // This is a pure mapping with no network call. An empty input gives an empty list, and any
        // field not copied below keeps HomeListRecommendBean's default.
        val list = arrayListOf<HomeListRecommendBean>()
       return data.run {
            data.forEach {
                // One new bean is created per dynamic entry, in input order; for example, three
                // dynamics yield three recommend beans at indexes 0 to 2.
                list.add(HomeListRecommendBean().apply{
                    resource_id=it.resource_id
                    img=it.img
                    logo=it.logo
                    label=it.label
                    content=it.content
                    is_video=it.is_video
                    view_num=it.view_num
                    nickname=it.nickname
                    is_praise=it.is_praise
                    video_url=it.video_url
                    conver_url=it.conver_url
                    logo_album=it.logo_album
                    mod_type=it.mod_type
                    commentArr = it.commentArr
                })
            }
            // The list built above is the value of run and so becomes the method's result.
            list
        }
    }
    /**
     * 首页   接口 加盟项目 详情 - 加盟商动态--------------------
     */
    val joinProjectGatherList = MutableLiveData<ArrayList<HomeListRecommendBean>>()
    fun joinProjectGatherList(id: String,sort:String,dynamic_uid:String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // page is not a parameter. The view model's own page value is read when the
                // coroutine runs and is sent as text, so callers must set it before calling.
                joinProjectGatherList.postValue(   mRepo.joinProjectGatherList(id,
                    sort,page.toString(),dynamic_uid))
            } catch (e: Exception) {
                LogUtils.e(e.message)
                load.postValue("")
                ToastUtils.showShort("网络错误")
            }
        }
    }
}
