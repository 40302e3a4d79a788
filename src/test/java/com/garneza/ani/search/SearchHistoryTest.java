/*
 * Checks the search page's keyword history, read through UserDataManager's keyword list. A
 * handed-over word is searched at once and kept, and its label searches again without adding a
 * duplicate. Clearing empties both the list and the labels, and a blank word is neither searched
 * nor kept. The label view shows the ten newest words, newest first, folded until expanded.
 * openSearchPage opens the page as the app does and idles the main looper before returning.
 * keywords copies the stored words into strings, so they can be compared with equals.
 */
package com.garneza.ani.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.data.bean.HistoryItem;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.SearchActivity;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.view.LabelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The search history on the search page, kept in the local database. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * One result is enough for showsResults to find a row.
     */
    private static final String RESULTS = "{\"status\":200,\"data\":{\"list\":[{\"id\":\"m1\",\"title\":\"Blue Ocean\"}]}}";

    /** The search page as the app opens it with a word (the word a list page's search box hands over). */
    private static SearchActivity openSearchPage(String word) {
        // Opens with 8 and the word; the intent this starts is read back and built into the
        // activity, and idling the looper lets the page's first work finish before the asserts.
        NavigationHelper.openSearchPage(RuntimeEnvironment.getApplication(), 8, word);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity page = Screens.open(SearchActivity.class, intent);
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static List<String> keywords() {
        List<String> words = new ArrayList<>();
        for (HistoryItem item : UserDataManager.getInstance().getKeywordList()) {
            words.add(item.getText());
        }
        return words;
    }

    /**
     * The page counts as showing results only once dEdw exists and has at least one child; before
     * any search the view is absent, which the empty-word test checks with assertNull.
     */
    private static boolean showsResults(SearchActivity page) {
        RecyclerView results = page.findViewById(R.id.dEdw);
        return results != null && results.getChildCount() > 0;
    }

    @Test
    public void aSearchedWordBecomesALabelThatSearchesAgainUntilTheHistoryIsCleared() throws Exception {
        // The same answer serves both the search from the handed-over word and the later search
        // from the label.
        try (TestServer server = new TestServer().answer(200, RESULTS)) {
            // A word handed over is searched at once
            SearchActivity page = openSearchPage("Blue Ocean");
            assertTrue(Wait.until(() -> showsResults(page)));
            assertTrue(keywords().contains("Blue Ocean"));

            Screens.tap(page.findViewById(R.id.dBzi).findViewById(R.id.dcpX));
            ShadowLooper.idleMainLooper();
            // After the tap, dcwW is visible and its first label holds the word searched above.
            LabelView labels = page.findViewById(R.id.dcwW);
            assertEquals(View.VISIBLE, labels.getVisibility());
            TextView label = (TextView) labels.getChildAt(0);
            assertEquals("Blue Ocean", label.getText().toString());

            Screens.tap(label);
            assertTrue(Wait.until(() -> showsResults(page)));
            assertEquals("Blue Ocean", ((EditText) page.findViewById(R.id.dEXg)).getText().toString());
            // Searching the same word again from its label keeps it once in the history, not
            // twice.
            assertEquals(1, keywords().stream().filter("Blue Ocean"::equals).count());

            Screens.tap(page.findViewById(R.id.dBzi).findViewById(R.id.dcpX));
            ShadowLooper.idleMainLooper();
            // After tapping dhXQ the keyword list is empty and dcwW is gone.
            Screens.tap(page.findViewById(R.id.dhXQ));
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(), keywords());
            assertEquals(View.GONE, page.findViewById(R.id.dcwW).getVisibility());
        }
    }

    @Test
    public void anEmptyWordIsNotSearchedNorKept() throws Exception {
        // The history is taken as it stands first, so the test checks only that nothing was added,
        // whatever earlier state holds.
        List<String> before = keywords();
        SearchActivity page = openSearchPage("");
        EditText box = page.findViewById(R.id.dEXg);
        // A box holding only spaces: tapping dfkO must add no keyword and create no dEdw.
        box.setText("   ");
        Screens.tap(page.findViewById(R.id.dBzi).findViewById(R.id.dfkO));
        ShadowLooper.idleMainLooper();

        assertEquals(before, keywords());
        // dEdw was never created, so no search ran.
        assertNull(page.findViewById(R.id.dEdw));
    }

    @Test
    public void theTenNewestWordsShowNewestFirstInTwoRowsUntilExpanded() throws Exception {
        // Twelve earlier searches, stored as a search stores its word; long words, as the test's text
        // metrics make labels narrow and the labels must wrap onto more than two rows
        UserDataManager.getInstance().clearHistory();
        String longWord = "A long search word, the kind typed when looking for one title among many ";
        // Words are numbered 1 to 12 and added in that order, so word 12 is the newest.
        for (int i = 1; i <= 12; i++) {
            UserDataManager.getInstance().addSearchKeyword(longWord + i);
        }
        SearchActivity page = openSearchPage("");
        LabelView labels = page.findViewById(R.id.dcwW);
        View expand = page.findViewById(R.id.daFg);
        // Ten labels out of twelve: the first is word 12 and the tenth is word 3, so words 1 and
        // 2, the oldest, are left out.
        assertEquals(10, labels.getChildCount());
        assertEquals(longWord + 12, ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals(longWord + 3, ((TextView) labels.getChildAt(9)).getText().toString());

        // expand becomes visible only once the labels run past two rows, which getLines() > 2 then
        // confirms.
        assertTrue(Wait.until(() -> expand.getVisibility() == View.VISIBLE));
        ShadowLooper.idleMainLooper();
        assertTrue(labels.getLines() > 2);
        assertEquals(View.VISIBLE, labels.getChildAt(0).getVisibility());
        // While folded, the first label is visible and the tenth is GONE.
        assertEquals(View.GONE, labels.getChildAt(9).getVisibility());

        Screens.tap(expand);
        ShadowLooper.idleMainLooper();
        // After the tap, expand turns INVISIBLE rather than GONE, and the tenth label shows.
        assertEquals(View.INVISIBLE, expand.getVisibility());
        assertEquals(View.VISIBLE, labels.getChildAt(9).getVisibility());
    }
}
