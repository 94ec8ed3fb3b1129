/*
 * Typed binding base for one spinner-dialog row. It holds two bindable variables: the SpinnerItem
 * shown and the MySpinnerViewAdapter that receives the row's click. It declares no view fields,
 * because the subclass keeps its own. The static inflate and bind methods hand the work to
 * ViewDataBinding for item_dialog_spinner, and the short forms use DataBindingUtil's default
 * component.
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

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;

/**
 * Binding base class for the item_dialog_spinner row: the item shown (model) and the adapter its
 * click goes back to (main).
 */
public abstract class ItemDialogSpinnerBinding extends ViewDataBinding {
  /**
   * The subclass's click handler reads this when the tap happens, so setting it after binding
   * still affects the next tap.
   */
  @Bindable
  protected MySpinnerViewAdapter mMain;

  /**
   * The source of the row text, and also the argument passed to the adapter on a click.
   */
  @Bindable
  protected SpinnerItem mModel;

  protected ItemDialogSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMain(@Nullable MySpinnerViewAdapter main);

  @Nullable
  public MySpinnerViewAdapter getMain() {
    return mMain;
  }

  public abstract void setModel(@Nullable SpinnerItem model);

  @Nullable
  public SpinnerItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root as well as returned.
    return ViewDataBinding.<ItemDialogSpinnerBinding>inflateInternal(inflater, R.layout.item_dialog_spinner, root, attachToRoot, component);
  }

  public static ItemDialogSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDialogSpinnerBinding)bind(component, view, R.layout.item_dialog_spinner);
  }
}
