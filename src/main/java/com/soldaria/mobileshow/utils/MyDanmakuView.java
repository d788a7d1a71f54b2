/*
 * Extends the danmaku library's DanmakuView to load comments from a raw resource at construction
 * and to post new comments on top of them. Both constructors cast the Context to Activity, so the
 * view must be created from an Activity. initDanmaku builds the parser and callback before any
 * add, pause or resume call; releaseDanmaku cancels the timer and nulls danmakuContext, after
 * which pause and resume do nothing.
 */
package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.soldaria.mobileshow.R;

import java.io.InputStream;
import java.util.Timer;

import master.flame.danmaku.ui.widget.DanmakuView;

public class MyDanmakuView extends DanmakuView implements View.OnClickListener {
    public master.flame.danmaku.a.x danmakuContext;

    Activity activity;
    private master.flame.danmaku.b.c.a_2 danmakuParser;

    Timer timer = new Timer();

    public MyDanmakuView(Context context) {
        super(context);
        activity = (Activity) context;
        initDanmaku();
    }

    public MyDanmakuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = (Activity) context;
        initDanmaku();
    }

    private master.flame.danmaku.b.c.a_2 createParser(InputStream stream) {
        // A null stream gets an EmptyDanmakuParser bound to this view instead of going through the
        // loader.
        if (stream == null) {
            return new EmptyDanmakuParser(this);
        }
        master.flame.danmaku.b.a.a_2 loader =
                master.flame.danmaku.b.a.a.c_2.a(master.flame.danmaku.b.a.a.c_2.b);
        try {
            loader.a(stream);
        } catch (master.flame.danmaku.b.a.b_2 e) {
            e.printStackTrace();
        }
        master.flame.danmaku.b.c.a.a_2 parser = new master.flame.danmaku.b.c.a.a_2();
        parser.a(loader.a());
        return parser;
    }

    private void initDanmaku() {
        // danmakuContext refers to this view itself, so later calls on it go to the view's own
        // methods.
        danmakuContext = this;
        master.flame.danmaku.b.b.a.b_2.a.a(2, 3.0F).a(false);
        if (danmakuContext == null) {
            return;
        }
        danmakuParser = createParser(activity.getResources().openRawResource(R
                .raw.comments));
        danmakuContext.setCallback(new DanmakuCallback(this));
        danmakuContext.a(danmakuParser);
        danmakuContext.b(false);
        danmakuContext.a(false);
    }

    public void pauseDanmaku() {
        if (danmakuContext != null && danmakuContext.d()) {
            danmakuContext.g();
        }
    }

    public void addDanmaku(String content, boolean animate, boolean isOwn, int
            userType) {
        master.flame.danmaku.b.b.c_2 danmako = master.flame.danmaku.b.c.b_2.a(1);
        if (danmako == null) {
            return;
        }

        danmako.b = content;
        danmako.k = 5;
        danmako.l = 1;
        danmako.s = animate;
        // Scheduled one second ahead of the current playback time.
        danmako.a = danmakuContext.getCurrentTime() + 1000;
        danmako.i_3 = (danmakuParser.d().e() - 0.6f) * 25;
        danmako.o = new master.flame.danmaku.b.b.f(7000);

        // Own comments set d to white and j to red; for other users d is red when userType is 2
        // and white for any other type.
        if (isOwn) {
            danmako.d = Color.WHITE;
            danmako.j = Color.RED;
        } else {
            if (2 == userType) {
                danmako.d = Color.RED;
            } else {
                danmako.d = Color.WHITE;
            }
        }
        danmakuContext.a(danmako);
    }

    @Override
    public void onClick(View v) {
    }

    public void resumeDanmaku() {
        if (danmakuContext != null && danmakuContext.d() && danmakuContext.e()) {
            danmakuContext.h();
        }
    }

    public void releaseDanmaku() {
        timer.cancel();
        if (danmakuContext != null) {
            danmakuContext.i();
            danmakuContext = null;
        }
    }
}
