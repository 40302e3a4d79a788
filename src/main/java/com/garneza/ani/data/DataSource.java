package com.garneza.ani.data;

import android.content.Context;
import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.c.a.d.a;
import com.garneza.ani.c.b.f;
import com.garneza.ani.data.bean.ccnua;
import com.garneza.ani.data.bean.cfcql;
import com.garneza.ani.data.bean.chqae;
import com.garneza.ani.data.bean.chzjy;
import com.garneza.ani.data.event.ICallback2;
import com.garneza.ani.data.event.ICallbackWord;
import com.garneza.ani.util.b0;
import com.garneza.ani.util.d;
import com.garneza.ani.util.e0;
import com.garneza.ani.util.j_2;
import com.garneza.ani.util.l0;
import com.garneza.ani.util.q0;
import com.garneza.ani.util.r0;
import com.libsign.libsign.SU;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.b;

public class DataSource {
    public static boolean playBackground = true;
    private static HashMap<String, RequestBody> getRequestCommon() {
        HashMap<String, RequestBody> params = new HashMap<>();
        for (Map.Entry<String, String> entry : f.g().entrySet()) {
            RequestBody requestBody2 = RequestBody.create(null, entry.getValue());
            params.put(entry.getKey(), requestBody2);
        }
        return params;
    }

    public static boolean isDowbload() {
        Context mcontext = App.h();
        boolean iConfig = r0.b(mcontext, j_2.u, false);
        return iConfig;
    }

    public static void getThinkWords(String wd, ICallbackWord<ccnua> callbackWord) {
        long startTime = System.currentTimeMillis();
        retrofit2.b<ccnua> call = CleanRetrofit.getService().getThinkWords(wd);
        callbackWord.setListener(new ICallbackWord.OnGetResponseTime() {
            @Override
            public void onResponseTime(long times) {
                long endTime = times;
                String interUrl = call.request().url()
                        + "";
                String map = q0.d(call);
                String timeCost = e0.c(b0.i(new byte[]{}, new byte[]{}), (endTime - startTime) / 1000.0);
                l0.L1(interUrl, map, timeCost);
            }
        });
        call.e(callbackWord);
    }


    public static void pushUserInfo(String UID, String nickName, String email, String phone, String imageUrl, int status, String vip_cdk,

                                    ICallback2<chzjy> callback2) {
        long startTime = System.currentTimeMillis();
        HashMap<String, RequestBody> params = getRequestCommon();
        MultipartBody.Part imagePart = null;
        RequestBody requestBody1 = RequestBody.create(null, UID);

        params.put(b0.i(new byte[]{}, new byte[]{}), requestBody1);

        RequestBody requestBody2 = RequestBody.create(null, nickName);
        params.put(b0.i(new byte[]{}, new byte[]{}), requestBody2);
        RequestBody requestBody3 = RequestBody.create(null, email);
        params.put(b0.i(new byte[]{}, new byte[]{}), requestBody3);
        RequestBody requestBody4 = RequestBody.create(null, phone);
        params.put(b0.i(new byte[]{}, new byte[]{}), requestBody4);

        if (!TextUtils.isEmpty(vip_cdk)) {
            RequestBody requestBody6 = RequestBody.create(null, vip_cdk);
            params.put(b0.i(new byte[]{}, new byte[]{}), requestBody6);
        }

        RequestBody requestBody5 = RequestBody.create(null, String.valueOf(status));
        params.put(b0.i(new byte[]{}, new byte[]{}), requestBody5);
        if (!imageUrl.isEmpty()) {
            File file = new File(imageUrl);
            RequestBody fileBody =
                    RequestBody.create(MediaType.parse(b0.i(new byte[]{}, new byte[]{})), file);
            imagePart = MultipartBody.Part.createFormData(b0.i(new byte[]{}, new byte[]{}), file.getName(), fileBody);
        }

        retrofit2.b<chzjy> call = CleanRetrofit.getService().pushUserInfo(params, imagePart);
        call.e(callback2);

    }

    public static void z_link(String api, String link, ICallback2<chqae> callback2) {
        try {
            HashMap<String, RequestBody> params = DataSource.getRequestCommon();
            RequestBody link_url = RequestBody.create(null, api);
            params.put(b0.i(new byte[]{}, new byte[]{}), link_url);
            RequestBody doua = RequestBody.create(null, "6");
            params.put(b0.i(new byte[]{}, new byte[]{}), doua);

            RequestBody xclient = RequestBody.create(null, link);
            params.put(b0.i(new byte[]{}, new byte[]{}), xclient);

            if (a.W.length() > 2000) {
                a.W = a.W.substring(0, 2000);
            }
            String json = a.W;
            RequestBody zitem = RequestBody.create(null, d.a(json.getBytes(), SU.ig2(json)));
            params.put(b0.i(new byte[]{}, new byte[]{}), zitem);

            retrofit2.b<chqae> call = CleanRetrofit.getService().getTTLink(params);

            call.e(callback2);
        } catch (Exception e) {
        }

    }

    public static void zdetail(String vod_id, ICallback2<cfcql> callback2) {
        try {
            HashMap<String, RequestBody> params = DataSource.getRequestCommon();
            RequestBody doua = RequestBody.create(null, "6");
            params.put(b0.i(new byte[]{}, new byte[]{}), doua);
            RequestBody vodiid = RequestBody.create(null, vod_id);
            params.put(b0.i(new byte[]{}, new byte[]{}), vodiid);
            boolean isLogin = com.garneza.ani.c.c.b.h();
            if (isLogin) {
                RequestBody uid = RequestBody.create(null,com.garneza.ani.c.c.b.e() != null ? com.garneza.ani.c.c.b.e().uid : "0");
                params.put(b0.i(new byte[]{}, new byte[]{}), uid);
            } else {
                RequestBody uid = RequestBody.create(null, "0");
                params.put(b0.i(new byte[]{}, new byte[]{}), uid);
            }
            if (a.W.length() > 2000) {
                a.W = a.W.substring(0, 2000);
            }
            String json = a.W;
            RequestBody zitem = RequestBody.create(null, d.a(json.getBytes(), SU.ig2(json)));
            params.put(b0.i(new byte[]{}, new byte[]{}), zitem);

            retrofit2.b<cfcql> call = CleanRetrofit.getService().getTTdetail(params);

            call.e(callback2);
        } catch (Exception e) {
        }
    }
}
