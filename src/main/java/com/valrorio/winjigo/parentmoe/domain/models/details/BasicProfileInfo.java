/*
 * Gson model of a user's basic profile: email, name parts, full name and a picture URL, each from
 * a PascalCase key.
 */
package com.valrorio.winjigo.parentmoe.domain.models.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicProfileInfo {

    @SerializedName("Email")
    @Expose
    public String email;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    /**
     * Kept as sent; it is not built here from firstName and lastName.
     */
    @SerializedName("FullName")
    @Expose
    public String fullName;
    @SerializedName("FirebaseProfilePictureUrl")
    @Expose
    public String firebaseProfilePictureUrl;
}
