/*
 * Holds one shared ConfigProvider, exposed as INSTANCE.
 */
package app.cast;

public final class DefaultFactory implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new DefaultFactory();
}
