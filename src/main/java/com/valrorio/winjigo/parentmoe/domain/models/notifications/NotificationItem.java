/*
 * Holds one notification and turns its slash-separated redirection URL into a screen type and
 * named parameters. getNotificationRedirectionType splits AppsRedirectionURL into the cached
 * redirectionURL array and picks a type from the first segment. The parameter getters, such as
 * spaceId or eventId, then scan that cached array, so they need getNotificationRedirectionType to
 * have run first with a non-null URL. studentId can also fall back to
 * ParentSubordinatesRedirectionURL, which is split again on every call.
 */
package com.valrorio.winjigo.parentmoe.domain.models.notifications;

import java.util.ArrayList;

public class NotificationItem {

    private static final String TAG = "NotificationItem";
    private String AppsRedirectionURL;
    private String NotificationId;
    private String Message;
    private boolean IsSeen;
    private String IconKey;
    private String CreationDate;

    /**
     * Recomputes on each call. When AppsRedirectionURL is null, the last stored type is returned,
     * which is null if none was ever set. For example, "spaces/materials/spaceId/5" splits into
     * ["spaces","materials","spaceId","5"] and gives "space-materials".
     */
    public String getNotificationRedirectionType() {
        if (this.AppsRedirectionURL != null) {
            String[] redirectionArray = this.AppsRedirectionURL.split("/");
            setRedirectionURL(redirectionArray);
            setNotificationRedirectionType();
        }
        return notificationRedirectionType;
    }

    /**
     * The first segment is matched case-sensitively by the switch, while the spaces sub-checks
     * ignore case. An empty URL splits into [""] and falls to "none" through the default. "/"
     * splits into an empty array and takes the else branch, which also gives "none".
     */
    private void setNotificationRedirectionType() {
        if (this.getRedirectionURL().length > 0) {
            switch (redirectionURL[0]) {
                case "messaging": {
                    this.notificationRedirectionType = "messaging";
                    break;
                }
                case "spaces": {
                    // The length > 1 guards keep a bare "spaces" URL from indexing past the end,
                    // and that case becomes "spaceWall".
                    if (redirectionURL.length > 1 && "postcomments".equalsIgnoreCase(redirectionURL[1]))
                        this.notificationRedirectionType = "spacePostComments";
                    else if (redirectionURL.length > 1 && "materials".equalsIgnoreCase(redirectionURL[1]))
                        this.notificationRedirectionType = "space-materials";
                    else if (redirectionURL.length > 1 && "events".equalsIgnoreCase(redirectionURL[1]))
                        this.notificationRedirectionType = "space-events";
                    else
                        this.notificationRedirectionType = "spaceWall";
                    break;
                }
                case "survey": {
                    this.notificationRedirectionType = "survey";
                    break;
                }
                case "external": {
                    this.notificationRedirectionType = "calendar";
                    break;
                }
                case "plan": {
                    this.notificationRedirectionType = "plan";
                    break;
                }
                case "badges": {
                    this.notificationRedirectionType = "badges";
                    break;
                }
                case "materials": {
                    this.notificationRedirectionType = "materials";
                    break;
                }
                case "coursedetails": {
                    this.notificationRedirectionType = "courseDetails";
                    break;
                }
                default:
                    this.notificationRedirectionType = "none";
            }
        } else
            this.notificationRedirectionType = "none";
    }

    /**
     * A value set here lasts only until the next getNotificationRedirectionType call with a
     * non-null URL, which overwrites it.
     */
    public void setNotificationRedirectionType(String notificationRedirectionType) {
        this.notificationRedirectionType = notificationRedirectionType;
    }

    private String notificationRedirectionType;


    /**
     * Null until getNotificationRedirectionType runs with a non-null AppsRedirectionURL.
     */
    private String[] redirectionURL;

    private String[] getRedirectionURL() {

        return redirectionURL;
    }

    private void setRedirectionURL(String[] redirectionURL) {

        this.redirectionURL = redirectionURL;
    }


