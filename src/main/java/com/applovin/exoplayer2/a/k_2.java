/*
 * A single class bundles many small callbacks, and the int field picks which behaviour each
 * interface method runs. Bundle readers, extractor-factory lookups, event-store SQL and cursor
 * readers, installer-name lookup and crash-report JSON parsing each switch on that selector. Some
 * branches build a fresh instance with another selector (16 or 25) and pass it to a library
 * helper. The query in selector 14 therefore relies on the row-reading code under selector 16.
 * Selector values that no case matches fall through to each method's default branch.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.lifecycle.e0_2;

import channel.Channel;
import channel.Message;

import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.m_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;

import crashreport.ReportJsonParser;

import encoding.Encoding;

import eventstore.EventStore;

import serialization.Serializer;

import sync.SyncException;

import v4.PriorityMapping;

import version.VersionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import transport.HeaderInterceptor;
import transport.HeaderInterceptorData;

import report.ThreadInfo;

public final class k_2
        implements com.applovin.exoplayer2.l.p_2.b_2,
        com.applovin.exoplayer2.g_2.a_2,
        h_2,
        com.applovin.exoplayer2.d.h_2.a_2,
        com.applovin.exoplayer2.e.l_2,
        EventStore.Function,
        VersionInfo.Extractor,
        Channel.Callback,
        ReportJsonParser.ObjectParser,
        SuccessContinuation,
        e0_2 {
    // Selects which of the bundled callbacks this instance performs.
    public final int a;

    /**
     * Stores the selector without checking it, so any int is accepted and unmatched values reach
     * the default branches.
     */
    public k_2(int i) {
        this.a = i;
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Selectors 1, 11 and 12 pick a specific bundle reader, and every other value, including
        // 0, uses the default one.
        switch (a) {
            case 1:
                return com.applovin.exoplayer2.b.d_2.a(bundle);
            case 11:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
            case 12:
                return com.applovin.exoplayer2.j.c_2.e_2.a(bundle);
            default:
                return com.applovin.exoplayer2.m.b_2.a(bundle);
        }
    }

    @Override // com.applovin.exoplayer2.d.h_2.a_2
    public final void release() {
        // Ignores the selector and makes the same static call on every instance.
        com.applovin.exoplayer2.d.e0_2.a();
    }

    /**
     * Casts its argument and calls hI on it whatever the selector is, so an argument of another
     * type throws ClassCastException.
     */
    @Override // com.applovin.exoplayer2.l.h_2
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).hI();
    }

    @Override // eventstore.EventStore.Function
    public final Object apply(Object obj) {
        switch (a) {
            // Lists distinct transport contexts that have at least one event by joining events on
            // context_id. The cursor goes to EventStore.withCursor with a selector-16 instance,
            // which turns the rows into a list.
            case 14:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                Encoding queryEncoding = EventStore.ENCODING;
                // The query has no placeholders, so an empty selection-args array is passed.
                Cursor rawQuery = db.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                return (List) EventStore.withCursor(rawQuery, new k_2(16));
            case 15:
                Throwable it = (Throwable) obj;
                Encoding errorEncoding = EventStore.ENCODING;
                // Selector 15 never returns: it always throws, keeping the incoming throwable as
                // the cause.
                throw new SyncException("Timed out while trying to open db.", it);
            case 16:
                Cursor cursor = (Cursor) obj;
                Encoding contextEncoding = EventStore.ENCODING;
                ArrayList arrayList = new ArrayList();
                // Column indexes follow the SELECT order of selector 14: 0 is _id (not read here),
                // 1 is backend_name, 2 is priority and 3 is extras. Reordering that query changes
                // which values land in which builder field.
                while (cursor.moveToNext()) {
                    HeaderInterceptorData.Builder builder = HeaderInterceptor.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT). A
                    // null column leaves extras null instead of being passed to decode.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            case 17:
                Cursor resultCursor = (Cursor) obj;
                Encoding resultEncoding = EventStore.ENCODING;
                // Reads the first column of the first row as a Long. An empty cursor gives null,
                // not 0.
                return resultCursor.moveToNext() ? Long.valueOf(resultCursor.getLong(0)) : null;
            default:
                // Any other selector returns whether the cursor could move to another row, which
                // works as an "is there a row" check on a fresh cursor.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override // channel.Channel.Callback
    public final void a(Message pigeonMessage) {
        // Nothing to do.
    }

    @Override // version.VersionInfo.Extractor
    public final String c(Context context) {
        // Selector 19 delegates to one registrar helper. Every other value looks up the app's
        // installer package.
        switch (a) {
            case 19:
                return FirebaseCommonRegistrar.a(context);
            default:
                String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                // getInstallerPackageName can return null, so an empty string is returned instead
                // of passing null on.
                return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
        }
    }

    @Override // androidx.lifecycle.e0_2
    public final void d(Object obj) {
        // Only casts the value to Boolean. A non-Boolean argument throws ClassCastException.
        Boolean result = (Boolean) obj;
    }

    @Override // crashreport.ReportJsonParser.ObjectParser
    public final Object b(JsonReader reader) throws IOException {
        // Selectors 22 and 23 delegate, 24 parses a thread object here, and any other value parses
        // a single frame.
        switch (a) {
            case 22:
                return ReportJsonParser.parseItem(reader);
            case 23:
                return ReportJsonParser.parseRecord(reader);
            case 24:
                Serializer serializer = ReportJsonParser.SERIALIZER;
                ThreadInfo.Builder builder = new ThreadInfo.Builder();
                reader.beginObject();
                // Keys may come in any order. Unknown keys are skipped with skipValue so the
                // reader stays positioned at the next name.
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "frames":
                            // Each array element is parsed by a selector-25 instance, which
                            // reaches the default branch and so calls parseFrame.
                            builder.frames = ReportJsonParser.parseArray(reader, new k_2(25));
                            break;
                        case "name":
                            String nextString = reader.nextString();
                            // A null name is rejected with a NullPointerException instead of being
                            // stored in the builder.
                            if (nextString != null) {
                                builder.name = nextString;
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "importance":
                            builder.importance = reader.nextInt();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace so the caller's reader is left just after this
                // object.
                reader.endObject();
                return builder.build();
            default:
                return ReportJsonParser.parseFrame(reader);
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Selectors 4 to 9 each map to one extractor factory, and any other value uses the default
        // one.
        switch (a) {
            case 4:
                return com.applovin.exoplayer2.e.c.b_2.a();
            case 5:
                return com.applovin.exoplayer2.e.f.d_2.a();
            case 6:
                return com.applovin.exoplayer2.e.g.g_2.a();
            case 7:
                return com.applovin.exoplayer2.e.h.c_2.a();
            case 8:
                return ac_2.a();
            case 9:
                return com.applovin.exoplayer2.e.i.e_2.a();
            default:
                return com.applovin.exoplayer2.e.j.a_2.a();
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Every branch makes the same call with this instance, the uri and the map, so the
        // selector does not change which call is made.
        switch (a) {
            case 4:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 5:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 6:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 7:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 8:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 9:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 it = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // Ignores the cast value, which still throws on the wrong type, and returns an
        // already-completed Task whose result is null.
        return Tasks.forResult(null);
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object obj, m_2 value) {
        // Casts the first argument and forwards both arguments to a static helper, whatever the
        // selector is.
        a_2.i0((b_2) obj, value);
    }
}
