package com.valrorio.winjigo.parentmoe.presention.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Drives a screen the way the device would: runs the main looper (where answers land) and lays views out. */
object ScreenDriver {

    /** Runs the main looper until [done] holds (answers from the stand-in server arrive there). */
    fun awaitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Measures and lays out the view at a phone-sized box, so a list binds its visible rows. */
    fun layout(view: View, height: Int = 1600) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, height)
    }

    /** The bound row at [position], after a layout pass. */
    fun row(list: RecyclerView, position: Int): View {
        layout(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
