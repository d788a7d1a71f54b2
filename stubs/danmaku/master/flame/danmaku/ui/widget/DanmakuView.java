// Stand-in for DanmakuFlameMaster's DanmakuView (ui.widget.DanmakuView): keeps the parsed and added
// items, times them against its own clock and draws the current ones scrolling from right to left.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.a.x;
import master.flame.danmaku.b.b.a.b_2;
import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.c.a_2;

/**
 * The clock is a base time plus the uptime passed since then while running, so pause, resume and
 * seek only reset the base. Each frame draws the items whose window holds now, in rows from the
 * top that wrap when a row would overflow, and redraws while running.
 */
public class DanmakuView extends View implements x {
    private final List<c_2> items = new ArrayList<c_2>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private x.Callback callback;
    private boolean prepared;
    private boolean running;
    private boolean visible = true;
    /** the clock's time when it last started, paused or moved */
    private long baseTime;
    /** SystemClock.uptimeMillis() at that moment */
    private long baseUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(x.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(a_2 parser) {
        parser.setDisplayer(new a_2.Displayer(getResources().getDisplayMetrics().density));
        items.clear();
        items.addAll(parser.getDanmakus());
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    /** Starts the clock from 0. */
    public void start() {
        setClock(0);
        running = true;
        invalidate();
    }

    @Override
    public void b(boolean show) {
    }

    @Override
    public void a(boolean enable) {
    }

    @Override
    public boolean d() {
        return prepared;
    }

    @Override
    public boolean e() {
        return !running;
    }

    @Override
    public void g() {
        setClock(getCurrentTime());
        running = false;
    }

    @Override
    public void h() {
        setClock(getCurrentTime());
        running = true;
        invalidate();
    }

    @Override
    public void i() {
        g();
        prepared = false;
        items.clear();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (running) {
            return baseTime + SystemClock.uptimeMillis() - baseUptime;
        }
        return baseTime;
    }

    @Override
    public void a(c_2 item) {
        items.add(item);
        invalidate();
    }

    public void seekTo(Long ms) {
        setClock(ms);
        invalidate();
    }

    public void hideDanmaku() {
        visible = false;
        invalidate();
    }

    public void showDanmaku() {
        visible = true;
        invalidate();
    }

    /** Shown only while the danmaku are shown, as in the library. */
    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }

    private void setClock(long time) {
        baseTime = time;
        baseUptime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible || !prepared) {
            return;
        }
        long now = getCurrentTime();
        b_2 config = b_2.a;
        float top = 0;
        for (c_2 item : items) {
            long duration = item.o.value;
            if (now < item.a || now >= item.a + duration) {
                continue;
            }
            paint.setTextSize(item.i_3);
            float textWidth = paint.measureText(item.b);
            float lineHeight = item.i_3 + 2 * item.k;
            if (top + lineHeight > getHeight()) {
                top = 0;
            }
            // The item slides from the right edge until it is fully past the left one; with width
            // 1000, text 200 wide, padding 0 and half its duration gone, left is 1000 - 1200/2 =
            // 400.
            float left = getWidth() - (getWidth() + textWidth + 2 * item.k) * (now - item.a) / duration;
            float baseline = top + item.k - paint.ascent();
            if (config.style == b_2.STYLE_STROKE) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.styleRadius);
                paint.setColor(Color.BLACK);
                canvas.drawText(item.b, left + item.k, baseline, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.d);
            canvas.drawText(item.b, left + item.k, baseline, paint);
            if (item.j != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(item.j);
                canvas.drawRect(left, top, left + textWidth + 2 * item.k, top + lineHeight, paint);
            }
            top += lineHeight;
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
