/*
 * Drives the order screens under Robolectric against a backend reached through call(). Each test
 * signs in and places orders with placeOrder. It then moves those orders along with status(),
 * which posts to the api/dev/order-status control route, before opening MainActivity's orders tab,
 * OrderDetailActivity, TrackOrderActivity or the chat screens. Checks read both the views and the
 * server state fetched back with order(i). In that list, index 0 is the order just placed. Screens
 * that load asynchronously are waited on with await before any assertion.
 */
package com.syneza.com.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sendbird.android.GroupChannel;
import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.chat.ChatDetailActivity;
import com.syneza.com.ui.cart.CartDeatilActivity;
import com.syneza.com.utils.chat.PhotoViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

public class OrderTest extends AppTest {

    /**
     * Item id of the dish that every order placed here contains; the re-order tests check that
     * this id comes back into the cart.
     */
    static final String BREAD = "5f0000000000000000000203";
    /** The driver who accepted the order, as order-status sets it. */
    static final String DRIVER = "\"isDriverAccept\":1,\"driver\":{\"name\":\"Dan Driver\",\"mobile\":\"3055550100\",\"imageURL\":\"\"}";

    /** Adds a dish to the cart and places the order as ConfirmPaymentActivity does (cash); returns the order's _id. */
    private String placeOrder(int orderType) {
        // An empty card id makes the order cash, sent as paymentMethod 0.
        return placeOrder(orderType, "");
    }

