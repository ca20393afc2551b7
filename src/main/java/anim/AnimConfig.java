/*
 * Lazily builds one page-transition AnimSpec from the enter and exit animation resources and
 * returns that same object on later calls.
 */
package anim;

import com.tyginc.ushowface.R;

public class AnimConfig {

    /**
     * 页面切换动画
     */
    public AnimSpec animSpec;

    public AnimSpec getAnimSpec() {
        if (animSpec == null) {
            animSpec = new AnimSpec(R.anim.ps_anim_enter, R.anim.ps_anim_exit);
        }
        return animSpec;
    }

}
