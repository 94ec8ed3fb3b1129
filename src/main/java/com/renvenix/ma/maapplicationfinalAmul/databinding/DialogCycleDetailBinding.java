/*
 * Abstract binding for the dialog_cycle_detail layout that holds its save button, day-count edit
 * field, shift spinner, close area, container and label as final view fields. It also holds three
 * bindable variables, a DialogData item, a DialogClickHelper handler and a MySpinnerViewAdapter
 * named itemClickListener, whose setters subclasses must implement. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with the dialog_cycle_detail layout
 * id.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogData;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class DialogCycleDetailBinding extends ViewDataBinding {
  @NonNull
  public final PSButton btnSave;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final PSEditText edtCycleDays;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * A plain Spinner, unlike the other controls, which use the app's PS view types.
   */
  @NonNull
  public final Spinner spnCycleShift;

  @NonNull
  public final PSTextView tvFilterText;

  @Bindable
  protected DialogData mItem;

  @Bindable
  protected DialogClickHelper mHandler;

  /**
   * Typed as the spinner adapter class MySpinnerViewAdapter rather than as a listener interface.
   */
  @Bindable
  protected MySpinnerViewAdapter mItemClickListener;

  /**
   * Only stores the views a subclass hands in; it looks nothing up itself.
   */
  protected DialogCycleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton btnSave, LinearLayout container1, PSEditText edtCycleDays, RelativeLayout rlClose,
      Spinner spnCycleShift, PSTextView tvFilterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.container1 = container1;
    this.edtCycleDays = edtCycleDays;
    this.rlClose = rlClose;
    this.spnCycleShift = spnCycleShift;
    this.tvFilterText = tvFilterText;
  }

  public abstract void setItem(@Nullable DialogData item);

  @Nullable
  public DialogData getItem() {
    return mItem;
  }

  public abstract void setHandler(@Nullable DialogClickHelper handler);

  @Nullable
  public DialogClickHelper getHandler() {
    return mHandler;
  }

  public abstract void setItemClickListener(@Nullable MySpinnerViewAdapter itemClickListener);

  @Nullable
  public MySpinnerViewAdapter getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static DialogCycleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot behave as in LayoutInflater.inflate, and the default binding component
    // is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCycleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCycleDetailBinding>inflateInternal(inflater, R.layout.dialog_cycle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCycleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCycleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<DialogCycleDetailBinding>inflateInternal(inflater, R.layout.dialog_cycle_detail, null, false, component);
  }

  public static DialogCycleDetailBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_cycle_detail; the default binding component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCycleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCycleDetailBinding)bind(component, view, R.layout.dialog_cycle_detail);
  }
}
