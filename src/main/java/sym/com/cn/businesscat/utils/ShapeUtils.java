/*
 * Paints a View's background with a GradientDrawable built from color strings, an optional stroke
 * and rounded corners. All three overloads parse the colors first. Color.parseColor throws on a
 * string it cannot read; the catch then prints the stack trace and returns, and the view keeps its
 * existing background.
 */
package sym.com.cn.businesscat.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtils {

    // 外环颜色，宽度，内环颜色，各角圆角半径
    public static void setShapeBackground(View shapeView, String frameColor, int frameWidth, String innerColor, float[] coner){
        try{
            int intFrameColor = Color.parseColor(frameColor);
            int intInnerColor = Color.parseColor(innerColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The stroke width is in pixels, and the stroke is drawn in the frame color around the
            // fill in the inner color.
            gradientDrawable.setStroke(frameWidth,intFrameColor);
            gradientDrawable.setColor(intInnerColor);
            // setCornerRadii takes eight values, an x and a y radius for each corner in the order
            // top-left, top-right, bottom-right, bottom-left.
            gradientDrawable.setCornerRadii(coner);
            shapeView.setBackground(gradientDrawable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 内环颜色，圆角半径
    public static void setShapeBackground(View shapeView, String innerColor, int radius){
        try{
            int intInnerColor = Color.parseColor(innerColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(intInnerColor);
            // One radius rounds all four corners alike; the int is widened to float.
            gradientDrawable.setCornerRadius(radius);
            shapeView.setBackground(gradientDrawable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 外环颜色，宽度，内环颜色，圆角半径
    public static void setShapeBackground(View shapeView, String frameColor, int frameWidth, String innerColor, int radius){
        try{
            int intFrameColor = Color.parseColor(frameColor);
            int intInnerColor = Color.parseColor(innerColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(frameWidth,intFrameColor);
            gradientDrawable.setColor(intInnerColor);
            gradientDrawable.setCornerRadius(radius);
            shapeView.setBackground(gradientDrawable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
