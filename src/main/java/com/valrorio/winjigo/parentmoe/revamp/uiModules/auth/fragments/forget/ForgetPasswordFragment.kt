/*
 * Fragment that inflates the forgot-password layout and then obtains its ViewModel once the host
 * activity has been created. It binds no views and observes no data. The ViewModel is fetched
 * after the view is inflated, so the field is set only from onActivityCreated onward.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.fragments.forget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.valrorio.winjigo.parentmoe.R

class ForgetPasswordFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, so the new fragment carries no arguments Bundle.
         */
        fun newInstance() = ForgetPasswordFragment()
    }

    /**
     * lateinit, so reading it before onActivityCreated runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ForgetPasswordViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forget_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it survives configuration changes and is
        // cleared once the fragment is gone for good.
        viewModel = ViewModelProvider(this).get(ForgetPasswordViewModel::class.java)


    }

}
