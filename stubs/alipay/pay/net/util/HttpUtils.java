// Stand-in for the WeChat Pay sample's HttpUtils: httpPost really POSTs the body to the URL it is
// given and returns the answer's bytes, or null when the call fails.
package pay.net.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the body as UTF-8 text/xml with 15-second connect and read timeouts, then reads the whole
 * answer in 4 KB chunks; any status but 200, or an IOException, gives null.
 */
public class HttpUtils {

    public static byte[] httpPost(String url, String entity) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(entity.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return buf.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
