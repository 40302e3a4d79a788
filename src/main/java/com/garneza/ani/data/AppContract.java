package com.garneza.ani.data;

import com.garneza.ani.data.bean.ccsgl;
import com.garneza.ani.data.bean.cfzyg;

import java.io.File;
import java.util.List;

import rx.Observable;

interface AppContract {


    Observable<List<ccsgl.DataBean>> insertNotices(List<ccsgl.DataBean> bean);



    Observable<List<ccsgl.DataBean>> deleteNotice(List<ccsgl.DataBean> bean);

    Observable<ccsgl.DataBean> deleteNotice(ccsgl.DataBean bean);

    Observable<List<ccsgl.DataBean>> noticeList();

    Observable<List<ccsgl.DataBean>> clearNoticesUnread();

    Observable<ccsgl.DataBean> updateNotice(ccsgl.DataBean contentBean);

    Observable<List<ccsgl.DataBean>> updateNotices(List<ccsgl.DataBean> contentBean);




    Observable<List<cfzyg.DataBean>> noticeListNew();



    Observable<cfzyg.DataBean> deleteNoticeNew(cfzyg.DataBean bean);

    Observable<List<cfzyg.DataBean>> clearNoticesUnreadNew();

    Observable<cfzyg.DataBean> updateNoticeNew(cfzyg.DataBean contentBean);


    Observable<List<cfzyg.DataBean>> noticeListNew(List<cfzyg.DataBean> bean);



    Observable<List<cfzyg.DataBean>> insertNoticesNew(List<cfzyg.DataBean> contentBean);




    Observable<List<cfzyg.DataBean>> updateNoticeNew(List<cfzyg.DataBean> bean);

    Observable<List<cfzyg.DataBean>> updateNoticeNew2(List<cfzyg.DataBean> bean);



    Observable<List<cfzyg.DataBean>> deleteNoticeNew(List<cfzyg.DataBean> bean);



    Observable<File> saveImageToLocal2(String url, String savePath);

}
