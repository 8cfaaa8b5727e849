package wd

import fr.torrolix.ticket.common.model.DocumentStatus

/**
 * The document status of a shop item, with the id of the document that gives it.
 */
data class ShopItemStatus @JvmOverloads constructor(
    val documentId: String? = null,
    val status: DocumentStatus = DocumentStatus.UNDEFINED,
) {
    companion object {
        /** Reads back what toString wrote (UserPreferences keeps it); null when there is none. */
        @JvmStatic
        fun fromCode(code: String?): ShopItemStatus? {
            val match = code?.let { Regex("""ShopItemStatus\(documentId=(.*), status=(\w+)\)""").matchEntire(it) } ?: return null
            return ShopItemStatus(match.groupValues[1].takeIf { it != "null" }, DocumentStatus.valueOf(match.groupValues[2]))
        }
    }
}
