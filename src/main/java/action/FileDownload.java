package action;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the FileDownload table. The columns match AppDatabase_Impl's schema: id is the
 * auto-generated key (INTEGER NOT NULL), url and status are nullable TEXT.
 */
@Entity(tableName = "FileDownload")
public class FileDownload {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String url;
    public String status;
}
