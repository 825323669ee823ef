package com.valrorio.winjigo.parentmoe.revamp.utils

/**
 * A timetable row for trying the dashboard's pager without the backend.
 */
class TestTimeTableData
