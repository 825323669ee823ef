/*
 * Builds a Glide URL whose requests carry an ApplicationId header and, when Member holds one, the
 * session's Authorization header.
 */
package com.valrorio.winjigo.parentmoe.utils.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.valrorio.winjigo.parentmoe.Member;

/**
 * Image addresses that need the session, as the backend's other calls send it. No address (null or
 * empty) gives null, so callers may build the request before they check the address.
 */
public class GlideHeader {

    public static GlideUrl getGlideUrlWithHeaders(String url) {
        if (url == null || url.isEmpty())
            return null;
        LazyHeaders.Builder headers = new LazyHeaders.Builder().addHeader("ApplicationId", "WinjigoParent");
        // The header value is read when the URL is built. A GlideUrl made before sign-in has no
        // Authorization, and one made before sign-out keeps the old value.
        String authorization = Member.getInstance().getAuthorization();
        if (authorization != null)
            headers.addHeader("Authorization", authorization);
        return new GlideUrl(url, headers.build());
    }
}
