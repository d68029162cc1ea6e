package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

/**
 * Stand-in for the chart library's PieChart, written for this project. It draws one slice per
 * entry (its share of the total, starting at the top, clockwise) with its name and value, the
 * hole, the centre text and the description, and grows the slices in during animateXY. A tap on
 * a slice selects it (drawn pushed out) and reports it; a tap elsewhere reports nothing selected.
 * Not rebuilt: rotation by dragging, legend drawing and the library's other chart types.
 */
public class PieChart extends View {

    private static final float START_ANGLE = 270f;

    private PieData mData;
    private Legend mLegend = new Legend();
    private OnChartValueSelectedListener mListener;
    private Highlight mHighlight;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private float mHoleRadius = 50f;  //  percent of the radius
    private String mCenterText = "";
    private String mDescription = "";
    private float mPhase = 1f;  //  share of each slice drawn while animating

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public String getCenterText() {
        return mCenterText;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /** Selects the first given slice, or none for null. */
    public void highlightValues(Highlight[] highlights) {
        mHighlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    /** Grows the slices from nothing to their full size over the longer of the two durations. */
    public void animateXY(int durationX, int durationY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.45f;
    }

    private float total() {
        float total = 0;
        for (Entry e : mData.getDataSet().getYVals()) total += e.getVal();
        return total;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float holeR = mDrawHole ? r * mHoleRadius / 100f : 0f;
        mPaint.setTextAlign(Paint.Align.CENTER);

        if (mData != null) {
            PieDataSet set = mData.getDataSet();
            float total = total(), angle = START_ANGLE;
            for (int i = 0; i < set.getYVals().size(); i++) {
                Entry e = set.getYVals().get(i);
                float sweep = e.getVal() / total * 360f * mPhase;
                double mid = Math.toRadians(angle + sweep / 2);
                // The selected slice is pushed out along its middle.
                float shift = mHighlight != null && mHighlight.getXIndex() == i ? r * 0.08f : 0f;
                float ox = cx + (float) Math.cos(mid) * shift, oy = cy + (float) Math.sin(mid) * shift;
                mOval.set(ox - r, oy - r, ox + r, oy + r);
                mPaint.setColor(set.getColor(i));
                float space = Math.min(set.getSliceSpace(), sweep);
                canvas.drawArc(mOval, angle + space / 2, sweep - space, true, mPaint);

                // Name and value halfway between the hole and the rim.
                float tr = (r + holeR) / 2;
                float tx = ox + (float) Math.cos(mid) * tr, ty = oy + (float) Math.sin(mid) * tr;
                float value = mUsePercentValues ? e.getVal() / total * 100f : e.getVal();
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(dp(mData.getValueTextSize()));
                // An entry's x index names it among the x values.
                canvas.drawText(mData.getXVals().get(e.getXIndex()), tx, ty, mPaint);
                canvas.drawText(mData.format(value), tx, ty + mPaint.getTextSize(), mPaint);
                angle += sweep;
            }
        }

        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeR, mPaint);
        }
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(14f));
            // Shrinks the text to fit the hole, or the chart when there is no hole.
            float room = (mDrawHole ? holeR : r) * 1.8f, width = mPaint.measureText(mCenterText);
            if (width > room) mPaint.setTextSize(mPaint.getTextSize() * room / width);
            canvas.drawText(mCenterText, cx, cy + mPaint.getTextSize() / 3, mPaint);
        }
        if (mDescription != null && mDescription.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(9f));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(5f), getHeight() - dp(5f), mPaint);
        }
    }

    /** The position of the slice under (x, y), or -1 outside the ring or with no data. */
    private int indexAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, r = radius();
        float dist = (float) Math.hypot(dx, dy);
        if (mData == null || dist > r || (mDrawHole && dist < r * mHoleRadius / 100f)) return -1;
        // Angle from the top, clockwise, as the slices are drawn.
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720f) % 360f;
        float total = total(), end = 0;
        for (int i = 0; i < mData.getDataSet().getYVals().size(); i++) {
            end += mData.getDataSet().getYVals().get(i).getVal() / total * 360f;
            if (angle < end) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int i = indexAt(event.getX(), event.getY());
            mHighlight = i < 0 ? null : new Highlight(i);
            invalidate();
            if (mListener != null) {
                if (i < 0) mListener.onNothingSelected();
                else mListener.onValueSelected(mData.getDataSet().getYVals().get(i), 0, mHighlight);
            }
        }
        return true;
    }
}
