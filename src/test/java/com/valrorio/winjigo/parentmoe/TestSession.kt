/*
 * Signs in over HTTP with OkHttp against a StubServer and stores the token, parent details,
 * current term and configurations in Member, so that screen tests start out signed in. The token
 * call must come first, because both later GETs send the authorization header that Member builds
 * from the saved token. StubServerRule starts one server before a test class and stops it
 * afterwards.
 */
package com.valrorio.winjigo.parentmoe

import com.google.gson.Gson
import com.valrorio.winjigo.parentmoe.domain.models.configurations.ConfigurationsResponse
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetailsResponse
import com.valrorio.winjigo.parentmoe.domain.models.token.TokenResponse
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import stubserver.StubServer

/**
 * Signs the seeded parent (stubs/server/data.json) in against the stand-in server the way the app's
 * sign-in does: the token from POST connect/token, then the parent details and the configurations,
 * into Member.
 */
object TestSession {
    const val USERNAME = "parent@winjigo.test"
    const val PASSWORD = "Winjigo#2026"

    fun signIn(server: StubServer) {
        val client = OkHttpClient()
        // A password-grant form; StartApp types the same USERNAME and PASSWORD into the login
        // screen.
        val form = FormBody.Builder().add("grant_type", "password").add("username", USERNAME)
            .add("password", PASSWORD).add("client_id", "WinjigoParent").build()
        // The body is read inside use, so the response is closed afterwards; !! fails if the
        // server sent no body.
        val tokenJson = client.newCall(Request.Builder().url(server.baseUrl() + "connect/token").post(form).build())
            .execute().use { it.body()!!.string() }
        Member.getInstance().saveAuthData(Gson().fromJson(tokenJson, TokenResponse::class.java))

        // A local helper. The Authorization header is read from Member when each request is built,
        // so it carries the token saved just above.
        fun get(path: String) = client.newCall(
            Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", Member.getInstance().authorization)
                .header("ApplicationId", "WinjigoParent").build()
        ).execute().use { it.body()!!.string() }
        val details = Gson().fromJson(get("api/v1/parents/details"), ParentDetailsResponse::class.java)
        // Parent details and the current term both come from the single details response.
        Member.getInstance().saveUserInfo(details.parentDetails)
        Member.getInstance().saveCurrentTermInfo(details.currentTerm)
        Member.getInstance().saveConfigData(Gson().fromJson(get("api/v1/configurations"), ConfigurationsResponse::class.java))
    }

    fun signOut() {
        Member.getInstance().removeUserData()
    }
}

/** Runs the stand-in server for a whole test class (use as a @ClassRule). */
class StubServerRule : ExternalResource() {
    /**
     * Set in before(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start()
    }

    override fun after() = server.stop()
}
