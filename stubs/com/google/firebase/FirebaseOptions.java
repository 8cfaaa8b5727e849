// Stand-in for Firebase's FirebaseOptions (Firebase is not served here): the project settings.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String databaseUrl;
    private final String storageBucket;
    private final String projectId;
    private final String gcmSenderId;

    private FirebaseOptions(Builder b) {
        applicationId = b.applicationId;
        apiKey = b.apiKey;
        databaseUrl = b.databaseUrl;
        storageBucket = b.storageBucket;
        projectId = b.projectId;
        gcmSenderId = b.gcmSenderId;
    }

    public String getApplicationId() { return applicationId; }
    public String getApiKey() { return apiKey; }
    public String getDatabaseUrl() { return databaseUrl; }
    public String getStorageBucket() { return storageBucket; }
    public String getProjectId() { return projectId; }
    public String getGcmSenderId() { return gcmSenderId; }

    public static final class Builder {
        private String applicationId, apiKey, databaseUrl, storageBucket, projectId, gcmSenderId;

        public Builder setApplicationId(String v) { applicationId = v; return this; }
        public Builder setApiKey(String v) { apiKey = v; return this; }
        public Builder setDatabaseUrl(String v) { databaseUrl = v; return this; }
        public Builder setStorageBucket(String v) { storageBucket = v; return this; }
        public Builder setProjectId(String v) { projectId = v; return this; }
        public Builder setGcmSenderId(String v) { gcmSenderId = v; return this; }
        public FirebaseOptions build() { return new FirebaseOptions(this); }
    }
}
