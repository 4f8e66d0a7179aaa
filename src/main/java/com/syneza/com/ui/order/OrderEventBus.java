package com.syneza.com.ui.order;

import b.b.e_2;

public class OrderEventBus {

    private static final OrderEventBus instance = new OrderEventBus();

    private b.b.h.a_2<Object> subject;

    private OrderEventBus() {
        subject = b.b.h.a_2.d();
    }

    public synchronized static OrderEventBus getInstance() {
        return instance;
    }

    public void post(Object o) {
        subject.a((Object) o);
    }

    public e_2<Object> getObservable() {
        return subject;
    }

    public void send(Object object) {
        subject.a(object);
    }

    public void emit(Object object) {
        subject.a(object);
    }
}
