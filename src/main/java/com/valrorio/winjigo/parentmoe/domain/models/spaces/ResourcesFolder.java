/*
 * Serializable so it can go into an Intent as an extra; both fields are plain strings.
 */
package com.valrorio.winjigo.parentmoe.domain.models.spaces;

import java.io.Serializable;

/**
 * A folder of a space's materials; passed to SpaceMaterialsActivity as an extra.
 */
public class ResourcesFolder implements Serializable {

    public String folderId;
    public String folderName;
}
