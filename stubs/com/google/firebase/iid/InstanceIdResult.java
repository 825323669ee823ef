/*
 * Stand-in for firebase-iid's com.google.firebase.iid.InstanceIdResult (Google's servers can't be
 * reached from here).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
