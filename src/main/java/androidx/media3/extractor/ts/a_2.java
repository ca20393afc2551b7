/*
 * Stateless type whose instances a, b and c behave identically, serving three roles: a JSON
 * adapter that turns an object with filename and contents into a FileEntry, a cursor mapper that
 * lists transport contexts having events, and an extractors factory returning the array from
 * Ac4Extractor.a().
 */
package androidx.media3.extractor.ts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import config.JsonOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import logging.Logger2;

import priority.PriorityMapper;

import report.FileEntry;

import serialization.JsonSupport;

import storage.SqlCursorSupport;

import transport.TransportContext;
import transport.TransportContextFactory;

public final class a_2 implements ExtractorsFactory, JsonSupport.JsonAdapter, SqlCursorSupport.CursorMapper {
    public static final a_2 a = new a_2();
    public static final a_2 b = new a_2();
    public static final a_2 c = new a_2();

    @Override // serialization.JsonSupport.JsonAdapter
    public final Object a(JsonReader jsonReader) throws IOException {
        JsonOptions jsonOptions = JsonSupport.options;
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            // c2 records which known key matched (0 for filename, 1 for contents) and stays 65535
            // for any other name, so that value is skipped and the reader stays aligned on the
            // next name.
            char c2 = 65535;
            switch (nextName) {
                case "contents":
                    // Flag 2 is Base64.NO_WRAP.
                    bArr = Base64.decode(jsonReader.nextString(), 2);
                    Objects.requireNonNull(bArr, "Null contents");
                    c2 = 1;
                    break;
                case "filename":
                    str = jsonReader.nextString();
                    Objects.requireNonNull(str, "Null filename");
                    c2 = 0;
                    break;
            }
            if (c2 != 0 && c2 != 1) {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // str2 starts as " filename" when that key never appeared, and the contents check may
        // change it; only an empty str2 builds the FileEntry, otherwise an IllegalStateException
        // is thrown.
        String str2 = str == null ? " filename" : "";
        if (bArr == null) {
            str2 = androidx.appcompat.view.a_2.b(str2, " contents");
        }
        if (str2.isEmpty()) {
            return new FileEntry(str, bArr, null);
        }
        throw new IllegalStateException(androidx.appcompat.view.a_2.b("Missing required properties:", str2));
    }

    @Override // storage.SqlCursorSupport.CursorMapper
    public final Object apply(Object obj) {
        Logger2 logger2 = SqlCursorSupport.logger;
        // The join with events keeps only contexts that have at least one event row, and distinct
        // removes the duplicates the join produces; columns 1 to 3 are read by position, so their
        // order must match this select list.
        Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                TransportContextFactory.TransportContextBuilder builder = TransportContextFactory.builder();
                builder.setBackendName(rawQuery.getString(1));
                builder.setPriority(PriorityMapper.fromValue(rawQuery.getInt(2)));
                String string2 = rawQuery.getString(3);
                // A null extras column stays null rather than being decoded; flag 0 is
                // Base64.DEFAULT.
                byte[] extras = string2 == null ? null : Base64.decode(string2, 0);
                TransportContext.Builder contextBuilder = (TransportContext.Builder) builder;
                contextBuilder.extras = extras;
                arrayList.add(contextBuilder.build());
            }
            return arrayList;
        } finally {
            // Closes the cursor even if building a context throws.
            rawQuery.close();
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Ac4Extractor.a();
    }
}
