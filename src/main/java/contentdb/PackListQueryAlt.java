/*
 * Runs one prepared query against the content database and turns each result row into a
 * ContentEntity, returning them as a list in cursor order. call() opens the cursor from
 * dao.database and resolves all column positions once. It then walks the rows, mapping NULL
 * columns to null, integer flags to Booleans, the size text through IntListParser, and the
 * favorite and download columns into nested objects. The query is released only in finalize, so
 * call() can run repeatedly until this object is collected.
 */
package contentdb;

import android.database.Cursor;


import app.content.ContentEntity;
import app.content.IntListParser;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mini.tools.minecraftbuildings.data.entity.DownloadInfo;
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo;

public final class PackListQueryAlt implements Callable<List<? extends ContentEntity>> {
  /**
   * Supplies the database the query runs on, and the converter that must be non-null for every
   * row.
   */
  public final ContentDaoImpl dao;

  /**
   * Statement with its arguments already bound; it is read on each call() and released only by
   * finalize().
   */
  public final RoomSQLiteQuery query;

  public PackListQueryAlt(ContentDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<ContentEntity> call() throws Exception {
    // Executes the query with no cancellation signal; the finally block closes the cursor whatever
    // happens afterwards.
    final Cursor cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // All 18 column names must appear in the query's result, or this lookup throws before any
      // row is read; the indexes are resolved once and reused for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int _cursorIndexOfPack = CursorUtil.getColumnIndexOrThrow(cursor, "pack");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(cursor, "filesize");
      final int _cursorIndexOfSupportVersion = CursorUtil.getColumnIndexOrThrow(cursor, "support_version");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
      final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(cursor, "is_purchased");
      final int _cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(cursor, "is_installed");
      final int _cursorIndexOfFavoritedAt = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_at");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(cursor, "download_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      final int _cursorIndexOfDownloadTotalBytes = CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes");
      final int _cursorIndexOfDownloadDownloadedBytes = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes");
      final int _cursorIndexOfDownloadDownloadedAt = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_at");
      // Sized to the row count, so an empty result gives an empty list, never null.
      final List<ContentEntity> _result = new ArrayList<ContentEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final ContentEntity _item;
        final long _tmpId;
        // id is read as a primitive with no null check, unlike the other scalar columns, which
        // become null when the column is NULL.
        _tmpId = cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpPack;
        if (cursor.isNull(_cursorIndexOfPack)) {
          _tmpPack = null;
        } else {
          _tmpPack = cursor.getInt(_cursorIndexOfPack);
        }
        final Integer _tmpPosition;
        if (cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
        }
        final Double _tmpFileSize;
        if (cursor.isNull(_cursorIndexOfFilesize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = cursor.getDouble(_cursorIndexOfFilesize);
        }
        final String _tmpSupportedMinecraftVersion;
        if (cursor.isNull(_cursorIndexOfSupportVersion)) {
          _tmpSupportedMinecraftVersion = null;
        } else {
          _tmpSupportedMinecraftVersion = cursor.getString(_cursorIndexOfSupportVersion);
        }
        final Long _tmpUpdatedTimestamp;
        if (cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Double _tmpPrice;
        if (cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmp;
        if (cursor.isNull(_cursorIndexOfSize)) {
          _tmp = null;
        } else {
          _tmp = cursor.getString(_cursorIndexOfSize);
        }
        // getClass() runs only for its side effect: it throws NullPointerException if
        // dao.converter is null, before any size text is parsed.
        dao.converter.getClass();
        final List<Integer> _tmpSize;
        // The size column is stored as text and parsed into integers here; a NULL column passes
        // null to the parser.
        _tmpSize = IntListParser.parseIntList(_tmp);
        final Integer _tmp_1;
        if (cursor.isNull(_cursorIndexOfIsPurchased)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getInt(_cursorIndexOfIsPurchased);
        }
        final Boolean _tmpIsPurchased;
        if (_tmp_1 == null) {
          _tmpIsPurchased = null;
        } else {
          // Any non-zero value counts as true, so 1 or 2 gives true and 0 gives false, while NULL
          // stays null rather than false.
          _tmpIsPurchased = _tmp_1 != 0;
        }
        final Integer _tmp_2;
        if (cursor.isNull(_cursorIndexOfIsInstalled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getInt(_cursorIndexOfIsInstalled);
        }
        final Boolean _tmpIsInstalled;
        if (_tmp_2 == null) {
          _tmpIsInstalled = null;
        } else {
          _tmpIsInstalled = _tmp_2 != 0;
        }
        final FavoriteInfo _tmpFavorite;
        // A favorite exists only when favorite_at is non-NULL; a stored 0 still produces
        // FavoriteInfo(0).
        if (!(cursor.isNull(_cursorIndexOfFavoritedAt))) {
          final long _tmpFavoritedAt;
          _tmpFavoritedAt = cursor.getLong(_cursorIndexOfFavoritedAt);
          _tmpFavorite = new FavoriteInfo(_tmpFavoritedAt);
        } else {
          _tmpFavorite = null;
        }
        final DownloadInfo _tmpDownload;
        // The download is absent only when all five download columns are NULL; if even one, such
        // as download_id, is set, a DownloadInfo is built and the other four are still read as
        // primitives.
        if ((cursor.isNull(_cursorIndexOfDownloadId)) && (cursor.isNull(_cursorIndexOfDownloadStatus)) && (cursor.isNull(_cursorIndexOfDownloadTotalBytes)) && (cursor.isNull(_cursorIndexOfDownloadDownloadedBytes)) && (cursor.isNull(_cursorIndexOfDownloadDownloadedAt))) {
          _tmpDownload = null;
        } else {
          final long _tmpDownloadId;
          _tmpDownloadId = cursor.getLong(_cursorIndexOfDownloadId);
          final int _tmpStatus;
          _tmpStatus = cursor.getInt(_cursorIndexOfDownloadStatus);
          final long _tmpTotalBytes;
          _tmpTotalBytes = cursor.getLong(_cursorIndexOfDownloadTotalBytes);
          final long _tmpDownloadedBytes;
          _tmpDownloadedBytes = cursor.getLong(_cursorIndexOfDownloadDownloadedBytes);
          final long _tmpDownloadedAt;
          _tmpDownloadedAt = cursor.getLong(_cursorIndexOfDownloadDownloadedAt);
          _tmpDownload = new DownloadInfo(_tmpDownloadId,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpDownloadedAt);
        }
        // The two Booleans are passed last, after the nested favorite and download objects,
        // matching the constructor's parameter order.
        _item = new ContentEntity(_tmpId,_tmpName,_tmpDescription,_tmpPack,_tmpPosition,_tmpFileSize,_tmpSupportedMinecraftVersion,_tmpUpdatedTimestamp,_tmpPrice,_tmpSize,_tmpFavorite,_tmpDownload,_tmpIsPurchased,_tmpIsInstalled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor on a normal return and on any exception thrown during lookup or mapping.
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Releases the query only when the garbage collector finalizes this task, so every earlier
    // call() can reuse the bound statement.
    query.release();
  }
}
