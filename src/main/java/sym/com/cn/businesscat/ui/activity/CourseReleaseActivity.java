/*
 * Runs a four-step course publishing form. Step 1 holds the promo video, cover and gallery images,
 * category, name, descriptions and welfare labels; step 2 the chapter list; step 3 the prices;
 * step 4 a summary and the service agreement. mCurrentStep picks which panel setStepState shows.
 * The right button validates the current step and then calls saveDraftData(2), which posts that
 * step's data and advances the step only after a "000" reply. Every server call is built by
 * requestCourseRelease with a type code: Release mode first fetches a course id with "1", and Edit
 * mode loads an existing course with "7". The lists mIntroductionVideoImagesArray, mChapterList
 * and mCourseWelfareData back the adapters, and both click callbacks and onActivityResult change
 * them.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CourseCategoryBean;
import sym.com.cn.businesscat.bean.CourseChapterListBean;
import sym.com.cn.businesscat.bean.CourseEditorInformationBean;
import sym.com.cn.businesscat.bean.CourseWelfareDataBean;
import sym.com.cn.businesscat.bean.GenerateCourseIDBean;
import sym.com.cn.businesscat.bean.VideoAndImagesBean;
import sym.com.cn.businesscat.ui.adapter.CourseCategoryAdapter;
import sym.com.cn.businesscat.ui.adapter.CourseChapterListAdapter;
import sym.com.cn.businesscat.ui.adapter.CourseReleaseCourseWelfareAdapter;
import sym.com.cn.businesscat.ui.adapter.CourseReleaseVideoImagesAdapter;
import sym.com.cn.businesscat.ui.adapter.CustomCourseLabelAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardDialog;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.FlowLabelHelper;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*发布课程*/
public class CourseReleaseActivity extends BaseActivity {
    /**
     * Its selected flag is the agreement checkbox state. The click listener toggles it, and step 4
     * refuses to publish while it is unselected.
     */
    @BindView(R.id.ivServiceProtocol)
    ImageView ivServiceProtocol;                 //协议选择框
    @BindView(R.id.tvServiceProtocol)
    TextView tvServiceProtocol;                 //协议内容
    @BindView(R.id.tvStep4CoursePriceSymbol)
    TextView tvStep4CoursePriceSymbol;         //价格符号
    /**
     * Filled only after the step 3 price check passes, or directly from the loaded data in Edit
     * mode, so the step 4 summary matches what was sent.
     */
    @BindView(R.id.tvStep4CoursePrice)
    TextView tvStep4CoursePrice;            //价格内容
    @BindView(R.id.tvStep4CourseOriginalPriceSymbol)
    TextView tvStep4CourseOriginalPriceSymbol;    //原价格符号
    @BindView(R.id.tvStep4CourseOriginalPrice)
    TextView tvStep4CourseOriginalPrice;
    /**
     * Sent as market_price. Step 3 requires the sale price not to exceed this value.
     */
    @BindView(R.id.etCourseOriginalPrice)
    EditText etCourseOriginalPrice;      //原价
    /**
     * Sale price, sent as shop_price and compared against the original price in step 3.
     */
    @BindView(R.id.etCoursePrice)
    EditText etCoursePrice;
    @BindView(R.id.etCoursWillLearn)
    EditText etCoursWillLearn;          //可以学到什么
    @BindView(R.id.etCoursContent)
    EditText etCoursContent;            //课程内容
    /**
     * Overlay holding the second and third level lists. A click on the overlay itself or on the
     * close text hides it and writes the chosen names into tvChooseCategoryCoursRelease.
     */
    @BindView(R.id.rlCourseCategoryScreening)
    RelativeLayout rlCourseCategoryScreening;   //课程二，三级列表父布局
    @BindView(R.id.tvCloseChooseCategory)
    TextView tvCloseChooseCategory;
    @BindView(R.id.rvCourseCategorySecondLevel)
    RecyclerView rvCourseCategorySecondLevel;     //课程二级列表
    @BindView(R.id.rvCourseCategoryThirdLevel)
    RecyclerView rvCourseCategoryThirdLevel;      //课程三级列表

    /**
     * Opens the category overlay, but only once the server has supplied a first-level id
     * (mCategoryID). The chosen path is shown here afterwards.
     */
    @BindView(R.id.tvChooseCategoryCoursRelease)
    TextView tvChooseCategoryCoursRelease;
    /**
     * Stays null until the first level-2 list arrives. The open-overlay click uses that null to
     * fetch the second level only once, so reopening keeps the earlier lists and selection.
     */
    private CourseCategoryAdapter secondCategoryAdapter;             //二级分类
    /**
     * Both pickers are built once in initViewData. The try-time picker is shared by every chapter
     * row, and tryTimePosition tells it which row to update.
     */
    private OptionsPickerView pvCustomOptions, pvCustomOptionsTryTime;                        //课程节数，试看时间
    /**
     * Holds the values 1 to 10. A picker index maps to tryTime.get(index), so index 0 gives 1.
     */
    private List<Integer> tryTime;              //试看时间
    @BindView(R.id.llCoursChapterNum)
    LinearLayout llCoursChapterNum;             //课程节数
    @BindView(R.id.tvCourseNum)
    TextView tvCourseNum;                       //课程节数
    /**
     * Holds the values 1 to 30. A picker index maps to courseTotalNum.get(index), so index 4 gives
     * 5 chapters.
     */
    private List<Integer> courseTotalNum;       //课程节数
    @BindView(R.id.llStepCoursRelease)
    LinearLayout llStepCoursRelease;
    @BindView(R.id.llToolbarCoursRelease)
    LinearLayout llToolbarCoursRelease;
    @BindView(R.id.tvCurrent3CoursRelease)
    TextView tvCurrent3CoursRelease;
    @BindView(R.id.tvPricingCoursRelease)
    TextView tvPricingCoursRelease;
    @BindView(R.id.tvCurrent2CoursRelease)
    TextView tvCurrent2CoursRelease;
    @BindView(R.id.tvTableOfContentsCoursRelease)
    TextView tvTableOfContentsCoursRelease;
    @BindView(R.id.tvCurrent1CoursRelease)
    TextView tvCurrent1CoursRelease;
    @BindView(R.id.tvIntroductionCoursRelease)
    TextView tvIntroductionCoursRelease;
    /**
     * Horizontal list. Slot 0 is the promo video, slot 1 the cover image, and slots from 2 on are
     * gallery images, with a trailing empty entry that acts as the add button.
     */
    @BindView(R.id.rvStep1CoursVideoPicture)
    RecyclerView rvStep1CoursVideoPicture;
    @BindView(R.id.tvCurrent4CoursRelease)
    TextView tvCurrent4CoursRelease;
    @BindView(R.id.tvReleaseCoursRelease)
    TextView tvReleaseCoursRelease;
    @BindView(R.id.ivBackCourseRelease)
    ImageView ivBackCourseRelease;
    @BindView(R.id.llCoursReleaseStep1)
    LinearLayout llCoursReleaseStep1;
    @BindView(R.id.rvCourseChapterList)
    RecyclerView rvCourseChapterList;           //课程章节列表


