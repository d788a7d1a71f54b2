// Stand-in for the app server's upload parsing: the parts of a multipart/form-data body.
package standin;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class Multipart {

    /** String parts go to params; parts with a filename go to files and fileNames, by part name. */
    static void parse(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files,
                      Map<String, String> fileNames) throws UnsupportedEncodingException {
        // Everything after "boundary=" is taken as the boundary with its quotes removed, so any
        // parameter written after it stays in the delimiter, whereas RFC 2046 ends a quoted
        // boundary at its closing quote.
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes("UTF-8");
        byte[] headerEnd = "\r\n\r\n".getBytes("UTF-8");
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int split = indexOf(body, headerEnd, partStart);
            if (split > 0 && split < next) {
                String headers = new String(body, partStart, split - partStart, "UTF-8");
                byte[] content = new byte[next - 2 - (split + 4)];
                System.arraycopy(body, split + 4, content, 0, content.length);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (name != null && filename != null) {
                    files.put(name, content);
                    fileNames.put(name, filename);
                } else if (name != null) {
                    params.put(name, new String(content, "UTF-8"));
                }
            }
            start = next;
        }
    }

    static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(0, from); i + pattern.length <= data.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
