/*
 * Text watcher that copies the input into intentParams, shows a typed/maximum counter and attaches
 * a touch listener only while the field has text.
 */
package pelralix.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class WordCounterTextWatcher implements TextWatcher {
    public final PelraLixAddMaterialsActivity activity;

    public WordCounterTextWatcher(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.intentParams.word = s.toString();
        // With 12 characters and a maxWord of 200, the counter reads "12/200".
        String texter = String.format("%d/%d", s.length(), activity.maxWord);
        activity.binding.mTvSubmit.setText(texter);
        // Clearing the field removes the touch listener by setting it to null.
        if (s.length() > 0) {
            activity.binding.mEtInput.setOnTouchListener(activity.touchListener);
        } else {
            activity.binding.mEtInput.setOnTouchListener(null);
        }
    }
}
