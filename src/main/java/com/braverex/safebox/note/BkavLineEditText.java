/*
 * Ruled-paper text editor. Before the text is drawn, onDraw rules a horizontal line across the
 * full view width at the baseline of each laid-out text line. It then keeps adding lines one line
 * height apart until the number of lines that fit in the view height is reached. The paint and
 * rectangle are made once in the constructor and reused on every draw.
 */
package com.braverex.safebox.note;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class BkavLineEditText extends EditText {
    private Paint linePaint;
    private Rect lineBounds;

    public BkavLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineBounds = new Rect();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x00FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The constructor's color has alpha 0, so this assignment, repeated on each draw, is what
        // makes the lines visible.
        linePaint.setColor(0x800000FF);

        int minY = 0;

        int lineCount = this.getLineCount();

        Rect lineBounds = this.lineBounds;
        Paint linePaint = this.linePaint;
        // This is a count of lines, not a pixel height: a 500-pixel view with 48-pixel lines gives
        // 500 / 48 + 1 = 11.
        int availableHeight = this.getHeight() / this.getLineHeight() + 1;
        int startX = 0;
        int stopX = 0;

        for (int i = 0; i < lineCount; i++) {
            // getLineBounds fills the rectangle and returns the baseline y of line i, so each rule
            // sits on that line's baseline.
            minY = this.getLineBounds(i, lineBounds);

            final int leftX = lineBounds.left;
            final int rightX = lineBounds.right;

            final int adjustedMiny = minY;

            startX = 0;
            stopX = this.getWidth();

            canvas.drawLine(startX, adjustedMiny, stopX, adjustedMiny,
                    linePaint);
        }

        // Keep ruling lines below the text until the view is filled
        for (int j = lineCount; j < availableHeight; j++) {
            // Continues from the last baseline reached, one line height further on each pass.
            final int adjustedMiny = minY
                    + this.getLineHeight();
            canvas.drawLine(startX, adjustedMiny, stopX, adjustedMiny,
                    linePaint);

            minY = minY + this.getLineHeight();
        }

        // Called after the rules are drawn so the text is painted on top of them.
        super.onDraw(canvas);
    }

}
