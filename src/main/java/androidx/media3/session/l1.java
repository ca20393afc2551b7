/*
 * Holds one object a and casts it according to the role invoked: PlayerInfo as a listener event,
 * SessionPositionInfo as a controller task, so a must match the role used.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class l1 implements ListenerSet.Event, MediaControllerStub.ControllerTask {
    public final Object a;

    public l1(Object obj) {
        this.a = obj;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.u((PlayerInfo) this.a, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.s0((SessionPositionInfo) this.a, mediaControllerImplBase);
    }
}
