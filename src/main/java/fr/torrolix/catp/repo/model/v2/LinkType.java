package fr.torrolix.catp.repo.model.v2;

/**
 * Where a notice's promotion leads; a notice's link_type holds one of these names.
 */
public enum LinkType {
    NEWS,
    TICKET,
    TRAFFICS,
    CUSTOM
}
