/*
 * Shows one news item. On view creation it reveals a progress bar and, if an argument bundle is
 * present, publishes NewsState.ById with the stored key to a NewsTranslator shared through the
 * activity's ViewModelProvider. When render receives NewsEvent.Opened it fills a web view, title,
 * subtitle, featured image, dates and gallery pager from the Actuality and hides the progress bar.
 * Factory.newInstance stores the key under the same "actuality_key" argument that onViewCreated
 * reads back.
 */
package news;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.adapter.GalleryPagerAdapter;
import app.base.TranslatorFragment;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;
import app.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bumptech.glide.Glide;
import com.viewpagerindicator.CirclePageIndicator;

import com.bumptech.glide.request.RequestOptions;

import fr.torrolix.catp.repo.model.Actuality;
import fr.torrolix.catp.repo.model.Gallery;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.news.NewsTranslator;
import fr.cityway.android_v2.citura.R;

import java.util.List;

public final class NewsDetailFragment extends TranslatorFragment<NewsState, NewsEvent, NewsTranslator> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_actuality;
    }

    @Override
    public NewsTranslator createTranslator() {
        // Scoped to requireActivity(), so this fragment and NewsListFragment in the same activity
        // get the same NewsTranslator instance.
        NewsTranslator translator = new ViewModelProvider(
                requireActivity(), BaseTranslator.factory
        ).get(NewsTranslator.class);
        return translator;
    }

    @Override
    public void render(NewsEvent ui) {
        // Only Opened is handled; any other event leaves the screen unchanged, including the
        // visible progress bar.
        if (ui instanceof NewsEvent.Opened) {
            renderActuality(((NewsEvent.Opened) ui).getActuality());
            ViewUtils.makeInvisible(getView().findViewById(ViewIds.progressBarDetail));
        }
    }

    /**
     * Every field tolerates a null actuality or null property: text views get an empty string, the
     * image view becomes INVISIBLE, and the web view and gallery are left as they were.
     */
    public final void renderActuality(Actuality actuality) {
        if (actuality != null) {
            String content = actuality.getContent();
            if (content != null) {
                // HTML content is loaded without a base or history URL, as UTF-8 text/html.
                View view = getView();
                ((WebView) view.findViewById(ViewIds.web_view_actuality))
                        .loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }

        View view = getView();
        String title;
        if (actuality == null || (title = actuality.getTitle()) == null) {
            title = "";
        }
        ((TextView) view.findViewById(ViewIds.tv_title_article))
                .setText(title);

        view = getView();
        String subtitle;
        if (actuality == null || (subtitle = actuality.getSubtitle()) == null) {
            subtitle = "";
        }
        ((TextView) view.findViewById(ViewIds.tv_subtitle_article))
                .setText(subtitle);

        // Without a featured image the image view is made INVISIBLE, so it still takes its space
        // in the layout.
        Gallery image = actuality != null ? actuality.getFeaturedImage() : null;
        if (image != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // Keep the raw image ratio
            int maxWidth = width;
            // Height keeps the large image's aspect ratio at full screen width: a 1080-pixel
            // screen and a 1600×900 image give 1080 × 900 / 1600 = 607 pixels by integer division;
            // a large width of 0 would throw ArithmeticException.
            int maxHeight = maxWidth * image.getSizes().getLarge().getHeight()
                    / image.getSizes().getLarge().getWidth();

            // override asks Glide for exactly this size instead of the view's measured size.
            RequestOptions requestOptions = (RequestOptions) new RequestOptions()
                    .override(maxWidth, maxHeight);

            Glide.with(this)
                    .load(image.getSizes().getLarge().getUrl())
                    .apply(requestOptions)
                    .into((ImageView) getView().findViewById(ViewIds.iv_article));
        } else {
            ((ImageView) getView().findViewById(ViewIds.iv_article)).setVisibility(View.INVISIBLE);
        }

        String createAt = actuality != null ? actuality.getCreateAt() : null;
        String updateAt = actuality != null ? actuality.getUpdateAt() : null;
        // Dates are shown only when both are present; both go through formatIsoForDisplay into the
        // two placeholders of R.string.date_news, otherwise the field is cleared.
        if (createAt != null && updateAt != null) {
            // Humanize dates
            TextView dateTextView = getView().findViewById(ViewIds.tv_date_article);
            kotlin.jvm.internal.StringCompanionObject sco = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
            String format = getResources().getString(R.string.date_news);
            String dateText = String.format(
                    format,
                    TicketUtilsKt.formatIsoForDisplay(createAt),
                    TicketUtilsKt.formatIsoForDisplay(updateAt));
            dateTextView.setText(dateText);
        } else {
            view = getView();
            ((TextView) view.findViewById(ViewIds.tv_date_article)).setText("");
        }

        // With gallery URLs the pager gets a GalleryPagerAdapter, the indicator is bound to that
        // pager, and both are made visible; without URLs neither is touched here.
        List<String> urls = actuality != null ? actuality.getGalleryUrls() : null;
        if (urls != null) {
            view = getView();
            ((ViewPager) view.findViewById(ViewIds.pager))
                    .setAdapter(new GalleryPagerAdapter(urls));
            view = getView();
            ((CirclePageIndicator) view.findViewById(ViewIds.indicator))
                    .setViewPager((ViewPager) view.findViewById(ViewIds.pager));

            view = getView();
            ViewUtils.showView(view.findViewById(ViewIds.pager));
            view = getView();
            ViewUtils.showView(view.findViewById(ViewIds.indicator));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown before the request so it stays up until render receives Opened.
        ViewUtils.showView(getView().findViewById(ViewIds.progressBarDetail));

        Bundle arguments = getArguments();
        // Without arguments nothing is requested and the progress bar stays visible.
        if (arguments != null) {
            String key = arguments.getString("actuality_key");
            // The key is null if the bundle lacks it; ById passes it on unchecked.
            publish(new NewsState.ById(key));
        }
    }

    /**
     * Builds instances carrying the key in their bundle; the marker constructor only delegates to
     * the no-argument one.
     */
    public static final class Factory {
        public Factory() { }

        public final NewsDetailFragment newInstance(String key) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            Bundle args = new Bundle();
            args.putString("actuality_key", key);
            fragment.setArguments(args);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) { this(); }
    }

    /**
     * Shared factory instance used as NewsDetailFragment.Companion.newInstance(key).
     */
    public static final Factory Companion = new Factory();

}
