package com.garneza.ani.data;

import android.content.Context;

import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.ccsgl;
import com.garneza.ani.data.bean.cfzyg;
import com.garneza.ani.util.b0;
import com.bumptech.glide.b;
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

    private LiteOrm mLiteOrm;
    private Context mContext;

    public AppLocalDataSource(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    @Override
    public Observable<List<ccsgl.DataBean>> insertNotices(final List<ccsgl.DataBean> bean) {
        return Observable.F0(new Observable.OnSubscribe<List<ccsgl.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ccsgl.DataBean>> subscriber) {
                try {
                    for (ccsgl.DataBean bean1 : bean) {
                        mLiteOrm.insert(bean1, ConflictAlgorithm.Abort);
                    }
                    List<ccsgl.DataBean> noticeList = mLiteOrm.query(ccsgl.DataBean.class);
                    if (noticeList == null || noticeList.size() <= 0) {
                        subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(noticeList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public Observable<List<ccsgl.DataBean>> deleteNotice(final List<ccsgl.DataBean> systemBean) {
        return Observable.F0(new Observable.OnSubscribe<List<ccsgl.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ccsgl.DataBean>> subscriber) {
                if (null != systemBean && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<ccsgl.DataBean> deleteNotice(final ccsgl.DataBean systemBean) {
        return Observable.F0(new Observable.OnSubscribe<ccsgl.DataBean>() {
            @Override
            public void call(Subscriber<? super ccsgl.DataBean> subscriber) {
                if (mLiteOrm.delete(systemBean) > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<ccsgl.DataBean>> noticeList() {
        return Observable.F0(new Observable.OnSubscribe<List<ccsgl.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ccsgl.DataBean>> subscriber) {
                List<ccsgl.DataBean> dataBeans = mLiteOrm.query(ccsgl.DataBean.class);
                if (dataBeans.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                class PushTimeComparator implements Comparator<ccsgl.DataBean> {
                    @Override
                    public int compare(ccsgl.DataBean o1, ccsgl.DataBean o2) {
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

    @Override
    public Observable<List<ccsgl.DataBean>> clearNoticesUnread() {
        return Observable.F0(new Observable.OnSubscribe<List<ccsgl.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ccsgl.DataBean>> subscriber) {
                List<ccsgl.DataBean> dataBeans = mLiteOrm.query(ccsgl.DataBean.class);
                for (ccsgl.DataBean bean : dataBeans) {
                    bean.setUnread(0);
                    mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                }
                List<ccsgl.DataBean> noticeList = mLiteOrm.query(ccsgl.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();

            }
        });
    }

    @Override
    public Observable<ccsgl.DataBean> updateNotice(final ccsgl.DataBean bean) {
        return Observable.F0(new Observable.OnSubscribe<ccsgl.DataBean>() {
            @Override
            public void call(Subscriber<? super ccsgl.DataBean> subscriber) {
                bean.setUnread(1);
                if (mLiteOrm.update(bean) > 0) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<ccsgl.DataBean>> updateNotices(final List<ccsgl.DataBean> contentBean) {
        return Observable.F0(new Observable.OnSubscribe<List<ccsgl.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<ccsgl.DataBean>> subscriber) {
                for (ccsgl.DataBean bean1 : contentBean) {
                    bean1.setUnread(1);
                    mLiteOrm.update(bean1, ConflictAlgorithm.Replace);
                }

                List<ccsgl.DataBean> noticeList = mLiteOrm.query(ccsgl.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<cfzyg.DataBean>> insertNoticesNew(final List<cfzyg.DataBean> bean) {
        return Observable.F0(new Observable.OnSubscribe<List<cfzyg.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cfzyg.DataBean>> subscriber) {
                try {
                    for (cfzyg.DataBean bean1 : bean) {
                        mLiteOrm.insert(bean1, ConflictAlgorithm.Abort);
                    }
                    List<cfzyg.DataBean> noticeList = mLiteOrm.query(cfzyg.DataBean.class);
                    if (noticeList == null || noticeList.size() <= 0) {
                        subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(noticeList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public Observable<List<cfzyg.DataBean>> deleteNoticeNew(final List<cfzyg.DataBean> systemBean) {
        return Observable.F0(new Observable.OnSubscribe<List<cfzyg.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cfzyg.DataBean>> subscriber) {
                if (null != systemBean && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<cfzyg.DataBean> deleteNoticeNew(final cfzyg.DataBean systemBean) {
        return Observable.F0(new Observable.OnSubscribe<cfzyg.DataBean>() {
            @Override
            public void call(Subscriber<? super cfzyg.DataBean> subscriber) {
                if (mLiteOrm.delete(systemBean) > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<cfzyg.DataBean>> noticeListNew(final List<cfzyg.DataBean> bean) {
        return Observable.F0(new Observable.OnSubscribe<List<cfzyg.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cfzyg.DataBean>> subscriber) {
                List<cfzyg.DataBean> dataBeans = mLiteOrm.query(cfzyg.DataBean.class);
                if (null != dataBeans){
                    dataBeans.addAll(bean);
                }
                if (dataBeans.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                class PushTimeComparator implements Comparator<cfzyg.DataBean> {
                    @Override
                    public int compare(cfzyg.DataBean o1, cfzyg.DataBean o2) {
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

    @Override
    public Observable<List<cfzyg.DataBean>> noticeListNew() {
        return Observable.F0(new Observable.OnSubscribe<List<cfzyg.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cfzyg.DataBean>> subscriber) {
                List<cfzyg.DataBean> dataBeans = mLiteOrm.query(cfzyg.DataBean.class);
                if (dataBeans.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                class PushTimeComparator implements Comparator<cfzyg.DataBean> {
                    @Override
                    public int compare(cfzyg.DataBean o1, cfzyg.DataBean o2) {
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

    @Override
    public Observable<List<cfzyg.DataBean>> clearNoticesUnreadNew() {
        return Observable.F0(new Observable.OnSubscribe<List<cfzyg.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cfzyg.DataBean>> subscriber) {
                List<cfzyg.DataBean> dataBeans = mLiteOrm.query(cfzyg.DataBean.class);
                for (cfzyg.DataBean bean : dataBeans) {
                    bean.setUnread(0);
                    mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                }
                List<cfzyg.DataBean> noticeList = mLiteOrm.query(cfzyg.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();

            }
        });
    }

    @Override
    public Observable<cfzyg.DataBean> updateNoticeNew(final cfzyg.DataBean bean) {
        return Observable.F0(new Observable.OnSubscribe<cfzyg.DataBean>() {
            @Override
            public void call(Subscriber<? super cfzyg.DataBean> subscriber) {
                bean.setUnread(1);
                if (mLiteOrm.update(bean) > 0) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<cfzyg.DataBean>> updateNoticeNew(final List<cfzyg.DataBean> contentBean) {
        return Observable.F0(new Observable.OnSubscribe<List<cfzyg.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cfzyg.DataBean>> subscriber) {
                for (cfzyg.DataBean bean1 : contentBean) {
                    bean1.setUnread(1);

                    bean1.setCommentReadStatus(1);

                    mLiteOrm.update(bean1, ConflictAlgorithm.Replace);
                }

                List<cfzyg.DataBean> noticeList = mLiteOrm.query(cfzyg.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<cfzyg.DataBean>> updateNoticeNew2(final List<cfzyg.DataBean> contentBean) {
        return Observable.F0(new Observable.OnSubscribe<List<cfzyg.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cfzyg.DataBean>> subscriber) {
                for (cfzyg.DataBean bean1 : contentBean) {
                    bean1.setCommentReadStatus(1);

                    mLiteOrm.update(bean1, ConflictAlgorithm.Replace);
                }

                List<cfzyg.DataBean> noticeList = mLiteOrm.query(cfzyg.DataBean.class);
                if (noticeList == null || noticeList.size() <= 0) {
                    subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(noticeList);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<File> saveImageToLocal2(final String url, final String savePath) {
        return Observable.F0(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File target = b.D(App.h().getApplicationContext())
                            .k(url).a1(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    copyFile(target.getAbsolutePath(), savePath);
                    File file = new File(savePath + b0.i(new byte[]{}, new byte[]{}) + "." +
                            b0.i(new byte[]{}, new byte[]{}));
                    if (file.exists()) {
                        subscriber.onNext(file);
                    } else {
                        subscriber.onError(new Exception(b0.i(new byte[]{}, new byte[]{})));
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
                        b0.i(new byte[]{}, new byte[]{}) + "." +
                        b0.i(new byte[]{}, new byte[]{}));
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) != -1) {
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