    public void setAppsRedirectionURL(String appsRedirectionURL) {
        this.AppsRedirectionURL = appsRedirectionURL;
    }


    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        this.NotificationId = notificationId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public boolean isIsSeen() {
        return IsSeen;
    }

    public void setIsSeen(boolean isSeen) {
        this.IsSeen = isSeen;
    }

    public String getIconKey() {
        return IconKey;
    }

    public void setIconKey(String iconKey) {
        this.IconKey = iconKey;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        this.CreationDate = creationDate;
    }

    private String ParentSubordinatesRedirectionURL;
    /**
     * Both lists start empty, but their setters can replace them with null.
     */
    private ArrayList<String> IssuersProfilePicturesUrls = new ArrayList<>();

    private ArrayList<Subordinate> Subordinates = new ArrayList<>();

    /**
     * Returns the segment after the first one that contains key, ignoring case, or null when that
     * segment is the last. For example, "x/courseId/42/sessionId/7" gives "42" for courseId.
     * redirectionURL must already be filled by getNotificationRedirectionType.
     */
    private String parameterValue(String key) {
        for (int index = 0; index < redirectionURL.length; index++) {
            if (redirectionURL[index].toLowerCase().contains(key.toLowerCase())) {
                return index + 1 < redirectionURL.length ? redirectionURL[index + 1] : null;
            }
        }
        return null;
    }

    /**
     * Reads the value after the segment containing "courseId".
     */
    public String roundId() {
        return parameterValue("courseId");
    }

    public String sessionId() {
        return parameterValue("sessionId");
    }

    /**
     * Unlike parameterValue, this matches the key case-sensitively and splits the parent URL
     * afresh each time. It returns null when that URL is null, when no segment contains the key,
     * or when the key is the last segment. For example, "parent/studentId/12" gives "12".
     */
    private String parentParameterValue(String key) {
        String redirectionURL = ParentSubordinatesRedirectionURL;
        if (redirectionURL == null)
            return null;
        String[] parsedRedirectionURL = redirectionURL.split("/");
        for (int index = 0; index < parsedRedirectionURL.length; index++) {
            if (parsedRedirectionURL[index].contains(key)) {
                return index + 1 < parsedRedirectionURL.length ? parsedRedirectionURL[index + 1] : null;
            }
        }
        return null;
    }

    /**
     * Prefers the student id from the main redirection URL and looks in the parent subordinates
     * URL only when that gives null.
     */
    public String studentId() {
        String studentId = parameterValue("studentId");
        return studentId != null ? studentId : parentParameterValue("studentId");
    }

    public String spaceId() {
        return parameterValue("spaceId");
    }

    public String postId() {
        // The match ignores case, so a "postId" segment is found as well.
        return parameterValue("postID");
    }

    public String folderId() {
        return parameterValue("folderId");
    }

    public String folderName() {
        return parameterValue("folderName");
    }

    public String eventId() {
        return parameterValue("eventId");
    }

    /**
     * Works on the raw AppsRedirectionURL, not the cached array, so it needs that URL to be
     * non-null. It returns the text after the first "startDate/" up to any next occurrence,
     * slashes included. For example, "external/startDate/abc/x" gives "abc/x".
     */
    public String startDate() {
        String[] dateParams = this.AppsRedirectionURL.split("startDate/");
        if (dateParams.length > 1) {
            return dateParams[1];
        }
        return null;
    }

    public ArrayList<String> getIssuersProfilePicturesUrls() {
        return IssuersProfilePicturesUrls;
    }

    public void setIssuersProfilePicturesUrls(ArrayList<String> issuersProfilePicturesUrls) {
        IssuersProfilePicturesUrls = issuersProfilePicturesUrls;
    }

    public ArrayList<Subordinate> getSubordinates() {
        return Subordinates;
    }

    public void setSubordinates(ArrayList<Subordinate> subordinates) {
        Subordinates = subordinates;
    }
}
