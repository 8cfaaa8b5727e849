/*
 * Immutable holder for six Firebase project settings; each must be non-null when constructed and
 * is exposed through a getter.
 */
package fr.torrolix.ticket.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseConfiguration {
    private final String appId;
    public final String getAppId() {
        return this.appId;
    }

    private final String apiKey;
    public final String getApiKey() {
        return this.apiKey;
    }

    private final String url;
    public final String getUrl() {
        return this.url;
    }

    private final String Storage_Bucket;
    public final String getStorage_Bucket() {
        return this.Storage_Bucket;
    }

    private final String projectId;
    public final String getProjectId() {
        return this.projectId;
    }

    private final String projectNumber;
    public final String getProjectNumber() {
        return this.projectNumber;
    }

    public FirebaseConfiguration(String appId, String apiKey, String url, String storageBucket, String projectId, String projectNumber) {
        // The checks run in parameter order, so the first null argument is the one reported.
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(url, "url");
        // storageBucket is checked under the name "Storage_Bucket", so a null here is reported
        // with the field's name rather than the parameter's.
        Intrinsics.checkNotNullParameter(storageBucket, "Storage_Bucket");
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(projectNumber, "projectNumber");
        this.appId = appId;
        this.apiKey = apiKey;
        this.url = url;
        this.Storage_Bucket = storageBucket;
        this.projectId = projectId;
        this.projectNumber = projectNumber;
    }

}
