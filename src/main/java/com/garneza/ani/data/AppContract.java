/*
 * Declares the reactive data operations for two record types, notice beans and action beans, plus
 * saving a downloaded image. Every operation returns an RxJava Observable, so callers choose when
 * and on which thread the work runs.
 */
package com.garneza.ani.data;

import com.garneza.ani.data.bean.NoticeBean;
import com.garneza.ani.data.bean.ActionBean;

import java.io.File;
import java.util.List;

import rx.Observable;

interface AppContract {


    Observable<List<NoticeBean.DataBean>> insertNotices(List<NoticeBean.DataBean> bean);



    Observable<List<NoticeBean.DataBean>> deleteNotice(List<NoticeBean.DataBean> bean);

    Observable<NoticeBean.DataBean> deleteNotice(NoticeBean.DataBean bean);

    Observable<List<NoticeBean.DataBean>> noticeList();

    Observable<List<NoticeBean.DataBean>> clearNoticesUnread();

    Observable<NoticeBean.DataBean> updateNotice(NoticeBean.DataBean contentBean);

    Observable<List<NoticeBean.DataBean>> updateNotices(List<NoticeBean.DataBean> contentBean);




    Observable<List<ActionBean.DataBean>> noticeListNew();



    Observable<ActionBean.DataBean> deleteNoticeNew(ActionBean.DataBean bean);

    Observable<List<ActionBean.DataBean>> clearNoticesUnreadNew();

    Observable<ActionBean.DataBean> updateNoticeNew(ActionBean.DataBean contentBean);


    /**
     * Takes extra beans that the local implementation merges with the stored ones before the
     * sorted list is emitted.
     */
    Observable<List<ActionBean.DataBean>> noticeListNew(List<ActionBean.DataBean> bean);



    Observable<List<ActionBean.DataBean>> insertNoticesNew(List<ActionBean.DataBean> contentBean);




    Observable<List<ActionBean.DataBean>> updateNoticeNew(List<ActionBean.DataBean> bean);

    Observable<List<ActionBean.DataBean>> updateNoticeNew2(List<ActionBean.DataBean> bean);



    Observable<List<ActionBean.DataBean>> deleteNoticeNew(List<ActionBean.DataBean> bean);



    /**
     * Emits the saved file once the image at url has been copied under savePath.
     */
    Observable<File> saveImageToLocal2(String url, String savePath);

}
