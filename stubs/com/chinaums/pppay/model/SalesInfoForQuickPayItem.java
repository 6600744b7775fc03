// Stand-in for ChinaUMS pay: a card's discount.
package com.chinaums.pppay.model;

public class SalesInfoForQuickPayItem {
    public String discountAmt;
}
