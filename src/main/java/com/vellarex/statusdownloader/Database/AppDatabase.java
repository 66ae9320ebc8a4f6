/*
 * Abstract Room database type with no members, extended by AppDatabase_Impl.
 */
package com.vellarex.statusdownloader.Database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
