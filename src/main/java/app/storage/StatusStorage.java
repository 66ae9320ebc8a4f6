package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.model.ChatRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The favourites list. It is kept as one Gson JSON array in SharedPreferences, so every read
 * returns the records in the order they were saved.
 */
public class StatusStorage {
    public static final String PREFS_NAME = "STATUS_STORAGE";
    public static final String FAVORITES = "Favorite_Status";

    public StatusStorage() {
    }

    /**
     * Replaces the stored list with records. A null list clears it.
     */
    public void saveRecords(Context context, ArrayList<ChatRecord> records) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (records == null) {
            editor.remove(FAVORITES);
        } else {
            editor.putString(FAVORITES, new Gson().toJson(records));
        }
        // commit writes synchronously, so the next read sees the new list.
        editor.commit();
    }

    /**
     * Appends record to the end of the stored list.
     */
    public void addRecord(Context context, ChatRecord record) {
        ArrayList<ChatRecord> records = getRecords(context);
        records.add(record);
        saveRecords(context, records);
    }

    /**
     * The stored list in saved order; an empty list when nothing is stored.
     */
    public ArrayList<ChatRecord> getRecords(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<ArrayList<ChatRecord>>() {
        }.getType();
        ArrayList<ChatRecord> records = new Gson().fromJson(json, type);
        return records == null ? new ArrayList<ChatRecord>() : records;
    }
}
