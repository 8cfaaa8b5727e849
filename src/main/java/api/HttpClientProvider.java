package api;

import bh.awb_2;

import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rh.o_2;
import rh.r_2;
import rh.u_2;
import rh.w_2;

/**
 * This is the client behind getFeedService. Every feed request therefore carries a lang query
 * parameter.
 */
public final class HttpClientProvider extends Lambda<r_2> implements awb_2<r_2> {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    public HttpClientProvider() {
        super(0);
    }

    @Override
    public final r_2 awb() {
        return ClientBuilderExtensions.withInterceptor(new r_2.awb_2(), new ei.awb_2().awf(ei.awb_2.awb_3.BODY))
                .awb(new o_2() {
                    @Override
                    public w_2 awb(o_2.awb_2 chain) throws IOException {
                        // The language is read on each request rather than when the client is
                        // built, so a change of device locale applies to the next call. For a
                        // French locale the value is "fr".
                        u_2 request = chain.awc();
                        // adds the device language as "lang" query parameter
                        return chain.awg(request.b().e(request.d().d().awc("lang",
                                Locale.getDefault().getLanguage()).awd()).awc());
                    }
                })
                .A(30, TimeUnit.SECONDS)
                .awe(30, TimeUnit.SECONDS)
                .awd(HttpSettings.INSTANCE.getSharedComponent()).awc();
    }
}
