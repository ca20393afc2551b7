/*
 * Describes a page transition by an enter and an exit animation resource id.
 */
package anim;

import androidx.annotation.AnimRes;

public class AnimSpec {

    public AnimSpec(@AnimRes int enter, @AnimRes int exit) {
    }

}
