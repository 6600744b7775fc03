/*
 * Builds signed requests for home feeds, agency and franchise listings, dynamic posts with their
 * comments and rewards, and suggested chat questions, then sends them through one shared Retrofit
 * service. Every method follows the same steps: take a transaction id from AppApi, format the
 * current time with DataTool.getYMDMS, read the token from the "personal" preferences, sign the
 * time plus type code plus transaction id with AppApi.SECRET_KEY, and pass one parameter map to
 * the service. Most results go through dataConvert and come back as a nullable payload, while five
 * methods hand back the raw BaseBean. The methods keep no state between calls, so they can be
 * called in any order.
 */
package sym.com.cn.businesscat.mvvm.repository

import sym.com.cn.businesscat.MyApplication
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
import sym.com.cn.businesscat.retrofit.BaseBean
import sym.com.cn.businesscat.retrofit.RetrofitManager
import sym.com.cn.businesscat.retrofit.dataConvert
import sym.com.cn.businesscat.utils.AppApi
import sym.com.cn.businesscat.utils.DataTool
import sym.com.cn.businesscat.utils.EncryptTool
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.UserInfoUtils

/**
 * The only field is the api service, and each call works out its time, token and signature afresh,
 * so nothing is cached between calls.
 */
class ProjectRepo {
    /**
     * Fetched once per repository instance from RetrofitManager and used by every method below.
     * The methods differ only in the service method they call, the parsed result type and the map
     * they pass.
     */
    private val api = RetrofitManager.getApiService()

    //首页品牌动态
    suspend fun homeBrands(page: Int, id: String): ArrayList<HomeBean.DataBean.ProjectBean.ContentBean.ContentsBean>? {
        // The transaction id and the "type" code sent below together pick the operation, and both
        // are part of the signed string.
        val transId = AppApi.DYNAMIC_HOME
        // Read once and used for both the signature and the "submittime" field, so the two always
        // match. Two separate calls to getYMDMS could return different values.
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "4" + transId
        // The signed input is submitTime, then the type code, then transId. For example, type "4"
        // gives submitTime + "4" + transId. Token, page and ids are not signed. The prefix in s
        // must stay equal to the "type" sent in the map.
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // The id goes out as resource_id here, whereas the home list methods send it as mid.
        // onlyid is the device id from UserInfoUtils.
        return api.homeBrands(mapOf("type" to "4", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "page" to page.toString(),
                "resource_id" to id, "onlyid" to UserInfoUtils.getDeviceId(MyApplication.mContext))).dataConvert()
    }

    //首页列表-为你推荐
    suspend fun homeListRecommend(page: Int, id: String): ArrayList<HomeListRecommendBean>? {
        // All six home list methods use HOME_LIST with type "2", so their signed input is
        // identical. They differ only in the service method, the bean type that is parsed, and
        // extra fields. This one adds version "5", extend_version "1" and img_type "2".
        val transId = AppApi.HOME_LIST
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        return api.homeListRecommend(mapOf("type" to "2", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "mid" to id, "version" to "5",
                "extend_version" to "1", "img_type" to "2",
                "page" to page.toString(), "onlyid" to UserInfoUtils.getDeviceId(MyApplication.mContext))).dataConvert()
    }

