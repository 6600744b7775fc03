/*
 * Shows one saved collection folder as a set of swipeable tabs, and lets its owner edit the
 * folder's contents, rename it or delete it. onCreate reads the folder's details from the
 * launching Intent and builds one fragment per tab. It talks to those fragments only through
 * BaseEvents.CollectionEvent messages on EventBus, each tagged with the index of the tab being
 * edited. The fragments report back the selected count in "select_num" events, which drive the
 * bottom edit bar. The rename and delete actions post signed requests to the collection service
 * with OkGo and update this screen or close it when the reply code is "000".
 */
package sym.com.cn.businesscat.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.BottomFullDialog;
import sym.com.cn.businesscat.ui.fragment.MenuPHPCollectFragment;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EmojiFilter;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;

/**
 * 个人中心 - 我的收藏 - 收藏详情
 */
public class MineCollectActivity extends BaseActivity {
    private Context mContext;
    private Activity mActivity;
    private ImageView ivToolbarLeft;
    private ImageView ivToolbarRight;
    private TextView tvToolbar;
    private ImageView ivCollection;
    private TextView tvCollection;
    private RelativeLayout collectionSelectFrame;

    /**
     * Name field of the rename dialog, kept as a field because submitAmendFolderName reads its
     * text after the dialog's click handler calls it.
     */
    private EditText edt;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab titles, added in step with the fragment list so that index i of both always names the
     * same page; initTabView and getPageTitle depend on this pairing.
     */
    private ArrayList<String> titles = new ArrayList<>();

    private ViewHolder holder;
    /**
     * True only while the bottom edit bar is showing; it switches the toolbar's left button from
     * closing the screen to leaving edit mode.
     */
    private Boolean isQuit = false;
    private String selectAllState = "0"; // 0：未全选，1：已全选
    /**
     * Raw TabLayout position of the selected tab, updated on each selection. It is not yet
     * adjusted for the missing 菜谱 tab.
     */
    private int currentTabPosition;
    /**
     * Null until the bottom-sheet menu is first opened; afterwards it holds the adjusted index
     * that is appended to every edit-related event name.
     */
    private String editTabPosition; // 正在编辑的tab

    /**
     * Both context fields must be assigned before initStatusBar and initView run, since both use
     * mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);

        mContext = this;
        mActivity = this;

        // 处理状态栏
        initStatusBar();
        initView();
    }

    /**
     * 处理状态栏
     */
    private void initStatusBar() {
        // The spacer view is sized by hand to the notch height or the status bar height, so the
        // toolbar below it is not covered.
        View statusBar = findViewById(R.id.status_bar);

        // 处理刘海屏
        boolean screen = ScreenUtils.hasNotchInScreen(mContext);
        if (screen) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // The second entry of the notch size array is used as the spacer height.
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            // 取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            // 填充ToolBar
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }

