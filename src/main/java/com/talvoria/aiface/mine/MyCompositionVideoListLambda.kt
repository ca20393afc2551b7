/*
 * Ignores the keyword it receives and calls the activity's openCamera helper.
 */
package com.talvoria.aiface.mine

class MyCompositionVideoListLambda(val activity: MyCompositionVideoListActivity) : Function1<String, Unit> {
    override fun invoke(keyword: String): Unit {
        MyCompositionVideoListActivity.openCamera(activity)
    }
}
