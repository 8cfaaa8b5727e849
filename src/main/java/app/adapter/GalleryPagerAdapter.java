/*
 * Shows a swipeable gallery of images loaded by URL. Each page inflates the slide layout and has
 * Glide load that position's URL, center-cropped, into its image view. The inflated view is both
 * the page and the key object the pager keeps, so matching and removal just compare or detach that
 * same view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.ids.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fr.cityway.android_v2.citura.R;

import java.util.List;

public final class GalleryPagerAdapter extends PagerAdapter {

    /**
     * The adapter keeps the caller's list reference, and the page count is read from it on every
     * call.
     */
    public final List<String> imageUrls;

    @Override
    public int getCount() {

        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {

        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup view, final int position) {

        // The layout is inflated with attachToRoot false because the pager container adds the view
        // itself below.
        View imageLayout = (LayoutInflater.from(view.getContext()).inflate(R.layout.sliding_gallery_layout, view, false));

        Glide.with(view.getContext()).load(imageUrls.get(position)).apply(
                (new RequestOptions()).centerCrop())
                .into(
                        (ImageView) imageLayout.findViewById(ViewIds.image));
        // Index 0 puts the new page first among the container's children, and the pager works out
        // on-screen order itself.
        view.addView(imageLayout, 0);

        // The returned view is the key that isViewFromObject and destroyItem get back, so it must
        // be the same object that was added.
        return imageLayout;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {

        container.removeView((View) object);
    }

    public GalleryPagerAdapter(final List<String> imageModelArrayList) {
        super();

        this.imageUrls = imageModelArrayList;
    }
}
