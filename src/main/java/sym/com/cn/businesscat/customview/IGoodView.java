/*
 * Holds shared constants: alpha going from 1 to 0, a Y delta going from 0 to DISTANCE over
 * DURATION, and default text size, colour and empty text.
 */
package sym.com.cn.businesscat.customview;

import android.graphics.Color;

public interface IGoodView {

	public static final int DISTANCE = 60;
	public static final int DURATION = 800;
	public static final float FROM_ALPHA = 1.0f;
	public static final float TO_ALPHA = 0.0f;
	public static final int FROM_Y_DELTA = 0;
	public static final int TO_Y_DELTA = DISTANCE;

	public static final int TEXT_SIZE = 16;
	public static final int TEXT_COLOR = Color.BLACK;
	public static final String TEXT = "";

}
