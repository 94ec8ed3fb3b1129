/*
 * Declares the typed binding base for a deduction row. It holds the three text views found in the
 * item_deduction_details layout and the bound PaymentSummary. Its static inflate and bind methods
 * hand the work to ViewDataBinding for that layout. The subclass supplies setModel, which stores
 * the model and schedules a rebind, while getModel only returns the stored field. The
 * four-argument inflate and two-argument bind take an explicit binding component, and the short
 * forms pass DataBindingUtil's default one.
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
import com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

/**
 * Binding base class for the item_deduction_details row: date, name and amount of one addition or
 * deduction (model).
 */
public abstract class ItemDeductionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final PSTextView txtDeduction;

  @NonNull
  public final PSTextView txtDeductionDate;

  @NonNull
  public final PSTextView txtDeductionName;

  /**
   * Read by the subclass's executeBindings when it fills the date and name. It is null until
   * setModel is called, and a null model leaves both texts empty.
   */
  @Bindable
  protected PaymentSummary mModel;

  /**
   * The views arrive already found in the layout: the subclass passes them from its bindings slots
   * 3, 1 and 2, in that order.
   */
  protected ItemDeductionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSTextView txtDeduction, PSTextView txtDeductionDate, PSTextView txtDeductionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDeduction = txtDeduction;
    this.txtDeductionDate = txtDeductionDate;
    this.txtDeductionName = txtDeductionName;
  }

  public abstract void setModel(@Nullable PaymentSummary model);

  @Nullable
  public PaymentSummary getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeductionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeductionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns the binding created for it; with
    // attachToRoot true the row is also added to root.
    return ViewDataBinding.<ItemDeductionDetailsBinding>inflateInternal(inflater, R.layout.item_deduction_details, root, attachToRoot, component);
  }

  public static ItemDeductionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeductionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_deduction_details layout.
    return (ItemDeductionDetailsBinding)bind(component, view, R.layout.item_deduction_details);
  }
}
