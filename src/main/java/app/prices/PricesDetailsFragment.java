/*
 * Builds a detail page for a list of prices by reading two HTML templates from the app assets,
 * filling the item template once per PriceDetails and splicing the joined items into the page
 * template. The title and list arrive as fragment arguments, stored by
 * PricesDetailsFactory.newInstance under two private keys. onViewCreated reads them, calls
 * buildPriceHtml for each entry and loads the finished page into a WebView. Field values are
 * HTML-encoded before substitution, while the show/hide switches for the outlet list and
 * additional information receive literal CSS display values.
 */
package app.prices;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ids.ViewIds;
import app.base.TranslatorFragment;

import fr.torrolix.catp.repo.model.PriceDetails;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.prices.PricesTranslator;
import fr.cityway.android_v2.citura.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PricesDetailsFragment extends TranslatorFragment<PricesEvent, PricesViewState, PricesTranslator> {

    /**
     * Reads the whole asset as UTF-8 text. The buffer is sized by available() but never below one
     * byte, because reading into a zero-length buffer returns 0 and the loop would never reach -1.
     * A low estimate only means more loop passes. Any failure, such as a missing asset, is
     * rethrown unchecked, so callers get the original exception without a throws clause.
     */
    public final String readAssetFile(String path) {
        try (InputStream inputStream = getResources().getAssets().open(path)) {

            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] buffer = new byte[Math.max(inputStream.available(), 1)];

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                builder.write(buffer, 0, read);
            }
            return new String(builder.toByteArray(), StandardCharsets.UTF_8);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword just lets the method end
            // without a return statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Null becomes an empty string, so a missing field clears its placeholder instead of printing
     * "null". Other values are escaped so characters like < and & show up as text in the page.
     */
    private static String htmlText(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    /**
     * Each placeholder is replaced at every occurrence, case-sensitively, because the last
     * argument turns ignoreCase off.
     */
    public final String buildPriceHtml(String main, PriceDetails priceDetails) {
        main = StringsKt.replace(
                main,
                "${price.title}",
                htmlText(priceDetails.getTitle()), false);
        main = StringsKt.replace(
                main,
                "${duration}",
                htmlText(priceDetails.getDuration()), false);
        main = StringsKt.replace(
                main,
                "${price.icon_description}",
                htmlText(priceDetails.getIconDescription()), false);
        // The outlet list is shown only when the list is non-empty and its first element is not
        // "". For example, ["A","B"] gives display "block" and "<li>A</li><li>B</li>", while [] or
        // [""] gives "none" and no items. Only the first element is tested, so a later "" still
        // adds an empty <li>.
        int count = priceDetails.getOutlets() == null ?
                0 :
                priceDetails.getOutlets().size();
        String listView = "none";
        String values = "";
        //noinspection ConstantConditions
        if (count > 0) {
            Object object = priceDetails.getOutlets().get(0);
            if (!Intrinsics.areEqual(object, "")) {
                listView = "block";
                Iterable<String> iterable = priceDetails.getOutlets();
                Collection<Unit> transform = new ArrayList<Unit>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String item : iterable) {
                    values = values + "<li>" + htmlText(item) + "</li>";
                    transform.add(Unit.INSTANCE);
                }
            }
        }

        main = StringsKt.replace(
                main,
                "${isOutlets}",
                listView, false);
        main = StringsKt.replace(
                main,
                "${outlets}",
                values, false);
        main = StringsKt.replace(
                main,
                "${price.color}",
                htmlText(priceDetails.getColor()), false);
        main = StringsKt.replace(
                main,
                "${price.price}",
                htmlText(priceDetails.getPrice()), false);
        // Additional information is set to "block" only when it is non-null and non-empty;
        // otherwise it gets "none", and its text placeholder becomes empty for null.
        main = StringsKt.replace(
                main,
                "${visibility}",
                priceDetails
                        .getAdditionalInformation() != null && priceDetails.getAdditionalInformation().length() > 0 ?
                        "block" :
                        "none", false);
        main = StringsKt.replace(
                main,
                "${price.additional_information}",
                htmlText(priceDetails.getAdditionalInformation()), false);
        return main;
    }

    /**
     * The page is built once from the arguments in onViewCreated, so no view state changes it
     * here.
     */
    @Override
    public void render(PricesViewState ui2) {

    }

    /**
     * The translator is scoped to the activity through the shared BaseTranslator factory, so every
     * fragment of that activity asking for PricesTranslator gets the same instance.
     */
    @Override
    public PricesTranslator createTranslator() {
        ViewModelProvider factory = new ViewModelProvider(requireActivity(), BaseTranslator.factory);
        ViewModel viewModel = factory.get(PricesTranslator.class);
        return (PricesTranslator) viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the view is left as inflated. The title may be null, and a null list
        // replaces ${price_items} with an empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(PRICE_TITLE_KEY);
            List<PriceDetails> listPrice = bundle.getParcelableArrayList(PRICE_LIST_DETAILS_KEY);
            // The item template is filled once per price and appended in list order; two prices
            // give two filled copies, joined with nothing between them.
            String price_item = readAssetFile("price_item_tpl.html");
            String main = readAssetFile("price_tpl.html");
            StringBuilder builder = new StringBuilder();
            if (listPrice != null) {
                Collection<StringBuilder> transform = new ArrayList<StringBuilder>(CollectionsKt.collectionSizeOrDefault(listPrice, 10));
                for (PriceDetails price : listPrice){
                    builder.append(buildPriceHtml(price_item, price));
                    transform.add(builder);
                }
            }
            main = StringsKt.replace(
                    main,
                    "${price_items}",
                    builder.toString(), false);
            ((TextView) getView().findViewById(ViewIds.text_view_prices_title)).setText(title);

            // JavaScript is turned on before loading so scripts in the page can run. The HTML is
            // passed as a string with a null base URL and UTF-8 encoding, so no file or network
            // load is involved.
            WebView webView = (WebView) getView().findViewById(ViewIds.web_view_prices_description);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, main, "text/html", "UTF-8", null);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prices_details;
    }

    /**
     * Gives static access to newInstance, as in PricesDetailsFragment.Companion.newInstance(list,
     * title).
     */
    public static final PricesDetailsFragment.PricesDetailsFactory Companion = new PricesDetailsFragment.PricesDetailsFactory((DefaultConstructorMarker) null);

    private static final String PRICE_TITLE_KEY = "price_title_key";
    private static final String PRICE_LIST_DETAILS_KEY = "price_list_details_key";


    public static final class PricesDetailsFactory {


        /**
         * listPrice must be non-null, and it is cast to ArrayList to fit the Bundle, so callers
         * need to pass an ArrayList of PriceDetails.
         */
        public final PricesDetailsFragment newInstance(List<PriceDetails> listPrice, String title) {
            Intrinsics.checkNotNullParameter(listPrice, "listPrice");
            Bundle args = new Bundle();
            args.putString(PRICE_TITLE_KEY, title);
            args.putParcelableArrayList(PRICE_LIST_DETAILS_KEY, (ArrayList<? extends Parcelable>) listPrice);
            PricesDetailsFragment fragment = new PricesDetailsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public PricesDetailsFactory() {
        }

        /**
         * Delegates to the no-argument constructor; Companion calls it with null.
         */
        public PricesDetailsFactory(DefaultConstructorMarker locals) {
            this();
        }

    }

}
