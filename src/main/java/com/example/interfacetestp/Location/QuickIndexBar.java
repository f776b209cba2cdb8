/*
 * Custom view that draws the 26 letters from top to bottom in equal-height cells and reports the
 * letter under the finger to a listener. onSizeChanged sets the cell height that both onDraw and
 * onTouchEvent divide by. lastIndex stops a drag within one cell from firing the listener again
 * until the gesture ends.
 */
package com.example.interfacetestp.Location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条，按下或滑过字母时回调该字母（大写，和city.txt里拼音的首字母比较）
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint;
    private float cellHeight;
    /**
     * -1 means no letter has been reported in the current gesture. It is reset on UP or CANCEL, so
     * tapping the same letter again fires again.
     */
    private int lastIndex = -1;
    private onItemClickListenner listenner;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        // 12sp converted to pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a height of 520 px gives 20 px per letter.
        cellHeight = h * 1.0f / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < LETTERS.length; i++) {
            //每个字母画在自己格子的中间
            float y = cellHeight * i + cellHeight / 2 + (paint.getTextSize() / 2);
            // With cellHeight 40 and a 36 px text size, letter B (i = 1) gets a baseline of 40 +
            // 20 + 18 = 78.
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncating division maps y to a cell: with 20 px cells, y = 45 gives 2, which is
                // C. A y past the last cell gives 26 or more and is ignored.
                int index = (int) (event.getY() / cellHeight);
                if (index >= 0 && index < LETTERS.length && index != lastIndex) {
                    lastIndex = index;
                    if (listenner != null) {
                        listenner.getOnImtemPosition(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastIndex = -1;
                break;
        }
        // Consuming every event, DOWN included, is what makes the view receive the MOVE and UP
        // events that follow.
        return true;
    }

    public void setOnItemtClickListenner(onItemClickListenner listenner) {
        this.listenner = listenner;
    }

    public interface onItemClickListenner {
        void getOnImtemPosition(String letter);
    }
}
