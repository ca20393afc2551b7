package attribution;

/**
 * The app's attribution callback, set on SdkConfig.listener.
 */
public interface SdkListener {
}
