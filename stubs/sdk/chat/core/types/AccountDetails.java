/*
 * Stand-in for Chat SDK's sdk.chat.core.types.AccountDetails (not served here): the email
 * (username) and password of a chat account.
 */
package sdk.chat.core.types;

public class AccountDetails {

    public String username;
    public String password;
}
