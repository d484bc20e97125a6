/*
 * Draws 1-pixel light grey dividers over a GridView, using the bounds of each visible child after
 * the cells have been drawn.
 */
package com.pi.town.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that draws thin lines between its cells: below every cell and to the right of every
 * cell but the last in its row.
 */
public class LineGridView extends GridView {

    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0xe5, 0xe5, 0xe5));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines come after super so they are drawn on top of the cells.
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        // The column count can be non-positive before layout; the modulo below would then divide
        // by zero.
        if (columns <= 0) {
            return;
        }
        int firstPosition = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            // Uses the adapter position, not the child index, so the right-edge rule stays correct
            // after scrolling: with 3 columns and first visible position 3, child 2 is position 5,
            // (5+1)%3 is 0, and no right line is drawn.
            if ((firstPosition + i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
