/*
 * Lets the user edit one field of a brand or shop profile and hands the new value back to the
 * calling screen through setResult. The "type" string extra decides which of four input areas is
 * shown: the single-line EditText, the long content box, the min/max money pair, or the cover
 * image grid. onClick on the save area reads back whichever view that type uses and puts the value
 * under a key that depends on the type. For "img", GridAdapter shows allSelectedPicture plus an
 * add tile; tapping the add tile requests permissions and then opens RxGalleryFinal with a 4:3
 * crop, and the cropped path comes back through the listener registered in selectClick, which
 * onDestroy clears again.
 */
package sym.com.cn.businesscat.b.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.NestedGridView;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class JiaMengNumActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private TextView mTvToolbar;
    private ImageView mIvToolbarLeft;
    private TextView mIvToolbarRight;
    private LinearLayout mLlToolbarRight;
    private ImageView mIvJiamengNumDelet;
    private EditText mJiamengNum;
    /**
     * Mode string from the "type" extra; initView and onClick both branch on it, so a value
     * matching no branch leaves the default layout and makes the save button do nothing at all.
     */
    private String type;
    private TextView mRemind;
    private RelativeLayout mRlJiameng,mRlMoney;
    private EditText mEtContent,mMoneyMin,mMoneyMax;
    private LinearLayout mLlCoentent;
    private NestedGridView mGridView;
    private NestedScrollView nsv;
    /**
     * Local file paths of the cropped cover images; selectClick adds to it, the clear button in
     * GridAdapter removes from it, and onClick returns it as "cover_img".
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<>();
    private GridAdapter mGridAdapter;
    private static final int REQUEST_PICK = 0;
    /**
     * Upper limit on grid cells; getCount uses it both to cap the picture tiles and to decide
     * whether the add tile is still shown.
     */
    private static final int CAN_SELECT_MAX_NUM = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window up to keep the focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_jia_meng_num);
        mContext = this;
        initView();
        // Runs after setContentView because it looks up the status bar placeholder view inside the
        // inflated layout.
        initStatusBar();

    }

    /**
     * Sizes the placeholder view at the top of the layout to the notch height (the second entry of
     * getNotchSize) or to the plain status bar height, so content starts below it, then requests
     * dark status-bar icons through mImmersionBar.
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_login_act);
        //获取刘海的高度
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] ints = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ints[1]));
        } else {
            //这里是非刘海屏的状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));

        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mIvToolbarRight = findViewById(R.id.iv_toolbar_right);
        mIvToolbarRight.setTextColor(ContextCompat.getColor(this, R.color.app_color));
        mIvToolbarRight.setText("保存");
        mLlToolbarRight = findViewById(R.id.ll_toolbar_right);
        mLlToolbarRight.setOnClickListener(this);
        mIvJiamengNumDelet = findViewById(R.id.iv_jiameng_num_delet);
        mIvJiamengNumDelet.setOnClickListener(this);
        mJiamengNum = findViewById(R.id.et_jiameng_num);
        // All three callbacks set the same visibility. beforeTextChanged sees the old text and the
        // other two see the new text, so the final state follows the new text; deleting the last
        // character gives length 1 before (visible) and 0 after (gone).
        mJiamengNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mIvJiamengNumDelet.setVisibility(View.VISIBLE);
                } else {
                    mIvJiamengNumDelet.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mIvJiamengNumDelet.setVisibility(View.VISIBLE);
                } else {
                    mIvJiamengNumDelet.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mIvJiamengNumDelet.setVisibility(View.VISIBLE);
                } else {
                    mIvJiamengNumDelet.setVisibility(View.GONE);
                }
            }
        });

        this.mRemind = (TextView) findViewById(R.id.phone_remind);
        this.mRlJiameng =  (RelativeLayout) findViewById(R.id.rl_jiameng);
        this.mRlMoney =  (RelativeLayout) findViewById(R.id.rl_jiameng_money);
        this.mEtContent = findViewById(R.id.et_brand_amend_content);
        this.mMoneyMin = findViewById(R.id.et_jiameng_min_money);
        this.mMoneyMax = findViewById(R.id.et_jiameng_max_money);
        this.mGridView =  findViewById(R.id.grid_cover_iamge);
        this.mGridAdapter = new GridAdapter();
        this.mGridView.setAdapter(mGridAdapter);
        this.nsv =  findViewById(R.id.nsv_brand_content);
        // A missing extra gives null, which is safe here because each comparison calls equals on
        // the literal rather than on type.
        type = getIntent().getStringExtra("type");
        if ("zhi".equals(type)) {
            mTvToolbar.setText("直营店数量");
            mJiamengNum.setHint("请输入直营店数量");
            // LengthFilter(4) with digit-only input allows values up to 9999; setFilters replaces
            // any filters the layout had set.
            mJiamengNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            mJiamengNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            String zhi_num = getIntent().getStringExtra("num");
            // setText fires the watcher above, so a non-empty prefilled count shows the delete
            // icon right away.
            mJiamengNum.setText(zhi_num);
        } else if ("jiameng".equals(type)) {
            mTvToolbar.setText("加盟店数量");
            mJiamengNum.setHint("请输入加盟店数量");
            mJiamengNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            mJiamengNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            String jiameng_num = getIntent().getStringExtra("num");
            mJiamengNum.setText(jiameng_num);
        } else if ("phone".equals(type)) {
            mTvToolbar.setText("联系电话修改");
            mJiamengNum.setHint("请输入联系电话");
            // Phone mode sets no length filter and no prefill; it only shows the reminder view
            // with the text from the layout.
            mJiamengNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            mRemind.setVisibility(View.VISIBLE);
        }else if ("content".equals(type)){
            mTvToolbar.setText("品牌介绍修改");
            // Content mode hides the single-line row and shows the scroll view holding mEtContent;
            // an empty or absent "content" extra leaves the box blank.
            mRlJiameng.setVisibility(View.GONE);
            nsv.setVisibility(View.VISIBLE);
            String content=getIntent().getStringExtra("content");
            if (null!=content&&!content.isEmpty()){
                mEtContent.setText(content);
            }
            //让嵌套在滚动布局中的EditText可以竖直滑动
            mEtContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 解决scrollview嵌套EditText导致EditText不能上下滑动的问题
                    if (v.getId() == R.id.et_brand_amend_content) {
                        if (canVerticalScroll(mEtContent)) {
                            // 禁止父布局拦截触摸事件
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // 抬起手时恢复父布局的拦截
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    // Returning false lets the EditText still process the touch itself, such as
                    // moving the cursor and scrolling its text.
                    return false;
                }
            });
        }else if ("money".equals(type)){
            mTvToolbar.setText("加盟费用修改");
            mRlJiameng.setVisibility(View.GONE);
            // Money mode swaps the single-line row for the min/max pair, which onClick later joins
            // into one "min~max" string.
            mRlMoney.setVisibility(View.VISIBLE);
            String min = getIntent().getStringExtra("min");
            String max = getIntent().getStringExtra("max");
            mMoneyMin.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMoneyMax.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMoneyMin.setText(min);
            mMoneyMax.setText(max);
        }else if ("name".equals(type)){
            mTvToolbar.setText("联系人姓名修改");
            mJiamengNum.setHint("请输入姓名");
            mJiamengNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            String name = getIntent().getStringExtra("name");
            mJiamengNum.setText(name);
        }else if ("brand_name".equals(type)){
            mTvToolbar.setText("品牌名称修改");
            mJiamengNum.setHint("请输入品牌名称");
            mJiamengNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }else if ("img".equals(type)){
            mTvToolbar.setText("封面修改");
            mRlJiameng.setVisibility(View.GONE);
            // Image mode shows only the grid; its cells come from GridAdapter and
            // allSelectedPicture starts empty, so the first view shows just the add tile.
            mGridView.setVisibility(View.VISIBLE);
        }else if ("shop_name".equals(type)){
            mTvToolbar.setText("店名");
            mJiamengNum.setHint("请输入店名");
            mJiamengNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }else if ("shop_address".equals(type)){
            mTvToolbar.setText("详细店址");
            mJiamengNum.setHint("请输入详细店址");
        } else if ("legal_person_name".equals(type)){
            mTvToolbar.setText("法人姓名");
            mJiamengNum.setHint("请输入法人姓名");
        }else if ("products".equals(type)){
            mTvToolbar.setText("主营产品修改");
            mJiamengNum.setHint("请输入主营产品");
            mRemind.setText("文字输入不超过15个字");
            mRemind.setVisibility(View.VISIBLE);
            String products = getIntent().getStringExtra("products");
            mJiamengNum.setText(products);
        }
    }

    /**
     * 判断EditText内容是不是只有一行或者内容未显示完全
     *
     * @param editText
     * @return true 可以竖直滚动 false 不可以竖直滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fills the box has nothing to scroll, so the parent keeps its normal
        // touch interception.
        if (scrollDifference == 0) {
            return false;
        }

        // Text shorter than the box gives a negative difference, for example -100: at scrollY 0
        // both tests fail (0 > 0 and 0 < -101), so the parent scroll view keeps the gesture.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                // Back sends result code 400 with no data, a code the caller can tell apart from
                // RESULT_OK (-1).
                setResult(400);
                finish();
                break;
            // Save: each branch reads the view its mode used in initView and returns it under a
            // mode-specific extra key, then finishes the activity.
            case R.id.ll_toolbar_right:
                if ("brand_name".equals(type)) {
                    String name = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("brand_name",name);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("zhi".equals(type)){
                    String name = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("zhi_num",name);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("phone".equals(type)){
                    String phone = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("phone",phone);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("jiameng".equals(type)){
                    String name = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("jiameng_num",name);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("money".equals(type)){
                    // Both amounts must be non-empty, or the screen silently stays open. A digit
                    // string too large for int makes parseInt throw NumberFormatException, which
                    // is caught and printed, and the screen also stays open.
                    try {
                        String mins = mMoneyMin.getText().toString();
                        String maxs = mMoneyMax.getText().toString();
                        if (!maxs.isEmpty()&&!mins.isEmpty()){
                            int min = Integer.parseInt(mins);
                            int max = Integer.parseInt(maxs);
                            // With min "200" and max "100" a toast is shown and nothing is
                            // returned; with "500" and "2000" the result is "500~2000". Equal
                            // values pass the check.
                            if (max<min){
                                ToastUtil.show(mContext,"最大金额不能低于最小金额");
                            }else {
                                String name =mins+"~"+maxs;
                                Intent intent=new Intent();
                                intent.putExtra("money",name);
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }
                        }
                    }catch (NumberFormatException i){
                        i.printStackTrace();
                    }
                }else if ("name".equals(type)){
                    String name = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("name",name);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("content".equals(type)){
                    String content= mEtContent.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("content",content);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("img".equals(type)){
                    // An empty picture list keeps the screen open, so at least one cover must be
                    // chosen before saving.
                    if (null!=allSelectedPicture&&!allSelectedPicture.isEmpty()){
                        Intent intent=new Intent();
                        intent.putStringArrayListExtra("cover_img",allSelectedPicture);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }else if ("shop_name".equals(type)){
                    String name = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("shop_name",name);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("shop_address".equals(type)){
                    String address = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("shop_address",address);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("legal_person_name".equals(type)){
                    String person_name = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("legal_person_name",person_name);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if ("products".equals(type)){
                    String products = mJiamengNum.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("products",products);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
            case R.id.iv_jiameng_num_delet:
                // Clearing the text triggers the watcher, which hides this delete icon again.
                mJiamengNum.setText("");
                break;
        }
    }

    /**
     * Grid adapter for the cover images: one cell per path in allSelectedPicture, followed by an
     * add tile while fewer than CAN_SELECT_MAX_NUM paths are held.
     */
    private class GridAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        public GridAdapter() {
            layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // With 0 pictures there is 1 cell (only the add tile), with 3 there are 4, and with 6
            // there are 6 cells and no add tile.
            int count = allSelectedPicture.size();
            if (count < CAN_SELECT_MAX_NUM) {
                // 未选满时给添加按钮留个位置
                return count + 1;
            } else {
                return CAN_SELECT_MAX_NUM;
            }
        }

        @Override
        public Object getItem(int position) {
            // Indexes the list directly, so it only gives a path for picture positions, not for
            // the add tile position.
            return allSelectedPicture.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // Standard holder pattern: the item layout is inflated once per recycled cell, and its
            // two image views are cached in the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_grid_join_diary, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.ivThumb = (ImageView) convertView.findViewById(R.id.iv_item_grid_join_diary);
                viewHolder.ivClear = (ImageView) convertView.findViewById(R.id.iv_clear_item_grid_join_diary);
                viewHolder.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The position just past the last picture is the add tile; getCount only includes that
            // position while the list holds fewer than six paths.
            if (position == allSelectedPicture.size()) {
                viewHolder.ivThumb.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.join_diary_add));
                viewHolder.ivClear.setVisibility(View.GONE);
                viewHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermission();
                    }
                });
                if (position == CAN_SELECT_MAX_NUM) {
                    viewHolder.ivThumb.setVisibility(View.GONE);
                }
            } else {
                try {
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()//去掉淡入淡出动画
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存转换后的图片

                    Glide.with(mContext)
                            .load("file://" + allSelectedPicture.get(position))
                            .apply(options)
                            .into(viewHolder.ivThumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured when this cell was bound. Setting the
                        // adapter again rebuilds every cell, so later pictures move down one index
                        // and the add tile reappears once the count drops below six.
                        allSelectedPicture.remove(position);
                        mGridView.setAdapter(mGridAdapter);
                    }
                });
            }

            return convertView;
        }
    }

    private class ViewHolder {

        private ImageView ivThumb;
        private ImageView ivClear;
    }

    /**
     * The gallery is opened only from the ResultCallback passed to PermissionUtils, together with
     * camera and storage permissions, and not directly from the click.
     */
    private void requestPermission() {
        PermissionUtils.permissions(JiaMengNumActivity.this, new PermissionUtils.ResultCallback() {
            @Override
            public void onResultCallback() {
                selectClick();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The listener is registered on the RxGalleryListener singleton before the gallery opens, so
     * the cropped result reaches this activity through cropAfter rather than through the
     * subscriber below.
     */
    private void selectClick() {
        //选择图片逻辑
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object t) {
                // t.toString() is taken as the cropped file's path; a non-empty value is appended
                // to the list and the grid is rebuilt by setting the adapter again, which drops
                // the add tile once the sixth picture is added.
                String imgFile = t.toString();
                if (imgFile != null && !imgFile.isEmpty()) {
                    allSelectedPicture.add(imgFile);
                    L.e("allSelectedPicture",allSelectedPicture.size());
                    mGridView.setAdapter(mGridAdapter);

                }
            }
        });

        // Single-choice image picking with cropping turned on, offering one 4:3 aspect option at
        // index 0 and using Glide to load thumbnails; the subscriber's onEvent is empty, so the
        // listener above handles the result.
        RxGalleryFinal.with(mContext)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("4:3", 40f, 30f))
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                    }
                })
                .openGallery();
    }

    @Override
    public void onResume() {
        // MobclickAgent.onResume and onPause are called as a pair around the visible period, so
        // that time on the page can be counted.
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton's listener before teardown so it no longer holds this finished
        // activity or its picture list.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(null);
        super.onDestroy();
    }


}
