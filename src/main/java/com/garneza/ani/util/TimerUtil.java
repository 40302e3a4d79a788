/*
 * Runs callbacks on the main thread using RxJava 2, in one of three ways: once after a delay, at a
 * fixed period for a set number of ticks, or at a fixed period until cancelled. All three share
 * one static Disposable. Each new subscription first cancels whatever timer is held there, so
 * starting one timer stops the previous one, and cancel stops the current one.
 */
package com.garneza.ani.util;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 定时任务的封装 间隔执行 延迟执行
 */
public class TimerUtil {
    /**
     * Holds the most recent subscription; once that timer finishes it may still point to a
     * disposed one, which cancel tolerates through its isDisposed check.
     */
    private static Disposable disposable;

    public interface TickListener {
        void onTick(long time);
    }

    /**
     * 取消定时
     */
    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 开始定时回调 times次回调
     *
     * @param period       毫秒
     * @param times        多少次
     * @param tickListener tick回调
     */
    public static void startLimitedInterval(long period, final int times, final TickListener tickListener) {
        // interval first fires after one period and counts from 0, so period 1000 and times 3 give
        // ticks 0, 1 and 2 at about 1, 2 and 3 seconds; times 0 completes without a tick.
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .take(times)//前几次
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        cancel();
                        // own keeps this subscription's handle, so completion disposes this timer
                        // and not one started later and stored in the shared field.
                        disposable = own = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (tickListener != null) {
                            tickListener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                });
    }

    /**
     * 开始定时回调 一直执行
     *
     * @param period       毫秒
     * @param tickListener tick回调
     */
    public static void startInterval(long period, final TickListener tickListener) {
        // Never completes; it runs until cancel or another start call replaces it.
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // No own handle is kept here, since this stream only ends through cancel.
                        cancel();
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (tickListener != null) {
                            tickListener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 延迟执行
     *
     * @param period       毫秒
     * @param tickListener tick回调
     */
    public static void startTimer(long period, final TickListener tickListener) {
        // timer emits a single 0 after the delay, then completes.
        Observable.timer(period, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        cancel();
                        disposable = own = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (tickListener != null) {
                            tickListener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                });
    }
}
