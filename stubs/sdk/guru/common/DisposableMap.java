/*
 * Stand-in for Chat SDK's sdk.guru.common.DisposableMap (not served here).
 * Holds subscriptions so that a screen can drop them together; it stays usable afterwards.
 */
package sdk.guru.common;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class DisposableMap {

    private final List<Disposable> disposables = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Disposes every held subscription and forgets them, so that later adds start afresh.
     */
    public synchronized void dispose() {
        for (Disposable d : disposables) {
            d.dispose();
        }
        disposables.clear();
    }
}
