/*
 * Draws the points given to setPoints as a line in an inset box. x is spread evenly by index, and
 * y is scaled so the largest value reaches the top. setPoints keeps the list itself and redraws.
 */
package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renvenix.ma.maapplicationfinalAmul.model.MilkTrends;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of milk trend points: x from left to right in the order given, y from the bottom up
 * to the largest value, each point labelled with its x below the axis.
 */
public class MilkTrendChart extends View {
    private List<MilkTrends> points = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MilkTrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0, 90, 170));
        linePaint.setStrokeWidth(4f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(24f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPoints(List<MilkTrends> points) {
        this.points = points;
        invalidate();
    }

    public List<MilkTrends> getPoints() {
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Margins are 40 px on the left, 20 px top and right, and 40 px at the bottom, which
        // leaves room for the labels drawn 30 px under the axis.
        float left = 40, top = 20, right = getWidth() - 20, bottom = getHeight() - 40;
        canvas.drawLine(left, bottom, right, bottom, textPaint);
        canvas.drawLine(left, top, left, bottom, textPaint);
        float maxY = 0;
        for (MilkTrends point : points) {
            maxY = Math.max(maxY, point.getyData());
        }
        // With one point, stepX is 0, so that point sits on the left axis. With 5 points in a box
        // 440 px wide, the points land 110 px apart.
        float stepX = points.size() > 1 ? (right - left) / (points.size() - 1) : 0;
        float prevX = 0, prevY = 0;
        for (int i = 0; i < points.size(); i++) {
            float x = left + i * stepX;
            // Example: with maxY 20, a value of 10 in a box 200 px high sits 100 px above the
            // bottom. When no value is above 0, maxY stays 0 and every point sits on the axis
            // without dividing by zero.
            float y = maxY > 0 ? bottom - points.get(i).getyData() / maxY * (bottom - top) : bottom;
            if (i > 0) {
                canvas.drawLine(prevX, prevY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, 5f, linePaint);
            canvas.drawText("" + points.get(i).getxData(), x, bottom + 30, textPaint);
            prevX = x;
            prevY = y;
        }
    }
}
