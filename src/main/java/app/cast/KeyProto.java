/*
 * Message class holding a version, two parameter lists and several int key fields. dynamicMethod
 * is its single dispatch point for producing new instances, builders, schema info and the shared
 * default instance. That default instance is created and registered once, when the class loads.
 */
package app.cast;

public final class KeyProto extends LiteMessage implements ReadableMessage {
    private int version;
    private ProtoList paramsCopy;
    private ProtoList params;
    private static final KeyProto DEFAULT_INSTANCE;

    public KeyProto() {
        ProtoList defaultParams = ArrayProtoList.EMPTY;
        this.params = defaultParams;
        // Both lists start out as the same shared empty list.
        this.paramsCopy = defaultParams;
    }

    public static KeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Method codes start at 1: 1 gives the byte 1, 2 gives null, 3 gives schema info, 4 a new
        // message, 5 a new builder and 6 the shared default instance. Any other code gives null.
        int ordinal = method - 1;

        switch (ordinal) {
            case 0: {
                return (byte) 1;
            }

            case 1: {
                return null;
            }

            case 2: {
                Object[] objs = {"", "", StatusVerifier.INSTANCE, "", KindVerifier.INSTANCE, "",
                        NestedMessage.class, "", NestedMessage.class, "", ModeVerifier.INSTANCE};
                KeyProto dummy = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(dummy, "", objs);
            }

            case 3: {
                return new KeyProto();
            }

            case 4: {
                return new KeyProtoBuilder();
            }

            case 5: {
                return DEFAULT_INSTANCE;
            }

            default: {
                return null;
            }
        }
    }

    static {
        // The instance must exist before it is registered so that registration receives a non-null
        // object. getDefaultInstance and method code 6 both return this same object.
        DEFAULT_INSTANCE = new KeyProto();
        LiteMessage.registerDefaultInstance(KeyProto.class, DEFAULT_INSTANCE);
    }

    private int idRequirement;
    private int keyType;
    private int outputPrefixType;
}
