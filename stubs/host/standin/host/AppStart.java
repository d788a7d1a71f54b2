// Stand-in for a tap on the launcher icon: the start command that runs the app on its host (see the class comment).
package standin.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start command (stubs/start.sh): starts the stand-in server on 127.0.0.1 (unless
 * -Dstart.server=false), then launches the app on its host as Android would, following each
 * activity it starts and printing which activity is on top and the texts its window shows. It ends
 * by itself once the screen has stayed the same for a while or the app has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        boolean server = !"false".equals(System.getProperty("start.server"));
        if (server) {
            StandInServer.start();
        }
        AppHost host = new AppHost();
        host.launch();
        String last = null;
        int unchanged = 0;
        while (unchanged < 16) {
            String shown = host.top() == null ? "(no activity: the app has closed)"
                    : host.top().getClass().getName() + "\n    shows: " + host.texts();
            if (shown.equals(last)) {
                unchanged++;
            } else {
                System.out.println("[start] on top: " + shown);
                last = shown;
                unchanged = 0;
            }
            if (host.top() == null) {
                break;
            }
            host.run(500);
        }
        if (server) {
            StandInServer.stop();
        }
    }
}
