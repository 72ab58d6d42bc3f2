/*
 * Room data-access object for the content table. Writes run in coroutine-aware transactions, and
 * reads are exposed as flows that query again whenever the content table changes. Inserts use an
 * upsertion adapter that pairs ContentInsertAdapter with ContentUpdateAdapter. Updates reuse one
 * ContentInsertUpdateAdapter statement for the whole batch. Each observe method binds its SQL once
 * and hands the query to a callable that maps cursor rows to entities.
 */
package contentdb;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

import mini.tools.minecraftbuildings.data.local.MainDatabase;

import app.content.ContentEntity;
import app.content.IntListParser;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

public final class ContentDaoImpl implements ContentDao {
    /**
     * Shared with the adapters and callables, which open their cursors and statements on it.
     */
    public final RoomDatabase database;
    public final ContentInsertUpdateAdapter insertAdapter;
    public final EntityUpsertionAdapter upsertAdapter;
    public final IntListParser converter = IntListParser.INSTANCE;

    public ContentDaoImpl(MainDatabase mainDatabase) {
        this.database = mainDatabase;
        this.insertAdapter = new ContentInsertUpdateAdapter(this, mainDatabase);
        // Room's upsertion adapter tries the INSERT first and runs the UPDATE for a row whose
        // insert hits a unique-key conflict, so an existing id is overwritten rather than failing.
        this.upsertAdapter = new EntityUpsertionAdapter(new ContentInsertAdapter(this, mainDatabase), new ContentUpdateAdapter(this, mainDatabase));
    }

    @Override
    public final Object insert(ContentEntity[] contentEntityArr, Continuation<? super Unit> completion) {
        // The true flag makes Room run this callable in a transaction context off the caller's
        // thread.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                // One transaction around the whole array makes the batch all-or-nothing: if any
                // upsert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // every row back.
                ContentDaoImpl.this.database.beginTransaction();
                try {
                    EntityUpsertionAdapter adapter = ContentDaoImpl.this.upsertAdapter;
                    adapter.upsert(contentEntityArr);
                    ContentDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContentDaoImpl.this.database.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public final Object update(ContentEntity[] contentEntityArr, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                ContentDaoImpl.this.database.beginTransaction();
                try {
                    ContentInsertUpdateAdapter adapter = ContentDaoImpl.this.insertAdapter;
                    // One compiled statement is acquired for the batch and rebound for each
                    // entity; the release in the finally block returns it even when an update
                    // throws.
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        for (ContentEntity contentEntity : contentEntityArr) {
                            adapter.bind(statement, contentEntity);
                            // An entity whose id matches no row updates nothing and raises no
                            // error.
                            statement.executeUpdateDelete();
                        }
                    } finally {
                        adapter.release(statement);
                    }
                    ContentDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContentDaoImpl.this.database.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public final Flow observeById(long id) {
        // The second argument is the number of bind parameters, here 1 for the id placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content WHERE id = ?", 1);
        query.bindLong(1, id);
        // The table list tells Room which invalidations run the query again; false means the read
        // is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"content"}, new ContentByIdCallable(this, query));
    }

    @Override
    public final Flow observeFavorites() {
        // Newest favorites come first because rows are ordered by favorite_at descending; rows
        // with no favorite time are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM content\n        WHERE favorite_at IS NOT NULL\n        ORDER BY favorite_at DESC\n        ", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"content"}, new PackListQuery(this, query));
    }

    @Override
    public final Flow observeDownloaded() {
        // Only rows that have a download id and status 8 are returned, with the newest
        // downloaded_at first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM content\n        WHERE download_id IS NOT NULL\n        and status = 8\n        ORDER BY downloaded_at DESC\n        ", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"content"}, new PackListQueryAlt(this, query));
    }

    @Override
    public final Flow observeDownloading() {
        // Rows with a download id and any status other than 8, in no set order; a row whose status
        // is NULL matches neither this query nor observeDownloaded, since NULL <> 8 is not true in
        // SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM content\n        WHERE download_id IS NOT NULL\n        and status <> 8\n        ", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"content"}, new PackListQueryTwo(this, query));
    }
}
