/*
 * Reads and writes values in one named SharedPreferences file, choosing the typed getter or setter
 * from the runtime class of the value or default passed in. Supported types are Integer, Boolean,
 * String, Float and Long. Serializable objects are stored as Base64 text of their Java
 * serialization, written and read off the main thread with RxJava. get, put and putValue only
 * forward to getPref and putPref.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.garneza.ani.base.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SharedPrefs {
    private static final String prefsName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    static String getPrefsName() {
        return prefsName;
    }

    /**
     * The default's class picks the getter, so getPref(ctx, key, 0) returns an Integer and a false
     * default returns a Boolean. Any other default type gives null. A null default, or a stored
     * value of another type, throws inside the try and the default is returned.
     */
    public static Object getPref(Context context, String str, Object obj) {
        if (context == null) {
            return obj;
        }
        try {
            String simpleName = obj.getClass().getSimpleName();
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
            if (sharedPreferences == null) {
                return obj;
            }
            if ("Integer".equals(simpleName)) {
                return Integer.valueOf(sharedPreferences.getInt(str, ((Integer) obj).intValue()));
            }
            if ("Boolean".equals(simpleName)) {
                return Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
            }
            if ("String".equals(simpleName)) {
                return sharedPreferences.getString(str, (String) obj);
            }
            if ("Float".equals(simpleName)) {
                return Float.valueOf(sharedPreferences.getFloat(str, ((Float) obj).floatValue()));
            }
            if ("Long".equals(simpleName)) {
                return Long.valueOf(sharedPreferences.getLong(str, ((Long) obj).longValue()));
            }
            return null;
        } catch (Exception unused) {
            return obj;
        }
    }

    public static final <T extends Serializable> void getSerializableAsync(final String str, Class<T> cls, final ResultCallback<T> callback) {
        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // A missing key gives an empty string, which decodes to no bytes; the
                // ObjectInputStream constructor then fails with an IOException and the callback
                // gets null.
                String string = App.getInstance().getSharedPreferences(SharedPrefs.getPrefsName(), 0).getString(str, "");
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(string.getBytes(), 0));
                try {
                    return (T) new ObjectInputStream(byteArrayInputStream).readObject();
                } catch (IOException | ClassNotFoundException unused) {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
            @Override
            public void call(T serializable) {
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(serializable);
                }
            }
        });
    }

    /**
     * Types outside the five supported ones are ignored, but commit still runs. The returned value
     * is false whatever commit reports.
     */
    public static boolean putPref(Context context, String str, Object obj) {
        String simpleName = obj.getClass().getSimpleName();
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, 0).edit();
        if ("Integer".equals(simpleName)) {
            edit.putInt(str, ((Integer) obj).intValue());
        } else if ("Boolean".equals(simpleName)) {
            edit.putBoolean(str, ((Boolean) obj).booleanValue());
        } else if ("String".equals(simpleName)) {
            edit.putString(str, (String) obj);
        } else if ("Float".equals(simpleName)) {
            edit.putFloat(str, ((Float) obj).floatValue());
        } else if ("Long".equals(simpleName)) {
            edit.putLong(str, ((Long) obj).longValue());
        }
        edit.commit();
        return false;
    }

    public static final <T extends Serializable> void putSerializableAsync(final String str, final T obj) {
        // The subscriber is never completed or given an error; the write happens once on an IO
        // thread when subscribe is called. A null object fails the instanceof test, and nothing is
        // written.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (obj instanceof Serializable) {
                    SharedPreferences.Editor edit = App.getInstance().getSharedPreferences(SharedPrefs.getPrefsName(), 0).edit();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        new ObjectOutputStream(byteArrayOutputStream).writeObject(obj);
                        // Base64 with flag 0 wraps the output in lines, which decode undoes on
                        // read.
                        edit.putString(str, new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0)));
                        edit.commit();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public interface ResultCallback<T> {
        void onResult(T t);
    }

    public static Object get(Context context, String str, Object obj) {
        return getPref(context, str, obj);
    }

    public static boolean put(Context context, String str, Object obj) {
        return putPref(context, str, obj);
    }

    public static boolean putValue(Context context, String str, Object obj) {
        return putPref(context, str, obj);
    }
}
