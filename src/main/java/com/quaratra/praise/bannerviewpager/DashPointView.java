/*
 * Draws the banner's page indicator as a row of count pill shapes, where the current page is a
 * wider dash and the rest are dots. BGABanner drives it through setCount and setCurrent. Both only
 * store values and invalidate, and setCount also requests layout because the width depends on the
 * count.
 */
package com.quaratra.praise.bannerviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.quaratra.snacks.R;

/**
 * 功能描述：轮播图指示器：当前页画成一条短横线，其余为半透明圆点
 */
public class DashPointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixel sizes from dp: a 6dp dot used for both width and height, a 14dp dash width and a 5dp
     * gap.
     */
    private final float dot, dash, gap;
    private int count, current;

    public DashPointView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        dot = 6 * density;
        dash = 14 * density;
        gap = 5 * density;
    }

    void setCount(int count) {
        this.count = count;
        current = 0;
        requestLayout();
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    private float totalWidth() {
        // One dash plus count - 1 dots, each followed by a gap; at density 2 and count 3 that is 2
        // * (12 + 10) + 28 = 72px.
        return count == 0 ? 0 : (count - 1) * (dot + gap) + dash;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) totalWidth(), widthMeasureSpec), resolveSize((int) dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int white = getResources().getColor(R.color.white);
        // Starts the row so it is centered horizontally within the measured width.
        float x = (getWidth() - totalWidth()) / 2;
        for (int i = 0; i < count; i++) {
            float w = i == current ? dash : dot;
            paint.setColor(white);
            // Alpha is set after setColor because setColor replaces the alpha as well.
            paint.setAlpha(i == current ? 255 : 128);
            rect.set(x, 0, x + w, dot);
            // A corner radius of half the height makes each dot a circle and the dash a pill.
            canvas.drawRoundRect(rect, dot / 2, dot / 2, paint);
            x += w + gap;
        }
    }
}
