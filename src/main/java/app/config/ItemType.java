package app.config;

/**
 * What a shop item's "buy" button does, from its documents' state: DIRECT adds it to the basket,
 * the others lead to the documents (missing, expired or pending).
 */
public enum ItemType {
    DIRECT,
    MANDATORY,
    UPDATE,
    PROGRESS
}
