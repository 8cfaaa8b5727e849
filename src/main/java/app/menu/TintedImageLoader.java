package app.menu;

import android.widget.ImageView;

import app.holder.ContainerViewHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import app.ids.ViewIds;

import kotlin.Unit;

/**
 * Takes in a [ContainerViewHolder] and an integer as parameters,
 * clears the icon tint and loads [imageUrl] into the icon with Glide.
 *
 * @property imageUrl the url of the image to be loaded
 */
public final class TintedImageLoader extends Lambda implements Function2 {
    public final String imageUrl;
    public final void bindImageUrl(ContainerViewHolder viewHolder, int position) {
        ((LottieAnimationView) viewHolder.getContainerView().findViewById(ViewIds.im)).setImageTintList(null);
        // The request is tied to the item view's context. The image can arrive after bind has
        // returned.
        Glide.with(viewHolder.itemView.getContext())
                .load(imageUrl)
                .into((ImageView) viewHolder.getContainerView().findViewById(ViewIds.im));
    }
    @Override
    public Object invoke(Object viewHolder, Object position) {
        // The untyped invoke unwraps the boxed position and returns Unit.INSTANCE as its result.
        this.bindImageUrl((ContainerViewHolder) viewHolder, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public TintedImageLoader(String imageUrl) {
        super(2);
        this.imageUrl = imageUrl;
    }
}
