/*
 * Shared stateless singletons used in two unrelated callback roles. As an extractors factory it
 * returns the array from AmrExtractor.a(), and as a bundle creator it passes the bundle to
 * MediaLibraryService.LibraryParams.a, so instances a and b behave identically.
 */
package androidx.media3.extractor.amr;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.session.MediaLibraryService;

public final class a_2 implements ExtractorsFactory, Bundleable.Creator {
    public static final a_2 a = new a_2();
    public static final a_2 b = new a_2();

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return MediaLibraryService.LibraryParams.a(bundle);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return AmrExtractor.a();
    }
}
