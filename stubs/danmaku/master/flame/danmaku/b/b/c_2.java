// Stand-in for DanmakuFlameMaster's BaseDanmaku (scrambled b.b.c_2): one danmaku item.
package master.flame.danmaku.b.b;

public class c_2 {
    /** time, in ms on the view's clock */
    public long a;
    /** text */
    public String b;
    /** textColor */
    public int d;
    /** textSize, in px */
    public float i_3;
    /** borderColor; 0 draws no border */
    public int j;
    /** padding, in px */
    public int k;
    /** priority */
    public int l;
    /** duration */
    public f o;
    /** isLive */
    public boolean s;
}
