// Stand-in for DanmakuFlameMaster's ILoader / BiliDanmakuLoader (scrambled b.a.a_2): reads the
// bilibili-style XML danmaku data from a stream.
package master.flame.danmaku.b.a;

import org.w3c.dom.Document;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class a_2 {
    private Document document;

    /** load: the stream must hold well-formed XML. */
    public void a(InputStream stream) throws b_2 {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
        } catch (Exception e) {
            throw new b_2(e);
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                // nothing more to read from it
            }
        }
    }

    /** getDataSource: the loaded document, null when nothing was loaded. */
    public Document a() {
        return document;
    }
}
