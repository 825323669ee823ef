/*
 * Lets layouts set an ImageView's drawable from a resource id through the setImageFromDrawableRes
 * binding attribute.
 */
package com.valrorio.winjigo.parentmoe.revamp.base

import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("setImageFromDrawableRes")
fun bindImageViewFromDrawable(imageView: ImageView,res: Int){
    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context,res))
}