    /** The same, paid by the saved card of that _id unless it is empty. */
    private String placeOrder(int orderType, String cardId) {
        // Pickup orders (type 1) send an empty addressId; only delivery (type 0) saves an address
        // and sends its _id.
        String addressId = "";
        if (orderType == 0) {
            // Each delivery order adds another address, so a test that places several delivery
            // orders collects several; get(0) below takes whichever address the list gives first.
            call("POST", "api/addresses/add", token, "{\"addType\":0,\"googleAddress\":\"1100 Collins Ave, Miami Beach\",\"houseNo\":\"Apt 4\",\"addressDetail\":\"\",\"lat\":25.7817,\"lng\":-80.1337}");
            addressId = call("GET", "api/addresses", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("_id").getAsString();
        }
        // One BREAD per order, so every order placed here has exactly 1 item, which the detail
        // screen's "1 Item" text checks rely on.
        call("POST", "api/cart/add", token, "{\"itemId\":\"" + BREAD + "\",\"quantity\":1}");
        // paymentMethod is 1 when a card id is given and 0 otherwise; tip, discount and coupon are
        // always zero here.
        JsonObject r = call("POST", "api/orders/place", token, "{\"orderType\":" + orderType + ",\"note\":\"\",\"addressId\":\"" + addressId
                + "\",\"paymentMethod\":" + (cardId.isEmpty() ? 0 : 1) + ",\"driverTip\":0,\"discount\":0,\"couponCode\":\"\",\"cardId\":\"" + cardId + "\",\"vendorId\":\"5f0000000000000000000101\"}");
        // The whole reply is passed as the assertion message, so a refused order shows the
        // server's code and message.
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        // The id is read back from the order list, whose first entry is the order just placed.
        return order(0).get("_id").getAsString();
    }

    /**
     * Fetches the signed-in user's orders afresh on every call; index 0 is the newest, 1 the one
     * before it.
     */
    private JsonObject order(int i) {
        return call("GET", "api/orders", token, null).getAsJsonArray("data").get(i).getAsJsonObject();
    }

    /**
     * No token is sent. fields is raw JSON members spliced in after orderId, for example
     * "\"orderStatus\":8" or that plus DRIVER. The reply is not checked.
     */
    private static void status(String id, String fields) {
        call("POST", "api/dev/order-status", null, "{\"orderId\":\"" + id + "\"," + fields + "}");
    }

    /**
     * The extras the detail and track screens read: the order's _id under orderId, plus pageNo 0.
     */
    private static Intent detail(String id) {
        return new Intent().putExtra("pageNo", 0).putExtra("orderId", id);
    }

    /** MainActivity with its orders tab open, once the orders are loaded. */
    private MainActivity ordersTab() {
        MainActivity a = launch(MainActivity.class, null);
        click(root(a), R.id.txt_order);
        // Waits until the tab is inflated and either the past-orders header or the current-order
        // block is visible, so callers can assert on either.
        await(() -> root(a).findViewById(R.id.nested) != null && root(a).findViewById(R.id.txt_past) != null
                && (root(a).findViewById(R.id.txt_past).getVisibility() == View.VISIBLE || root(a).findViewById(R.id.mainllout).getVisibility() == View.VISIBLE));
        return a;
    }

    /**
     * Forces a 1000x4000 pixel measure and layout so the RecyclerView binds its view holders;
     * without a layout pass findViewHolderForAdapterPosition gives null and itemView would throw.
     */
    private static View row(Activity a, int i) {
        RecyclerView rv = root(a).findViewById(R.id.mRecyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * True only when the image was created from R.drawable.ic_ticked; an image with no drawable
     * counts as not ticked.
     */
    private static boolean ticked(Activity a, int id) {
        ImageView v = root(a).findViewById(id);
        return v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.ic_ticked;
    }

    @Test
    public void ordersTabShowsCurrentOrderAndPastOnes() {
        signIn();
        String done = placeOrder(1);
        status(done, "\"orderStatus\":8");
        placeOrder(1);
        // orderId is the displayed order number, unlike the _id that placeOrder returns.
        String current = order(0).get("orderId").getAsString();
        MainActivity a = ordersTab();
        assertEquals(View.VISIBLE, root(a).findViewById(R.id.mainllout).getVisibility());
        assertEquals("order#" + current, text(root(a), R.id.txt_orderid));
        assertEquals("Ocean Drive Pizzeria", text(root(a), R.id.txt_name));
        RecyclerView past = root(a).findViewById(R.id.mRecyclerView);
        assertEquals(1, past.getAdapter().getItemCount());
        assertEquals("Completed", text(row(a, 0), R.id.txt_status));
        // order(1) is the older order, the one moved to status 8.
        assertEquals("order#" + order(1).get("orderId").getAsString(), text(row(a, 0), R.id.txt_orderid));
    }

    @Test
    public void reOrderAsksToReplaceTheCartThenOpensIt() {
        signIn();
        status(placeOrder(1), "\"orderStatus\":8");
        // Quantity 2 of another dish leaves the cart non-empty, so re-order has to ask before
        // replacing it.
        call("POST", "api/cart/add", token, "{\"itemId\":\"5f0000000000000000000212\",\"quantity\":2}");
        MainActivity a = ordersTab();
        row(a, 0).findViewById(R.id.txt_reorder).performClick();
        await(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        AlertDialog d = (AlertDialog) dialog();
        assertEquals("Your cart already has items. Do you want to replace them with this order?",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The positive button accepts replacing the cart.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity().getComponent() != null); // MainActivity has asked for the location permission
        // Unlike the peek above, getNextStartedActivity takes the intent off the queue.
        assertEquals(CartDeatilActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject cart = call("GET", "api/cart", token, null).getAsJsonObject("data");
        // The cart's first line is now the re-ordered BREAD rather than the dish added before.
        assertEquals(BREAD, cart.getAsJsonArray("items").get(0).getAsJsonObject().get("itemId").getAsString());
    }

    @Test
    public void pastOrderOpensItsDetail() {
        signIn();
        String id = placeOrder(1);
        status(id, "\"orderStatus\":8");
        MainActivity a = ordersTab();
        row(a, 0).performClick();
        Activity d = follow(a);
        assertTrue(d instanceof OrderDetailActivity);
        // The restaurant name is filled only once the detail has loaded, so the checks below wait
        // for it.
        await(() -> text(root(d), R.id.txt_restname).length() > 0);
        assertEquals("ORDER#" + order(0).get("orderId").getAsString(), text(root(d), R.id.txt_orderid));
        // Status 8 reads as Delivered; only the text up to the item count is compared.
        assertTrue(text(root(d), R.id.txt_time).startsWith("Delivered | 1 Item, "));
        assertEquals("Cash On Delivery", text(root(d), R.id.txt_paidby));
        // A pickup order names the customer instead of a driver; the expected text keeps its
        // leading space.
        assertEquals(" Order picked by you.", text(root(d), R.id.txt_drivername));
        assertEquals(View.VISIBLE, root(d).findViewById(R.id.txt_reorder).getVisibility());
        click(root(d), R.id.txt_help);
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The help channel URL is built from the order's _id and the user's _id, the same form the
        // orders-tab help uses below.
        assertEquals("order_" + id + "_" + user.get("_id").getAsString(), chat.getStringExtra("channelUrl"));
    }

    @Test
    public void rateDeliveredOrder() {
        signIn();
        String id = placeOrder(1);
        status(id, "\"orderStatus\":8");
        OrderDetailActivity a = launch(OrderDetailActivity.class, detail(id));
        await(() -> text(root(a), R.id.txt_restname).length() > 0);
        click(root(a), R.id.txt_rate);
        View p = popup();
        // Submitting with no stars chosen only toasts; the same popup view is used again below.
        click(p, R.id.txt_yes);
        assertEquals("Please select rating", toast());
        ((RatingBar) p.findViewById(R.id.rt_resturent)).setRating(4);
        type(p, R.id.edt_comment, "Tasty");
        click(p, R.id.txt_yes);
        // The rate link turns INVISIBLE, not GONE, once the rating is accepted.
        await(() -> root(a).findViewById(R.id.txt_rate).getVisibility() == View.INVISIBLE);
        JsonObject o = order(0);
        assertTrue(o.get("isRatingVendor").getAsBoolean());
        assertEquals("Tasty", o.get("ratingCommentVendor").getAsString());
    }

    @Test
    public void tipWithNoDigitsRatesWithoutATip() {
        signIn();
        // The expiry year is next year, so the card is never expired whatever day the test runs.
        call("POST", "api/cards/add", token, "{\"name\":\"Test User\",\"cardNumber\":\"4242424242424242\",\"expMonth\":12,\"expYear\":"
                + (Calendar.getInstance().get(Calendar.YEAR) + 1) + ",\"cvv\":\"123\"}");
        // The _id of the first saved card makes placeOrder send paymentMethod 1.
        String id = placeOrder(0, call("GET", "api/cards", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("_id").getAsString());
        status(id, "\"orderStatus\":8");
        OrderDetailActivity a = launch(OrderDetailActivity.class, detail(id));
        await(() -> text(root(a), R.id.txt_restname).length() > 0);
        click(root(a), R.id.txt_rate);
        View p = popup();
        assertEquals(View.VISIBLE, p.findViewById(R.id.edt_amount).getVisibility());
        ((RatingBar) p.findViewById(R.id.rt_resturent)).setRating(5);
        type(p, R.id.edt_amount, ".");
        click(p, R.id.txt_yes);
        await(() -> root(a).findViewById(R.id.txt_rate).getVisibility() == View.INVISIBLE);
        assertTrue(order(0).get("isRatingVendor").getAsBoolean());
        // The "." added nothing to the zero tip the order was placed with.
        assertEquals(0, order(0).get("driverTip").getAsInt());
    }

    @Test
    public void detailThatFailedToLoadIgnoresRateAndHelp() {
        signIn();
        String id = placeOrder(1);
        status(id, "\"orderStatus\":8");
        // Inside offline() the detail request cannot reach the server, so the screen never has an
        // order loaded.
        offline(() -> {
            OrderDetailActivity a = launch(OrderDetailActivity.class, detail(id));
            await(() -> "Unable to reach the server. Please check your connection.".equals(toast()));
            click(root(a), R.id.txt_rate);
            click(root(a), R.id.txt_help);
            // With no loaded order, neither the rate popup nor the help chat opens.
            assertNull(popup());
            assertNull(shadowOf(a).getNextStartedActivity());
        });
    }

    @Test
    public void ordersTabReadsDriverLocationAndAVendorWithoutImage() {
        signIn();
        String id = placeOrder(0);
        status(id, "\"orderStatus\":4," + DRIVER);
        // The real order list is fetched, then edited locally: a two-number driverLocation and a
        // JSON null vendor imageURL. The tab then has to read both shapes.
        JsonObject orders = call("GET", "api/orders", token, null);
        JsonObject o = orders.getAsJsonArray("data").get(0).getAsJsonObject();
        o.add("driverLocation", new Gson().fromJson("[25.7801,-80.1312]", JsonArray.class));
        o.getAsJsonObject("vendorId").add("imageURL", JsonNull.INSTANCE);
        MainActivity a = launch(MainActivity.class, null);
        // Waits for any dialog shown at launch to close before the tab is opened.
        await(() -> !anyDialogShowing());
        // The orders tab is opened inside answering(), given 200 and the edited list, and must
        // still show the current order's number.
        answering(200, orders.toString(), () -> {
            click(root(a), R.id.txt_order);
            await(() -> root(a).findViewById(R.id.mainllout) != null && root(a).findViewById(R.id.mainllout).getVisibility() == View.VISIBLE);
            assertEquals("order#" + o.get("orderId").getAsString(), text(root(a), R.id.txt_orderid));
        });
    }

    @Test
    public void pickupOrderArrivedThenCollected() {
        signIn();
        String id = placeOrder(1);
        // At status 1 this pickup order's track screen offers "Arrived at Restaurant".
        status(id, "\"orderStatus\":1");
        TrackOrderActivity a = launch(TrackOrderActivity.class, detail(id));
        await(() -> root(a).findViewById(R.id.llout).getVisibility() == View.VISIBLE);
        assertEquals("Arrived at Restaurant", text(root(a), R.id.txt_track));
        // The first click reports arrival; afterwards the same button reads "Order Picked".
        click(root(a), R.id.txt_track);
        await(() -> text(root(a), R.id.txt_track).equals("Order Picked"));
        click(root(a), R.id.txt_track);
        // The second click collects the order and finishes the activity, leaving the message
        // dialog checked below.
        await(a::isFinishing);
        assertEquals("Order collected. Enjoy your meal!", text(dialog().getWindow().getDecorView(), R.id.txt_dialogmsg));
        // Collecting moves the server's order to status 8.
        assertEquals(8, order(0).get("orderStatus").getAsInt());
    }

    @Test
    public void driverScreenShowsDriverAndDials() {
        signIn();
        String id = placeOrder(0);
        // Status 4 with DRIVER's fields; the track button then opens the driver screen.
        status(id, "\"orderStatus\":4," + DRIVER);
        TrackOrderActivity t = launch(TrackOrderActivity.class, detail(id));
        await(() -> root(t).findViewById(R.id.llout).getVisibility() == View.VISIBLE);
        click(root(t), R.id.txt_track);
        Activity a = follow(t);
        assertTrue(a instanceof DisplayDriverActivity);
        assertEquals("Dan Driver", text(root(a), R.id.txt_drivername));
        assertEquals("3055550100", text(root(a), R.id.txt_drivermobile));
        click(root(a), R.id.img_calldriver);
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; it does not
        // place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:3055550100", dial.getDataString());
    }

    @Test
    public void helpOpensOrderChatWhereMessagesAreSent() {
        signIn();
        String id = placeOrder(1);
        status(id, "\"orderStatus\":8");
        String no = order(0).get("orderId").getAsString();
        MainActivity m = ordersTab();
        row(m, 0).findViewById(R.id.txt_help).performClick();
        // peek reads the intent without taking it off the queue.
        Intent next = shadowOf(m).peekNextStartedActivity();
        assertEquals("order_" + id + "_" + user.get("_id").getAsString(), next.getStringExtra("channelUrl"));
        Activity a = follow(m);
        assertTrue(a instanceof ChatDetailActivity);
        assertEquals("Order #" + no, text(root(a), R.id.textView_hometitle));
        type(root(a), R.id.edt_message, "Where is my bread?");
        click(root(a), R.id.img_send);
        assertEquals("", text(root(a), R.id.edt_message));
        RecyclerView rv = root(a).findViewById(R.id.mRecyclerView);
        // Two rows: the opening help text with the order number, then the typed message.
        assertEquals(2, rv.getAdapter().getItemCount());
        // row() works on any activity whose list has the id mRecyclerView, here the chat list.
        assertEquals("I need help with my order #" + no, text(row(a, 0), R.id.txt_message));
        assertEquals("Where is my bread?", text(row(a, 1), R.id.txt_message));
    }

    @Test
    public void chatPhotoOpensPhotoViewer() {
        // No sign-in: the channel is made directly through GroupChannel with a single image file
        // message, so the first chat row holds an image.
        GroupChannel.createChannel("order_photo", "Order #1").sendFileMessage("http://localhost:1/photo.jpg", "image/jpeg");
        ChatDetailActivity c = launch(ChatDetailActivity.class, new Intent().putExtra("channelUrl", "order_photo").putExtra("channelName", "Order #1"));
        View image = row(c, 0).findViewById(R.id.img_message);
        // An image row hides its text view.
        assertEquals(View.GONE, row(c, 0).findViewById(R.id.txt_message).getVisibility());
        image.performClick();
        Intent next = shadowOf(c).peekNextStartedActivity();
        assertEquals("http://localhost:1/photo.jpg", next.getStringExtra("url"));
        assertEquals("image/jpeg", next.getStringExtra("type"));
        Activity p = follow(c);
        assertTrue(p instanceof PhotoViewerActivity);
        // Waits for the viewer's load attempt to end, shown by its progress bar going GONE.
        await(() -> root(p).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    @Test
    public void cancelledOrderShowsTheReason() {
        signIn();
        String id = placeOrder(0);
        // Status 5 with a cancelReason; the detail screen builds its sentence around the reason.
        status(id, "\"orderStatus\":5,\"cancelReason\":\"the restaurant is closed\"");
        OrderDetailActivity d = launch(OrderDetailActivity.class, detail(id));
        await(() -> text(root(d), R.id.txt_restname).length() > 0);
        // The expected text keeps the double space after "order".
        assertEquals("Your order  is cancelled because the restaurant is closed", text(root(d), R.id.txt_drivername));
        assertTrue(text(root(d), R.id.txt_time).startsWith("Cancelled | 1 Item, "));
        // A cancelled order offers no rating: the link is GONE.
        assertEquals(View.GONE, root(d).findViewById(R.id.txt_rate).getVisibility());
    }

    /** TrackOrderActivity for an order, loaded; stop it before opening another (two live app bars relayout each other endlessly here). */
    private static ActivityController<TrackOrderActivity> track(String id) {
        // setClass gives the intent its component so Robolectric builds TrackOrderActivity. A
        // controller is returned instead of the activity so the caller can pause, stop and destroy
        // it.
        ActivityController<TrackOrderActivity> c = Robolectric.buildActivity(TrackOrderActivity.class,
                detail(id).setClass(RuntimeEnvironment.getApplication(), TrackOrderActivity.class)).setup();
        // llout turns visible once the order has loaded.
        await(() -> root(c.get()).findViewById(R.id.llout).getVisibility() == View.VISIBLE);
        return c;
    }

    @Test
    public void trackTicksFollowTheStatus() {
        signIn();
        ActivityController<TrackOrderActivity> c = track(placeOrder(0));
        // A fresh order has no vendor tick and no track button.
        assertFalse(ticked(c.get(), R.id.img_acceptvndor));
        assertEquals(View.GONE, root(c.get()).findViewById(R.id.txt_track).getVisibility());
        c.pause().stop().destroy();
        String accepted = placeOrder(0);
        status(accepted, "\"orderStatus\":1");
        c = track(accepted);
        assertTrue(ticked(c.get(), R.id.img_acceptvndor) && !ticked(c.get(), R.id.img_assigndriver));
        // The driver block stays hidden while no driver is assigned.
        assertEquals(View.GONE, root(c.get()).findViewById(R.id.ll_driver).getVisibility());
        click(root(c.get()), R.id.txt_track);
        // Tracking with no driver only shows this toast.
        assertEquals("You have no driver assigned yet.", toast());
        c.pause().stop().destroy();
        String preparing = placeOrder(0);
        status(preparing, "\"orderStatus\":3," + DRIVER);
        c = track(preparing);
        assertTrue(ticked(c.get(), R.id.img_acceptvndor) && ticked(c.get(), R.id.img_preparing) && ticked(c.get(), R.id.img_assigndriver));
        assertFalse(ticked(c.get(), R.id.img_deliver));
        assertEquals("Dan Driver", text(root(c.get()), R.id.txt_drivername));
        assertEquals("Track Order", text(root(c.get()), R.id.txt_track));
        c.pause().stop().destroy();
        String delivered = placeOrder(0);
        // Status 8 with its own driver fields; both the delivered tick and the driver tick must
        // show.
        status(delivered, "\"orderStatus\":8,\"isDriverAccept\":1,\"driver\":{\"name\":\"Dan\",\"mobile\":\"1\",\"imageURL\":\"\"}");
        c = track(delivered);
        assertTrue(ticked(c.get(), R.id.img_deliver) && ticked(c.get(), R.id.img_assigndriver));
    }

    @Test
    public void reOrderFromDetailDeclinedKeepsTheCart() {
        signIn();
        String id = placeOrder(1);
        status(id, "\"orderStatus\":8");
        call("POST", "api/cart/add", token, "{\"itemId\":\"5f0000000000000000000212\",\"quantity\":2}");
        OrderDetailActivity a = launch(OrderDetailActivity.class, detail(id));
        await(() -> text(root(a), R.id.txt_restname).length() > 0);
        click(root(a), R.id.txt_reorder);
        await(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !dialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // totalQty is still 2, so the cart holds only the dish added before the re-order.
        assertEquals(2, call("GET", "api/cart", token, null).getAsJsonObject("data").get("totalQty").getAsInt());
    }
}
