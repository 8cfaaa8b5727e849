package app.config;

import app.resources3.ContextHelper;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.ticket.common.model.DocumentStatus;

/**
 * The network's document settings: which document status, when enabled, reads as "no document".
 */
public final class DocumentConfig {

    public boolean isEmptyStatusEnabled() {
        return ContextHelper.getAppResources().getBoolean(R.bool.configuration_document_empty_status_enabled);
    }

    public DocumentStatus getEmptyStatus() {
        return DocumentStatus.valueOf(ContextHelper.getAppResources().getString(R.string.configuration_document_empty_status));
    }
}
