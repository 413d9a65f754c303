/*
 * greenDAO entry point that ties a SQLiteDatabase to DaoSession objects and provides open helpers.
 * SCHEMA_VERSION is passed both to the AbstractDaoMaster base and to SQLiteOpenHelper, so one
 * constant controls the version Android compares against the stored database. OpenHelper creates
 * tables on first open, and DevOpenHelper handles upgrades by dropping and recreating them.
 */
package com.sohu.sohulive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on devices holding an older
     * database file.
     */
    public static final int SCHEMA_VERSION = 6;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {

    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {

    }


    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-scoped identity scope, so entities loaded in one session are
        // cached per session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Left abstract because it gives no onUpgrade, so a subclass such as DevOpenHelper must supply
     * the upgrade policy.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a newly created database file.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first matters: onCreate recreates with ifNotExists false and would hit
            // tables that still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
