/*
 * Process-wide event bus with one shared instance: each post goes first to an Rx subject, then to
 * the default greenrobot bus, so the same object reaches Rx chains and annotated subscriber
 * methods. Register, unregister and isRegistered touch only the greenrobot side; Rx consumers
 * subscribe to the observable instead. The many getters and factory methods are aliases that
 * return the same instance, the same stream or the same kind of do-nothing subscriber.
 */
package com.garneza.ani.util;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus. An event that is posted goes to the Rx stream ({@link #toObservable()} and its
 * other names) and to the greenrobot bus, where objects that {@link #register(Object)} receive it in
 * their {@code @Subscribe} methods.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Serialized so that posts from several threads reach Rx observers one at a time; as a publish
     * subject it gives a subscriber only events posted after it subscribed, with no replay.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        // Rx observers see each event before greenrobot subscribers do.
        subject.onNext(event);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void dispatch(Object event) {
        post(event);
    }

    public Observable<Object> toObservable() {
        return subject;
    }

    public Observable<Object> asObservable() {
        return toObservable();
    }

    public Observable<Object> events() {
        return toObservable();
    }

    public Observable<Object> observeEvents() {
        return toObservable();
    }

    public Observable<Object> getObservable() {
        return toObservable();
    }

    public void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * A subscriber that ends a chain of {@link #toObservable()}; the work is done in the chain itself.
     */
    public static Subscriber<Object> defaultSubscriber() {
        // Builds a fresh subscriber on each call; it ignores events and completion and only prints
        // an error, which still ends the chain it is attached to.
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }

    public static Subscriber<Object> defaultObserver() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> emptyAction() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> errorAction() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getEventSubscriber() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getIoScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getScheduler() {
        return defaultSubscriber();
    }
}
