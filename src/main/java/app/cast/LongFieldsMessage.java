/*
 * Lite message with a nested config, start and end times, an int flags field and a label. A
 * default instance is built and registered at class load, and dispatch serves layout, new
 * messages, LongFieldsBuilder and that default.
 */
package app.cast;

public final class LongFieldsMessage extends LiteMessage implements MessageView {
    private NestedConfig nestedConfig;
    private long endTime, startTime;
    private static final LongFieldsMessage DEFAULT_INSTANCE;
    private int flags;
    /**
     * Starts empty instead of null, so a fresh message has an empty label.
     */
    private String label = "";

    static {
        LongFieldsMessage lfm = new LongFieldsMessage();
        DEFAULT_INSTANCE = lfm;
        LiteMessage.registerDefault(LongFieldsMessage.class, lfm);
    }

    /**
     * Answers the message runtime's requests by number: initialization state, message layout,
     * new instance, new builder and default instance.
     */
    @Override
    public final Object dispatch(int method, Object p1, Object p2) {
        switch (method - 1) {
            case 0:
                // Reporting 1 lets build return this message without a schema check.
                return (byte)1;
            case 2:
                final Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                        ""};
                return new MessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new LongFieldsMessage();
            case 4:
                return new LongFieldsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static LongFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
