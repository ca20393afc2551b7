/*
 * Declares the client's HTTP API as a Retrofit service interface: each method sends a form-encoded
 * POST whose fields come from the caller's string map and parses the reply into a NetResult
 * wrapper around the bean named in its return type. Most methods return an RxJava 3 Observable,
 * which needs an RxJava 3 call adapter registered on the Retrofit instance. Four methods return a
 * plain Call instead: getOssToken, reportResourceClick, stopTask and getQiNiuToken. The caller
 * must run a Call itself with execute() or enqueue(), and a Call runs only once, so a retry needs
 * clone(). Some paths are shared. The OSS token path backs both a Call method and an Observable
 * method. The task collection path and the resource path are each parsed into two different bean
 * types, depending on which method is called.
 */
package api;

import com.talvoria.aiface.customtemplate.model.TempConfigSetResultBean;
import com.talvoria.aiface.customtemplate.model.UploadTemplateImgBean;
import com.talvoria.aiface.customtemplate.model.UploadTemplateVideoBean;
import com.talvoria.aiface.customtemplate.model.UserFreeTimesBean;
import com.talvoria.aiface.home.model.AIBanner;
import com.talvoria.aiface.home.model.AIHomeCateBean;
import com.talvoria.aiface.home.model.AIHomeItemBean;
import com.talvoria.aiface.home.model.AIStytleSetResultBean;
import com.talvoria.aiface.home.model.AttachsBean;
import com.talvoria.aiface.home.model.BeautyCollectionBean;
import com.talvoria.aiface.home.model.ChangeSexBean;
import com.talvoria.aiface.home.model.CollectionBean;
import com.talvoria.aiface.mine.model.CollectItemBean;
import com.talvoria.aiface.mine.model.FeedBackBean;
import com.talvoria.aiface.mine.model.FeedBackCateBean;
import com.talvoria.aiface.mine.model.FeedBackDetialBean;
import com.talvoria.aiface.mine.model.LoginResultBean;
import com.talvoria.aiface.mine.model.UserResultBean;
import com.talvoria.aiface.mine.model.UserWorkBean;
import com.talvoria.aiface.model.BaseInfoBean;
import com.talvoria.aiface.model.OSSBean;
import com.talvoria.aiface.model.OrderQueryResultBean;
import com.talvoria.aiface.model.PostUserImgBean;
import com.talvoria.aiface.model.QiNiuTokenBean;
import com.talvoria.aiface.model.TaskBean;
import com.talvoria.aiface.model.TaskDefaultResultBean;
import com.talvoria.aiface.model.UpdateAppBean;
import com.talvoria.aiface.pay.model.PayParamBean;
import com.talvoria.aiface.pay.model.PayPriceResult;
import com.talvoria.aiface.playmethod.model.PlayItemBean;
import com.talvoria.aiface.playmethod.model.PostUserFileResultBean;
import com.talvoria.libbase.network.NetResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AiFaceApi {

    /**
     * 获取 OSS STS Token（同步调用）
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/ossStsToken")
    Call<NetResult<OSSBean>> getOssToken(@FieldMap Map<String, String> params);

    /**
     * 获取 OSS STS Token
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/ossStsToken")
    Observable<NetResult<OSSBean>> ossStsToken(@FieldMap Map<String, String> params);


    /**
     * Posts the caller's fields to the user info endpoint and returns the result as a
     * UserResultBean inside NetResult. Like the other Observable methods, it sends one request for
     * each subscription, so subscribing twice sends two requests.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/info")
    Observable<NetResult<UserResultBean>> getUserInfo(@FieldMap Map<String, String> options);

    /**
     * 获取用户文件列表
     */
    @FormUrlEncoded
    @POST("/api/v1/task/getUserFileList")
    Observable<NetResult<List<AIHomeItemBean>>> getUserFileList(@FieldMap Map<String, String> options);


    /**
     * 获取任务详情
     */
    @FormUrlEncoded
    @POST("/api/v1/task/getTaskInfo")
    Observable<NetResult<UserWorkBean>> getTaskInfo(@FieldMap Map<String, String> options);

    /**
     * 获取用户作品
     */
    @FormUrlEncoded
    @POST("/api/v1/task/getUserTask")
    Observable<NetResult<List<UserWorkBean>>> getUserTasks(@FieldMap Map<String, String> options);

    /**
     * 删除用户作品
     */
    @FormUrlEncoded
    @POST("/api/v1/task/userTaskDeleteIds")
    Observable<NetResult<String>> deleteUserTasks(@FieldMap Map<String, String> options);

    /**
     * 提交任务
     */
    @FormUrlEncoded
    @POST("/api/v1/task/postTask")
    Observable<NetResult<TaskBean>> postTask(@FieldMap Map<String, String> options);

    /**
     * 提交默认任务
     */
    @FormUrlEncoded
    @POST("/api/v1/whole/postTaskDefault")
    Observable<NetResult<TaskBean>> postDefaultTask(@FieldMap Map<String, String> options);

    /**
     * 获取用户文件详情
     */
    @FormUrlEncoded
    @POST("/api/v1/task/getUserFileInfo")
    Observable<NetResult<AIHomeItemBean>> getUserFileInfo(@FieldMap Map<String, String> options);

    /**
     * 获取任务结果
     */
    @FormUrlEncoded
    @POST("/api/v1/whole/postTaskResult")
    Observable<NetResult<TaskDefaultResultBean>> getTaskResult(@FieldMap Map<String, String> options);


    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("/api/v1/task/collection")
    Observable<NetResult<List<CollectItemBean>>> getCollectItems(@FieldMap Map<String, String> options);

    /**
     * 获取美颜资源列表
     */
    @FormUrlEncoded
    @POST("/api/v1/resource/resource")
    Observable<NetResult<List<BeautyCollectionBean>>> getBeautyResources(@FieldMap Map<String, String> options);

    /**
     * 获取收藏的美颜样式
     */
    @FormUrlEncoded
    @POST("/api/v1/task/collection")
    Observable<NetResult<List<BeautyCollectionBean>>> getBeautyCollection(@FieldMap Map<String, String> options);


    /**
     * 资源相关接口
     */

    //资源列表
    @FormUrlEncoded
    @POST("/api/v1/resource/resource")
    Observable<NetResult<List<AIHomeItemBean>>> getResourceList(@FieldMap Map<String, String> options);

    //资源详情
    @FormUrlEncoded
    @POST("/api/v1/whole/resourceInfo")
    Observable<NetResult<AIHomeItemBean>> getResourceInfo(@FieldMap Map<String, String> options);

    //热门搜索
    @FormUrlEncoded
    @POST("/api/v1/whole/resourceHotSearch")
    Observable<NetResult<List<String>>> getHotSearch(@FieldMap Map<String, String> options);

    //获取资源类目
    @FormUrlEncoded
    @POST("/api/v1/resource/resourceCate")
    Observable<NetResult<List<AIHomeCateBean>>> getResourceCategories(@FieldMap Map<String, String> options);

    //获取最新资源附件
    @FormUrlEncoded
    @POST("/api/v1/resource/newTotal")
    Observable<NetResult<List<AttachsBean>>> getNewTotal(@FieldMap Map<String, String> options);

    //添加收藏
    @FormUrlEncoded
    @POST("/api/v1/task/setCollection")
    Observable<NetResult<CollectionBean>> setCollection(@FieldMap Map<String, String> options);

    //获取资源样式集
    @FormUrlEncoded
    @POST("/api/v1/whole/resourceTotal")
    Observable<NetResult<AIStytleSetResultBean>> getResourceTotal(@FieldMap Map<String, String> options);

    //删除用户收藏
    @FormUrlEncoded
    @POST("/api/v1/task/userCollectionDeleteIds")
    Observable<NetResult<String>> deleteUserCollections(@FieldMap Map<String, String> options);

    //获取自定义配置
    @FormUrlEncoded
    @POST("/api/v1/whole/customConfig")
    Observable<NetResult<TempConfigSetResultBean>> getCustomConfig(@FieldMap Map<String, String> options);

    //删除用户的资源文件
    @FormUrlEncoded
    @POST("/api/v1/task/userFileDeleteIds")
    Observable<NetResult<String>> deleteUserFiles(@FieldMap Map<String, String> options);

    //删除用户头像
    @FormUrlEncoded
    @POST("/api/v1/task/userAvatarDelete")
    Observable<NetResult<String>> deleteUserAvatar(@FieldMap Map<String, String> options);


    /**
     * Banner
     */
    //获取轮播
    @FormUrlEncoded
    @POST("/api/v1/whole/resourceCarousel")
    Observable<NetResult<List<AIBanner>>> getCarouselBanners(@FieldMap Map<String, String> options);

    /**
     * 模板上传
     */
    //模板上传 上传影片
    @FormUrlEncoded
    @POST("/api/v1/task/videoUpload")
    Observable<NetResult<UploadTemplateVideoBean>> uploadTemplateVideo(@FieldMap Map<String, String> options);

    //模板上传 上传图片
    @FormUrlEncoded
    @POST("/api/v1/task/imgUpload")
    Observable<NetResult<UploadTemplateImgBean>> uploadTemplateImg(@FieldMap Map<String, String> options);

    //多图任务
    @FormUrlEncoded
    @POST("/api/v1/task/postTaskManyImg")
    Observable<NetResult<TaskBean>> postTaskManyImg(@FieldMap Map<String, String> options);

    //提交用户图片
    @FormUrlEncoded
    @POST("/api/v1/task/postUserImg")
    Observable<NetResult<PostUserImgBean>> postUserImg(@FieldMap Map<String, String> options);

    //提交用户文件
    @FormUrlEncoded
    @POST("/api/v1/task/postUserFile")
    Observable<NetResult<PostUserFileResultBean>> postUserFile(@FieldMap Map<String, String> options);

    //任务检查
    @FormUrlEncoded
    @POST("/api/v1/task/taskCheck")
    Observable<NetResult<String>> checkTask(@FieldMap Map<String, String> options);

    //检查用户文件
    @FormUrlEncoded
    @POST("/api/v1/task/userFileCheck")
    Observable<NetResult<String>> checkUserFile(@FieldMap Map<String, String> options);


    /**
     * 支付
     */
    //获取Vip价格列表
    @FormUrlEncoded
    @POST("/api/v1/auth/vipPrice")
    Observable<NetResult<PayPriceResult>> getVipPrice(@FieldMap Map<String, String> options);

    //创建Vip支付订单
    @FormUrlEncoded
    @POST("/api/v1/user/payVip")
    Observable<NetResult<PayParamBean>> payVip(@FieldMap Map<String, String> options);

    /**
     * 下载
     */
    //下载任务
    @FormUrlEncoded
    @POST("/api/v1/task/downTask")
    Observable<NetResult<String>> downTask(@FieldMap Map<String, String> options);

    //下载任务 totaluser
    @FormUrlEncoded
    @POST("/api/v1/totaluser/downTask")
    Observable<NetResult<String>> downTotalUserTask(@FieldMap Map<String, String> options);

    /**
     * totaluser 接口
     */
    //提交任务
    @FormUrlEncoded
    @POST("/api/v1/totaluser/postTask")
    Observable<NetResult<TaskBean>> postTotalUserTask(@FieldMap Map<String, String> options);

    //作品信息
    @FormUrlEncoded
    @POST("/api/v1/totaluser/getTaskInfo")
    Observable<NetResult<List<UserWorkBean>>> getTotalUserTaskInfo(@FieldMap Map<String, String> options);


    /**
     * 登陆相关
     */
    //谷歌登陆接口
    @FormUrlEncoded
    @POST("/api/v1/auth/googleLogin")
    Observable<NetResult<LoginResultBean>> loginByGoogle(@FieldMap Map<String, String> options);

    //绑定
    @FormUrlEncoded
    @POST("/api/v1/user/bindMobile")
    Observable<NetResult<LoginResultBean>> bindMobile(@FieldMap Map<String, String> options);

    //发送短信
    @FormUrlEncoded
    @POST("/api/v1/whole/sendSms")
    Observable<NetResult<List<String>>> sendSms(@FieldMap Map<String, String> options);

    //邮件登陆
    @FormUrlEncoded
    @POST("/api/v1/auth/loginByMail")
    Observable<NetResult<LoginResultBean>> loginByMail(@FieldMap Map<String, String> options);

    //发送邮件
    @FormUrlEncoded
    @POST("/api/v1/whole/sendMail")
    Observable<NetResult<List<String>>> sendMail(@FieldMap Map<String, String> options);

    //退出登录
    @FormUrlEncoded
    @POST("/api/v1/user/out")
    Observable<NetResult<String>> logout(@FieldMap Map<String, String> options);

    //注销账户
    @FormUrlEncoded
    @POST("/api/v1/user/cancel")
    Observable<NetResult<String>> cancelUser(@FieldMap Map<String, String> options);

    /**
     * 基础设置相关
     */
    //解除绑定
    @FormUrlEncoded
    @POST("/api/v1/user/relieveMobile")
    Observable<NetResult<String>> relieveMobile(@FieldMap Map<String, String> options);

    //写真列表
    @FormUrlEncoded
    @POST("/api/v1/total/photoList")
    Observable<NetResult<List<AIHomeItemBean>>> getPhotoList(@FieldMap Map<String, String> options);

    //写真详情
    @FormUrlEncoded
    @POST("/api/v1/total/photoDetail")
    Observable<NetResult<AIStytleSetResultBean>> getPhotoDetail(@FieldMap Map<String, String> options);

    //获取基础信息
    @FormUrlEncoded
    @POST("/api/v1/whole/baseInfo")
    Observable<NetResult<BaseInfoBean>> getBaseInfo(@FieldMap Map<String, String> options);

    //检查app更新
    @FormUrlEncoded
    @POST("/api/v1/auth/checkUpdate")
    Observable<NetResult<UpdateAppBean>> checkAppUpdate(@FieldMap Map<String, String> options);

    //获取资源列表
    @FormUrlEncoded
    @POST("/api/v1/whole/resource")
    Observable<NetResult<List<AIHomeItemBean>>> getResources(@FieldMap Map<String, String> options);

    //上报资源点击
    @FormUrlEncoded
    @POST("/api/v1/whole/resourceClickReport")
    Call<NetResult<String>> reportResourceClick(@FieldMap Map<String, String> options);

    //获取随机资源图片
    @FormUrlEncoded
    @POST("/api/v1/whole/resourceRandImg")
    Observable<NetResult<List<String>>> getRandomResourceImages(@FieldMap Map<String, String> options);

    //获取免费次数
    @FormUrlEncoded
    @POST("/api/v1/user/getFreeTimes")
    Observable<NetResult<UserFreeTimesBean>> getFreeTimes(@FieldMap Map<String, String> options);

    //获取玩法列表
    @FormUrlEncoded
    @POST("/api/v1/whole/getMethodList")
    Observable<NetResult<List<PlayItemBean>>> getMethodList(@FieldMap Map<String, String> options);

    //获取玩法详情
    @FormUrlEncoded
    @POST("/api/v1/whole/getMethodInfo")
    Observable<NetResult<PlayItemBean>> getMethodInfo(@FieldMap Map<String, String> options);

    //提交Definition玩法
    @FormUrlEncoded
    @POST("/api/v1/method/postDefinitionMethod")
    Observable<NetResult<ChangeSexBean>> postDefinitionMethod(@FieldMap Map<String, String> options);

    //提交换性别玩法
    @FormUrlEncoded
    @POST("/api/v1/method/postSexMethod")
    Observable<NetResult<ChangeSexBean>> postSexMethod(@FieldMap Map<String, String> options);

    //提交年龄玩法
    @FormUrlEncoded
    @POST("/api/v1/method/postAgeMethod")
    Observable<NetResult<ChangeSexBean>> postAgeMethod(@FieldMap Map<String, String> options);

    //提交写真玩法
    @FormUrlEncoded
    @POST("/api/v1/method/postPortraitMethod")
    Observable<NetResult<ChangeSexBean>> postPortraitMethod(@FieldMap Map<String, String> options);

    //反馈接口
    @FormUrlEncoded
    @POST("/api/v1/user/feedbackAdd")
    Observable<NetResult<String>> addFeedback(@FieldMap Map<String, String> options);

    //反馈详情
    @FormUrlEncoded
    @POST("/api/v1/user/feedbackInfo")
    Observable<NetResult<FeedBackDetialBean>> getFeedbackInfo(@FieldMap Map<String, String> options);

    //反馈类型
    @FormUrlEncoded
    @POST("/api/v1/user/feedbackCate")
    Observable<NetResult<List<FeedBackCateBean>>> getFeedbackCategories(@FieldMap Map<String, String> options);

    //反馈列表
    @FormUrlEncoded
    @POST("/api/v1/user/feedback")
    Observable<NetResult<List<FeedBackBean>>> getFeedbacks(@FieldMap Map<String, String> options);

    //投诉
    @FormUrlEncoded
    @POST("/api/v1/user/complaintAdd")
    Observable<NetResult<String>> addComplaint(@FieldMap Map<String, String> options);

    //停止任务
    @FormUrlEncoded
    @POST("/api/v1/task/stopTask")
    Call<NetResult<String>> stopTask(@FieldMap Map<String, String> options);

    //七牛token
    @FormUrlEncoded
    @POST("/api/v1/auth/getQnToken")
    Call<NetResult<QiNiuTokenBean>> getQiNiuToken(@FieldMap Map<String, String> options);

    //查询Google订单
    @FormUrlEncoded
    @POST("/api/v1/user/payOrderQueryGoogle")
    Observable<NetResult<OrderQueryResultBean>> queryGooglePayOrder(@FieldMap Map<String, String> options);

    //添加评价
    @FormUrlEncoded
    @POST("/api/v1/user/addEvaluate")
    Observable<NetResult<String>> addEvaluate(@FieldMap Map<String, String> options);

}
