package com.soldaria.mobileshow.utils;

import master.flame.danmaku.a.x;

/**
 * Draw callback of MyDanmakuView: the danmaku clock starts as soon as the view has prepared its
 * items.
 */
final class DanmakuCallback implements x.Callback {
    final MyDanmakuView view;

    DanmakuCallback(MyDanmakuView view) {
        this.view = view;
    }

    @Override
    public void prepared() {
        view.start();
    }
}
