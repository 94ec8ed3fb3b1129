/*
 * Holds the views of the spinner dialog layout, a RecyclerView and a title text view, plus a
 * bindable MySpinnerViewAdapter. It also offers static inflate and bind factories for
 * R.layout.dialog_spinner. The setter is abstract; the concrete subclass makes a new adapter mark
 * the binding dirty, so the RecyclerView receives it on the next pass.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class DialogSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PSTextView tvAndroidName;

  /**
   * Stays null until setMyAdapter or setVariable supplies an adapter; it is read back through
   * getMyAdapter.
   */
  @Bindable
  protected MySpinnerViewAdapter mMyAdapter;

  /**
   * Only stores the two views; the subclass finds them and passes them in this order.
   */
  protected DialogSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PSTextView tvAndroidName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAndroidName = tvAndroidName;
  }

  public abstract void setMyAdapter(@Nullable MySpinnerViewAdapter myAdapter);

  @Nullable
  public MySpinnerViewAdapter getMyAdapter() {
    return mMyAdapter;
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this class, so the layout id must stay dialog_spinner.
    return ViewDataBinding.<DialogSpinnerBinding>inflateInternal(inflater, R.layout.dialog_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent, and attachToRoot is false.
    return ViewDataBinding.<DialogSpinnerBinding>inflateInternal(inflater, R.layout.dialog_spinner, null, false, component);
  }

  public static DialogSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_spinner layout for this cast to hold.
    return (DialogSpinnerBinding)bind(component, view, R.layout.dialog_spinner);
  }
}
