/*
 * Collects invoice details at checkout in a dialog anchored to the bottom of the screen. The user
 * picks a personal or company header. The company header shows the name and tax-number inputs, and
 * the personal header hides them. The shared invoiceType field records this choice. On confirm the
 * input is checked, an InvoiceInfoDataBean is built and passed to the listener. Declining notifies
 * the listener directly. Neither button dismisses the dialog itself.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Objects;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseDialog;
import sym.com.cn.businesscat.bean.InvoiceInfoDataBean;
import sym.com.cn.businesscat.utils.ToastUtil;

public class DialogInvoice extends BaseDialog implements View.OnClickListener {
    /**
     * Kept for the resource lookups in onClick and to open the tax-number help dialog.
     */
    private Context mContext;
    /**
     * The inflated root. The header-type cases look child views up in it on every click.
     */
    private final View view;
    private OnInvoiceListener onInvoiceListener;
    private ImageView mImgTaxIssue;
    private TextView mTvPerson;
    private TextView mTvCompany;
    private EditText mEditCompanyName, mEditTaxNumber;
    /**
     * 1 means a company header and 0 means a personal header. It starts at 1, so the company name
     * and tax number are required unless the user taps the personal option first.
     */
    private int invoiceType = 1;
    public DialogInvoice(Context context, OnInvoiceListener onInvoiceListener) {
        super(context);
        this.mContext = context;
        this.onInvoiceListener = onInvoiceListener;
        // Inflated with a null parent, so the window size comes from show() rather than the layout
        // root.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_invoice_layout, null, false);
        setContentView(view);

        mImgTaxIssue = view.findViewById(R.id.mImgTaxIssue);
        mImgTaxIssue.setOnClickListener(this);
        mTvPerson = view.findViewById(R.id.mTvPerson);
        mTvPerson.setOnClickListener(this);
        mTvCompany = view.findViewById(R.id.mTvCompany);
        mTvCompany.setOnClickListener(this);
        view.findViewById(R.id.mTvNoNeedInvoice).setOnClickListener(this);
        view.findViewById(R.id.mTvNeedInvoice).setOnClickListener(this);
        mEditTaxNumber = view.findViewById(R.id.mEditTaxNumber);
        mEditCompanyName = view.findViewById(R.id.mEditCompanyName);

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mImgTaxIssue:                 //税号说明
                // Opens DialogWhatTaxNumber with the argument 1. A new instance is created on each
                // tap.
                new DialogWhatTaxNumber(mContext, 1).show();
                break;
            // Highlights the personal tab and hides the header and tax-number rows. INVISIBLE
            // keeps the space they occupy, so the dialog height does not jump when switching tabs.
            // Text typed in the hidden fields is kept and reappears if the company tab is chosen
            // again.
            case R.id.mTvPerson: {                  //个人
                mTvPerson.setTextColor(mContext.getResources().getColor(R.color.color_main_red));
                mTvCompany.setTextColor(mContext.getResources().getColor(R.color.color_343435));
                mTvPerson.setBackground(mContext.getResources().getDrawable(R.drawable.shape_invoice_head_type_select));
                mTvCompany.setBackground(mContext.getResources().getDrawable(R.drawable.shape_invoice_head_type_un_select));
                View invoiceHead = view.findViewById(R.id.mTvInvoiceHead);
                invoiceHead.setVisibility(View.INVISIBLE);
                // Each visibility change is also passed to VdsAgent alongside the real
                // setVisibility call.
                VdsAgent.onSetViewVisibility(invoiceHead, View.INVISIBLE);
                View companyName = view.findViewById(R.id.mEditCompanyName);
                companyName.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(companyName, View.INVISIBLE);
                View taxNumberVessel = view.findViewById(R.id.mRelaTaxNumberVessel);
                taxNumberVessel.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(taxNumberVessel, View.INVISIBLE);
                View invoiceContent = view.findViewById(R.id.mTvInvoiceContent);
                invoiceContent.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(invoiceContent, View.INVISIBLE);
                View productDetail = view.findViewById(R.id.mTvProductDetail);
                productDetail.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(productDetail, View.INVISIBLE);

                invoiceType = 0;//个人无需税号
                break;
            }
            // Mirrors the personal case: it swaps the highlight and makes the same five views
            // visible again, restoring any text entered earlier.
            case R.id.mTvCompany: {                 //单位
                mTvCompany.setTextColor(mContext.getResources().getColor(R.color.color_main_red));
                mTvPerson.setTextColor(mContext.getResources().getColor(R.color.color_343435));
                mTvCompany.setBackground(mContext.getResources().getDrawable(R.drawable.shape_invoice_head_type_select));
                mTvPerson.setBackground(mContext.getResources().getDrawable(R.drawable.shape_invoice_head_type_un_select));

                //显示发票抬头与税号
                View invoiceHead = view.findViewById(R.id.mTvInvoiceHead);
                invoiceHead.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(invoiceHead, View.VISIBLE);
                View companyName = view.findViewById(R.id.mEditCompanyName);
                companyName.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(companyName, View.VISIBLE);
                View taxNumberVessel = view.findViewById(R.id.mRelaTaxNumberVessel);
                taxNumberVessel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(taxNumberVessel, View.VISIBLE);
                View invoiceContent = view.findViewById(R.id.mTvInvoiceContent);
                invoiceContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(invoiceContent, View.VISIBLE);
                View productDetail = view.findViewById(R.id.mTvProductDetail);
                productDetail.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(productDetail, View.VISIBLE);
                invoiceType = 1;//单位需要税号
                break;
            }
            case R.id.mTvNeedInvoice:               //需要发票
                InvoiceInfoDataBean infoDataBean = new InvoiceInfoDataBean();
                // TextUtils.isEmpty only rejects null or zero-length text, so a name of a single
                // space passes. A failed check shows a toast and returns without calling the
                // listener.
                if (invoiceType == 1) {//单位
                    String companyName = mEditCompanyName.getText().toString();
                    String taxNumber = mEditTaxNumber.getText().toString();
                    if (TextUtils.isEmpty(companyName)) {
                        ToastUtil.show(mContext, "请填写单位名称");
                        return;
                    }
                    if (TextUtils.isEmpty(taxNumber)) {
                        ToastUtil.show(mContext, "请填写纳税人识别号");
                        return;
                    }
                    // The fields are read again rather than reusing companyName and taxNumber.
                    // Both hold the same text, since nothing runs between the check and the read.
                    infoDataBean.setCompanyName(mEditCompanyName.getText().toString());
                    infoDataBean.setHeadType("单位");
                    infoDataBean.setInvoiceContent("商品明细");
                    infoDataBean.setTaxNum(mEditTaxNumber.getText().toString());
                    onInvoiceListener.needInvoice(infoDataBean);
                } else {//个人
                    // A personal invoice uses the fixed name 个人 and never sets a tax number on the
                    // bean.
                    infoDataBean.setCompanyName("个人");
                    infoDataBean.setHeadType("个人");
                    infoDataBean.setInvoiceContent("商品明细");
                    onInvoiceListener.needInvoice(infoDataBean);
                }
                break;
            case R.id.mTvNoNeedInvoice:             //不需要发票
                // Declining only notifies the listener; closing the dialog is left to the caller.
                onInvoiceListener.notNeedInvoice();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window exists. It pins the dialog full-width to the
        // bottom with no decor padding and applies the bottom animation style.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Window window = getWindow();
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.style_bottom_anim);
        }
    }

    public interface OnInvoiceListener {
        void needInvoice(InvoiceInfoDataBean infoDataBean);
        void notNeedInvoice();
    }
}
