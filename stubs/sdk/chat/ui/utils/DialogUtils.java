/*
 * Stand-in for Chat SDK's sdk.chat.ui.utils.DialogUtils (not served here).
 */
package sdk.chat.ui.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    /**
     * A confirmation dialog; a title of 0 means none, and a null action only closes the dialog.
     */
    public static void showToastDialog(Context context, int titleRes, int messageRes, int positiveRes, int negativeRes,
                                       Runnable positiveAction, Runnable negativeAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(messageRes);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        builder.setPositiveButton(positiveRes, (dialog, which) -> {
            if (positiveAction != null) {
                positiveAction.run();
            }
        });
        builder.setNegativeButton(negativeRes, (dialog, which) -> {
            if (negativeAction != null) {
                negativeAction.run();
            }
        });
        builder.show();
    }
}
