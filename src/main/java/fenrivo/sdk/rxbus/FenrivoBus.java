/*
 * Tag-based event bus: post wraps a tag and payload in a FenriVoBusEntity and pushes it into one
 * shared subject. register returns an Observable that keeps only entities whose tag equals the
 * given tag and whose payload is an instance of the requested type, then unwraps and casts that
 * payload. Subscribers see only events posted after they subscribe, and unregister unsubscribes
 * the Subscriptions that callers keep from subscribing.
 */
package fenrivo.sdk.rxbus;

import android.text.TextUtils;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 用于实现事件总线
 * 简单高效
 */
public class FenrivoBus {

    private final Subject<Object, Object> bus;

    /**
     * Lazily built shared instance; being volatile, together with the double check in getDefault,
     * lets other threads see a fully constructed bus.
     */
    private static volatile FenrivoBus mInstance;

    public static FenrivoBus getDefault() {
        if (mInstance == null) {
            synchronized (FenrivoBus.class) {
                if (mInstance == null) {
                    mInstance = new FenrivoBus();
                }
            }
        }
        return mInstance;
    }

    public FenrivoBus() {
        // Wrapping the PublishSubject serializes onNext calls made from different threads, as the
        // subject's contract requires.
        this.bus = new SerializedSubject<Object, Object>(PublishSubject.create());
    }

    /**
     * 发送事件
     * 由于用了SerializedSubject 所以是线程安全的
     * 可以在任何线程发送事件
     *
     * @param tag
     * @param object
     */
    public void post(String tag,Object object) {
        FenriVoBusEntity entity = new FenriVoBusEntity();
        entity.setTag(tag);
        entity.setObject(object);
        bus.onNext(entity);
    }

    /**
     * 注册观察者，如果是实现注册 记得保存返回的Subscription并处理适当时候注销
     *
     * @param tag
     * @param eventType
     * @param <T>
     */
    public <T> Observable<T> register(String tag,Class<T> eventType) {
        return register(tag,eventType, AndroidSchedulers.mainThread());
    }

    /**
     * 注册观察者，如果是实现注册 记得保存返回的Subscription并处理适当时候注销
     *
     * @param tag
     * @param eventType
     * @param <T>
     */
    public <T> Observable<T> register(final String tag,final Class<T> eventType, Scheduler scheduler) {
        return bus.filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object o) {
                boolean result = false;
                if (o instanceof  FenriVoBusEntity){
                    // An entity with a null or empty tag never matches, even when register was
                    // called with an empty tag.
                    if (TextUtils.isEmpty(((FenriVoBusEntity)o).getTag()))
                        return result;
                    if (((FenriVoBusEntity)o).getTag().equals(tag)){
                        // A null payload fails isInstance, so posting null delivers nothing to any
                        // subscriber.
                        result = eventType.isInstance(((FenriVoBusEntity)o).getObject());
                    }
                }
                return result;
            }
        }).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                return ((FenriVoBusEntity)o).getObject();
            }
        }).cast(eventType).observeOn(scheduler);
    }

    /**
     * 注销观察者
     */
    public void unregister(Subscription... subscriptions) {
        if (subscriptions == null) return;
        for (Subscription subscription : subscriptions) {
            if (subscription != null) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }
}
