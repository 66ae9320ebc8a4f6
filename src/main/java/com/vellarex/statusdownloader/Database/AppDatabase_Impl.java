package com.vellarex.statusdownloader.Database;

import android.content.Context;

import c.u.h_2;
import c.u.j_2;

import action.AppInfo;
import action.FileDownload;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    public c.w.a.c_2 e(c.u.c_2 configuration) {
        // The create statements in a(db) and the expected columns in g(db) describe the same two
        // tables and must change together.
        final j_2 _openCallback = new j_2(configuration, new j_2.a_2(2) {
            @Override
            public void b(c.w.a.b_2 _db) {
                // Both tables are dropped and not recreated in this method, so every AppInfo and
                // FileDownload row is lost.
                _db.r("DROP TABLE IF EXISTS `AppInfo`");
                _db.r("DROP TABLE IF EXISTS `FileDownload`");
                if (AppDatabase_Impl.this.g != null) {
                    // Each entry of g is only checked for null here; nothing is called on it.
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void c(c.w.a.b_2 _db) {
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(c.w.a.b_2 _db) {
                // The database is stored before k and the entries of g run, so they already see it
                // set.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.k(_db);
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void a(c.w.a.b_2 _db) {
                _db.r("CREATE TABLE IF NOT EXISTS `AppInfo` (`jid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `fileType` TEXT, `status` TEXT, `filePath` TEXT, `thumb` TEXT, `size` TEXT, `date` TEXT, `url` TEXT)");
                _db.r("CREATE TABLE IF NOT EXISTS `FileDownload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `status` TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42 even when this runs against a
                // table that already has it.
                _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same literal as the first string argument after the callback below; keep the two
                // in step.
                _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '708f2a22e4d016d707de95c0e9ba266e')");
            }

            @Override
            public void e(c.w.a.b_2 _db) {

            }

            @Override
            public void f(c.w.a.b_2 _db) {
                c.u.o.b_2.a(_db);
            }

            @Override
            public j_2.b_2 g(c.w.a.b_2 _db) {
                final HashMap<String, c.u.o.c_2.a_2> _columnsAppInfo = new HashMap<String, c.u.o.c_2.a_2>(9);
                // Each entry must match the AppInfo CREATE TABLE in a(db); any difference makes
                // the equals check below fail.
                _columnsAppInfo.put("jid", new c.u.o.c_2.a_2("jid", "INTEGER", true, 1, null, 1));
                _columnsAppInfo.put("fileName", new c.u.o.c_2.a_2("fileName", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("fileType", new c.u.o.c_2.a_2("fileType", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("status", new c.u.o.c_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("filePath", new c.u.o.c_2.a_2("filePath", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("thumb", new c.u.o.c_2.a_2("thumb", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("size", new c.u.o.c_2.a_2("size", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("date", new c.u.o.c_2.a_2("date", "TEXT", false, 0, null, 1));
                _columnsAppInfo.put("url", new c.u.o.c_2.a_2("url", "TEXT", false, 0, null, 1));
                final HashSet<c.u.o.c_2.b_2> _foreignKeysAppInfo = new HashSet<c.u.o.c_2.b_2>(0);
                final HashSet<c.u.o.c_2.d_2> _indicesAppInfo = new HashSet<c.u.o.c_2.d_2>(0);
                final c.u.o.c_2 _infoAppInfo = new c.u.o.c_2("AppInfo", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
                final c.u.o.c_2 _existingAppInfo = c.u.o.c_2.a(_db, "AppInfo");
                // Returns at the first mismatching table, so FileDownload is not checked when
                // AppInfo differs; the message holds both the expected and found descriptions.
                if (!_infoAppInfo.equals(_existingAppInfo)) {
                    return new j_2.b_2(false, "AppInfo(com.vellarex.statusdownloader.Model.AppInfo).\n"
                            + " Expected:\n" + _infoAppInfo + "\n"
                            + " Found:\n" + _existingAppInfo);
                }
                final HashMap<String, c.u.o.c_2.a_2> _columnsFileDownload = new HashMap<String, c.u.o.c_2.a_2>(3);
                _columnsFileDownload.put("id", new c.u.o.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsFileDownload.put("url", new c.u.o.c_2.a_2("url", "TEXT", false, 0, null, 1));
                _columnsFileDownload.put("status", new c.u.o.c_2.a_2("status", "TEXT", false, 0, null, 1));
                final HashSet<c.u.o.c_2.b_2> _foreignKeysFileDownload = new HashSet<c.u.o.c_2.b_2>(0);
                final HashSet<c.u.o.c_2.d_2> _indicesFileDownload = new HashSet<c.u.o.c_2.d_2>(0);
                final c.u.o.c_2 _infoFileDownload = new c.u.o.c_2("FileDownload", _columnsFileDownload, _foreignKeysFileDownload, _indicesFileDownload);
                final c.u.o.c_2 _existingFileDownload = c.u.o.c_2.a(_db, "FileDownload");
                if (!_infoFileDownload.equals(_existingFileDownload)) {
                    return new j_2.b_2(false, "FileDownload(com.vellarex.statusdownloader.Model.FileDownload).\n"
                            + " Expected:\n" + _infoFileDownload + "\n"
                            + " Found:\n" + _existingFileDownload);
                }
                // Both tables matched their expected columns, with no foreign keys or indices.
                return new j_2.b_2(true, null);
            }
        }, "708f2a22e4d016d707de95c0e9ba266e", "61bc644afd2b07fae4998d352e7c2fe3");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context fails with IllegalArgumentException before any helper is created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new c.w.a.g.b_2(_context, _name, _openCallback, false);
    }

    @Override
    public h_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables and no views; only the two entity tables are listed.
        return new h_2(this, _shadowTablesMap, _viewTables, "AppInfo","FileDownload");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither entity uses type converters, recorded as empty lists.
        _typeConvertersMap.put(AppInfo.class, Collections.emptyList());
        _typeConvertersMap.put(FileDownload.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
