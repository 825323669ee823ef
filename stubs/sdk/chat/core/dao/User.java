/*
 * Stand-in for Chat SDK's sdk.chat.core.dao.User (not served here): a chat account's profile.
 * A User without an entity ID stands for "no such account" in search results.
 */
package sdk.chat.core.dao;

public class User {

    private String entityID;
    private String email;
    private String name;
    private String avatarURL;

    public User() {
    }

    public User(String entityID, String email) {
        this.entityID = entityID;
        this.email = email;
    }

    public String getEntityID() {
        return entityID;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }
}
