/*
 * Abstract binding for the add-audio list screen, holding its confirm button, its RecyclerView and
 * the AddAudioListActivity that subclasses set through setActivity. inflate builds a binding from
 * activity_add_audio_list without attaching it to a parent.
 */
package pelralix.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.digitalhumanmodule.ui.activity.AddAudioListActivity;

public abstract class AddAudioListActivityBase extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RecyclerView audioList;
    public AddAudioListActivity activity;

    /**
     * localFieldCount is passed straight to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    public AddAudioListActivityBase(Object bindingComponent, View root, int localFieldCount,
                                    Button confirm, RecyclerView audioList) {
        super(bindingComponent, root, localFieldCount);

        this.confirmButton = confirm;
        this.audioList = audioList;
    }

    public abstract void setActivity(@Nullable AddAudioListActivity activity);

    @NonNull
    public static AddAudioListActivityBase inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_add_audio_list, null, false, null);
    }
}
