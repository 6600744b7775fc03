// Stand-in for the Aliyun short video demo modules: the demo's HTTP setup; nothing to set up here.
package com.aliyun.vod.common.httpfinal;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
