/*
 * Gson model of a child's school settings that is also Parcelable, so it can travel in an Intent
 * or Bundle; the parcel carries only attendanceActiveMode, as one int.
 */
package com.valrorio.winjigo.parentmoe.domain.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The child's school settings that decide which screens apply to the child.
 */
public class StudentOrganizationSchoolConfig implements Parcelable {

    /**
     * How the school takes attendance: 1 per day, 2 per session.
     */
    @Expose
    @SerializedName("AttendanceActiveMode")
    public int attendanceActiveMode;

    public StudentOrganizationSchoolConfig() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; a field added to one side must be added
     * to the other at the same position.
     */
    protected StudentOrganizationSchoolConfig(Parcel in) {
        attendanceActiveMode = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<StudentOrganizationSchoolConfig> CREATOR = new Creator<StudentOrganizationSchoolConfig>() {
        @Override
        public StudentOrganizationSchoolConfig createFromParcel(Parcel in) {
            return new StudentOrganizationSchoolConfig(in);
        }

        @Override
        public StudentOrganizationSchoolConfig[] newArray(int size) {
            return new StudentOrganizationSchoolConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attendanceActiveMode);
    }
}
