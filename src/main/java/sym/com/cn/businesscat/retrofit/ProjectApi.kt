/*
 * Declares a Retrofit service in which every call is a form-encoded POST to the same relative path
 * "2.0/", with the caller's map sent as the form fields. Because the path never changes, only the
 * map's entries decide which operation the server performs. The declared return type only tells
 * the converter how to parse the reply's data field inside a BaseBean. Retrofit URL-encodes the
 * keys and values before sending them.
 */
package sym.com.cn.businesscat.retrofit

import java.util.ArrayList

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import sym.com.cn.businesscat.bean.AgencyListBean
import sym.com.cn.businesscat.bean.DynamicBean
import sym.com.cn.businesscat.bean.DynamicCommentBean
import sym.com.cn.businesscat.bean.DynamicCommentsBean
import sym.com.cn.businesscat.bean.DynamicGatherBean
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.bean.HomeListAgencyBean
import sym.com.cn.businesscat.bean.HomeListJoinProjectBean
import sym.com.cn.businesscat.bean.HomeListRecommendBean
import sym.com.cn.businesscat.bean.HomeListShopBaleBean
import sym.com.cn.businesscat.bean.HomeListSkillBean
import sym.com.cn.businesscat.bean.HomeListTrainBean
import sym.com.cn.businesscat.bean.InteractBean
import sym.com.cn.businesscat.bean.JoinClassificationBean
import sym.com.cn.businesscat.bean.JoinProjectBean
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.bean.JoinProjectShareBean

/**
 * Retrofit builds the implementation from these annotations. Every method is a suspend function,
 * so it must be called from a coroutine. A non-2xx HTTP status is thrown as an HttpException
 * instead of being returned as a BaseBean, so respcode is only seen for successful HTTP replies.
 */
interface ProjectApi {
    /**
     * The payload is typed as Any and is left unparsed into any bean. It suits any request map
     * whose caller only checks respcode and resmsg, for example by passing the result to
     * dataConvert.
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun any(@FieldMap map: Map<String, String>): BaseBean<Any>

    /**
     * 项目大厅
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun joinProject(@FieldMap map: Map<String, String>): BaseBean<ArrayList<JoinProjectListBean>>

    /**
     * 项目大厅分享
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun joinProjectDetailShare(@FieldMap map: Map<String, String>): BaseBean<ArrayList<JoinProjectShareBean>>

    /**
     * 项目大厅详情
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun joinProjectDetail(@FieldMap map: Map<String, String>): BaseBean<JoinProjectBean>

    /**
     * 项目大厅筛选入口
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun joinClassification(@FieldMap map: Map<String, String>): BaseBean<ArrayList<JoinClassificationBean>>

    /**
     * 首页推荐
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun homeListRecommend(@FieldMap map: Map<String, String>): BaseBean<ArrayList<HomeListRecommendBean>>

    /**
     * 首页推荐代理
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun homeListAgency(@FieldMap map: Map<String, String>): BaseBean<ArrayList<HomeListAgencyBean>>

    /**
     * 首页推荐店面套餐
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun homeListShopBale(@FieldMap map: Map<String, String>): BaseBean<ArrayList<HomeListShopBaleBean>>

    /**
     * 首页推荐技能培训
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun homeListTrain(@FieldMap map: Map<String, String>): BaseBean<ArrayList<HomeListTrainBean>>

    /**
     * 首页推荐入驻项目
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun homeListJoinProject(@FieldMap map: Map<String, String>): BaseBean<ArrayList<HomeListJoinProjectBean>>

    /**
     * 首页推荐技能专区
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun homeListSkill(@FieldMap map: Map<String, String>): BaseBean<ArrayList<HomeListSkillBean>>

    /**
     * 首页促销入口
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun homeBrands(@FieldMap map: Map<String, String>): BaseBean<ArrayList<HomeBean.DataBean.ProjectBean.ContentBean.ContentsBean>>


    /**
     * 动态采集
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun dynamicGather(@FieldMap map: Map<String, String>): BaseBean<DynamicGatherBean>

    /**
     * 动态图文
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun dynamicImageText(@FieldMap map: Map<String, String>): BaseBean<DynamicBean>

    /**
     * 动态评论
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun dynamicComments(@FieldMap map: Map<String, String>): BaseBean<DynamicCommentsBean>

    /**
     * 动态api评论列表
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun dynamicComment(@FieldMap map: Map<String, String>): BaseBean<DynamicCommentBean>

    /**
     * The reply's data is parsed as a list of AgencyListBean. As with the other methods, which
     * server operation answers depends entirely on the entries in the supplied map.
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun agency(@FieldMap map: Map<String, String>): BaseBean<ArrayList<AgencyListBean>>

    /**
     * 交互
     */
    @POST("2.0/")
    @FormUrlEncoded
    suspend fun interact(@FieldMap map: Map<String, String>): BaseBean<InteractBean>
}
