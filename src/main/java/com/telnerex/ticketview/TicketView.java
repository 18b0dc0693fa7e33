/*
 * Draws a FrameLayout's background as a ticket-shaped card with notches and dashed tear lines. The
 * constructor reads two anchor ids, notch radius, gap, dash colour and dash size from the
 * TicketView styleable attributes, with dp-based defaults, and sets up a fill paint and a dashed
 * stroke paint. Each onDraw rebuilds the rounded outline, cuts a circle at both side edges at the
 * bottom of each anchor child it finds, fills the result, and then draws a dashed line across at
 * each of those heights. Because View.draw runs onDraw before the children are drawn, the shape
 * sits behind them.
 */
package com.telnerex.ticketview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a ticket: a rounded card with a half-circle cut out of each side at the
 * bottom of each anchor view (tv_anchor1, tv_anchor2), and a dashed line between the two cut-outs.
 */
public class TicketView extends FrameLayout {
    private final Paint ticketPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both paths are fields that onDraw resets before use, so each frame reuses them instead of
     * building new paths.
     */
    private final Path ticket = new Path();
    private final Path cutOuts = new Path();
    private final Rect anchorRect = new Rect();
    /**
     * Resource ids of the two anchors, NO_ID when the attribute is absent; anchorsY holds, per
     * anchor, its bottom edge in this view's coordinates from the last draw, or -1 when that
     * anchor was not found.
     */
    private final int[] anchors = new int[2];
    private final float[] anchorsY = new float[2];
    private final float circleRadius;
    private final float circleSpace;

    public TicketView(Context context) {
        this(context, null);
    }

    public TicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TicketView, defStyleAttr, 0);
        anchors[0] = a.getResourceId(R.styleable.TicketView_tv_anchor1, NO_ID);
        anchors[1] = a.getResourceId(R.styleable.TicketView_tv_anchor2, NO_ID);
        circleRadius = a.getDimension(R.styleable.TicketView_tv_circleRadius, 10 * density);
        // The gap between a cut-out and the end of its dashed line.
        circleSpace = a.getDimension(R.styleable.TicketView_tv_circleSpace, 4 * density);
        int dashColor = a.getColor(R.styleable.TicketView_tv_dashColor, Color.LTGRAY);
        // The length of each dash and of each gap.
        float dashSize = a.getDimension(R.styleable.TicketView_tv_dashSize, 4 * density);
        a.recycle();

        ticketPaint.setColor(Color.WHITE);
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        // A stroke width of density pixels is 1dp.
        dashPaint.setStrokeWidth(density);
        // Equal on and off intervals: with the 4dp default at density 2, each dash and each gap is
        // 8px.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashSize, dashSize}, 0));
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    /**
     * Colours the ticket shape, not the whole rectangle.
     */
    @Override
    public void setBackgroundColor(int color) {
        ticketPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        ticket.reset();
        ticket.addRoundRect(0, 0, width, getHeight(), circleRadius, circleRadius, Path.Direction.CW);
        cutOuts.reset();
        for (int i = 0; i < anchors.length; i++) {
            View anchor = anchors[i] == NO_ID ? null : findViewById(anchors[i]);
            if (anchor == null) {
                anchorsY[i] = -1;
                continue;
            }
            anchorRect.set(0, 0, anchor.getWidth(), anchor.getHeight());
            // The anchor's bounds start in its own coordinates; this shifts them through every
            // parent up to this view, so an anchor nested in other layouts still works. The
            // framework throws IllegalArgumentException if the view is not a descendant.
            offsetDescendantRectToMyCoords(anchor, anchorRect);
            anchorsY[i] = anchorRect.bottom;
            // Each circle is centred on a side edge, so only its inner half lies on the card; the
            // outer half falls outside the outline and removes nothing.
            cutOuts.addCircle(0, anchorsY[i], circleRadius, Path.Direction.CW);
            cutOuts.addCircle(width, anchorsY[i], circleRadius, Path.Direction.CW);
        }
        // All circles are subtracted in one operation after the loop; if no anchor was found,
        // cutOuts is empty and the plain rounded card is filled.
        ticket.op(cutOuts, Path.Op.DIFFERENCE);
        canvas.drawPath(ticket, ticketPaint);
        // The -1 marker skips missing anchors; an anchor whose bottom is at 0 still gets a line.
        for (float y : anchorsY) {
            if (y >= 0) {
                // The line stops circleRadius + circleSpace in from each edge: at width 300px,
                // density 2 and default sizes it runs from x=28 to x=272.
                canvas.drawLine(circleRadius + circleSpace, y, width - circleRadius - circleSpace, y, dashPaint);
            }
        }
    }
}
