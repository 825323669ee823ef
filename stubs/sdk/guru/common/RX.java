/*
 * Stand-in for Chat SDK's sdk.guru.common.RX (not served here): the schedulers the chat code uses.
 * The chat service here is in memory, so its "single" worker runs the work in place (trampoline),
 * which keeps results ordered and tests deterministic; main is Android's main thread.
 */
package sdk.guru.common;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RX {

    public static Scheduler single() {
        return Schedulers.trampoline();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
