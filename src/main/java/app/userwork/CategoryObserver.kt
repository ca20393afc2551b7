/*
 * Handles the response for feedback categories. A code 200 posts the category list to categories,
 * and any other code shows the server message as a toast. A network error prints the stack trace
 * and shows the shared network error message.
 */
package app.userwork

import com.talvoria.aiface.mine.model.FeedBackCateBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class CategoryObserver(viewModel: FeedbackViewModel): DisposableObserver<Any>(){
    private val viewModel: FeedbackViewModel = viewModel


    override fun onError(t: Throwable) {
        t.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }

    override fun onNext(obj: Any) {
        val result = obj as NetResult<List<FeedBackCateBean>>
        if (result.code == 200) {
            viewModel.categories.postValue(result.data)
        } else {
            viewModel.iView?.toast(result.msg)
        }
    }
}
