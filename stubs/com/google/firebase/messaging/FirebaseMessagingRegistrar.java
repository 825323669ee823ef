/*
 * Stand-in for firebase-messaging's component registrar (Google's servers can't be reached from
 * here): makes FirebaseMessaging available through FirebaseApp.get(FirebaseMessaging.class). The
 * manifest names it under com.google.firebase.components.ComponentDiscoveryService.
 */
package com.google.firebase.messaging;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebaseMessagingRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        // No dependencies are declared here, while Firebase's registrar requires FirebaseApp and
        // other components.
        return Collections.singletonList(Component.builder(FirebaseMessaging.class)
                .factory(container -> new FirebaseMessaging())
                .build());
    }
}
