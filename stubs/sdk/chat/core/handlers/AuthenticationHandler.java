/*
 * Stand-in for Chat SDK's authentication handler (ChatSDK.auth(); not served here): accounts of
 * the in-memory chat service, signed in by email and password. Failures follow Firebase Auth, which
 * the app checks for: an unknown email fails with FirebaseAuthInvalidUserException
 * "ERROR_USER_NOT_FOUND".
 */
package sdk.chat.core.handlers;

import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Single;
import sdk.chat.core.dao.ChatStore;
import sdk.chat.core.dao.User;
import sdk.chat.core.types.AccountDetails;

public class AuthenticationHandler {

    private static final int MIN_PASSWORD_LENGTH = 6;

    private final ChatStore store;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private volatile String currentUserID;

    public AuthenticationHandler(ChatStore store) {
        this.store = store;
    }

    /**
     * A user is signed in on this device.
     */
    public boolean isAuthenticated() {
        return currentUserID != null;
    }

    /**
     * The session lives only in memory, so a signed-in session is always one of this run.
     */
    public boolean isAuthenticatedThisSession() {
        return isAuthenticated();
    }

    /**
     * Resumes the stored session; fails when nobody is signed in.
     */
    public Completable authenticate() {
        return Completable.fromAction(() -> {
            if (currentUser() == null) {
                throw new IllegalStateException("No signed-in chat user");
            }
        });
    }

    public Completable authenticate(AccountDetails details) {
        return Completable.fromAction(() -> {
            String email = key(details.username);
            String password = passwords.get(email);
            if (password == null) {
                throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier.");
            }
            if (!password.equals(details.password)) {
                // A wrong password fails with a plain IllegalArgumentException, where Firebase
                // Auth throws FirebaseAuthInvalidCredentialsException, so a check for that
                // Firebase type will not match here.
                throw new IllegalArgumentException("The password is invalid.");
            }
            currentUserID = store.fetchUserWithEmail(email).getEntityID();
        });
    }

    /**
     * Creates an account without signing in to it.
     */
    public Single<User> register(AccountDetails details) {
        return Single.fromCallable(() -> {
            String email = key(details.username);
            // The format, length and duplicate failures below are plain Java exceptions with
            // Firebase's messages, not the FirebaseAuthInvalidCredentialsException,
            // FirebaseAuthWeakPasswordException or FirebaseAuthUserCollisionException that
            // Firebase Auth throws.
            if (!email.contains("@")) {
                throw new IllegalArgumentException("The email address is badly formatted.");
            }
            if (details.password == null || details.password.length() < MIN_PASSWORD_LENGTH) {
                throw new IllegalArgumentException("The password must be at least " + MIN_PASSWORD_LENGTH + " characters.");
            }
            if (passwords.putIfAbsent(email, details.password) != null) {
                throw new IllegalStateException("The email address is already in use by another account.");
            }
            User user = new User(UUID.randomUUID().toString(), details.username.trim());
            store.add(user);
            return user;
        });
    }

    public Completable logout() {
        return Completable.fromAction(() -> currentUserID = null);
    }

    public String getCurrentUserEntityID() {
        return currentUserID;
    }

    public User currentUser() {
        return store.fetchUserWithEntityID(currentUserID);
    }

    private static String key(String email) {
        if (email == null || email.trim().isEmpty()) {
            throw new IllegalArgumentException("An email address is required.");
        }
        return email.trim().toLowerCase(Locale.ROOT);
    }
}
