/*
 * Draws a column of the letters A to Z plus '#' on a transparent button and maps the finger's
 * height to one of those 27 entries. selectIndex is shared by the two handlers: onTouchEvent sets
 * it and onDraw colours that letter. A letter is reported only when the finger enters a new cell.
 * Lifting, cancelling or leaving the strip clears the highlight and sends the up callback.
 */
package cn.selvolix.tiger.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 右侧的 A~Z 索引条：手指按住或滑过时回调所在字母，抬起时回调 onTouchAssortUP
 */
public class AssortView extends Button {

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String s);

        void onTouchAssortUP();
    }

    /**
     * Order matters: onDraw and onTouchEvent both treat row i of equal height as entry i.
     */
    private String[] assort = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint paint = new Paint();
    /**
     * -1 means no letter is highlighted.
     */
    private int selectIndex = -1;
    private OnTouchAssortListener onTouch;

    public AssortView(Context context) {
        super(context);
        init();
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AssortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        // 12sp is converted to pixels so the letters follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchAssortListener(OnTouchAssortListener onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Integer division: on a 550px view each row is 20px (550/27), and the 10 pixels left over
        // stay blank at the bottom.
        int interval = height / assort.length;
        for (int i = 0; i < assort.length; i++) {
            paint.setColor(i == selectIndex ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            float x = width / 2 - paint.measureText(assort[i]) / 2;
            // The baseline sits at the bottom edge of row i, so letter i is drawn inside the band
            // from interval*i to interval*(i+1).
            float y = interval * i + interval;
            canvas.drawText(assort[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the full float height rather than interval. On a 550px view, y=275 gives 13.5,
        // which truncates to 13 ("N"). A y at or below the bottom edge gives 27 or more and goes
        // to the else branch.
        int index = (int) (event.getY() / getHeight() * assort.length);
        if (index >= 0 && index < assort.length) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Only a change of cell fires the listener, so a finger resting or sliding
                    // within one letter reports it once.
                    if (selectIndex != index) {
                        selectIndex = index;
                        if (onTouch != null) {
                            onTouch.onTouchAssortListener(assort[selectIndex]);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    selectIndex = -1;
                    if (onTouch != null) {
                        onTouch.onTouchAssortUP();
                    }
                    break;
            }
        } else {
            selectIndex = -1;
            if (onTouch != null) {
                onTouch.onTouchAssortUP();
            }
        }
        // Redraws after every event so the highlight follows selectIndex.
        invalidate();
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }
}
