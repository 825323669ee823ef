/*
 * Serializable so it can ride in an Intent; it carries only the id string.
 */
package com.valrorio.winjigo.parentmoe.domain.models.unitsessionsandactivities;

import java.io.Serializable;

/**
 * A session (lesson) of a course unit; passed to MaterialsActivity as the "session" extra.
 */
public class Session implements Serializable {

    public String id;
}
