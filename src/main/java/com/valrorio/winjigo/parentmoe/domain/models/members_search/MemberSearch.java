/*
 * Gson model of a member search hit that is also Parcelable, so it can be put into an Intent and
 * read back on the other side.
 */
package com.valrorio.winjigo.parentmoe.domain.models.members_search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A person found by the member search, returned to the chat screen as the "CHAT_MEMBER" extra.
 */
public class MemberSearch implements Parcelable {

    @SerializedName("Email")
    @Expose
    public String email;
    @SerializedName("FullName")
    @Expose
    public String fullName;
    @SerializedName("FirebaseProfilePictureUrl")
    @Expose
    public String firebaseProfilePictureUrl;

    public MemberSearch() {
    }

    /**
     * Must read the three strings in the order writeToParcel writes them (email, full name,
     * picture URL); any mismatch moves values into the wrong fields.
     */
    protected MemberSearch(Parcel in) {
        email = in.readString();
        fullName = in.readString();
        firebaseProfilePictureUrl = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling.
     */
    public static final Creator<MemberSearch> CREATOR = new Creator<MemberSearch>() {
        @Override
        public MemberSearch createFromParcel(Parcel in) {
            return new MemberSearch(in);
        }

        @Override
        public MemberSearch[] newArray(int size) {
            return new MemberSearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a hit with no picture URL comes back as null.
        dest.writeString(email);
        dest.writeString(fullName);
        dest.writeString(firebaseProfilePictureUrl);
    }
}
