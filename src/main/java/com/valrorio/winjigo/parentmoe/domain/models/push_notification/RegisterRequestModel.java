/*
 * Gson request body that nests an Installation under the "Installation" key next to the
 * subscriber's username.
 */
package com.valrorio.winjigo.parentmoe.domain.models.push_notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the push registration: who subscribes, from which installation.
 */
public class RegisterRequestModel {

    @SerializedName("SubscriberUsername")
    @Expose
    public String subscriberUsername;
    @SerializedName("Installation")
    @Expose
    public Installation installation;
}
