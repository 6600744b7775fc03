package sym.com.cn.businesscat.utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/** Rounds all corners by radius px, inset by margin px. */
public class GlideRoundedCornersTransformation extends RoundedCornersTransformation {

    public GlideRoundedCornersTransformation(int radius, int margin) {
        super(radius, margin);
    }
}
