/*
 * Names numeric material type ids; values skip numbers, so ids like 1 or 6 have no constant.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers

enum class MaterialTypeIdHelper(val materialTypeId:Int) {
    CLEAR(0),
    YOUTUBE(2),
    ACTIVITY(3),
    FILE(4),
    DISCUSSION(5),
    LINK(7),
    LTITOOL(8),
    SCORM(9),
    HTML5(10),
    NAFHAM(11),
    POLL(13),
    VIDEO(14),
    QUIZ(16),
    IN_CLASS(18)
}
