/*
 * Feeds a list view with the user's payment items, one row per UserPayItemInfo, for choosing how
 * to pay. getView reuses rows through a ViewHolder kept in the view tag, then styles each row in
 * two passes. The first pass goes by the item's paymentMedium code (account payment "9", the codes
 * "7", "8" and "6", or a bank card). The second marks the row if it matches the selected payment
 * medium and card number. The amount, sale type and the name of the calling activity decide
 * whether the account row shows the amount and is greyed out.
 */
package com.chinaums.pppay.bindcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.R;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.model.SalesInfoForQuickPayItem;
import com.chinaums.pppay.model.UserPayItemInfo;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.util.Common;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 选卡Adapter
 */
public final class BindCardAdapter extends BaseAdapter {
  /**
   * The caller's list, held by reference rather than copied; getCount treats a null list the same
   * as an empty one.
   */
  private ArrayList<UserPayItemInfo> cardList;
  private Context context;
  /** 交易类型 */
  private String saleType = WelcomeActivity.saleType;
  /** 卡号对应的优惠信息 */
  private HashMap<String, SalesInfoForQuickPayItem> salesInfoMap;
  /** 显示的金额 */
  private String amount;
  /** 选中的卡号 */
  private String selectedCardNum = "";
  /** 前一个activity名称 */
  private String fromActivity = "";
  /** 选中的支付方式 */
  private String selectedPaymentMedium;

  /**
   * Stores the arguments as given; saleType is not a parameter but is read from
   * WelcomeActivity.saleType when the adapter is built, so a later change there is not seen.
   */
  public BindCardAdapter(Context context, ArrayList<UserPayItemInfo> list, String fromActivity,
      String selectedCardNum, String amount, String selectedPaymentMedium) {
    super();
    this.context = context;
    this.cardList = list;
    this.fromActivity = fromActivity;
    this.selectedCardNum = selectedCardNum;
    this.amount = amount;
    this.selectedPaymentMedium = selectedPaymentMedium;
  }

  @Override
  public final int getCount() {
    // Returns 0 for a null list as well as for an empty one.
    if (null != cardList && cardList.size() > 0) {
      return cardList.size();
    }
    return 0;
  }

  @Override
  public final Object getItem(int position) {
    return cardList.get(position);
  }

  /**
   * Row ids are simply positions, so an item's id changes if it moves in the list.
   */
  @Override
  public final long getItemId(int position) {
    return position;
  }

