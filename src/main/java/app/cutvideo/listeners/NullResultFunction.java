/*
 * A Kotlin no-argument callback that always returns null; the observer passed to the constructor
 * is not stored.
 */
package app.cutvideo.listeners;

import com.talvoria.aiface.playmethod.CutVideoStatusObserver;

import kotlin.jvm.functions.Function0;

public class NullResultFunction implements Function0 {

    public NullResultFunction(CutVideoStatusObserver observer) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
