/*
 * Holds the home screen's data and the requests that fill it. Each request method builds a string
 * map of query parameters and passes it through encodeParams. It runs the AiFaceApi call on Rx's
 * io scheduler, observes on the main thread and registers the observer in disposables so onCleared
 * can cancel work in flight. Results leave only through the public MutableLiveData fields, which
 * the separate observer classes in this package also write. getResourceList and getPhotoList both
 * post to itemLiveData, so whichever response arrives last is what observers see.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import api.AiFaceApi
import com.talvoria.aiface.home.model.AIBanner
import com.talvoria.aiface.home.model.AIHomeCateBean
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.talvoria.aiface.model.UpdateAppBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import toast.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import track.db.ErrorMessages
import java.util.HashMap

class HomeViewModel : BaseViewModel() {
    /**
     * Every observer subscribed by this class is added here; clearing it in onCleared stops late
     * responses from posting.
     */
    val disposables = CompositeDisposable()
    val api: AiFaceApi =
        RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)

    val cateLiveData = MutableLiveData<List<AIHomeCateBean>>()

    /**
     *
     * @param resourceType   资源分类
     * @param cateId         分类id，为空时不传
     * @param keyword        关键字，为空时不传
     * @param pageNo         当前页
     * @param pageSize       每页显示条数
     * @param dropType       仅为2时传给接口
     */
    fun getResourceList(
        resourceType: Int,
        cateId: String,
        keyword: String,
        pageNo: Int,
        pageSize: Int,
        dropType: Int,
    ) {
        // Example: resourceType 3, cateId "", keyword "cat", pageNo 1, pageSize 20 and dropType 1
        // yield resource_type=3, keyword=cat, page=1, limit=20; only dropType 2 would add
        // drop_type=2.
        val params = HashMap<String, String?>()
        params.put("resource_type", "${resourceType.toString()}")
        if (cateId.isNotEmpty()) {
            params.put("cate_id", "${cateId.toString()}")
        }
        if (keyword.isNotEmpty()) {
            params.put("keyword", "${keyword.toString()}")
        }
        params.put("page", "${pageNo.toString()}")
        params.put("limit", "${pageSize.toString()}")
        if (dropType == 2) {
            params.put("drop_type", "${dropType.toString()}")
        }

        val singleObserver = object : DisposableObserver<NetResult<List<AIHomeItemBean>>>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
                iView?.onError(ErrorMessages.netErrorMsg)
            }

            override fun onComplete() {

            }

            override fun onNext(t: NetResult<List<AIHomeItemBean>>) {
                // A non-200 code stops here, so itemLiveData keeps its previous list; transport
                // errors are reported separately through onError.
                if (t.code != 200) {
                    iView?.toast(t.msg)
                    return
                }

                val result = t.data
                itemLiveData.postValue(result)
            }
        }
        api.getResourceList(encodeParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleObserver)
        disposables.add(singleObserver)
    }


    fun getPhotoList(cateId: String, pageNo: Int, pageSize: Int, dropType: Int, keyword: String) {
        val params = HashMap<String, String?>()
        // Unlike getResourceList, cate_id and keyword are always sent, even when empty.
        params.put("cate_id", "${cateId.toString()}")
        params.put("page", "${pageNo.toString()}")
        params.put("limit", "${pageSize.toString()}")
        if (dropType == 2) {
            params.put("drop_type", "${dropType.toString()}")
        }
        params.put("keyword", "${keyword.toString()}")

        val singleObserver = object : DisposableObserver<NetResult<List<AIHomeItemBean>>>() {
            // A failed request is only logged; the view is not told.
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {

            }

            override fun onNext(t: NetResult<List<AIHomeItemBean>>) {
                if (t.code != 200) {
                    // Non-200 codes toast directly through ToastUtils rather than through iView.
                    ToastUtils.show(t.msg)
                    return
                }

                val result = t.data
                itemLiveData.postValue(result)
            }
        }
        api.getPhotoList(encodeParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleObserver)
        disposables.add(singleObserver)
    }

    /**
     * This is the shared result target of getResourceList and getPhotoList, posted from their
     * onNext on success.
     */
    val itemLiveData = MutableLiveData<List<AIHomeItemBean>>()

    val bannerLiveData = MutableLiveData<List<AIBanner>>()

    /**
     * 用于检测当前应用是否有更新
     */
    val updateAppLiveData = MutableLiveData<UpdateAppBean>()

    /**
     * 查询热搜词
     */
    fun getResourceHotSearch() {

        // The hot-search request sends no parameters of its own; the empty map still goes through
        // encodeParams.
        val params = HashMap<String, String?>()
        val singleObserver = object : DisposableObserver<NetResult<List<String>>>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
                iView?.onError(ErrorMessages.netErrorMsg)
            }

            override fun onComplete() {

            }

            override fun onNext(t: NetResult<List<String>>) {
                if (t.code != 200) {
                    ToastUtils.show(t.msg)
                    return
                }

                val result = t.data
                hotSearchLiveData.postValue(result)
            }
        }
        api.getHotSearch(encodeParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleObserver)
        disposables.add(singleObserver)
    }

    val hotSearchLiveData = MutableLiveData<List<String>>()

    /**
     * Written by BeautyCollectionObserver, not by any method in this class.
     */
    val beautyLiveData = MutableLiveData<MutableList<BeautyCollectionBean>>()

    override fun onCleared() {
        super.onCleared()
        // clear disposes every registered observer but leaves the container usable.
        disposables.clear()
    }
}
