package versionresult

import com.google.gson.annotations.SerializedName

import fr.torrolix.catp.repo.model.v2.Redirection

/**
 * The server's answer to a version check: whether the version sent must be updated, whether the
 * update is forced, and where the update is (redirection.url, the store page).
 */
class VersionCheckResult(
    @SerializedName("update_required") val updateRequired: Boolean,
    @SerializedName("force") val force: Boolean,
    @SerializedName("version") val version: String?,
    @SerializedName("redirection") val redirection: Redirection
)
