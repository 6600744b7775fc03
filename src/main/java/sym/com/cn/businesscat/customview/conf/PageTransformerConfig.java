/*
 * Holds int constants for orientation and view type, plus two empty annotation types named after
 * them.
 */
package sym.com.cn.businesscat.customview.conf;

public class PageTransformerConfig {

    //orientation
    public static final int HORIZONTAL = -1;
    /**
     * Orientation values are negative, so they never clash with view types.
     */
    public static final int VERTICAL = -2;

    public @interface Orientation {
    }

    //view type
    public static final int BOTTOM = 1;
    public static final int TOP = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    /**
     * Corner values use TOP's value (2) or BOTTOM's (1) as their tens digit.
     */
    public static final int TOP_LEFT = 21;
    public static final int TOP_RIGHT = 22;

    public static final int BOTTOM_LEFT = 11;
    public static final int BOTTOM_RIGHT = 12;

    public @interface ViewType {
    }


}
