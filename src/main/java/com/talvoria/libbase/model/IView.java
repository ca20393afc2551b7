package com.talvoria.libbase.model;

/**
 * View基类 回调
 */
public interface IView {

    /**
     * 成功回调
     *
     * @param content 返回结果
     */
    void onSuccess(Object content);

    /**
     * 异常回调
     *
     * @param msg 异常信息
     */
    void onError(String msg);

    /**
     * 提示信息
     *
     * @param msg 信息
     */
    void toast(String msg);

    void close();

}
