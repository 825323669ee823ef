/*
 * Base for bottom sheets that inflate a data-binding layout chosen by the subclass. onCreate runs
 * initializeViewModel, and onCreateView inflates the layout and stores it in viewBinding.
 * onViewCreated then calls initView and initCallbackListeners, so both run after viewBinding is
 * set.
 */
package com.valrorio.winjigo.parentmoe.revamp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheet<VM : IBaseViewModel, VB : ViewDataBinding> : BottomSheetDialogFragment() {
    var viewModel: VM? = null
        protected set

    /**
     * Set in onCreateView; because it is lateinit, reading it before that point throws.
     */
    lateinit var viewBinding :VB

    @LayoutRes
    protected abstract fun getBottomSheetView(): Int

    protected abstract fun initView()

    protected abstract fun initCallbackListeners()

    protected open fun initializeViewModel() {

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding =
                DataBindingUtil.inflate(
                        inflater, getBottomSheetView(), container, false)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeViewModel()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initCallbackListeners()

    }


}
