/*
 * Integer ids for bindable property names, numbered from 0, which the data binder mapper turns
 * back into these names.
 */
package com.valrorio.winjigo.parentmoe;

public class BR {
  public static final int _all = 0;

  public static final int context = 1;

  public static final int myItem = 2;

  public static final int mySurvey = 3;

  public static final int myTask = 4;
}
