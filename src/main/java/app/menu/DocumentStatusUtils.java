/*
 * Reduces shop items and their documents to one ShopItemStatus for the menu, and maps a document
 * status to the icon shown at the end of a drawer item. getMostRelevantStatus calls getItemStatus
 * for each item and keeps the winner by hasHigherPriorityThan. getStatusIcon returns -1 for
 * statuses without an icon, the value a DocumentNotification uses to hide it.
 */
package app.menu;

import app.config.AppConfig;

import fr.torrolix.ticket.common.model.Document;
import fr.torrolix.ticket.common.model.DocumentStatus;
import fr.torrolix.ticket.common.model.UserDocument;
import fr.torrolix.ticket.common.model.products.ShopItem;
import fr.cityway.android_v2.citura.R;

import java.util.List;

import wd.ShopItemStatus;

public final class DocumentStatusUtils {
    /**
     * Maps the configured empty status to DocumentStatus.EMPTY only when that feature is enabled;
     * any other status is returned unchanged.
     */
    public static final DocumentStatus normalizeStatus(DocumentStatus status) {
        return AppConfig.documentConfig.isEmptyStatusEnabled()
                && status == AppConfig.documentConfig.getEmptyStatus()
                ?
                DocumentStatus.EMPTY : status;
    }

    /**
     * The status must not be null, since a switch on a null enum throws NullPointerException;
     * statuses other than VALID, EXPIRED and INVALID give -1.
     */
    public static final int getStatusIcon(DocumentStatus status) {
        int icon;
        switch (status) {
            case VALID:
                icon = R.drawable.document_valid;
                break;
            case EXPIRED:
                icon = R.drawable.document_expired;
                break;
            case INVALID:
                icon = R.drawable.document_invalid;
                break;
            default:
                icon = -1;
        }

        return icon;
    }

    /**
     * An empty list returns the default-constructed ShopItemStatus.
     */
    public static final ShopItemStatus getMostRelevantStatus(List<ShopItem> items) {
        ShopItemStatus status = new ShopItemStatus();

        for (ShopItem item : items) {
            ShopItemStatus itemStatus = getItemStatus(item);
            // The comparison is strict, so on equal priority the earlier item is kept.
            if (itemStatus.getStatus().hasHigherPriorityThan(status.getStatus())) {
                status = itemStatus;
            }
        }

        return status;
    }

    /**
     * Returns the status of the item's documents.
     *
     * @param item Shop item for which we need to fetch the status.
     *             If every document is valid, the item is valid with the ID of the last document;
     *             otherwise it gets the highest-priority status among the non-valid documents.
     *             An item without documents is valid with an empty document ID.
     * @return ShopItemStatus holding the document ID and the document status
     */
    public static final ShopItemStatus getItemStatus(ShopItem item) {
        List<Document> list = item.getDocuments();
        // A null document list counts as valid with an empty ID, while an empty list reaches the
        // VALID branch with a null ID.
        if (list != null) {

            boolean allValid = true;
            String documentId = null;

            for (Document document : list) {
                UserDocument userDocument = document.getUserDocument();
                // Stops at the first document whose user document is missing or not VALID; until
                // then documentId tracks the last valid document.
                if ((userDocument != null ? userDocument.getStatus() : null) != DocumentStatus.VALID) {
                    allValid = false;
                    break;
                }
                userDocument = document.getUserDocument();
                documentId = userDocument != null ? userDocument.getDocumentId() : null;
            }

            ShopItemStatus shopItemStatus;
            if (allValid) {
                shopItemStatus = new ShopItemStatus(documentId, DocumentStatus.VALID);
            } else {
                // Scans the statuses that are present and not VALID, keeping the first of equal
                // priority; if none beats UNDEFINED, the ID left by the first loop is kept.
                DocumentStatus status = DocumentStatus.UNDEFINED;

                for (Document document : list) {
                    if (document.getUserDocument() == null) {
                        continue;
                    }
                    UserDocument userDocument = document.getUserDocument();
                    if ((userDocument != null ? userDocument.getStatus() : null) == null) {
                        continue;
                    }
                    userDocument = document.getUserDocument();
                    if (userDocument == null || userDocument.getStatus() == null
                            || userDocument.getStatus() == DocumentStatus.VALID) {
                        continue;
                    }
                    DocumentStatus documentStatus = userDocument.getStatus();
                    if (documentStatus.hasHigherPriorityThan(status)) {
                        status = userDocument.getStatus();
                        documentId = userDocument.getDocumentId();
                    }
                }
                shopItemStatus = new ShopItemStatus(documentId, status);
            }

            return shopItemStatus;
        }

        return new ShopItemStatus("", DocumentStatus.VALID);
    }
}
