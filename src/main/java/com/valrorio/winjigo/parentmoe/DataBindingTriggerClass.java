/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.valrorio.winjigo.parentmoe;

public class DataBindingTriggerClass {
}
