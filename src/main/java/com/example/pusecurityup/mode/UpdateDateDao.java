/*
 * Maps UpdateDate objects to the UPDATE_DATE table for greenDAO. The table has a nullable Long key
 * in _id that SQLite assigns through AUTOINCREMENT, and one INTEGER column holding a Date as
 * milliseconds since the epoch. Writes bind property ordinal n at parameter n+1, and reads take it
 * from cursor position offset+n. A null id or date is left unbound, and after clearBindings it
 * becomes SQL NULL. After an insert, the generated row id goes back into the object.
 */
package com.example.pusecurityup.mode;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "UPDATE_DATE".
 */
public class UpdateDateDao extends AbstractDao<UpdateDate, Long> {

    public static final String TABLENAME = "UPDATE_DATE";

    /**
     * Properties of entity UpdateDate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java side is a Date, while the column is INTEGER; the millisecond conversion happens
         * in bindValues and readEntity.
         */
        public final static Property UpdateDate = new Property(1, java.util.Date.class, "updateDate", false, "UPDATE_DATE");
    }

    public UpdateDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The date column has no NOT NULL rule, so a row may keep its id while having no date.
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_DATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UPDATE_DATE\" INTEGER);"); // 1: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPDATE_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpdateDate entity) {
        // Resets the reused statement so a skipped null field is written as NULL and not as the
        // previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite generates the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            // Stored as getTime(): a date 2.5 seconds after the epoch is written as 2500.
            stmt.bindLong(2, updateDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpdateDate entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key comes back as null and not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UpdateDate readEntity(Cursor cursor, int offset) {
        UpdateDate entity = new UpdateDate();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UpdateDate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Turns the stored milliseconds back into a Date; a NULL column gives a null Date.
        entity.setUpdateDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
    }

    @Override
    protected final Long updateKeyAfterInsert(UpdateDate entity, long rowId) {
        // Copies the new row id into the object, so its later saves update this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UpdateDate entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpdateDate entity) {
        // Calling this with a null entity throws a NullPointerException, while getKey returns null
        // in that case.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
