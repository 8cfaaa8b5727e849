/*
 * Binds a list of news items to recycler rows, each showing a title and an optional featured
 * image. The featured image spans the full screen width, and its height keeps the large
 * rendition's aspect ratio. Rows are recycled, so each bind resets the image view's visibility and
 * click listener for its item. setNews swaps the whole list and redraws every row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.ids.ViewIds;
import app.holder.ContainerViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fr.torrolix.catp.repo.model.Actuality;
import fr.torrolix.catp.repo.model.Gallery;
import fr.cityway.android_v2.citura.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewsAdapter extends RecyclerView.Adapter<ContainerViewHolder> {

    /**
     * Replaced as a whole by setNews, and getItemCount reads its size live.
     */
    public List<Actuality> news;

    /**
     * May be null, and then row clicks do nothing.
     */
    public final Function1<Actuality, Unit> onItemClick;

    @Override
    public int getItemCount() {

        return news.size();
    }

    @Override
    public void onBindViewHolder(final ContainerViewHolder holder, final int position) {

        int width;

        Actuality actuality = news.get(position);

        TextView textView = (TextView) holder.getContainerView().findViewById(ViewIds.text_view_news_name);
        textView.setText(actuality.getTitle());

        // Screen width in pixels, used as the target width of the featured image.
        width = holder.itemView.getContext().getResources().getDisplayMetrics().widthPixels;

        Gallery image = actuality.getFeaturedImage();

        if (image != null) {

            // Full screen width, height scaled to keep the large image's ratio.
            RequestOptions mRequestOptionsLarge = new RequestOptions().
                            override(width,
                                    width * image.getSizes().getLarge().getHeight() / image.getSizes().getLarge().getWidth());

            // Set visible on every bind because a recycled holder may last have gone through the
            // else branch, which passes this view to ViewUtils.hideView.
            holder.getContainerView().findViewById(ViewIds.iv_news).setVisibility(View.VISIBLE);

            Glide.with(holder.itemView.getContext()).load(image.getSizes().getLarge().getUrl()).
                                    apply(mRequestOptionsLarge).into(
                            (ImageView) holder.getContainerView().findViewById(ViewIds.iv_news));
        } else {

            ImageView iv_news = (ImageView) holder.getContainerView().findViewById(ViewIds.iv_news);

            ViewUtils.hideView(iv_news);
        }

        // A fresh listener is set on each bind, so it captures the item now at this position
        // rather than one bound earlier.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(final View view) {

                        if (onItemClick != null) {

                            onItemClick.invoke(actuality);
                        }
                    }
                });
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recycler_news_item, parent, false));

        return new ContainerViewHolder(view);
    }

    public final void setNews(final List<Actuality> actuality) {

        // notifyDataSetChanged rebinds every row, since nothing here compares the old and new
        // lists.
        news = actuality; notifyDataSetChanged();
    }

    public NewsAdapter(final List<Actuality> news, final Function1<? super Actuality, Unit> onItemClick) {
        super();

        // The cast narrows the wildcard function type, and it only ever gets Actuality values
        // through onItemClick.invoke.
        this.news = news;this.onItemClick = (Function1<Actuality, Unit>) onItemClick;
    }
}
