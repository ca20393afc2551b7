/*
 * Abstract base for the rating dialog layout. It keeps two buttons, a star row, two star images, a
 * RatingBar and a title text, and holds the HighOpinionDialog that a subclass stores through
 * setRatingData.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.HighOpinionDialog;

import com.talvoria.libbase.view.RatingBar;

public abstract class RatingDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final Button cancelText;
    @NonNull
    public final Button feedbackButton;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final ImageView star1;
    @NonNull
    public final ImageView starImage2;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView starTextView;
    public HighOpinionDialog mRatingData;

    /**
     * Arguments map by position to differently named fields: confirmText becomes feedbackButton,
     * layoutStars becomes feedbackLayout, starView becomes ratingBar and title becomes
     * starTextView.
     */
    public RatingDialogBinding(Object component, View rootView, int localFieldCount,
                               Button cancelText, Button confirmText, LinearLayout layoutStars,
                               ImageView star1, ImageView star2, RatingBar starView, TextView title
    ) {
        super(component, rootView, localFieldCount);
        this.cancelText = cancelText;
        this.feedbackButton = confirmText;
        this.feedbackLayout = layoutStars;
        this.star1 = star1;
        this.starImage2 = star2;
        this.ratingBar = starView;
        this.starTextView = title;
    }

    /**
     * The bound value is the dialog object itself, kept in mRatingData by a subclass.
     */
    public abstract void setRatingData(@Nullable HighOpinionDialog ratingData);
}