    @BindView(R.id.llCoursReleaseStep2)
    LinearLayout llCoursReleaseStep2;
    @BindView(R.id.etCoursNmae)
    EditText etCoursNmae;                       //课程名称
    /**
     * Ranges over 1 to 4. The left button decrements it, and setSuccessOperating with type 2
     * increments it after a successful save.
     */
    private int mCurrentStep = 1;                //当前课程发布步骤
    private Context mContext;
    /**
     * Replaced by the "type" intent extra when that extra is non-empty. "Release" creates a new
     * course id, "Edit" loads an existing course, and any other value does neither.
     */
    private String mEnterType = "Release";
    /**
     * Slot layout as described for rvStep1CoursVideoPicture. Upload and delete logic keep it at no
     * more than 7 entries, so at most five gallery images.
     */
    private ArrayList<VideoAndImagesBean> mIntroductionVideoImagesArray;
    private CourseReleaseVideoImagesAdapter courseReleaseVideoImagesAdapter;
    @BindView(R.id.etCoursNmaeNum)
    TextView etCoursNmaeNum;
    @BindView(R.id.rvCourseWelfar)
    RecyclerView rvCourseWelfar;
    /**
     * Entries with is_select 1 are joined into course_welfare. The custom-label dialog treats the
     * first six entries as fixed and those after index 5 as custom.
     */
    private ArrayList<CourseWelfareDataBean> mCourseWelfareData;                  //课程福利数据集合
    private CourseReleaseCourseWelfareAdapter mCourseWelfareAdapter;
    /**
     * Working copy of the custom labels while the dialog is open. It is only merged back into
     * mCourseWelfareData when Save is pressed.
     */
    private ArrayList<String> mCustomCourseLabelList;    //自定义课程标签集合
    @BindView(R.id.tvLeftButtonCourseRelease)
    TextView tvLeftButtonCourseRelease;
    @BindView(R.id.tvRightButtonCourseRelease)
    TextView tvRightButtonCourseRelease;
    @BindView(R.id.llCoursReleaseStep3)
    LinearLayout llCoursReleaseStep3;
    @BindView(R.id.llCoursReleaseStep4)
    LinearLayout llCoursReleaseStep4;
    @BindView(R.id.llCoursReleaseServiceAgreement)
    LinearLayout llCoursReleaseServiceAgreement;
    @BindView(R.id.nsvCourseRelease)
    NestedScrollView nsvCourseRelease;
    @BindView(R.id.tvPreviewCourseRelease)
    TextView tvPreviewCourseRelease;
    @BindView(R.id.tvSaveDraftCourseRelease)
    TextView tvSaveDraftCourseRelease;
    private Activity mActivity;
    /**
     * mCID stays 0 until the type "1" or "7" response supplies it. Preview only opens when it is
     * non-zero, and every save sends it as cid. mStoreId is sent with the chapter save.
     */
    private int mCID = 0, mStoreId = 0,
            mCategoryID = 0,                  //(第一级分类id)课程分类ID
            mCategorySecondID = 0,          //(第二级分类id)课程二级分类ID
            mCategoryThirdID = 0;           //(第三级分类id)课程三级分类ID
    /**
     * An empty string means that level is not chosen. setCourseCategoryText only writes the label
     * when the second-level name is non-empty.
     */
    private String mCategorySecondNmae = "",  //(第二级分类id)课程二级分类名称
            mCategoryThirdNmae = "";      //(第三级分类id)课程三级分类名称
    /**
     * Shown while a picked image is being compressed and uploaded. It is dismissed on upload
     * finish or on compression failure.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * The same list instance is handed to mCourseChapterListAdapter. Every add or remove must be
     * followed by a matching notify call and setCourseNum so the view and count text stay in step.
     */
    private ArrayList<CourseChapterListBean> mChapterList;      //章节数据
    /**
     * Written just before the try-time picker is shown, because that single picker's callback has
     * no other way to know which chapter row to update.
     */
    private int tryTimePosition;   //试看时间ListItem 位置
    private CourseChapterListAdapter mCourseChapterListAdapter;
    /**
     * Number of blank chapter rows created for a new course, or when loading returns no chapters.
     */
    private int mCourseNum = 1;
    private ArrayList<String> selectedPicture = new ArrayList<>();
    /**
     * Request code for the picture selector. 100 is used for choosing the promo video and 101 for
     * choosing a chapter video, and onActivityResult dispatches on these three.
     */
    private static final int REQUEST_PICK = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_release);
        // Binding has to happen before any @BindView field is touched, which initStatusBar and
        // initViewData both do.
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        // Created here so the upload flow in onActivityResult can show it.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initViewData();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // Sizes a placeholder view to the notch height when there is a notch, otherwise to the
        // status bar height, so the content below starts under the system bar.
        View statusBarView = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //获取刘海尺寸width、height
            int[] notchSizeArray = ScreenUtils.getNotchSize(mContext);
            // Index 1 of the notch size array is the height; the width at index 0 is not used.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSizeArray[1]);
            statusBarView.setLayoutParams(layoutParams);

        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity. Here it is only asked for dark status-bar text.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Wires every listener, creates the lists and adapters, builds both pickers, then branches on
     * the entry type. Lists are created before their adapters because each adapter is given the
     * list instance.
     */
    private void initViewData() {
        ivBackCourseRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipDialog();
            }
        });
        // Preview saves the current step with type 3. setSuccessOperating then opens the preview
        // only if a course id exists.
        tvPreviewCourseRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDraftData(3);
            }
        });
        // Saves the current step as a draft with type 1, which only shows a toast on success.
        tvSaveDraftCourseRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDraftData(1);
            }
        });

        // Draws the initial step 1 state before any data has loaded.
        setStepState(mCurrentStep);
        //上一步
        tvLeftButtonCourseRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On step 1 the left button opens the tutorial page instead of going back a step.
                // From other steps it moves back without saving.
                if (1 == mCurrentStep) {
                    //进入拍摄教程页面
                    startActivity(new Intent(mContext, ShootTutorialH5Activity.class));
                } else {
                    mCurrentStep--;
                    setStepState(mCurrentStep);
                }
            }
        });

        //下一步
        tvRightButtonCourseRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mCurrentStep) {
                    case 1:
                        //本节课宣传片 / 视频
                        String videoId = mIntroductionVideoImagesArray.get(0).getId();
                        if (null == videoId || videoId.isEmpty()) {
                            ToastUtil.show(mContext, "请选择宣传片");
                            return;
                        }
                        //课程封面图
                        String poster = mIntroductionVideoImagesArray.get(1).getImage_url();
                        if (null == poster || poster.isEmpty()) {
                            ToastUtil.show(mContext, "请选择课程封面图");
                            return;
                        }
                        //判断是否选择分类
                        if (0 == mCategorySecondID || 0 == mCategoryThirdID) {
                            ToastUtil.show(mContext, "请完整选择课程分类");
                            return;
                        }
                        //课程名称
                        if (0 == etCoursNmae.getText().toString().length()) {
                            ToastUtil.show(mContext, "请填写课程名称");
                            return;
                        }
                        //可以学到什么
                        if (0 == etCoursWillLearn.getText().toString().length()) {
                            ToastUtil.show(mContext, "请填写可以学到什么");
                            return;
                        }
                        //课程内容
                        if (0 == etCoursContent.getText().toString().length()) {
                            ToastUtil.show(mContext, "请填写课程内容");
                            return;
                        }
                        //福利标签
                        boolean weflarSelect = false;
                        for (int i = 0; i < mCourseWelfareData.size(); i++) {
                            if (1 == mCourseWelfareData.get(i).getIs_select()) {
                                weflarSelect = true;
                            }
                        }
                        if (!weflarSelect) {
                            ToastUtil.show(mContext, "请选择课程福利标签");
                            return;
                        }
                        break;
                    case 2:
                        // Null entries are skipped. Every other chapter needs both a title and a
                        // video id, and the first incomplete one stops the step.
                        for (int i = 0; i < mChapterList.size(); i++) {
                            CourseChapterListBean bean = mChapterList.get(i);
                            if (null != bean) {
                                //课程章节标题
                                String etCourseChapterTitlestr = bean.getTitle();
                                if (null == etCourseChapterTitlestr || etCourseChapterTitlestr.isEmpty()) {
                                    ToastUtil.show(mContext, "请完整填写章节信息");
                                    return;
                                }

                                String video_id = bean.getVideo_id();
                                if (null == video_id || video_id.isEmpty()) {
                                    ToastUtil.show(mContext, "请完整填写章节信息");
                                    return;
                                }
                            }

                        }
                        break;
                    case 3:
                        // Both fields must be non-empty and parse as numbers, and the sale price
                        // may equal the original price. For example, 99 against 99 passes, but 120
                        // against 100 shows a toast. Passing values are copied into the step 4
                        // summary.
                        String originalPrice = etCourseOriginalPrice.getText().toString();
                        String salePrice = etCoursePrice.getText().toString();
                        if (originalPrice.length() > 0 && salePrice.length() > 0) {
                            double sale, original;
                            try {
                                sale = Double.parseDouble(salePrice);
                                original = Double.parseDouble(originalPrice);
                            } catch (NumberFormatException e) {
                                ToastUtil.show(mContext, "请输入金额");
                                return;
                            }
                            if (sale > original) {
                                ToastUtil.show(mContext, "售价不要大于原价");
                                return;
                            } else {
                                tvStep4CoursePrice.setText(salePrice);
                                tvStep4CourseOriginalPrice.setText(originalPrice);
                            }
                        } else {
                            ToastUtil.show(mContext, "请输入金额");
                            return;
                        }
                        break;
                    case 4:
                        // Step 4 has no inputs to save. Only the agreement checkbox gates the
                        // publish request.
                        if (!ivServiceProtocol.isSelected()) {
                            ToastUtil.show(mContext, "请勾选同意服务协议");
                            return;
                        }
                        break;
                }
                // saveDraftData reads mCurrentStep at click time, so this sends the data of the
                // step just validated, or the publish request on step 4.
                saveDraftData(2);
            }
        });

        //课程名称字数控制
        etCoursNmae.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 25, so 12 characters gives "12/25".
                etCoursNmaeNum.setText(editable.length() + "/" + 25);
            }
        });
        //二级分类RecyclerView
        rvCourseCategorySecondLevel.setLayoutManager(new LinearLayoutManager(mContext));
        //三级分类RecyclerView
        rvCourseCategoryThirdLevel.setLayoutManager(new LinearLayoutManager(mContext));
        //选择课程分类
        tvChooseCategoryCoursRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard so the overlay is not covered by it.
                SoftKeyboardTool.hideSoftInput(mActivity);
                // mCategoryID comes from the type "1" or "7" response, so before that response
                // arrives the overlay cannot open.
                if (0 != mCategoryID) {
                    rlCourseCategoryScreening.setVisibility(View.VISIBLE);
                    // Only the first opening fetches the second level. Later openings show the
                    // lists and selections already loaded.
                    if (null == secondCategoryAdapter) {
                        setCourseCategoryScreeningData(1);
                    }
                } else {
                    ToastUtil.show(mContext, "缺少一级课程分类id");
                }

            }
        });

        //选择课程分类父布局点击事件
        rlCourseCategoryScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCourseCategoryText();
            }
        });

        //关闭选择课程分类
        tvCloseChooseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCourseCategoryText();
            }
        });
        //协议选择
        ivServiceProtocol.setSelected(false);
        ivServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ivServiceProtocol.isSelected()) {
                    ivServiceProtocol.setSelected(false);
                } else {
                    ivServiceProtocol.setSelected(true);
                }
            }
        });
        //协议,跳转内嵌的H5
        tvServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils filters rapid repeat taps so the page is not opened twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, SimpleH5Act.class);
                    intent.putExtra("title", "");
                    intent.putExtra("h5_url", "https://api.course-shop.example/h5/productor/index.html");
                    startActivity(intent);
                }
            }
        });

        // Both lists must exist before the adapter below is built and before any network callback
        // appends to them.
        mCourseWelfareData = new ArrayList<>();
        mIntroductionVideoImagesArray = new ArrayList<>();
        rvStep1CoursVideoPicture.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        courseReleaseVideoImagesAdapter = new CourseReleaseVideoImagesAdapter(mContext, mIntroductionVideoImagesArray);
        // Handles delete taps and cell taps in the video and image strip.
        courseReleaseVideoImagesAdapter.setOnItemClickCallBack(new CourseReleaseVideoImagesAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Slots 0 and 1 are permanent. Deleting only clears their image URL, so
                        // they switch back to their empty, pick-on-click state.
                        if (0 == position || 1 == position) {
                            mIntroductionVideoImagesArray.get(position).setImage_url("");
                            courseReleaseVideoImagesAdapter.notifyItemChanged(position);
                        } else {
                            // For a gallery image, the entry itself is removed.
                            mIntroductionVideoImagesArray.remove(position);
                            courseReleaseVideoImagesAdapter.notifyItemRemoved(position);
                            // Restores the add slot when a full strip loses an image. For example,
                            // 7 filled entries (video, cover and five images) drop to 6 with index
                            // 5 still filled, so an empty entry is appended, giving 7 again.
                            if (mIntroductionVideoImagesArray.size() == 6) {
                                String imgUrl = mIntroductionVideoImagesArray.get(5).getImage_url();
                                if (null != imgUrl && !imgUrl.isEmpty()) {
                                    mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                }
                            }
                            // Rebinds the rows after the removed one, because their positions
                            // shifted.
                            courseReleaseVideoImagesAdapter.notifyItemRangeChanged(position, (mIntroductionVideoImagesArray.size() - 1));
                        }
                        break;
                    default:
                        // A filled slot opens a viewer, and an empty slot opens a chooser.
                        VideoAndImagesBean bean = mIntroductionVideoImagesArray.get(position);
                        if (null != bean) {
                            String imageUrl = bean.getImage_url();
                            if (null != imageUrl && !imageUrl.isEmpty()) {
                                // Slot 0 plays the promo video. Other filled slots open the
                                // gallery with just that one image.
                                if (0 == position) {
                                    Intent intent = new Intent(mContext, SimpleVideoPlayActivity.class);
                                    intent.putExtra("video_thumbnail", imageUrl);
                                    intent.putExtra("videopath", bean.getVideo_url());
                                    startActivity(intent);
                                } else {
                                    ArrayList<String> picture = new ArrayList<>();
                                    picture.add(imageUrl);
                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("imgUrls", picture);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                // An empty slot 0 opens the material picker with request code 100.
                                // Empty image slots open the picture selector, which returns with
                                // request code 0.
                                if (0 == position) {
                                    Intent intent = new Intent(mActivity, MaterialManagementActivity.class);
                                    intent.putExtra("enterType", "ChoosePromo");
                                    startActivityForResult(intent, 100);
                                } else {
                                    //进入图片选择页面
                                    requestPermission(position);
                                }
                            }
                        }
                        break;
                }
            }
        });

        //课程节数
        initCustomOptionPicker();

        //课程试看时间
        initCoursChapterTryTimeCustomOptionPicker();

        //课程节数点击
        llCoursChapterNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mChapterList) {
                    if (mChapterList.size() > 0) {
                        pvCustomOptions.show();
                    }
                }
            }
        });
        //课程章节列表
        mChapterList = new ArrayList<>();
        rvCourseChapterList.setLayoutManager(new LinearLayoutManager(mContext));
        mCourseChapterListAdapter = new CourseChapterListAdapter(mContext, mChapterList);
        // Handles the video, delete-video, try-time and delete-chapter controls of each chapter
        // row.
        mCourseChapterListAdapter.setOnItemClickCallBack(new CourseChapterListAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    // The video cell uses the thumbnail to decide: with no thumbnail it opens the
                    // material picker (request 101), passing position so the result fills the same
                    // row; with one it plays the video.
                    case R.id.rlVideoCourse:
                        CourseChapterListBean bean = mChapterList.get(position);
                        if (null != bean) {
                            String video_image = bean.getVideo_image();
                            if (null == video_image || video_image.isEmpty()) {
                                Intent intent = new Intent(mActivity, MaterialManagementActivity.class);
                                intent.putExtra("enterType", "ChooseCourse");
                                intent.putExtra("position", position);
                                startActivityForResult(intent, 101);
                            } else {
                                Intent intent = new Intent(mContext, SimpleVideoPlayActivity.class);
                                intent.putExtra("video_thumbnail", video_image);
                                intent.putExtra("videopath", bean.getVideo_url());
                                startActivity(intent);
                            }
                        }

                        break;
                    case R.id.ivDeleteVideoCourse:
                        // Only the thumbnail is cleared. The video cell click checks this field to
                        // choose between picking and playing.
                        mChapterList.get(position).setVideo_image("");
                        mCourseChapterListAdapter.notifyItemChanged(position);
                        break;
                    case R.id.tvSetTryTime:
                        // Must be set before show(), since the shared picker callback reads it.
                        tryTimePosition = position;
                        pvCustomOptionsTryTime.show();
                        break;
                    // A row with a title or thumbnail asks for confirmation before removal. A
                    // blank row is removed at once.
                    case R.id.tvCourseChapterDelete:
                        CourseChapterListBean bean1 = mChapterList.get(position);
                        if (null != bean1) {
                            String video_image = bean1.getVideo_image();
                            String title = bean1.getTitle();
                            if ((null != video_image && !video_image.isEmpty()) || (null != title && !title.isEmpty())) {
                                AlertDialogProxy dialogProxy = new AlertDialogProxy(mActivity, "确定删除该章节吗？", "取消", "确认");
                                AlertDialog alertDialog = dialogProxy.create();
                                dialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
                                    @Override
                                    public void onConfirm(View v) {
                                        // Removes the row, rebinds the rows after it and refreshes
                                        // the count text so it matches the list size.
                                        mChapterList.remove(position);
                                        mCourseChapterListAdapter.notifyItemRemoved(position);
                                        mCourseChapterListAdapter.notifyItemRangeChanged(position, (mChapterList.size() - 1));
                                        setCourseNum(mChapterList.size());
                                        alertDialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } else {
                                mChapterList.remove(position);
                                mCourseChapterListAdapter.notifyItemRemoved(position);
                                mCourseChapterListAdapter.notifyItemRangeChanged(position, (mChapterList.size() - 1));
                                setCourseNum(mChapterList.size());
                            }
                        }
                        break;
                }

            }
        });

        //判断页面进入方式
        String enterType = getIntent().getStringExtra("type");
        if (enterType != null && !enterType.isEmpty()) {
            mEnterType = enterType;
        }
        switch (mEnterType) {
            case "Release":
                // Release starts the id request and builds the blank layout immediately, without
                // waiting for the response.
                generateCourseID();
                //初始化章节列表与宣传视频/图片
                initCourseChapterData();
                initIntroductionVideoImages();
                break;
            case "Edit":
                // Edit builds its layout inside the response callbacks, including the fallbacks on
                // failure.
                getCourseInformation();
                break;
        }

    }

    //选择分类后的数据展示
    private void setCourseCategoryText() {
        // Hides the overlay. The label shows "second" or "second-third", for example "A-B". If no
        // second level is chosen, the label is left as it was.
        rlCourseCategoryScreening.setVisibility(View.GONE);
        if (!"".equals(mCategorySecondNmae)) {
            tvChooseCategoryCoursRelease.setText(mCategorySecondNmae);
            if (!"".equals(mCategoryThirdNmae)) {
                tvChooseCategoryCoursRelease.setText(mCategorySecondNmae + "-" + mCategoryThirdNmae);
            }
        }
    }

    //课程详情
    private void getCourseInformation() {
        // A missing "cid" extra is sent as 0.
        int cid = getIntent().getIntExtra("cid", 0);
        // Type "7" returns the stored course. Every branch below ends with the strip and chapter
        // adapters attached, using loaded data or the blank layout.
        requestCourseRelease("7")
                .params("cid", cid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("课程信息m408 7：" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            String resmsg = obj.optString("resmsg");
                            // Only "000" takes the data path. Other codes are shown through
                            // ErrorToastProxy and fall back to the blank layout.
                            if ("000".equals(respcode)) {
                                CourseEditorInformationBean courseEditorInformationBean = JsonToObjectUtils.json2CourseEditorInformationBean(response.body());
                                if (null != courseEditorInformationBean) {
                                    CourseEditorInformationBean.DataBean data = courseEditorInformationBean.getData();
                                    if (null != data) {
                                        mCID = data.getCid();
                                        L.e("编辑适配mCID：" + mCID);
                                        mStoreId = data.getStore_id();
                                        L.e("编辑适配mStoreId：" + mStoreId);
                                        //宣传视频
                                        String video_id = data.getVideo_id();
                                        if (null != video_id && !video_id.isEmpty()) {
                                            VideoAndImagesBean promotionalFilm = new VideoAndImagesBean();
                                            promotionalFilm.setId(video_id);
                                            promotionalFilm.setImage_url(data.getVideo_img());
                                            promotionalFilm.setVideo_url(data.getVideo_url());
                                            mIntroductionVideoImagesArray.add(promotionalFilm);
                                        } else {
                                            mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                        }

                                        //图片
                                        List<String> img = data.getImg();
                                        if (null != img) {
                                            if (img.size() > 0) {
                                                if (7 == img.size()) {
                                                    for (int i = 0; i < img.size(); i++) {
                                                        VideoAndImagesBean vIBeans = new VideoAndImagesBean();
                                                        vIBeans.setImage_url(img.get(i));
                                                        mIntroductionVideoImagesArray.add(vIBeans);
                                                    }
                                                } else {
                                                    for (int i = 0; i < img.size(); i++) {
                                                        VideoAndImagesBean vIBeans = new VideoAndImagesBean();
                                                        vIBeans.setImage_url(img.get(i));
                                                        mIntroductionVideoImagesArray.add(vIBeans);
                                                    }
                                                    mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                                }
                                            } else {
                                                mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                                mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                            }
                                        } else {
                                            mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                            mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                        }
                                        // Attached only after the list is filled, so the first
                                        // bind sees the loaded slots.
                                        rvStep1CoursVideoPicture.setAdapter(courseReleaseVideoImagesAdapter);

                                        //课程名称
                                        String course_name = data.getCourse_name();
                                        if (null != course_name && !course_name.isEmpty()) {
                                            etCoursNmae.setText(course_name);
                                        }
                                        //可以学到什么
                                        String course_acquire = data.getCourse_acquire();
                                        if (null != course_acquire && !course_acquire.isEmpty()) {
                                            etCoursWillLearn.setText(course_acquire);
                                        }
                                        //课程内容
                                        String course_content = data.getCourse_content();
                                        if (null != course_content && !course_content.isEmpty()) {
                                            etCoursContent.setText(course_content);
                                        }
                                        //分类
                                        List<CourseEditorInformationBean.DataBean.ClassifyBean> classify = data.getClassify();
                                        if (null != classify && classify.size() == 3) {
                                            mCategoryID = classify.get(0).getCategory_id();
                                            mCategorySecondID = classify.get(1).getCategory_id();
                                            mCategorySecondNmae = classify.get(1).getName();
                                            mCategoryThirdID = classify.get(2).getCategory_id();
                                            mCategoryThirdNmae = classify.get(2).getName();
                                            setCourseCategoryText();
                                        }
                                        //福利标签
                                        List<String> lable = data.getLabel();
                                        if (lable != null && lable.size() > 0) {
                                            for (int i = 0; i < lable.size(); i++) {
                                                CourseWelfareDataBean courseWelfareDataBean = new CourseWelfareDataBean();
                                                courseWelfareDataBean.setData(lable.get(i));
                                                courseWelfareDataBean.setIs_select(1);
                                                mCourseWelfareData.add(courseWelfareDataBean);
                                                setCourseWelfareData();
                                            }
                                        }
                                        // Also called when there are no stored labels, so the
                                        // welfare list always has an adapter.
                                        setCourseWelfareData();

                                        //目录
                                        List<CourseEditorInformationBean.DataBean.CatalogBean> catalog = data.getCatalog();
                                        if (catalog.size() > 0) {
                                            // The count text is set from the stored size before
                                            // the rows are appended.
                                            setCourseNum(catalog.size());
                                            for (int i = 0; i < catalog.size(); i++) {
                                                CourseEditorInformationBean.DataBean.CatalogBean catalogBean = catalog.get(i);
                                                CourseChapterListBean chapterListBean = new CourseChapterListBean();
                                                chapterListBean.setTitle(catalogBean.getTitle());
                                                chapterListBean.setTime(Integer.parseInt(catalogBean.getDuration()));
                                                chapterListBean.setVideo_url(catalogBean.getVideo_url());
                                                chapterListBean.setVideo_image(catalogBean.getVideo_img());
                                                chapterListBean.setVideo_id(catalogBean.getVideo_id());
                                                mChapterList.add(chapterListBean);
                                            }
                                            rvCourseChapterList.setAdapter(mCourseChapterListAdapter);
                                        } else {
                                            // With no stored chapters, the default number of blank
                                            // rows is created.
                                            initCourseChapterData();
                                        }
                                        //价格
                                        String shop_price = data.getShop_price();
                                        String market_price = data.getMarket_price();
                                        etCoursePrice.setText(shop_price);
                                        tvStep4CoursePrice.setText(shop_price);
                                        etCourseOriginalPrice.setText(market_price);
                                        tvStep4CourseOriginalPrice.setText(market_price);
                                    } else {
                                        // A missing body or data object falls back to the same
                                        // blank layout used for a new course.
                                        initCourseChapterData();
                                        initIntroductionVideoImages();
                                    }
                                } else {
                                    initCourseChapterData();
                                    initIntroductionVideoImages();
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                initCourseChapterData();
                                initIntroductionVideoImages();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            initCourseChapterData();
                            initIntroductionVideoImages();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows a toast and also builds the blank layout, so
                        // both lists still get adapters.
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "失败");
                        initCourseChapterData();
                        initIntroductionVideoImages();
                    }
                });
    }

    //初始化章节列表数据
    private void initCourseChapterData() {
        // Appends mCourseNum blank rows to whatever is already in the list, then attaches the
        // adapter.
        setCourseNum(mCourseNum);
        for (int i = 0; i < mCourseNum; i++) {
            CourseChapterListBean chapterListBean = new CourseChapterListBean();
            mChapterList.add(chapterListBean);
        }
        rvCourseChapterList.setAdapter(mCourseChapterListAdapter);
    }

    //课程章节试看时间选择
    private void initCoursChapterTryTimeCustomOptionPicker() {
        //选项选择器初始化
        tryTime = new ArrayList<>();
        // Fills tryTime with 1 to 10.
        for (int i = 1; i < 11; i++) {
            tryTime.add(i);
        }
        // options1 is the chosen index. For example, index 2 stores tryTime 3 on the row saved in
        // tryTimePosition.
        pvCustomOptionsTryTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mChapterList.get(tryTimePosition).setTime(tryTime.get(options1));
                mCourseChapterListAdapter.notifyItemChanged(tryTimePosition);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Finish calls returnData, which fires onOptionsSelect with the current
                        // choice. Cancel dismisses without a callback.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptionsTryTime.returnData();
                                pvCustomOptionsTryTime.dismiss();
                            }
                        });
                        //取消
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptionsTryTime.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        pvCustomOptionsTryTime.setPicker(tryTime);
    }

    //课程节数选择
    private void initCustomOptionPicker() {
        //选项选择器初始化
        courseTotalNum = new ArrayList<>();
        // Fills courseTotalNum with 1 to 30.
        for (int i = 1; i < 31; i++) {
            courseTotalNum.add(i);
        }
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int optionNum = courseTotalNum.get(options1);

                if (mChapterList.size() < optionNum) {
                    //添加
                    int adds = optionNum - mChapterList.size();
                    for (int i = 0; i < adds; i++) {
                        mChapterList.add(new CourseChapterListBean());
                    }
                    setCourseNum(optionNum);
                    mCourseChapterListAdapter.notifyItemRangeChanged((mChapterList.size() - 1), optionNum);
                } else if (mChapterList.size() > optionNum) {
                    // Shrinking always removes rows from the end. The confirmation warns about
                    // that before any data is lost.
                    AlertDialogProxy dialogProxy = new AlertDialogProxy(mActivity, "调整课程章节，将会删除末尾章节是否确定操作？", "取消", "确认");
                    AlertDialog alertDialog = dialogProxy.create();
                    dialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            //删除
                            int deletes = mChapterList.size() - optionNum;
                            for (int i = 0; i < deletes; i++) {
                                mChapterList.remove((mChapterList.size() - 1));
                            }
                            setCourseNum(optionNum);
                            mCourseChapterListAdapter.notifyItemRangeRemoved(optionNum, deletes);
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onCancel(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        //取消
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        pvCustomOptions.setPicker(courseTotalNum);
    }

    //课程节数
    private void setCourseNum(int num) {
        // For example, 3 gives "3节课".
        tvCourseNum.setText(num + "节课");
    }

    //分类筛选
    private void setCourseCategoryScreeningData(int level) {
        // Type "2" returns the children of a category. Level 1 sends the first-level id and gets
        // the second level; level 2 sends the chosen second-level id and gets the third.
        PostRequest postRequest = requestCourseRelease("2");
        switch (level) {
            case 1:
                postRequest
                        .params("category_id", mCategoryID);
                break;
            case 2:
                postRequest.params("category_id", mCategorySecondID);
                break;
            default:
                break;
        }

        postRequest.params("level", level)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m408 2 - " + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            String resmsg = obj.optString("resmsg");
                            // Only "000" replies with non-empty data replace a list. An empty
                            // reply leaves the current lists in place.
                            if ("000".equals(respcode)) {
                                CourseCategoryBean bean = JsonToObjectUtils.json2CourseCategoryBean(response.body());
                                if (null != bean) {
                                    List<CourseCategoryBean.DataBean> data = bean.getData();
                                    if (null != data && data.size() > 0) {
                                        switch (level) {
                                            case 1:
                                                // A new adapter is built over the returned list. Its
                                                // callback changes the same DataBean objects to mark
                                                // the selection.
                                                secondCategoryAdapter = new CourseCategoryAdapter(mContext, data);
                                                rvCourseCategorySecondLevel.setAdapter(secondCategoryAdapter);
                                                secondCategoryAdapter.setOnItemClickCallBack(new CourseCategoryAdapter.OnItemClickCallBack() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        //初始化参数
                                                        for (int i = 0; i < data.size(); i++) {
                                                            data.get(i).setSelect(0);
                                                        }
                                                        CourseCategoryBean.DataBean dataBean = data.get(position);
                                                        if (null != dataBean) {
                                                            // Stores the second-level choice, then loads its
                                                            // third level when the id is non-zero.
                                                            mCategorySecondID = dataBean.getId();
                                                            mCategorySecondNmae = dataBean.getName();
                                                            dataBean.setSelect(1);
                                                            secondCategoryAdapter.notifyDataSetChanged();
                                                            if (0 != mCategorySecondID) {
                                                                setCourseCategoryScreeningData(2);
                                                            }
                                                        }
                                                    }
                                                });
                                                break;
                                            case 2:
                                                // A new third list clears the earlier third choice,
                                                // so a third-level id can never be paired with a
                                                // different second level.
                                                mCategoryThirdID = 0;
                                                mCategoryThirdNmae = "";
                                                CourseCategoryAdapter thirdCategoryAdapter = new CourseCategoryAdapter(mContext, data);
                                                rvCourseCategoryThirdLevel.setAdapter(thirdCategoryAdapter);
                                                thirdCategoryAdapter.setOnItemClickCallBack(new CourseCategoryAdapter.OnItemClickCallBack() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        //初始化参数
                                                        for (int i = 0; i < data.size(); i++) {
                                                            data.get(i).setSelect(0);
                                                        }
                                                        CourseCategoryBean.DataBean dataBean = data.get(position);
                                                        if (null != dataBean) {
                                                            dataBean.setSelect(1);
                                                            thirdCategoryAdapter.notifyDataSetChanged();
                                                            mCategoryThirdID = dataBean.getId();
                                                            mCategoryThirdNmae = dataBean.getName();
                                                            // Picking a third level updates the label and closes
                                                            // the overlay in one tap.
                                                            setCourseCategoryText();
                                                        }
                                                    }
                                                });
                                                break;
                                            default:
                                                break;
                                        }

                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "失败");
                    }
                });
    }

    //获取课程id
    private void generateCourseID() {
        // Type "1" needs no extra params. Its reply supplies the new course id, store id, default
        // labels and first-level category.
        requestCourseRelease("1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m408 1 - " + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            String resmsg = obj.optString("resmsg");
                            if ("000".equals(respcode)) {
                                GenerateCourseIDBean bean = JsonToObjectUtils.json2GenerateCourseIDBean(response.body());
                                if (null != bean) {
                                    GenerateCourseIDBean.DataBean data = bean.getData();
                                    if (null != data) {
                                        mCID = data.getCid();
                                        mStoreId = data.getStore_id();
                                        //福利标签
                                        List<String> lable = data.getLabel();
                                        // Default labels arrive selected, and the adapter is
                                        // rebuilt after each one.
                                        if (lable != null && lable.size() > 0) {
                                            for (int i = 0; i < lable.size(); i++) {
                                                CourseWelfareDataBean courseWelfareDataBean = new CourseWelfareDataBean();
                                                courseWelfareDataBean.setData(lable.get(i));
                                                courseWelfareDataBean.setIs_select(1);
                                                mCourseWelfareData.add(courseWelfareDataBean);
                                                setCourseWelfareData();
                                            }
                                        }

                                        // The first-level id is what lets the category overlay
                                        // open.
                                        GenerateCourseIDBean.DataBean.ClassifyBean classify = data.getClassify();
                                        if (null != classify) {
                                            mCategoryID = classify.getCategory_id();
                                            L.e("m408 mCategoryID:" + mCategoryID);
                                        }
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "失败");
                    }
                });
    }

    //设置课程福利初始化数据
    private void setCourseWelfareData() {
        // Each call builds a new adapter over the same mCourseWelfareData and resets the custom
        // list.
        mCustomCourseLabelList = new ArrayList<>();
        FlowLabelHelper.initFlowLabel(mContext, rvCourseWelfar);
        mCourseWelfareAdapter = new CourseReleaseCourseWelfareAdapter(mContext, mCourseWelfareData);
        rvCourseWelfar.setAdapter(mCourseWelfareAdapter);
        //点击课程福利标签时提示
        mCourseWelfareAdapter.setOnItemClickCallBack(new CourseReleaseCourseWelfareAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a label only shows a hint. Selection cannot be changed from this list.
                ToastUtil.show(mContext, "发布课程需支持相应的课程福利");

            }
        });
    }

    //自定义课程福利
    private void setCustomCourseLabelDialo() {
        // Builds the custom-label dialog over a copy of the labels after index 5. Changes only
        // reach mCourseWelfareData when Save is pressed.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_course_label, null);
        EditText etDialogLableContent = view.findViewById(R.id.tvLableContent);
        ImageView ivDialogCancle = view.findViewById(R.id.tvCancle);
        TextView tvDialogSave = view.findViewById(R.id.tvSave);
        RecyclerView rvCutomCourseLable = view.findViewById(R.id.rvLable);
        FlowLabelHelper.initFlowLabel(mContext, rvCutomCourseLable);
        ImageView ivDialogAdd = view.findViewById(R.id.ivAddLable);
        //显示Dialog
        final AlertDialog alertDialog = new SoftKeyboardDialog().showDialog(view, etDialogLableContent, mActivity);
        //Dialog取消
        ivDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before dismissing. The same steps run on Save.
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                alertDialog.dismiss();
            }
        });

        // Refills the working list from entries past index 5. For example, 8 entries give 2 custom
        // labels.
        mCustomCourseLabelList.clear();
        if (null != mCourseWelfareData) {
            if (mCourseWelfareData.size() > 6) {
                for (int i = 6; i < mCourseWelfareData.size(); i++) {
                    mCustomCourseLabelList.add(mCourseWelfareData.get(i).getData());
                }
            }
        }

        CustomCourseLabelAdapter courseLabelFragmentAdapter = new CustomCourseLabelAdapter(mContext, mCustomCourseLabelList);
        rvCutomCourseLable.setAdapter(courseLabelFragmentAdapter);
        courseLabelFragmentAdapter.setOnItemClickCallBack(new CustomCourseLabelAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a custom label removes it from the working list only.
                mCustomCourseLabelList.remove(position);
                courseLabelFragmentAdapter.notifyDataSetChanged();
            }
        });
        //添加自定义内容
        etDialogLableContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The add icon is shown only while the input has text.
                if (editable.length() > 0) {
                    ivDialogAdd.setVisibility(View.VISIBLE);
                } else {
                    ivDialogAdd.setVisibility(View.GONE);
                }
            }
        });
        ivDialogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows at most three custom labels. A label equal to any custom or fixed label
                // is refused. The input is cleared in every case, including refusals.
                if (mCustomCourseLabelList.size() < 3) {
                    String lableContnet = etDialogLableContent.getText().toString();
                    boolean isLabelExist = false;
                    for (int i = 0; i < mCustomCourseLabelList.size(); i++) {
                        if (lableContnet.equals(mCustomCourseLabelList.get(i))) {
                            isLabelExist = true;
                        }
                    }

                    for (int j = 0; j < mCourseWelfareData.size(); j++) {
                        if (lableContnet.equals(mCourseWelfareData.get(j).getData())) {
                            isLabelExist = true;
                        }
                    }
                    if (isLabelExist) {
                        ToastUtil.show(mContext, "标签不能重复");
                    } else {
                        mCustomCourseLabelList.add(lableContnet);
                        courseLabelFragmentAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.show(mContext, "只能添加三个自定义标签");
                }
                etDialogLableContent.setText("");
            }
        });
        //保存/确定
        tvDialogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("mCustomCourseLabelList:" + mCustomCourseLabelList.size());
                //保存自定义标签内容
                ArrayList<CourseWelfareDataBean> clist = new ArrayList<>();

                // Save keeps the first six entries as they are, then appends each custom label as
                // selected. The list is then refilled in place so the existing adapter sees the
                // change.
                for (int i = 0; i < 6; i++) {
                    clist.add(mCourseWelfareData.get(i));
                }

                for (int j = 0; j < mCustomCourseLabelList.size(); j++) {
                    CourseWelfareDataBean cBean = new CourseWelfareDataBean();
                    cBean.setIs_select(1);
                    cBean.setData(mCustomCourseLabelList.get(j));
                    clist.add(cBean);
                }
                mCourseWelfareData.clear();
                mCourseWelfareData.addAll(clist);
                mCourseWelfareAdapter.notifyDataSetChanged();
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                alertDialog.dismiss();
            }
        });
    }

    //初始化宣传片/图片封面
    private void initIntroductionVideoImages() {
        // Fresh layout of three empty slots: video, cover and the first gallery add slot.
        for (int i = 0; i < 3; i++) {
            mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
        }
        rvStep1CoursVideoPicture.setAdapter(courseReleaseVideoImagesAdapter);
    }

    //进入图片选择页面
    private void requestPermission(final int position) {
        // Asks the selector for at most one image. currentPosition goes out in the extras and the
        // code reads it back from the result, so the upload fills the slot that was tapped.
        Intent intent = new Intent(mContext, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_max_num", 1);
        bundle.putInt("currentPosition", position);
        bundle.putString("activity_type", "CourseReleaseActivity");
        intent.putExtras(bundle);
        startActivityForResult(intent, CourseReleaseActivity.REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    // Only the first selected path is used, which matches the limit of one.
                    selectedPicture = data.getStringArrayListExtra("intent_selected_picture");
                    final int currentPosition = data.getIntExtra("currentPosition", 0);
                    L.e("selectedPicture:" + selectedPicture.get(0) + "  ----    position：" + currentPosition);
                    mLoadingDialogProxy.showProgressDialog();
                    // Compresses the picked image into getPath(). With Luban, ignoreBy(100) leaves
                    // files under 100 KB uncompressed.
                    Luban.with(this)
                            .load(selectedPicture.get(0))
                            .ignoreBy(100)
                            .setTargetDir(getPath())
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Returning false skips compression, which is what happens for
                                    // empty paths and .gif files.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {

                                    int[] imgSize = computeSize(file.getAbsolutePath());
                                    // Logs the size. The shift by 10 turns bytes into KB, so
                                    // 204800 bytes logs as 200k.
                                    L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", imgSize[0], imgSize[1], file.length() >> 10));
                                    // Type "8" uploads the file as a multipart param. On "000" the
                                    // reply's data field is taken as the image URL.
                                    requestCourseRelease("8")
                                            .params("file", file)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    L.e("m408 8 图片上传 - " + response.body());
                                                    try {
                                                        JSONObject obj = new JSONObject(response.body());
                                                        String respcode = obj.optString("respcode");
                                                        String resmsg = obj.optString("resmsg");
                                                        if ("000".equals(respcode)) {
                                                            String poster = obj.optString("data");
                                                            // Fills the slot that was tapped.
                                                            mIntroductionVideoImagesArray.get(currentPosition).setImage_url(poster);
                                                            courseReleaseVideoImagesAdapter.notifyItemChanged(currentPosition);
                                                            // Filling a gallery slot appends a new add slot
                                                            // while there are fewer than 7 entries. For example,
                                                            // filling index 5 of 6 entries gives 7, and filling
                                                            // index 6 adds nothing.
                                                            if (currentPosition >= 2) {
                                                                if (mIntroductionVideoImagesArray.size() < 7) {
                                                                    mIntroductionVideoImagesArray.add(new VideoAndImagesBean());
                                                                    courseReleaseVideoImagesAdapter.notifyItemRangeChanged(currentPosition, (currentPosition + 1));
                                                                }
                                                            }
                                                        } else {
                                                            ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    ErrorToastProxy.submitNetError(mContext, "失败");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    super.onFinish();
                                                    mLoadingDialogProxy.dismissProgressDialog();
                                                }
                                            });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    L.e(e);
                                    ToastUtil.show(mContext, "图片压缩失败，请重试");
                                    // The dialog is closed here too, because no upload request was
                                    // made.
                                    mLoadingDialogProxy.dismissProgressDialog();
                                }
                            }).launch();
                    break;
                // The promo video result overwrites slot 0's id, thumbnail and video URL.
                case 100:
                    VideoAndImagesBean videoAndImagesBean = mIntroductionVideoImagesArray.get(0);
                    videoAndImagesBean.setId(data.getStringExtra("id"));
                    videoAndImagesBean.setImage_url(data.getStringExtra("image_url"));
                    videoAndImagesBean.setVideo_url(data.getStringExtra("video_url"));
                    courseReleaseVideoImagesAdapter.notifyItemChanged(0);
                    break;
                case 101:
                    // The row index comes back in the result. Without it (the -1 default), the
                    // result is dropped.
                    int position = data.getIntExtra("position", -1);
                    if (-1 != position) {
                        CourseChapterListBean bean = mChapterList.get(position);
                        bean.setVideo_id(data.getStringExtra("id"));
                        bean.setVideo_image(data.getStringExtra("image_url"));
                        bean.setVideo_url(data.getStringExtra("video_url"));
                        mCourseChapterListAdapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
    }

    private String getPath() {
        // Builds the target directory under external storage, with a trailing slash. The mkdirs
        // result is not used; the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    //获取图片宽高
    private int[] computeSize(String srcImg) {
        int[] size = new int[2];

        // 允许读取Bitmap参数而不加载Bitmap到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile reads only the header, filling outWidth and
        // outHeight without allocating pixels. Both are -1 if decoding fails.
        options.inJustDecodeBounds = true;

        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);

        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }


    //根据实时步骤设置UI
    private void setStepState(int currentStep) {
        // Each case draws the steps up to and including the current one in the active style and
        // the later ones in grey, then shows only that step's panel. Step 1's panel is the scroll
        // view.
        switch (currentStep) {
            case 1:
                // The left button reads as the tutorial link on step 1 and as "back" elsewhere.
                tvLeftButtonCourseRelease.setText("拍摄教程");
                tvRightButtonCourseRelease.setText("下一步");
                tvCurrent1CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent1CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvIntroductionCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent2CoursRelease.setBackgroundResource(R.drawable.shape_color_d2d3d6_corners_60);
                tvCurrent2CoursRelease.setTextColor(getResources().getColor(R.color.body_color));
                tvTableOfContentsCoursRelease.setTextColor(getResources().getColor(R.color.hint_color));
                tvCurrent3CoursRelease.setBackgroundResource(R.drawable.shape_color_d2d3d6_corners_60);
                tvCurrent3CoursRelease.setTextColor(getResources().getColor(R.color.body_color));
                tvPricingCoursRelease.setTextColor(getResources().getColor(R.color.hint_color));
                tvCurrent4CoursRelease.setBackgroundResource(R.drawable.shape_color_d2d3d6_corners_60);
                tvCurrent4CoursRelease.setTextColor(getResources().getColor(R.color.body_color));
                tvReleaseCoursRelease.setTextColor(getResources().getColor(R.color.hint_color));

                nsvCourseRelease.setVisibility(View.VISIBLE);
                llCoursReleaseStep2.setVisibility(View.GONE);
                llCoursReleaseStep3.setVisibility(View.GONE);
                llCoursReleaseStep4.setVisibility(View.GONE);
                llCoursReleaseServiceAgreement.setVisibility(View.GONE);
                break;
            case 2:
                tvLeftButtonCourseRelease.setText("上一步");
                tvRightButtonCourseRelease.setText("下一步");
                tvCurrent1CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent1CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvIntroductionCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent2CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent2CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvTableOfContentsCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent3CoursRelease.setBackgroundResource(R.drawable.shape_color_d2d3d6_corners_60);
                tvCurrent3CoursRelease.setTextColor(getResources().getColor(R.color.body_color));
                tvPricingCoursRelease.setTextColor(getResources().getColor(R.color.hint_color));
                tvCurrent4CoursRelease.setBackgroundResource(R.drawable.shape_color_d2d3d6_corners_60);
                tvCurrent4CoursRelease.setTextColor(getResources().getColor(R.color.body_color));
                tvReleaseCoursRelease.setTextColor(getResources().getColor(R.color.hint_color));

                nsvCourseRelease.setVisibility(View.GONE);
                llCoursReleaseStep2.setVisibility(View.VISIBLE);
                llCoursReleaseStep3.setVisibility(View.GONE);
                llCoursReleaseStep4.setVisibility(View.GONE);
                llCoursReleaseServiceAgreement.setVisibility(View.GONE);
                break;
            case 3:
                tvLeftButtonCourseRelease.setText("上一步");
                tvRightButtonCourseRelease.setText("下一步");
                tvCurrent1CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent1CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvIntroductionCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent2CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent2CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvTableOfContentsCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent3CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent3CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvPricingCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent4CoursRelease.setBackgroundResource(R.drawable.shape_color_d2d3d6_corners_60);
                tvCurrent4CoursRelease.setTextColor(getResources().getColor(R.color.body_color));
                tvReleaseCoursRelease.setTextColor(getResources().getColor(R.color.hint_color));

                nsvCourseRelease.setVisibility(View.GONE);
                llCoursReleaseStep2.setVisibility(View.GONE);
                llCoursReleaseStep3.setVisibility(View.VISIBLE);
                llCoursReleaseStep4.setVisibility(View.GONE);
                llCoursReleaseServiceAgreement.setVisibility(View.GONE);
                break;
            case 4:
                tvLeftButtonCourseRelease.setText("上一步");
                // On the last step the right button becomes the publish action that saveDraftData
                // handles as step 4.
                tvRightButtonCourseRelease.setText("发布课程");
                tvCurrent1CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent1CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvIntroductionCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent2CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent2CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvTableOfContentsCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent3CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent3CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvPricingCoursRelease.setTextColor(getResources().getColor(R.color.title_color));
                tvCurrent4CoursRelease.setBackgroundResource(R.drawable.shape_color_333333_corners_49);
                tvCurrent4CoursRelease.setTextColor(getResources().getColor(R.color.white));
                tvReleaseCoursRelease.setTextColor(getResources().getColor(R.color.title_color));


                nsvCourseRelease.setVisibility(View.GONE);
                llCoursReleaseStep2.setVisibility(View.GONE);
                llCoursReleaseStep3.setVisibility(View.GONE);
                llCoursReleaseStep4.setVisibility(View.VISIBLE);
                // The agreement row is visible only on step 4, where it is validated.
                llCoursReleaseServiceAgreement.setVisibility(View.VISIBLE);
                break;
        }

        // Hides the keyboard after every step change.
        SoftKeyboardTool.hideSoftInput(mActivity);
    }


    //课程发布相关请求
    private PostRequest<String> requestCourseRelease(String type) {
        // Adds the shared params: token from preferences, a timestamp and a signature. The
        // signature is EncryptTool's MD5 helper over submittime + type + the transaction id, keyed
        // with AppApi.SECRET_KEY. Callers then append their own params and execute.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COURSE_RELEASE_RELATED)
                .params("token", token)
                .params("type", type)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + type + AppApi.COURSE_RELEASE_RELATED, AppApi.SECRET_KEY));
        return request;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is not called; the exit dialog opens instead. Other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //判断退出前是否有数据填写
    private void finishJudgment() {
        // On step 1 with every field empty, it saves with type 3 and finishes. In every other case
        // it opens the exit dialog.
        if (1 == mCurrentStep) {
            if (judgmentDataIsEmpty(1)) {
                //保存填写内容

                saveCourseIntroductionData(3);
                finish();
            } else {
                showTipDialog();
            }
        } else {
            showTipDialog();
        }
    }

    //判断 当前步骤中信息是否为空
    private boolean judgmentDataIsEmpty(int step) {
        // Returns true when the step has nothing entered.
        boolean isEditConenet = false;
        switch (step) {
            case 1:
                // Counts six empty checks: video, category, name, what-you-learn, content and
                // labels. The result is true only when all six are empty, so one filled field
                // makes it false. The video check only counts when slot 0 is non-null.
                int nullNum = 0;
                //本节课宣传片 / 视频
                VideoAndImagesBean videoBean = mIntroductionVideoImagesArray.get(0);
                if (null != videoBean) {
                    String videoId = videoBean.getId();
                    if (null == videoId || videoId.isEmpty()) {
                        nullNum++;
                    }
                }
                //判断是否选择分类
                if (0 == mCategorySecondID) {
                    nullNum++;
                }
                //课程名称
                if (0 == etCoursNmae.getText().toString().length()) {
                    nullNum++;
                }
                //可以学到什么
                if (0 == etCoursWillLearn.getText().toString().length()) {
                    nullNum++;
                }
                //课程内容
                if (0 == etCoursContent.getText().toString().length()) {
                    nullNum++;
                }
                //福利标签
                boolean weflarSelect = false;
                for (int i = 0; i < mCourseWelfareData.size(); i++) {
                    if (1 == mCourseWelfareData.get(i).getIs_select()) {
                        weflarSelect = true;
                    }
                }
                if (!weflarSelect) {
                    nullNum++;
                }
                if (6 == nullNum) {
                    isEditConenet = true;
                }
                break;
            case 2:
                //任一章节填写了标题或选择了视频即不为空
                for (int i = 0; i < mChapterList.size(); i++) {
                    CourseChapterListBean bean = mChapterList.get(i);
                    if (null != bean) {
                        String title = bean.getTitle();
                        if (null != title && !title.isEmpty()) {
                            return false;
                        }
                        String video_image = bean.getVideo_image();
                        if (null != video_image && !video_image.isEmpty()) {
                            return false;
                        }
                    }
                }
                isEditConenet = true;
                break;
            // Step 3 is never reported empty.
            case 3:

                break;
        }

        return isEditConenet;
    }

    private void showTipDialog() {
        //Dialog 确定取消
        AlertDialogProxy dialogProxy = new AlertDialogProxy(this, "确认退出创建并保存至草稿箱？", "继续创建", "退出并保存");
        final AlertDialog alertDialog = dialogProxy.create();
        dialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                //保存数据
                saveDraftData(1);
                alertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * type 1 shows a "saved" toast, type 2 advances the step, and type 3 opens the preview. Each
     * save helper calls setSuccessOperating only on a "000" reply.
     */
    private void saveDraftData(int type) {
        switch (mCurrentStep) {
            case 1:
                saveCourseIntroductionData(type);
                break;
            case 2:
                saveCourseChapterData(type);
                break;
            case 3:
                saveCoursePriceData(type);
                break;
            case 4:
                // On step 4 only type 2 hits the server, with type "6" for the course id. Draft
                // and preview go straight to setSuccessOperating, since step 4 has no fields.
                if (2 == type) {
                    requestCourseRelease("6")
                            .params("cid", mCID)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    L.e("m408 6 - " + response.body());
                                    try {
                                        JSONObject obj = new JSONObject(response.body());
                                        String respcode = obj.optString("respcode");
                                        String resmsg = obj.optString("resmsg");
                                        if ("000".equals(respcode)) {
                                            ToastUtil.show(mContext, "发布成功！");
                                            // After publishing, this screen closes and the
                                            // management page opens with position 2.
                                            finish();
                                            Intent intent = new Intent(mActivity, CourseManagementActivity.class);
                                            intent.putExtra("position", 2);
                                            startActivity(intent);
                                        } else {
                                            ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    ErrorToastProxy.submitNetError(mContext, "失败");
                                }
                            });
                } else {
                    setSuccessOperating(type);
                }
                break;
        }
    }

    //课程价格设置
    private void saveCoursePriceData(int type) {
        // Type "5" sends both price fields as raw text. Only the right-button path checks them
        // first; draft and preview send them unchecked.
        requestCourseRelease("5")
                .params("cid", mCID)
                .params("shop_price", etCoursePrice.getText().toString())
                .params("market_price", etCourseOriginalPrice.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m408 5 - " + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            String resmsg = obj.optString("resmsg");
                            if ("000".equals(respcode)) {
                                setSuccessOperating(type);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "失败");
                    }
                });
    }

    //保存课程章节
    private void saveCourseChapterData(int type) {
        // Stays "" if building the JSON throws, and that empty value is still sent.
        String catalog = "";
        try {
            JSONArray array = new JSONArray();
            // Reads through the adapter's data, the same list as mChapterList. Each row becomes
            // {"title","duration","video_id"}, with "" for missing text, for example
            // [{"title":"Intro","duration":3,"video_id":""}].
            for (int i = 0; i < mCourseChapterListAdapter.getData().size(); i++) {
                CourseChapterListBean bean = (CourseChapterListBean) mCourseChapterListAdapter.getData().get(i);
                if (null != bean) {
                    JSONObject jsonObject = new JSONObject();
                    String title = bean.getTitle();
                    if (null != title && !title.isEmpty()) {
                        jsonObject.put("title", title);
                    } else {
                        jsonObject.put("title", "");
                    }
                    jsonObject.put("duration", bean.getTime());
                    String video_id = bean.getVideo_id();
                    if (null != video_id && !video_id.isEmpty()) {
                        jsonObject.put("video_id", video_id);
                    } else {
                        jsonObject.put("video_id", "");
                    }
                    array.put(jsonObject);
                }
            }
            catalog = array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e("保存课程章节数据 : " + catalog);
        // Type "4" stores the catalog together with cid and store_id.
        requestCourseRelease("4")
                .params("cid", mCID)
                .params("store_id", mStoreId)
                .params("catalog", catalog)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m408 4 - " + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            String resmsg = obj.optString("resmsg");
                            if ("000".equals(respcode)) {
                                setSuccessOperating(type);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "失败");
                    }
                });
    }

    //保存课程图文数据
    private void saveCourseIntroductionData(int type) {
        // Type "3" sends all step 1 fields. Missing values are sent as empty strings so every
        // param is always present.
        PostRequest<String> request = requestCourseRelease("3");
        //宣传片
        if (0 < mIntroductionVideoImagesArray.size()) {
            VideoAndImagesBean bean = mIntroductionVideoImagesArray.get(0);
            if (null != bean) {
                String video_id = bean.getId();
                if (null != video_id && !video_id.isEmpty()) {
                    request.params("video_id", video_id);
                } else {
                    request.params("video_id", "");
                }
            } else {
                request.params("video_id", "");
            }

        } else {
            request.params("video_id", "");
        }
        // Sent as "first|second|third", for example "12|34|56", only when both lower levels are
        // chosen; otherwise "".
        if (0 != mCategorySecondID && 0 != mCategoryThirdID) {
            request.params("classify", mCategoryID + "|" + mCategorySecondID + "|" + mCategoryThirdID);
        } else {
            request.params("classify", "");
        }
        StringBuilder sb = new StringBuilder();
        // Joins the selected, non-empty labels with "|" and then drops the trailing separator. For
        // example, A and B build "A|B|", which is sent as "A|B".
        for (int i = 0; i < mCourseWelfareData.size(); i++) {
            CourseWelfareDataBean bean = mCourseWelfareData.get(i);
            if (null != bean) {
                if (1 == bean.getIs_select()) {
                    String lableDataContent = bean.getData();
                    if (null != lableDataContent && !lableDataContent.isEmpty()) {
                        sb.append(lableDataContent).append("|");
                    }
                }
            }
        }
        int length = sb.toString().length();
        if (0 != length) {
            L.e("课程福利字符段！！！！ ：" + sb.toString().substring(0, (length - 1)));

            request.params("course_welfare", sb.toString().substring(0, (length - 1)));
        } else {
            request.params("course_welfare", "");
        }
        //图片
        StringBuilder sbImage = new StringBuilder();
        // Starts at index 1, so the cover image comes first, followed by the gallery images, and
        // empty slots are skipped. For example, cover c and image g1 give "c|g1".
        for (int i = 1; i < mIntroductionVideoImagesArray.size(); i++) {
            VideoAndImagesBean bean = mIntroductionVideoImagesArray.get(i);
            if (null != bean) {
                String imageUrl = bean.getImage_url();
                if (null != imageUrl && !imageUrl.isEmpty()) {
                    sbImage.append(imageUrl).append("|");
                }
            }
        }
        int lengthImage = sbImage.toString().length();
        if (0 != lengthImage) {
            L.e("图片数据数据数据 ：" + sbImage.toString().substring(0, (lengthImage - 1)));
            request.params("img", sbImage.toString().substring(0, (lengthImage - 1)));
        } else {
            request.params("img", "");
        }

        request.params("cid", mCID)
                .params("course_name", etCoursNmae.getText().toString())
                .params("course_acquire", etCoursWillLearn.getText().toString())
                .params("course_content", etCoursContent.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m408 3 - " + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            String resmsg = obj.optString("resmsg");
                            if ("000".equals(respcode)) {
                                setSuccessOperating(type);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "失败");
                    }
                });
    }

    //不同类型保存成功后的操作
    private void setSuccessOperating(int type) {
        // Type 1 only confirms the draft. Type 2 moves to the next step and redraws it.
        if (1 == type) {
            ToastUtil.show(mContext, "保存成功！");
        } else if (2 == type) {
            mCurrentStep++;
            setStepState(mCurrentStep);
        } else if (3 == type) {
            // The preview needs a server-assigned id and passes it as a string along with the
            // preview flag. With mCID still 0, nothing happens.
            if (0 != mCID) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("courseId", String.valueOf(mCID));
                intent.putExtra("isPreview", true);
                startActivity(intent);
            }
        }
    }

}
