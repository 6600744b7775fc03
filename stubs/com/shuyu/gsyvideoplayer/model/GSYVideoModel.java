// Stand-in for GSYVideoPlayer: one entry (address and title) of a play list.
package com.shuyu.gsyvideoplayer.model;

public class GSYVideoModel {
    private final String url;
    private final String title;

    public GSYVideoModel(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
