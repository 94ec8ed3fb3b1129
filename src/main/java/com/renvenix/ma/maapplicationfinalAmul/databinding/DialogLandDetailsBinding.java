/*
 * Declares the view handles and bindable variables for the land-details dialog layout, and
 * provides static inflate and bind factories for R.layout.dialog_land_details. The constructor
 * only stores the views it is handed. The concrete subclass looks the views up and passes them in
 * a fixed order, so its argument order must match the parameter order here. Two Question variables
 * and a DialogClickHelper handler sit in @Bindable fields. Their setters are abstract, so the
 * subclass decides what a change triggers.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.Question;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

/**
 * Every view field is final and non-null, set once in the constructor from the inflated layout.
 */
public abstract class DialogLandDetailsBinding extends ViewDataBinding {
  @NonNull
  public final PSButton btnSave;

  @NonNull
  public final CheckBox cbOwn;

  @NonNull
  public final CheckBox cbPiyat;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText edtLandValue;

  @NonNull
  public final EditText edtPincode;

  @NonNull
  public final ImageView imgDecrease;

  @NonNull
  public final ImageView imgIncrease;

  @NonNull
  public final AppText labelDistrict;

  @NonNull
  public final AppText labelSociety;

  @NonNull
  public final AppText labelState;

  @NonNull
  public final AppText labelTaluka;

  @NonNull
  public final AppText labelVillage;

  @NonNull
  public final TextView lblLand;

  @NonNull
  public final TextView lblLandAddress;

  @NonNull
  public final TextView lblLandType;

  @NonNull
  public final LinearLayout linDistrict;

  @NonNull
  public final LinearLayout linSociety;

  @NonNull
  public final LinearLayout linState;

  @NonNull
  public final LinearLayout linTaluka;

  @NonNull
  public final LinearLayout linVillage;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final Spinner spnDistrict;

  @NonNull
  public final Spinner spnLandType;

  @NonNull
  public final Spinner spnSociety;

  @NonNull
  public final Spinner spnState;

  @NonNull
  public final Spinner spnTaluka;

  @NonNull
  public final Spinner spnVillage;

  @NonNull
  public final PSTextView tvFilterText;

  @Bindable
  protected Question mQues1;

  @Bindable
  protected Question mQues2;

  @Bindable
  protected DialogClickHelper mHandler;

  /**
   * _localFieldCount is the number of observable fields the binding may track; the subclass passes
   * 0.
   */
  protected DialogLandDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton btnSave, CheckBox cbOwn, CheckBox cbPiyat, LinearLayout container1,
      EditText edtLandValue, EditText edtPincode, ImageView imgDecrease, ImageView imgIncrease,
      AppText labelDistrict, AppText labelSociety, AppText labelState, AppText labelTaluka,
      AppText labelVillage, TextView lblLand, TextView lblLandAddress, TextView lblLandType,
      LinearLayout linDistrict, LinearLayout linSociety, LinearLayout linState,
      LinearLayout linTaluka, LinearLayout linVillage, NumberPicker numberPicker,
      RelativeLayout rlClose, Spinner spnDistrict, Spinner spnLandType, Spinner spnSociety,
      Spinner spnState, Spinner spnTaluka, Spinner spnVillage, PSTextView tvFilterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cbOwn = cbOwn;
    this.cbPiyat = cbPiyat;
    this.container1 = container1;
    this.edtLandValue = edtLandValue;
    this.edtPincode = edtPincode;
    this.imgDecrease = imgDecrease;
    this.imgIncrease = imgIncrease;
    this.labelDistrict = labelDistrict;
    this.labelSociety = labelSociety;
    this.labelState = labelState;
    this.labelTaluka = labelTaluka;
    this.labelVillage = labelVillage;
    this.lblLand = lblLand;
    this.lblLandAddress = lblLandAddress;
    this.lblLandType = lblLandType;
    this.linDistrict = linDistrict;
    this.linSociety = linSociety;
    this.linState = linState;
    this.linTaluka = linTaluka;
    this.linVillage = linVillage;
    this.numberPicker = numberPicker;
    this.rlClose = rlClose;
    this.spnDistrict = spnDistrict;
    this.spnLandType = spnLandType;
    this.spnSociety = spnSociety;
    this.spnState = spnState;
    this.spnTaluka = spnTaluka;
    this.spnVillage = spnVillage;
    this.tvFilterText = tvFilterText;
  }

  /**
   * Abstract, so the subclass decides whether a new value marks anything dirty; callers should not
   * assume that setting it refreshes the views.
   */
  public abstract void setQues1(@Nullable Question ques1);

  @Nullable
  public Question getQues1() {
    return mQues1;
  }

  public abstract void setQues2(@Nullable Question ques2);

  @Nullable
  public Question getQues2() {
    return mQues2;
  }

  public abstract void setHandler(@Nullable DialogClickHelper handler);

  @Nullable
  public DialogClickHelper getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component from DataBindingUtil; attachToRoot has its usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static DialogLandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_land_details and returns its binding, cast to this
    // class.
    return ViewDataBinding.<DialogLandDetailsBinding>inflateInternal(inflater, R.layout.dialog_land_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached, and its layout
    // params are not resolved against any parent.
    return ViewDataBinding.<DialogLandDetailsBinding>inflateInternal(inflater, R.layout.dialog_land_details, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of a dialog_land_details layout.
   */
  public static DialogLandDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding found for this layout id is a DialogLandDetailsBinding.
    return (DialogLandDetailsBinding)bind(component, view, R.layout.dialog_land_details);
  }
}
