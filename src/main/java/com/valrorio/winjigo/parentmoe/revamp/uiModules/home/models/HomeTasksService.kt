/*
 * Holds one task entry's id, label, count and drawable; the label defaults to "Loading" and the
 * count to zero.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models

class HomeTasksService(
    val serviceId: Int,
    val serviceName: String = "Loading",
    val serviceCount: Int = 0,
    val drawableRes: Int
) {
    companion object {
        const val ASSESSMENT_TASK_ID = 1
        const val EXAM_TASK_ID = 2
        const val MATERIAL_TASK_ID = 3
    }
}