  /**
   * Because rows are recycled, each branch below sets the visibility, text and colour it depends
   * on, and the selection block at the end runs last and replaces the text colours picked earlier.
   */
  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {

    // 加载视图
    ViewHolder holder;
    if (convertView == null) {

      // Child views are looked up once per inflated row and cached in a ViewHolder set as the
      // view's tag; the else branch reads that holder back when a row is reused.
      convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bindcard_item, null);
      holder = new ViewHolder();

      holder.bankLogo = (ImageView) convertView.findViewById(R.id.bindCard_banklogo);
      holder.nameAndCardType =
          (TextView) convertView.findViewById(R.id.bindCard_name_and_cardtype_tv);
      holder.tailText = (TextView) convertView.findViewById(R.id.bindCard_tail_text);
      holder.balanceAbleLayout =
          (LinearLayout) convertView.findViewById(R.id.bindCard_balance_able_lay);
      holder.balanceAble = (TextView) convertView.findViewById(R.id.bindCard_balance_able);
      holder.arrowImage = (ImageView) convertView.findViewById(R.id.bindCard_item_arrow_img);
      holder.couponText = (TextView) convertView.findViewById(R.id.bindCard_coupon_tv);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // paymentMedium picks the row style: "9" is account payment, "7", "8" and "6" get their own
    // layouts, and anything else, including a null or empty code, is treated as a bank card.
    String payItem = cardList.get(position).paymentMedium;
    String cardType = cardList.get(position).cardType;
    // The bank name is shortened by Common.getPreBankName with 4; the "6" branch recomputes it
    // with 6.
    String preBankName = Common.getPreBankName(cardList.get(position).bankName, 4);
    // 账户支付
    if (!TextUtils.isEmpty(payItem) && payItem.equals("9")) {
      holder.bankLogo.setVisibility(View.VISIBLE);
      holder.bankLogo.setImageResource(R.drawable.qmf_icon);
      holder.nameAndCardType.setText(context.getResources().getString(
          R.string.ppplugin_accountpay_prompt));
      // 消费类型
      if ((saleType.equals("2") || saleType.equals("5")
          || fromActivity.equals(DialogQuickPayActivity.class.getSimpleName()))
          && !Common.isNullOrEmpty(amount)) {
        // Runs for sale types "2" and "5", or when opened from DialogQuickPayActivity, and only if
        // amount is non-empty; the amount is formatted with Common.moneyTran into "(¥...)".
        String money = "";
        String moneyStr = "";
        money = amount;
        moneyStr = "(¥" + Common.moneyTran(money, 1) + ")";
        holder.tailText.setText(moneyStr);
        BigDecimal payAmmount = new BigDecimal(money);
        BigDecimal minAmmount = new BigDecimal(WelcomeActivity.minAmount);
        // An amount below WelcomeActivity.minAmount greys the row and shows the balance layout;
        // for example, amount "5" against minAmount "10" gives compareTo -1, while an equal or
        // larger amount keeps the normal colour.
        if (payAmmount.compareTo(minAmmount) == -1) {
          holder.nameAndCardType.setTextColor(context.getResources().getColor(R.color.gray));
          holder.tailText.setTextColor(context.getResources().getColor(R.color.gray));
          holder.balanceAbleLayout.setVisibility(View.VISIBLE);
          VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.VISIBLE);
        } else {
          holder.nameAndCardType.setTextColor(context.getResources().getColor(
              R.color.public_color_textcolor_gray_one));
          holder.tailText.setTextColor(context.getResources().getColor(
              R.color.public_color_textcolor_gray_one));
          holder.balanceAbleLayout.setVisibility(View.GONE);
          VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.GONE);
        }
        // The coupon line appears only when salesInfoMap is non-null and has an entry for this
        // row's card number; its discountAmt is formatted the same way as the amount.
        if (null != salesInfoMap && salesInfoMap.containsKey(cardList.get(position).cardNum)) {
          String salesAmount =
              Common.moneyTran(salesInfoMap.get(cardList.get(position).cardNum).discountAmt, 1);
          holder.couponText.setText("优惠" + salesAmount + "元");
          holder.couponText.setVisibility(View.VISIBLE);
          VdsAgent.onSetViewVisibility(holder.couponText, View.VISIBLE);
        } else {
          holder.couponText.setVisibility(View.GONE);
          VdsAgent.onSetViewVisibility(holder.couponText, View.GONE);
        }
      } else if (!Common.isNullOrEmpty(amount) && saleType.equals("1")) {
        // Sale type "1" with a non-empty amount checks that the amount is positive instead of
        // comparing it with a minimum.
        String money = "";
        String moneyStr = "";
        money = amount;
        moneyStr = "(¥" + Common.moneyTran(money, 1) + ")";
        holder.tailText.setText(moneyStr);
        BigDecimal payAmmount = new BigDecimal(money);
        // A positive amount keeps the row normal; "0" gives compareTo 0 and falls to the grey
        // branch, as does any negative amount.
        BigDecimal zero = new BigDecimal("0");
        // 金额大于0
        if (payAmmount.compareTo(zero) == 1) {
          holder.nameAndCardType.setTextColor(context.getResources().getColor(
              R.color.public_color_textcolor_gray_one));
          holder.tailText.setTextColor(context.getResources().getColor(
              R.color.public_color_textcolor_gray_one));
          holder.balanceAbleLayout.setVisibility(View.GONE);
          VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.GONE);
        }
        // 金额不大于0
        else {
          holder.nameAndCardType.setTextColor(context.getResources().getColor(R.color.gray));
          holder.tailText.setTextColor(context.getResources().getColor(R.color.gray));
          holder.balanceAbleLayout.setVisibility(View.VISIBLE);
          VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.VISIBLE);
        }
      } else {
        // The remaining cases only set the tail text: it shows the formatted amount, but is
        // cleared when opened from DialogPayActivity or when amount is empty.
        if (!fromActivity.equals(DialogPayActivity.class.getSimpleName())) {
          if (!TextUtils.isEmpty(amount)) {
            String money = "";
            String moneyStr = "";
            money = amount;
            moneyStr = "(¥" + Common.moneyTran(money, 1) + ")";
            holder.tailText.setText(moneyStr);
          } else {
            holder.tailText.setText("");
          }
        } else {
          holder.tailText.setText("");
        }
      }
    } else {
      // Every non-account row starts in the normal text colour, so a recycled greyed-out row does
      // not pass its grey on.
      holder.nameAndCardType.setTextColor(context.getResources().getColor(
          R.color.public_color_textcolor_gray_one));
      holder.tailText.setTextColor(context.getResources().getColor(
          R.color.public_color_textcolor_gray_one));
      if (!TextUtils.isEmpty(payItem) && "7".equals(payItem)) {
        holder.bankLogo.setVisibility(View.GONE);
        holder.balanceAbleLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.GONE);
        // The tail is the value from Common.getCardTail4Nums in parentheses when that value is
        // non-empty, otherwise nothing; for example, "1234" becomes "(1234)".
        String tail =
            !Common.isNullOrEmpty(Common.getCardTail4Nums(cardList.get(position).cardNum)) ? "("
                + Common.getCardTail4Nums(cardList.get(position).cardNum) + ")" : "";
        holder.nameAndCardType.setText(preBankName + tail);
      }
      else if (!TextUtils.isEmpty(payItem) && "8".equals(payItem)) {
        // 全民花显示对应图标
        if (preBankName.indexOf("全民花") != -1) {
          holder.bankLogo.setVisibility(View.VISIBLE);
          holder.bankLogo.setImageResource(R.drawable.bankimg_quanminhua);
        } else {
          holder.bankLogo.setVisibility(View.GONE);
        }
        // A "8" row shows only the shortened name, with no tail and no balance layout.
        holder.balanceAbleLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.GONE);
        holder.nameAndCardType.setText(preBankName);
      }
      else if (!TextUtils.isEmpty(payItem) && "6".equals(payItem)) {
        holder.bankLogo.setVisibility(View.GONE);
        holder.balanceAbleLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.GONE);
        // This branch shortens the bank name with 6 instead of 4.
        preBankName = Common.getPreBankName(cardList.get(position).bankName, 6);
        String tail =
            !Common.isNullOrEmpty(Common.getCardTail4Nums(cardList.get(position).cardNum)) ? "("
                + Common.getCardTail4Nums(cardList.get(position).cardNum) + ")" : "";
        holder.nameAndCardType.setText(preBankName + tail);
      }
      // 银行卡
      else {
        // Bank-card rows fall back to bank_logo_default when the shortened name is empty;
        // otherwise Common.getBankImg picks the logo from that name.
        holder.bankLogo.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(preBankName)) {
          holder.bankLogo.setImageResource(R.drawable.bank_logo_default);
        } else {
          holder.bankLogo.setImageResource(Common.getBankImg(preBankName));
        }
        holder.balanceAbleLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.balanceAbleLayout, View.GONE);
        String tail =
            !Common.isNullOrEmpty(Common.getCardTail4Nums(cardList.get(position).cardNum)) ? "("
                + Common.getCardTail4Nums(cardList.get(position).cardNum) + ")" : "";
        // Card type "1" or "c"/"C" adds the credit label, "0" or "d"/"D" adds the debit label, and
        // "8" adds 全民花; no label is set for other types.
        if (cardType.equals("1") || cardType.equalsIgnoreCase("c")) {
          holder.nameAndCardType.setText(preBankName
              + context.getResources().getString(R.string.ppplugin_add_card_supportcard_credit)
              + tail);
        } else if (cardType.equals("0") || cardType.equalsIgnoreCase("d")) {
          holder.nameAndCardType.setText(preBankName
              + context.getResources().getString(R.string.ppplugin_add_card_supportcard_debit)
              + tail);
        } else if (cardType.equals("8")) {
          holder.nameAndCardType.setText(preBankName + "全民花" + tail);
        }

        if (null != salesInfoMap && salesInfoMap.containsKey(cardList.get(position).cardNum)) {
          String salesAmount =
              Common.moneyTran(salesInfoMap.get(cardList.get(position).cardNum).discountAmt, 1);
          holder.couponText.setText("优惠" + salesAmount + "元");
          holder.couponText.setVisibility(View.VISIBLE);
          VdsAgent.onSetViewVisibility(holder.couponText, View.VISIBLE);
        } else {
          holder.couponText.setVisibility(View.GONE);
          VdsAgent.onSetViewVisibility(holder.couponText, View.GONE);
        }
      }
      // Clears any tail text left by a recycled account-payment row; non-account rows never show
      // an amount.
      holder.tailText.setText("");
    }
    // A row is a selection candidate only when its paymentMedium equals selectedPaymentMedium; the
    // account row is then marked outright, while a card row must also match selectedCardNum, so
    // only one card of a shared medium gets marked.
    if (!TextUtils.isEmpty(payItem) && payItem.equals(selectedPaymentMedium)) {
      // 账户支付
      if (payItem.equals("9")) {
        holder.arrowImage.setImageResource(R.drawable.pos_zhifufangshi_choice);
        holder.arrowImage.setVisibility(View.VISIBLE);
        holder.nameAndCardType.setTextColor(context.getResources().getColor(R.color.btn_text_red));
        holder.tailText.setTextColor(context.getResources().getColor(R.color.btn_text_red));
      }
      // 银行卡
      else {
        // 按卡号判断是否为选中项
        if (cardList.get(position).cardNum.equals(selectedCardNum)) {
          // Only the name turns red here; the tail text keeps the colour set in the first pass.
          holder.arrowImage.setImageResource(R.drawable.pos_zhifufangshi_choice);
          holder.arrowImage.setVisibility(View.VISIBLE);
          holder.nameAndCardType
              .setTextColor(context.getResources().getColor(R.color.btn_text_red));
        } else {
          holder.arrowImage.setVisibility(View.GONE);
          holder.nameAndCardType.setTextColor(context.getResources().getColor(
              R.color.black_282626));
        }
      }
    } else {
      // Unselected rows hide the check mark and use black for both texts, replacing any colour set
      // in the first pass.
      holder.arrowImage.setVisibility(View.GONE);
      holder.nameAndCardType
          .setTextColor(context.getResources().getColor(R.color.black_282626));
      holder.tailText.setTextColor(context.getResources().getColor(R.color.black_282626));
    }
    return convertView;
  }

  /**
   * Caches a row's child views so getView does not look them up again each time the row is reused.
   */
  final class ViewHolder {
    ImageView bankLogo;
    TextView nameAndCardType;
    TextView tailText;
    TextView balanceAble;
    LinearLayout balanceAbleLayout;
    ImageView arrowImage;
    TextView couponText;
  }

}
