/*
 * Holds the browser screen's three navigation arguments and converts them to and from a Bundle and
 * a SavedStateHandle under the keys "keyUrl", "titleKey" and "isExternalLinksType". Both readers
 * keep the same rules: keyUrl must be present but may hold null, titleKey must be present and
 * non-null, and isExternalLinksType may be absent and then defaults to false. Both writers always
 * store all three keys, so their output reads back through the matching reader.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GeneralBrowserFragmentArgs(
    val keyUrl: String?,
    val titleKey: String,
    val isExternalLinksType: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("keyUrl", this.keyUrl)
        result.putString("titleKey", this.titleKey)
        result.putBoolean("isExternalLinksType", this.isExternalLinksType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("keyUrl", this.keyUrl)
        result.set("titleKey", this.titleKey)
        result.set("isExternalLinksType", this.isExternalLinksType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeneralBrowserFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = GeneralBrowserFragmentArgs::class.java.classLoader
            val __keyUrl : String?
            if (bundle.containsKey("keyUrl")) {
                // A key that is present with a null value is accepted, giving a null keyUrl that
                // the fragment reports as an error.
                __keyUrl = bundle.getString("keyUrl")
            } else {
                throw IllegalArgumentException("Required argument \"keyUrl\" is missing and does not have an android:defaultValue")
            }
            val __titleKey : String?
            if (bundle.containsKey("titleKey")) {
                __titleKey = bundle.getString("titleKey")
                // Present but null titleKey is rejected, since the property type is non-null
                // String.
                if (__titleKey == null) {
                    throw IllegalArgumentException("Argument \"titleKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"titleKey\" is missing and does not have an android:defaultValue")
            }
            val __isExternalLinksType : Boolean
            if (bundle.containsKey("isExternalLinksType")) {
                __isExternalLinksType = bundle.getBoolean("isExternalLinksType")
            } else {
                // Absent flag falls back to false, the same as the constructor default.
                __isExternalLinksType = false
            }
            return GeneralBrowserFragmentArgs(__keyUrl, __titleKey, __isExternalLinksType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                GeneralBrowserFragmentArgs {
            val __keyUrl : String?
            if (savedStateHandle.contains("keyUrl")) {
                // Unlike titleKey, a stored null here passes through as a null keyUrl.
                __keyUrl = savedStateHandle["keyUrl"]
            } else {
                throw IllegalArgumentException("Required argument \"keyUrl\" is missing and does not have an android:defaultValue")
            }
            val __titleKey : String?
            if (savedStateHandle.contains("titleKey")) {
                __titleKey = savedStateHandle["titleKey"]
                if (__titleKey == null) {
                    throw IllegalArgumentException("Argument \"titleKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"titleKey\" is missing and does not have an android:defaultValue")
            }
            // Nullable here because a SavedStateHandle can hold an explicit null, which the check
            // below turns into an exception.
            val __isExternalLinksType : Boolean?
            if (savedStateHandle.contains("isExternalLinksType")) {
                __isExternalLinksType = savedStateHandle["isExternalLinksType"]
                if (__isExternalLinksType == null) {
                    throw IllegalArgumentException("Argument \"isExternalLinksType\" of type boolean does not support null values")
                }
            } else {
                // A missing key again yields false, matching fromBundle.
                __isExternalLinksType = false
            }
            return GeneralBrowserFragmentArgs(__keyUrl, __titleKey, __isExternalLinksType)
        }
    }
}
