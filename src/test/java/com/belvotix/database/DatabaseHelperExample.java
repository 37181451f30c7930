package com.belvotix.database;

import com.belvotix.model.Category;
import com.belvotix.model.Phrase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's example. Robolectric plays the host app and hands over a Context; the
 * input comes as system properties, e.g.
 * mvn -q test -Dtest=DatabaseHelperExample -Dcategory=1 -Dfavourite=2 -Dsearch=Bon -Doffset=0
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperExample {

	private static void print(String title, Iterable<Phrase> phrases) {
		System.out.println(title);
		for (Phrase p : phrases) {
			System.out.println("  " + p.getId() + " " + p.getEnglish() + " | " + p.getTransPMale() + " | "
					+ p.getTransPFemale() + " | " + p.getTransNMale() + " | " + p.getTransNFemale());
		}
	}

	@Test
	public void run() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		System.out.println("Categories:");
		for (Category c : db.getAllCategory()) {
			System.out.println("  " + c.getId() + " " + c.getEnglish() + ": " + c.getTips());
		}
		int category = Integer.getInteger("category", 1);
		print("Phrases of category " + category + ":", db.getPhraseByCategoryId(category));
		db.updateFavouriteFlg(Integer.getInteger("favourite", 1), 1);
		print("Favourites:", db.getListFavourite());
		String key = System.getProperty("search", "I am");
		int offset = Integer.getInteger("offset", 0);
		print("Search '" + key + "' from " + offset + ":", db.searchPhrase(key, offset));
		db.closeDB();
	}
}
