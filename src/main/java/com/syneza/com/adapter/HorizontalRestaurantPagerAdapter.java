/*
 * Supplies the pages of a ViewPager that shows restaurants side by side, with one
 * horizontal_trading_rest_list page per entry in restaurants. The pager calls instantiateItem to
 * inflate, bind and attach a page. The returned view itself serves as the page key, which
 * isViewFromObject matches by equality and destroyItem removes from the container.
 */
package com.syneza.com.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.data.home.FeaturedRestaurant;
import com.syneza.com.utils.AppUtils;

import java.util.List;

public class HorizontalRestaurantPagerAdapter extends PagerAdapter {


    /**
     * Read directly by index in instantiateItem and in the click handler; getCount reports its
     * size.
     */
    List<FeaturedRestaurant> restaurants;
    private Context context;
    private final OnHorizontalRestaurantClickListener listener;


    public interface OnHorizontalRestaurantClickListener {
        void onItemClick(FeaturedRestaurant restaurant, int position, int viewType, int get_rest);

    }

    /**
     * Created once from the constructor's context and reused for every page.
     */
    private LayoutInflater inflater;

    public HorizontalRestaurantPagerAdapter(Context context, List<FeaturedRestaurant> restaurants, OnHorizontalRestaurantClickListener listener) {
        this.context = context;
        this.restaurants = restaurants;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return (restaurants.size());
    }


    @Override
    public Object instantiateItem(ViewGroup view, final int position) {


        // Inflated without attaching, because addView below attaches it at index 0 after binding.
        View myImageLayout = inflater.inflate(R.layout.horizontal_trading_rest_list, view, false);
        assert myImageLayout != null;

        final ImageView image = (ImageView) myImageLayout.findViewById(R.id.img_resturent);
        RatingBar ratingBar = (RatingBar) myImageLayout.findViewById(R.id.rt_resturent);

        TextView restaurantName = (TextView) myImageLayout.findViewById(R.id.txt_restname);
        TextView amountCount = (TextView) myImageLayout.findViewById(R.id.txt_amount);
        TextView newBadge = (TextView) myImageLayout.findViewById(R.id.txt_new);
        TextView deliveryTime = (TextView) myImageLayout.findViewById(R.id.txt_deltime);


        FeaturedRestaurant restaurant = restaurants.get(position);

        restaurantName.setText(restaurant.getName());
        // Amount and delivery time views are always hidden on these pages.
        amountCount.setVisibility(View.GONE);
        deliveryTime.setVisibility(View.GONE);
        // A rating above 0 goes on the bar. A rating of 0 or less shows the new badge instead of
        // the stars.
        if (restaurant.getRating() > 0) {
            ratingBar.setRating(restaurant.getRating());
            newBadge.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            newBadge.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }
        // Pages are inflated fresh rather than recycled, so a null or empty URL leaves the
        // ImageView as inflated. Loaded images also pass through the transformation from AppUtils.
        if (restaurant.getImageUrl() != null &&
                !restaurant.getImageUrl().equalsIgnoreCase(""))
            Picasso.with(context).load(restaurant.getImageUrl())
                    .error(R.mipmap.ic_image_place_holder)
                    .placeholder(R.mipmap.ic_image_place_holder).fit()
                    .transform(AppUtils.getImageTransformation())
                    .into(image);


        // Only the image is clickable. position is the final parameter captured for this page, and
        // the listener receives viewType 1 and 0 as get_rest.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(restaurants.get(position), position, 1, 0);
            }
        });


        view.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * State saving returns null and restoring does nothing, so no pager state is kept across a
     * restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
