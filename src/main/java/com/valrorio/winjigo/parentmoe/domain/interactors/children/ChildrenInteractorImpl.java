/*
 * Loads, adds and removes the parent's children and external links through the REST API, reporting
 * every outcome to a CallbackStatesChildren. Each request calls showProgress, and each completion
 * calls hideProgress and then one of success, unAuthorized or failure. A failure carries a click
 * listener that reruns the same method with the same arguments. Role and school ids come from
 * Member.parentDetails, where roleId -1 selects request variants without a role. Adding a first
 * child chains into getDetails, which refreshes the stored parent, term and children and posts
 * WinjiUserEvent. Each pending call is kept in a field so that onDestroy can cancel it.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.children;

import android.content.Context;
import android.view.View;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.WinjiUserEvent;
import com.valrorio.winjigo.parentmoe.domain.models.ExternalLink;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetailsResponse;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildrenInteractorImpl implements ChildrenInteractor
{
    /**
     * Each field holds only the latest call of its kind; a new request or retry replaces the
     * reference, so onDestroy cancels just the most recent one per kind.
     */
    private Call<ArrayList<Child>> callStudents;
    private Call<Child> callAddStudent;
    private Call<ParentDetailsResponse> callDetails;
    private Call<ResponseBody> callDeleteStudent;
    private Call<List<ExternalLink>> externalLinksCall;
    private Call<String> externalUrlCall;

    @Override
    public void getStudents(Context context, CallbackStatesChildren callbackStates) {
        // Progress is shown before the call is built; every response and failure path below hides
        // it again.
        callbackStates.showProgress();

        // a role id of -1 means the parent has no role yet
        if (Member.parentDetails.roleId.intValue() == -1)
        {
            // Sends null in place of the -1 role id; schoolId is sent in both branches.
            callStudents = RestClient.getInstance(context)
                    .getApis()
                    .getStudents("WinjigoParent", Member.getInstance().getAuthorization(), null, Member.parentDetails.schoolId);
        }
        else
        {
            callStudents = RestClient.getInstance(context)
                    .getApis()
                    .getStudents("WinjigoParent", Member.getInstance().getAuthorization(), Member.parentDetails.roleId, Member.parentDetails.schoolId);
        }

        callStudents.enqueue(new Callback<ArrayList<Child>>() {
            @Override
            public void onResponse(Call<ArrayList<Child>> call, Response<ArrayList<Child>> response) {

                callbackStates.hideProgress();

                // Checked in order: success, then unauthorized, then any other status becomes a
                // general error.
                if (ApiUtils.isSuccessfulResponse(response)) {
                    ArrayList<Child> students = response.body();
                    // The body is passed on as Retrofit returns it, which can be null for a
                    // successful response with no body.
                    callbackStates.success(students);
                }
                else if (ApiUtils.isUnAuthorizedResponse(response))
                {
                    callbackStates.unAuthorized();
                }
                else
                {
                    // The retry runs getStudents again with the same context and callbacks, so a
                    // new call replaces callStudents.
                    callbackStates.failure(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStudents(context, callbackStates);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Child>> call, Throwable t) {

                callbackStates.hideProgress();
                // onFailure covers requests that got no usable response, such as network errors,
                // so it shows the connection message instead of the general one.
                callbackStates.failure(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getStudents(context, callbackStates);
                    }
                });
            }
        });
    }

    @Override
    public void addStudent(Context context, String code, String lang, String isScanned, CallbackStatesChildren callbackStates) {

        callbackStates.showProgress();

        if (Member.parentDetails.roleId.intValue() == -1)
        {
            // The first-child variant sends no role or school id, only the code, the current
            // locale and isScanned. The lang argument is not sent here; locale comes from
            // DefaultLocaleHelper.
            callAddStudent = RestClient.getInstance(context)
                    .getApis()
                    .addFirstStudent("WinjigoParent", Member.getInstance().getAuthorization(), code, DefaultLocaleHelper.getInstance(context).getCurrentLocale(), isScanned);
        }
        else
        {
            callAddStudent = RestClient.getInstance(context)
                    .getApis()
                    .addStudent("WinjigoParent", Member.getInstance().getAuthorization(), Member.parentDetails.roleId, Member.parentDetails.schoolId, code, DefaultLocaleHelper.getInstance(context).getCurrentLocale(), isScanned);
        }

        callAddStudent.enqueue(new Callback<Child>() {
            @Override
            public void onResponse(Call<Child> call, Response<Child> response) {

                callbackStates.hideProgress();
                if (ApiUtils.isSuccessfulResponse(response)) {
                    Child student = response.body();
                    // roleId is read again when the response arrives, so it reflects
                    // Member.parentDetails at that moment, not at request time.
                    if (Member.parentDetails.roleId.intValue() != -1)
                    {
                        // A parent who already has a role gets the new child reported directly,
                        // without a details reload.
                        callbackStates.onAddStudentSuccess(student);
                    }
                    else
                    {
                        // first child added: reload the parent details
                        getDetails(context, lang, callbackStates);
                    }
                }
                else if (ApiUtils.isUnAuthorizedResponse(response))
                {
                    callbackStates.unAuthorized();
                }
                else if (ApiUtils.isForbiddenResponse(response))
                {
                    // On a forbidden response, the server's error text becomes the message; if
                    // reading it fails, an empty message is shown.
                    String errorBody = "";
                    try {
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callbackStates.failure(errorBody, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addStudent(context, code, lang, isScanned, callbackStates);
                        }
                    });
                }
                else
                {
                    callbackStates.failure(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addStudent(context, code, lang, isScanned, callbackStates);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Child> call, Throwable t) {
                callbackStates.hideProgress();
                callbackStates.failure(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addStudent(context, code, lang, isScanned, callbackStates);
                    }
                });
            }
        });
    }

    private void getDetails(Context context, String lang, CallbackStatesChildren callbackStates) {

        // Shows progress again because addStudent's callback has already hidden it before chaining
        // into this request.
        callbackStates.showProgress();
        callDetails = RestClient.getInstance(context)
                .getApis()
                .getParentDetails("WinjigoParent", Member.getInstance().getAuthorization());
        callDetails.enqueue(new Callback<ParentDetailsResponse>() {
            @Override
            public void onResponse(Call<ParentDetailsResponse> call, Response<ParentDetailsResponse> response) {

                callbackStates.hideProgress();

                if (ApiUtils.isSuccessfulResponse(response)) {
                    ParentDetailsResponse body = response.body();
                    if (body != null) {
                        // Clears the stored children first, then saves parent info, term and
                        // children, so success and the event below both see only the new data.
                        MyApplication.getInstance().clearMyChildren();
                        Member.getInstance().setUserOnWinj(true);
                        Member.getInstance().saveUserInfo(body.parentDetails);
                        Member.getInstance().saveCurrentTermInfo(body.currentTerm);
                        MyApplication.getInstance().setMyChildren(body.children, false);
                        // Reports the children as stored in MyApplication, not the raw response
                        // list.
                        callbackStates.success(MyApplication.getInstance().getMyChildren());
                        // Posted last, after all stored state is updated, so subscribers read the
                        // refreshed parent.
                        EventBus.getDefault().post(new WinjiUserEvent());
                    }
                    else
                    {
                        // A successful status with no body is treated as a general error and can
                        // be retried.
                        callbackStates.failure(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetails(context, lang, callbackStates);
                            }
                        });
                    }
                }
                else if (ApiUtils.isUnAuthorizedResponse(response))
                {
                    callbackStates.hideProgress();
                    callbackStates.unAuthorized();
                }
                else
                {
                    callbackStates.failure(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetails(context, lang, callbackStates);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ParentDetailsResponse> call, Throwable t) {

                callbackStates.hideProgress();
                callbackStates.failure(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDetails(context, lang, callbackStates);
                    }
                });
            }
        });
    }

    @Override
    public void deleteStudent(Context context, Child student, CallbackStatesChildren callbackStates) {
        callbackStates.showProgress();

        if (Member.parentDetails.roleId.intValue() == -1)
        {
            // Uses the same -1 rule as getStudents; the child to delete is identified by
            // student.code.
            callDeleteStudent = RestClient.getInstance(context)
                    .getApis()
                    .deleteStudent("WinjigoParent", Member.getInstance().getAuthorization(), null, Member.parentDetails.schoolId, student.code);
        }
        else
        {
            callDeleteStudent = RestClient.getInstance(context)
                    .getApis()
                    .deleteStudent("WinjigoParent", Member.getInstance().getAuthorization(), Member.parentDetails.roleId, Member.parentDetails.schoolId, student.code);
        }
        callDeleteStudent.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                callbackStates.hideProgress();
                // Any 2xx status counts as success and the body is never read; the caller gets
                // back the same Child it passed in.
                if (response.isSuccessful()) {
                    callbackStates.onDeleteStudentSuccess(student);
                }
                else if (ApiUtils.isUnAuthorizedResponse(response))
                {
                    callbackStates.unAuthorized();
                }
                else
                {
                    callbackStates.failure(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteStudent(context, student, callbackStates);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                callbackStates.hideProgress();
                callbackStates.failure(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteStudent(context, student, callbackStates);
                    }
                });
            }
        });
    }

    @Override
    public void getExternalLinks(Context context, CallbackStatesChildren callbackStates) {

        callbackStates.showProgress();
        // No -1 branch here: roleId is sent as it is, together with schoolId and organizationId.
        externalLinksCall = RestClient.getInstance(context)
                .getApis()
                .getExternalLinks("WinjigoParent", Member.getInstance().getAuthorization(),
                        Member.parentDetails.roleId,
                        Member.parentDetails.schoolId,
                        Member.parentDetails.organizationId);
        externalLinksCall.enqueue(new Callback<List<ExternalLink>>() {
            @Override
            public void onResponse(Call<List<ExternalLink>> call, Response<List<ExternalLink>> response) {

                callbackStates.hideProgress();
                if (response.isSuccessful())
                {
                    List<ExternalLink> links = response.body();
                    callbackStates.viewExternalLinks(links);
                }
                else if (response.code() == 401)
                {
                    callbackStates.unAuthorized();
                }
                else
                {
                    callbackStates.failure(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getExternalLinks(context, callbackStates);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<ExternalLink>> call, Throwable t) {

                callbackStates.hideProgress();
                callbackStates.failure(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getExternalLinks(context, callbackStates);
                    }
                });
            }
        });
    }

    @Override
    public void getExternalLinkUrl(Context context, ExternalLink link, CallbackStatesChildren callbackStates) {

        callbackStates.showProgress();
        // The link's id and provider select which link the server resolves; the response body is
        // the URL text.
        externalUrlCall = RestClient.getInstance(context)
                .getApis()
                .getExternalLinkUrl("WinjigoParent", Member.getInstance().getAuthorization(),
                        Member.parentDetails.roleId,
                        Member.parentDetails.schoolId,
                        link.id, link.provider);
        externalUrlCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                callbackStates.hideProgress();
                if (response.isSuccessful())
                {
                    String url = response.body();
                    // The link is returned together with the URL so the caller knows which link it
                    // belongs to; the URL may be null if the body was empty.
                    callbackStates.onExternalLinkUrl(url, link);
                }
                else if (response.code() == 401)
                {
                    callbackStates.unAuthorized();
                }
                else
                {
                    callbackStates.failure(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getExternalLinkUrl(context, link, callbackStates);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                callbackStates.hideProgress();
                callbackStates.failure(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getExternalLinkUrl(context, link, callbackStates);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every call still held. Retrofit reports a cancelled call through onFailure, so
        // those callbacks can still run after this.
        if (callStudents != null)
            callStudents.cancel();
        if (callAddStudent != null)
            callAddStudent.cancel();
        if (callDeleteStudent != null)
            callDeleteStudent.cancel();
        if (externalLinksCall != null)
            externalLinksCall.cancel();
        if (externalUrlCall != null)
            externalUrlCall.cancel();
        if (callDetails != null)
            callDetails.cancel();
    }
}