    //首页列表-单页
    suspend fun homeListJoinProject(page: Int, id: String): ArrayList<HomeListJoinProjectBean>? {
        val transId = AppApi.HOME_LIST
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Sends only the base home list fields, with none of the version fields that the recommend
        // and skill variants add.
        return api.homeListJoinProject(mapOf("type" to "2", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "mid" to id,
                "page" to page.toString(), "onlyid" to UserInfoUtils.getDeviceId(MyApplication.mContext))).dataConvert()
    }
    //首页列表-培训
    suspend fun homeListTrain(page: Int, id: String): ArrayList<HomeListTrainBean>? {
        val transId = AppApi.HOME_LIST
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Builds the same map as homeListJoinProject. Only the service method and the
        // HomeListTrainBean result type differ.
        return api.homeListTrain(mapOf("type" to "2", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "mid" to id,
                "page" to page.toString(), "onlyid" to UserInfoUtils.getDeviceId(MyApplication.mContext))).dataConvert()
    }
    //首页列表-机构
    suspend fun homeListAgency(page: Int, id: String): ArrayList<HomeListAgencyBean>? {
        val transId = AppApi.HOME_LIST
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Same map as the other base home lists; the result is parsed into HomeListAgencyBean.
        return api.homeListAgency(mapOf("type" to "2", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "mid" to id,
                "page" to page.toString(), "onlyid" to UserInfoUtils.getDeviceId(MyApplication.mContext))).dataConvert()
    }

    //首页列表-实体店盘
    suspend fun homeListShopBale(page: Int, id: String): ArrayList<HomeListShopBaleBean>? {
        val transId = AppApi.HOME_LIST
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Same map again; only the service method and HomeListShopBaleBean differ.
        return api.homeListShopBale(mapOf("type" to "2", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "mid" to id,
                "page" to page.toString(), "onlyid" to UserInfoUtils.getDeviceId(MyApplication.mContext))).dataConvert()
    }

    //首页列表-技能
    suspend fun homeListSkill(page: Int, id: String): ArrayList<HomeListSkillBean>? {
        val transId = AppApi.HOME_LIST
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Adds version "5" like the recommend list, but sends neither extend_version nor img_type.
        return api.homeListSkill(mapOf("type" to "2","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "mid" to id,"version" to "5",
                "page" to page.toString(), "onlyid" to UserInfoUtils.getDeviceId(MyApplication.mContext))).dataConvert()
    }

    //机构列表
    suspend fun agency(page: Int, id: String, keyword: String): ArrayList<AgencyListBean>? {
        val transId = AppApi.AGENCY_SEARCH
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "1" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Unlike the home lists, this sends no onlyid. cat_id carries the category id and keyword
        // is passed through as given.
        return api.agency(mapOf("type" to "1", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "cat_id" to id,
                "keyword" to keyword, "page" to page.toString())).dataConvert()
    }
    //加盟分类
    suspend fun joinClassification(): ArrayList<JoinClassificationBean>? {
        val transId = AppApi.NEW_SEARCH_RELATED
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "6" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Type "6" on NEW_SEARCH_RELATED, with no page, id or keyword, so the call takes no
        // arguments.
        return api.joinClassification(mapOf("type" to "6", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId)).dataConvert()
    }
    //加盟频道
    suspend fun joinProjectChannel(): ArrayList<JoinProjectListBean>? {
        val transId = AppApi.JOIN_PROJECT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // A two-digit type code works the same way: the signed string is submitTime + "10" +
        // transId, which matches the "10" sent as type.
        val s = "10" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Shares api.joinProject with the paged list (type "1") and the "like" list (type "5").
        // Only the type code and the extra fields tell them apart.
        return api.joinProject(mapOf("type" to "10", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId)).dataConvert()
    }

    //加盟列表
    suspend fun joinProject(page: Int, id: String, keyword: String): ArrayList<JoinProjectListBean>? {
        val transId = AppApi.JOIN_PROJECT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "1" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Page is turned into a string, and cat_id and keyword are sent as given, the same layout
        // as the agency search.
        return api.joinProject(mapOf("type" to "1", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "cat_id" to id,
                "keyword" to keyword, "page" to page.toString())).dataConvert()
    }

    //加盟详情
    suspend fun joinProjectDetail(id: String): JoinProjectBean? {
        val transId = AppApi.JOIN_PROJECT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        // The stored sex value is sent along with the resource id. joinProjectGather reads and
        // sends it the same way.
        val sex = SharedPrefTool.getString(MyApplication.mContext, "personal", "sex")
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        return api.joinProjectDetail(mapOf("type" to "2", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "sex" to sex, "resource_id" to id)).dataConvert()
    }

