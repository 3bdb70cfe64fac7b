package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the pattern-lock library's view (not served here): a 3x3 grid of dots joined by
 * moving a finger over them. setViewMode(CORRECT) draws the pattern green, setViewMode(WRONG) red.
 */
public class PatternLockView extends View {

    public static final int SIZE = 3;

    /**
     * The library's PatternViewMode also defines AUTO_DRAW = 1, which this stub leaves out; only
     * CORRECT and WRONG exist here.
     */
    public @interface PatternViewMode {
        int CORRECT = 0;
        int WRONG = 2;
    }

    public static class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode;

    /**
     * attrs only reach View here. The library also reads its own attributes from attrs, such as
     * dot count and state colors, while this stub always draws a 3x3 grid in fixed green, red and
     * light grey.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(12);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    private float centerX(int column) {
        return getWidth() * (column + 0.5f) / SIZE;
    }

    private float centerY(int row) {
        return getHeight() * (row + 0.5f) / SIZE;
    }

    private void selectDotAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / (SIZE * 3f);
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                if (!selected[row][column] && Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    selected[row][column] = true;
                    pattern.add(new Dot(row, column));
                    for (PatternLockViewListener listener : listeners) {
                        listener.onProgress(new ArrayList<>(pattern));
                    }
                    invalidate();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pattern.isEmpty()) {
                    pattern.clear();
                    for (boolean[] row : selected) {
                        Arrays.fill(row, false);
                    }
                    for (PatternLockViewListener listener : listeners) {
                        listener.onCleared();
                    }
                }
                viewMode = PatternViewMode.CORRECT;
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                selectDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    selectDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                selectDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                selectDotAt(event.getX(), event.getY());
                for (PatternLockViewListener listener : listeners) {
                    listener.onComplete(new ArrayList<>(pattern));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawn = viewMode == PatternViewMode.WRONG ? Color.RED : Color.rgb(0, 150, 60);
        paint.setColor(drawn);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        float radius = Math.min(getWidth(), getHeight()) / (SIZE * 6f);
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                paint.setColor(selected[row][column] ? drawn : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
    }
}
