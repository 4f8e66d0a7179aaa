/*
 * Process-wide event bus built on one RxJava PublishSubject: post, send and emit each push an
 * object to every current subscriber of getObservable, and late subscribers miss earlier events.
 */
package com.syneza.com.ui.order;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class OrderEventBus {

    private static final OrderEventBus instance = new OrderEventBus();

    private PublishSubject<Object> subject;

    private OrderEventBus() {
        subject = PublishSubject.create();
    }

    public synchronized static OrderEventBus getInstance() {
        return instance;
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public Observable<Object> getObservable() {
        return subject;
    }

    public void send(Object object) {
        subject.onNext(object);
    }

    public void emit(Object object) {
        subject.onNext(object);
    }
}
