/*
 * Runs DatabaseHelper under Robolectric against the bundled French.sqlite, which the tests show
 * holds three categories and five phrases. Before each test a new helper is built on the
 * application context, and that construction copies the asset into the databases directory. The
 * tests then check the copy and its retry after a failure, the decrypted category and phrase
 * texts, favourite toggling, search with an offset, and closing.
 */
package com.belvotix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import com.belvotix.model.Category;
import com.belvotix.model.Phrase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private Context context;
	private DatabaseHelper helper;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Building the helper runs the asset copy, so every test begins after it.
		helper = new DatabaseHelper(context);
	}

	/**
	 * Reduces phrases to their ids, so one List.of assertion checks both which phrases came back
	 * and their order.
	 */
	private static List<Integer> ids(ArrayList<Phrase> phrases) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Phrase phrase : phrases) {
			ids.add(phrase.getId());
		}
		return ids;
	}

	@Test
	public void firstInstanceCopiesTheAssetAndALaterOneKeepsAFavourite() {
		// A nonzero file length shows that the constructor copied the asset before any query ran.
		assertTrue(context.getDatabasePath("French.sqlite").length() > 0);
		helper.updateFavouriteFlg(2, 1);

		// A second helper must reuse the existing file instead of copying the asset again;
		// otherwise the flag set on phrase 2 would be lost.
		DatabaseHelper later = new DatabaseHelper(context);
		assertEquals(List.of(2), ids(later.getListFavourite()));
	}

	@Test
	public void aFailedCopyIsDoneAgainByTheNextInstance() {
		// The database is closed and deleted so that the next constructor finds no file and copies
		// again.
		helper.close();
		context.deleteDatabase("French.sqlite");
		// The system AssetManager does not hold the app's asset, so the copy fails.
		Context withoutAsset = new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};
		// The failed copy is expected to surface as an Error.
		try {
			new DatabaseHelper(withoutAsset);
			fail();
		} catch (Error expected) {
		}
		// A helper with the normal context must copy the asset again, and three categories show a
		// complete database afterwards.
		assertEquals(3, new DatabaseHelper(context).getAllCategory().size());
	}

	@Test
	public void getAllCategoryDecryptsTipsInIdOrder() {
		ArrayList<Category> categories = helper.getAllCategory();
		assertEquals(3, categories.size());
		Category first = categories.get(0);
		assertEquals(1, first.getId());
		assertEquals("Greetings", first.getEnglish());
		assertEquals("greetings.png", first.getThumbnail());
		assertEquals("Use vous with strangers and tu with friends.", first.getTips());
		assertEquals(3, categories.get(2).getId());
	}

	@Test
	public void getPhraseByCategoryIdDecryptsEachTranslation() {
		ArrayList<Phrase> phrases = helper.getPhraseByCategoryId(2);
		// Category 2 holds phrases 3 and 4, returned in that order.
		assertEquals(List.of(3, 4), ids(phrases));
		Phrase phrase = phrases.get(0);
		assertEquals("I am ready to order", phrase.getEnglish());
		assertEquals("A man says prêt.", phrase.getTipsMale());
		assertEquals("A woman says prête.", phrase.getTipsFemale());
		assertEquals("Je suis prêt à commander", phrase.getTransPMale());
		assertEquals("Je suis prête à commander", phrase.getTransPFemale());
		assertEquals("Je ne suis pas prêt à commander", phrase.getTransNMale());
		assertEquals("Je ne suis pas prête à commander", phrase.getTransNFemale());
		assertEquals("phrase_3.mp3", phrase.getVoice());

		// An unknown category gives an empty list.
		assertTrue(helper.getPhraseByCategoryId(99).isEmpty());
	}

	@Test
	public void getAllPhraseGivesEveryPhrase() {
		assertEquals(List.of(1, 2, 3, 4, 5), ids(helper.getAllPhrase()));
	}

	@Test
	public void favouriteFlagAddsAndRemovesAPhrase() {
		// Flag 1 makes phrase 4 the only favourite and sets its field to 1, and flag 0 then
		// removes it.
		helper.updateFavouriteFlg(4, 1);
		ArrayList<Phrase> favourites = helper.getListFavourite();
		assertEquals(List.of(4), ids(favourites));
		assertEquals(1, favourites.get(0).getFavorite());

		helper.updateFavouriteFlg(4, 0);
		assertTrue(helper.getListFavourite().isEmpty());
	}

	@Test
	public void searchPhraseMatchesEnglishOrFemaleTranslationFromOffset() {
		assertEquals(List.of(2), ids(helper.searchPhrase("tired", 0)));
		assertEquals(List.of(5), ids(helper.searchPhrase("Je suis perdue", 0)));
		assertEquals(List.of(3, 4, 5), ids(helper.searchPhrase("I am", 2)));
	}

	@Test
	public void closeDBClosesTheOpenDatabase() {
		// The handle is kept so that its state can be checked after closeDB.
		SQLiteDatabase db = helper.getReadableDatabase();
		helper.closeDB();
		assertFalse(db.isOpen());
	}
}
