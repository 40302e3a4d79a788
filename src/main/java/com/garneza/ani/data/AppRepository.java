/*
 * Exposes notice storage and image saving to the rest of the app as one shared object, handing
 * every call straight to a single AppLocalDataSource and returning its rx Observable unchanged.
 * There are two parallel sets of operations: one over NoticeBean.DataBean, and one over
 * ActionBean.DataBean through the New-suffixed methods. The repository adds no caching, threading
 * or checks of its own, so when and on which scheduler the work runs is decided by the local data
 * source and by whoever subscribes.
 */
package com.garneza.ani.data;

import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.NoticeBean;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.db.DatabaseHelper;

import java.io.File;
import java.util.List;

import rx.Observable;

public class AppRepository implements AppContract {

    /**
     * volatile makes the fully built instance visible to other threads once the double-checked
     * lock in getInstance publishes it.
     */
    private static volatile AppRepository sInstance = null;

    /**
     * Set once in the constructor and used by every method below; all notice and image work goes
     * through it.
     */
    private AppLocalDataSource mLocalDataSource;
    private AppRepository(){
        // Runs only once per process because the constructor is private and is reached only from
        // getInstance, so App's context and the DatabaseHelper singleton must be ready by the
        // first getInstance call.
        mLocalDataSource = new AppLocalDataSource(App.getAppContext(), DatabaseHelper.getInstance());
    }

    public static AppRepository getInstance(){
        // The unlocked check skips synchronization after the first call, and the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if(null == sInstance){
            synchronized (AppRepository.class){
                if(null == sInstance){
                    sInstance = new AppRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 通知的相关实现
     */

    @Override
    public Observable<List<NoticeBean.DataBean>> clearNoticesUnread() {
        return mLocalDataSource.clearNoticesUnread();
    }

    @Override
    public Observable<List<ActionBean.DataBean>> clearNoticesUnreadNew() {
        return mLocalDataSource.clearNoticesUnreadNew();
    }

    @Override
    public Observable<NoticeBean.DataBean> deleteNotice(NoticeBean.DataBean notice) {
        return mLocalDataSource.deleteNotice(notice);
    }

    @Override
    public Observable<ActionBean.DataBean> deleteNoticeNew(ActionBean.DataBean dataBean) {
        return mLocalDataSource.deleteNoticeNew(dataBean);
    }

    @Override
    public Observable<List<NoticeBean.DataBean>> insertNotices(List<NoticeBean.DataBean> notices) {
        return mLocalDataSource.insertNotices(notices);
    }

    @Override
    public Observable<List<ActionBean.DataBean>> insertNoticesNew(List<ActionBean.DataBean> dataBeans) {
        return mLocalDataSource.insertNoticesNew(dataBeans);
    }

    @Override
    public Observable<List<NoticeBean.DataBean>> noticeList() {
        return mLocalDataSource.noticeList();
    }

    @Override
    public Observable<List<ActionBean.DataBean>> noticeListNew() {
        return mLocalDataSource.noticeListNew();
    }

    @Override
    public Observable<NoticeBean.DataBean> updateNotice(NoticeBean.DataBean notice) {
        return mLocalDataSource.updateNotice(notice);
    }

    @Override
    public Observable<List<ActionBean.DataBean>> updateNoticeNew(List<ActionBean.DataBean> beanList) {
        return mLocalDataSource.updateNoticeNew(beanList);
    }

    @Override
    public Observable<List<ActionBean.DataBean>> updateNoticeNew2(List<ActionBean.DataBean> beanList) {
        return mLocalDataSource.updateNoticeNew2(beanList);
    }

    @Override
    public Observable<List<NoticeBean.DataBean>> updateNotices(List<NoticeBean.DataBean> notices) {
        return mLocalDataSource.updateNotices(notices);
    }

    @Override
    public Observable<List<NoticeBean.DataBean>> deleteNotice(List<NoticeBean.DataBean> dataBeans) {
        return mLocalDataSource.deleteNotice(dataBeans);
    }

    @Override
    public Observable<List<ActionBean.DataBean>> deleteNoticeNew(List<ActionBean.DataBean> dataBeans) {
        return mLocalDataSource.deleteNoticeNew(dataBeans);
    }

    /**
     * This overload takes a list argument, and what it does with that list is left entirely to the
     * local data source.
     */
    @Override
    public Observable<List<ActionBean.DataBean>> noticeListNew(List<ActionBean.DataBean> songs) {
        return mLocalDataSource.noticeListNew(songs);
    }

    @Override
    public Observable<ActionBean.DataBean> updateNoticeNew(ActionBean.DataBean bean) {
        return mLocalDataSource.updateNoticeNew(bean);
    }

    /**
     * The url and title go to the local data source untouched; the Observable it returns yields
     * the saved File.
     */
    @Override
    public Observable<File> saveImageToLocal2(String url, String title) {
        return mLocalDataSource.saveImageToLocal2(url, title);
    }
}
