/*
 * Shows the parent's children in a pull-to-refresh list and lets the user add a child by typed or
 * QR-scanned code, delete one after confirmation, or pick one and return it to the previous
 * screen. The list itself lives in MyApplication.instance.myChildren. The adapter reads that list,
 * and each add, delete or refresh edits it and then writes it back through setMyChildren.
 * ChildrenPresenterImpl is asked for loads, additions and deletions, and its results come back
 * through the ChildrenView methods. Those callbacks use views bound in onCreateView, so they only
 * work after it has run.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.github.clans.fab.FloatingActionMenu
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.DialogClickListener
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.OnListInteractionListener
import com.valrorio.winjigo.parentmoe.domain.models.ExternalLink
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.presention.presenter.children.ChildrenPresenter
import com.valrorio.winjigo.parentmoe.presention.presenter.children.ChildrenPresenterImpl
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.ChildrenListAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog
import com.valrorio.winjigo.parentmoe.presention.ui.views.ChildrenView
import java.util.ArrayList
import java.util.Collections

/**
 * Serves both as the presenter's view and as the adapter's row listener, so row taps and presenter
 * results both end up in this class.
 */
class ChildrenFragment : BaseFragment(), OnListInteractionListener, ChildrenView {
    /**
     * Rebuilt by setChildrenAdapter and refreshChildrenList; kept so addChildToList and
     * deleteChildFromList can notify it of changes.
     */
    private var adapter: ChildrenListAdapter? = null

    @BindView(R.id.listChildren)
    internal lateinit var recyclerView: RecyclerView
    @BindView(R.id.textViewEmptyChildren)
    internal lateinit var tvEmpty: TextView
    /**
     * Nullable, but dereferenced with !! in onCreateView and both add handlers, so the layout must
     * contain this view.
     */
    @JvmField
    @BindView(R.id.fabAddChildMultiActions)
    internal var fabAddChildMultiActions: FloatingActionMenu? = null
    @BindView(R.id.refreshLayout)
    internal lateinit var refreshLayout: SwipeRefreshLayout
    @BindView(R.id.containerView)
    internal lateinit var containerView: CoordinatorLayout
    @JvmField
    @BindView(R.id.cancel)
    var cancelSelectionImg: ImageView? = null

    private var externalLinks: List<ExternalLink>? = null
    private var childrenPresenter: ChildrenPresenter? = null


