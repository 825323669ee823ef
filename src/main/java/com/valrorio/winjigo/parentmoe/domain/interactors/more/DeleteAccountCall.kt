/*
 * Sends the account-deactivation request through the shared RestClient's identity service and
 * turns Retrofit's asynchronous callback into two plain lambdas. A network failure reaches
 * callError with 0, a non-2xx reply reaches it with 1, and a 2xx reply hands the parsed body to
 * callSuccess.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.more

import android.content.Context
import android.util.Log

import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.DeleteAccountIdentity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DeleteAccountCall {
    @JvmStatic
    fun deactivateUserAccountChangeEmail(
        context: Context, auth: String, isParent: Boolean,
        map: HashMap<String, String>,
        callSuccess: (DeleteAccountIdentity) -> Unit, callError: (Int) -> Unit,
    ) {

        // The simple class name of this object, used as the tag for every log line below.
        val tag = javaClass.simpleName
        RestClient.getInstance(context).identity.deactivateUserAccountChangeEmail(auth, map, isParent).enqueue(object :
            Callback<DeleteAccountIdentity?> {
            override fun onFailure(call: Call<DeleteAccountIdentity?>, t: Throwable) {
                call.cancel()
                Log.i(tag, t.localizedMessage)
                // 0: no answer from the server (1 is used for a refusal below)
                callError(0)
            }

            override fun onResponse(call: Call<DeleteAccountIdentity?>, response: Response<DeleteAccountIdentity?>) {
                Log.i(tag, response.body().toString())
                if (response.isSuccessful)
                    callSuccess(response.body()!!)
                else {
                    // Reading the error body consumes it, so it can be read only this once.
                    Log.i(tag, response.errorBody()?.string().toString())
                    callError(1)
                }
            }
        })


    }
}
