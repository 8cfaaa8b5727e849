/*
 * Models a user as parsed from JSON: a token, ids, a status, a parent flag, documents, parent data
 * and a list of child profiles, each of which is itself a User. Name and mail values come from
 * UserInfo.
 */
package fr.torrolix.ticket.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User extends UserInfo {

  @SerializedName("userToken")
  private String torrolixToken;

  @SerializedName("userId")
  private String profileId;

  @SerializedName("userPaymentId")
  private String userPaymentId;

  @SerializedName("listOfNetwork")
  private String listOfNetwork;

  @SerializedName("userNetworksId")
  private List<Integer> userNetworksId;

  @SerializedName("userStatus")
  private String userStatus;

  @SerializedName("isParent")
  private Boolean isParent;

  @SerializedName("documents")
  private List<Document> documents;

  @SerializedName("parent")
  private Parent parent;

  @SerializedName("profiles")
  private List<? extends User> profiles;



  public final String getTorrolixToken() {
    return this.torrolixToken;
  }

  /**
   * Joins first and last name with one space. A null part shows as the text null, so two null
   * parts give "null null".
   */
  public final String getDisplayName() {
    return getFirstName() + " " + getLastName();
  }

  public final String getProfileId() {
    return this.profileId;
  }

  public final String getUserPaymentId() {
    return this.userPaymentId;
  }

  public final String getUserStatus() {
    return this.userStatus;
  }

  /**
   * Returns the stored list itself under a narrowed type. Nothing is copied, so changes made
   * through the result reach this user.
   */
  @SuppressWarnings("unchecked")
  public final List<User> getProfiles() {
    return (List<User>) this.profiles;
  }

  public final Boolean getIsParent() {
    return this.isParent;
  }


  public final void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public final void setProfiles(List<? extends User> profiles) {
    this.profiles = profiles;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("User(");
    builder.append("torrolixToken=" + torrolixToken + ", ");
    builder.append("profileId=" + profileId + ", ");
    builder.append("userMail=" + getUserMail() + ", ");
    builder.append("userPaymentId=" + userPaymentId + ", ");
    builder.append("listOfNetwork=" + listOfNetwork + ", ");
    builder.append("userNetworksId=" + userNetworksId + ", ");
    builder.append("userStatus=" + userStatus + ", ");
    builder.append("isParent=" + isParent + ", ");
    builder.append("documents=" + documents + ", ");
    builder.append("parent=" + parent + ", ");
    // Only the profile count is printed, so nested users are not rendered; a null list prints as
    // null.
    builder.append("profiles size =");
    builder.append(profiles != null ? profiles.size() : null);
    builder.append(')');
    return builder.toString();
  }

}
