/*
 * Gson model of a wall post that exposes only its attached file: the file's URI and a nested
 * PostFileData with name and byte size, all read through getters.
 */
package com.valrorio.winjigo.parentmoe.domain.models.spaces.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A post on a space wall; only its attached file is read here.
 */
public class PostsList {

    @SerializedName("PostFileUri")
    @Expose
    private String postFileUri;
    /**
     * Null when the JSON has no PostFileData, so callers must check it before reading the name or
     * size.
     */
    @SerializedName("PostFileData")
    @Expose
    private PostFileData postFileData;

    public String getPostFileUri() {
        return postFileUri;
    }

    public PostFileData getPostFileData() {
        return postFileData;
    }

    public static class PostFileData {
        @SerializedName("FileName")
        @Expose
        private String fileName;
        /**
         * In bytes.
         */
        @SerializedName("Size")
        @Expose
        private long size;

        public String getFileName() {
            return fileName;
        }

        /**
         * Size in bytes as a long; a missing key reads as 0.
         */
        public long getSize() {
            return size;
        }
    }
}
