/*
 * Gives read and write access to a prebuilt SQLite database of categories and phrases that ships
 * in the app's assets. On first construction the bundled file is copied byte for byte into the
 * app's databases directory. SQLiteOpenHelper then opens that file as it is, since onCreate builds
 * no tables. Each query method runs raw SQL ordered by _id, walks the cursor and turns rows into
 * Category or Phrase objects. The phrase queries share decodePhraseData, which decrypts a column
 * only when its index number appears in the matching Constant encrypt list, and search encrypts
 * its key under the same rule.
 */
package com.belvotix.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belvotix.constant.Constant;
import com.belvotix.model.Category;
import com.belvotix.model.Phrase;
import com.belvotix.util.UtilEncrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	// Database Version
	private static final int DB_VERSION = 1;

	// Database Name
	private static final String DB_NAME = "French.sqlite";

	// Table Names
	private static final String TABLE_PHRASE = "phrase";
	private static final String TABLE_CATEGORY = "category";

	// Common column names
	private static final String KEY_ID = "_id";

	// Category table column names
	private static final String CATEGORY_ENGLISH = "english";
	private static final String CATEGORY_THUMBNAIL = "thumbnail";
	private static final String CATEGORY_STATUS = "status";
	private static final String CATEGORY_TIPS = "tips";
	private static final String CATEGORY_WEIGHT = "weight";

	// Phrase table column names
	private static final String PHRASE_CATEGORY_ID = "category_id";
	private static final String PHRASE_ENGLISH = "english";
	private static final String PHRASE_TIPS_MALE = "tips_male";
	private static final String PHRASE_TIPS_FEMALE = "tips_female";
	private static final String PHRASE_TRANS_P_MALE = "trans_p_male";
	private static final String PHRASE_TRANS_P_FEMALE = "trans_p_female";
	private static final String PHRASE_TRANS_N_MALE = "trans_n_male";
	private static final String PHRASE_TRANS_N_FEMALE = "trans_n_female";
	private static final String PHRASE_FAVORITE = "favorite";
	private static final String PHRASE_VOICE = "voice";
	private static final String PHRASE_STATUS = "status";

	// Category table column index
	private static final int INDEX_CATEGORY_ENGLISH = 1;
	/**
	 * These index numbers, like the english index above, are never passed to the cursor, which
	 * reads every value by column name. They only serve as keys looked up in
	 * Constant.LIST_CATEGORY_FIELD_ENCRYPT to decide which columns are decrypted.
	 */
	private static final int INDEX_CATEGORY_THUMBNAIL = 2;
	private static final int INDEX_CATEGORY_TIPS = 3;

	// Phrase table column index
	private static final int INDEX_PHRASE_ENGLISH = 2;
	/**
	 * As with the category indexes, these numbers are only looked up in
	 * Constant.LIST_PHRASE_FIELD_ENCRYPT and searched for by searchPhrase; they are never used as
	 * cursor positions.
	 */
	private static final int INDEX_PHRASE_TIPS_MALE = 3;
	private static final int INDEX_PHRASE_TIPS_FEMALE = 4;
	private static final int INDEX_PHRASE_TRANS_P_MALE = 5;
	private static final int INDEX_PHRASE_TRANS_P_FEMALE = 6;
	private static final int INDEX_PHRASE_TRANS_N_MALE = 7;
	private static final int INDEX_PHRASE_TRANS_N_FEMALE = 8;
	private static final int INDEX_PHRASE_VOICE = 10;

	/**
	 * Replaced in the constructor before any read, so this starting value is never used for file
	 * access.
	 */
	private String DB_PATH = "data/data/com.learningapp/databases/";
	/**
	 * Kept for asset access during the copy and for deleteDatabase when a copy fails.
	 */
	private Context mContext;

	/**
	 * Runs the existence check and copy during construction, so the file is in place before any
	 * query. An IOException here is only printed.
	 */
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.mContext = context;
		// The path is the databases directory of the running app, so the existence check and the
		// copy target the same directory SQLiteOpenHelper uses.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		// Must follow the DB_PATH assignment, since checkdatabase and copydatabase both read that
		// field.
		if (!checkdatabase()) {
			System.out.println("Database doesn't exist");
			try {
				createdatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void createdatabase() throws IOException {

		// Checked again so that a later public call does nothing once the file exists.
		boolean dbexist = checkdatabase();
		if (!dbexist) {
			// creates the databases directory before copying the bundled file
			this.getReadableDatabase();
			try {
				copydatabase();
			} catch (IOException e) {
				// The empty file made above is removed so the next start copies again. A failed
				// copy becomes an Error. The IOException catch in the constructor does not catch it.
				close();
				mContext.deleteDatabase(DB_NAME);
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Writes the asset assets/database/French.sqlite over the file at DB_PATH plus DB_NAME,
	 * replacing the empty database that getReadableDatabase just created.
	 */
	private void copydatabase() throws IOException {

		InputStream myinput = mContext.getAssets().open(
				"database/" + DB_NAME);
		String outfilename = DB_PATH + DB_NAME;
		OutputStream myoutput = new FileOutputStream(outfilename);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset, which ends the loop. Each pass writes only the
		// length actually read, so a final chunk of 300 bytes in the 1024-byte buffer is not
		// padded.
		while ((length = myinput.read(buffer)) > 0) {
			myoutput.write(buffer, 0, length);
		}
		myoutput.flush();
		myoutput.close();
		myinput.close();
	}

	/**
	 * Existence is judged by file presence alone. A copy that fails removes the file, so it is
	 * copied again on the next start.
	 */
	private boolean checkdatabase() {
		boolean checkdb = false;
		try {
			String myPath = DB_PATH + DB_NAME;
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}
		return checkdb;
	}


	/**
	 * Creates nothing; tables and rows come only from the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Only logs and calls the empty onCreate, so no table is dropped or changed.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DatabaseHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		onCreate(db);

	}

	/**
	 * Fetches the helper's database through getReadableDatabase, opening it if needed, and closes
	 * it. A later query reopens it through the same helper.
	 */
	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}

	/*
	 * Get all categories
	 */
	public ArrayList<Category> getAllCategory() {
		// Returns every category row in _id order; an empty table yields an empty list.
		ArrayList<Category> arrayList = new ArrayList<Category>();
		// SELECT Query
		String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY + " ORDER BY "
				+ KEY_ID + " ASC";

		Log.e("Get all Category", selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Category category = new Category();
				// If any read or decrypt in this block throws, the exception is dropped and the
				// category is still added with only the fields set before the failure. For
				// example, it may hold an id and english but no tips.
				try {
				category.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
				// use decryption
					if(Constant.LIST_CATEGORY_FIELD_ENCRYPT.contains(INDEX_CATEGORY_ENGLISH)){
						category.setEnglish(UtilEncrypt.decrypt(cursor.getString(cursor
								.getColumnIndex(CATEGORY_ENGLISH))));
					}else{
						category.setEnglish(cursor.getString(cursor
								.getColumnIndex(CATEGORY_ENGLISH)));
					}
					if(Constant.LIST_CATEGORY_FIELD_ENCRYPT.contains(INDEX_CATEGORY_THUMBNAIL)){
						category.setThumbnail(UtilEncrypt.decrypt(cursor.getString(cursor
								.getColumnIndex(CATEGORY_THUMBNAIL))));
					}else{
						category.setThumbnail(cursor.getString(cursor
								.getColumnIndex(CATEGORY_THUMBNAIL)));
					}
				category.setThumbnail(cursor.getString(cursor
						.getColumnIndex(CATEGORY_THUMBNAIL)));
				// status and weight are read as ints and are never decrypted.
				category.setStatus(cursor.getInt(cursor
						.getColumnIndex(CATEGORY_STATUS)));
				if(Constant.LIST_CATEGORY_FIELD_ENCRYPT.contains(INDEX_CATEGORY_TIPS)){
					category.setTips(UtilEncrypt.decrypt(cursor.getString(cursor
							.getColumnIndex(CATEGORY_TIPS))));
				}else{
					category.setTips(cursor.getString(cursor
							.getColumnIndex(CATEGORY_TIPS)));
				}
				
				category.setWeight(cursor.getInt(cursor
						.getColumnIndex(CATEGORY_WEIGHT)));
				}catch(Exception e){
					
				}

				// adding to list
				arrayList.add(category);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return arrayList;
	}

	/*
	 * Get list phrase by category id
	 */
	public ArrayList<Phrase> getPhraseByCategoryId(int categoryId) {
		// Returns the phrases of one category in _id order. categoryId is an int placed directly
		// into the SQL text, and an unknown id gives an empty list.
		ArrayList<Phrase> arrayList = new ArrayList<Phrase>();

		// SELECT Query
		String selectQuery = "SELECT  * FROM " + TABLE_PHRASE + " WHERE "
				+ PHRASE_CATEGORY_ID + " = " + categoryId + " ORDER BY "
				+ KEY_ID + " ASC";

		Log.e("Get all phrase by category id", selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Phrase phrase = decodePhraseData(cursor);
				// adding to list
				arrayList.add(phrase);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return arrayList;
	}

	/**
	 * Reads the current cursor row without moving the cursor. id and category_id are read before
	 * the try block, and favorite and status after it, so these four are set even when a text
	 * column fails. A failure inside the try leaves that field and every later text field unset.
	 */
	private Phrase decodePhraseData(Cursor cursor) {
		Phrase phrase = new Phrase();
		phrase.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
		phrase.setCategoryId(cursor.getInt(cursor
				.getColumnIndex(PHRASE_CATEGORY_ID)));
		try {
			// Each text column follows one pattern. If its index is in
			// Constant.LIST_PHRASE_FIELD_ENCRYPT, the stored string is passed through
			// UtilEncrypt.decrypt; otherwise it is used as read.
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_ENGLISH)){
		phrase.setEnglish(UtilEncrypt.decrypt(cursor.getString(cursor
				.getColumnIndex(PHRASE_ENGLISH))));
			}else{
				phrase.setEnglish((cursor.getString(cursor
						.getColumnIndex(PHRASE_ENGLISH))));							
			}
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_TIPS_MALE)){
				phrase.setTipsMale(UtilEncrypt.decrypt(cursor.getString(cursor
						.getColumnIndex(PHRASE_TIPS_MALE))));
			}else{
				phrase.setTipsMale((cursor.getString(cursor
						.getColumnIndex(PHRASE_TIPS_MALE))));							
			}
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_TIPS_FEMALE)){
				phrase.setTipsFemale(UtilEncrypt.decrypt(cursor.getString(cursor
						.getColumnIndex(PHRASE_TIPS_FEMALE))));
			}else{
				phrase.setTipsFemale((cursor.getString(cursor
						.getColumnIndex(PHRASE_TIPS_FEMALE))));							
			}
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_TRANS_P_MALE)){
				phrase.setTransPMale(UtilEncrypt.decrypt(cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_P_MALE))));
			}else{
				phrase.setTransPMale((cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_P_MALE))));							
			}
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_TRANS_P_FEMALE)){
				phrase.setTransPFemale(UtilEncrypt.decrypt(cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_P_FEMALE))));
			}else{
				phrase.setTransPFemale((cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_P_FEMALE))));							
			}
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_TRANS_N_MALE)){
				phrase.setTransNMale(UtilEncrypt.decrypt(cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_N_MALE))));
			}else{
				phrase.setTransNMale((cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_N_MALE))));							
			}
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_TRANS_N_FEMALE)){
				phrase.setTransNFemale(UtilEncrypt.decrypt(cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_N_FEMALE))));
			}else{
				phrase.setTransNFemale((cursor.getString(cursor
						.getColumnIndex(PHRASE_TRANS_N_FEMALE))));							
			}
			if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_VOICE)){
			phrase.setVoice(UtilEncrypt.decrypt(cursor.getString(cursor
					.getColumnIndex(PHRASE_VOICE))));
			}else{
			phrase.setVoice((cursor.getString(cursor
					.getColumnIndex(PHRASE_VOICE))));						
			}
		} catch (Exception e) {
		}
		// Read outside the try, so a decrypt failure above does not lose the favourite flag or
		// status.
		phrase.setFavorite(cursor.getInt(cursor.getColumnIndex(PHRASE_FAVORITE)));
		phrase.setStatus(cursor.getInt(cursor.getColumnIndex(PHRASE_STATUS)));
		return phrase;
	}

	/*
	 * update flag yes or no
	 */
	public void updateFavouriteFlg(int id, int flg) {
		// Writes flg into the favorite column of the phrase whose _id matches. No row changes if
		// no phrase has that id.
		SQLiteDatabase db = this.getWritableDatabase();

		String strSQL = "UPDATE " + TABLE_PHRASE + " SET " + PHRASE_FAVORITE
				+ " = " + flg + " WHERE " + KEY_ID + " = " + id;

		db.execSQL(strSQL);
	}

	/*
	 * Get all favourite phrases
	 */
	public ArrayList<Phrase> getListFavourite() {
		// Only rows with favorite exactly 1 are returned, so any other flg value written by
		// updateFavouriteFlg keeps the phrase out of this list.
		ArrayList<Phrase> arrayList = new ArrayList<Phrase>();

		// SELECT Query
		String selectQuery = "SELECT  * FROM " + TABLE_PHRASE + " WHERE "
				+ PHRASE_FAVORITE + " = " + 1 + "  ORDER BY "
				+ KEY_ID + " ASC";

		Log.e("Get all favourite phrase", selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Phrase phrase = decodePhraseData(cursor);

				// adding to list
				arrayList.add(phrase);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return arrayList;
	}

	/*
	 * Get all phrase
	 */
	public ArrayList<Phrase> getAllPhrase() {
		// Loads the whole phrase table in one pass, with no limit.
		ArrayList<Phrase> arrayList = new ArrayList<Phrase>();
		// SELECT Query
		String selectQuery = "SELECT  * FROM " + TABLE_PHRASE + " ORDER BY "
				+ KEY_ID + " ASC";

		Log.e("Get all phrase", selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Phrase phrase = decodePhraseData(cursor);

				// adding to list
				arrayList.add(phrase);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return arrayList;
	}

	/*
	 * search phrase
	 */

	public ArrayList<Phrase> searchPhrase(String key, int offset) {
		// Returns up to 30 phrases whose english or trans_p_female column contains the key,
		// starting at offset. Page two of the results uses offset 30 and page three uses 60.
		ArrayList<Phrase> arrayList = new ArrayList<Phrase>();

		String saltKey = key;
		String saltKeyTransPFemale = key;
		// When english is stored encrypted, the key is encrypted with UtilEncrypt.SALT so that the
		// pattern is compared with the stored text in the same form. If encryption throws, the
		// plain key is kept.
		if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_ENGLISH)){
			try {
				saltKey = UtilEncrypt.encrypt(key, UtilEncrypt.SALT);
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
		
		// Applies the same rule separately for trans_p_female, so each column's pattern matches
		// that column's own storage form.
		if(Constant.LIST_PHRASE_FIELD_ENCRYPT.contains(INDEX_PHRASE_TRANS_P_FEMALE)){
			try {
				saltKeyTransPFemale = UtilEncrypt.encrypt(key, UtilEncrypt.SALT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// SELECT Query
		String selectQuery = "SELECT  * FROM " + TABLE_PHRASE + " WHERE " + PHRASE_ENGLISH + " LIKE ? OR "
				+ PHRASE_TRANS_P_FEMALE + " LIKE ? ORDER BY "
				+ KEY_ID + " ASC LIMIT 30 OFFSET " + offset;

		Log.e("Get all phrase by category id", selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();

		// Both patterns are bound as arguments and wrapped in %, which makes each a substring
		// match. offset is an int and goes into the SQL text directly.
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				"%" + saltKey + "%", "%" + saltKeyTransPFemale + "%" });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Phrase phrase = decodePhraseData(cursor);
				// adding to list
				arrayList.add(phrase);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return arrayList;
	}
}
