// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (scrambled b.c.a_2): turns its data into items
// once the view has given it the display.
package master.flame.danmaku.b.c;

import java.util.List;

import master.flame.danmaku.b.b.c_2;

public abstract class a_2 {

    /** IDisplayer: what a parser needs to know of the view it draws on. */
    public static class Displayer {
        private final float density;

        public Displayer(float density) {
            this.density = density;
        }

        /** getDensity */
        public float e() {
            return density;
        }
    }

    private Displayer displayer;
    private List<c_2> danmakus;

    /** getDisplayer */
    public Displayer d() {
        return displayer;
    }

    public void setDisplayer(Displayer displayer) {
        this.displayer = displayer;
    }

    /** The items, parsed on the first call. */
    public List<c_2> getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract List<c_2> parse();
}
