package app.ui.popup

import android.content.Context
import fr.torrolix.grandlac.views.CustomPopup

/** Builds a station list popup; the block sets its placeholder, items, selection and listener. */
fun customPopup(context: Context, init: CustomPopup.Builder.() -> Unit): CustomPopup =
    CustomPopupFactory.create(context) { it.init() }
