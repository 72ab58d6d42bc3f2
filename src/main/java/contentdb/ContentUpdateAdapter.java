/*
 * Binds a ContentEntity to an UPDATE of its content row, matched by id, and serves as the update
 * half of the upsertion adapter in ContentDaoImpl. Room runs it for an entity whose insert hit a
 * key conflict, so the existing row is overwritten with every column of the entity. Binding
 * matches the other content adapters: eighteen SET values in column order, then the id for the
 * WHERE clause.
 */
package contentdb;

import com.google.gson.Gson;

import java.util.List;

import app.content.ContentEntity;

import mini.tools.minecraftbuildings.data.entity.DownloadInfo;
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo;
import mini.tools.minecraftbuildings.data.local.MainDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Held but not read by this class.
     */
    public final ContentDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        ContentEntity contentEntity = (ContentEntity) object;
        // id is both written and matched with the same value, so the primary key stays as it was.
        statement.bindLong(1, contentEntity.getId());
        if (contentEntity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contentEntity.getName());
        }
        if (contentEntity.getDescription() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, contentEntity.getDescription());
        }
        if (contentEntity.getPack() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, contentEntity.getPack().intValue());
        }
        if (contentEntity.getPosition() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, contentEntity.getPosition().intValue());
        }
        if (contentEntity.getFileSize() == null) {
            // fileSize and price are bound as doubles, and NULL keeps a missing value apart from
            // 0.0.
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, contentEntity.getFileSize());
        }
        if (contentEntity.getSupportVersion() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, contentEntity.getSupportVersion());
        }
        if (contentEntity.getTimestamp() == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, contentEntity.getTimestamp());
        }
        if (contentEntity.getPrice() == null) {
            statement.bindNull(9);
        } else {
            statement.bindDouble(9, contentEntity.getPrice());
        }
        // The list is written as Gson JSON text, so a list of 4 and 4 becomes [4,4], and a null
        // list writes NULL.
        List<Integer> size = contentEntity.getSize();
        String sizeJson;
        if (size == null) {
            sizeJson = null;
        } else {
            sizeJson = new Gson().toJson(size);
        }
        if (sizeJson == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, sizeJson);
        }
        Boolean isPurchased = contentEntity.isPurchased;
        Integer purchasedValue;
        if (isPurchased == null) {
            purchasedValue = null;
        } else {
            // true and false become 1 and 0; null writes NULL, so a stored flag is cleared when
            // the entity has none.
            purchasedValue = Integer.valueOf(isPurchased.booleanValue() ? 1 : 0);
        }
        if (purchasedValue == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, purchasedValue.intValue());
        }
        Boolean isInstalled = contentEntity.isInstalled;
        Integer installedValue;
        if (isInstalled == null) {
            installedValue = null;
        } else {
            installedValue = Integer.valueOf(isInstalled.booleanValue() ? 1 : 0);
        }
        if (installedValue == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, installedValue.intValue());
        }
        FavoriteInfo favoriteInfo = contentEntity.favoriteInfo;
        // A missing FavoriteInfo clears the stored favorite time, so an upsert can unfavorite a
        // row.
        if (favoriteInfo != null) {
            statement.bindLong(13, favoriteInfo.favoriteAt);
        } else {
            statement.bindNull(13);
        }
        DownloadInfo downloadInfo = contentEntity.downloadInfo;
        // The download block is written or cleared as a unit, which keeps the five columns
        // consistent with one another.
        if (downloadInfo != null) {
            statement.bindLong(14, downloadInfo.downloadId);
            statement.bindLong(15, downloadInfo.status);
            statement.bindLong(16, downloadInfo.totalBytes);
            statement.bindLong(17, downloadInfo.downloadedBytes);
            statement.bindLong(18, downloadInfo.downloadedAt);
        } else {
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
        }
        // The WHERE id binding must come after the eighteen SET values.
        statement.bindLong(19, contentEntity.getId());
    }

    @Override
    public final String createQuery() {
        // With no OR clause, SQLite's default ABORT conflict handling applies, the same as UPDATE
        // OR ABORT.
        return "UPDATE `content` SET `id` = ?,`name` = ?,`description` = ?,`pack` = ?,`position` = ?,`filesize` = ?,`support_version` = ?,`timestamp` = ?,`price` = ?,`size` = ?,`is_purchased` = ?,`is_installed` = ?,`favorite_at` = ?,`download_id` = ?,`status` = ?,`total_bytes` = ?,`downloaded_bytes` = ?,`downloaded_at` = ? WHERE `id` = ?";
    }

    public ContentUpdateAdapter(ContentDaoImpl contentDaoImpl, MainDatabase mainDatabase) {
        super(mainDatabase);
        this.dao = contentDaoImpl;
    }
}
