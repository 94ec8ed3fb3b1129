/*
 * Abstract binding for the dialog_cattle_detail layout: it exposes the layout's views as final
 * fields, holds the two Question variables and the click handler that the layout binds to, and
 * offers inflate and bind entry points that all end in ViewDataBinding's inflateInternal or bind
 * with that layout id. The setters are abstract; DialogCattleDetailBindingImpl implements them by
 * recording which variable changed and scheduling a rebind.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.Question;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class DialogCattleDetailBinding extends ViewDataBinding {
  @NonNull
  public final PSButton btnSave;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final PSEditText edtQuestion1;

  @NonNull
  public final PSEditText edtQuestion1Value;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final PSTextView tvFilterText;

  @NonNull
  public final PSTextView txtQuestion1;

  /**
   * In the implementation, ques1 supplies txtQuestion1 and edtQuestion1Value, and edits to
   * edtQuestion1Value are written back into its answer.
   */
  @Bindable
  protected Question mQues1;

  /**
   * Despite the view names, ques2 supplies edtQuestion1 and the text view at binding index 4, and
   * edits to edtQuestion1 go back into ques2.answer.
   */
  @Bindable
  protected Question mQues2;

  /**
   * Read at click time: the save button reports 1 and the close area reports 0 through
   * handleDialogClick.
   */
  @Bindable
  protected DialogClickHelper mHandler;

  protected DialogCattleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton btnSave, LinearLayout container1, PSEditText edtQuestion1,
      PSEditText edtQuestion1Value, RelativeLayout rlClose, PSTextView tvFilterText,
      PSTextView txtQuestion1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.container1 = container1;
    this.edtQuestion1 = edtQuestion1;
    this.edtQuestion1Value = edtQuestion1Value;
    this.rlClose = rlClose;
    this.tvFilterText = tvFilterText;
    this.txtQuestion1 = txtQuestion1;
  }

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

  @NonNull
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCattleDetailBinding>inflateInternal(inflater, R.layout.dialog_cattle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned binding's root view has no parent
    // until the caller adds it.
    return ViewDataBinding.<DialogCattleDetailBinding>inflateInternal(inflater, R.layout.dialog_cattle_detail, null, false, component);
  }

  public static DialogCattleDetailBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_cattle_detail; the default binding component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCattleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCattleDetailBinding)bind(component, view, R.layout.dialog_cattle_detail);
  }
}
