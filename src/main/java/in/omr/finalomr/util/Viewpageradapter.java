package in.omr.finalomr.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
        return homeSliderData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        ImageView img_slider = new ImageView(context);
        img_slider.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(img_slider, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView lbl_title = new TextView(context);
        lbl_title.setText(homeSliderData.get(position).getTitle());
        page.addView(lbl_title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        Glide.with(context).load(homeSliderData.get(position).getHomeSliderImage()).error(R.mipmap.noimg).into(img_slider);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
