/*
 * Maps TestName objects to the TEST_NAME table for greenDAO. It has two columns: a nullable Long
 * key in _id that SQLite can assign through AUTOINCREMENT, and a TEXT NAME. bindValues writes
 * property ordinal n at parameter n+1, and readEntity reads it at cursor position offset+n. After
 * an insert, updateKeyAfterInsert copies the new row id back to the object, and hasKey uses
 * whether that id is null to tell saved objects from unsaved ones.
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

/**
 * DAO for table "TEST_NAME".
 */
public class TestNameDao extends AbstractDao<TestName, Long> {

    public static final String TABLENAME = "TEST_NAME";

    /**
     * Properties of entity TestName.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long, so an object with no id yet has null here, unlike a primitive key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public TestNameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite choose the _id when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_NAME\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_NAME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestName entity) {
        // Clears the reused statement so fields skipped below are bound as NULL and not carried
        // over from the last row.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the insert sends NULL and SQLite generates the key. A set
        // id, such as 7, is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestName entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike a primitive-key DAO, this checks for NULL and returns null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TestName readEntity(Cursor cursor, int offset) {
        TestName entity = new TestName();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TestName entity, int offset) {
        // Position offset+0 holds the id and offset+1 holds the name, in the order createTable
        // declares them.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TestName entity, long rowId) {
        // Stores the generated row id, so a second save of the same object sees a key and does not
        // insert it again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TestName entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestName entity) {
        // An object counts as saved exactly when its id is non-null. Passing null here throws a
        // NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
