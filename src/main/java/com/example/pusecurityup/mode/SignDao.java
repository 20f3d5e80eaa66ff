/*
 * Maps Sign objects to rows of the SIGN table for greenDAO's AbstractDao, which calls these hooks
 * when it inserts, updates and loads rows. Properties gives each of the 21 columns an ordinal, a
 * Java type and a column name. createTable declares the columns in that same order, bindValues
 * writes them as statement parameters ordinal+1, and readEntity reads them back from cursor
 * position offset+ordinal. Strings are stored as TEXT, the two int type fields as NOT NULL
 * INTEGER, and the three Date fields as INTEGER epoch milliseconds. The key is a primitive long
 * held in column _id.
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
 * DAO for table "SIGN".
 */
public class SignDao extends AbstractDao<Sign, Long> {

    /**
     * Table name as greenDAO addresses it; it matches the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "SIGN";

    /**
     * Properties of entity Sign.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key. Its type is primitive long, so every entity always has a key
         * value, and a fresh object's key is 0.
         */
        public final static Property MId = new Property(0, long.class, "mId", true, "_id");
        public final static Property CompanyId = new Property(1, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(2, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property DutyId = new Property(3, String.class, "dutyId", false, "DUTY_ID");
        public final static Property DutyName = new Property(4, String.class, "dutyName", false, "DUTY_NAME");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Head = new Property(6, String.class, "head", false, "HEAD");
        public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
        public final static Property SignSBID = new Property(8, String.class, "signSBID", false, "SIGN_SBID");
        /**
         * Primitive int, which is why the column is declared NOT NULL and why it is bound and read
         * with no null check.
         */
        public final static Property SignSBType = new Property(9, int.class, "signSBType", false, "SIGN_SBTYPE");
        /**
         * A Date property whose column is an INTEGER of milliseconds since the epoch; the
         * conversion happens in bindDate and readEntity.
         */
        public final static Property SignSBDate = new Property(10, java.util.Date.class, "signSBDate", false, "SIGN_SBDATE");
        public final static Property SignSBAddress = new Property(11, String.class, "signSBAddress", false, "SIGN_SBADDRESS");
        public final static Property SignSBLongitude = new Property(12, String.class, "signSBLongitude", false, "SIGN_SBLONGITUDE");
        public final static Property SignSBLatitude = new Property(13, String.class, "signSBLatitude", false, "SIGN_SBLATITUDE");
        public final static Property SignXBID = new Property(14, String.class, "signXBID", false, "SIGN_XBID");
        public final static Property SignXBType = new Property(15, int.class, "signXBType", false, "SIGN_XBTYPE");
        public final static Property SignXBDate = new Property(16, java.util.Date.class, "signXBDate", false, "SIGN_XBDATE");
        public final static Property SignXBAddress = new Property(17, String.class, "signXBAddress", false, "SIGN_XBADDRESS");
        public final static Property SignXBLongitude = new Property(18, String.class, "signXBLongitude", false, "SIGN_XBLONGITUDE");
        public final static Property SignXBLatitude = new Property(19, String.class, "signXBLatitude", false, "SIGN_XBLATITUDE");
        public final static Property Settime = new Property(20, java.util.Date.class, "settime", false, "SETTIME");
    }

    public SignDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing; with false, it fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because readEntity reads by
        // position: column 10 (SIGN_SBDATE) is read at offset+10.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: mId
                "\"COMPANY_ID\" TEXT ," + // 1: companyId
                "\"COMPANY_NAME\" TEXT ," + // 2: companyName
                "\"DUTY_ID\" TEXT ," + // 3: dutyId
                "\"DUTY_NAME\" TEXT ," + // 4: dutyName
                "\"NAME\" TEXT ," + // 5: name
                "\"HEAD\" TEXT ," + // 6: head
                "\"USER_TYPE\" TEXT ," + // 7: userType
                "\"SIGN_SBID\" TEXT ," + // 8: signSBID
                "\"SIGN_SBTYPE\" INTEGER NOT NULL ," + // 9: signSBType
                "\"SIGN_SBDATE\" INTEGER ," + // 10: signSBDate
                "\"SIGN_SBADDRESS\" TEXT ," + // 11: signSBAddress
                "\"SIGN_SBLONGITUDE\" TEXT ," + // 12: signSBLongitude
                "\"SIGN_SBLATITUDE\" TEXT ," + // 13: signSBLatitude
                "\"SIGN_XBID\" TEXT ," + // 14: signXBID
                "\"SIGN_XBTYPE\" INTEGER NOT NULL ," + // 15: signXBType
                "\"SIGN_XBDATE\" INTEGER ," + // 16: signXBDate
                "\"SIGN_XBADDRESS\" TEXT ," + // 17: signXBAddress
                "\"SIGN_XBLONGITUDE\" TEXT ," + // 18: signXBLongitude
                "\"SIGN_XBLATITUDE\" TEXT ," + // 19: signXBLatitude
                "\"SETTIME\" INTEGER);"); // 20: settime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; with true, it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sign entity) {
        // Statements are reused between rows, so old bindings are cleared first. A null field that
        // is skipped below then goes in as SQL NULL instead of the previous row's value.
        stmt.clearBindings();
        // Parameter indexes are 1-based, so property ordinal n binds at n+1: mId (ordinal 0) binds
        // at 1, and settime (ordinal 20) binds at 21.
        stmt.bindLong(1, entity.getMId());
        bindString(stmt, 2, entity.getCompanyId());
        bindString(stmt, 3, entity.getCompanyName());
        bindString(stmt, 4, entity.getDutyId());
        bindString(stmt, 5, entity.getDutyName());
        bindString(stmt, 6, entity.getName());
        bindString(stmt, 7, entity.getHead());
        bindString(stmt, 8, entity.getUserType());
        bindString(stmt, 9, entity.getSignSBID());
        // Bound on every call with no null branch, since the getter yields a primitive, which
        // meets the NOT NULL column rule.
        stmt.bindLong(10, entity.getSignSBType());
        // A null date is left unbound and stored as NULL. A set date is stored as getTime(), for
        // example 1000 for one second after the epoch.
        bindDate(stmt, 11, entity.getSignSBDate());
        bindString(stmt, 12, entity.getSignSBAddress());
        bindString(stmt, 13, entity.getSignSBLongitude());
        bindString(stmt, 14, entity.getSignSBLatitude());
        bindString(stmt, 15, entity.getSignXBID());
        stmt.bindLong(16, entity.getSignXBType());
        bindDate(stmt, 17, entity.getSignXBDate());
        bindString(stmt, 18, entity.getSignXBAddress());
        bindString(stmt, 19, entity.getSignXBLongitude());
        bindString(stmt, 20, entity.getSignXBLatitude());
        bindDate(stmt, 21, entity.getSettime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sign entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Binds only non-null values. Callers depend on clearBindings having run first, so that a
     * skipped index is NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Turns a Date into its millisecond count; readEntity turns it back with new Date(long). A
     * null date is skipped, the same as for strings.
     */
    private static void bindDate(DatabaseStatement stmt, int index, Date value) {
        if (value != null) {
            stmt.bindLong(index, value.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key with no isNull check, since _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Sign readEntity(Cursor cursor, int offset) {
        // Builds an empty object, then fills it through the three-argument overload, so both read
        // paths share one column mapping.
        Sign entity = new Sign();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sign entity, int offset) {
        // offset lets this work when the SIGN columns start partway through a wider cursor row:
        // with offset 5, mId is read from column 5 and settime from column 25.
        entity.setMId(cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDutyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDutyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHead(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSignSBID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Read with getInt and no null test, matching the NOT NULL declaration for this column.
        entity.setSignSBType(cursor.getInt(offset + 9));
        // A NULL column gives a null Date; otherwise the stored milliseconds become a Date again.
        entity.setSignSBDate(cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)));
        entity.setSignSBAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSignSBLongitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSignSBLatitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSignXBID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSignXBType(cursor.getInt(offset + 15));
        entity.setSignXBDate(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        entity.setSignXBAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSignXBLongitude(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSignXBLatitude(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSettime(cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Sign entity, long rowId) {
        // After an insert, the row id SQLite assigned is written back to the entity, so the object
        // and the row share the same key.
        entity.setMId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Sign entity) {
        // Returns null only for a null entity. For any real entity it boxes the primitive key,
        // which may be 0.
        if (entity != null) {
            return entity.getMId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Sign entity) {
        // Every call throws. A primitive long key can never be absent, so greenDAO is not offered
        // a has-key test for this type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this type may be updated in place, as well as
        // inserted or deleted.
        return true;
    }

}
