/*
 * Stores two local SQLite tables in the "morfizapps" database: category rows carrying a favourite
 * flag, and video rows carrying a like flag. Each add method inserts a new row without checking
 * for an existing one, so adding the same item twice gives two rows. Each delete method removes
 * every row whose item or video id matches. The getAll methods read columns by position, so the
 * column order in onCreate must match the indices they use. At version 1 nothing has been
 * upgraded; raising the version runs onUpgrade, which drops both tables and loses every stored
 * row.
 */
package com.seldezo.newhindimovies.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldezo.newhindimovies.model.Category;
import com.seldezo.newhindimovies.model.Video;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "morfizapps";

	// Categories table name
	private static final String TABLE_CATEGORIES_FAV_UN = "categories_fav_unfav";

	// Categories Table Columns names
	private static final String KEY_ID = "id";

	/**
	 * Every column, flags included, is TEXT, so the model's values are stored as strings and read
	 * back with getString.
	 */
	private static final String ITEM_ID = "item_id";
	private static final String ITEM_NAME = "item_name";
	private static final String ITEM_CONTENT = "item_content";
	private static final String ITEM_IMAGE = "item_image";
	private static final String ITEM_PLAYLIST_CODE = "item_playlist_code";
	private static final String ITEM_PLAYLIST_KEYWORD = "item_playlist_keyword";
	private static final String IS_PLAYLIST = "is_playlist";
	private static final String ITEM_FAV = "item_fav";

	private static final String TABLE_VIDEOS_LIKE_DISLIKE = "videos_like_dislike";

	private static final String VIDEO_ID = "video_id";
	private static final String VIDEO_TITLE = "video_name";
	private static final String VIDEO_IMAGE = "video_image";
	private static final String VIDEO_REDIRECTION = "video_redirection";
	/**
	 * Like flag stored as text, exactly as getVideoLikeDisLike returns it.
	 */
	private static final String VIDEO_LIKED = "video_liked";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order gives read indices 0 to 8: id, item_id, item_name, item_content,
		// item_image, item_playlist_code, item_playlist_keyword, is_playlist, item_fav.
		String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + TABLE_CATEGORIES_FAV_UN + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
				+ ITEM_ID + " TEXT," + ITEM_NAME + " TEXT," + ITEM_CONTENT
				+ " TEXT," + ITEM_IMAGE + " TEXT," + ITEM_PLAYLIST_CODE
				+ " TEXT," + ITEM_PLAYLIST_KEYWORD + " TEXT," + IS_PLAYLIST
				+ " TEXT," + ITEM_FAV + " TEXT" + ")";
		db.execSQL(CREATE_CATEGORIES_TABLE);

		// Column order gives read indices 0 to 5: id, video_id, video_name, video_image,
		// video_redirection, video_liked.
		String video_like_disliked = "CREATE TABLE " + TABLE_VIDEOS_LIKE_DISLIKE
				+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + VIDEO_ID + " TEXT,"
				+ VIDEO_TITLE + " TEXT," + VIDEO_IMAGE + " TEXT,"
				+ VIDEO_REDIRECTION + " TEXT," + VIDEO_LIKED + " TEXT"
				+ ")";
		db.execSQL(video_like_disliked);

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Both tables are dropped before onCreate rebuilds them, so an upgrade starts from empty
		// tables.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES_FAV_UN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS_LIKE_DISLIKE);

		onCreate(db);

	}

	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 * **/

	// Adding new FavOrUnFav
	public void addCategoryFav_UnFav(Category category) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(ITEM_ID, category.getItem_id()); // geting id
		values.put(ITEM_NAME, category.getName()); // getting name
		values.put(ITEM_CONTENT, category.getCategoryContent()); // getting
																	// content
		values.put(ITEM_IMAGE, category.getImage());
		values.put(ITEM_PLAYLIST_CODE, category.getPlayListCode());
		values.put(ITEM_PLAYLIST_KEYWORD, category.getKeyword());
		values.put(IS_PLAYLIST, category.getIsPlayList());
		values.put(ITEM_FAV, category.getCategoryFavOrUnFav());

		// id is left out of the values, so SQLite gives the INTEGER PRIMARY KEY a new row id;
		// insert's returned id is discarded, so the caller's Category keeps whatever ID it had.
		db.insert(TABLE_CATEGORIES_FAV_UN, null, values);
		db.close();
	}

	// Getting All categoriesFavUnfav
	public List<Category> getAllFavUnFav() {
		List<Category> categoriesList = new ArrayList<Category>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CATEGORIES_FAV_UN;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Category category = new Category();
				// Column 0 is the INTEGER PRIMARY KEY, so it is never null and parses as a number;
				// its value is the row id that updateCategoriesFavUnFav later matches on.
				category.setID(Integer.parseInt(cursor.getString(0)));
				category.setItem_id(cursor.getString(1));
				category.setName(cursor.getString(2));
				category.setCategoryContent(cursor.getString(3));
				category.setImage(cursor.getString(4));
				category.setPlayListCode(cursor.getString(5));
				category.setKeyword(cursor.getString(6));
				category.setIsPlayList(cursor.getString(7));
				category.setCategoryFavOrUnFav(cursor.getString(8));
				// Adding category to list
				categoriesList.add(category);
			} while (cursor.moveToNext());
		}
		// Only the cursor is closed here; an empty table skips the loop and returns an empty list.
		cursor.close();

		// return category list
		return categoriesList;
	}

	// Updating single category
	public int updateCategoriesFavUnFav(Category categories) {
		// Rows are matched by the id row key, not by item_id as in the delete method, so the
		// Category needs the ID read back by getAllFavUnFav; update returns the number of changed
		// rows, which is 0 when no row has that ID.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(ITEM_ID, categories.getItem_id());
		values.put(ITEM_NAME, categories.getName());
		values.put(ITEM_CONTENT, categories.getCategoryContent());
		values.put(ITEM_IMAGE, categories.getImage());
		values.put(ITEM_PLAYLIST_CODE, categories.getPlayListCode());
		values.put(ITEM_PLAYLIST_KEYWORD, categories.getKeyword());
		values.put(IS_PLAYLIST, categories.getIsPlayList());
		values.put(ITEM_FAV, categories.getCategoryFavOrUnFav());

		// updating row
		return db.update(TABLE_CATEGORIES_FAV_UN, values, KEY_ID + " = ?",
				new String[] { String.valueOf(categories.getID()) });
	}

	// Deleting single category
	public void deleteFavUnFaveCategories(Category categories) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Matching on item_id removes every duplicate row inserted for the same item.
		db.delete(TABLE_CATEGORIES_FAV_UN, ITEM_ID + " = ?",
				new String[] { String.valueOf(categories.getItem_id()) });
		db.close();
	}

	// Getting Favorite categories Count
	public int getFavUnfavCategoriesCount() {
		// Loads every row and uses the cursor's row count, so the result is the total number of
		// rows, whatever their favourite flag.
		String countQuery = "SELECT  * FROM " + TABLE_CATEGORIES_FAV_UN;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	// VideoLikeDisLike

	public void addCVideos_Like_DisLike(Video video) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(VIDEO_ID, video.getVideoId()); // geting id
		values.put(VIDEO_TITLE, video.getVideoTitle()); // getting name
		values.put(VIDEO_IMAGE, video.getVideoImageURL()); // getting image
		values.put(VIDEO_REDIRECTION, video.getIsRedirection());
		values.put(VIDEO_LIKED, video.getVideoLikeDisLike());

		db.insert(TABLE_VIDEOS_LIKE_DISLIKE, null, values);
		db.close();
	}

	public List<Video> getAllVideosLikeDisLike() {
		List<Video> videosList = new ArrayList<Video>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_VIDEOS_LIKE_DISLIKE;

		// The cursor is read the same way as in getAllFavUnFav, with indices taken from the column
		// order in onCreate.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Video video = new Video();
				// Column 0 is the row id; columns 1 to 5 follow the order set in onCreate.
				video.setId(Integer.parseInt(cursor.getString(0)));
				video.setVideoId(cursor.getString(1));
				video.setVideoTitle(cursor.getString(2));
				video.setVideoImageURL(cursor.getString(3));
				video.setIsRedirection(cursor.getString(4));
				video.setVideoLikeDisLike(cursor.getString(5));
				// Adding video to list
				videosList.add(video);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return video list
		return videosList;
	}

	/**
	 * Counts every row in the video table, whatever value video_liked holds.
	 */
	public int getVideoLikeCount() {
		String countQuery = "SELECT  * FROM " + TABLE_VIDEOS_LIKE_DISLIKE;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	/**
	 * Matches on video_id, so every row stored for that video is removed, duplicates included.
	 */
	public void deleteVideoLike(Video videoLike) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_VIDEOS_LIKE_DISLIKE, VIDEO_ID + " = ?",
				new String[] { String.valueOf(videoLike.getVideoId()) });
		db.close();
	}

}
