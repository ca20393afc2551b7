/*
 * Builds a modal dialog in code: a vertical layout on a rounded, translucent black background
 * holding a spinner and a white text view below it. The text view starts empty; callers set its
 * text through messageView.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal spinner with an optional message under it.
 */
public class LoadingDialog extends Dialog {
    public final TextView messageView;
    public String message;

    public LoadingDialog(Activity activity) {
        super(activity);
        // Neither back press nor a touch outside dismisses it, so callers must dismiss it
        // themselves.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes scale with density: at 2.0 the padding is 40 px, the corner radius 16 px and the
        // gap above the text 20 px.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, padding / 2, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background lets only the rounded box show instead of the
            // dialog's default frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
