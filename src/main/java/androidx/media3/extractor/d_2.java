package androidx.media3.extractor;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class d_2 implements ListenerSet.Event {
    public static final d_2 a = new d_2();

    // Scales the value by numerator / denominator and adds the offset.
    public static int a(int value, int numerator, int denominator, int offset) {
        // Multiplies before dividing so truncation happens once, e.g. a(10, 3, 4, 1) = 30 / 4 + 1
        // = 8; zero denominator throws.
        return value * numerator / denominator + offset;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}
