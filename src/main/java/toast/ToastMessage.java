package toast;

import android.widget.Toast;

/** One toast to show: its text and how long it stays. */
public class ToastMessage {
    public CharSequence text;
    public int duration = Toast.LENGTH_SHORT;
}
