/*
 * Data binding adapter for the setCourseImage layout attribute: Glide loads the URL into the
 * ImageView center-cropped, with one empty drawable as both placeholder and error image.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.valrorio.winjigo.parentmoe.R

@BindingAdapter(value = ["setCourseImage"])
fun bindCourseImage(
    imageView: ImageView,
    url: String?
) {
    Glide.with(imageView.context)
        .load(url)
        .placeholder(R.drawable.empty_image_rec)
        .error(R.drawable.empty_image_rec)
        .centerCrop()
        .into(imageView)
}
