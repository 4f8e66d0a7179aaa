/*
 * Exercises the restaurant menu screen, its add-to-cart popup and the add-on screen against the
 * backend that AppTest's call reaches. Each test signs in, opens a menu through menu, taps dish
 * rows, reads prices and messages off the views, then checks what the server stored with a GET of
 * api/cart. Conflicts between restaurants are set up by posting a cart line from one restaurant
 * before adding from the other. answering is used to make the backend reply with a given status
 * and body while a block runs. Its result, passed to totalsSent, holds the request bodies sent
 * meanwhile.
 */
package com.syneza.com.ui.browse;

import static com.syneza.com.ui.browse.HomeTest.row;
import static com.syneza.com.ui.browse.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.syneza.com.AppTest;
import com.syneza.com.R;
import com.syneza.com.data.home.Dish;
import com.syneza.com.ui.resturent.AddOnActivity;
import com.syneza.com.ui.resturent.ResturentDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class MenuTest extends AppTest {

    /**
     * Vendor ids passed as the restId extra; the tests expect OCEAN_DRIVE to show as "Ocean Drive
     * Pizzeria" and LITTLE_HAVANA's second dish to be "Veggie Cubano".
     */
    static final String OCEAN_DRIVE = "5f0000000000000000000101", LITTLE_HAVANA = "5f0000000000000000000102";

    @Before
    public void setUp() {
        signIn();
        // vegMode is static, so the veg-only switch tapped in one test would otherwise still
        // filter the menu in the next; resetting it keeps every test starting with all dishes
        // listed.
        ResturentDetailActivity.vegMode = 0;
    }

    /** The menu of a restaurant as HomeFragment opens it, once its first category is shown. */
    private static ResturentDetailActivity menu(String restId) {
        ResturentDetailActivity a = launch(ResturentDetailActivity.class, new Intent().putExtra("restId", restId));
        // The dish list is created only once the first category has loaded, so callers can index
        // its rows only after this wait.
        await(() -> a.findViewById(R.id.mRecyclerView1) != null);
        return a;
    }

    /** Taps a dish's add button and returns the popup it opens. */
    private static View addPopup(ResturentDetailActivity a, int position) {
        // position is the adapter position in the dish list, e.g. 0 is Margherita Pizza on the
        // Ocean Drive menu.
        tap(row(a.findViewById(R.id.mRecyclerView1), position).findViewById(R.id.txt_addbutton));
        return popup();
    }

    private JsonObject cart() {
        return call("GET", "api/cart", token, null).getAsJsonObject("data");
    }

    @Test
    public void addAnItemWithSizeAddOnAndChoice() {
        ResturentDetailActivity a = menu(OCEAN_DRIVE);
        assertEquals("Ocean Drive Pizzeria", text(root(a), R.id.textView_hometitle));
        View p = addPopup(a, 0);
        assertEquals("Margherita Pizza", text(p, R.id.txt_itemname1));
        // A dish that is not yet in the cart opens the popup without a remove button.
        assertEquals(View.GONE, p.findViewById(R.id.txt_remove).getVisibility());
        click(p, R.id.medium);
        // Ticks the first add-on and picks the fourth choice row; $17.49 less the medium price of
        // $13.99 leaves $3.50 for the two.
        tap(row(p.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.chk_item));
        tap(row(p.findViewById(R.id.mchoiceRecyclerView), 3));
        assertEquals("$17.49", text(p, R.id.txt_amount));
        click(p, R.id.update_btn);
        await(() -> root(a).findViewById(R.id.rl_cart).getVisibility() == View.VISIBLE);
        assertEquals("1 item(s)", text(root(a), R.id.txt_cartcount));
        assertEquals("$17.49", text(root(a), R.id.txt_cartamount));
        // The new line is the only one in the cart, so index 0 is it.
        JsonObject line = cart().getAsJsonArray("items").get(0).getAsJsonObject();
        // The server keeps the size as the flag name "isMedium", not as a label.
        assertEquals("isMedium", line.get("size").getAsString());
        assertEquals("Extra cheese", line.getAsJsonArray("addOns").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Stuffed crust", line.getAsJsonArray("choices").get(0).getAsJsonObject().get("choiceItemName").getAsString());
    }

    @Test
    public void replaceTheCartOfAnotherRestaurant() {
        // Seeds two of the dish CartTest calls GARLIC_BREAD, from Ocean Drive Pizzeria, so adding
        // from Little Havana meets a cart from another restaurant.
        call("POST", "api/cart/add", token, "{\"itemId\":\"5f0000000000000000000203\",\"quantity\":2,\"size\":\"isSmall\",\"addOns\":[],\"choices\":[]}");
        ResturentDetailActivity a = menu(LITTLE_HAVANA);
        // The cart bar counts the seeded quantity, 2, not the number of lines.
        assertEquals("2 item(s)", text(root(a), R.id.txt_cartcount));
        View p = addPopup(a, 1);
        assertEquals("Veggie Cubano", text(p, R.id.txt_itemname1));
        // Text typed into edt_search is what reaches the server as the line's note.
        type(p, R.id.edt_search, "No onions");
        click(p, R.id.update_btn);
        await(() -> dialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) dialog();
        assertEquals("Your cart contains items from Ocean Drive Pizzeria. Do you want to discard them and add this item?",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The positive button discards the Ocean Drive line before adding the new one.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(root(a), R.id.txt_cartcount).equals("1 item(s)"));
        // The replaced cart holds just one Veggie Cubano at $8.99.
        assertEquals("$8.99", text(root(a), R.id.txt_cartamount));
        JsonArray items = cart().getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("5f0000000000000000000212", items.get(0).getAsJsonObject().get("itemId").getAsString());
        assertEquals("No onions", items.get(0).getAsJsonObject().get("note").getAsString());
    }

    /** The totalPrice the add requests sent, in dollars or cents as the screen sends it. */
    private static void totalsSent(List<String> requests, double total) {
        // Each test clicks update twice under a 500 reply, so exactly two add requests are
        // expected, one per click.
        assertEquals(2, requests.size());
        for (String r : requests) {
            // Both requests must carry the same total, which catches a total added up again on the
            // second click; the popup sends dollars, such as 15.49, and the add-on screen sends
            // cents, such as 1349.
            assertEquals(total, new Gson().fromJson(r, JsonObject.class).get("totalPrice").getAsDouble(), 0.001);
        }
    }

    @Test
    public void popupSendsTheDollarTotalOnceAndShowsHttpErrors() {
        // Puts a Little Havana dish in the cart so the later add from Ocean Drive raises the
        // replace-cart dialog.
        call("POST", "api/cart/add", token, "{\"itemId\":\"5f0000000000000000000212\",\"quantity\":1}");
        View p = addPopup(menu(OCEAN_DRIVE), 0);
        click(p, R.id.medium);
        tap(row(p.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.chk_item));
        click(p, R.id.update_btn);
        // Crust is a required choice, so update stops with this toast, trailing space included,
        // and sends nothing.
        assertEquals("Please select item from Crust (Required) ", toast());
        // Choice row 1 adds nothing to the price: medium $13.99 plus the $1.50 add-on gives the
        // 15.49 checked below.
        tap(row(p.findViewById(R.id.mchoiceRecyclerView), 1));
        click(p, R.id.update_btn);
        await(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        // Inside the 500 reply, confirming the replace sends the first add and clicking update
        // again sends the second; each failure shows the "Server Unreachable" message, which
        // closeMessage dismisses.
        totalsSent(answering(500, "{}", () -> {
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            closeMessage("Server Unreachable");
            click(p, R.id.update_btn);
            closeMessage("Server Unreachable");
        }), 15.49);
    }

    @Test
    public void menuOfARestaurantWithoutImage() {
        // Takes the vendor reply the server really gives and sets its imageURL to JSON null, then
        // serves that copy while the menu opens.
        JsonObject reply = call("GET", "api/vendor?vendorId=" + OCEAN_DRIVE, token, null);
        reply.getAsJsonArray("data").get(0).getAsJsonObject().add("imageURL", JsonNull.INSTANCE);
        answering(200, reply.toString(), () -> assertEquals("Ocean Drive Pizzeria", text(root(menu(OCEAN_DRIVE)), R.id.textView_hometitle)));
    }

    @Test
    public void vegOnlyHidesNonVegDishes() {
        ResturentDetailActivity a = menu(OCEAN_DRIVE);
        // The Ocean Drive menu lists two dishes until the veg switch is on.
        assertEquals(2, count(a));
        tap(a.findViewById(R.id.switch_veg));
        await(() -> count(a) == 1);
        assertEquals("Margherita Pizza", text(row(a.findViewById(R.id.mRecyclerView1), 0), R.id.txt_itemname));
    }

    private static int count(ResturentDetailActivity a) {
        View rv = a.findViewById(R.id.mRecyclerView1);
        // Returns -1 while the list is not yet inflated, so await can poll this without a null
        // pointer.
        return rv == null ? -1 : ((RecyclerView) rv).getAdapter().getItemCount();
    }

    @Test
    public void eachMenuPageKeepsItsOwnDishes() {
        ResturentDetailActivity a = menu(OCEAN_DRIVE);
        // Opening a second menu page must leave the first page's list and popup showing its own
        // dishes.
        menu(LITTLE_HAVANA);
        assertEquals(2, count(a));
        assertEquals("Margherita Pizza", text(addPopup(a, 0), R.id.txt_itemname1));
    }

    @Test
    public void favouriteARestaurant() {
        ResturentDetailActivity a = menu(OCEAN_DRIVE);
        click(root(a), R.id.img_fav);
        await(() -> "Added to favourites".equals(toast()));
        JsonArray favourites = call("GET", "api/favourites", token, null).getAsJsonArray("data");
        // The freshly signed-in user has no other favourites, so the list holds just this one.
        assertEquals(1, favourites.size());
        assertEquals("Ocean Drive Pizzeria", favourites.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void addOnScreenAddsADish() {
        // The item endpoint returns the dish inside a "trandingItem" array; Gson turns that JSON
        // into the Dish that AddOnActivity takes as its "data" extra.
        JsonObject item = call("GET", "api/item?itemsId=5f0000000000000000000221", token, null)
                .getAsJsonArray("trandingItem").get(0).getAsJsonObject();
        Dish dish = new Gson().fromJson(item, Dish.class);
        AddOnActivity a = launch(AddOnActivity.class, new Intent().putExtra("data", dish));
        assertEquals("California Roll", text(root(a), R.id.txt_itemname1));
        click(root(a), R.id.full);
        tap(row(a.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.chk_item));
        click(root(a), R.id.txt_plus);
        // Full size with the first add-on, at quantity 2: 2 × $13.49 = $26.98.
        assertEquals("$26.98", text(root(a), R.id.txt_amount));
        click(root(a), R.id.update_btn);
        // The add-on screen finishes itself once the add succeeds.
        await(a::isFinishing);
        assertEquals(2, cart().get("totalQty").getAsInt());
        // The server keeps the cart total in cents, so $26.98 reads back as 2698.
        assertEquals(2698, cart().get("itemTotal").getAsInt());
    }

    @Test
    public void addOnScreenSendsItsTotalOnceAndShowsHttpErrors() {
        JsonObject item = call("GET", "api/item?itemsId=5f0000000000000000000221", token, null)
                .getAsJsonArray("trandingItem").get(0).getAsJsonObject();
        AddOnActivity a = launch(AddOnActivity.class, new Intent().putExtra("data", new Gson().fromJson(item, Dish.class)));
        click(root(a), R.id.full);
        tap(row(a.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.chk_item));
        totalsSent(answering(500, "{}", () -> {
            click(root(a), R.id.update_btn);
            closeMessage("Server Unreachable");
            click(root(a), R.id.update_btn);
            closeMessage("Server Unreachable");
        }), 1349);
    }

    @Test
    public void popupShowsSizePricesAndAsksForTheRequiredChoice() {
        View p = addPopup(menu(OCEAN_DRIVE), 0);
        // Small is the preselected size at $10.99; medium and full reprice to $13.99 and $16.99.
        assertEquals("$10.99", text(p, R.id.txt_amount));
        click(p, R.id.medium);
        assertEquals("$13.99", text(p, R.id.txt_amount));
        click(p, R.id.full);
        assertEquals("$16.99", text(p, R.id.txt_amount));
        click(p, R.id.txt_plus);
        // The plus button doubles the full price: 2 × $16.99 = $33.98, and switching back to small
        // keeps the quantity, 2 × $10.99 = $21.98.
        assertEquals("$33.98", text(p, R.id.txt_amount));
        click(p, R.id.small);
        assertEquals("$21.98", text(p, R.id.txt_amount));
        click(p, R.id.update_btn);
        assertEquals("Please select item from Crust (Required) ", toast());
    }

    @Test
    public void otherAddPathsShowTheReplaceCartMessage() {
        call("POST", "api/cart/add", token, "{\"itemId\":\"5f0000000000000000000203\",\"quantity\":1,\"size\":\"isSmall\",\"addOns\":[],\"choices\":[]}");
        String message = "Your cart contains items from Ocean Drive Pizzeria. Do you want to discard them and add this item?";
        ResturentDetailActivity a = menu(LITTLE_HAVANA);
        // Updating at once, with nothing changed, is enough to raise the replace-cart dialog.
        click(addPopup(a, 1), R.id.update_btn);
        await(() -> dialog() instanceof AlertDialog);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button leaves the Ocean Drive line in the cart untouched.
        assertEquals("5f0000000000000000000203", cart().getAsJsonArray("items").get(0).getAsJsonObject().get("itemId").getAsString());
        JsonObject item = call("GET", "api/item?itemsId=5f0000000000000000000222", token, null)
                .getAsJsonArray("trandingItem").get(0).getAsJsonObject();
        AddOnActivity addOn = launch(AddOnActivity.class, new Intent().putExtra("data", new Gson().fromJson(item, Dish.class)));
        click(root(addOn), R.id.update_btn);
        // The add-on screen shows the replace-cart text in the app's own message dialog
        // (txt_dialogmsg), not in an AlertDialog message.
        await(() -> dialog() != null && dialog().findViewById(R.id.txt_dialogmsg) != null);
        assertEquals(message, ((TextView) dialog().findViewById(R.id.txt_dialogmsg)).getText().toString());
        // While that question is open the add-on screen stays up rather than finishing.
        assertFalse(addOn.isFinishing());
    }
}
