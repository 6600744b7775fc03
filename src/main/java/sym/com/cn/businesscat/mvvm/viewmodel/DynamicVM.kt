/*
 * Fetches and submits data for the detail screen of one dynamic: the post and its gather info,
 * praise and reward actions, paged comments, and new comments or replies. Each public method
 * starts a coroutine on the IO dispatcher, calls the inherited mRepo, and posts the result to a
 * matching MutableLiveData that the screen observes. Every failure is handled the same way: the
 * message is logged, an empty string is posted to the inherited load, and a network-error toast is
 * shown. Because postValue is used, observers get results on the main thread, and if two posts
 * land before delivery only the latest is seen.
 */
package sym.com.cn.businesscat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sym.com.cn.businesscat.bean.DynamicBean
import sym.com.cn.businesscat.bean.DynamicCommentsBean
import sym.com.cn.businesscat.bean.DynamicGatherBean
import sym.com.cn.businesscat.retrofit.BaseBean

class DynamicVM : BaseViewModel() {
    //上半
    val detail = MutableLiveData<DynamicBean>()
    val detailEgg = MutableLiveData<BaseBean<Any>>()
    val detailReward = MutableLiveData<BaseBean<Any>>()
    val detailGather = MutableLiveData<DynamicGatherBean>()
    val detailPraise = MutableLiveData<BaseBean<DynamicBean>>()

    //下半
    val detailComments = MutableLiveData<DynamicCommentsBean>()
    /**
     * Fed by the same repository praise call as detailPraise; keeping a separate LiveData lets the
     * screen tell a comment praise from a post praise.
     */
    val detailCommentPraise = MutableLiveData<BaseBean<DynamicBean>>()

    //发表评论
    val detailComment = MutableLiveData<DynamicCommentsBean.ContentBean>()
    val detailReply = MutableLiveData<DynamicCommentsBean.ContentBean.ReplyInfoBean>()

    //拉取上半
    fun detail(type: String, id: String) = viewModelScope.launch(Dispatchers.IO) {
        // The two requests run one after the other in the same coroutine but in separate try
        // blocks. A failed detail fetch still lets the gather fetch run, and if both fail the
        // toast and load post happen twice.
        try {
            detail.postValue(mRepo.dynamicDetail(type, id))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }

        try {
            detailGather.postValue(mRepo.dynamicGather(id))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun detailPraise(id: String, type: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            detailPraise.postValue(mRepo.dynamicPraise(id, type))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun detailEgg(id: String, type: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            detailEgg.postValue(mRepo.dynamicReward(id, type))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun detailReward(id: String, type: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            detailReward.postValue(mRepo.dynamicReward(id, type))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    //拉取下半
    fun detailCommentPraise(id: String, type: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            detailCommentPraise.postValue(mRepo.dynamicPraise(id, type))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun detailComments(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // page is read from inherited state when the coroutine runs, not when this method is
            // called, so it must be set before the coroutine starts.
            detailComments.postValue(mRepo.dynamicComments(id, page))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    //拉取下半
    fun detailCommentsLandlord(id: String, userId: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Same request shape as detailComments with userId added, and the same page rule
            // applies.
            detailComments.postValue(mRepo.dynamicCommentsLandlord(id, userId, page))
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    //发表评论
    fun detailComment(id: String, content: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            val bean = mRepo.dynamicComment(id, content)
            // A null response posts nothing and shows no toast, so observers receive no new
            // comment and no error.
            if (bean != null) {
                val contentBean = DynamicCommentsBean.ContentBean()
                contentBean.pid = bean.pid
                contentBean.logo = bean.logo
                contentBean.level = bean.level
                contentBean.user_id = bean.user_id
                contentBean.is_self = bean.is_self
                contentBean.nickname = bean.nickname
                contentBean.is_praise = bean.is_praise
                contentBean.content = bean.content
                contentBean.comm_level = bean.comm_level
                contentBean.comment_id = bean.comment_id
                contentBean.is_official = bean.is_official
                contentBean.praise_count = bean.praise_count
                // The new comment starts with an empty, non-null reply list, so replies can later
                // be added to it without a null check.
                contentBean.reply_info = ArrayList()
                detailComment.postValue(contentBean)
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }

    }

    fun detailReply(id: String, userId: String, nickname: String, commentId: String, interactId: String, content: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // nickname is not sent to the repository; it and userId only fill to_user and
            // to_user_id below, naming the user being replied to.
            val bean = mRepo.dynamicReply(id, userId, commentId, interactId, content)
            if (bean != null) {
                val contentBean = DynamicCommentsBean.ContentBean.ReplyInfoBean()
                contentBean.logo = bean.logo
                // Taken from the caller's arguments, not from the response, so to_user_id always
                // equals the userId passed in, even if the server returns other data.
                contentBean.to_user = nickname
                contentBean.to_user_id = userId
                contentBean.user_id = bean.user_id
                contentBean.is_self = bean.is_self
                contentBean.is_praise = bean.is_praise
                contentBean.content = bean.content
                contentBean.comm_level = bean.comm_level
                contentBean.comment_id = bean.comment_id
                contentBean.nickname = bean.nickname
                contentBean.is_official = bean.is_official
                contentBean.praise_count = bean.praise_count
                detailReply.postValue(contentBean)
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

}
