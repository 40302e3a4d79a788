/*
 * Each operation returns an rx Observable, so its work happens when a caller subscribes.
 * Operations on one bean emit a bean, and operations on several emit a list. Notices and comments
 * each have load, insert, delete, mark unread for one or many, and mark all read. Comments also
 * have a mark-read for a list and a merge of sorted lists. downloadImage takes a url and a
 * directory and emits a File.
 */
package com.garneza.ani.cache;

import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.NoticeBean;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Local store of the notices and comments shown on the message pages.
 */
public interface CacheRepository {

    Observable<List<ActionBean.DataBean>> markCommentsRead(List<ActionBean.DataBean> beans);

    Observable<File> downloadImage(String url, String dir);

    Observable<NoticeBean.DataBean> deleteNotice(NoticeBean.DataBean bean);

    Observable<List<ActionBean.DataBean>> mergeSortedComments(List<ActionBean.DataBean> beans);

    Observable<List<ActionBean.DataBean>> insertCommentBeans(List<ActionBean.DataBean> beans);

    Observable<List<NoticeBean.DataBean>> insertNoticeBeans(List<NoticeBean.DataBean> beans);

    Observable<List<ActionBean.DataBean>> loadComments();

    Observable<List<NoticeBean.DataBean>> markAllNoticesRead();

    Observable<NoticeBean.DataBean> markNoticeUnread(NoticeBean.DataBean bean);

    Observable<ActionBean.DataBean> deleteComment(ActionBean.DataBean bean);

    Observable<List<NoticeBean.DataBean>> loadNotices();

    Observable<List<NoticeBean.DataBean>> markNoticesUnread(List<NoticeBean.DataBean> beans);

    Observable<List<ActionBean.DataBean>> deleteComments(List<ActionBean.DataBean> beans);

    Observable<List<NoticeBean.DataBean>> deleteNotices(List<NoticeBean.DataBean> beans);

    Observable<List<ActionBean.DataBean>> markCommentsUnread(List<ActionBean.DataBean> beans);

    Observable<List<ActionBean.DataBean>> markAllCommentsRead();

    Observable<ActionBean.DataBean> markCommentUnread(ActionBean.DataBean bean);
}
