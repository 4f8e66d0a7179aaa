/*
 * Checks the profile tab of the main screen and the screens it links to, using the account signIn
 * creates and whose email it returns. One test walks every entry through parallel arrays of view
 * ids, expected activity classes and titles. The others seed favourites through the API, check the
 * empty-list message, and unwrap the share intent sent when inviting friends.
 */
package com.syneza.com.ui.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.ui.resturent.ResturentDetailActivity;

import org.junit.Test;

public class ProfileTest extends AppTest {

    @Test
    public void profileTabShowsUserAndOpensEachEntry() {
        String email = signIn();
        MainActivity a = launch(MainActivity.class, null);
        click(root(a), R.id.txt_profile);
        // The profile header shows the fixed test name and the email signIn returned.
        assertEquals("Test User", text(root(a), R.id.txt_name));
        assertEquals(email, text(root(a), R.id.txt_email));
        // The three arrays are read by the same index, so they must keep the same length and
        // order: entry i opens screens[i] titled titles[i].
        int[] entries = {R.id.img_edit, R.id.rl_help, R.id.rl_resturent, R.id.rl_driver};
        Class<?>[] screens = {MyProfileActivity.class, HelpActivity.class, BecomeResturentActivity.class, BecomeDriverActivity.class};
        String[] titles = {"My Profile", "Help", "Become a Restaurant Partner", "Become a Driver"};
        for (int i = 0; i < entries.length; i++) {
            click(root(a), entries[i]);
            // Each entry is clicked on the main activity, and follow returns the screen that click
            // started.
            Activity s = follow(a);
            assertEquals(screens[i], s.getClass());
            assertEquals(titles[i], text(root(s), R.id.textView_hometitle));
            // Only the first entry, My Profile, repeats the user's name and email.
            if (i == 0) {
                assertEquals("Test User", text(root(s), R.id.txt_name));
                assertEquals(email, text(root(s), R.id.txt_email));
            }
        }
    }

    @Test
    public void favouritesListsTheSavedRestaurants() {
        signIn();
        // Exactly two restaurants are marked favourite before the screen opens, so two rows are
        // expected.
        call("POST", "api/favourites/toggle", token, "{\"vendorId\":\"5f0000000000000000000102\",\"isFav\":true}");
        call("POST", "api/favourites/toggle", token, "{\"vendorId\":\"5f0000000000000000000103\",\"isFav\":true}");
        MainActivity m = launch(MainActivity.class, null);
        click(root(m), R.id.txt_profile);
        click(root(m), R.id.rl_favouriate);
        Activity a = follow(m);
        RecyclerView rv = root(a).findViewById(R.id.mRecyclerView);
        await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        // A forced layout makes the RecyclerView create holders. Without it, the lookup by
        // position returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Little Havana Kitchen", text(row, R.id.txt_restname));
        row.performClick();
        // getNextStartedActivity removes the intent from the queue. The detail screen gets the
        // first favourite's vendor id as restId.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResturentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f0000000000000000000102", next.getStringExtra("restId"));
    }

    @Test
    public void noFavouritesShowsTheServerMessage() {
        signIn();
        FavouriateActivity a = launch(FavouriateActivity.class, null);
        // With no favourites, the test waits for no_txt to become visible rather than for an
        // adapter.
        await(() -> root(a).findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        assertEquals("No favourites yet", text(root(a), R.id.no_txt));
    }

    @Test
    public void inviteFriendOpensShareChooser() {
        signIn();
        MainActivity m = launch(MainActivity.class, null);
        click(root(m), R.id.txt_profile);
        click(root(m), R.id.rl_invite);
        Activity a = follow(m);
        assertTrue(a instanceof InviteFriendActivity);
        click(root(a), R.id.txt_invite);
        // Tapping invite starts a chooser wrapping an ACTION_SEND text/plain intent, so
        // EXTRA_INTENT is unwrapped and only the start of the message is checked.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I order my food with Syneza."));
    }
}
