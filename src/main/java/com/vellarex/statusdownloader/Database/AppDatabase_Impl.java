/*
 * Room implementation for two tables, AppInfo and FileDownload, at schema version 2.
 * createOpenHelper wraps a delegate in RoomOpenHelper: on a new file createAllTables builds the
 * tables and records the identity hash, onValidateSchema compares the live table layouts with the
 * expected ones, and onOpen stores the database and starts invalidation tracking before forwarding
 * to callbacks. clearAllTables empties both tables in one transaction, then checkpoints the log
 * and vacuums. createInvalidationTracker and getRequiredTypeConverters tell Room which tables to
 * watch and that neither entity needs type converters.
 */
package com.vellarex.statusdownloader.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import action.AppInfo;
import action.FileDownload;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Delegate(2) sets schema version 2, and the first hash passed after the delegate must equal
     * the one createAllTables writes, since Room compares it with the stored hash when opening.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The create statements in createAllTables and the expected columns in onValidateSchema
        // describe the same two tables and must change together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room runs this for a destructive migration: both tables are dropped, then each
                // registered callback is told.
                _db.execSQL("DROP TABLE IF EXISTS `AppInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `FileDownload`");
                // mCallbacks is null when no callbacks were registered, so every loop over it
                // checks first.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Tables are already built by createAllTables; onCreate only forwards the event to
                // callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker and the callbacks run, so
                // they already see it set.
                mDatabase = _db;
                // Starts tracking changes to AppInfo and FileDownload so observers of those tables
                // are notified.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // jid is the only NOT NULL column; every other column, size and date included, is
                // nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AppInfo` (`jid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `fileType` TEXT, `status` TEXT, `filePath` TEXT, `thumb` TEXT, `size` TEXT, `date` TEXT, `url` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileDownload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `status` TEXT)");
                // A single row with id 42 holds the identity hash; INSERT OR REPLACE overwrites it
                // rather than adding a second row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '708f2a22e4d016d707de95c0e9ba266e')");
            }

            // Nothing runs after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's full-text-search sync triggers before migrations run; neither table
                // here is a full-text table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 9 matches the column count; each Column gives name, type, not-null
                // flag, primary-key position (0 for none), default value and origin.
                final HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<String, TableInfo.Column>(9);
                // Each entry must match the AppInfo CREATE TABLE in createAllTables; any difference
                // makes the equals check below fail.
                _columnsAppInfo.put("jid", new TableInfo.Column("jid", "INTEGER", true, 1, null, 1));
                _columnsAppInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppInfo = new TableInfo("AppInfo", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
                // Reads the table's actual layout from the open database; the result is what
                // equals is checked against.
                final TableInfo _existingAppInfo = TableInfo.read(_db, "AppInfo");
                // The first mismatch returns false with both layouts in the message, and Room then
                // refuses to open the database.
                if (!_infoAppInfo.equals(_existingAppInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppInfo(com.vellarex.statusdownloader.Model.AppInfo).\n"
                            + " Expected:\n" + _infoAppInfo + "\n"
                            + " Found:\n" + _existingAppInfo);
                }
                // Same check for FileDownload: three columns, with id as the not-null primary key.
                final HashMap<String, TableInfo.Column> _columnsFileDownload = new HashMap<String, TableInfo.Column>(3);
                _columnsFileDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFileDownload.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsFileDownload.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileDownload = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFileDownload = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFileDownload = new TableInfo("FileDownload", _columnsFileDownload, _foreignKeysFileDownload, _indicesFileDownload);
                final TableInfo _existingFileDownload = TableInfo.read(_db, "FileDownload");
                // Reached only if AppInfo matched, so at most one table is reported per failed
                // open.
                if (!_infoFileDownload.equals(_existingFileDownload)) {
                    return new RoomOpenHelper.ValidationResult(false, "FileDownload(com.vellarex.statusdownloader.Model.FileDownload).\n"
                            + " Expected:\n" + _infoFileDownload + "\n"
                            + " Found:\n" + _existingFileDownload);
                }
                // Both tables matched, so opening goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "708f2a22e4d016d707de95c0e9ba266e", "61bc644afd2b07fae4998d352e7c2fe3");
        // Uses the configured database name and the callback above; the factory from the
        // configuration builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow that.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AppInfo`");
            _db.execSQL("DELETE FROM `FileDownload`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction ends: a full checkpoint writes logged changes
            // into the main file, and VACUUM runs only when no outer transaction is open, since
            // SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views; the tracker watches the two tables by name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppInfo","FileDownload");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both entities map to empty lists, meaning neither needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AppInfo.class, Collections.emptyList());
        _typeConvertersMap.put(FileDownload.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
