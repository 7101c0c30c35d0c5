/*
 * Butter Knife entry point for a SwipeButton, creating the SwipeButton_ViewBinding that looks up
 * its views and later unbinds them.
 */
package com.privadex.speedipicker.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SwipeButton_ViewBinder implements ViewBinder<SwipeButton> {
  @Override public Unbinder bind(final Finder finder, final SwipeButton target, Object source) {
    return new SwipeButton_ViewBinding<>(target, finder, source);
  }
}
