/*
 * Abstract data-binding holder for an export-progress dialog that exposes only its ProgressBar.
 * The two texts passed to the constructor are not kept. The static inflate builds it from
 * R.layout.dialog_portray_works_download.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExportProgressBinding extends ViewDataBinding {

public static final int defaultIndex = 0;

@NonNull
public final ProgressBar progressBar;

public ExportProgressBinding(Object object, View view, int n, ProgressBar progressBar, TextView textView, TextView textView2) {
  super(object, view, n);

  // Only the progress bar is stored, so callers update progress through this field alone.
  this.progressBar = progressBar;
}

    @NonNull
    public static ExportProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated standalone with no parent and the default binding component.
        return inflateInternal(inflater, R.layout.dialog_portray_works_download, null, false, null);
    }
}
