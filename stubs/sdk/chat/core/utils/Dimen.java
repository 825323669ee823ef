/*
 * Stand-in for Chat SDK's sdk.chat.core.utils.Dimen (not served here).
 */
package sdk.chat.core.utils;

import android.content.Context;

public class Dimen {

    /**
     * The dimension resource in whole pixels.
     */
    public static int from(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
