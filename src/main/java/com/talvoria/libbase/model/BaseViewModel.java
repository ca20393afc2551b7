/*
 * Base for view models that build request bodies and run Rx streams. commParams gathers device,
 * app and locale fields; encodeParams lays the caller's fields over them, turns the merged map
 * into JSON, encrypts it with encodeData and passes the Base64 text to a_2.b under "data". The
 * converParamsRequestBody overloads turn a map into a form body or any object into a Gson JSON
 * body. observe runs work on the io scheduler and delivers results on the main thread. The Context
 * is held weakly through setContext and getContext.
 */
package com.talvoria.libbase.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.ViewModel;
import androidx.media3.extractor.a_2;

import crypto.RsaUtil;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.common.AppVersionUtil;
import common.DeviceUtil;
import app.common.LocaleUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import appbase.AppContext;

/**
 * ViewModel基类
 */
public class BaseViewModel extends ViewModel {
    public IView iView;
    /**
     * Weak so the view model does not keep an Activity alive; getContext returns null once the
     * Context is collected.
     */
    public WeakReference<Context> context;

    public Map<String, String> commParams() {
        Map<String, String> params = new HashMap<>();
        // The 32-bit hashes of the Android ID and Build.SERIAL, sign-extended, fill the UUID's two
        // halves, so the same pair of inputs always gives the same string.
        params.put("uuid", new UUID(DeviceUtil.getAndroidId(AppContext.context).hashCode(),
                Build.SERIAL.hashCode()).toString());
        params.put("os_type", "" + 1);
        params.put("version", "" + AppVersionUtil.getVersionName(AppContext.context));
        params.put("packageName", AppContext.context.getPackageName());
        params.put("channel", "googleplay");
        params.put("model", Build.MODEL);
        params.put("osv", "" + Build.VERSION.SDK_INT);
        // The raw Android ID is added only when the "isAgree" flag in default MMKV is true; a
        // missing flag counts as false.
        boolean isAgree = MMKV.defaultMMKV().decodeBool("isAgree", false);
        if (isAgree) {
            params.put("androidId", DeviceUtil.getAndroidId(AppContext.context));
        }

        params.put("manufacturer", Build.MANUFACTURER);
        Locale locale = LocaleUtil.getLocale();
        String languageCountry = locale.getLanguage() + '-' + locale.getCountry();
        String lang = "zh_CN";
        // Always true, because the string contains at least "-", so "lang" is always sent: "en-US"
        // gives "en", "zh-HK" gives "zh_TW", and "zh-CN" or "fr-FR" fall back to "zh_CN".
        if (!TextUtils.isEmpty(languageCountry)) {
            if (languageCountry.startsWith("en")) {
                lang = "en";
            } else if (languageCountry.contains("zh-TW") || languageCountry.contains("zh-HK") || languageCountry.contains("zh-MO") || languageCountry.contains("zh-SG")) {
                lang = "zh_TW";
            }
            params.put("lang", lang);
        }

        return params;
    }

    public RequestBody converParamsRequestBody(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        params.forEach((key, value) -> {
            // Pairs follow the map's iteration order. An empty map gives an empty body, and a null
            // value emits the bare key, so {a="1 2", b=null} can become "a=1%202&b".
            if (builder.length() != 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(key));
            if (value != null) {
                builder.append('=');
                builder.append(Uri.encode(value));
            }
        });

        return RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), builder.toString());
    }

    public RequestBody converParamsRequestBody(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(jsonType, json);
    }

    public String encodeData(String data) {
        // getBytes uses the platform default charset.
        byte[] encData = RsaUtil.encrypt(data.getBytes(), RsaUtil.key("" +
                "" +
                "" +
                ""), false, true);
        // A null result from RsaUtil.encrypt becomes an empty string rather than an exception;
        // DEFAULT Base64 output includes line breaks.
        return encData != null ? Base64.encodeToString(encData, Base64.DEFAULT) : "";
    }

    public Map<String, String> encodeParams(Map<String, String> params) {
        // Caller entries overwrite common ones with the same key, so a caller-supplied "lang"
        // replaces the locale-derived value.
        Map<String, String> tempPrames = commParams();
        Gson gson = new Gson();
        if (!params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                tempPrames.put(entry.getKey(), entry.getValue());
            }
        }

        String json = gson.toJson(tempPrames);
        return a_2.b("data", encodeData(json));
    }

    public void viewCreate() {

    }

    public void viewDestroy() {

    }

    public <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * setContext must run first; before that the field is null and this call throws.
     */
    public Context getContext() {
        return context.get();
    }

    public void setContext(Context context) {
        if (this.context != null) {
            this.context.clear();
            this.context = null;
        }
        this.context = new WeakReference<>(context);
    }

    public void setIView(IView iView) {
        this.iView = iView;
    }
}
