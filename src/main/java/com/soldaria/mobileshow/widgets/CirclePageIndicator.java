/*
 * setViewPager hooks the indicator to a pager's page changes and to its adapter's data changes.
 * The page count is read from the adapter on every measure and draw. onPageScrolled or
 * onPageSelected, depending on snap, update currentPage and pageOffset. onDraw then paints every
 * unfilled dot and one filled dot at the position those two fields give. Nothing is drawn while
 * there is no pager, no adapter or zero pages.
 */
package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.soldaria.mobileshow.R;

/**
 * A row of dots, one per page of a ViewPager, the current one filled. Look and behaviour come from
 * the default_circle_indicator_* resources: centred or left-aligned, and whether the filled dot
 * follows the drag (snap false) or jumps when a page is selected (snap true).
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean centered;
    private boolean snap;
    private ViewPager viewPager;
    /**
     * currentPage plus pageOffset places the filled dot. For example, page 1 with offset 0.5 puts
     * it halfway between the second and third dots.
     */
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        centered = res.getBoolean(R.bool.default_circle_indicator_centered);
        snap = res.getBoolean(R.bool.default_circle_indicator_snap);
        radius = res.getDimension(R.dimen.default_circle_indicator_radius);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(res.getColor(R.color.default_circle_indicator_page_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(res.getColor(R.color.default_circle_indicator_stroke_color));
        strokePaint.setStrokeWidth(res.getDimension(R.dimen.default_circle_indicator_stroke_width));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(res.getColor(R.color.default_circle_indicator_fill_color));
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            // The observer re-measures and redraws the row when the adapter's page count changes.
            pager.getAdapter().registerDataSetObserver(new PageCountObserver(this));
        }
        currentPage = pager.getCurrentItem();
        pageOffset = 0;
        // requestLayout is needed as well as invalidate, because the measured width depends on the
        // page count.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dot centres are 3 radii apart.
        float spacing = radius * 3;
        // When left-aligned, the first centre sits one radius plus the stroke width in from the
        // left padding.
        float left = getPaddingLeft() + strokePaint.getStrokeWidth() + radius;
        if (centered) {
            int inner = getWidth() - getPaddingLeft() - getPaddingRight();
            // When centred, the row of centres is placed in the middle of the inner width. For
            // example, an inner width of 100, radius 4 and 3 dots give a spacing of 12 and a span
            // of 24, so left is paddingLeft plus 38.
            left = getPaddingLeft() + (inner - (count - 1) * spacing) / 2.0f;
        }
        // The dots are top-aligned, one radius plus the stroke below the top padding, which
        // matches the height onMeasure asks for.
        float cy = getPaddingTop() + radius + strokePaint.getStrokeWidth();
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            if (strokePaint.getStrokeWidth() > 0) {
                // The ring is drawn half a stroke inside the radius, so its outer edge meets the
                // dot's edge.
                canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
            }
        }
        // The filled dot is drawn last so it covers the dot beneath. For example, currentPage 1,
        // offset 0.25 and spacing 12 put it 15 px right of the first centre.
        canvas.drawCircle(left + (currentPage + pageOffset) * spacing, cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float stroke = strokePaint.getStrokeWidth();
        // Each dot is 2 radii wide with one radius between neighbours, which is (3 * count - 1)
        // radii, plus two strokes. For example, 3 dots at radius 4 with stroke 1 need 34 px plus
        // padding.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(count - 1, 0) * radius + 2 * stroke);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 2 * stroke);
        // resolveSize lets an exact or at-most spec from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without snap the dot follows the drag: position is the page at the left of the viewport
        // and positionOffset the fraction scrolled toward the next page.
        if (!snap) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With snap the dot moves only when a page is selected, and the offset is cleared so it
        // lands exactly on a dot.
        if (snap) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Re-measures and redraws the dots when the pager's page count changes.
     */
    static class PageCountObserver extends DataSetObserver {
        final CirclePageIndicator indicator;

        PageCountObserver(CirclePageIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onChanged() {
            // Layout is requested as well as a redraw, because a new count changes the measured
            // width.
            indicator.requestLayout();
            indicator.invalidate();
        }
    }
}
