/*
 * Shows a bottom popup listing the user's collection folders, which are loaded page by page from
 * the server. In it the user picks or creates a folder, and then either saves a prepared item into
 * that folder or just gets the chosen folder id back. showCollectPopup and showSelectCollectPopup
 * both open the popup through initPopupWindow and load page 1 through getCollectionList. That
 * request's callback fills mFolderEntities and then calls setDefaultCollectionData,
 * setMoreCollectionData or doWithoutCollectionData, while FolderOnScrollListener asks for later
 * pages. Every request sent here carries TAG, so dismissing the popup cancels whatever is still in
 * flight. Build assembles the save request that performCollection later completes and sends.
 */
package sym.com.cn.businesscat.utils.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CollectionFolderBean;
import sym.com.cn.businesscat.bean.CollectionFolderListBean;
import sym.com.cn.businesscat.ui.adapter.CollectionFolderAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EmojiFilter;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.StringUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Holds the state of the popup that is currently shown, and each show call replaces the activity,
 * context and views, so one instance serves one popup at a time.
 */
public class AddCollectionHelper {
    /**
     * Put on every request sent from this class, so the dismiss listener can cancel them all with
     * a single cancelTag call.
     */
    private final String TAG = "addCollection";
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View netErrorView;
    private RecyclerView rvCollection;
    private CollectionFolderAdapter mCollectionFolderAdapter;
    /**
     * Folders loaded so far. Page 1 replaces the contents and later pages append, and the adapter
     * is built on this same list object.
     */
    private List<CollectionFolderBean.CollectionFolderEntity> mFolderEntities = new ArrayList<>();
    private Context mContext;
    /**
     * Next page to request. It starts at 1 and only moves forward after a page comes back with
     * data.
     */
    private int pageIndex = 1;
    /**
     * isLoading blocks a second scroll-triggered load while one is pending. isCanLoadMore turns
     * false after a short first page or the 411 code on a later page.
     */
    private boolean isLoading, isCanLoadMore;
    /**
     * 0 means no folder has been chosen yet, and in that case the first loaded folder becomes the
     * default.
     */
    private int selectedFolderId;
    private String selectedFolderName = "";
    /**
     * Request produced by Build; performCollection adds the token, signature and folder to it.
     */
    private PostRequest<String> addCollectionRequest;
    private AddCollectionCallback mCollectionCallback;
    /**
     * Outcome passed to AddCollectionCallback when the popup is dismissed. It is reset on each
     * showCollectPopup call, so closing without saving reports false.
     */
    private boolean isCollectSuccess = false;
    private String mResponse = "";
    /**
     * Thumbnail passed to the success toast together with the folder name.
     */
    private String toastThumbUrl = "";
    private SelectCollectionCallback mSelectCollectionCallback;
    private TextView mTvSubmit;

    /**
     * Opens the popup in selection mode: the Add button closes it and reports selectedFolderId
     * without sending any save request.
     */
    public void showSelectCollectPopup(Activity activity, Context context, View bottomView, SelectCollectionCallback callback) {
        mActivity = activity;
        mContext = context;
        mSelectCollectionCallback = callback;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_add_collection, null);

        TextView tvTitle = contentView.findViewById(R.id.tv_title_add_collection);
        // Only this mode overrides the title and button text; showCollectPopup keeps the texts
        // from the layout.
        tvTitle.setText("选择收藏夹");
        // initPopupWindow reads mContext for the background drawable, so mActivity and mContext
        // have to be set before this call.
        initPopupWindow(activity, bottomView, contentView);

