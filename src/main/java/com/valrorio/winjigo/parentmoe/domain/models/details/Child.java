/*
 * Holds one child's record as parsed by Gson from capitalized JSON keys, and lets it be passed
 * between Android components as a Parcelable. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them, so the two methods change together. toString returns only
 * the first name.
 */
package com.valrorio.winjigo.parentmoe.domain.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Child implements Parcelable {

    @Expose
    @SerializedName("Code")
    public String code;
    @Expose
    @SerializedName("StudentId")
    public int studentId;
    @Expose
    @SerializedName("FirstName")
    public String firstName;
    @Expose
    @SerializedName("FamilyName")
    public String familyName;
    @Expose
    @SerializedName("FullName")
    public String fullName;
    @Expose
    @SerializedName("Email")
    public String email;
    @Expose
    @SerializedName("ProfilePictureUrl")
    public String profilePictureUrl;
    @Expose
    @SerializedName("NumberOfUpcomingActivitiesToday")
    public String numberOfUpcomingActivitiesToday;
    @Expose
    @SerializedName("StudentOrganizationSchoolConfig")
    public StudentOrganizationSchoolConfig schoolConfig;

    public Child() {
    }

    /**
     * Each read consumes the next value written by writeToParcel, so adding, dropping or
     * reordering a field in one method but not the other shifts every later read. The class loader
     * passed for schoolConfig lets the nested StudentOrganizationSchoolConfig be rebuilt from the
     * parcel.
     */
    protected Child(Parcel in) {
        code = in.readString();
        studentId = in.readInt();
        firstName = in.readString();
        familyName = in.readString();
        fullName = in.readString();
        email = in.readString();
        profilePictureUrl = in.readString();
        numberOfUpcomingActivitiesToday = in.readString();
        schoolConfig = in.readParcelable(StudentOrganizationSchoolConfig.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Child objects and arrays from
     * a parcel.
     */
    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };

    @Override
    public String toString() {
        // Gives null when the server sent no first name.
        return firstName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(studentId);
        dest.writeString(firstName);
        dest.writeString(familyName);
        dest.writeString(fullName);
        dest.writeString(email);
        dest.writeString(profilePictureUrl);
        dest.writeString(numberOfUpcomingActivitiesToday);
        // A null schoolConfig is written as a null marker and comes back as null. The flags are
        // passed on to the nested write.
        dest.writeParcelable(schoolConfig, flags);
    }
}
