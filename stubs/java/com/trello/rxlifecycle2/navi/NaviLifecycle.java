// Stand-in for rxlifecycle2-navi's NaviLifecycle (not served): a small working replacement on navi2, written from the app's calls.
package com.trello.rxlifecycle2.navi;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Lifecycle providers fed by a navi2 component's events. */
public final class NaviLifecycle {

    private NaviLifecycle() {
    }

    public static LifecycleProvider<ActivityEvent> createActivityLifecycleProvider(NaviComponent activity) {
        // This stub does not check that the component handles all six events, unlike the real
        // provider, which throws IllegalArgumentException when it does not.
        final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();
        feed(activity, Event.CREATE, lifecycle, ActivityEvent.CREATE);
        feed(activity, Event.START, lifecycle, ActivityEvent.START);
        feed(activity, Event.RESUME, lifecycle, ActivityEvent.RESUME);
        feed(activity, Event.PAUSE, lifecycle, ActivityEvent.PAUSE);
        feed(activity, Event.STOP, lifecycle, ActivityEvent.STOP);
        feed(activity, Event.DESTROY, lifecycle, ActivityEvent.DESTROY);
        return new LifecycleProvider<ActivityEvent>() {
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return lifecycle.hide();
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
                return RxLifecycle.bindUntilEvent(lifecycle, event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return RxLifecycleAndroid.bindActivity(lifecycle);
            }
        };
    }

    private static <T> void feed(NaviComponent component, Event<T> event,
                                 BehaviorSubject<ActivityEvent> lifecycle, ActivityEvent activityEvent) {
        component.addListener(event, value -> lifecycle.onNext(activityEvent));
    }
}
