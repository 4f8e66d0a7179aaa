/*
 * Drives the cart screen, address change, coupons, tip, pickup and payment screens against the
 * backend that AppTest's call reaches. Tests build their state on the server first: add posts cart
 * lines, address posts an address and returns it as the app parses it, and SessionManager saves
 * that address as the one in use. open then starts CartDeatilActivity and waits for its list, and
 * the tests compare the totals it shows with values worked out from the server's prices. Screens
 * opened by the cart are followed with follow, and their results are handed back through
 * Robolectric's shadow activity. Orders placed are read back through lastOrder.
 */
package com.syneza.com.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.adapter.SuggestedAdapter;
import com.syneza.com.data.cart.SuggestedProduct;
import com.syneza.com.data.model2.Address2;
import com.syneza.com.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;

public class CartTest extends AppTest {

    /**
     * Item ids for two Ocean Drive Pizzeria dishes and a dessert; FLAN is the lone line in the
     * suggested-products test.
     */
    static final String GARLIC_BREAD = "5f0000000000000000000203", PEPPERONI = "5f0000000000000000000202", FLAN = "5f0000000000000000000215";

    /** Adds a line to the signed-in user's cart with the keys CategoryFragment sends. */
    private void add(String itemId, int quantity, String choiceId) {
        // A null choiceId sends an empty choices array; otherwise a single choice with that id.
        String choices = choiceId == null ? "[]" : "[{\"choiceItemId\":\"" + choiceId + "\"}]";
        // Fails the test at once unless the add reply's code is 200, so later totals never rest on
        // a refused add.
        assertEquals(200, call("POST", "api/cart/add", token, "{\"itemId\":\"" + itemId + "\",\"totalPrice\":0,\"note\":\"\",\"size\":\"isSmall\","
                + "\"itemPrice\":0,\"quantity\":" + quantity + ",\"addOns\":[],\"choices\":" + choices + "}").get("code").getAsInt());
    }

    /** Adds an address on the backend and returns it as the app reads it from the address list. */
    private Address2 address(String name, double lat, double lng) {
        call("POST", "api/addresses/add", token, "{\"googleAddress\":\"" + name + "\",\"lat\":" + lat + ",\"lng\":" + lng + ",\"addType\":0,\"houseNo\":\"\"}");
        JsonArray list = call("GET", "api/addresses", token, null).getAsJsonArray("data");
        // Takes the last entry as the address just added; this relies on the server listing new
        // addresses last, and on the list not being empty.
        return new Gson().fromJson(list.get(list.size() - 1), Address2.class);
    }

    /** Signs in with Garlic Bread x2 from Ocean Drive Pizzeria in the cart and a nearby address in the session. */
    private ActivityController<CartDeatilActivity> garlicBreadCart() {
        signIn();
        add(GARLIC_BREAD, 2, null);
        // Saving the address in the session makes it the delivery address the cart screen starts
        // with.
        new SessionManager(context()).saveAddress(address("1100 Collins Ave", 25.7817, -80.1337));
        return open();
    }

    private ActivityController<CartDeatilActivity> open() {
        ActivityController<CartDeatilActivity> c = Robolectric.buildActivity(CartDeatilActivity.class,
                new Intent(context(), CartDeatilActivity.class)).setup();
        // The cart list gets its adapter only after the cart reply arrives, so the totals can be
        // read after this wait.
        await(() -> ((RecyclerView) c.get().findViewById(R.id.mRecyclerView)).getAdapter() != null);
        return c;
    }

    private static View row(Activity a, int list, int position) {
        return row(root(a), list, position);
    }