    //加盟详情-喜欢
    suspend fun joinProjectDetailLike(id: String): ArrayList<JoinProjectListBean>? {
        val transId = AppApi.JOIN_PROJECT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "5" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Type "5" reuses the list endpoint and JoinProjectListBean, keyed by the project's
        // resource_id instead of page and keyword.
        return api.joinProject(mapOf("type" to "5", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "resource_id" to id)).dataConvert()
    }

    //加盟详情-推荐
    suspend fun joinProjectDetailRefer(id: String, name: String, phone: String, position: String,
                                       track:String): BaseBean<Any> {
        val transId = AppApi.JOIN_PROJECT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // end_time is read from preferences rather than taken from the caller, and goes out with
        // the name, mobile, position and track fields. source is fixed at "1".
        val endTime = SharedPrefTool.getString(MyApplication.mContext, "personal", "end_time")
        val s = "7" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // The raw BaseBean is returned without dataConvert, so the caller must check the result
        // itself.
        return api.any(mapOf("type" to "7", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "source" to "1",
                "mobile" to phone, "name" to name,
                "resource_id" to id, "position" to position, "end_time" to endTime,
                "track" to track))
    }

    //加盟详情-分享
    suspend fun joinProjectDetailShare(id: String): BaseBean<ArrayList<JoinProjectShareBean>> {
        val transId = AppApi.JOIN_PROJECT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "8" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Also returns the raw BaseBean. joinProjectShare calls the same service method with type
        // "9" and a page, but unwraps the result with dataConvert.
        return api.joinProjectDetailShare(mapOf("type" to "8", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "resource_id" to id))
    }

    //加盟列表-分享
    suspend fun joinProjectShare(id: String, page: Int): ArrayList<JoinProjectShareBean>? {
        val transId = AppApi.JOIN_PROJECT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "9" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Type "9" with resource_id and page. The result is unwrapped, so the caller gets a
        // nullable list rather than a BaseBean.
        return api.joinProjectDetailShare(mapOf("type" to "9","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId,  "resource_id" to id,
                "page" to page.toString())).dataConvert()
    }

