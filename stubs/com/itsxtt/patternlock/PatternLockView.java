/*
 * Stand-in for com.itsxtt.patternlock.PatternLockView, the pattern-lock view library, which no
 * registry reached here serves. Only the members the app calls: a 3x3 grid of dots (ids 0 to 8,
 * row by row) that a touch drag selects in order; on finger up the listener's onComplete gets the
 * ids, and its answer shows the pattern as success (green) or error (red) until it is cleared.
 */
package com.itsxtt.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PatternLockView extends View {

    public interface OnPatternListener {
        void onStarted();

        void onProgress(ArrayList<Integer> ids);

        boolean onComplete(ArrayList<Integer> ids);
    }

    private static final int STATE_DRAWING = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;
    private static final long RESULT_SHOWN_MS = 600;

    private final ArrayList<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            state = STATE_DRAWING;
            invalidate();
        }
    };
    private OnPatternListener listener;
    private int state = STATE_DRAWING;

    public PatternLockView(Context context) {
        super(context);
    }

    /**
     * The attrs reach View only, so the grid is always 3x3 and the colours are always the fixed
     * ones in onDraw, unlike the library, whose XML attributes set the row and column counts and
     * the dot colours.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clear);
                clear.run();
                if (listener != null) {
                    listener.onStarted();
                }
                select(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    select(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                select(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (selected.isEmpty()) {
                    return true;
                }
                boolean right = listener != null && listener.onComplete(new ArrayList<>(selected));
                state = right ? STATE_SUCCESS : STATE_ERROR;
                invalidate();
                postDelayed(clear, RESULT_SHOWN_MS);
                return true;
            case MotionEvent.ACTION_CANCEL:
                clear.run();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Adds the dot under (x, y), if any and not yet chosen, and reports the progress. */
    private void select(float x, float y) {
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        if (cellW <= 0 || cellH <= 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return;
        }
        int col = (int) (x / cellW);
        int row = (int) (y / cellH);
        float dx = x - (col + 0.5f) * cellW;
        float dy = y - (row + 0.5f) * cellH;
        float radius = 0.35f * Math.min(cellW, cellH);
        int id = row * 3 + col;
        if (dx * dx + dy * dy > radius * radius || selected.contains(id)) {
            return;
        }
        selected.add(id);
        invalidate();
        if (listener != null) {
            listener.onProgress(new ArrayList<>(selected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        int color = state == STATE_SUCCESS ? Color.rgb(46, 160, 67)
                : state == STATE_ERROR ? Color.rgb(211, 47, 47) : Color.rgb(25, 118, 210);
        paint.setStrokeWidth(Math.min(cellW, cellH) * 0.06f);
        paint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            canvas.drawLine((a % 3 + 0.5f) * cellW, (a / 3 + 0.5f) * cellH,
                    (b % 3 + 0.5f) * cellW, (b / 3 + 0.5f) * cellH, paint);
        }
        for (int id = 0; id < 9; id++) {
            paint.setColor(selected.contains(id) ? color : Color.GRAY);
            canvas.drawCircle((id % 3 + 0.5f) * cellW, (id / 3 + 0.5f) * cellH,
                    Math.min(cellW, cellH) * 0.12f, paint);
        }
    }
}
