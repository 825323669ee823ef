/*
 * Gson model of a user's role in a school; roleId is a boxed Integer, so a missing role stays
 * null, while userId defaults to 0.
 */
package com.valrorio.winjigo.parentmoe.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRolesSchool {

    @SerializedName("RoleId")
    @Expose
    public Integer roleId;
    @SerializedName("SchoolId")
    @Expose
    public String schoolId;
    @SerializedName("UserId")
    @Expose
    public int userId;
}