    /**
     * Returns a lateinit view, so calling it before onCreateView binds the views throws
     * UninitializedPropertyAccessException.
     */
    override fun getSnackBarAnchorView(): View? = containerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_children, container, false)
        ButterKnife.bind(this, rootView)
        fabAddChildMultiActions!!.visibility = View.VISIBLE

        // A new presenter is made each time the view is created, with this fragment as its view.
        childrenPresenter = ChildrenPresenterImpl(this, activity)
        recyclerView.layoutManager = LinearLayoutManager(this.activity)
        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4)
        // A pull-to-refresh reloads through the presenter; the new list arrives in
        // refreshChildrenList.
        refreshLayout.setOnRefreshListener { if (childrenPresenter != null) childrenPresenter!!.getStudents() }

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Shows the cached list at once, before the load on the next line replaces it.
        setChildrenAdapter()
        if (childrenPresenter != null) childrenPresenter!!.getStudents()
        // Navigating up here sets no CHILDREN_KEY_NAV result, so the caller receives no child.
        cancelSelectionImg?.setOnClickListener {
            findNavController().navigateUp()
        }
        return rootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Closes the FAB menu without animation when the fragment stops being visible, so it is
        // not shown expanded on return.
        if (!isVisibleToUser && fabAddChildMultiActions != null && fabAddChildMultiActions!!.isOpened) {
            fabAddChildMultiActions!!.close(false)
        }
    }

    private fun setChildrenAdapter() {
        adapter = ChildrenListAdapter(activity, MyApplication.instance.myChildren, this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // The empty label is shown both when the shared list is null and when it has no items.
        if (MyApplication.instance.myChildren != null && MyApplication.instance.myChildren!!.size > 0)
            tvEmpty.visibility = View.GONE
        else
            tvEmpty.visibility = View.VISIBLE
    }

    @OnClick(R.id.addManually)
    fun onAddChildClick() {

        // The menu is closed with animation before the dialog opens.
        fabAddChildMultiActions!!.close(true)

        showAddDialog()


    }

    @OnClick(R.id.addWithQR)
    fun onAddChildClickQRCode() {
        fabAddChildMultiActions!!.close(true)

        // The scanner's answer returns through this fragment's onActivityResult.
        IntentIntegrator.forSupportFragment(this).initiateScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        childrenPresenter!!.onDestroy()
    }

    override fun showProgress() {
        refreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        refreshLayout.isRefreshing = false
    }

    override fun refreshChildrenList(children: ArrayList<Child>) {
        // The fresh list is stored with false, unlike the local add and delete paths, which store
        // with true.
        MyApplication.instance.setMyChildren(children, false);

        // A new adapter is built over the stored list instead of notifying the old one. The empty
        // label is decided by the incoming list's size.
        adapter = ChildrenListAdapter(activity, MyApplication.instance.myChildren, this)
        recyclerView.adapter = adapter
        if (children.size > 0)
            tvEmpty.visibility = View.GONE
        else
            tvEmpty.visibility = View.VISIBLE
    }

    override fun addChildToList(child: Child) {
        // Duplicates are found by code. If a child with code "AB12" is already listed, adding
        // another "AB12" only shows a toast.
        if (!isChildExist(child.code)) {
            MyApplication.instance.myChildren!!.add(child)
            // Sorting can move every row, so the whole list is rebound; the position is taken
            // after sorting so the scroll lands on the new child.
            sortAlphabetically()
            val position = MyApplication.instance.myChildren!!.indexOf(child)
            if (adapter != null)
                adapter!!.notifyDataSetChanged()
            else
                adapter = ChildrenListAdapter(activity, MyApplication.instance.myChildren, this)
            recyclerView.scrollToPosition(position)
            if (MyApplication.instance.myChildren != null && MyApplication.instance.myChildren!!.size > 0)
                tvEmpty.visibility = View.GONE
            else
                tvEmpty.visibility = View.VISIBLE
            // The list is saved back with true only after the local edit and the UI update.
            MyApplication.instance.setMyChildren(MyApplication.instance.myChildren, true);
        } else
            showToastShort(context?.getString(R.string.msg_child_exit))
    }

    private fun sortAlphabetically() {
        // Sorts the shared list in place by first name, ignoring case. For example, "adam" comes
        // before "Bella". Collections.sort is stable, so equal names keep their order. Indexes
        // taken before this call are no longer valid.
        Collections.sort(MyApplication.instance.myChildren) { o1, o2 -> o1.firstName.compareTo(o2.firstName, ignoreCase = true) }
    }

    override fun deleteChildFromList(child: Child) {
        // The child is found with indexOf, so matching depends on Child's equals. The position is
        // needed so that only that row is animated out with notifyItemRemoved.
        val position = MyApplication.instance.myChildren!!.indexOf(child)
        MyApplication.instance.myChildren!!.removeAt(position)
        adapter!!.notifyItemRemoved(position)
        if (MyApplication.instance.myChildren != null && MyApplication.instance.myChildren!!.size > 0)
            tvEmpty.visibility = View.GONE
        else
            tvEmpty.visibility = View.VISIBLE
        MyApplication.instance.setMyChildren(MyApplication.instance.myChildren, true);
    }

    override fun unAuthorized() {
        // Called when the presenter reports an unauthorized response; asks the user to log in
        // again.
        showLoginDialog(activity)
    }

    override fun showConnectionError(onClickListener: View.OnClickListener) {
        showConnectionSnackBar(onClickListener)
    }

    override fun showError(message: String, onClickListener: View.OnClickListener) {
        showRetrySnackBar(message, onClickListener)
    }

    /**
     * Input dialog for a typed code. The dismiss listener hides the keyboard on every way the
     * dialog can close, including back press.
     */
    private fun showAddDialog() {
        val dialog = Dialog(this.requireContext())
        dialog.setTitle(R.string.dialog_title_add_child)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.dialog_input, null)
        val editText = dialogView.findViewById<EditText>(R.id.editTextDialog)
        dialog.setContentView(dialogView)
        val btnAdd = dialogView.findViewById<Button>(R.id.btn_add)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        btnAdd.setOnClickListener { onAddDialogConfirm(editText, dialog, it) }
        btnCancel.setOnClickListener {
            hideKeyboard()
            dialog.dismiss()
        }
        dialog.setOnDismissListener {

            hideKeyboard()
        }
        dialog.show()
    }

    private fun onAddDialogConfirm(editText: EditText, dialog: Dialog, view: View) {
        // Trimming drops spaces and control characters at both ends, so "  AB12 " becomes "AB12".
        // The code is checked for being empty, then for being a valid code, then for being a
        // duplicate, and only then sent to the presenter.
        if (editText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (isStudentCodeValid(editText.text.toString().trim { it <= ' ' })) {
                if (!isChildExist(editText.text.toString().trim { it <= ' ' })) {
                    childrenPresenter!!.addStudent(editText.text.toString().trim { it <= ' ' }, currentLanguage, "null")
                } else {
                    showToastShort(context?.getString(R.string.msg_child_exit))

                }
            } else {
                showToastShort(context?.getString(R.string.msg_invalid_code))
            }
        } else {
            showToastShort(context?.getString(R.string.msg_empty_access_code))

        }
        // The dialog closes in every branch, so a rejected code has to be typed again in a new
        // dialog.
        dialog.dismiss()
    }

    /**
     * Same layout as the typed dialog, but filled with the scanned code, with the field disabled
     * so the code cannot be edited, and with the student_code title.
     */
    private fun showAddDialogQRCode(qrCode: String) {
        val dialog = Dialog(this.requireContext())
        dialog.setTitle(R.string.dialog_title_add_child)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.dialog_input, null)
        val editText = dialogView.findViewById<EditText>(R.id.editTextDialog)
        val title = dialogView.findViewById<TextView>(R.id.title)
        dialog.setContentView(dialogView)
        val btnAdd = dialogView.findViewById<Button>(R.id.btn_add)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        editText.setText(qrCode)
        title.text = getString(R.string.student_code)
        editText.isEnabled = false
        btnAdd.setOnClickListener { onQrAddDialogConfirm(editText, dialog, it) }
        btnCancel.setOnClickListener {
            hideKeyboard()
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            hideKeyboard()
        }
        dialog.show()
    }


    private fun onQrAddDialogConfirm(editText: EditText, dialog: Dialog, view: View) {
        if (editText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (isStudentCodeValid(editText.text.toString().trim { it <= ' ' })) {
                if (!isChildExist(editText.text.toString().trim { it <= ' ' })) {
                    // Runs the same checks as the typed path, but passes "true" instead of "null"
                    // as the third argument.
                    childrenPresenter!!.addStudent(editText.text.toString().trim { it <= ' ' }, currentLanguage, "true")
                } else {
                    showToastShort(context?.getString(R.string.msg_child_exit))


                }
            } else {
                showToastShort(context?.getString(R.string.msg_invalid_code))
            }
        } else {
            showToastShort(context?.getString(R.string.msg_empty_access_code))

        }
        dialog.dismiss()
    }

    fun showDeleteDialog(child: Child) {
        // Only the positive button asks the presenter to delete. The list changes only in
        // deleteChildFromList, once the presenter calls it.
        CustomConfirmDialog(requireActivity(),
                R.string.alert, R.string.dialog_msg_remove_student, R.string.yes, R.string.no, object : DialogClickListener {
            override fun onPositiveClick() {
                childrenPresenter!!.deleteStudent(child)
            }

            override fun onNegativeClick() {

            }
        })
                .show()
    }
    /**
     * Linear scan using exact, case-sensitive string equality on code. The shared list must not be
     * null, because of the !!.
     */
    private fun isChildExist(code: String): Boolean {
        for (i in 0 until MyApplication.instance.myChildren!!.size) {
            if (MyApplication.instance.myChildren!![i].code == code) {
                return true
            }
        }
        return false
    }

    /**
     * ACTION_DELETE asks to delete the child and ACTION_SELECT picks it; any other value is ignored.
     */
    override fun onListInteraction(item: Any, touchAction: Int, position: Int) {
        when (touchAction) {
            ChildrenListAdapter.ACTION_DELETE -> showDeleteDialog(item as Child)
            ChildrenListAdapter.ACTION_SELECT -> {
                val child = item as Child
                Log.e("TAG", "onListInteraction: ${child.firstName} ${child.code}")
                // The child's code and first name are nested in a bundle under "data" and set as
                // the CHILDREN_KEY_NAV result. popBackStack then returns to the screen that
                // listens for it.
                setFragmentResult("CHILDREN_KEY_NAV", bundleOf("data" to
                        bundleOf(Pair("CHILD_CODE", child.code), Pair("CHILD_NAME", child.firstName))))
                findNavController().popBackStack()

            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed to super. Null contents means the scan was cancelled, so no dialog
        // opens.
        var scanResult: IntentResult? = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, data)
        if (scanResult != null) {
            // handle scan result
            if (scanResult.contents == null) {
                Log.d("MainActivity", "Cancelled scan")

            } else {

                Log.d("MainActivity", "Scanned " + scanResult.contents)
                showAddDialogQRCode(scanResult.contents)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        @JvmStatic
        fun newInstance() =
                ChildrenFragment()
    }
}
