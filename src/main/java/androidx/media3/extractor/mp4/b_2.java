/*
 * Stateless object serving both as an extractors factory, which returns the array from
 * Mp4Extractor.a(), and as a cursor mapper that merges byte blobs read from a cursor into a single
 * array.
 */
package androidx.media3.extractor.mp4;

import android.database.Cursor;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.ArrayList;

import logging.Logger2;
import storage.SqlCursorSupport;

public final class b_2 implements ExtractorsFactory, SqlCursorSupport.CursorMapper {
    public static final b_2 a = new b_2();
    public static final b_2 b = new b_2();

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Mp4Extractor.a();
    }

    // Concatenates the blobs of the first column of all rows into one array.
    @Override // storage.SqlCursorSupport.CursorMapper
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Logger2 logger2 = SqlCursorSupport.logger;
        ArrayList list = new ArrayList<>();
        int totalLength = 0;
        // The first pass collects the column-0 blob of each row and sums their lengths, so the
        // result can be allocated once; an empty cursor yields a zero-length array.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            list.add(blob);
            totalLength += blob.length;
        }
        byte[] bArr = new byte[totalLength];
        int offset = 0;
        for (int i = 0; i < list.size(); i++) {
            byte[] chunk = (byte[]) list.get(i);
            // Blobs are appended in row order, with offset advanced by each length; for example,
            // chunks of 3 and 5 bytes land at 0 and 3 in an 8-byte result.
            System.arraycopy(chunk, 0, bArr, offset, chunk.length);
            offset += chunk.length;
        }
        return bArr;
    }
}
