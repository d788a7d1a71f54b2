// Stand-in for DanmakuFlameMaster's BiliDanmukuParser (scrambled b.c.a.a_2): reads the bilibili XML
// form, <i><d p="time_seconds,mode,size,color,...">text</d>...</i>.
package master.flame.danmaku.b.c.a;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.c.b_2;

/**
 * Reads each d element's p attribute and skips those with fewer than four values. Seconds become
 * ms, the size is scaled by density minus 0.6 (25 at density 2 gives 35), and the color gets full
 * alpha.
 */
public class a_2 extends master.flame.danmaku.b.c.a_2 {
    private Document source;

    /** load(dataSource) */
    public a_2 a(Document source) {
        this.source = source;
        return this;
    }

    @Override
    protected List<c_2> parse() {
        List<c_2> items = new ArrayList<c_2>();
        if (source == null) {
            return items;
        }
        float density = d().e();
        NodeList lines = source.getElementsByTagName("d");
        for (int n = 0; n < lines.getLength(); n++) {
            Element line = (Element) lines.item(n);
            String[] values = line.getAttribute("p").split(",");
            if (values.length < 4) {
                continue;
            }
            c_2 item = b_2.a(Integer.parseInt(values[1].trim()));
            item.a = (long) (Float.parseFloat(values[0].trim()) * 1000);
            item.i_3 = Float.parseFloat(values[2].trim()) * (density - 0.6f);
            item.d = (int) Long.parseLong(values[3].trim()) | 0xFF000000;
            item.b = line.getTextContent();
            items.add(item);
        }
        return items;
    }
}
