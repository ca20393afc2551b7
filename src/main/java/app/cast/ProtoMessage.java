/*
 * Message type whose single default instance is built and registered with LiteMessage during class
 * initialization. Its invokeOperation answers numbered operations with that default instance, a
 * new instance, a new builder or schema info.
 */
package app.cast;

public final class ProtoMessage extends LiteMessage implements ReadableMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;

    private int bitField0_;
    private long startTime_;
    private boolean flagA_;
    private long valueB_;
    private boolean flagB_;

    @Override
    public final Object invokeOperation(int methodToInvoke, Object arg0, Object arg1) {
        // Operation numbers are shifted down by one, so operation 1 hits case 0 and returns byte
        // 1, and numbers outside 1 to 6 return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldInfo = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registration happens once at class load, so getDefaultInstance and operation 6 both
        // return this same object.
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, instance);
    }

}
