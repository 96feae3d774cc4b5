/*
 * Stores favourite posts in a SQLite table keyed by post id, with title, content and image
 * address; categories are not stored. isPost checks by id, addPost inserts, deletePost removes by
 * id, and getPosts reads every row back into Post objects. Each call opens the database through
 * SQLiteOpenHelper, which creates the table on first use.
 */
package ru.talnetra.motivation_premium.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite store of the favourite posts.
 */
public class Database extends SQLiteOpenHelper {
    private static final String TABLE = "favorites";

    public Database(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here matches the indexes 0 to 3 that getPosts reads, so changing one
        // means changing the other.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, title TEXT, content TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isPost(Post post) {
        // The id is bound as a parameter, so any text in it is matched literally.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM " + TABLE + " WHERE id = ?",
                new String[]{post.getId()});
        // moveToFirst is true only when at least one row matched.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void addPost(Post post) {
        ContentValues values = new ContentValues();
        values.put("id", post.getId());
        values.put("title", post.getTitle());
        values.put("content", post.getContent());
        values.put("image", post.getImage());
        // Inserting an id that is already stored breaks the primary key, and SQLiteDatabase.insert
        // returns -1 instead of throwing, so the stored row stays as it was.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deletePost(Post post) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{post.getId()});
    }

    public ArrayList<Post> getPosts() {
        ArrayList<Post> posts = new ArrayList<>();
        // Reads all columns of every row; an empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Post post = new Post();
            post.setId(cursor.getString(0));
            post.setTitle(cursor.getString(1));
            post.setContent(cursor.getString(2));
            post.setImage(cursor.getString(3));
            posts.add(post);
        }
        cursor.close();
        return posts;
    }
}
