/*
 * Stateless object serving as an extractors factory, which returns the array from TsExtractor.a(),
 * and as a JSON adapter that reads libraryName, arch and buildId strings into a NativeLibraryInfo;
 * instances a and b behave identically.
 */
package androidx.media3.extractor.ts;

import android.util.JsonReader;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import config.JsonOptions;

import java.io.IOException;
import java.util.Objects;

import report.NativeLibraryInfo;

import serialization.JsonSupport;

public final class c_2 implements ExtractorsFactory, JsonSupport.JsonAdapter {
    public static final c_2 a = new c_2();
    public static final c_2 b = new c_2();

    @Override // serialization.JsonSupport.JsonAdapter
    public final Object a(JsonReader jsonReader) throws IOException {
        JsonOptions jsonOptions = JsonSupport.options;
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        while (jsonReader.hasNext()) {
            // The switch is on the string returned by androidx.appcompat.view.a_2.a; matched cases
            // continue the loop, and any other string falls to default, which skips the current
            // value.
            switch (androidx.appcompat.view.a_2.a(jsonReader)) {
                case "libraryName":
                    str = jsonReader.nextString();
                    Objects.requireNonNull(str, "Null libraryName");
                    continue;
                case "arch":
                    str2 = jsonReader.nextString();
                    Objects.requireNonNull(str2, "Null arch");
                    continue;
                case "buildId":
                    str3 = jsonReader.nextString();
                    Objects.requireNonNull(str3, "Null buildId");
                    continue;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // str4 is non-empty from the start when arch is missing; otherwise it is replaced by the
        // a_2.b result for each other missing key, and only an empty str4 yields a result.
        String str4 = str2 == null ? " arch" : "";
        if (str == null) {
            str4 = androidx.appcompat.view.a_2.b(str4, " libraryName");
        }
        if (str3 == null) {
            str4 = androidx.appcompat.view.a_2.b(str4, " buildId");
        }
        if (str4.isEmpty()) {
            // Arguments go in the order arch, libraryName, buildId, which differs from the read
            // order, and the trailing null is passed as is.
            return new NativeLibraryInfo(str2, str, str3, null);
        }
        throw new IllegalStateException(androidx.appcompat.view.a_2.b("Missing required properties:", str4));
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return TsExtractor.a();
    }
}
