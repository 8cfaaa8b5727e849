package app.ui.popup;

import android.content.Context;

import fr.torrolix.grandlac.views.CustomPopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomPopupFactory {

    public static final CustomPopup create(Context context, Function1<? super CustomPopup.Builder, Unit> builder) {
        CustomPopup.Builder customPopupBuilder = new CustomPopup.Builder();
        builder.invoke(customPopupBuilder);
        return customPopupBuilder.build(new CustomPopup(context));
    }

}
