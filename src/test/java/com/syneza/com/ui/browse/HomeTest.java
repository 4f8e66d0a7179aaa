/*
 * Covers the home tab and the screens it opens: nearby and trending lists, view all, choosing a
 * recent location, restaurant and dish search, adding dishes to the cart from search, the rating
 * prompt after an order, and empty or failing server answers. Every test starts signed in, with
 * HomeFragment's static latitude, longitude and address set. Screens launched as if from home get
 * the same values as extras through fromHome. Rows are read after a forced layout. Results are
 * checked on screen, in the cart read back through the API, or in the strings answering returns,
 * parsed as JSON.
 */
package com.syneza.com.ui.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.adapter.FeaturedRestaurantAdapter;
import com.syneza.com.adapter.HorizontalRestaurantPagerAdapter;
import com.syneza.com.adapter.RestaurantListAdapter;
import com.syneza.com.adapter.SearchResultAdapter;
import com.syneza.com.adapter.list.RestaurantAdapter;
import com.syneza.com.data.home.Category;
import com.syneza.com.data.home.FeaturedRestaurant;
import com.syneza.com.data.restaurant.Restaurant;
import com.syneza.com.fragment.HomeFragment;
import com.syneza.com.ui.resturent.AllTradingActivity;
import com.syneza.com.ui.resturent.ResturentDetailActivity;
import com.syneza.com.ui.search.SearchIResturentActivity;
import com.syneza.com.ui.search.SearchLocationActivity;
import com.syneza.com.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTest {

    /**
     * The vendor id the tests expect for Ocean Drive Pizzeria, both in restId extras and in the
     * seeded order.
     */
    static final String OCEAN_DRIVE = "5f0000000000000000000101";

    /**
     * The location lives in static fields, so it is reset before every test. A test that moves it,
     * like the server-message test, therefore does not affect the next test.
     */
    @Before
    public void setUp() {
        signIn();
        HomeFragment.latitude = "25.7817";
        HomeFragment.longitude = "-80.1337";
        HomeFragment.selectedAddress = "1100 Collins Ave, Miami Beach";
    }

    /** The extras HomeFragment passes to the screens it opens. */
    private static Intent fromHome() {
        // Reads the statics at call time, so it carries any change a test made before calling it.
        return new Intent().putExtra("lat", HomeFragment.latitude).putExtra("lng", HomeFragment.longitude)
                .putExtra("selAddress", HomeFragment.selectedAddress);
    }

    /**
     * Height is AT_MOST 4000, so the list may size to its content up to that limit. A position
     * that was not laid out gives a null holder, and this throws.
     */
    static View row(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Idles the main looper after the click, so anything the click posted to the main thread has
     * run before the caller reads the view.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeListsNearbyAndTrendingRestaurants() {
        MainActivity a = launch(MainActivity.class, null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        ViewPager pager = (ViewPager) a.findViewById(R.id.mPager);
        // Waits for both an adapter and all three rows, so rows are not read from an absent or
        // partly filled list.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("1100 Collins Ave, Miami Beach", text(root(a), R.id.txt_location));
        assertEquals("Ocean Drive Pizzeria", text(row(list, 0), R.id.txt_restname));
        assertEquals("Little Havana Kitchen", text(row(list, 1), R.id.txt_restname));
        assertEquals("Sakura Sushi Bar", text(row(list, 2), R.id.txt_restname));
        // The trending pager has two pages, and its visible text is expected to include both
        // names.
        assertEquals(2, pager.getAdapter().getCount());
        String shown = visibleText(pager);
        assertTrue(shown, shown.contains("Ocean Drive Pizzeria") && shown.contains("Little Havana Kitchen"));
        // Tapping the first nearby row opens the detail screen with that vendor's id as restId.
        row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResturentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OCEAN_DRIVE, next.getStringExtra("restId"));
    }

    @Test
    public void restaurantsWithoutAnImageAreShown() {
        MainActivity a = launch(MainActivity.class, null);
        // The adapters are built directly with a detached FrameLayout as parent, bypassing the
        // server. Each is given one record with imageURL and one without.
        FrameLayout parent = new FrameLayout(a);
        Gson gson = new Gson();
        // a server that has no image for a restaurant leaves imageURL out
        String photo = "{\"name\":\"Photo Grill\",\"type\":\"vendor\",\"imageURL\":\"http://localhost:1/grill.png\"}", plain = "{\"name\":\"Corner Deli\",\"type\":\"vendor\"}";
        List<FeaturedRestaurant> featured = Arrays.asList(gson.fromJson(photo, FeaturedRestaurant.class), gson.fromJson(plain, FeaturedRestaurant.class));
        // Position 1 is the record with no imageURL. The page must still inflate and show its
        // name.
        View page = (View) new HorizontalRestaurantPagerAdapter(a, featured, null).instantiateItem(parent, 1);
        assertEquals("Corner Deli", text(page, R.id.txt_restname));
        assertEquals("Corner Deli", text(bindEach(new FeaturedRestaurantAdapter(a, featured, null), parent).itemView, R.id.txt_restname));
        // a row bound again to a restaurant without an image shows none
        RecyclerView.Adapter[] lists = {new RestaurantAdapter(a, featured, null),
                new SearchResultAdapter(a, Arrays.asList(gson.fromJson(photo, Category.class), gson.fromJson(plain, Category.class)), null),
                new RestaurantListAdapter(a, Arrays.asList(gson.fromJson(photo, Restaurant.class), gson.fromJson(plain, Restaurant.class)), null)};
        // Each of the three adapters gets the record with an image first. The row returned must
        // name Corner Deli, and its image view must hold no drawable.
        for (RecyclerView.Adapter list : lists) {
            View row = bindEach(list, parent).itemView;
            assertEquals("Corner Deli", text(row, R.id.txt_restname));
            assertNull(((ImageView) row.findViewById(R.id.img_resturent)).getDrawable());
        }
    }

    @Test
    public void viewAllListsTrendingRestaurants() {
        AllTradingActivity a = launch(AllTradingActivity.class, fromHome());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ocean Drive Pizzeria", text(row(list, 0), R.id.txt_restname));
        assertEquals("Little Havana Kitchen", text(row(list, 1), R.id.txt_restname));
    }

    @Test
    public void chooseARecentLocation() {
        // Recent locations are stored in the session as a JSON array under RECENT_LOCATIONS.
        // Seeding two gives the list two rows.
        new SessionManager(context()).saveValue("RECENT_LOCATIONS",
                "[{\"name\":\"Ocean Dr, Miami Beach\",\"lat\":25.78,\"lng\":-80.13},{\"name\":\"Las Olas, Fort Lauderdale\",\"lat\":26.119,\"lng\":-80.14}]");
        SearchLocationActivity a = launch(SearchLocationActivity.class, fromHome());
        assertEquals("1100 Collins Ave, Miami Beach", text(root(a), R.id.txt_current));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Picking the second row writes its lat, lng and name into HomeFragment's statics as
        // strings, so 26.119 becomes "26.119", and the screen finishes.
        row(list, 1).performClick();
        assertEquals("26.119", HomeFragment.latitude);
        assertEquals("-80.14", HomeFragment.longitude);
        assertEquals("Las Olas, Fort Lauderdale", HomeFragment.selectedAddress);
        assertTrue(a.isFinishing());
        // the chosen place comes first among the recent ones next time
        SearchLocationActivity again = launch(SearchLocationActivity.class, fromHome());
        assertEquals("Las Olas, Fort Lauderdale", text(row(again.findViewById(R.id.mRecyclerView), 0), R.id.txt_name));
    }

    @Test
    public void searchAndOpenARestaurant() {
        SearchIResturentActivity a = launch(SearchIResturentActivity.class, fromHome());
        search(a, "pizz");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter() != null);
        // "pizz" matches three results. The address line is expected to read Restaurant for a
        // restaurant row and Dish for a dish row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ocean Drive Pizzeria", text(row(list, 0), R.id.txt_restname));
        assertEquals("Restaurant", text(row(list, 0), R.id.txt_address));
        assertEquals("Dish", text(row(list, 1), R.id.txt_address));
        row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResturentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OCEAN_DRIVE, next.getStringExtra("restId"));
    }

    @Test
    public void addADishFromSearch() {
        SearchIResturentActivity a = launch(SearchIResturentActivity.class, fromHome());
        search(a, "margherita");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter() != null);
        row(list, 0).performClick();
        await(() -> popup() != null);
        View p = popup();
        assertEquals("Margherita Pizza", text(p, R.id.txt_itemname1));
        // Full size plus the choice at position 3 is expected to make the total $18.99. tap idles
        // the looper so the total has updated before it is read.
        click(p, R.id.full);
        tap(row(p.findViewById(R.id.mchoiceRecyclerView), 3));
        assertEquals("$18.99", text(p, R.id.txt_amount));
        click(p, R.id.update_btn);
        await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The cart holds money in cents, so $18.99 reads back as itemTotal 1899 for one item.
        JsonObject cart = call("GET", "api/cart", token, null).getAsJsonObject("data");
        assertEquals(1, cart.get("totalQty").getAsInt());
        assertEquals(1899, cart.get("itemTotal").getAsInt());

        // a single-size dish of another restaurant, with a note, after confirming a new cart
        search(a, "flan");
        // The same list is reused for the new query, so the wait is on the first row's name
        // becoming Flan rather than on the adapter.
        await(() -> text(row(list, 0), R.id.txt_restname).equals("Flan"));
        row(list, 0).performClick();
        // The new popup is compared with the previous one, so the wait ends only once a different
        // popup is showing.
        await(() -> popup() != p);
        type(popup(), R.id.edt_search, "No caramel");
        click(popup(), R.id.update_btn);
        // Saving waits for an AlertDialog and presses its positive button. The cart line then has
        // size isSmall and the typed note.
        await(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        JsonObject line = call("GET", "api/cart", token, null).getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("isSmall", line.get("size").getAsString());
        assertEquals("No caramel", line.get("note").getAsString());
        View flan = popup();
        row(list, 0).performClick();
        await(() -> popup() != flan);
        // The last attempt reopens Flan and saves under a 500 answer. The first string answering
        // returns is parsed as JSON, and its totalPrice must be 4.50.
        assertEquals(4.50, new Gson().fromJson(answering(500, "{}", () -> {
            click(popup(), R.id.update_btn);
            closeMessage("Server Unreachable");
        }).get(0), JsonObject.class).get("totalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void ratingAskForAVendorWithoutImageTakesATipThatIsNoNumber() {
        // Seeds an order: one item in the cart, an order placed with OCEAN_DRIVE, then its status
        // set through the dev endpoint with no token.
        call("POST", "api/cart/add", token, "{\"itemId\":\"5f0000000000000000000203\",\"quantity\":1}");
        call("POST", "api/orders/place", token, "{\"orderType\":1,\"note\":\"\",\"addressId\":\"\",\"paymentMethod\":0,\"driverTip\":0,\"vendorId\":\"" + OCEAN_DRIVE + "\"}");
        String id = call("GET", "api/orders", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("_id").getAsString();
        call("POST", "api/dev/order-status", null, "{\"orderId\":\"" + id + "\",\"orderStatus\":8}");
        // The real home answer is fetched, changed and served back whole through answering. The
        // popup therefore sees the rating data with a null vendor image and a card-paid order.
        JsonObject home = call("GET", "api/home?lat=25.7817&lng=-80.1337&limit=0", token, null);
        JsonObject ask = home.getAsJsonObject("isRatingAskData");
        ask.getAsJsonObject("vendorId").add("imageURL", JsonNull.INSTANCE);
        ask.addProperty("orderType", 0); // delivered and paid by card, so the tip is offered
        ask.addProperty("paymentMethod", 1);
        List<String> sent = answering(200, home.toString(), () -> {
            launch(MainActivity.class, null);
            await(() -> popup() != null);
            View p = popup();
            assertEquals(View.VISIBLE, p.findViewById(R.id.edt_amount).getVisibility());
            ((RatingBar) p.findViewById(R.id.rt_resturent)).setRating(4);
            // A lone dot is not a number, so the tip is expected to be sent as 0. The last string
            // sent is read as the rating submission.
            type(p, R.id.edt_amount, ".");
            click(p, R.id.txt_yes);
            await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        });
        assertEquals(0, new Gson().fromJson(sent.get(sent.size() - 1), JsonObject.class).get("driverTip").getAsDouble(), 0);
    }

    @Test
    public void serverMessagesAndALostConnectionAreShown() {
        // Coordinates with no seeded restaurants nearby make the home list empty, so no_txt shows
        // the server's message.
        HomeFragment.latitude = "40.71";
        HomeFragment.longitude = "-74.0";
        MainActivity home = launch(MainActivity.class, null);
        await(() -> root(home).findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        assertEquals("No restaurants found near you", text(root(home), R.id.no_txt));
        SearchIResturentActivity a = launch(SearchIResturentActivity.class, fromHome());
        search(a, "zzz");
        // An empty search answer comes as a dialog with txt_dialogmsg, so the wait checks for that
        // view and not just for any dialog.
        await(() -> dialog() != null && dialog().findViewById(R.id.txt_dialogmsg) != null);
        assertEquals("No result found", ((TextView) dialog().findViewById(R.id.txt_dialogmsg)).getText().toString());
        // Offline, the same search is expected to toast the connection message instead.
        offline(() -> {
            search(a, "pizz");
            await(() -> "Unable to reach the server. Please check your connection.".equals(toast()));
        });
    }

    /**
     * Sets the query, then fires IME_ACTION_SEARCH on the field, as the keyboard's search key
     * would, so the screen starts its search.
     */
    private static void search(Activity a, String query) {
        EditText edit = a.findViewById(R.id.edt_search);
        edit.setText(query);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
