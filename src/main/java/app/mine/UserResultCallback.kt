/*
 * On any user result, asks MineFragment to refresh user info, passing false.
 */
package app.mine

import com.talvoria.aiface.mine.model.UserResultBean

class UserResultCallback(private val owner: MineFragment) : (UserResultBean) -> Unit {
    override fun invoke(value: UserResultBean) {
        owner.refreshUserInfo(false)
    }
}
