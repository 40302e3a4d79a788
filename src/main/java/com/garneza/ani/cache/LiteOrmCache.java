/*
 * Stores comment (ActionBean.DataBean) and notice (NoticeBean.DataBean) records in a LiteOrm
 * database and wraps each read or write in a cold RxJava 1 Observable made with Observable.create,
 * so the work runs only on subscription and on the subscribing thread. Bulk updates and inserts
 * change each given bean, then re-query the whole table and emit it. The load methods sort newest
 * first by push time and emit null for an empty table. downloadImage fetches through Glide's
 * cache, copyFile copies that file into the target directory under a fixed name, and the download
 * then checks that this path exists.
 */
package com.garneza.ani.cache;

import android.content.Context;

import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.NoticeBean;
import com.garneza.ani.util.RemoteStringProvider;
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

class LiteOrmCache implements CacheRepository {

  private Context context;
  /**
   * Every query, insert, update and delete in this class goes through this one instance.
   */
  private LiteOrm liteOrm;

  public LiteOrmCache(Context context, LiteOrm liteOrm) {
    this.context = context;
    this.liteOrm = liteOrm;
  }

  /**
   * Sets comment read status to 1 on each given bean and writes it back with Replace conflict
   * handling, then emits the whole comment table rather than only the beans passed in; an empty
   * input list updates nothing but still re-queries.
   */
  @Override public Observable<List<ActionBean.DataBean>> markCommentsRead(
      final List<ActionBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
        for (ActionBean.DataBean b : beans) {
          b.setCommentReadStatus(1);
          liteOrm.update(b, ConflictAlgorithm.Replace);
        }
        List<ActionBean.DataBean> list = liteOrm.query(ActionBean.DataBean.class);
        // A null or empty table after the updates is signalled through onError with a fixed
        // message.
        if (list == null || list.size() <= 0) {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Emits the copied local file for an image URL. Glide's get() blocks the subscribing thread
   * until the download finishes or fails.
   */
  @Override public Observable<File> downloadImage(final String url, final String dir) {
    return Observable.create(new Observable.OnSubscribe<File>() {
      @Override public void call(Subscriber<? super File> subscriber) {
        // Only the two checked exceptions thrown by get() are caught here, and each is passed to
        // onError.
        try {
          // Integer.MIN_VALUE requests the original image size
          File cacheFile = com.bumptech.glide.Glide.with(App.getInstance().getApplicationContext()).load(url)
              .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
          // copyFile catches its own exceptions, so the existence check below is the only way this
          // method learns whether the copy worked.
          copyFile(cacheFile.getAbsolutePath(), dir);
          // Built from the same directory and decoded name parts that copyFile uses for its
          // output, so it points at the file just written.
          File file = new File(dir + RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + "." + RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
          if (file.exists()) {
            subscriber.onNext(file);
          } else {
            subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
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
   * The row count returned by delete decides the outcome: above zero emits the bean, zero (the
   * bean was not stored) goes to onError.
   */
  @Override public Observable<NoticeBean.DataBean> deleteNotice(final NoticeBean.DataBean bean) {
    return Observable.create(new Observable.OnSubscribe<NoticeBean.DataBean>() {
      @Override public void call(Subscriber<? super NoticeBean.DataBean> subscriber) {
        long count = liteOrm.delete(bean);
        if (count > 0) {
          subscriber.onNext(bean);
        } else {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Reads every stored comment, appends the given beans in memory without writing them, and emits
   * the combined list newest first. A bean that is both stored and passed in appears twice. If the
   * combined list is empty, null is emitted.
   */
  @Override public Observable<List<ActionBean.DataBean>> mergeSortedComments(
      final List<ActionBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
        List<ActionBean.DataBean> list = liteOrm.query(ActionBean.DataBean.class);
        if (list != null) {
          list.addAll(beans);
        }
        if (list.isEmpty()) {
          subscriber.onNext(null);
          subscriber.onCompleted();
          return;
        }
        // Orders by push time, largest first. For stored times 5 and 9 plus a new bean at 7 the
        // result is 9, 7, 5. The direct comparison cannot overflow as subtracting the two ints
        // could.
        Collections.sort(list, new Comparator<ActionBean.DataBean>() {
          @Override public int compare(ActionBean.DataBean b1, ActionBean.DataBean b2) {
            int i1 = b1.getPush_time();
            int i2 = b2.getPush_time();
            return i1 > i2 ? -1 : i1 == i2 ? 0 : 1;
          }
        });
        subscriber.onNext(list);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Inserts each bean with Abort conflict handling, so a bean that clashes with a stored row does
   * not replace it, then emits the full re-queried comment table.
   */
  @Override public Observable<List<ActionBean.DataBean>> insertCommentBeans(
      final List<ActionBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
        try {
          for (ActionBean.DataBean b : beans) {
            liteOrm.insert(b, ConflictAlgorithm.Abort);
          }
          List<ActionBean.DataBean> list = liteOrm.query(ActionBean.DataBean.class);
          if (list == null || list.size() <= 0) {
            subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
          }
          subscriber.onNext(list);
          subscriber.onCompleted();
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * Same flow as insertCommentBeans for notices; any exception thrown by the inserts or the query
   * is passed to onError.
   */
  @Override public Observable<List<NoticeBean.DataBean>> insertNoticeBeans(
      final List<NoticeBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
        try {
          for (NoticeBean.DataBean b : beans) {
            liteOrm.insert(b, ConflictAlgorithm.Abort);
          }
          List<NoticeBean.DataBean> list = liteOrm.query(NoticeBean.DataBean.class);
          if (list == null || list.size() <= 0) {
            subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
          }
          subscriber.onNext(list);
          subscriber.onCompleted();
        } catch (Exception e) {
          subscriber.onError(e);
        }
      }
    });
  }

  /**
   * Emits all stored comments sorted newest first by push time. An empty table emits null instead
   * of an empty list, so subscribers must handle null.
   */
  @Override public Observable<List<ActionBean.DataBean>> loadComments() {
    return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
        List<ActionBean.DataBean> list = liteOrm.query(ActionBean.DataBean.class);
        if (list.isEmpty()) {
          subscriber.onNext(null);
          subscriber.onCompleted();
          return;
        }
        Collections.sort(list, new Comparator<ActionBean.DataBean>() {
          @Override public int compare(ActionBean.DataBean b1, ActionBean.DataBean b2) {
            int i1 = b1.getPush_time();
            int i2 = b2.getPush_time();
            return i1 > i2 ? -1 : i1 == i2 ? 0 : 1;
          }
        });
        subscriber.onNext(list);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Loads every stored notice, sets unread to 0 on each and writes it back with Replace, then
   * re-queries so the emitted list reflects what was stored.
   */
  @Override public Observable<List<NoticeBean.DataBean>> markAllNoticesRead() {
    return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
        List<NoticeBean.DataBean> list = liteOrm.query(NoticeBean.DataBean.class);
        for (NoticeBean.DataBean b : list) {
          b.setUnread(0);
          liteOrm.update(b, ConflictAlgorithm.Replace);
        }
        List<NoticeBean.DataBean> result = liteOrm.query(NoticeBean.DataBean.class);
        if (result == null || result.size() <= 0) {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onNext(result);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Sets unread to 1 on the given bean and updates it with the default conflict handling. The
   * in-memory bean is changed even when no row matches, in which case the zero count leads to
   * onError.
   */
  @Override public Observable<NoticeBean.DataBean> markNoticeUnread(
      final NoticeBean.DataBean bean) {
    return Observable.create(new Observable.OnSubscribe<NoticeBean.DataBean>() {
      @Override public void call(Subscriber<? super NoticeBean.DataBean> subscriber) {
        bean.setUnread(1);
        int count = liteOrm.update(bean);
        if (count > 0) {
          subscriber.onNext(bean);
        } else {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Same count-based outcome as deleteNotice, for a comment bean.
   */
  @Override public Observable<ActionBean.DataBean> deleteComment(final ActionBean.DataBean bean) {
    return Observable.create(new Observable.OnSubscribe<ActionBean.DataBean>() {
      @Override public void call(Subscriber<? super ActionBean.DataBean> subscriber) {
        long count = liteOrm.delete(bean);
        if (count > 0) {
          subscriber.onNext(bean);
        } else {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Emits notices sorted newest first by push time, with null for an empty table, using the same
   * comparison as loadComments.
   */
  @Override public Observable<List<NoticeBean.DataBean>> loadNotices() {
    return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
        List<NoticeBean.DataBean> list = liteOrm.query(NoticeBean.DataBean.class);
        if (list.isEmpty()) {
          subscriber.onNext(null);
          subscriber.onCompleted();
          return;
        }
        Collections.sort(list, new Comparator<NoticeBean.DataBean>() {
          @Override public int compare(NoticeBean.DataBean b1, NoticeBean.DataBean b2) {
            int i1 = b1.getPush_time();
            int i2 = b2.getPush_time();
            return i1 > i2 ? -1 : i1 == i2 ? 0 : 1;
          }
        });
        subscriber.onNext(list);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Sets unread to 1 on each given notice, writes it with Replace and emits the whole notice table
   * afterwards.
   */
  @Override public Observable<List<NoticeBean.DataBean>> markNoticesUnread(
      final List<NoticeBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
        for (NoticeBean.DataBean b : beans) {
          b.setUnread(1);
          liteOrm.update(b, ConflictAlgorithm.Replace);
        }
        List<NoticeBean.DataBean> list = liteOrm.query(NoticeBean.DataBean.class);
        if (list == null || list.size() <= 0) {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Deletes each given comment and ignores the returned counts. Nothing is emitted, so subscribers
   * receive only completion, and a null or empty list deletes nothing.
   */
  @Override public Observable<List<ActionBean.DataBean>> deleteComments(
      final List<ActionBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
        if (beans != null && beans.size() > 0) {
          for (int i = 0; i < beans.size(); i++) {
            liteOrm.delete(beans.get(i));
          }
        }
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Deletes each given notice the same way as deleteComments, with completion as the only signal.
   */
  @Override public Observable<List<NoticeBean.DataBean>> deleteNotices(
      final List<NoticeBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
        if (beans != null && beans.size() > 0) {
          for (int i = 0; i < beans.size(); i++) {
            liteOrm.delete(beans.get(i));
          }
        }
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Sets both unread and comment read status to 1 on each given comment, writes with Replace and
   * emits the full comment table.
   */
  @Override public Observable<List<ActionBean.DataBean>> markCommentsUnread(
      final List<ActionBean.DataBean> beans) {
    return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
        for (ActionBean.DataBean b : beans) {
          b.setUnread(1);
          b.setCommentReadStatus(1);
          liteOrm.update(b, ConflictAlgorithm.Replace);
        }
        List<ActionBean.DataBean> list = liteOrm.query(ActionBean.DataBean.class);
        if (list == null || list.size() <= 0) {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Sets unread to 0 on every stored comment, leaving comment read status as stored, and emits the
   * re-queried table.
   */
  @Override public Observable<List<ActionBean.DataBean>> markAllCommentsRead() {
    return Observable.create(new Observable.OnSubscribe<List<ActionBean.DataBean>>() {
      @Override public void call(Subscriber<? super List<ActionBean.DataBean>> subscriber) {
        List<ActionBean.DataBean> list = liteOrm.query(ActionBean.DataBean.class);
        for (ActionBean.DataBean b : list) {
          b.setUnread(0);
          liteOrm.update(b, ConflictAlgorithm.Replace);
        }
        List<ActionBean.DataBean> result = liteOrm.query(ActionBean.DataBean.class);
        if (result == null || result.size() <= 0) {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onNext(result);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Sets unread to 1 on one comment and updates it. More than zero affected rows emits the bean;
   * otherwise onError is called.
   */
  @Override public Observable<ActionBean.DataBean> markCommentUnread(
      final ActionBean.DataBean bean) {
    return Observable.create(new Observable.OnSubscribe<ActionBean.DataBean>() {
      @Override public void call(Subscriber<? super ActionBean.DataBean> subscriber) {
        bean.setUnread(1);
        int count = liteOrm.update(bean);
        if (count > 0) {
          subscriber.onNext(bean);
        } else {
          subscriber.onError(new Exception(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})));
        }
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Creates the destination directory, parents included, if it is missing. It then copies oldPath
   * in 1024-byte chunks to a file whose name is newPath followed by the decoded name, a dot and
   * the decoded extension. A missing source copies nothing, and any exception is printed rather
   * than rethrown.
   */
  public void copyFile(String oldPath, String newPath) {
    try {
      File newPathDir = new File(newPath);
      if (!newPathDir.exists()) {
        newPathDir.mkdirs();
      }
      File oldFile = new File(oldPath);
      if (oldFile.exists()) { //文件存在时
        InputStream inStream = new FileInputStream(oldPath); //读入原文件
        FileOutputStream fs = new FileOutputStream(
            newPath + RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + "." + RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
        byte[] buffer = new byte[1024];
        int length;
        // A running total printed after each chunk. If every read fills the buffer, a 2500-byte
        // file prints 1024, 2048 and then 2500.
        int byteSum = 0;
        while ((length = inStream.read(buffer)) != -1) {
          byteSum += length; //字节数 文件大小
          System.out.println(byteSum);
          fs.write(buffer, 0, length);
        }
        // Flushing before close pushes the last buffered chunk to disk before downloadImage checks
        // that the file exists.
        fs.flush();
        fs.close();
        inStream.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
