/*
 * Declares the Retrofit HTTP calls for tasks, image upload, storage tokens and voice lists. Every
 * call POSTs a form-encoded body built from the given map, and each reply comes wrapped in
 * NetResult. All calls but stopTask return RxJava Observables, which send nothing until
 * subscribed.
 */
package com.talvoria.digitalhumanmodule.model;

import com.talvoria.libbase.network.NetResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A null key or value in any params map makes Retrofit throw IllegalArgumentException when the
 * request is built. stopTask returns a Call instead of an Observable, and the request runs only
 * when execute or enqueue is called on it.
 */
public interface PelraLixApi {
    /**
     * 创建任务
     */
    @FormUrlEncoded
    @POST("/api/v1/voices/postTask")
    Observable<NetResult<DHTaskResultBean>> voicesPostTask(@FieldMap Map<String, String> params);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("/api/v1/task/postUserImg")
    Observable<NetResult<UserImgBean>> postUserImg(@FieldMap Map<String, String> params);

    /**
     * Its reply data is a plain String inside NetResult, as with stopTask.
     */
    @FormUrlEncoded
    @POST("/api/v1/task/downTask")
    Observable<NetResult<String>> downTask(@FieldMap Map<String, String> params);

    /**
     * 任务信息
     */
    @FormUrlEncoded
    @POST("/api/v1/task/getTaskInfo")
    Observable<NetResult<DHUserWorkBean>> getTaskInfo(@FieldMap Map<String, String> params);

    /**
     * 获取oss上传token
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/ossStsToken")
    Observable<NetResult<DHOSSBean>> ossStsToken(@FieldMap Map<String, String> params);

    /**
     * 终止任务
     */
    @FormUrlEncoded
    @POST("/api/v1/task/stopTask")
    Call<NetResult<String>> stopTask(@FieldMap Map<String, String> params);

    /**
     * 配音类别列表
     */
    @FormUrlEncoded
    @POST("/api/v1/whole/voiceCate")
    Observable<NetResult<List<VoiceCateBean>>> voiceCate(@FieldMap Map<String, String> params);

    /**
     * 声音配音配置
     */
    @FormUrlEncoded
    @POST("/api/v1/whole/voiceConfig")
    Observable<NetResult<VoiceConfigResultBean>> wholeVoiceConfig(@FieldMap Map<String, String> params);

    /**
     * 配音列表
     */
    @FormUrlEncoded
    @POST("/api/v1/whole/voiceList")
    Observable<NetResult<List<VoiceItemBean>>> voiceList(@FieldMap Map<String, String> params);

    /**
     * 配音示例
     */
    @FormUrlEncoded
    @POST("/api/v1/whole/voiceDemo")
    Observable<NetResult<List<VoiceDemoBean>>> voiceDemo(@FieldMap Map<String, String> params);
}
