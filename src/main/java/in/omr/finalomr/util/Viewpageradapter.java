/*
 * Builds slider pages on demand from a list of slide records: the pager asks for the count, has a
 * page inflated for each position it shows and removes it again when it scrolls away. The list is
 * held by reference, so changes to it show only after the pager is notified.
 */
package in.omr.finalomr.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import in.omr.finalomr.R;
import in.omr.finalomr.pojo.HomeSliderData;

/**
 * The promo slider of the sign-in and home screens: one page a slide, its image with its title.
 */
public class Viewpageradapter extends PagerAdapter {
    private Context context;
    private ArrayList<HomeSliderData> homeSliderData;

    public Viewpageradapter(Context context, ArrayList<HomeSliderData> homeSliderData) {
        this.context = context;
        this.homeSliderData = homeSliderData;
    }

    @Override
    public int getCount() {
        // The constructor's list must not be null; an empty list gives a pager with no pages.
        return homeSliderData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the inflated view itself, as instantiateItem returns it, so an
        // identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container explicitly below, so the
        // same view can be returned as the page key.
        View itemView = LayoutInflater.from(context).inflate(R.layout.slider_item_layout, container, false);
        ImageView img_slider = (ImageView) itemView.findViewById(R.id.img_slider);
        TextView lbl_title = (TextView) itemView.findViewById(R.id.lbl_title);
        lbl_title.setText(homeSliderData.get(position).getTitle());
        // Glide loads the image asynchronously and shows the noimg mipmap if the load fails.
        Glide.with(context).load(homeSliderData.get(position).getHomeSliderImage()).error(R.mipmap.noimg).into(img_slider);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
