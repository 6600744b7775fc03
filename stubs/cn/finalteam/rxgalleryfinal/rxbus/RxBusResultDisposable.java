// Stand-in for RxGalleryFinal: receives the gallery's result event.
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {
    protected abstract void onEvent(T t) throws Exception;

    public void onNext(T t) throws Exception {
        onEvent(t);
    }
}
