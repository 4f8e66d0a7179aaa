/*
 * Drives the saved-addresses screens against the test backend. Addresses are seeded through the
 * REST API with the signed-in token, the list activity is launched and its rows are read. Adds,
 * edits and deletes are then checked both on screen and by reading the API back. Every test calls
 * signIn before any call that sends token. Failure paths run inside offline or answering(500,
 * ...), and the test checks that the screen reacts and the list stays as it was.
 */
package com.syneza.com.ui.Profile.Address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneza.com.AppTest;
import com.syneza.com.R;

import org.junit.Test;

public class AddressTest extends AppTest {

    /**
     * Posts an address as JSON built by concatenation, so address and houseNo must not contain
     * quotes or backslashes; lat and lng are fixed. The tests expect type 0 to show as Home and 1
     * as Work, and 2 to check rdOther.
     */
    private void addAddress(int type, String address, String houseNo) {
        call("POST", "api/addresses/add", token, "{\"addType\":" + type + ",\"googleAddress\":\"" + address + "\",\"houseNo\":\"" + houseNo
                + "\",\"addressDetail\":\"\",\"lat\":25.78,\"lng\":-80.13}");
    }

    /**
     * Reads the account's addresses back from the API. The data array holds one object per
     * address, with googleAddress, houseNo and addType as posted.
     */
    private JsonArray saved() {
        return call("GET", "api/addresses", token, null).getAsJsonArray("data");
    }

    /**
     * Forces a 1000 by 4000 layout so the RecyclerView binds its rows. Without it,
     * findViewHolderForAdapterPosition returns null. It re-lays out on every call, so rows read
     * after a change show the adapter's current data.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView rv = root(a).findViewById(R.id.mRecyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    /**
     * Throws a NullPointerException if position i was not laid out, for example when i is past the
     * item count.
     */
    private static View row(Activity a, int i) {
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Waits only until an adapter is attached, so callers count rows from an existing adapter.
     */
    private AddressDetailActivity savedPlaces() {
        AddressDetailActivity a = launch(AddressDetailActivity.class, null);
        await(() -> ((RecyclerView) root(a).findViewById(R.id.mRecyclerView)).getAdapter() != null);
        return a;
    }

    @Test
    public void savedPlacesListsAddresses() {
        signIn();
        addAddress(0, "1100 Collins Ave", "Apt 4");
        addAddress(1, "200 Lincoln Rd", "");
        AddressDetailActivity a = savedPlaces();
        assertEquals("Saved Places", text(root(a), R.id.textView_hometitle));
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals("Home", text(row(a, 0), R.id.txt_addresstype));
        // The row joins address and house number with a comma and a space. With an empty house
        // number, as in the second row, only the address shows.
        assertEquals("1100 Collins Ave, Apt 4", text(row(a, 0), R.id.txt_address));
        assertEquals("Work", text(row(a, 1), R.id.txt_addresstype));
        assertEquals("200 Lincoln Rd", text(row(a, 1), R.id.txt_address));
    }

    @Test
    public void noAddressShowsTheServerMessage() {
        signIn();
        AddressDetailActivity a = launch(AddressDetailActivity.class, null);
        // With no saved address, the test waits for no_txt to become visible rather than for an
        // adapter.
        await(() -> root(a).findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        assertEquals("No address found", text(root(a), R.id.no_txt));
    }

    @Test
    public void savedPlacesOfflineToastsAndCloses() {
        signIn();
        offline(() -> {
            AddressDetailActivity a = launch(AddressDetailActivity.class, null);
            // Unable to reach the backend, the screen is expected to close itself, so isFinishing
            // is the wait condition and the toast is read afterwards.
            await(a::isFinishing);
            assertEquals("Unable to reach the server. Please check your connection.", toast());
        });
    }

    @Test
    public void addAddressFromSavedPlaces() {
        signIn();
        AddressDetailActivity list = launch(AddressDetailActivity.class, null);
        click(root(list), R.id.imageViewleft1);
        // peekNextStartedActivity leaves the intent queued, so follow can still take it. The add
        // screen is expected to receive type 1.
        Intent next = shadowOf(list).peekNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        Activity a = follow(list);
        assertEquals("Add Address", text(root(a), R.id.textView_hometitle));
        // Saving with the address field empty is expected to stop at the validation toast.
        click(root(a), R.id.update_btn);
        assertEquals("Please enter address", toast());
        type(root(a), R.id.edt_address, "1100 Collins Ave");
        type(root(a), R.id.edt_houseno, "Apt 4");
        ((RadioButton) root(a).findViewById(R.id.rdWork)).setChecked(true);
        click(root(a), R.id.update_btn);
        await(a::isFinishing);
        assertEquals("Address added successfully", toast());
        // The account had no address before this test, so the new one is at index 0.
        JsonObject added = saved().get(0).getAsJsonObject();
        assertEquals("1100 Collins Ave", added.get("googleAddress").getAsString());
        assertEquals("Apt 4", added.get("houseNo").getAsString());
        assertEquals(1, added.get("addType").getAsInt());
    }

    @Test
    public void editAddressFromItsRow() {
        signIn();
        addAddress(2, "1100 Collins Ave", "Apt 4");
        AddressDetailActivity list = savedPlaces();
        // The row's edit link opens a screen prefilled from that row, with type 2 checking
        // rdOther.
        row(list, 0).findViewById(R.id.txt_edit).performClick();
        Activity a = follow(list);
        assertEquals("Edit Address", text(root(a), R.id.textView_hometitle));
        assertEquals("1100 Collins Ave", text(root(a), R.id.edt_address));
        assertEquals("Apt 4", text(root(a), R.id.edt_houseno));
        assertTrue(((RadioButton) root(a).findViewById(R.id.rdOther)).isChecked());
        type(root(a), R.id.edt_houseno, "Apt 9");
        click(root(a), R.id.update_btn);
        await(a::isFinishing);
        assertEquals("Address updated successfully", toast());
        // Still one address after saving, so the edit replaced the entry instead of adding a
        // second.
        assertEquals(1, saved().size());
        assertEquals("Apt 9", saved().get(0).getAsJsonObject().get("houseNo").getAsString());
    }

    @Test
    public void deleteAddressAfterConfirming() {
        signIn();
        addAddress(0, "1100 Collins Ave", "Apt 4");
        addAddress(1, "200 Lincoln Rd", "");
        AddressDetailActivity a = savedPlaces();
        row(a, 0).findViewById(R.id.txt_delete).performClick();
        AlertDialog d = (AlertDialog) dialog();
        assertEquals("Are you sure you want to delete this address?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Declining must close the dialog. The second click on the same row opens a fresh dialog.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse("No leaves no dialog up", anyDialogShowing());
        row(a, 0).findViewById(R.id.txt_delete).performClick();
        d = (AlertDialog) dialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete completes asynchronously, so the test waits for its toast before counting.
        // Removing row 0 moves the Lincoln Rd address to position 0.
        await(() -> "Address deleted successfully".equals(toast()));
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("200 Lincoln Rd", text(row(a, 0), R.id.txt_address));
        assertEquals(1, saved().size());
        // Under a 500 answer the confirmed delete shows Server Unreachable, which closeMessage
        // dismisses, and the list keeps its one row.
        answering(500, "{}", () -> {
            row(a, 0).findViewById(R.id.txt_delete).performClick();
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            closeMessage("Server Unreachable");
        });
        assertEquals(1, list(a).getAdapter().getItemCount());
    }
}
