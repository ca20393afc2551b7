/*
 * Bundles several unrelated callbacks in one class that has no instance fields. It supplies a flag
 * read through the settings manager, builds a fixed set of three container extractors, releases
 * managed views when asked to destroy them and ignores context events. Static helpers map small
 * integers and retry a compare-and-swap on a field through Unsafe. Because no state is held per
 * instance, the shared instances are interchangeable, and no method needs to be called in a
 * particular order.
 */
package app.cast;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import sun.misc.Unsafe;

import app.measurement.ContainerExtractor;
import app.measurement.ContextCallback;
import app.measurement.EventClient;
import app.measurement.ExtractorConfig;
import app.measurement.ExtractorProvider;
import app.measurement.ExtractorSettings;
import app.measurement.FallbackExtractor;
import app.measurement.PrimaryExtractor;
import app.measurement.SecondaryExtractor;
import app.measurement.StateHolder;
import app.measurement.Destroyable;
import app.measurement.ManagedView;

public final class ExtractorFactory implements ConfigProvider, app.service.ServiceComponent, ExtractorProvider, Destroyable, ContextCallback {
    public static final ConfigProvider PROVIDER = new ExtractorFactory();

    /**
     * Platform attribute ids in the order name, id, tag. NAME_TAG_ATTRS leaves out id, so tag sits
     * at index 1 there but at index 2 here.
     */
    public static final int[] VIEW_ATTRS = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag};

    public static final int[] NAME_TAG_ATTRS = {
            android.R.attr.name,
            android.R.attr.tag
    };

    /**
     * Shared instances. With no instance fields, all of them behave the same.
     */
    public static final ExtractorFactory INSTANCE_F = new ExtractorFactory();
    public static final ExtractorFactory INSTANCE_J = new ExtractorFactory();
    public static final StateHolder HOLDER_M = new StateHolder();
    public static final ExtractorFactory INSTANCE_N = new ExtractorFactory();
    public static final ExtractorFactory INSTANCE_T = new ExtractorFactory();

    /**
     * Every argument is ignored, so context events have no effect here.
     */
    @Override
    public final void onEvent(boolean isFirstRun, Context context, EventClient webViewClient) {
    }

    @Override
    public final void destroy(Object target) {
        // A target that is not a ManagedView throws ClassCastException before release is reached.
        ManagedView wc = (ManagedView) target;
        wc.release();
    }

    public static int offsetByOne(int value) {
        // Maps 0 through 9 to the next integer: 4 gives 5 and 9 gives 10. Negative values and
        // values from 10 up all give 0.
        switch (value) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            default: return 0;
        }
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        int i = ExtractorConfig.FLAGS;
        int i2 = ExtractorSettings.MODE;
        // A new array is built on every call, in the order primary, secondary, fallback. The uri
        // and map are not consulted, so every input gets the same three extractors.
        return new ContainerExtractor[] {
                new PrimaryExtractor(),
                new SecondaryExtractor(),
                new FallbackExtractor()
        };
    }

    public static boolean compareAndSetField(Unsafe unsafe, Object target, long offset, Object expect, Object update) {
        // Retries the swap while the field still holds expect, which covers a swap that fails even
        // though the value matched. As soon as the field holds any other reference, the loop ends
        // and the method returns false. The comparison is by reference, as with ==.
        do {
            if (unsafe.compareAndSwapObject(target, offset, expect, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expect);
        return false;
    }

    @Override
    public Object supply() {
        app.service.RegistryEntry key = app.service.ServiceRegistry.ENTRY;
        // The flag is read through SettingsManager.INSTANCE.get() on every call; nothing is cached
        // here.
        return app.config.SettingsManager.INSTANCE.get().getFlag();
    }
}
