/*
 * Gson matches these constants to the JSON strings by name, so they must keep this exact spelling.
 */
package com.valrorio.winjigo.parentmoe.domain.models.gradebook;

/**
 * How a grade category is marked: points out of a total, a scale label, or a percentage.
 */
public enum GradeCalculationMode {
    PointBased,
    Scale,
    Percent
}
