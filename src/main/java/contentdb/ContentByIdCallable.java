/*
 * Reads at most one content row from a bound Room query and turns it into a ContentEntity, or
 * returns null when the query yields no row. ContentDaoImpl hands it an acquired query and wraps
 * it in a Room flow, so call runs again each time the content table changes, and each run opens
 * and closes its own cursor. Nullable columns map to null fields, and integer flags become
 * Booleans. The size text goes through IntListParser, and the favorite and download columns are
 * grouped into their own objects. The query is released only when this object is finalized.
 */
package contentdb;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

import mini.tools.minecraftbuildings.data.entity.DownloadInfo;
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo;

import app.content.ContentEntity;
import app.content.IntListParser;

public final class ContentByIdCallable implements Callable {
    /**
     * Supplies the database the cursor is opened on; no other member of it is read here.
     */
    public final ContentDaoImpl dao;
    /**
     * The bound query shared by every call; it is not released after a run, so the flow can run it
     * again.
     */
    public final RoomSQLiteQuery statement;

    public ContentByIdCallable(ContentDaoImpl contentDaoImpl, RoomSQLiteQuery query) {
        this.dao = contentDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        String name;
        String description;
        Integer pack;
        Integer position;
        Double fileSize;
        String supportVersion;
        Long timestamp;
        Double price;
        String sizeJson;
        List list;
        Integer purchasedValue;
        Boolean isPurchased;
        boolean flag;
        Integer installedValue;
        Boolean isInstalled;
        FavoriteInfo favoriteInfo;
        DownloadInfo downloadInfo;
        FavoriteInfo favorite;
        // Opens the cursor without a cancellation signal; the finally block closes it on both
        // return paths and when an exception is thrown.
        Cursor cursor = DBUtil.query(this.dao.database, statement, false, null);
        try {
            // Every column is looked up by name, and a missing one throws before any row is read,
            // so a renamed column fails at once instead of reading from the wrong index.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int packIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pack");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filesize");
            int supportVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "support_version");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int purchasedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_purchased");
            int installedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_installed");
            int favoriteAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_at");
            int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int totalBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes");
            int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes");
            int downloadedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_at");
            // Stays null when the cursor is empty, which is what the caller receives for an id
            // with no row.
            ContentEntity contentEntity = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                // Each nullable column is checked with isNull first because the primitive getters
                // cannot express SQL NULL; boxing keeps NULL distinct from 0 or 0.0.
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    description = null;
                } else {
                    description = cursor.getString(descriptionIndex);
                }
                if (cursor.isNull(packIndex)) {
                    pack = null;
                } else {
                    pack = Integer.valueOf(cursor.getInt(packIndex));
                }
                if (cursor.isNull(positionIndex)) {
                    position = null;
                } else {
                    position = Integer.valueOf(cursor.getInt(positionIndex));
                }
                if (cursor.isNull(fileSizeIndex)) {
                    fileSize = null;
                } else {
                    fileSize = Double.valueOf(cursor.getDouble(fileSizeIndex));
                }
                if (cursor.isNull(supportVersionIndex)) {
                    supportVersion = null;
                } else {
                    supportVersion = cursor.getString(supportVersionIndex);
                }
                if (cursor.isNull(timestampIndex)) {
                    timestamp = null;
                } else {
                    timestamp = Long.valueOf(cursor.getLong(timestampIndex));
                }
                if (cursor.isNull(priceIndex)) {
                    price = null;
                } else {
                    price = Double.valueOf(cursor.getDouble(priceIndex));
                }
                if (cursor.isNull(sizeIndex)) {
                    sizeJson = null;
                } else {
                    sizeJson = cursor.getString(sizeIndex);
                }
                // Called even when sizeJson is null, so IntListParser decides what a NULL size
                // column becomes.
                list = IntListParser.parseIntList(sizeJson);
                if (cursor.isNull(purchasedIndex)) {
                    purchasedValue = null;
                } else {
                    purchasedValue = Integer.valueOf(cursor.getInt(purchasedIndex));
                }
                // Stored flags become tri-state: NULL stays null, 0 becomes false, and any other
                // integer becomes true, so 2 or -1 also read as true.
                if (purchasedValue == null) {
                    isPurchased = null;
                } else {
                    if (purchasedValue.intValue() != 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    isPurchased = Boolean.valueOf(flag);
                }
                if (cursor.isNull(installedIndex)) {
                    installedValue = null;
                } else {
                    installedValue = Integer.valueOf(cursor.getInt(installedIndex));
                }
                if (installedValue == null) {
                    isInstalled = null;
                } else {
                    if (installedValue.intValue() != 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    isInstalled = Boolean.valueOf(flag);
                }
                // A favorite exists only when favorite_at is non-null, and that time is the whole
                // FavoriteInfo.
                if (!cursor.isNull(favoriteAtIndex)) {
                    favoriteInfo = new FavoriteInfo(cursor.getLong(favoriteAtIndex));
                } else {
                    favoriteInfo = null;
                }
                // Download info is only built when at least one of its columns holds a value
                if (cursor.isNull(downloadIdIndex)) {
                    if (cursor.isNull(statusIndex)) {
                        if (cursor.isNull(totalBytesIndex)) {
                            if (cursor.isNull(downloadedBytesIndex)) {
                                if (cursor.isNull(downloadedAtIndex)) {
                                    favorite = favoriteInfo;
                                    downloadInfo = null;
                                    contentEntity = new ContentEntity(id, name, description, pack, position, fileSize, supportVersion, timestamp, price, list, favorite, downloadInfo, isPurchased, isInstalled);
                                    return contentEntity;
                                }
                            }
                        }
                    }
                }
                // Reached when at least one download column holds a value; all five are then read
                // with primitive getters into one DownloadInfo.
                favorite = favoriteInfo;
                downloadInfo = new DownloadInfo(cursor.getLong(downloadIdIndex), cursor.getInt(statusIndex), cursor.getLong(totalBytesIndex), cursor.getLong(downloadedBytesIndex), cursor.getLong(downloadedAtIndex));
                contentEntity = new ContentEntity(id, name, description, pack, position, fileSize, supportVersion, timestamp, price, list, favorite, downloadInfo, isPurchased, isInstalled);
                return contentEntity;
            }
            // Only reached for an empty cursor, so this returns null.
            return contentEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
