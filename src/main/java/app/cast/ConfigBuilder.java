/*
 * Builder for ConfigMessage; getSettings reads from the working message, not from the default.
 */
package app.cast;

public final class ConfigBuilder extends MessageBuilder implements MessageView {
    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public final Settings getSettings() {
        return ((ConfigMessage) instance).getSettings();
    }

    /**
     * The marker is ignored, so this behaves like the no-argument constructor.
     */
    public ConfigBuilder(BuilderMarker marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
