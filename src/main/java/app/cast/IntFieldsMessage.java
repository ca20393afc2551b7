/*
 * Lite message holding four int fields. Its single default instance is made and registered with
 * LiteMessage when the class loads, and the runtime gets layout, new instances, builders and that
 * default through dispatch.
 */
package app.cast;

public final class IntFieldsMessage extends LiteMessage implements MessageView {
    private int valueThree, valueFour, valueOne, valueTwo;
    private static final IntFieldsMessage DEFAULT_INSTANCE;
    static {
        IntFieldsMessage message = new IntFieldsMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefault(IntFieldsMessage.class, message);
    }

    /**
     * Answers the message runtime's requests by number: initialization state, message layout,
     * new instance, new builder and default instance.
     */
    @Override
    public final Object dispatch(int method, Object p1, Object p2) {
        // Requests are shifted down by one: request 1 hits case 0 and request 6 hits case 5, while
        // request 2 and unknown numbers return null.
        switch (method - 1) {
            case 0:
                // Always 1, so MessageBuilder.build accepts this message without running the
                // schema check.
                return (byte)1;
            case 2:
                final Object[] objects = {
                        "",
                        "",
                        ValueVerifier.INSTANCE,
                        "",
                        ""};
                return new MessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new IntFieldsMessage();
            case 4:
                return new IntFieldsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static IntFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
