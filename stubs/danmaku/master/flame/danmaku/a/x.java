// Stand-in for DanmakuFlameMaster's IDanmakuView (scrambled a.x): the members that MyDanmakuView
// calls through its danmakuContext field.
package master.flame.danmaku.a;

import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.c.a_2;

public interface x {

    /** The draw callback (DrawHandler.Callback): told when the view has prepared its items. */
    interface Callback {
        void prepared();
    }

    void setCallback(Callback callback);

    /** prepare: the view takes the parser's items. */
    void a(a_2 parser);

    /** showFPS: no frame counter here. */
    void b(boolean show);

    /** enableDanmakuDrawingCache: nothing is cached here. */
    void a(boolean enable);

    /** isPrepared. */
    boolean d();

    /** isPaused: the clock is not running. */
    boolean e();

    /** pause. */
    void g();

    /** resume. */
    void h();

    /** release. */
    void i();

    long getCurrentTime();

    /** addDanmaku. */
    void a(c_2 item);
}
