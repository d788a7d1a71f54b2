package com.soldaria.mobileshow.utils;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.c.a_2;

/**
 * The parser MyDanmakuView uses when it has no danmaku data: it yields no items.
 */
final class EmptyDanmakuParser extends a_2 {

    EmptyDanmakuParser(MyDanmakuView view) {
    }

    @Override
    protected List<c_2> parse() {
        return new ArrayList<c_2>();
    }
}
