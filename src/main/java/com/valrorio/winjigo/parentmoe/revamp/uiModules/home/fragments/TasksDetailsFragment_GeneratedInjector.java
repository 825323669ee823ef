/*
 * Declares the call that injects dependencies into a TasksDetailsFragment.
 * Hilt_TasksDetailsFragment casts its component to this type.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments;

public interface TasksDetailsFragment_GeneratedInjector {
  void injectTasksDetailsFragment(TasksDetailsFragment tasksDetailsFragment);
}
