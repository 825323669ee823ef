/*
 * Base class that adds download progress to list models such as Material and SpaceMaterial;
 * transient makes Gson skip downloadProgress, so it always starts at 0.
 */
package com.valrorio.winjigo.parentmoe.domain.models.download;

/**
 * A list item that can be downloaded; its row shows downloadProgress while it is between 0 and
 * 100.
 */
public class BaseDownloadObject {

    public transient int downloadProgress;
}
