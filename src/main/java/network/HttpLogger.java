/*
 * Receives each line from the logging interceptor and drops it.
 */
package network;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String s) {
        // Log output is discarded.
    }
}
