/*
 * Fills a bar from the left edge in proportion to a 0–100 progress value, using the size recorded
 * in onSizeChanged.
 */
package lesson.help.rfour.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条
 */
public class ProgressView extends View {

    private Paint mPaint;
    private int mWidth, mHeight;
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplies before dividing so integer math keeps precision: a width of 400 and progress
        // 25 give 25*400/100 = 100 px. Values above 100 draw past the right edge.
        canvas.drawRect(0, 0, progress * mWidth / 100, mHeight, mPaint);
        super.onDraw(canvas);
    }

    public void setProgress(int i) {
        this.progress = i;
        invalidate();
    }

    /**
     * Does not call invalidate, so the new color appears only on the next redraw.
     */
    public void setColor(int color) {
        mPaint.setColor(color);

    }
}
