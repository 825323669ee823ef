/*
 * Empty marker type that bounds the view-model parameter of the base fragment and the base bottom
 * sheet.
 */
package com.valrorio.winjigo.parentmoe.revamp.base

interface IBaseViewModel {
}
