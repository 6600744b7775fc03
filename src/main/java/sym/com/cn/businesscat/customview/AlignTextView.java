/*
 * Justifies plain text by drawing it one character at a time, spreading each wrapped line's
 * leftover width evenly between its characters. onDraw walks the TextView's own layout to get each
 * line's range and baseline, then hands the lines to drawScaledText. The last line is drawn
 * unstretched unless the text fits on one line and alignOnlyOneLine is set. Only String content
 * takes this path, using the paint prepared in init; other text falls back to normal TextView
 * drawing.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import sym.com.cn.businesscat.R;

public class AlignTextView extends AppCompatTextView {

    private boolean alignOnlyOneLine;
    private TextPaint textPaint;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        alignOnlyOneLine = ta.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);

        // The alignTextColor attribute, defaulting to title_color, is set on the view's own paint,
        // which is the paint the custom drawing path uses.
        int textColor = ta.getColor(R.styleable.AlignTextView_alignTextColor, ContextCompat.getColor(context, R.color.title_color));
        textPaint = getPaint();
        textPaint.setColor(textColor);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 得到显示内容
        CharSequence content = getText();
        // 得到 textview 对文本的布局
        Layout layout = getLayout();
        // Spanned or other CharSequence content goes to super.onDraw, since drawing characters out
        // of a String would drop its styling.
        if (content instanceof String) {
            String text = (String) content;
            for (int i = 0; i < layout.getLineCount(); i++) {
                // 得到每一行的基线
                int lineBaseline = layout.getLineBaseline(i)
                        + getPaddingTop();// 加上padding
                // 得到每一行的 start index
                int start = layout.getLineStart(i);
                // 得到每一行的 end index
                int end = layout.getLineEnd(i);
                // With one line and the flag set, that line is stretched. With one line and the
                // flag clear, it is also the last line and falls to the plain branch below.
                if (alignOnlyOneLine && layout.getLineCount() == 1) {
                    // 如果之包含一行且要求只对一行对齐
                    String trimmedLine = text.substring(start, end);
                    float desiredWidth = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                    drawScaledText(canvas, trimmedLine, lineBaseline, desiredWidth);
                } else {
                    // 如果最后一行
                    if (i == layout.getLineCount() - 1) {
                        String lastLineText = text.substring(start);
                        // 最后一行不对齐，常规
                        canvas.drawText(lastLineText, getPaddingLeft(), lineBaseline, getPaint());
                        break;
                    }
                    // 非最后一行且不是只对一行对齐的
                    String line = text.substring(start, end);
                    float desiredWidth = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                    drawScaledText(canvas, line, lineBaseline, desiredWidth);
                }
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * 详请: 实现文本在Canvas中的对齐
     *
     * @param canvas    画布
     * @param line      当前行的字符
     * @param lineBaseline 当前行文本的基线Y坐标
     * @param lineWidth 当前行文本绘制的宽度
     */
    private void drawScaledText(Canvas canvas, String line, float lineBaseline, float lineWidth) {
        float x = getPaddingLeft();
        if (line.length() < 1) return;
        // 换行符
        boolean isEndEnter = line.charAt(line.length() - 1) == '\n';
        // 字符间隔数
        int lineNumber = line.length() - 1;
        // A line ending in an explicit newline closes a paragraph and is left unstretched. A
        // one-character line has no gaps to widen.
        if (isEndEnter || lineNumber == 0) {
            // 如果最后一个字符是换行符，或者当前行只有一个字符，则直接绘制，不必对齐操作
            canvas.drawText(line, x, lineBaseline, getPaint());
            return;
        }
        // PaddingLeft + width +PaddingRight = Measured Width
        float d = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / lineNumber;
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            // 逐个把字符画出来
            canvas.drawText(c, x, lineBaseline, getPaint());
            // 偏移X轴
            x += cw + d;
        }
    }
}
