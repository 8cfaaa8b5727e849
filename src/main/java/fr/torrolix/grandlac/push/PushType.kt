package fr.torrolix.grandlac.push

/**
 * Kinds of ticket push; key is the data key that marks the push.
 */
enum class PushType(val key: String) {
    NONE("none"),
    DOCUMENT("document"),
}
