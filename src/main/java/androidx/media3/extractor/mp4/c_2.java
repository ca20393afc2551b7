package androidx.media3.extractor.mp4;

import android.os.Parcel;

import binder.SessionInterface;

import function.ObjectMapper;

public final class c_2 implements ObjectMapper {
    public static final c_2 a = new c_2();

    // Reads a binder from the parcel as a SessionInterface and recycles the parcel.
    public static SessionInterface a(Parcel parcel) {
        // The binder must be read before recycling, since the parcel is unusable afterwards.
        SessionInterface sessionInterface = SessionInterface.Stub.asInterface(parcel.readStrongBinder());
        // Callers must not touch the parcel after this call.
        parcel.recycle();
        return sessionInterface;
    }

    @Override // function.ObjectMapper
    public final Object apply(Object obj) {
        return Mp4Extractor.b((Track) obj);
    }
}
