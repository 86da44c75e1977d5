/*
 * A process-wide event bus: one lazily created instance, using double-checked locking on the
 * volatile field, wraps a PublishSubject. Subscribers receive only events sent after they
 * subscribe.
 */
package cn.selvolix.tiger.common.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：send 发出的事件按类型分发给 toObserverable 的订阅者
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * Wrapping in SerializedSubject lets send be called from several threads at once while keeping
     * the observer contract.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * 只接收 eventType 类型的事件
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // ofType filters and casts, so events of subclasses of eventType are delivered too.
        return bus.ofType(eventType);
    }
}
