package sym.com.cn.businesscat.customview;

/**
 * Told by StickyItemDecoration where the pinned header stands.
 */
public interface OnStickyChangeListener {

    /**
     * A header is pinned; offset (0 or less) is how far the next header pushes it up.
     */
    void onScrollable(int offset);

    /**
     * No header lies above the first visible item.
     */
    void onInVisible();
}
