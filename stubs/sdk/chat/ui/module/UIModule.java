/*
 * Stand-in for Chat SDK's sdk.chat.ui.module.UIModule (not served here): the chat screens' settings.
 */
package sdk.chat.ui.module;

public class UIModule {

    private static final Config config = new Config();

    public static Config config() {
        return config;
    }

    public static class Config {
        /**
         * Drawable shown where a user has no picture.
         */
        public int defaultProfilePlaceholder = android.R.drawable.ic_menu_gallery;
    }
}
