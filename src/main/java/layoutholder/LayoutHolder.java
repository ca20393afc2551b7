/*
 * Contract for any object that can hand out its layout as a non-null ViewGroup.
 */
package layoutholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutHolder {
    @NonNull
    ViewGroup getLayout();
}
