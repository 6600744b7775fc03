// Stand-in for ChinaUMS pay: one way to pay: account or bank card.
package com.chinaums.pppay.model;

public class UserPayItemInfo {
    public String paymentMedium;
    public String cardType;
    public String bankName;
    public String cardNum;
}
