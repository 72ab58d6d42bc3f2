package contentdb;

import coroutines.Completion;

import java.util.concurrent.Callable;

import mini.tools.minecraftbuildings.data.local.MainDatabase;

import app.content.ContentEntity;
import app.content.IntListParser;
import app.lifecycle.TrackingHelper;

import persistence.BaseDatabase;
import persistence.EntityUpsertAdapter;
import persistence.SqlQuery;

import results.UnitResult;

import sqlite.SqlStatement;

import streams.DataStream;

/**
 * Each write method runs its whole array inside a single transaction.
 */
public final class ContentDaoImpl implements ContentDao {
    public final BaseDatabase database;
    public final ContentInsertUpdateAdapter insertAdapter;
    public final EntityUpsertAdapter upsertAdapter;
    public final IntListParser converter = new IntListParser();

    public ContentDaoImpl(MainDatabase mainDatabase) {
        this.database = mainDatabase;
        // Despite its name, this field holds the UPDATE OR ABORT adapter, and update() uses it.
        this.insertAdapter = new ContentInsertUpdateAdapter(this, mainDatabase);
        // Pairs the insert and update adapters. insert() goes through this pair.
        this.upsertAdapter = new EntityUpsertAdapter(new ContentInsertAdapter(this, mainDatabase), new ContentUpdateAdapter(this, mainDatabase));
    }

    @Override
    public final Object insert(ContentEntity[] contentEntityArr, Completion<? super UnitResult> completion) {
        return TrackingHelper.performTransaction(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                // setTransactionSuccessful is reached only if every entity was handled without
                // throwing. The finally block ends the transaction either way.
                ContentDaoImpl.this.database.beginTransaction();
                try {
                    EntityUpsertAdapter adapter = ContentDaoImpl.this.upsertAdapter;
                    adapter.upsert(contentEntityArr);
                    ContentDaoImpl.this.database.setTransactionSuccessful();
                    return UnitResult.INSTANCE;
                } finally {
                    ContentDaoImpl.this.database.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public final Object update(ContentEntity[] contentEntityArr, Completion<? super UnitResult> completion) {
        return TrackingHelper.performTransaction(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                ContentDaoImpl.this.database.beginTransaction();
                try {
                    ContentInsertUpdateAdapter adapter = ContentDaoImpl.this.insertAdapter;
                    // One statement is acquired, rebound for each entity, and released in the
                    // finally block even if a row fails.
                    SqlStatement statement = adapter.acquire();
                    try {
                        for (ContentEntity contentEntity : contentEntityArr) {
                            adapter.bind(statement, contentEntity);
                            // An entity whose id has no row updates nothing and raises no error.
                            statement.executeUpdateDelete();
                        }
                    } finally {
                        adapter.release(statement);
                    }
                    ContentDaoImpl.this.database.setTransactionSuccessful();
                    return UnitResult.INSTANCE;
                } finally {
                    ContentDaoImpl.this.database.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public final DataStream observeById(long id) {
        // The query object is handed to the callable, which releases it.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM content WHERE id = ?");
        query.bindLong(1, id);
        return TrackingHelper.createObservable(this.database, new String[]{"content"}, new ContentByIdCallable(this, query));
    }

    @Override
    public final DataStream observeFavorites() {
        // The newest favorite comes first. Rows with a NULL favorite_at are excluded.
        SqlQuery query = SqlQuery.acquire(0, "\n        SELECT * FROM content\n        WHERE favorite_at IS NOT NULL\n        ORDER BY favorite_at DESC\n        ");
        return TrackingHelper.createObservable(this.database, new String[]{"content"}, new PackListQuery(this, query));
    }

    @Override
    public final DataStream observeDownloaded() {
        // The split between downloaded and downloading is status = 8 versus status <> 8. A row
        // with a download_id but a NULL status matches neither query.
        SqlQuery query = SqlQuery.acquire(0, "\n        SELECT * FROM content\n        WHERE download_id IS NOT NULL\n        and status = 8\n        ORDER BY downloaded_at DESC\n        ");
        return TrackingHelper.createObservable(this.database, new String[]{"content"}, new PackListQueryAlt(this, query));
    }

    @Override
    public final DataStream observeDownloading() {
        SqlQuery query = SqlQuery.acquire(0, "\n        SELECT * FROM content\n        WHERE download_id IS NOT NULL\n        and status <> 8\n        ");
        return TrackingHelper.createObservable(this.database, new String[]{"content"}, new PackListQueryTwo(this, query));
    }
}
