/*
 * Models the states of the shop screen as subclasses of one abstract base: a shared Idle instance,
 * a chosen user document, an upload result that pairs upload ids with their shop item, and
 * Started. Every subclass goes through the marker constructor, and the ones that take arguments
 * check them for null with Kotlin intrinsics.
 */
package app.shop;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.UserDocument;
import fr.torrolix.ticket.common.model.products.ShopItem;

import java.util.List;

public abstract class ShopState {
    public ShopState() {}

    /**
     * The marker argument is never read; it only gives subclasses a constructor to call with
     * super(null).
     */
    public ShopState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends ShopState {

        public static final Idle INSTANCE = new Idle();

        public Idle() { super(null); }
    }

    public static final class DocumentSelected extends ShopState {
        public final UserDocument userDocument;

        public DocumentSelected(UserDocument userDocument) {
            super(null);
            // The check runs after the base constructor, so a null document throws before the
            // field is assigned.
            Intrinsics.checkNotNullParameter(userDocument, "userDocument");
            this.userDocument = userDocument;
        }

        public final UserDocument getUserDocument() {
            return this.userDocument;
        }
    }

    public static final class Uploaded extends ShopState {
        public final List<String> uploadIds;
        public final ShopItem shopItem;

        public Uploaded(List<String> newUploadIds, ShopItem shopItem) {
            super(null);
            Intrinsics.checkNotNullParameter(newUploadIds, "newUploadIds");
            Intrinsics.checkNotNullParameter(shopItem, "shopItem");
            // The list is stored as given, not copied, so later changes made by the caller show
            // through getUploadIds.
            this.uploadIds = newUploadIds;
            this.shopItem = shopItem;
        }

        public final List<String> getUploadIds() {
            return this.uploadIds;
        }

        public final ShopItem getShopItem() {
            return this.shopItem;
        }
    }

    public static final class Started extends ShopState {
        public Started(Context context) {
            super(null);
            // The context is checked for null but not stored, so a Started state carries no data.
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }
}
