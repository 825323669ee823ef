/*
 * Declares the Retrofit endpoints the Java screens call on the API base address. They cover
 * linking and removing students, parent details and settings, courses, behaviour pages, external
 * links, push registration, notifications, announcements and chat member search. Each method
 * returns a Call that does nothing until it is enqueued or executed, and a Call can run only once,
 * so a retry needs a new call. Gson turns JSON bodies into the model types, while the calls typed
 * ResponseBody hand back the raw body for the caller to read and close. Calls scoped to a
 * student's role also send the RoleId and SchoolId headers.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers;

import com.valrorio.winjigo.parentmoe.domain.models.ExternalLink;
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourResponse;
import com.valrorio.winjigo.parentmoe.domain.models.configurations.ConfigurationsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.courses.Courses;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetailsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.members_search.MemberSearch;
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationItem;
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationsCountResponse;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;
import com.valrorio.winjigo.parentmoe.domain.models.push_notification.RegisterRequestModel;
import com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo.RoundBasicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of the Java screens. Every call starts with the application id
 * ("WinjigoParent") and the session's "Bearer ..." authorization, sent as headers; a null header
 * value (for example RoleId of a parent without a role) is left out.
 */
public interface ApiService {

    /**
     * Answers a JSON array parsed into Child objects; the role and school travel as headers, not
     * in the path.
     */
    @GET("api/v1/students")
    Call<ArrayList<Child>> getStudents(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                       @Header("RoleId") Integer roleId, @Header("SchoolId") String schoolId);

    /**
     * Links a child by code. The three path values are strings that Retrofit URL-encodes, so a
     * code containing a slash or a space still fills a single segment.
     */
    @GET("api/v1/students/{id}/language/{language}/{IsScanned}")
    Call<Child> addStudent(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                           @Header("RoleId") Integer roleId, @Header("SchoolId") String schoolId,
                           @Path("id") String code, @Path("language") String language, @Path("IsScanned") String isScanned);

    /**
     * The same call for a parent who has no role yet, so no RoleId/SchoolId.
     */
    @GET("api/v1/students/{id}/language/{language}/{IsScanned}")
    Call<Child> addFirstStudent(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                @Path("id") String code, @Path("language") String language, @Path("IsScanned") String isScanned);

    /**
     * Needs only the two common headers; the answer is parsed into ParentDetailsResponse.
     */
    @GET("api/v1/parents/details")
    Call<ParentDetailsResponse> getParentDetails(@Header("ApplicationId") String appId, @Header("Authorization") String auth);

    /**
     * The answer is kept as a raw ResponseBody, which the caller should close after checking the
     * status.
     */
    @DELETE("api/v1/students/{studentCode}")
    Call<ResponseBody> deleteStudent(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                     @Header("RoleId") Integer roleId, @Header("SchoolId") String schoolId,
                                     @Path("studentCode") String studentCode);

    /**
     * The fixed roleCategory query stays part of the path; Retrofit appends organizationId after
     * it and leaves organizationId out when it is null.
     */
    @GET("api/ExternalLinks/GetExternalLinks?roleCategory=4")
    Call<List<ExternalLink>> getExternalLinks(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                              @Header("RoleId") Integer roleId, @Header("SchoolId") String schoolId,
                                              @Query("organizationId") String organizationId);

    /**
     * Answers the address to open, as a JSON string.
     */
    @GET("api/ExternalLinks/GetExternalLinkUrl")
    Call<String> getExternalLinkUrl(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                    @Header("RoleId") Integer roleId, @Header("SchoolId") String schoolId,
                                    @Query("linkId") int linkId, @Query("provider") String provider);

    /**
     * The RegisterRequestModel is serialized by Gson and sent as the JSON request body.
     */
    @POST("api/v1/notifications/registrations")
    Call<ResponseBody> registerNotification(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                            @Header("RoleId") Integer roleId, @Header("SchoolId") String schoolId,
                                            @Body RegisterRequestModel registerRequestModel);

    /**
     * Removes a push registration by installation id and sends no role or school headers.
     */
    @DELETE("api/v1/notifications/registrations/{installationId}")
    Call<ResponseBody> unregisterNotification(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                              @Path("installationId") String installationId);

    /**
     * Courses of one child, addressed by student code, which is URL-encoded into the path.
     */
    @GET("api/v1/students/{studentCode}/courses")
    Call<Courses> getMyCourses(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                               @Header("RoleId") Integer roleId, @Header("SchoolId") String schoolId,
                               @Path("studentCode") String studentCode);

    /**
     * Unlike the calls keyed by student code, this one addresses the student and the course by
     * numeric id and sends no role headers.
     */
    @GET("api/v1/students/{studentId}/courses/{courseId}/info")
    Call<RoundBasicInfo> getRoundBasicInfo(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                           @Path("studentId") int studentId, @Path("courseId") int courseId);

    /**
     * One page of reasons: skip rows from the newest, then take rows.
     */
    @GET("api/BehaviourApi/GetStudentBehaviours")
    Call<BehaviourResponse> getBehaviors(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                         @Query("studentId") int studentId, @Query("skip") int skip, @Query("take") int take);

    /**
     * Needs only the two common headers; the answer is parsed into ConfigurationsResponse.
     */
    @GET("api/v1/configurations")
    Call<ConfigurationsResponse> getConfigurations(@Header("ApplicationId") String appId, @Header("Authorization") String auth);

    /**
     * Stores the parent's language. The language goes in the path, URL-encoded, and the answer is
     * a raw body.
     */
    @PUT("api/v1/parents/language/{language}")
    Call<ResponseBody> changeLanguage(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                      @Path("language") String language);

    /**
     * The body is {"Base64Image": "..."}.
     */
    @POST("api/v1/parents/profile-picture")
    Call<ResponseBody> updateProfilePicture(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                            @Body HashMap<String, String> body);

    /**
     * Answers the payment page address, as a JSON string.
     */
    @GET("api/v1/parents/payment-url")
    Call<String> getPaymentUrl(@Header("ApplicationId") String appId, @Header("Authorization") String auth);

    /**
     * lastUrgentDate: the creation date of the newest urgent announcement already shown, or null.
     */
    @GET("api/v1/notifications/counts")
    Call<NotificationsCountResponse> getNotificationsCounts(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                                            @Query("lastUrgentDate") String lastUrgentDate);

    /**
     * Paged like getBehaviors: skip and take are int, so both are always sent, for example skip 20
     * and take 10 for a third page of ten.
     */
    @GET("api/v1/notifications")
    Call<ArrayList<NotificationItem>> getNotifications(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                                       @Query("skip") int skip, @Query("take") int take);

    /**
     * Returns all announcements in one response, because the call takes no paging parameters.
     */
    @GET("api/v1/announcements")
    Call<ArrayList<AnnouncementItem>> getAnnouncements(@Header("ApplicationId") String appId, @Header("Authorization") String auth);

    /**
     * A POST without a body; the announcement id is carried only in the path.
     */
    @POST("api/v1/announcements/{id}/seen")
    Call<ResponseBody> markAnnouncementSeen(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                            @Path("id") int id);

    /**
     * The people the parent can chat with whose name or email holds the search text; all of them
     * for an empty text.
     */
    @GET("api/v1/chat/members")
    Call<ArrayList<MemberSearch>> searchChatMembers(@Header("ApplicationId") String appId, @Header("Authorization") String auth,
                                                    @Query("search") String search);
}
