/*
 * Shows a grid of industry categories fetched from the server and returns the tapped one to the
 * calling activity as a result. onCreate sets the layout, then initView wires the close button and
 * the grid click handler and starts the request. A successful response fills industryDatas and a
 * parallel isCheck list of "0"/"1" flags, and only then is a GridAdapter attached that reads both
 * lists. When the launching intent has type "list", the request asks for all categories and the
 * entry at the caller-supplied intentPosition is drawn as selected. Tapping an item puts its name,
 * id and index into the result intent and closes the screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CompanionshipIndustryTypeBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 方向选择
 */
public class DirectionSelectActivity extends BaseActivity {

    private ImageView mClose;
    private GridView mGridView;
    private Context mContext;
    /**
     * Category list from the server; it stays null until a successful response arrives, and both
     * the adapter and the click handler read it, so the grid has no adapter and no items until
     * then.
     */
    private List<CompanionshipIndustryTypeBean.DataBean> industryDatas;
    /**
     * One "0"/"1" flag per entry of industryDatas, in the same index order; "1" marks the entry
     * drawn as selected. It is appended to on each successful response.
     */
    private List<String> isCheck = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction_select);

        // Kept so the anonymous listeners, the request callback and the adapter can reach the
        // activity as a Context.
        mContext = this;
        // initView also starts the network request, so loading begins during onCreate.
        initView();

        initStatusBar();
    }

    /**
     * Sizes the placeholder status_bar view to the system bar so content sits below it: the notch
     * height on notched screens, otherwise the status bar height, then asks for dark status bar
     * icons.
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // Index 1 of the returned array is used as the height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    notchSize[1]
            ));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
            ));
        }
        // mImmersionBar comes from BaseActivity.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mClose = (ImageView) findViewById(R.id.iv_direction_select_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mGridView = (GridView) findViewById(R.id.grid_view_direction_select);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent();
                // position indexes industryDatas directly because the adapter shows items in list
                // order, and getItem and getItemId follow the same index.
                intent.putExtra("industryName", industryDatas.get(position).getSname());
                intent.putExtra("directionId", industryDatas.get(position).getIndustry_id());
                // The index is returned too, so the caller can pass it back as intentPosition to
                // preselect this entry next time.
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        getIndustryType();
    }

    private void getIndustryType() {
        String type = getIntent().getStringExtra("type");
        // is_all is sent empty unless the caller asked for type "list", in which case it is "1".
        String isAll = "";
        if ("list".equals(type)) {
            isAll = "1";
        }
        // The same submittime string is both sent and fed, with AppApi.SECRET_KEY, into the
        // MD5-based signature, so the two must come from this one value.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANIONSHIP_INDUSTRY_TYPE)
                .params("is_all", isAll)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(""+ submittime,
                        AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取行业类别数据" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only respcode "000" is treated as success; any other code leaves the
                            // grid empty with no message shown.
                            if ("000".equals(respcode)) {
                                CompanionshipIndustryTypeBean CompanionshipIndustryTypeBean = JsonToObjectUtils.json2CompanionshipIndustryTypeBean(response.body());
                                if (CompanionshipIndustryTypeBean != null) {
                                    industryDatas = CompanionshipIndustryTypeBean.getData();
                                    // One unselected flag per category keeps isCheck.get(position)
                                    // in getView aligned with industryDatas.
                                    for (int i = 0; i < industryDatas.size(); i++) {
                                        isCheck.add("0");
                                    }
                                    if ("list".equals(type)) {
                                        // -1 means no preselection; for example, intentPosition 3
                                        // marks the fourth category as selected.
                                        int intentPosition = getIntent().getIntExtra("intentPosition", -1);
                                        if (intentPosition != -1) {
                                            isCheck.set(intentPosition, "1");
                                        }
                                    }


                                    // The adapter is created only after both lists are filled,
                                    // since getCount and getView read them.
                                    GridAdapter adapter = new GridAdapter();
                                    mGridView.setAdapter(adapter);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; no message is shown and the grid
                            // stays empty.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows a toast and leaves the grid empty.
                        ToastUtil.show(mContext, "获取行业类别数据失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * Holds the item's text view so recycled cells skip findViewById.
     */
    private class ViewHolder {
        private TextView tvType;
    }

    /**
     * Maps each industryDatas entry to one grid cell that shows its name, with a background chosen
     * by its isCheck flag.
     */
    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return industryDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return industryDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled cell is reused when given; a new cell inflates item_brand_type and stores
            // its holder as the view tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_brand_type, parent, false);
                viewHolder.tvType = convertView.findViewById(R.id.tv_type_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvType.setText(industryDatas.get(position).getSname());
            // The background is set in both branches because a recycled cell keeps whatever
            // background its previous item had.
            if ("1".equals(isCheck.get(position))) {
                viewHolder.tvType.setBackgroundResource(R.drawable.shape_jmxx_rb_select);
            } else {
                viewHolder.tvType.setBackgroundResource(R.drawable.shape_jmxx_rb_unselect);
            }
            return convertView;
        }
    }
}