        // 设置状态栏字体颜色
        mImmersionBar
                .statusBarDarkFont(true) // 状态栏字体是深色
                .init();
    }

    /**
     * Wires the edit bar and toolbar buttons, shows the public or private label from the
     * "is_publish" extra, and builds the tab pages. The tabs depend on the "is_default" extra: the
     * default folder gets five tabs (菜谱, 商品, 视频, 图片, 攻略), and any other folder gets three (商品, 视频,
     * 图片).
     */
    private void initView() {
        collectionSelectFrame = findViewById(R.id.rl_collection_select_frame);

        ivCollection = findViewById(R.id.iv_collection_edit_select);
        ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between "0" and "1" and tells the edited tab's fragment to select or
                // clear everything. Selecting all leaves the label alone here; the count comes
                // back later in a "select_num" event.
                if ("0".equals(selectAllState)) {
                    selectAllState = "1";
                    ivCollection.setImageResource(R.drawable.collection_select_icon);
                    EventBus.getDefault().post(new BaseEvents.CollectionEvent("edit_select_all_" + editTabPosition, ""));
                } else if ("1".equals(selectAllState)) {
                    selectAllState = "0";
                    ivCollection.setImageResource(R.drawable.collection_unselect_icon);
                    // The label is reset at once on clear, because the delete and move buttons
                    // treat the exact text "全选" as meaning nothing is selected.
                    tvCollection.setText("全选");
                    EventBus.getDefault().post(new BaseEvents.CollectionEvent("edit_unselect_all_" + editTabPosition, ""));
                }
            }
        });
        tvCollection = findViewById(R.id.tv_collection_select);


        TextView tvDeleteCollection = findViewById(R.id.tv_collection_delete);
        tvDeleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label reads plain "全选" only when no count has been reported, so that text is
                // used as the empty-selection check. For example, "全选(3)" passes the check and
                // opens the confirm dialog.
                CharSequence selectNumStr = tvCollection.getText();
                if ("全选".contentEquals(selectNumStr)) {
                    ToastUtil.show(mContext, "请选择要删除的内容");
                    return;
                }
                showDialog("确定要删除吗？", 1);
            }
        });

        TextView tvMoveToMobile = findViewById(R.id.tv_collection_mobile);
        tvMoveToMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence selectNumStr = tvCollection.getText();
                if ("全选".contentEquals(selectNumStr)) {
                    ToastUtil.show(mContext, "请选择要移动的内容");
                    return;
                }
                // The popup lets the user pick a destination folder and returns its plan id
                // through the callback; a returned 0 is treated as a folder that was not found.
                AddCollectionHelper addCollectionHelper = new AddCollectionHelper();
                View toFill = findViewById(R.id.rl_collection_activity);
                addCollectionHelper.showSelectCollectPopup(mActivity, mContext, toFill, new AddCollectionHelper.SelectCollectionCallback() {
                    @Override
                    public void selectCollectResultCallback(int toPlanId) {
                        L.e("toPlanId - " + toPlanId);

                        String fromPlanId = getIntent().getStringExtra("plan_id");
                        if (toPlanId == 0) {
                            ToastUtil.show(mContext, "找不到该收藏夹");
                        } else {
                            // The plan ids are compared as strings. For example, moving from plan
                            // "12" to 12 is refused, while moving to 15 closes the edit bar and
                            // posts "move_<tab>" with "15" as the second message.
                            if (!fromPlanId.equals(String.valueOf(toPlanId))) {
                                packUpFrame();
                                EventBus.getDefault().post(new BaseEvents.CollectionEvent("move_" + editTabPosition, String.valueOf(toPlanId)));
                            } else {
                                ToastUtil.show(mContext, "不能移动到相同的收藏夹");
                            }
                        }
                    }
                });
            }
        });

        ivToolbarLeft = findViewById(R.id.iv_toolbar_left);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, the left button leaves edit mode and tells the fragment to drop
                // its selection, instead of closing the screen.
                if (isQuit) {
                    packUpFrame();
                    EventBus.getDefault().post(new BaseEvents.CollectionEvent("edit_cancel_" + editTabPosition, ""));
                } else {
                    finish();
                }
            }
        });
        ivToolbarRight = findViewById(R.id.iv_toolbar_right);
        ivToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });
        tvToolbar = findViewById(R.id.tv_toolbar);
        String collectionFolderName = getIntent().getStringExtra("collection_title");
        MyTextViewUtils.setCommonText(tvToolbar, collectionFolderName, "");

        String isPublishStr = getIntent().getStringExtra("is_publish");
        // Only the exact value "1" shows the public label; any other value, including a missing
        // extra, shows the private one.
        if ("1".equals(isPublishStr)) {
            findViewById(R.id.tv_collection_public).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_collection_private).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_collection_public).setVisibility(View.GONE);
            findViewById(R.id.tv_collection_private).setVisibility(View.VISIBLE);
        }

        //绑定TabLayout,ViewPager
        mTabLayout = (TabLayout) findViewById(R.id.tab_mine_collect);
        mViewPager = (ViewPager) findViewById(R.id.vp_mine_collect);

        ArrayList<Fragment> fragments = new ArrayList<>();
        String planIdStr = getIntent().getStringExtra("plan_id");
        String toIdStr = getIntent().getStringExtra("to_id");
        // The more button is shown only when the logged-in uid from shared preferences equals the
        // folder owner's "to_id". Other users can only browse the folder.
        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
        if (uid.equals(toIdStr)) {
            ivToolbarRight.setVisibility(View.VISIBLE);
        } else {
            ivToolbarRight.setVisibility(View.GONE);
        }
        String isDefaultStr = getIntent().getStringExtra("is_default");
        // The 菜谱 and 攻略 tabs exist only in the default folder, which shifts the positions of the
        // tabs between them.
        if ("yes".equals(isDefaultStr)) {
            fragments.add(MenuPHPCollectFragment.newInstance("collect", toIdStr, planIdStr));
            titles.add("菜谱");
        }
        fragments.add(CollectShopFragment.newInstance(toIdStr, planIdStr));
        titles.add("商品");
        fragments.add(CollectVideoFragment.newInstance(toIdStr, planIdStr));
        titles.add("视频");
        String planNameStr = getIntent().getStringExtra("collection_title");
        int resourceCount = getIntent().getIntExtra("resource_count", 0);
        String addTimeStr = getIntent().getStringExtra("add_time");
        // The image tab also receives the folder's resource count, name, public flag and add time
        // from the Intent; the resource count defaults to 0 when the extra is missing.
        fragments.add(CollectImageFragment.newInstance(toIdStr, planIdStr, resourceCount, planNameStr, isPublishStr, addTimeStr));
        titles.add("图片");
        if ("yes".equals(isDefaultStr)) {
            fragments.add(CollectArticleFragment.newInstance("攻略"));
            titles.add("攻略");
        }

        // 给ViewPager设置适配器
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // setFragments must run before setAdapter, because getCount and getItem read the list
        // without a null check.
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        // 默认缓冲是1，这里设为2
        mViewPager.setOffscreenPageLimit(2);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);

        // Must run after setupWithViewPager, which creates the tabs that initTabView styles.
        initTabView();
    }

    /**
     * 初始化tab
     */
    private void initTabView() {
        // Gives each tab the custom layout and its title, and styles it as unselected. The
        // listener is added after setupWithViewPager has already selected the first tab, so no
        // callback fires for that tab; it is given its selected look here by hand.
        holder = null;
        for (int i = 0; i < titles.size(); i++) {
            // The tab count equals the fragment count set by the adapter, which equals
            // titles.size(), so getTabAt does not go past the end here.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_tablayout_tab_person_homepage);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(titles.get(i));
            holder.mTabItemNameMax.setText(titles.get(i));
            if (i == 0) {
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
            }
        }
        // Swaps each tab between the small title and the large title with its indicator as it
        // gains or loses selection, and keeps the pager in step with the tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(tab.getPosition());
                int currentPosition = tab.getPosition();
                // Positions 0 to 2 keep the owner check. In the default folder, positions 3 and 4
                // (图片 and 攻略) always hide the more button; a non-default folder has only positions
                // 0 to 2.
                if (currentPosition < 3) {
                    String toIdStr = getIntent().getStringExtra("to_id");
                    String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                    if (uid.equals(toIdStr)) {
                        ivToolbarRight.setVisibility(View.VISIBLE);
                    } else {
                        ivToolbarRight.setVisibility(View.GONE);
                    }
                } else {
                    ivToolbarRight.setVisibility(View.GONE);
                }

                currentTabPosition = tab.getPosition();
                // Leaves edit mode when the user moves to a tab other than the one being edited,
                // using the same one-step shift as setDialog. For example, in a non-default folder
                // with "2" being edited (视频), selecting position 0 gives "1", which does not
                // match, so the bar closes and "edit_cancel_2" is posted. editTabPosition stays
                // set once the menu has opened, so this also runs after the menu was only opened
                // and closed.
                if (editTabPosition != null && !String.valueOf(currentTabPosition + ("yes".equals(getIntent().getStringExtra("is_default")) ? 0 : 1)).equals(editTabPosition)) {
                    packUpFrame();
                    EventBus.getDefault().post(new BaseEvents.CollectionEvent("edit_cancel_" + editTabPosition, ""));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.VISIBLE);
                holder.mTabItemNameMax.setVisibility(View.GONE);
                holder.mTabItemMonitor.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 弹框
     */
    private void setDialog() {
        // The tab's fragment index is captured here, and every later edit, select, move, delete and
        // cancel event carries it as a suffix. Events keep going to this tab even after the current
        // tab changes. A folder other than the default one has no 菜谱 tab, so its tab positions
        // (商品 0, 视频 1, 图片 2) are one less than the indexes its fragments answer (1 to 3).
        editTabPosition = String.valueOf(currentTabPosition + ("yes".equals(getIntent().getStringExtra("is_default")) ? 0 : 1));
        // The bottom sheet can be closed by the back key or by tapping outside; each of its
        // actions dismisses it first.
        View view = getLayoutInflater().inflate(R.layout.dialog_collection_select, null);
        BottomFullDialog dialog = new BottomFullDialog(mContext, R.style.BottomFullDialog, view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        String isDefaultStr = getIntent().getStringExtra("is_default");
        // The default folder cannot be renamed or deleted, so those two actions and their divider
        // lines are hidden.
        if ("yes".equals(isDefaultStr)) {
            view.findViewById(R.id.tv_collection_rename).setVisibility(View.GONE);
            view.findViewById(R.id.view_line_1).setVisibility(View.GONE);
            view.findViewById(R.id.tv_delete_collection).setVisibility(View.GONE);
            view.findViewById(R.id.view_line_2).setVisibility(View.GONE);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_content_management).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Enters edit mode: shows the bottom bar, turns the back icon into a close icon,
                // and tells the captured tab's fragment to start selecting.
                collectionSelectFrame.setVisibility(View.VISIBLE);
                ivToolbarLeft.setImageResource(R.drawable.close_select_city_icon);
                isQuit = true;
                EventBus.getDefault().post(new BaseEvents.CollectionEvent("edit_" + editTabPosition, ""));
            }
        });
        view.findViewById(R.id.tv_delete_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDialog("确定要删除吗？收藏夹下所有收藏都会被删除哦。", 2);
            }
        });
        view.findViewById(R.id.tv_collection_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAmendFolderName(mActivity, mContext);
            }
        });
    }

    /**
     * 修改收藏夹名称
     */
    private void showAmendFolderName(final Activity activity, Context context) {
        // Builds a bottom-aligned dialog for a new folder name and public flag, which shares its
        // layout with the create-folder dialog. The submit button stays disabled until the name
        // has non-blank text.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_collection_folder, null);

        AlertDialogProxy builder = new AlertDialogProxy(activity, view, Gravity.BOTTOM);
        final AlertDialog create = builder.create();// 弹出框
        Window window = create.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_animation);
        }

        create.show();
        create.setCanceledOnTouchOutside(true);
        // A one-shot Timer hides the keyboard 50 ms after the dialog is dismissed, then cancels
        // itself so its thread ends.
        create.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        SoftKeyboardTool.hideKeyboard(context);
                        timer.cancel();
                    }
                }, 50);
            }
        });
        edt = (EditText) view.findViewById(R.id.edt_create_collection_folder);
        // 延时弹出软键盘
        Timer timer=new Timer();
        // Opens the keyboard on the name field 100 ms after show() is called; the timer cancels
        // itself after its single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SoftKeyboardTool.showSoftInput(mContext, edt);
                timer.cancel();
            }
        },100);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_create_collection_folder);
        tvTitle.setText("修改收藏夹名称");
        TextView tvCancel = (TextView) view.findViewById(R.id.cancel_create_collection_folder);
        TextView submit = (TextView) view.findViewById(R.id.submit_create_collection_folder);
        // Disabled at first, because the field starts empty.
        submit.setEnabled(false);
        Switch aSwitch = (Switch) view.findViewById(R.id.switch_create_collection_folder);
        aSwitch.setChecked(false); // 默认关闭（公开）

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Names made only of whitespace count as blank. Such a name turns the button grey
                // and disables it; any other text turns it red and enables it.
                if (!StringUtils.isBlank(content)) {
                    submit.setTextColor(ContextCompat.getColor(context, R.color.color_ef1e1e));
                    submit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_create_collection_folder_submit_red_bg));
                    submit.setEnabled(true);
                } else {
                    submit.setTextColor(ContextCompat.getColor(context, R.color.color_7dadadad));
                    submit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_create_collection_folder_submit_grey_bg));
                    submit.setEnabled(false);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is inverted relative to the flag: checked sends "0" and unchecked
                // sends "1". With the default unchecked state, the folder is sent as public ("1").
                String isPublishStr = "0";
                if (aSwitch.isChecked()) { // 开
                    isPublishStr = "0";
                } else { // 关
                    isPublishStr = "1";
                }
                submitAmendFolderName(create, isPublishStr);
            }
        });
    }

    /**
     * 提交修改收藏夹名称数据
     *
     * @param isPublish 是否公开
     */
    private void submitAmendFolderName(AlertDialog create, String isPublish) {
        // Rejects names containing emoji before making any request; otherwise it posts request
        // type "4" with the folder id, the URL-encoded name and the public flag.
        String planId = getIntent().getStringExtra("plan_id");
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTimeStr = DataTool.getYMDMS(System.currentTimeMillis());
        String edtContent = edt.getText().toString();
        if (EmojiFilter.containsEmoji(edtContent)) {
            ToastUtil.show(mContext, "收藏夹名字不能包含表情符号");
            return;
        }

        // 修改收藏夹名称
        String signature = EncryptTool.encryptMD5ToString(submitTimeStr + "4" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY);
        // The signature is computed from the submit time, the type code "4" and the transaction
        // id, with AppApi.SECRET_KEY as the second argument. The server receives the same time and
        // type as separate parameters.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("token", token)
                .params("type", "4")
                .params("submittime", submitTimeStr)
                .params("plan_id", planId)
                .params("plan_name", EncodeTool.urlEncode(edtContent))
                .params("is_publish", isPublish)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 4 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // On "000" the screen is updated from the values just sent rather than
                            // from the reply: the title becomes the typed name and the label
                            // follows isPublish. Any other code is shown through ErrorToastProxy,
                            // and the dialog stays open.
                            if ("000".equals(code)) {
                                create.dismiss();
                                MyTextViewUtils.setCommonText(tvToolbar, edtContent, "");
                                if ("1".equals(isPublish)) {
                                    findViewById(R.id.tv_collection_public).setVisibility(View.VISIBLE);
                                    findViewById(R.id.tv_collection_private).setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.tv_collection_public).setVisibility(View.GONE);
                                    findViewById(R.id.tv_collection_private).setVisibility(View.VISIBLE);
                                }
                                ToastUtil.show(mContext, "修改收藏夹名称成功");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            L.e("修改收藏夹名称失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "修改收藏夹名称失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("修改收藏夹名称失败" + response.message());
                        ErrorToastProxy.submitNetError(mContext, "修改收藏夹名称失败");
                    }
                });
    }

    /**
     * 确认弹框
     *
     * @param content 提示内容
     * @param type    1：删除选中内容，2：删除收藏夹
     */
    private void showDialog(String content, int type) {
        // Asks for confirmation before either delete action. Type 1 closes the edit bar and tells
        // the edited tab's fragment to delete its selection; type 2 deletes the whole folder on
        // the server. Any other type only dismisses the dialog.
        AlertDialogProxy builder = new AlertDialogProxy(MineCollectActivity.this, content, "取消", "确认");
        // 弹出框
        final AlertDialog alertDialog = builder.create();
        builder.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                alertDialog.dismiss();
                if (type == 1) {
                    packUpFrame();
                    EventBus.getDefault().post(new BaseEvents.CollectionEvent("delete_" + editTabPosition, ""));
                } else if (type == 2) {
                    deleteCollection();
                }
            }

            @Override
            public void onCancel(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 删除收藏夹
     */
    private void deleteCollection() {
        // Posts request type "3" for this folder, signed in the same way as the rename request but
        // with type code "3".
        String planId = getIntent().getStringExtra("plan_id");
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTimeStr = DataTool.getYMDMS(System.currentTimeMillis());
        String signature = EncryptTool.encryptMD5ToString(submitTimeStr + "3" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY);

        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("token", token)
                .params("type", "3")
                .params("submittime", submitTimeStr)
                .params("plan_id", planId)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 3 删除成功" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // On success, passes the caller's "position" extra back (0 if absent)
                            // with RESULT_OK and closes, so the previous screen can remove that
                            // folder's row.
                            if ("000".equals(code)) {
                                Intent intent = new Intent();
                                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "删除失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "删除失败");
                    }
                });
    }

    /**
     * 收起伸出来的底部编辑框
     */
    private void packUpFrame() {
        // Returns every piece of edit state to its starting point: close icon back to back arrow,
        // isQuit false, bar hidden, label "全选" and select-all off. Callers post their own event
        // afterwards.
        ivToolbarLeft.setImageResource(R.drawable.back_icon_black);
        isQuit = false;
        collectionSelectFrame.setVisibility(View.GONE);

        tvCollection.setText("全选");
        selectAllState = "0";
        ivCollection.setImageResource(R.drawable.collection_unselect_icon);
    }

    /**
     * Looks up the three text views of one custom tab view. A new holder is built for each tab
     * event, so the holder field only ever refers to the last tab handled.
     */
    class ViewHolder{
        TextView mTabItemName;
        TextView mTabItemNameMax;
        TextView mTabItemMonitor;
        ViewHolder(View view){
            mTabItemName=view.findViewById(R.id.php_tab_item_name);
            mTabItemNameMax=view.findViewById(R.id.php_tab_item_name_max);
            mTabItemMonitor=view.findViewById(R.id.php_custom_tablayout_monitor);
        }
    }
    /**
     * Serves pages from a list handed in after construction, and takes page titles from the
     * activity's titles list, so both lists must stay the same length.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> mFragmentList) {
            this.mFragmentList = mFragmentList;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Overridden with an empty body, so the base class never detaches a page that leaves the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * The isRegistered checks keep a repeated call from registering twice, which EventBus rejects
     * with an exception, and keep unregistering a no-op when not registered.
     */
    @Override
    protected void registEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky and delivered on the main thread, so a count posted as a sticky event before
     * registration still reaches this screen and can update the views. Events whose first message
     * is not "select_num" are ignored here.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessageData(BaseEvents.CollectionEvent event) {
        if ("select_num".equals(event.getMessage())) {
            String num = event.getMessage2();
            // A count of "0" returns the label to plain "全选", which re-arms the empty-selection
            // checks on the delete and move buttons. For example, "2" shows "全选(2)".
            if ("0".equals(num)) {
                tvCollection.setText("全选");
            } else {
                tvCollection.setText("全选(" + num + ")");
            }
        }
    }
}
