/*
 * Stand-in for Chat SDK's sdk.chat.core.utils.AppBackgroundMonitor (not served here): where the
 * app reports that it is in the foreground (with enabled = false it reports this itself). The
 * in-memory chat service keeps no presence, so nothing reads the report.
 */
package sdk.chat.core.utils;

public class AppBackgroundMonitor {

    private static final AppBackgroundMonitor instance = new AppBackgroundMonitor();

    public boolean enabled = true;

    public static AppBackgroundMonitor shared() {
        return instance;
    }

    public void onAppForeground() {
    }
}
