/*
 * Implements the contract against a local LiteOrm database for the notice and action bean tables,
 * plus one method that downloads an image through Glide and copies it to a chosen folder. Each
 * method wraps its work in Observable.create, so nothing touches the database until a subscriber
 * arrives. Every new subscription repeats the work on whatever thread it is subscribed on.
 * List-returning writes insert or update row by row and then read the whole table back, so
 * subscribers receive the table's full contents rather than just the rows they passed. One LiteOrm
 * instance, given to the constructor, is shared by every method.
 */
package com.garneza.ani.data;

import com.garneza.ani.util.RemoteStringProvider;
import android.content.Context;

import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.NoticeBean;
import com.garneza.ani.data.bean.ActionBean;
import com.bumptech.glide.Glide;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;

class AppLocalDataSource implements AppContract {

    /**
     * All reads and writes go through this one ORM handle; its lifetime belongs to the caller,
     * since it is only stored here.
     */
    private LiteOrm mLiteOrm;
    private Context mContext;

    /**
     * Neither dependency is checked for null, so a null LiteOrm fails only when one of the
     * Observables is subscribed.
     */
    public AppLocalDataSource(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * Inserts each bean in list order with ConflictAlgorithm.Abort, so a bean that clashes with an
     * existing row does not overwrite it. Any exception from any step is caught and passed to
     * onError. The emitted list is the full table afterwards: inserting 2 non-clashing beans into
     * a table of 3 emits 5.
     */
    @Override
    public Observable<List<NoticeBean.DataBean>> insertNotices(final List<NoticeBean.DataBean> bean) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
                try {
                    for (NoticeBean.DataBean bean1 : bean) {
                        mLiteOrm.insert(bean1, ConflictAlgorithm.Abort);
                    }
                    List<NoticeBean.DataBean> noticeList = mLiteOrm.query(NoticeBean.DataBean.class);
                    // A null or empty read-back is reported through onError.
                    if (noticeList == null || noticeList.size() <= 0) {
                        subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(noticeList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Deletes each bean through the ORM, skipping the loop for a null or empty list. Only
     * onCompleted is signalled, so subscribers receive no item and must react to completion rather
     * than to onNext.
     */
    @Override
    public Observable<List<NoticeBean.DataBean>> deleteNotice(final List<NoticeBean.DataBean> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
                if (null != systemBean && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The row count returned by delete decides the outcome. At least one removed row emits the
     * same bean; zero rows goes to onError, as when deleting a bean that was never stored.
     */
    @Override
    public Observable<NoticeBean.DataBean> deleteNotice(final NoticeBean.DataBean systemBean) {
        return Observable.create(new Observable.OnSubscribe<NoticeBean.DataBean>() {
            @Override
            public void call(Subscriber<? super NoticeBean.DataBean> subscriber) {
                if (mLiteOrm.delete(systemBean) > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Reads the whole table and emits it ordered by push time, newest first. An empty table emits
     * a single null item rather than an empty list, so subscribers must null-check.
     */
    @Override
    public Observable<List<NoticeBean.DataBean>> noticeList() {
        return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
                List<NoticeBean.DataBean> dataBeans = mLiteOrm.query(NoticeBean.DataBean.class);
                if (dataBeans.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // Orders by push time, descending: push times 5, 9 and 7 sort to 9, 7, 5.
                // Comparing with > and == instead of subtracting keeps the result correct when the
                // two ints are far apart and their difference would overflow.
                class PushTimeComparator implements Comparator<NoticeBean.DataBean> {
                    @Override
                    public int compare(NoticeBean.DataBean o1, NoticeBean.DataBean o2) {
                        int value1 = o1.getPush_time();
                        int value2 = o2.getPush_time();
                        if (value1 > value2) {
                            return -1;
                        } else if (value1 == value2) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                }
                // Collections.sort is stable, so beans with equal push times keep the order in
                // which the query returned them.
                Collections.sort(dataBeans, new PushTimeComparator());
                subscriber.onNext(dataBeans);
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Sets unread to 0 on every stored bean and writes each back with Replace. It then reads the
     * table again, so the emitted list reflects the stored state after all updates.
     */
    @Override
    public Observable<List<NoticeBean.DataBean>> clearNoticesUnread() {
        return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
                List<NoticeBean.DataBean> dataBeans = mLiteOrm.query(NoticeBean.DataBean.class);
                for (NoticeBean.DataBean bean : dataBeans) {
                    bean.setUnread(0);
                    mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                }
                List<NoticeBean.DataBean> noticeList = mLiteOrm.query(NoticeBean.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Sets unread to 1 on the caller's own bean object before the update, so the caller sees that
     * change even when no row matched. A positive row count emits the bean; zero goes to onError.
     */
    @Override
    public Observable<NoticeBean.DataBean> updateNotice(final NoticeBean.DataBean bean) {
        return Observable.create(new Observable.OnSubscribe<NoticeBean.DataBean>() {
            @Override
            public void call(Subscriber<? super NoticeBean.DataBean> subscriber) {
                bean.setUnread(1);
                if (mLiteOrm.update(bean) > 0) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sets unread to 1 on each passed bean and writes it with Replace, which replaces the stored
     * row on a key conflict. The result is the whole table re-read, not only the passed beans.
     */
    @Override
    public Observable<List<NoticeBean.DataBean>> updateNotices(final List<NoticeBean.DataBean> contentBean) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
                for (NoticeBean.DataBean bean1 : contentBean) {
                    bean1.setUnread(1);
                    mLiteOrm.update(bean1, ConflictAlgorithm.Replace);
                }

                List<NoticeBean.DataBean> noticeList = mLiteOrm.query(NoticeBean.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Same insert-then-read-back flow as the notice version, on the action bean table; Abort keeps
     * clashing rows from being overwritten, and exceptions go to onError.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> insertNoticesNew(final List<ActionBean.DataBean> bean) {
        return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
                try {
                    for (ActionBean.DataBean bean1 : bean) {
                        mLiteOrm.insert(bean1, ConflictAlgorithm.Abort);
                    }
                    List<ActionBean.DataBean> noticeList = mLiteOrm.query(ActionBean.DataBean.class);
                    if (noticeList == null || noticeList.size() <= 0) {
                        subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(noticeList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Behaves like the notice list delete: null or empty input is skipped, and only completion is
     * signalled.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> deleteNoticeNew(final List<ActionBean.DataBean> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
                if (null != systemBean && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Outcome is decided by the deleted row count, as for notices: a positive count emits the
     * bean, zero goes to onError.
     */
    @Override
    public Observable<ActionBean.DataBean> deleteNoticeNew(final ActionBean.DataBean systemBean) {
        return Observable.create(new Observable.OnSubscribe<ActionBean.DataBean>() {
            @Override
            public void call(Subscriber<? super ActionBean.DataBean> subscriber) {
                if (mLiteOrm.delete(systemBean) > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Adds the given beans to the stored ones before sorting, so 3 stored rows plus 2 passed beans
     * emit 5, newest push time first. The passed beans are only added to the emitted list; they
     * are not written to the database.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> noticeListNew(final List<ActionBean.DataBean> bean) {
        return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
                List<ActionBean.DataBean> dataBeans = mLiteOrm.query(ActionBean.DataBean.class);
                if (null != dataBeans){
                    dataBeans.addAll(bean);
                }
                // With nothing stored and nothing passed, null is emitted instead of an empty
                // list.
                if (dataBeans.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // Same descending push-time ordering as the other comparators; equal times compare
                // as 0 and keep their merged order.
                class PushTimeComparator implements Comparator<ActionBean.DataBean> {
                    @Override
                    public int compare(ActionBean.DataBean o1, ActionBean.DataBean o2) {
                        int value1 = o1.getPush_time();
                        int value2 = o2.getPush_time();
                        if (value1 > value2) {
                            return -1;
                        } else if (value1 == value2) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                }
                Collections.sort(dataBeans, new PushTimeComparator());
                subscriber.onNext(dataBeans);
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Emits only the stored action beans, sorted newest push time first; an empty table emits
     * null.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> noticeListNew() {
        return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
                List<ActionBean.DataBean> dataBeans = mLiteOrm.query(ActionBean.DataBean.class);
                if (dataBeans.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                class PushTimeComparator implements Comparator<ActionBean.DataBean> {
                    @Override
                    public int compare(ActionBean.DataBean o1, ActionBean.DataBean o2) {
                        int value1 = o1.getPush_time();
                        int value2 = o2.getPush_time();
                        if (value1 > value2) {
                            return -1;
                        } else if (value1 == value2) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                }
                Collections.sort(dataBeans, new PushTimeComparator());
                subscriber.onNext(dataBeans);
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Sets unread to 0 on every stored action bean, writes each with Replace, then re-reads the
     * table for the emitted list.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> clearNoticesUnreadNew() {
        return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
                List<ActionBean.DataBean> dataBeans = mLiteOrm.query(ActionBean.DataBean.class);
                for (ActionBean.DataBean bean : dataBeans) {
                    bean.setUnread(0);
                    mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                }
                List<ActionBean.DataBean> noticeList = mLiteOrm.query(ActionBean.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Sets the passed bean's unread to 1 before updating. Success requires at least one affected
     * row; otherwise onError is signalled.
     */
    @Override
    public Observable<ActionBean.DataBean> updateNoticeNew(final ActionBean.DataBean bean) {
        return Observable.create(new Observable.OnSubscribe<ActionBean.DataBean>() {
            @Override
            public void call(Subscriber<? super ActionBean.DataBean> subscriber) {
                bean.setUnread(1);
                if (mLiteOrm.update(bean) > 0) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Sets both unread and commentReadStatus to 1 on each bean before writing it with Replace,
     * then emits the whole re-read table. The variant below differs only in leaving unread
     * untouched.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> updateNoticeNew(final List<ActionBean.DataBean> contentBean) {
        return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
                for (ActionBean.DataBean bean1 : contentBean) {
                    bean1.setUnread(1);

                    bean1.setCommentReadStatus(1);

                    mLiteOrm.update(bean1, ConflictAlgorithm.Replace);
                }

                List<ActionBean.DataBean> noticeList = mLiteOrm.query(ActionBean.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Sets only commentReadStatus to 1, leaving unread as each bean already holds it; the emitted
     * list is still the whole re-read table.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> updateNoticeNew2(final List<ActionBean.DataBean> contentBean) {
        return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
                for (ActionBean.DataBean bean1 : contentBean) {
                    bean1.setCommentReadStatus(1);

                    mLiteOrm.update(bean1, ConflictAlgorithm.Replace);
                }

                List<ActionBean.DataBean> noticeList = mLiteOrm.query(ActionBean.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Downloads the url through Glide into its cache file, copies that file into savePath through
     * copyFile, and emits the copy if it exists. The submit size Integer.MIN_VALUE is Glide's
     * original-size marker. get() blocks until the download ends, so this Observable belongs on a
     * background thread.
     */
    @Override
    public Observable<File> saveImageToLocal2(final String url, final String savePath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File target = Glide.with(App.getAppContext().getApplicationContext())
                            .download(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    copyFile(target.getAbsolutePath(), savePath);
                    // This path must be built the same way as the output path in copyFile; if the
                    // two differ, a successful copy is reported as an error.
                    File file = new File(savePath + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "." +
                            RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                    if (file.exists()) {
                        subscriber.onNext(file);
                    } else {
                        subscriber.onError(new Exception(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Treats newPath as a directory, creating it and any parents if absent, and writes the copy to
     * a file named by appending a derived name and extension to newPath. A missing source file
     * does nothing, and any exception is only printed. Callers therefore detect failure by
     * checking whether the output file exists, as saveImageToLocal2 does.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File newDirFile = new File(newPath);
            if (!newDirFile.exists()) {
                newDirFile.mkdirs();
            }
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath +
                        RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "." +
                        RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                // Copies in 1024-byte chunks and writes only the count that read actually filled:
                // a 2500-byte file goes as 1024, 1024, then 452 bytes.
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) != -1) {
                    // Running total of bytes copied, printed after each chunk; as an int it holds
                    // at most Integer.MAX_VALUE bytes.
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
                fs.close();
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
