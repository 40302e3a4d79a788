/*
 * A process-wide singleton that exposes the comment, notice and image cache operations by
 * forwarding each call unchanged to one LiteOrmCache, built from the application context and the
 * shared database helper. Each method returns the delegate's Observable as is, so no database or
 * file work happens until a caller subscribes, and that work then runs on whichever thread
 * subscribes. Callers reach it only through getInstance because the constructor is private, and
 * the single delegate means every caller shares the same database handle.
 */
package com.garneza.ani.cache;

import com.garneza.ani.base.App;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.NoticeBean;

import java.io.File;
import java.util.List;

import rx.Observable;

public class CacheManager implements CacheRepository {

  /**
   * Volatile is required by the double-checked locking in getInstance: it keeps another thread
   * from seeing a non-null reference before the constructor has finished.
   */
  private volatile static CacheManager instance;

  /**
   * The only collaborator, assigned once in the constructor; every public method forwards to it
   * with the same arguments.
   */
  private LiteOrmCache cache;

  private CacheManager() {
    cache = new LiteOrmCache(App.getInstance(), DatabaseHelper.getInstance());
  }

  /**
   * Double-checked locking: the outer null test skips the lock once the instance exists, and the
   * inner test stops two threads that both saw null from each building a CacheManager.
   */
  public static CacheManager getInstance() {
    if (instance == null) {
      synchronized (CacheManager.class) {
        if (instance == null) {
          instance = new CacheManager();
        }
      }
    }
    return instance;
  }

  @Override public Observable<List<ActionBean.DataBean>> markCommentsRead(
      List<ActionBean.DataBean> beans) {
    return cache.markCommentsRead(beans);
  }

  @Override public Observable<File> downloadImage(String url, String dir) {
    return cache.downloadImage(url, dir);
  }

  @Override public Observable<NoticeBean.DataBean> deleteNotice(NoticeBean.DataBean bean) {
    return cache.deleteNotice(bean);
  }

  @Override public Observable<List<ActionBean.DataBean>> mergeSortedComments(
      List<ActionBean.DataBean> beans) {
    return cache.mergeSortedComments(beans);
  }

  @Override public Observable<List<ActionBean.DataBean>> insertCommentBeans(
      List<ActionBean.DataBean> beans) {
    return cache.insertCommentBeans(beans);
  }

  @Override public Observable<List<NoticeBean.DataBean>> insertNoticeBeans(List<NoticeBean.DataBean> beans) {
    return cache.insertNoticeBeans(beans);
  }

  @Override public Observable<List<ActionBean.DataBean>> loadComments() {
    return cache.loadComments();
  }

  @Override public Observable<List<NoticeBean.DataBean>> markAllNoticesRead() {
    return cache.markAllNoticesRead();
  }

  @Override public Observable<NoticeBean.DataBean> markNoticeUnread(NoticeBean.DataBean bean) {
    return cache.markNoticeUnread(bean);
  }

  @Override public Observable<ActionBean.DataBean> deleteComment(ActionBean.DataBean bean) {
    return cache.deleteComment(bean);
  }

  @Override public Observable<List<NoticeBean.DataBean>> loadNotices() {
    return cache.loadNotices();
  }

  @Override public Observable<List<NoticeBean.DataBean>> markNoticesUnread(List<NoticeBean.DataBean> beans) {
    return cache.markNoticesUnread(beans);
  }

  @Override public Observable<List<ActionBean.DataBean>> deleteComments(
      List<ActionBean.DataBean> beans) {
    return cache.deleteComments(beans);
  }

  @Override public Observable<List<NoticeBean.DataBean>> deleteNotices(List<NoticeBean.DataBean> beans) {
    return cache.deleteNotices(beans);
  }

  @Override public Observable<List<ActionBean.DataBean>> markCommentsUnread(
      List<ActionBean.DataBean> beans) {
    return cache.markCommentsUnread(beans);
  }

  @Override public Observable<List<ActionBean.DataBean>> markAllCommentsRead() {
    return cache.markAllCommentsRead();
  }

  @Override public Observable<ActionBean.DataBean> markCommentUnread(ActionBean.DataBean bean) {
    return cache.markCommentUnread(bean);
  }
}
