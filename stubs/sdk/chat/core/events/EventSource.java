/*
 * Stand-in for Chat SDK's event stream (ChatSDK.events(); not served here). The service posts
 * each change here; listeners take it on the chat worker (RX.single()) or on the main thread.
 */
package sdk.chat.core.events;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import sdk.guru.common.RX;

public class EventSource {

    private final Subject<NetworkEvent> subject = PublishSubject.<NetworkEvent>create().toSerialized();

    public void onNext(NetworkEvent event) {
        subject.onNext(event);
    }

    public Observable<NetworkEvent> sourceOnBackground() {
        return subject.observeOn(RX.single());
    }

    public Observable<NetworkEvent> sourceOnMain() {
        return subject.observeOn(RX.main());
    }
}