        netErrorView = contentView.findViewById(R.id.error_view_add_collection);
        mTvSubmit = contentView.findViewById(R.id.tv_submit_collection_add_collection);
        mTvSubmit.setText("添加");
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Dismissing first runs the listener from initPopupWindow, which restores the
                    // window alpha and cancels pending list requests, and only then is the id
                    // reported.
                    mPopupWindow.dismiss();
                    if(mSelectCollectionCallback != null){
                        mSelectCollectionCallback.selectCollectResultCallback(selectedFolderId);
                    }
                }
            }
        });

        // Both modes open the same new-folder dialog, and a successful creation reloads this
        // popup's list with the new folder selected.
        contentView.findViewById(R.id.rl_container_newly_build_add_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showNewlyBuildFolder(activity, context);
            }
        });

        rvCollection = contentView.findViewById(R.id.rv_collect_list_add_collection);
        rvCollection.setLayoutManager(new LinearLayoutManager(context));

        // Each opening restarts paging at 1, so the list and adapter are rebuilt from scratch.
        pageIndex = 1;
        getCollectionList(pageIndex);
    }

    /**
     * Opens the popup in save mode: the submit button sends collectRequest into the selected
     * folder, and the result reaches callback once the popup closes.
     */
    public void showCollectPopup(Activity activity, Context context, View bottomView, PostRequest<String> collectRequest, String thumbUrl, AddCollectionCallback callback) {
        mActivity = activity;
        mContext = context;
        addCollectionRequest = collectRequest;
        toastThumbUrl = thumbUrl;
        mCollectionCallback = callback;
        isCollectSuccess = false;
        mResponse = "";
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_add_collection, null);
        initPopupWindow(activity, bottomView, contentView);

        netErrorView = contentView.findViewById(R.id.error_view_add_collection);
        mTvSubmit = contentView.findViewById(R.id.tv_submit_collection_add_collection);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The popup stays open while the save runs; performCollection closes it only
                    // on a success code.
                    performCollection();
                }
            }
        });

        contentView.findViewById(R.id.rl_container_newly_build_add_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showNewlyBuildFolder(activity, context);
            }
        });

        rvCollection = contentView.findViewById(R.id.rv_collect_list_add_collection);
        rvCollection.setLayoutManager(new LinearLayoutManager(context));

        pageIndex = 1;
        getCollectionList(pageIndex);
    }

    /**
     * Builds the popup around contentView, shows it at the bottom of bottomView's window and dims
     * the activity for as long as it is up.
     */
    private void initPopupWindow(Activity activity, View bottomView, View contentView) {
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background works together with focusable and outside-touchable so that
        // taps outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Lowering the activity window alpha to 0.5 produces the dimmed look behind the popup; the
        // dismiss listener sets it back to 1.0.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

        mPopupWindow.setAnimationStyle(R.style.diary_prompt_popwindow_anim_style);
        mPopupWindow.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopupWindow, bottomView, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reports whatever performCollection stored in isCollectSuccess and mResponse
                // before it dismissed the popup, or false and an empty string if nothing was
                // saved.
                if (mCollectionCallback != null) {
                    mCollectionCallback.collectResultCallback(isCollectSuccess, mResponse);
                }
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);

                // Cancels the list, save and folder-creation requests that are still running under
                // TAG.
                OkGo.getInstance().cancelTag(TAG);
            }
        });
    }

    /**
     * Requests one page of folders with type 1. The parameter shadows the field, and the success
     * and error handlers branch on it to decide between replacing and appending.
     */
    private void getCollectionList(final int pageIndex) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is EncryptTool's MD5 of submit time, request type and transaction id,
        // keyed with AppApi.SECRET_KEY. The create and save requests build theirs the same way
        // with types 2 and 6.
        String sign = EncryptTool.encryptMD5ToString(submitTime + "1" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .tag(TAG)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("token", token)
                .params("type", "1")
                .params("submittime", submitTime)
                .params("page", pageIndex)
                .params("signature", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("收藏列表" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Only "000" counts as success; any other code is passed with the
                            // server message to doWithoutCollectionData.
                            if ("000".equals(respCode)) {
                                CollectionFolderListBean listBean = JsonToObjectUtils.json2CollectionListFolder(response.body());
                                if (listBean != null) {
                                    List<CollectionFolderBean.CollectionFolderEntity> folderEntities = listBean.getData();
                                    // An empty or missing data list is handled like a failure that
                                    // has an empty code and message.
                                    if (folderEntities != null && folderEntities.size() > 0) {
                                        if (pageIndex == 1) {
                                            mFolderEntities.clear();
                                            mFolderEntities.addAll(folderEntities);
                                            setDefaultCollectionData();
                                        } else {
                                            mFolderEntities.addAll(folderEntities);
                                            setMoreCollectionData();
                                        }
                                    } else {
                                        doWithoutCollectionData("", "");
                                    }
                                } else {
                                    doWithoutCollectionData("", "");
                                }
                            } else {
                                doWithoutCollectionData(respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutCollectionData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On page 1 the list and submit button are replaced by the error view,
                        // whose reload button retries page 1. On later pages only the adapter
                        // status is reset and a toast is shown.
                        if (pageIndex == 1) {
                            rvCollection.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rvCollection, View.GONE);
                            mTvSubmit.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mTvSubmit, View.GONE);
                            netErrorView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(netErrorView, View.VISIBLE);
                            netErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    getCollectionList(pageIndex);
                                }
                            });
                        } else {
                            // pageIndex was not advanced, so the next scroll to the bottom retries
                            // the same page.
                            isLoading = false;
                            mCollectionFolderAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext, "文件夹");
                        }
                    }
                });
    }

    /**
     * Handles a response with no usable folders, reading the field pageIndex, which equals the
     * requested page because the field only advances after a page with data. On page 1 nothing on
     * screen changes and the toast is skipped only for code 411, so an empty first page still
     * reaches responseCodeError with an empty code. On later pages 411 sets status 2 and stops
     * paging, while any other code sets status 0, shows the error and leaves isCanLoadMore true.
     */
    private void doWithoutCollectionData(String respCode, String resMsg) {
        if (pageIndex == 1) {
            if (!"411".equals(respCode)) {
                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
            }
        } else {
            isLoading = false;
            if ("411".equals(respCode)) {
                mCollectionFolderAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                mCollectionFolderAdapter.changeLoadStatus(0);
                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
            }
        }
    }

    /**
     * Shows the first page: it hides the error view, shows the list and submit button, builds a
     * fresh adapter on mFolderEntities, preselects a folder and decides whether more pages exist.
     */
    private void setDefaultCollectionData() {
        netErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(netErrorView, View.GONE);
        rvCollection.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rvCollection, View.VISIBLE);
        mTvSubmit.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvSubmit, View.VISIBLE);

        mCollectionFolderAdapter = new CollectionFolderAdapter(mContext, mFolderEntities);
        mCollectionFolderAdapter.setOnItemClickCallBack(new CollectionFolderAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View itemView, int position, int lastPosition) {
                // Tapping the row that is already selected does nothing. Otherwise the previous
                // row is redrawn with the "unselected" payload and the tapped row with "selected",
                // and the tapped folder's id and name are recorded.
                if (!itemView.isSelected()) {
                    mCollectionFolderAdapter.notifyItemChanged(lastPosition, "unselected");
                    mCollectionFolderAdapter.notifyItemChanged(position, "selected");

                    CollectionFolderBean.CollectionFolderEntity folderEntity = mFolderEntities.get(position);
                    if(folderEntity != null){
                        selectedFolderId = folderEntity.getPlan_id();
                        selectedFolderName = folderEntity.getPlan_name();
                    }
                }
            }
        });
        // A folder chosen earlier, such as one just created in submitNewlyBuildFolder, is kept.
        // Only when the id is still 0 does the first folder become the default, and get(0) is safe
        // because the caller checked that the page is not empty.
        if(selectedFolderId == 0){
            CollectionFolderBean.CollectionFolderEntity folderEntity = mFolderEntities.get(0);
            if (folderEntity != null) {
                selectedFolderId = folderEntity.getPlan_id();
                selectedFolderName = folderEntity.getPlan_name();
            }
        }
        // The adapter gets the id rather than a position, so the preselected folder can sit
        // anywhere in the list.
        mCollectionFolderAdapter.setSelectedFolderId(selectedFolderId);

        rvCollection.setAdapter(mCollectionFolderAdapter);
        rvCollection.addOnScrollListener(new FolderOnScrollListener());

        // Page 1 is done, so the next scroll-triggered load asks for page 2.
        pageIndex++;
        isLoading = false;
        // Full pages are taken to hold 20 folders. A first page of 15 sets status 2 and disables
        // paging. A page of exactly 20 allows a request for page 2, and if that page comes back
        // empty it goes to doWithoutCollectionData.
        if (mFolderEntities.size() < 20) {
            mCollectionFolderAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }
    }

    /**
     * A later page has already been appended to the list the adapter holds; this advances the page
     * and returns the adapter to status 0. isCanLoadMore stays true, so on later pages paging
     * stops only on code 411.
     */
    private void setMoreCollectionData() {
        pageIndex++;
        isLoading = false;
        mCollectionFolderAdapter.changeLoadStatus(0);
    }

    /**
     * Completes the prepared save request with type 6 and selectedFolderId, then sends it.
     */
    private void performCollection() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String sign = EncryptTool.encryptMD5ToString(submitTime + "6" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY);
        // These params are added to the same request object that Build produced, so the resource
        // fields the caller set are sent along with them.
        addCollectionRequest.params("token", token)
                .tag(TAG)
                .params("type", "6")
                .params("submittime", submitTime)
                .params("plan_id", selectedFolderId)
                .params("signature", sign).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("收藏成功" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        // Both values are stored before dismiss, because dismissing fires the
                        // listener that passes them to AddCollectionCallback.
                        isCollectSuccess = true;
                        mResponse = response.body();
                        mPopupWindow.dismiss();
                        ToastUtil.ToastCollectSuccess(mContext, selectedFolderName, toastThumbUrl);
                    } else {
                        // After an error code, bad JSON or a network error the popup stays open
                        // and the user can submit again.
                        ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "收藏失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext, "收藏失败");
            }
        });
    }

    /**
     * Name field of the most recent new-folder dialog, shared with showSoftInput and
     * submitNewlyBuildFolder; opening another dialog replaces it.
     */
    private EditText edt;

    /**
     * Opens a bottom dialog for naming a new folder, where submit starts disabled and a switch
     * sets whether the folder is published.
     */
    private void showNewlyBuildFolder(Activity activity, Context context) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_collection_folder, null);
        AlertDialog dialog = new AlertDialogProxy(activity, view, Gravity.BOTTOM).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_animation);
        }
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);

        TextView tvCancel = view.findViewById(R.id.cancel_create_collection_folder);
        TextView tvSubmit = view.findViewById(R.id.submit_create_collection_folder);
        tvSubmit.setEnabled(false);
        edt = view.findViewById(R.id.edt_create_collection_folder);
        // showSoftInput waits 100 ms on a timer before asking for the keyboard on edt.
        showSoftInput();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard 50 ms after the dialog closes, whether by cancel, outside tap
                // or successful creation. The task runs once and then cancels its own Timer.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        SoftKeyboardTool.hideKeyboard(context);
                        timer.cancel();
                    }
                }, 50);
            }
        });

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is checked after every edit: non-blank text makes submit red and
                // enables it, and clearing it makes submit grey and disabled again.
                if (!StringUtils.isBlank(editable.toString())) {
                    tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.color_ef1e1e));
                    tvSubmit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_create_collection_folder_submit_red_bg));
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.color_7dadadad));
                    tvSubmit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_create_collection_folder_submit_grey_bg));
                    tvSubmit.setEnabled(false);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });

        Switch switchCommon = view.findViewById(R.id.switch_create_collection_folder);
        switchCommon.setChecked(false);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // is_publish is sent as "0" when the switch is on and "1" when it is off, and the
                // switch starts off.
                String isPublish = switchCommon.isChecked() ? "0" : "1";
                submitNewlyBuildFolder(dialog, isPublish);
            }
        });
    }

    /**
     * Schedules a single task after 100 ms that shows the keyboard for edt and then cancels its
     * own Timer.
     */
    private void showSoftInput() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SoftKeyboardTool.showSoftInput(mContext, edt);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * Creates a folder with type 2 from the typed name. A name containing emoji is rejected with a
     * toast before any request is built, and the dialog stays open.
     */
    private void submitNewlyBuildFolder(final AlertDialog dialog, final String isPublish) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        final String folderName = edt.getText().toString();
        if (EmojiFilter.containsEmoji(folderName)) {
            ToastUtil.show(mContext, "收藏夹名字不能包含表情符号");
            return;
        }
        String sign = EncryptTool.encryptMD5ToString(submitTime + "2" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .tag(TAG)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("token", token)
                .params("type", "2")
                .params("submittime", submitTime)
                .params("plan_name", EncodeTool.urlEncode(folderName))
                .params("is_publish", isPublish)
                .params("signature", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("创建收藏夹成功" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                CollectionFolderBean folderBean = JsonToObjectUtils.json2CollectionFolder(response.body());
                                if (folderBean != null) {
                                    CollectionFolderBean.CollectionFolderEntity folderEntity = folderBean.getData();
                                    if (folderEntity != null) {
                                        String planName = folderEntity.getPlan_name();
                                        // When the response carries the new folder's name, that
                                        // folder becomes the selection, so the page-1 reload below
                                        // keeps it selected instead of falling back to the first
                                        // folder.
                                        if (planName != null) {
                                            selectedFolderId = folderEntity.getPlan_id();
                                            selectedFolderName = planName;
                                        }
                                    }
                                }
                                // The dialog closes and the list reloads from page 1 on any "000"
                                // response, even if the new folder could not be read from it.
                                dialog.dismiss();
                                pageIndex = 1;
                                getCollectionList(pageIndex);
                                ToastUtil.show(mContext, "创建收藏夹成功");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "创建收藏夹失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "创建收藏夹失败");
                    }
                });
    }

    /**
     * Loads the next page when scrolling stops at the bottom of the list.
     */
    class FolderOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) returns false when the list cannot move further down, so the
            // last rows are in view.
            boolean isRefresh = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isRefresh && !isLoading && isCanLoadMore) {
                getCollectionList(pageIndex);
                // isLoading is set right after the request is issued, and the asynchronous
                // response clears it again through setMoreCollectionData, doWithoutCollectionData
                // or onError.
                isLoading = true;
                mCollectionFolderAdapter.changeLoadStatus(1);
            }
        }
    }

    public interface AddCollectionCallback {
        void collectResultCallback(boolean isCollectSuccess, String response);
    }

    public interface SelectCollectionCallback {
        void selectCollectResultCallback(int planId);
    }

    /**
     * Builder for the save request: it starts a POST to the service with the collection
     * transaction id, each setter adds one parameter to that same request, and build hands it over
     * for showCollectPopup.
     */
    public static class Build {
        private PostRequest<String> collectRequest;

        public Build() {
            collectRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                    .params("transid", AppApi.COLLECTION_RELATED);
        }

        /**
         * 收藏的资源类型
         */
        public Build setCollectType(int resourceType) {
            // Each setter returns this, so calls can be chained before build.
            collectRequest.params("resource_type", resourceType);
            return this;
        }

        /**
         * 收藏的来源url地址
         */
        public Build setUrl(String url) {
            collectRequest.params("url", url);
            return this;
        }

        /**
         * 资源ID
         */
        public Build setResourceId(String resourceId) {
            collectRequest.params("resource_id", resourceId);
            return this;
        }

        /**
         * 视频url地址
         */
        public Build setVideoUrl(String videoUrl) {
            collectRequest.params("video_url", videoUrl);
            return this;
        }

        /**
         * title
         */
        public Build setTitle(String title) {
            collectRequest.params("title", title);
            return this;
        }

        /**
         * price
         */
        public Build setPrice(String price) {
            collectRequest.params("price", price);
            return this;
        }

        /**
         * The returned request has no token, type, folder or signature yet; performCollection adds
         * those when the user submits.
         */
        public PostRequest<String> build() {
            return collectRequest;
        }
    }
}
