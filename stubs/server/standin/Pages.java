// Stand-in for the app server's web pages: a campaign's page and a work's share page, as plain HTML.
package standin;

import java.io.UnsupportedEncodingException;

class Pages {

    /** /page/ad/<id>&... (the app appends &uid) and /page/opus/<id>; null when there is no such page. */
    static byte[] page(State s, String path) throws UnsupportedEncodingException {
        String title;
        String text;
        if (path.startsWith("/page/ad/")) {
            String id = path.substring("/page/ad/".length());
            if (id.indexOf('&') >= 0) {
                id = id.substring(0, id.indexOf('&'));
            }
            State.Campaign c;
            try {
                c = s.campaign(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                return null;
            }
            if (c == null) {
                return null;
            }
            title = c.title;
            text = "<p>" + escape(c.content) + "</p>";
        } else {
            State.Opus o = s.opus(path.substring("/page/opus/".length()));
            if (o == null) {
                return null;
            }
            title = o.title;
            text = "<p>" + escape(s.user(o.userid).nickname) + "</p><video src=\"" + s.url(o.videofilename)
                    + "\" poster=\"" + s.url(o.picfilename) + "\" controls></video>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + text + "</body></html>";
        return html.getBytes("UTF-8");
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
