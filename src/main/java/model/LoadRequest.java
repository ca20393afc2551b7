/*
 * Describes one load from either a URL or an already opened stream, with headers, a scale, a retry
 * flag, a file and a tag.
 */
package model;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

public class LoadRequest {
    public float scale;

    public boolean retry;

    /**
     * URL source; stream stays null.
     */
    public LoadRequest(String url, Map<String, String> headers, boolean enabled, float scale, boolean retry, File file, String tag) {
        this.scale = 1.0f;
        this.url = url;
        this.headers = headers;
        this.enabled = enabled;
        this.scale = scale;
        this.retry = retry;
        this.file = file;
        this.tag = tag;
    }

    public Map<String, String> headers;

    public String url;

    public boolean enabled;

    public String tag;

    public File file;

    /**
     * Stream source; url stays null, so consumers must check which source is set.
     */
    public LoadRequest(BufferedInputStream stream, Map<String, String> headers, boolean enabled, float scale, boolean retry, File file, String tag) {
        this.scale = 1.0f;
        this.headers = headers;
        this.enabled = enabled;
        this.scale = scale;
        this.retry = retry;
        this.file = file;
        // The tag argument is stored here as for URL-based requests.
        this.tag = tag;
        this.stream = stream;
    }

    public BufferedInputStream stream;
}
