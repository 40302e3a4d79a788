package com.garneza.ani.data;

import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.ccsgl;
import com.garneza.ani.data.bean.cfzyg;
import com.garneza.ani.data.db.LiteOrmHelper;

import java.io.File;
import java.util.List;

import rx.Observable;

public class AppRepository implements AppContract {

    private static volatile AppRepository sInstance = null;

    private AppLocalDataSource mLocalDataSource;
    private AppRepository(){
        mLocalDataSource = new AppLocalDataSource(App.h(), LiteOrmHelper.getInstance());
    }

    public static AppRepository getInstance(){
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
    public Observable<List<ccsgl.DataBean>> clearNoticesUnread() {
        return mLocalDataSource.clearNoticesUnread();
    }

    @Override
    public Observable<List<cfzyg.DataBean>> clearNoticesUnreadNew() {
        return mLocalDataSource.clearNoticesUnreadNew();
    }

    @Override
    public Observable<ccsgl.DataBean> deleteNotice(ccsgl.DataBean notice) {
        return mLocalDataSource.deleteNotice(notice);
    }

    @Override
    public Observable<cfzyg.DataBean> deleteNoticeNew(cfzyg.DataBean dataBean) {
        return mLocalDataSource.deleteNoticeNew(dataBean);
    }

    @Override
    public Observable<List<ccsgl.DataBean>> insertNotices(List<ccsgl.DataBean> notices) {
        return mLocalDataSource.insertNotices(notices);
    }

    @Override
    public Observable<List<cfzyg.DataBean>> insertNoticesNew(List<cfzyg.DataBean> dataBeans) {
        return mLocalDataSource.insertNoticesNew(dataBeans);
    }

    @Override
    public Observable<List<ccsgl.DataBean>> noticeList() {
        return mLocalDataSource.noticeList();
    }

    @Override
    public Observable<List<cfzyg.DataBean>> noticeListNew() {
        return mLocalDataSource.noticeListNew();
    }

    @Override
    public Observable<ccsgl.DataBean> updateNotice(ccsgl.DataBean notice) {
        return mLocalDataSource.updateNotice(notice);
    }

    @Override
    public Observable<List<cfzyg.DataBean>> updateNoticeNew(List<cfzyg.DataBean> beanList) {
        return mLocalDataSource.updateNoticeNew(beanList);
    }

    @Override
    public Observable<List<cfzyg.DataBean>> updateNoticeNew2(List<cfzyg.DataBean> beanList) {
        return mLocalDataSource.updateNoticeNew2(beanList);
    }

    @Override
    public Observable<List<ccsgl.DataBean>> updateNotices(List<ccsgl.DataBean> notices) {
        return mLocalDataSource.updateNotices(notices);
    }

    @Override
    public Observable<List<ccsgl.DataBean>> deleteNotice(List<ccsgl.DataBean> dataBeans) {
        return mLocalDataSource.deleteNotice(dataBeans);
    }

    @Override
    public Observable<List<cfzyg.DataBean>> deleteNoticeNew(List<cfzyg.DataBean> dataBeans) {
        return mLocalDataSource.deleteNoticeNew(dataBeans);
    }

    @Override
    public Observable<List<cfzyg.DataBean>> noticeListNew(List<cfzyg.DataBean> songs) {
        return mLocalDataSource.noticeListNew(songs);
    }

    @Override
    public Observable<cfzyg.DataBean> updateNoticeNew(cfzyg.DataBean bean) {
        return mLocalDataSource.updateNoticeNew(bean);
    }

    @Override
    public Observable<File> saveImageToLocal2(String url, String title) {
        return mLocalDataSource.saveImageToLocal2(url, title);
    }
}
