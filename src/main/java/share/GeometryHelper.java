package share;

import android.os.RemoteException;

import api.ApiFeature;
import api.SelectionHandler;
import api.ServiceProxy;

import app.cast.BaseProxy;

import client.LoadingStateHandler;

import core.CipherImpl;
import core.CipherKey;
import core.CompositeCondition;
import core.Condition;
import core.Environment;
import core.Event;
import core.Listener;
import core.Parameters;
import core.PrimitiveCreator;
import core.ValueConsumer;

import descriptor.NamedField;

import flags.FlagHolder;
import flags.FlagValues;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import registry.KeyData;
import registry.ServiceComponent;
import registry.ServiceKey;
import registry.ServiceRegistry;

import remote.RemoteCall;

import tasks.PhotoExampleListener;

public final class GeometryHelper implements ServiceComponent, RemoteCall, PrimitiveCreator, ValueConsumer {
    public static final NamedField idKey = new NamedField("id");
    public static final NamedField typeKey = new NamedField("type");


    public static String name;
    public static String text = "";
    public static boolean enabled = false;
    public static int limit = 20;
    public static List items = null;
    public static ArrayList buffer = null;
    public static List pending = null;

    public GeometryHelper() {
    }

    public GeometryHelper(Environment environment, Parameters parameters, Listener listener) {
    }

    @Override
    public void consume(Object obj) {
        Event event = (Event) obj;
    }

    public static float lerp(float start, float end, float fraction) {
        return (fraction * end) + ((1.0f - fraction) * start);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Returns the largest distance from the point (x, y) to the four corners of the given rectangle.
     */
    public static float maxCornerDistance(float x, float y, float left, float top, float right, float bottom) {
        float distance = distance(x, y, left, top);
        float distance2 = distance(x, y, right, top);
        float distance3 = distance(x, y, right, bottom);
        float distance4 = distance(x, y, left, bottom);
        if (distance > distance2 && distance > distance3 && distance > distance4) {
            return distance;
        }
        if (!(distance2 > distance3) || !(distance2 > distance4)) {
            return distance3 > distance4 ? distance3 : distance4;
        }
        return distance2;
    }

    public static int scrambleHash(int value) {
        return (int) (Integer.rotateLeft((int) (((long) value) * -862048943), 15) * 461845907);
    }

    public static int setHash(Set set) {
        int sum = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            sum += next != null ? next.hashCode() : 0;
        }
        return sum;
    }

    public static Condition combine(Condition first, Condition second) {
        Objects.requireNonNull(first);
        List list = Arrays.asList(new Condition[]{first, second});
        return new CompositeCondition(list);
    }

    @Override
    public Object get() {
        ServiceKey serviceKey = ServiceRegistry.defaultKey;
        return ((FlagValues) FlagHolder.instance.supplier.get()).value();
    }

    @Override
    public Object create(KeyData keyData) throws GeneralSecurityException {
        CipherKey cipherKey = (CipherKey) keyData;
        return new CipherImpl(cipherKey);
    }

    @Override
    public void accept(Object target, Object callback) throws RemoteException {
        SelectionHandler selectionHandler = (SelectionHandler) target;
        PhotoExampleListener photoExampleListener = (PhotoExampleListener) callback;
        ApiFeature feature = LoadingStateHandler.FEATURE;
        BaseProxy proxy = (ServiceProxy) selectionHandler.getService();
        proxy.transact(19, proxy.obtainData());
        photoExampleListener.result.set(Boolean.TRUE);
    }

    public static final GeometryHelper defaultInstance = new GeometryHelper();
    public static final GeometryHelper sharedInstance = new GeometryHelper();
    public static final GeometryHelper emptyInstance = new GeometryHelper();

}
