/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO for a single table,
 * content, at schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates the
 * table and the master row and drops the table on destructive migration. On open, the delegate
 * records the database and starts the invalidation tracker before running user callbacks.
 * clearAllTables and dao work on the opened database, and dao lazily creates one ContentDaoImpl
 * shared by all callers.
 */
package mini.tools.minecraftbuildings.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

import contentdb.ContentDao;
import contentdb.ContentDaoImpl;

/**
 * Written in the shape of Room's generated database class (no annotation processor runs in this
 * build): Room.databaseBuilder loads it by the name MainDatabase_Impl.
 */
public final class MainDatabase_Impl extends MainDatabase {
    /**
     * Volatile so that the unlocked read in dao() sees a fully published instance.
     */
    private volatile ContentDao _contentDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Room compares delegate version 1 with the stored schema version to decide whether to
        // create, migrate or destroy.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `pack` INTEGER, `position` INTEGER, `filesize` REAL, `support_version` TEXT, `timestamp` INTEGER, `price` REAL, `size` TEXT, `is_purchased` INTEGER, `is_installed` INTEGER, `favorite_at` INTEGER, `download_id` INTEGER, `status` INTEGER, `total_bytes` INTEGER, `downloaded_bytes` INTEGER, `downloaded_at` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in Room's fixed master row 42; it must equal the hash
                // passed to RoomOpenHelper below, or opening the database fails.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'content_v1')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs when Room falls back to destructive migration: every row of content is lost
                // before the callbacks are told.
                db.execSQL("DROP TABLE IF EXISTS `content`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase and the tracker are set before the callbacks run, so a callback that
                // queries sees a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Reports the schema as valid without comparing any columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "content_v1", "content_v1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only the content table is watched, so observers are notified of writes to it alone.
        return new InvalidationTracker(this, "content");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `content`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public ContentDao dao() {
        // Fast path without locking once the DAO exists; the second null check inside the lock
        // keeps two threads from creating two instances.
        if (_contentDao != null) {
            return _contentDao;
        }
        synchronized (this) {
            if (_contentDao == null) {
                _contentDao = new ContentDaoImpl(this);
            }
            return _contentDao;
        }
    }
}
