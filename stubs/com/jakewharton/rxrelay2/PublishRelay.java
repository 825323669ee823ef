/*
 * Stand-in for RxRelay 2's com.jakewharton.rxrelay2.PublishRelay (not served here):
 * an Observable that passes each accepted value to its current subscribers and never terminates.
 */
package com.jakewharton.rxrelay2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class PublishRelay<T> extends Observable<T> implements Consumer<T> {

    /**
     * Serialized, so accept may be called from several threads at once; RxRelay's PublishRelay is
     * not serialized and needs toSerialized() for that.
     */
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public static <T> PublishRelay<T> create() {
        return new PublishRelay<>();
    }

    private PublishRelay() {
    }

    @Override
    public void accept(T value) {
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
