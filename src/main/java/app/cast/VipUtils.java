package app.cast;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvoria.aiface.mine.model.UserResultBean;
import com.tencent.mmkv.MMKV;

/**
 * Login and VIP state, read from the user JSON that login stores in MMKV under "userInfo".
 */
public class VipUtils {

    /** The stored user, or null when logged out. */
    public static UserResultBean getUserResult() {
        String json = MMKV.defaultMMKV().decodeString("userInfo", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserResultBean.class);
    }

    public static boolean isLogin() {
        return getUserResult() != null;
    }

    /** A logged-in user whose VIP record is active (status 1). */
    public static boolean isVip() {
        UserResultBean user = getUserResult();
        return user != null && user.getVip_info() != null && user.getVip_info().getStatus() == 1;
    }
}
