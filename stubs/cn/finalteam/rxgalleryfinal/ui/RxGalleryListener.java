// Stand-in for RxGalleryFinal: holds the listener that gets the picked image's path.
package cn.finalteam.rxgalleryfinal.ui;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryListener {
    private static final RxGalleryListener INSTANCE = new RxGalleryListener();
    private IRadioImageCheckedListener radioListener;

    public static RxGalleryListener getInstance() {
        return INSTANCE;
    }

    public void setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        radioListener = listener;
    }

    public IRadioImageCheckedListener getRadioImageCheckedListener() {
        return radioListener;
    }
}
