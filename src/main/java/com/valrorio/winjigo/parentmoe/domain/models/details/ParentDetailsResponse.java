/*
 * Top-level shape of the parent details response: the current term, the parent's details and the
 * list of children, where children stays null when the response has no "Children" key.
 */
package com.valrorio.winjigo.parentmoe.domain.models.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrorio.winjigo.parentmoe.domain.models.user_info.OrganizationTerm;

import java.util.ArrayList;

public class ParentDetailsResponse {
    @SerializedName("CurrentTermInfo")
    @Expose
    public OrganizationTerm currentTerm;
    @SerializedName("ParentDetails")
    @Expose
    public ParentDetails parentDetails;
    @SerializedName("Children")
    @Expose
    public ArrayList<Child> children = null;


}