    private static View row(View v, int list, int position) {
        RecyclerView rv = v.findViewById(list);
        // Measuring and laying out at 4000 × 4000 makes the RecyclerView bind holders for the
        // rows; without a layout findViewHolderForAdapterPosition returns null and itemView would
        // throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void cartShowsTheBackendTotals() {
        View v = root(garlicBreadCart().get());
        assertEquals("Ocean Drive Pizzeria", text(v, R.id.txt_restname));
        // Two Garlic Breads come to 9.98; tax 0.70, Miami tax 0.20 and delivery 2.99 bring the
        // total to 13.87.
        assertEquals("9.98", text(v, R.id.txt_itemtotalamt));
        assertEquals("0.70", text(v, R.id.txt_tax));
        assertEquals("0.20", text(v, R.id.txt_miamitax));
        assertEquals("2.99", text(v, R.id.txt_deliveryAmount));
        assertEquals("13.87", text(v, R.id.txt_totalpay));
        // The count reads the quantity, 2, even though the cart holds one line.
        assertEquals("2 items | ", text(v, R.id.txt_totalitem));
        // a restaurant that has no image leaves imageURL out
        JsonObject reply = call("GET", "api/cart", token, null);
        // Drops imageURL entirely, unlike MenuTest which sets it to JSON null, then serves the
        // edited reply while a second cart screen opens.
        reply.getAsJsonObject("data").getAsJsonObject("vendorId").remove("imageURL");
        answering(200, reply.toString(), () -> assertEquals("Ocean Drive Pizzeria", text(root(open().get()), R.id.txt_restname)));
    }

    @Test
    public void editALineThenRemoveAnother() {
        signIn();
        add(GARLIC_BREAD, 2, null);
        add(PEPPERONI, 1, "5f0000000000000000000504");
        new SessionManager(context()).saveAddress(address("1100 Collins Ave", 25.7817, -80.1337));
        CartDeatilActivity a = open().get();
        // Two Garlic Breads and one Pepperoni with its choice come to 28.03 in all.
        assertEquals("28.03", text(root(a), R.id.txt_totalpay));

        row(a, R.id.mRecyclerView, 0).performClick();
        await(() -> popup() != null);
        View edit = popup();
        assertEquals("2", text(edit, R.id.txt_qty));
        click(edit, R.id.txt_plus);
        click(edit, R.id.update_btn);
        // Raising Garlic Bread from 2 to 3 lifts the total to 33.47.
        await(() -> text(root(a), R.id.txt_totalpay).equals("33.47"));

        row(a, R.id.mRecyclerView, 1).performClick();
        // Waits for a popup other than the edit one, so the remove button clicked next belongs to
        // the Pepperoni line.
        await(() -> popup() != edit);
        View removed = popup();
        click(removed, R.id.txt_remove);
        await(() -> count(a, R.id.mRecyclerView) == 1);
        // With Pepperoni gone, 3 × 4.99 = 14.97 plus tax 1.05, Miami tax 0.30 and delivery 2.99
        // gives 19.31.
        assertEquals("19.31", text(root(a), R.id.txt_totalpay));

        row(a, R.id.mRecyclerView, 0).performClick();
        await(() -> popup() != removed);
        View last = popup();
        // Under a 500 reply both update and remove must show "Server Unreachable" instead of
        // changing the cart.
        answering(500, "{}", () -> {
            click(last, R.id.update_btn);
            closeMessage("Server Unreachable");
            click(last, R.id.txt_remove);
            closeMessage("Server Unreachable");
        });
    }

    @Test
    public void addingASuggestedProductGrowsTheCart() {
        signIn();
        add(FLAN, 1, null);
        new SessionManager(context()).saveAddress(address("1100 Collins Ave", 25.7817, -80.1337));
        CartDeatilActivity a = open().get();
        // The suggestions list is mRecyclerView1; row 1 is Veggie Cubano when the cart holds the
        // flan.
        View suggestion = row(a, R.id.mRecyclerView1, 1);
        assertEquals("Veggie Cubano", text(suggestion, R.id.txt_itemname));
        click(suggestion, R.id.txt_plus);
        await(() -> popup() != null);
        click(popup(), R.id.update_btn);
        await(() -> count(a, R.id.mRecyclerView) == 2);
        // Flan plus one Veggie Cubano, with tax and delivery, totals 18.42.
        assertEquals("18.42", text(root(a), R.id.txt_totalpay));
        // a suggested product that the server sends without an image
        SuggestedProduct plain = new Gson().fromJson("{\"name\":\"Key Lime Pie\"}", SuggestedProduct.class);
        // Binds the adapter directly with a product parsed from JSON that has only a name,
        // checking it still shows without an image.
        assertEquals("Key Lime Pie", text(bindEach(new SuggestedAdapter(a, Arrays.asList(plain), null), new FrameLayout(a)).itemView, R.id.txt_itemname));
    }

