package app.menu;

import app.holder.ContainerViewHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.airbnb.lottie.LottieAnimationView;

import app.ids.ViewIds;

import kotlin.Unit;

/**
 * Takes a [ContainerViewHolder] and an Int as parameters,
 * and sets an image resource on a [LottieAnimationView]
 * using the [imageResId] parameter.
 *
 * @property imageResId The resource ID of the image to be set.
 */
public final class ImageResourceBinder extends Lambda implements Function2 {
    public final int imageResId;

    /**
     * position is ignored. Only the im view's image is replaced, and it is replaced on every bind.
     */
    public final void bindImage(ContainerViewHolder viewHolder, int position) {
        ((LottieAnimationView) viewHolder.getContainerView().findViewById(ViewIds.im)).setImageResource(ImageResourceBinder.this.imageResId);
    }

    @Override
    public Object invoke(Object viewHolder, Object position) {
        // The position arrives boxed through the untyped invoke, so it is unwrapped from Number.
        this.bindImage((ContainerViewHolder) viewHolder, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public ImageResourceBinder(int imageResId) {
        // 2 matches the two arguments taken by invoke.
        super(2);
        this.imageResId = imageResId;
    }
}
