package com.vellarex.statusdownloader.Database;

import c.u.i_2;

/**
 * Abstract base; AppDatabase_Impl supplies the AppInfo and FileDownload schema.
 */
public abstract class AppDatabase extends i_2 {
}
