/*
 * Holds a url together with a link type and a link target. Its three final fields are set once by
 * the constructor and read through getters. Equality and hashing use the three strings in the
 * order url, linkType, linkTarget, and each step tolerates null.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

public final class Redirection {
    private final String linkTarget;
    private final String linkType;
    private final String url;

    /**
     * The parameter order is url, linkType, linkTarget, which differs from field declaration
     * order. Swapping the two link arguments compiles without complaint because both are String.
     */
    public Redirection(String url, String linkType, String linkTarget) {
        this.url = url;
        this.linkType = linkType;
        this.linkTarget = linkTarget;
    }

    public final String getLinkTarget() {
        return this.linkTarget;
    }

    public final String getLinkType() {
        return this.linkType;
    }

    public final String getUrl() {
        return this.url;
    }

    public String toString() {
        return "Redirection(url=" + this.url + ", linkType=" + this.linkType + ", linkTarget=" + this.linkTarget + ')';
    }

    /**
     * Example: url and linkType null with linkTarget "a" gives ((0*31)+0)*31 + 97 = 97.
     */
    public int hashCode() {
        int result = this.url == null ? 0 : this.url.hashCode();
        int i = result * 31;
        String linkType = this.linkType;
        int result2 = (i + (linkType == null ? 0 : linkType.hashCode())) * 31;
        String linkTarget = this.linkTarget;
        return result2 + (linkTarget == null ? 0 : linkTarget.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Redirection)) {
            return false;
        }
        Redirection redirection = (Redirection) other;
        if (!Intrinsics.areEqual(this.url, redirection.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkType, redirection.linkType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkTarget, redirection.linkTarget)) {
            return false;
        }
        return true;
    }
}
