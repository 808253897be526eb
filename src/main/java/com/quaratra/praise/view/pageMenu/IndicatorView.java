/*
 * Draws count dots of one radius in a row, separated by a fixed gap, with the dot at current in
 * one color and the rest in another. The width is count dots plus count - 1 gaps, and the row is
 * centered within whatever width the view gets.
 */
package com.quaratra.praise.view.pageMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quaratra.snacks.R;

/**
 * 功能描述：翻页圆点指示器，当前页的点为主题红色
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, gap;
    private int count, current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        // An out-of-range current falls back to the first dot: current 5 with a new count of 3
        // becomes 0.
        if (current >= count) current = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        // There is no range check here; a value at or beyond count leaves no dot highlighted.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 and count 4, dots are 12px and gaps 12px, giving 4 * 12 + 3 * 12 = 84px
        // plus padding; count 0 gives only the padding.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Adding radius turns the centered row's left edge into the first dot's center.
        float x = (getWidth() - (count * 2 * radius + Math.max(0, count - 1) * gap)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(getResources().getColor(i == current ? R.color.CE8_3C_3C : R.color.CDD_DD_DD));
            canvas.drawCircle(x + i * (2 * radius + gap), getHeight() / 2f, radius, paint);
        }
    }
}
