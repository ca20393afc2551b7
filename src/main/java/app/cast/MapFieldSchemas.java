/*
 * Exposes a full map schema found by reflection and a lite schema built directly.
 */
package app.cast;

public final class MapFieldSchemas {
    public static final MapSchema FULL_SCHEMA = load("com.google.protobuf.MapFieldSchemaFull");
    public static final MapSchema LITE_SCHEMA = new MapSchema();

    private static MapSchema load(String name) {
        try {
            Class<?> cls = Class.forName(name);
            return (MapSchema) cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
