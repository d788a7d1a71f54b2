// Stand-in for DanmakuFlameMaster's DanmakuGlobalConfig (scrambled b.b.a.b_2): the drawing style.
package master.flame.danmaku.b.b.a;

public class b_2 {
    /** style value that draws an outline around the text */
    public static final int STYLE_STROKE = 2;

    /** DEFAULT */
    public static final b_2 a = new b_2();

    public int style;
    public float styleRadius;

    /** setDanmakuStyle(style, radius) */
    public b_2 a(int style, float radius) {
        this.style = style;
        this.styleRadius = radius;
        return this;
    }

    /** setDuplicateMergingEnabled: this stand-in never merges, whatever the value. */
    public b_2 a(boolean enabled) {
        return this;
    }
}
