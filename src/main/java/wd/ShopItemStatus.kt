package wd

import fr.torrolix.ticket.common.model.DocumentStatus

/**
 * The document status of a shop item, with the id of the document that gives it.
 */
data class ShopItemStatus @JvmOverloads constructor(
    val documentId: String? = null,
    val status: DocumentStatus = DocumentStatus.UNDEFINED,
)
