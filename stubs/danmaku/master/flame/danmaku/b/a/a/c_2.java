// Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory (scrambled b.a.a.c_2).
package master.flame.danmaku.b.a.a;

import master.flame.danmaku.b.a.a_2;

public class c_2 {
    /** TAG_BILI */
    public static final String b = "bili";

    /** create: a loader for the bilibili XML form, null for any other tag. */
    public static a_2 a(String tag) {
        if (b.equals(tag)) {
            return new a_2();
        }
        return null;
    }
}
