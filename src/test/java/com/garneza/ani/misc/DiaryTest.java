/*
 * Drives the review-mode diary from start to end. It covers the diary fragment inside
 * HomeActivity, the editor it starts, the database row the editor writes, and the list that shows
 * that row. Home runs through an ActivityController so it can be paused while the editor is in
 * front and resumed before the list is read again. The diary page's views are reached by child
 * position: the list is child 0 and the write button child 1.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.x.m405.DiaryEditActivity;
import com.garneza.ani.ui.x.m405.DiaryEntry;
import com.garneza.ani.ui.x.m405.DiaryFragment;
import com.garneza.ani.util.DateTimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The diary of review mode: an entry written with its day and mood is stored and listed, and opens again. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Held as a field so the teardown can pause, stop and destroy it, since it is built directly
     * rather than through Pages.
     */
    private ActivityController<HomeActivity> homeScreen;

    @After
    public void forgetTheDiary() {
        Screens.closeAll();
        if (homeScreen != null) {
            homeScreen.pause().stop().destroy();
        }
        // Stored entries are removed so that the empty-list check at the start of the test holds
        // again on a later run.
        DatabaseHelper.getInstance().deleteAll(DiaryEntry.class);
    }

    /**
     * Returns the first DiaryFragment among home's fragments. With none attached it fails the test
     * with an AssertionError instead of returning null.
     */
    private static DiaryFragment diaryPage(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiaryFragment) {
                return (DiaryFragment) fragment;
            }
        }
        throw new AssertionError("no diary page");
    }

    @Test
    public void reviewModeDiaryStoresAWrittenEntryAndListsIt() throws Exception {
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        FragmentActivity home = homeScreen.get();
        DiaryFragment diary = diaryPage(home);
        RecyclerView list = (RecyclerView) ((ViewGroup) diary.requireView()).getChildAt(0);
        assertEquals(0, list.getAdapter().getItemCount());

        // Home is paused before the tap, as it would be with the editor in front of it.
        homeScreen.pause();
        Screens.tap(((ViewGroup) diary.requireView()).getChildAt(1));
        Intent write = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric only records the started intent, so the editor is built from it by hand.
        ActivityController<DiaryEditActivity> editor = Robolectric.buildActivity(DiaryEditActivity.class, write).setup();
        DiaryEditActivity page = editor.get();
        // The date view keeps the day as a long in its tag, and that same value must come back as
        // the stored entry's mday.
        long today = (long) page.findViewById(R.id.dALe).getTag();
        assertEquals(DateTimeUtils.formatMonthDayYearComma(today), ((TextView) page.findViewById(R.id.dALe)).getText().toString());
        ((EditText) page.findViewById(R.id.dhpu)).setText("Watched the finale with Mia");
        // The first tap is expected to give the stored mtype of 1 below; the second saves and
        // finishes the editor.
        Screens.tap(page.findViewById(R.id.dEpQ));
        Screens.tap(page.findViewById(R.id.dBvN));
        assertTrue(page.isFinishing());

        List<DiaryEntry> stored = DatabaseHelper.getInstance().query(DiaryEntry.class);
        assertEquals(1, stored.size());
        assertEquals("Watched the finale with Mia", stored.get(0).mcontent);
        assertEquals(1, stored.get(0).mtype);
        assertEquals(today, stored.get(0).mday);

        // back on the diary page the entry is listed, and opens again in the editor
        editor.pause().stop().destroy();
        homeScreen.resume();
        list = (RecyclerView) ((ViewGroup) diary.requireView()).getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is not attached to a window, so it is measured and laid out by hand at 1080 by
        // 1920 before a view holder can be found for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Watched the finale with Mia", ((TextView) row.itemView.findViewById(R.id.dFkp)).getText().toString());
        Screens.tap(row.itemView);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiaryEditActivity.class.getName(), again.getComponent().getClassName());
        // the editor is handed the stored entry (its extra's name is a hidden string, so it is read as the only one)
        DiaryEntry opened = (DiaryEntry) again.getExtras().get(again.getExtras().keySet().iterator().next());
        assertEquals(stored.get(0).id, opened.id);
        assertEquals("Watched the finale with Mia", opened.mcontent);
    }
}
