/*
 * Singleton whose get returns the flag from the current OptionGroup state, looked up on each call.
 */
package app.cast;

public final class DefaultSupplier implements LiteMarker, common.ServiceComponent {
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public Object get() {
        common.FlagSource source = common.FlagSources.DEFAULT;
        return features.OptionGroup.INSTANCE.current().flag();
    }
}
