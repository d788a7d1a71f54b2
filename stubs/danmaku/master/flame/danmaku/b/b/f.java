// Stand-in for DanmakuFlameMaster's Duration (scrambled b.b.f): how long an item stays on screen.
package master.flame.danmaku.b.b;

public class f {
    public long value;

    public f(long value) {
        this.value = value;
    }
}
