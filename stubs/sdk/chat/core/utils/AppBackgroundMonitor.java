/*
 * Stand-in for Chat SDK's sdk.chat.core.utils.AppBackgroundMonitor (not served here): whether the
 * app is in the foreground. With enabled = false the app reports the state itself.
 */
package sdk.chat.core.utils;

public class AppBackgroundMonitor {

    private static final AppBackgroundMonitor instance = new AppBackgroundMonitor();

    public boolean enabled = true;
    private volatile boolean inForeground;

    public static AppBackgroundMonitor shared() {
        return instance;
    }

    public void onAppForeground() {
        inForeground = true;
    }

    public boolean inForeground() {
        return inForeground;
    }
}
