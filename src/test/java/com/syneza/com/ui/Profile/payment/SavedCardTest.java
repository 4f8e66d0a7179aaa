/*
 * Exercises the saved-cards list and the add-card form against the backend, seeding cards through
 * the API and reading them back to check what was stored. Card rows show the brand, the last four
 * digits and the expiry. Deletion goes through a yes/no dialog and is also tried under a failing
 * server. One add-form activity is reused for the CVV rule, each validation message and a 500
 * answer, in that order.
 */
package com.syneza.com.ui.Profile.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneza.com.AppTest;
import com.syneza.com.R;

import org.junit.Test;

import java.util.Calendar;

public class SavedCardTest extends AppTest {

    /**
     * Computed once, when the class loads, as the current calendar year plus one, so seeded cards
     * are not already expired.
     */
    static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /**
     * Seeds a card expiring in month 12 of NEXT_YEAR. The number goes into the JSON unescaped, so
     * it must be plain digits.
     */
    private void addCard(String number) {
        call("POST", "api/cards/add", token, "{\"name\":\"Test User\",\"cardNumber\":\"" + number + "\",\"expMonth\":12,\"expYear\":" + NEXT_YEAR + ",\"cvv\":\"123\"}");
    }

    private JsonArray cards() {
        return call("GET", "api/cards", token, null).getAsJsonArray("data");
    }

    /**
     * Lays the list out at 1000 by 4000 so holders exist for lookup by position. It is called
     * again after each change so rows match the adapter's current data.
     */
    private static RecyclerView list(PaymentDetailActivity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void savedCardsAreListedAndOneIsDeletedAfterConfirming() {
        signIn();
        addCard("4242424242424242");
        addCard("5555555555554444");
        PaymentDetailActivity a = launch(PaymentDetailActivity.class, null);
        await(() -> list(a).getAdapter() != null);
        assertEquals(2, list(a).getAdapter().getItemCount());
        View first = list(a).findViewHolderForAdapterPosition(0).itemView;
        // The row shows the brand, two spaces, three asterisks and the last four digits. The
        // expiry joins month 12 and NEXT_YEAR with a slash, for example 12/ followed by that year.
        assertEquals("Visa  ***4242", text(first, R.id.txt_cardno));
        assertEquals("Expires 12/" + NEXT_YEAR, text(first, R.id.txt_expire));

        click(first, R.id.img_del);
        AlertDialog confirm = (AlertDialog) dialog();
        assertEquals("Are you sure you want to delete this card?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button must leave no dialog showing. The same row's delete icon is then
        // clicked again.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse("No leaves no dialog up", anyDialogShowing());
        click(first, R.id.img_del);
        confirm = (AlertDialog) dialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the first card leaves the one ending 4444, both in the list and in the API's
        // last4 field.
        await(() -> "Card deleted successfully".equals(toast()));
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("4444", cards().get(0).getAsJsonObject().get("last4").getAsString());
        // Under a 500 answer the delete shows Server Unreachable, and the row count stays at one.
        answering(500, "{}", () -> {
            click(list(a).findViewHolderForAdapterPosition(0).itemView, R.id.img_del);
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            closeMessage("Server Unreachable");
        });
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void aCardIsAddedWithItsExpiry() {
        signIn();
        AddCardActivity a = launch(AddCardActivity.class, null);
        type(root(a), R.id.edtName, "Test User");
        type(root(a), R.id.edtcardno, "4242424242424242");
        type(root(a), R.id.edtCvv, "123");
        ((Spinner) a.findViewById(R.id.spnmonth)).setSelection(10);
        ((Spinner) a.findViewById(R.id.spnyear)).setSelection(1);
        // The spinner picks above are checked after saving: month index 10 should store expMonth
        // 11, and year index 1 should store NEXT_YEAR.
        click(root(a), R.id.imageViewleft1);
        await(a::isFinishing);
        JsonObject card = cards().get(0).getAsJsonObject();
        assertEquals("4242", card.get("last4").getAsString());
        assertEquals(11, card.get("expMonth").getAsInt());
        assertEquals(NEXT_YEAR, card.get("expYear").getAsInt());
    }

    @Test
    public void addCardShowsWhatIsWrong() {
        signIn();
        AddCardActivity a = launch(AddCardActivity.class, null);
        // A two-digit CVV blocks saving without any toast, so this rule is tested before the
        // others.
        type(root(a), R.id.edtCvv, "12");
        click(root(a), R.id.imageViewleft1);
        assertNull("saving waits for a 3-digit CVV", toast());
        // With a valid CVV in place, each case sets name and number together and expects its own
        // toast. The third number has 15 digits, one short of 16.
        type(root(a), R.id.edtCvv, "123");
        String[][] cases = {
                {"", "4242424242424242", "Please enter name"},
                {"Test User", "", "Please enter card number"},
                {"Test User", "424242424242424", "Please enter a valid 16-digit card number"}};
        for (String[] c : cases) {
            type(root(a), R.id.edtName, c[0]);
            type(root(a), R.id.edtcardno, c[1]);
            click(root(a), R.id.imageViewleft1);
            assertEquals(c[2], toast());
        }
        type(root(a), R.id.edtcardno, "4242424242424242");
        // A valid form then meets a 500 answer. The message is closed and the screen must stay
        // open rather than finish.
        answering(500, "{}", () -> {
            click(root(a), R.id.imageViewleft1);
            closeMessage("Server Unreachable");
        });
        assertFalse(a.isFinishing());
    }
}
