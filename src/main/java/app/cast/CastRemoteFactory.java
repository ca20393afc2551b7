/*
 * Declares an Android binder interface whose calls each return a binder for a new cast context,
 * cast session, device provider, message channel or video decoder. Every call can throw
 * RemoteException, so callers must handle a failed cross-process call.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.Map;

/**
 * Remote interface whose calls create cast objects.
 */
public interface CastRemoteFactory extends IInterface {
    castapi.CastContextBinder newCastContext(CastOptions options,
            wrapper.SessionInterface argbWrapper, castapi.ContextCallback context)
            throws RemoteException;

    castapi.SessionBinder newCastSession(wrapper.SessionInterface argbWrapper, CastOptions options, PublishViewModel sessionManager, Map controllerMap)
            throws RemoteException;

    castapi.DeviceProviderBinder newDeviceProvider(wrapper.SessionInterface argbWrapper, wrapper.SessionInterface usbDevice, wrapper.SessionInterface selforAppContext) throws RemoteException;

    /**
     * The second string may be null; the first carries no such annotation.
     */
    castapi.ChannelBinder newChannel(String str0, @Nullable String str1, castapi.ChannelCallback cppCallback)
            throws RemoteException;

    /**
     * Every decoder setting, from frame rate to API level, travels with this single call.
     */
    castmedia.DecoderBinder newVideoDecoder(
            wrapper.SessionInterface surface,
            castmedia.DecoderConfig config,
            int frameRate,
            int bitrate,
            boolean enableHardwareAcceleration,
            long maxDecodeTimeUs,
            int decoderCount,
            int codecProfile,
            int androidApiLevel)
            throws RemoteException;
}