    //动态--文图/视频---图文详情
    suspend fun dynamicDetail(type: String, id: String): DynamicBean? {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // Here the type code comes from the caller. The template keeps the signed prefix equal to
        // the sent type; for example, type "1" signs submitTime + "1" + transId.
        val s = "$type$transId"
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        return api.dynamicImageText(mapOf("type" to type, "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId,  "resource_id" to id)).dataConvert()
    }
    //动态详情-采集-打开
    suspend fun dynamicGather(id: String): DynamicGatherBean? {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Type "2" on DYNAMIC_IMAGE_TEXT with page fixed at "1", so only the first page is ever
        // requested.
        return api.dynamicGather(mapOf("type" to "2","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "page" to "1",
                "resource_id" to id)).dataConvert()
    }
    //动态详情-评论列表
    suspend fun dynamicComments(id: String,page: Int): DynamicCommentsBean? {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "3" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Type "3" on the shared comments method. dynamicCommentsLandlord differs only by type "7"
        // and an added user_id, and both return DynamicCommentsBean.
        return api.dynamicComments(mapOf("type" to "3","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "page" to page.toString(),
                "resource_id" to id)).dataConvert()
    }
    //动态详情-评论列表-楼主
    suspend fun dynamicCommentsLandlord(id: String,userId: String,page: Int): DynamicCommentsBean? {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "7" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Apart from the user_id entry and the type code, this map matches dynamicComments.
        return api.dynamicComments(mapOf("type" to "7","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "page" to page.toString(),
                "user_id" to userId,"resource_id" to id)).dataConvert()
    }
    //动态详情-评论
    suspend fun dynamicComment(id: String,content:String): DynamicCommentBean? {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "4" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // A first-level comment: to_id, pid and interact_id are all "0", comm_level is "1" and
        // resource_type is fixed at "1". dynamicReply sends the same type "4" with these fields
        // taken from its arguments.
        return api.dynamicComment(mapOf("type" to "4","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId,"to_id" to "0",
                "pid" to "0","content" to content, "comm_level" to "1",
                "interact_id" to "0","resource_id" to id,"resource_type" to "1")).dataConvert()
    }
    //动态详情-回复
    suspend fun dynamicReply(id: String,userId:String,commentId:String,interactId:String,content:String)
    : DynamicCommentBean? {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "4" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // comm_level depends on userId: "0" gives "2", and any other value gives "3". For example,
        // userId "15" sends to_id "15", comm_level "3" and pid set to commentId.
        return api.dynamicComment(mapOf("type" to "4","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId,"to_id" to userId,
                "pid" to commentId, "content" to content,
                "comm_level" to if (userId == "0") "2" else "3",
                "interact_id" to interactId,"resource_id" to id,"resource_type" to "1")).dataConvert()
    }
    //动态详情-喜欢
    suspend fun dynamicPraise(id: String,resource_type:String): BaseBean<DynamicBean> {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "5" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Type "5" goes through the dynamicImageText method but comes back as the raw
        // BaseBean<DynamicBean> without dataConvert. resource_type comes from the caller here,
        // while the comment calls fix it at "1".
        return api.dynamicImageText(mapOf("type" to "5","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId,
                "resource_id" to id,"resource_type" to resource_type))
    }
    //动态详情-打赏
    suspend fun dynamicReward(id: String,rewardType:String): BaseBean<Any> {
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "8" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Type "8" goes through the generic any method. reward_type is passed through as given,
        // and the raw BaseBean is returned.
        return api.any(mapOf("type" to "8","token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId,
                "resource_id" to id,"reward_type" to rewardType))
    }
    //加盟采集详情
    suspend fun joinProjectGather(id: String,dynamic_uid:String): JoinProjectBean? {
        // Switches to DYNAMIC_GATHER but parses into JoinProjectBean through the same service
        // method as joinProjectDetail. The id goes in aggregate_id rather than resource_id.
        val transId = AppApi.DYNAMIC_GATHER
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val sex = SharedPrefTool.getString(MyApplication.mContext, "personal", "sex")
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "1" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        return api.joinProjectDetail(mapOf("type" to "1", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "sex" to sex,
                "aggregate_id" to id, "dynamic_uid" to dynamic_uid)).dataConvert()
    }
    //加盟采集列表
    suspend fun joinProjectGatherList(id: String,sort:String,page:String,dynamic_uid:String)
    : ArrayList<HomeListRecommendBean>? {
        val transId = AppApi.DYNAMIC_GATHER
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "2" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Reuses the recommend service method and HomeListRecommendBean. page already arrives as a
        // String and is sent as is, and sort goes out as addtime_type.
        return api.homeListRecommend(mapOf("type" to "2", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "page" to page,
                "addtime_type" to sort, "aggregate_id" to id, "dynamic_uid" to dynamic_uid)).dataConvert()
    }
    //聊天 - 推荐问题
    suspend fun interact(page: Int): InteractBean? {
        val transId = AppApi.ASK_RELATED
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "5" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // ASK_RELATED with type "5" fetches one page of questions. interactLook uses type "6" on
        // the same transaction id.
        return api.interact(mapOf("type" to "5", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId, "page" to page.toString())).dataConvert()
    }

    //聊天 - 推荐问题-不再显示
    suspend fun interactLook(): BaseBean<Any> {
        val transId = AppApi.ASK_RELATED
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val s = "6" + transId
        val signature: String = EncryptTool.encryptMD5ToString(submitTime + s, AppApi.SECRET_KEY)
        // Only the fixed fields are sent, with no page or id, and the raw BaseBean is returned for
        // the caller to inspect.
        return api.any(mapOf("type" to "6", "token" to token, "signature" to signature,
                "submittime" to submitTime, "transid" to transId))
    }
}