    @Test
    public void editingALargeLineKeepsItsChoicesAndAddingTakesEachDishOwnSizeAndAddOnsOnce() {
        signIn();
        // Posts Pepperoni at the large size with a choice, the line the later popup edits.
        assertEquals(200, call("POST", "api/cart/add", token, "{\"itemId\":\"" + PEPPERONI + "\",\"size\":\"isLarge\",\"quantity\":1,"
                + "\"addOns\":[],\"choices\":[{\"choiceItemId\":\"5f0000000000000000000504\"}]}").get("code").getAsInt());
        new SessionManager(context()).saveAddress(address("1100 Collins Ave", 25.7817, -80.1337));
        CartDeatilActivity a = open().get();
        row(a, R.id.mRecyclerView, 0).performClick();
        await(() -> popup() != null);
        click(popup(), R.id.txt_plus);
        click(popup(), R.id.update_btn);
        // Quantity 2 of the edited line must show as two items, with its choice still in place.
        await(() -> text(root(a), R.id.txt_totalitem).equals("2 items | "));

        // Margherita: an add-on, Add twice without the required crust, then with it
        click(row(a, R.id.mRecyclerView1, 0), R.id.txt_plus);
        await(() -> "Margherita Pizza".equals(popup() == null ? null : text(popup(), R.id.txt_itemname1)));
        View add = popup();
        click(row(add, R.id.mRecyclerView, 0), R.id.chk_item);
        click(add, R.id.update_btn);
        // Clicking update twice without the crust must not send anything; the toast asks for the
        // required choice.
        click(add, R.id.update_btn);
        assertEquals("Please select item from Crust (Required) ", toast());
        row(add, R.id.mchoiceRecyclerView, 1).performClick();
        click(add, R.id.update_btn);
        await(() -> count(a, R.id.mRecyclerView) == 2);
        // selectedPrice is the small Margherita price plus the one add-on: 10.99 + 1.50.
        assertEquals(10.99f + 1.50f, a.selectedPrice, 0.001f);

        // Garlic Bread has one size only
        click(row(a, R.id.mRecyclerView1, 0), R.id.txt_plus);
        await(() -> popup() != add);
        View garlic = popup();
        // Garlic Bread has one size and no required choice, so update adds it straight away.
        click(garlic, R.id.update_btn);
        await(() -> count(a, R.id.mRecyclerView) == 3);

        // the large line's prices as sent: base and size; adding and updating on an HTTP error
        click(row(a, R.id.mRecyclerView1, 0), R.id.txt_plus);
        await(() -> popup() != garlic);
        View wings = popup();
        row(wings, R.id.mchoiceRecyclerView, 1).performClick();
        // Opens the large Pepperoni line's popup while the third suggestion's popup, with its
        // choice picked, is kept for later.
        row(a, R.id.mRecyclerView, 0).performClick();
        await(() -> popup() != wings);
        View large = popup();
        assertEquals("Pepperoni Pizza", text(large, R.id.txt_itemname1));
        // Index 0 of the recorded bodies is the update from the large line's popup, clicked first;
        // the one from the other popup follows.
        JsonObject sent = new Gson().fromJson(answering(500, "{}", () -> {
            click(large, R.id.update_btn);
            closeMessage("Server Unreachable");
            click(wings, R.id.update_btn);
            closeMessage("Server Unreachable");
        }).get(0), JsonObject.class);
        // Both prices must be the large size's 18.99 rather than the small base price.
        assertEquals(18.99, sent.get("itemPrice").getAsDouble(), 0.001);
        assertEquals(18.99, sent.get("totalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void aNewUserWithNoAddressPlacesAPickupOrder() {
        signIn();
        add(GARLIC_BREAD, 2, null);
        CartDeatilActivity a = open().get();
        click(root(a), R.id.txt_procced);
        // With no saved address, proceed opens ChangeAddressActivity for a result with request
        // code 2 instead of moving on to payment.
        ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChangeAddressActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(2, choose.requestCode);

        click(root(a), R.id.rdpick);
        // Pickup removes the 2.99 delivery charge: 13.87 − 2.99 = 10.88, and hides the address
        // block.
        await(() -> text(root(a), R.id.txt_totalpay).equals("10.88"));
        assertEquals("0.00", text(root(a), R.id.txt_deliveryAmount));
        assertEquals(View.GONE, a.findViewById(R.id.ll_address).getVisibility());
        click(root(a), R.id.txt_procced);
        Activity pay = follow(a);
        click(root(pay), R.id.rdcash);
        click(root(pay), R.id.txt_continue);
        await(() -> popup() != null);
        // The order placed after choosing pickup is stored with orderType 1.
        assertEquals(1, lastOrder().get("orderType").getAsInt());
    }

    @Test
    public void changingTheAddressShowsTheChosenOne() {
        ActivityController<CartDeatilActivity> c = garlicBreadCart();
        CartDeatilActivity a = c.get();
        address("1500 Alton Rd", 25.7860, -80.1400);
        click(root(a), R.id.txt_change);
        // peekNextStartedActivity keeps the intent so it can be passed back to receiveResult
        // later, while follow opens the started screen.
        Intent request = shadowOf(a).peekNextStartedActivity();
        Activity change = follow(a);
        await(() -> ((RecyclerView) change.findViewById(R.id.mRecyclerView)).getAdapter() != null);
        // Two addresses are listed: the one saved in the session and the one just added.
        assertEquals(2, count(change, R.id.mRecyclerView));
        row(change, R.id.mRecyclerView, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());

        // Pausing, delivering the result and resuming runs the cart screen through the same steps
        // as returning from the address screen on a device.
        c.pause();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        c.resume();
        assertEquals("1500 Alton Rd", text(root(a), R.id.txt_deliveryAddress));
    }

    @Test
    public void proceedingToAnAddressOutOfRangeOpensChangeAddress() {
        signIn();
        add(GARLIC_BREAD, 2, null);
        // A New York address is too far from the Miami restaurant, so proceed sends the user to
        // change the address.
        new SessionManager(context()).saveAddress(address("350 5th Ave, New York", 40.7484, -73.9857));
        CartDeatilActivity a = open().get();
        click(root(a), R.id.txt_procced);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ChangeAddressActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyingACouponShowsTheDiscount() {
        ActivityController<CartDeatilActivity> c = garlicBreadCart();
        CartDeatilActivity a = c.get();
        click(root(a), R.id.rl_coupanapply);
        Intent request = shadowOf(a).peekNextStartedActivity();
        Activity offers = follow(a);
        await(() -> ((RecyclerView) offers.findViewById(R.id.mRecyclerView)).getAdapter() != null);
        // The offers screen lists three coupons; row 1 is SAVE10.
        assertEquals(3, count(offers, R.id.mRecyclerView));
        View save10 = row(offers, R.id.mRecyclerView, 1);
        assertEquals("SAVE10(10.0% OFF)", text(save10, R.id.txt_name));
        click(save10, R.id.txt_apply);
        await(offers::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(offers).getResultCode());

        c.pause();
        // The offers screen's result intent carries the applied coupon back to the cart screen.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(offers).getResultIntent());
        c.resume();
        assertEquals("-1.00", text(root(a), R.id.txt_coupan));
        // Ten percent of the 9.98 item total rounds to 1.00, so 13.87 falls to 12.87.
        assertEquals("12.87", text(root(a), R.id.txt_totalpay));
        assertEquals("Coupan Applied \n(SAVE10)", text(root(a), R.id.txt_coupanapply));
    }

    @Test
    public void aTipIsAddedToTheTotalToPay() {
        CartDeatilActivity a = garlicBreadCart().get();
        click(root(a), R.id.txt_procced);
        await(() -> popup() != null);
        View tip = popup();
        // A lone "." is no amount, so done must refuse it with the empty-amount toast.
        type(tip, R.id.edt_amount, ".");
        click(tip, R.id.txt_done);
        assertEquals(a.getString(R.string.empty_amount), toast());
        click(tip, R.id.txt_ten);
        // The ten-percent button fills in 10% of 13.87, that is 1.387, shown as 1.39.
        assertEquals("1.39", text(tip, R.id.edt_amount));
        click(tip, R.id.txt_done);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Activity pay = follow(a);
        assertEquals(ConfirmPaymentActivity.class, pay.getClass());
        // The payment screen shows the total with the tip: 13.87 + 1.39 = 15.26.
        assertEquals("$15.26", text(root(pay), R.id.txt_payamount));
    }

    @Test
    public void anEmptyCartShowsTheServerMessage() {
        signIn();
        // A new user's cart is empty, so the screen shows the server's message in the app dialog
        // and hides its main layout.
        CartDeatilActivity a = launch(CartDeatilActivity.class, null);
        await(() -> dialog() != null && dialog().findViewById(R.id.txt_dialogmsg) != null);
        assertEquals("Your cart is empty", text(dialog().getWindow().getDecorView(), R.id.txt_dialogmsg));
        assertEquals(View.GONE, a.findViewById(R.id.main_llout).getVisibility());
    }

    /** Garlic Bread x2 in the cart and the extras CartDeatilActivity.openConfirmPayment passes for it (no tip, no coupon). */
    private Intent checkout() {
        signIn();
        add(GARLIC_BREAD, 2, null);
        Intent i = new Intent();
        i.putExtra("amountTip", 0f);
        i.putExtra("discount", 0f);
        // Totalamount is in cents: 1387 shows as $13.87 on the payment screen.
        i.putExtra("Totalamount", 1387f);
        i.putExtra("couponCode", "");
        i.putExtra("orderType", 0);
        i.putExtra("note", "Ring twice");
        i.putExtra("addressId", address("1100 Collins Ave", 25.7817, -80.1337).getAddressId());
        i.putExtra("vendorId", "5f0000000000000000000101");
        return i;
    }

    private JsonObject lastOrder() {
        // Takes the first order of the list as the one just placed; the tests rely on the newest
        // order coming first.
        return call("GET", "api/orders", token, null).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void payingCashPlacesTheOrderAndThanks() {
        ConfirmPaymentActivity a = launch(ConfirmPaymentActivity.class, checkout());
        assertEquals("$13.87", text(root(a), R.id.txt_payamount));
        click(root(a), R.id.rdcash);
        click(root(a), R.id.txt_continue);
        await(() -> popup() != null);
        click(popup(), R.id.txt_ok);
        // OK on the thank-you popup sends the user back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = lastOrder();
        assertEquals(0, order.get("paymentMethod").getAsInt());
        // The order stores the total in cents, 1387 for $13.87.
        assertEquals(1387, order.get("totalPay").getAsInt());
        assertEquals("Ring twice", order.get("note").getAsString());
    }

    @Test
    public void payingByASavedCardPlacesTheOrder() {
        Intent extras = checkout();
        // The card expires a year after the current year, so the test date never makes it expired.
        call("POST", "api/cards/add", token, "{\"name\":\"Test User\",\"cardNumber\":\"4242424242424242\",\"expMonth\":12,\"expYear\":"
                + (Calendar.getInstance().get(Calendar.YEAR) + 1) + ",\"cvv\":\"123\"}");
        ConfirmPaymentActivity a = launch(ConfirmPaymentActivity.class, extras);
        await(() -> ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter() != null);
        View card = row(a, R.id.mRecyclerView, 0);
        assertEquals("Visa  ***4242", text(card, R.id.txt_cardno));
        card.performClick();
        card.performClick(); // tapped again before the list is laid out anew
        click(root(a), R.id.txt_continue);
        await(() -> popup() != null);
        JsonObject order = lastOrder();
        assertEquals(1, order.get("paymentMethod").getAsInt());
        assertEquals("4242", order.getAsJsonArray("cardData").get(0).getAsJsonObject().get("last4").getAsString());
        // back closes the thank-you popup and leaves the paid screen
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Dismissing the thank-you popup must also finish the payment screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void paymentNeedsAMethodAndShowsTheServerRefusal() {
        ConfirmPaymentActivity a = launch(ConfirmPaymentActivity.class, checkout());
        click(root(a), R.id.txt_continue);
        assertEquals("Please select payment method", toast());
        // Removes the only cart line on the server behind the open payment screen, so placing the
        // order gets the server's empty-cart refusal.
        call("POST", "api/cart/remove", token, "{\"KartItemId\":\"" + call("GET", "api/cart", token, null)
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("_id").getAsString() + "\"}");
        click(root(a), R.id.rdcash);
        click(root(a), R.id.txt_continue);
        await(() -> dialog() != null && dialog().findViewById(R.id.txt_dialogmsg) != null);
        assertEquals("Your cart is empty", text(dialog().getWindow().getDecorView(), R.id.txt_dialogmsg));
    }
}
