package uk.daldetro.android.fasteroute.fetchers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import uk.daldetro.android.fasteroute.api.ApiResponse
import uk.daldetro.android.fasteroute.api.services.NREServiceRestService
import uk.daldetro.android.fasteroute.objects.NREService
import uk.daldetro.kyf.Kyf

class ServiceFetcher(val lifecycle: Lifecycle, private val refreshedSubject: Observable<Any>?,
                     private val serviceId: String, val callback: (ApiResponse<NREService>) -> Unit) : DefaultLifecycleObserver {
    private var disposable: Disposable? = null

    init {
        Kyf.v("init()")
    }

    override fun onResume(owner: LifecycleOwner) {
        Kyf.v("onResume()")
        // Nulling the disposable in onPause lets the next resume start a fresh subscription, and
        // this check avoids running two polls at once.
        if (disposable == null) {
            startApiSubscription()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        Kyf.v("onPause()")
        disposable?.dispose()
        disposable = null
    }

    private fun startApiSubscription() {
        // One thread per subscription, shut down when the subscription ends.
        val executor = Executors.newSingleThreadExecutor()
        val scheduler = Schedulers.from(executor)
        // The 100 is only an immediate trigger so the first fetch doesn't wait five seconds; later
        // ticks come every 5 seconds and flatMap ignores the emitted value.
        var obs = Observable.interval(5, TimeUnit.SECONDS).startWith(100) as Observable<Any>
        refreshedSubject?.let {
            // Each emission from refreshedSubject triggers one extra fetch on top of the timer
            // ticks.
            obs = Observable.merge(obs, refreshedSubject)
        }


        // A failing request is resubscribed up to three times, so four attempts in total, before
        // the caller is given a data error response; later ticks still poll.
        disposable = obs.flatMap {
            NREServiceRestService.get(serviceId)
                .retry(3)
                .onErrorReturn { ApiResponse(null, false, true) }
                .subscribeOn(scheduler)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { executor.shutdown() }
            .subscribe(
                { result ->
                    Kyf.v("We have data")
                    // Not much point returning back results if we're not on the screen!
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        callback(result)
                    }
                },
                { error -> Kyf.e(error, "ERROR") },
                { Kyf.v("Completed") }
            )
    }
}
