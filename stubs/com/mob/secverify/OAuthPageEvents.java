// Stand-in for MobSDK / SecVerify: the login page's event callbacks; kept, and never run, since the page never opens offline.
package com.mob.secverify;

public class OAuthPageEvents {
    Runnable pageOpen, loginBtnClicked, agreementPageOpened, agreementPageClosed, cusAgreement1Clicked, cusAgreement2Clicked, pageClose;

    public void pageOpenCallback(Runnable r) { pageOpen = r; }
    public void loginBtnClickedCallback(Runnable r) { loginBtnClicked = r; }
    public void agreementPageOpenedCallback(Runnable r) { agreementPageOpened = r; }
    public void agreementPageClosedCallback(Runnable r) { agreementPageClosed = r; }
    public void cusAgreement1ClickedCallback(Runnable r) { cusAgreement1Clicked = r; }
    public void cusAgreement2ClickedCallback(Runnable r) { cusAgreement2Clicked = r; }
    public void pageCloseCallback(Runnable r) { pageClose = r; }
}
