/*
 * Response body that adds, to the shared error fields, the list of profile infos read from the
 * JSON "status" key, starting as an empty list.
 */
package fr.torrolix.ticket.service.model.profile;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.ProfileInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProfileStatusData extends ErrorBody {
    @SerializedName("status")
    private List<ProfileInfo> infos = CollectionsKt.emptyList();
}
