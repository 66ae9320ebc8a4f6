package action;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the AppInfo table. The columns match AppDatabase_Impl's schema: jid is the
 * auto-generated key (INTEGER NOT NULL), every other column is nullable TEXT.
 */
@Entity(tableName = "AppInfo")
public class AppInfo {
    @PrimaryKey(autoGenerate = true)
    public int jid;
    public String fileName;
    public String fileType;
    public String status;
    public String filePath;
    public String thumb;
    public String size;
    public String date;
    public String url;
}
