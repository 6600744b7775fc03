// Stand-in for ChinaUMS pay: small helpers for money and bank cards.
package com.chinaums.pppay.util;

import com.chinaums.pppay.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Common {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** type 1: fen to yuan with two decimals ("1234" gives "12.34"); otherwise yuan to fen. */
    public static String moneyTran(String money, int type) {
        if (isNullOrEmpty(money)) return "";
        BigDecimal m = new BigDecimal(money.trim());
        if (type == 1) return m.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
        return m.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** The first len characters of the bank name. */
    public static String getPreBankName(String bankName, int len) {
        if (bankName == null) return "";
        return bankName.length() <= len ? bankName : bankName.substring(0, len);
    }

    public static String getCardTail4Nums(String cardNum) {
        if (cardNum == null) return "";
        return cardNum.length() <= 4 ? cardNum : cardNum.substring(cardNum.length() - 4);
    }

    public static int getBankImg(String preBankName) {
        if (preBankName != null && preBankName.contains("全民花")) return R.drawable.bankimg_quanminhua;
        return R.drawable.bank_logo_default;
    }
}
