/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthInvalidUserException
 * (firebase-auth is not served here): sign-in for an account that does not exist or is disabled.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * It extends FirebaseException here, but in Firebase Auth it extends FirebaseAuthException.
 */
public class FirebaseAuthInvalidUserException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * For example "ERROR_USER_NOT_FOUND".
     */
    public String getErrorCode() {
        return errorCode;
    }
}
