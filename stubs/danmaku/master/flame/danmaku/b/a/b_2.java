// Stand-in for DanmakuFlameMaster's IllegalDataException (scrambled b.a.b_2): unreadable danmaku data.
package master.flame.danmaku.b.a;

public class b_2 extends Exception {
    public b_2(Throwable cause) {
        super(cause);
    }
}
