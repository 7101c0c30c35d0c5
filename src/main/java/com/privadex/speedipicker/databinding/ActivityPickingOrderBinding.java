/*
 * Gives typed access to the activity_picking_order layout, either by inflating it or by wrapping a
 * view that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass to the overload that takes one. That overload
 * hands the layout id to ViewDataBinding, which builds the subclass for the layout.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privadex.speedipicker.R;

/**
 * Data-binding base for activity_picking_order. The layout binds no variable and the screen reaches
 * its views by id, so this class holds only the root.
 */
public abstract class ActivityPickingOrderBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityPickingOrderBindingImpl passes 0.
   */
  protected ActivityPickingOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPickingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, LayoutInflater adds the new view to root;
    // otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding, cast to this type.
    return ViewDataBinding.<ActivityPickingOrderBinding>inflateInternal(inflater, R.layout.activity_picking_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent, so the caller must
    // place binding.getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityPickingOrderBinding>inflateInternal(inflater, R.layout.activity_picking_order, null, false, component);
  }

  public static ActivityPickingOrderBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickingOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_picking_order.
    return (ActivityPickingOrderBinding)bind(component, view, R.layout.activity_picking_order);
  }
}
