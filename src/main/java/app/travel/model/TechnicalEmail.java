/*
 * Value holder for a technical email: sender address, subject, body text and an attachment file.
 * equals and hashCode cover all four fields and accept nulls. The fields are public and mutable,
 * so changing one after storing the object in a hash-based collection changes its hash.
 */
package app.travel.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class TechnicalEmail {

    public String senderEmail;
    public String subject;
    public String content;
    public File attachment;

    public TechnicalEmail(String senderEmail, String subject, String content, File attachment) {
        this.senderEmail = senderEmail;
        this.subject = subject;
        this.content = content;
        this.attachment = attachment;
    }

    public final File getAttachment() {
        return this.attachment;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getSenderEmail() {
        return this.senderEmail;
    }

    public final String getSubject() {
        return this.subject;
    }

    @Override
    public boolean equals(Object other) {

        // Identity shortcut before the field-by-field comparison.
        if (this == other) {
            return true;
        }

        if (!(other instanceof TechnicalEmail)) {
            return false;
        }

        TechnicalEmail that = (TechnicalEmail) other;

        // areEqual treats two nulls as equal, so two emails with all fields null are equal.
        if (!Intrinsics.areEqual(this.senderEmail, that.senderEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, that.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }

        return Intrinsics.areEqual(this.attachment, that.attachment);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0 to the hash.
        String str = this.senderEmail;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.subject;
        int hashCode2 = str2 == null ? 0 : str2.hashCode();
        String str3 = this.content;
        int hashCode3 = str3 == null ? 0 : str3.hashCode();
        File file = this.attachment;
        // Standard 31-multiplier combination. With only subject set, hash h gives ((0*31 + h)*31 +
        // 0)*31 + 0 = 961h.
        return ((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + (file != null ? file.hashCode() : 0));
    }

    @Override
    public String toString() {
        // Includes the full content and the attachment's path text.
        return "TechnicalEmail(senderEmail=" + this.senderEmail + ", subject=" + this.subject + ", content=" + this.content + ", attachment=" + this.attachment + ')';
    }
}
