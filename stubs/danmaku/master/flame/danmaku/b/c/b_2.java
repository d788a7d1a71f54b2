// Stand-in for DanmakuFlameMaster's DanmakuFactory (scrambled b.c.b_2): makes empty items.
package master.flame.danmaku.b.c;

import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.b.f;

public class b_2 {
    /** the time an item takes to cross the view unless its caller sets another */
    public static final long DURATION = 3800;

    /** createDanmaku(type): every type scrolls from right to left here. */
    public static c_2 a(int type) {
        c_2 item = new c_2();
        item.o = new f(DURATION);
        return item;
    }
}
