/*
 * Owns the app's single LiteOrm database handle and upgrades older schemas in place. getInstance
 * builds a cascade LiteOrm instance once, at schema version 14, with an update listener that works
 * through a series of version steps and adds missing columns with ALTER TABLE. Each step is
 * guarded by tableExists and columnExists so that a column is not added a second time. Table and
 * column names for those checks come from RemoteStringProvider.decode, while the ALTER statements
 * name their tables and columns literally.
 */
package com.garneza.ani.db;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garneza.ani.base.App;
import com.garneza.ani.util.RemoteStringProvider;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;

public class DatabaseHelper {
    /**
     * Resolved once when the class loads, before the first getInstance call can use it.
     */
    private static final String databaseName = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    /**
     * Raising this number makes LiteOrm call onUpdate with the stored and the new version; a new
     * migration step needs both a higher number here and a branch below keyed to the old one.
     */
    private static final int databaseVersion = 14;
    /**
     * Volatile for the double-checked locking in getInstance, so threads that skip the lock see a
     * fully built instance.
     */
    private static volatile LiteOrm instance;

    private DatabaseHelper() {
    }

    public static LiteOrm getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // The database is opened under the application context, so the handle can
                    // outlive any single screen.
                    DataBaseConfig dataBaseConfig = new DataBaseConfig(App.getInstance(), databaseName);
                    dataBaseConfig.debugged = true;
                    dataBaseConfig.dbVersion = databaseVersion;
                    dataBaseConfig.onUpdateListener = new SQLiteHelper.OnUpdateListener() {
                        @Override
                        public void onUpdate(SQLiteDatabase sQLiteDatabase, int i, int i2) {
                            if (i < 3 && DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                // Checked first because SQLite rejects ADD COLUMN for a name the
                                // table already has, which would abort the whole upgrade.
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN isRead Boolean;");
                                }
                            }
                            if (i < 5 && DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN totalSize LONG;");
                                }
                                // totalSize and loadingLength are checked separately, so a table
                                // that already has one of them still gets the other.
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN loadingLength LONG;");
                                }
                            }
                            // This step checks the literal column name it adds, unlike the other
                            // steps, whose names are decoded.
                            if (i < 8 && DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "error_Analytical_Info").booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN error_Analytical_Info String;");
                                }
                            }
                            if (i < 9 && DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `songlist` ADD COLUMN updatedfavouriteAt Date;");
                                }
                            }
                            if (i < 10 && DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN eps_cnts String;");
                                }
                            }
                            if (i < 11 && DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                // One column check guards four ALTERs: if that column is already
                                // there none of them run, and if it is missing all four are
                                // attempted together.
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_720p String;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_360p String;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayNowUrlType int;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN playingType int;");
                                }
                            }
                            // The version 12 step covers two tables, each with its own table and
                            // column checks, so one can be upgraded when the other is missing.
                            if (i < 12) {
                                if (DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                    if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                        sQLiteDatabase.execSQL("ALTER TABLE `moviehistory` ADD COLUMN totalPlayProgress LONG;");
                                    }
                                }
                                if (DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                    // The three movietvhistory columns are added together, on the
                                    // result of a single column check.
                                    if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                        sQLiteDatabase.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN totalPlayProgress LONG;");
                                        sQLiteDatabase.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN sName String;");
                                        sQLiteDatabase.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN eName String;");
                                    }
                                }
                            }
                            if (i < 13 && DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                // Six moviefavorite columns hang on one check; a table that has
                                // only some of them would get a duplicate-column failure on the
                                // first one already present.
                                if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                    sQLiteDatabase.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN dub String;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN sub String;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN finished String;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN quality String;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN age String;");
                                    sQLiteDatabase.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN ep String;");
                                }
                            }
                            if (i < 14) {
                                if (DatabaseHelper.tableExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                    // Four float columns are added to t11 together, all guarded by
                                    // the same single check.
                                    if (!DatabaseHelper.columnExists(sQLiteDatabase, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RemoteStringProvider.decode(new byte[]{}, new byte[]{})).booleanValue()) {
                                        sQLiteDatabase.execSQL("ALTER TABLE `t11` ADD COLUMN FlotSpare1 Float;");
                                        sQLiteDatabase.execSQL("ALTER TABLE `t11` ADD COLUMN FlotSpare2 Float;");
                                        sQLiteDatabase.execSQL("ALTER TABLE `t11` ADD COLUMN FlotSpare3 Float;");
                                        sQLiteDatabase.execSQL("ALTER TABLE `t11` ADD COLUMN FlotSpare4 Float;");
                                    }
                                }
                            }
                        }
                    };
                    // The config, including the update listener, is passed to LiteOrm here; the
                    // listener runs only when the stored version is lower than 14.
                    LiteOrm newCascadeInstance = LiteOrm.newCascadeInstance(dataBaseConfig);
                    instance = newCascadeInstance;
                    // The config had debugged set to true while the instance was created; the
                    // built instance is then switched to non-debug mode.
                    newCascadeInstance.setDebugged(false);
                }
            }
        }
        return instance;
    }

    // Checks whether the table's CREATE statement mentions the given column
    @SuppressLint({"Range"})
    public static Boolean columnExists(SQLiteDatabase sQLiteDatabase, String str, String str2) {
        // Reads the CREATE TABLE text stored in sqlite_master and does a plain substring test, so
        // a name that appears anywhere in it counts; e.g. checking "sub" on a table with a
        // "subtitle" column gives TRUE. A missing table leaves the text null and gives FALSE.
        String str3 = null;
        Cursor rawQuery = sQLiteDatabase.rawQuery("select sql from sqlite_master where type = 'table' and name = ?", new String[]{String.valueOf(str)});
        if (rawQuery != null) {
            try {
                if (rawQuery.moveToFirst()) {
                    str3 = rawQuery.getString(rawQuery.getColumnIndex("sql"));
                }
            } catch (Throwable th) {
                rawQuery.close();
                throw th;
            }
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (str3 != null && str3.contains(str2)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static boolean tableExists(SQLiteDatabase database, String tableName) {
        // 1. 查找所有表名
        Cursor cursor = database.rawQuery("select name from sqlite_master where type='table' ", null);
        // Names are compared with equals, so the match is exact and case-sensitive.
        boolean tableFound = false;

        // 遍历查找是否存在对应的表
        while (cursor.moveToNext()) {
            if (cursor.getString(0).equals(tableName)) {
                tableFound = true;
                break;
            }
        }

        // 2. 如果表存在，进一步检查是否有数据
        if (tableFound) {
            // Selects every row of the table only to count them, so on a large table this check
            // scans the whole table.
            Cursor queryCursor = database.query(tableName, null, null, null, null, null, null);
            int count = queryCursor.getCount();
            // An existing but empty table also gives false, so the upgrade steps above leave an
            // empty table without its new columns.
            return count > 0;  // 如果表中有记录，返回 true；否则返回 false
        }

        return false;
    }

}
