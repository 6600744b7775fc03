// Stand-in for ChinaUMS pay: a payment request: channel and the order's pay data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
