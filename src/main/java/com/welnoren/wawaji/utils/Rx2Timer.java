/*
 * Runs a countdown on RxJava: an interval ticks every period after initialDelay, each tick is
 * mapped to the remaining count, and results reach the builder's callbacks on the main thread.
 * build hands the Builder itself to the timer, so changes made to the builder later still apply to
 * a later start. start can be called again to restart from the full count, and stop ends the
 * running subscription.
 */
package com.welnoren.wawaji.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * A countdown: emits take, take-1, ... 0 (Long) every period after initialDelay, then completes.
 * Emit, error and complete arrive on the main thread.
 */
public class Rx2Timer {
    private final Builder builder;
    private Disposable disposable;

    private Rx2Timer(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void start() {
        // Disposes any earlier run first, so two countdowns never feed the same callbacks.
        stop();
        final long take = builder.take;
        // take(take + 1) lets ticks 0..take through and the map turns them into take..0; for
        // example take 3 emits 3, 2, 1, 0 and then completes.
        disposable = Observable.interval(builder.initialDelay, builder.period, builder.unit)
                .take(take + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) {
                        return take - tick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(builder.onEmit, builder.onError, builder.onComplete);
    }

    public void stop() {
        // Calling stop before start, or twice, does nothing; after dispose no further ticks or
        // completion arrive.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static class Builder {
        private int initialDelay;
        /**
         * Defaults: a one-second period and no initial delay; with take left at 0 a single 0 is
         * emitted at once and the timer completes.
         */
        private int period = 1;
        private int take;
        private TimeUnit unit = TimeUnit.SECONDS;
        /**
         * No-op defaults keep subscribe from receiving null consumers; without an error consumer
         * RxJava would route errors to its global handler.
         */
        private Consumer<Long> onEmit = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
            }
        };
        private Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        };
        private Action onComplete = new Action() {
            @Override
            public void run() {
            }
        };

        public Builder initialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder period(int period) {
            this.period = period;
            return this;
        }

        public Builder take(int take) {
            this.take = take;
            return this;
        }

        public Builder unit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder onEmit(Consumer<Long> onEmit) {
            this.onEmit = onEmit;
            return this;
        }

        public Builder onError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public Builder onComplete(Action onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Rx2Timer build() {
            return new Rx2Timer(this);
        }
    }
}
