/*
 * Holds typed references to the views of the frg_bhavfer_calulator layout and one bindable
 * BhavferData item that feeds them. The static inflate and bind methods obtain an instance through
 * ViewDataBinding, which returns a concrete subclass whose constructor fills every final view
 * field. The overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). Callers then pass data through setItem, which the
 * subclass implements, and read it back with getItem.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.model.BhavferData;
import com.renvenix.ma.maapplicationfinalAmul.view.PSEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

/**
 * The view fields follow the order of the constructor parameters, which are sorted by name; a
 * subclass must pass views in exactly that order, because arguments of the same type would
 * otherwise land in the wrong field without a compile error.
 */
public abstract class FrgBhavferCalulatorBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardBhavfer;
    @NonNull
    public final PSEditText edtAmount;
    @NonNull
    public final PSEditText edtPercentage;
    @NonNull
    public final Spinner spBhavferYears;
    @NonNull
    public final PSTextView txtAmount;
    @NonNull
    public final PSTextView txtFromDateText;
    @NonNull
    public final PSTextView txtToDateText;
    @NonNull
    public final PSTextView txtTotalBuffLtrText;
    @NonNull
    public final PSTextView txtTotalMilk;
    /**
     * Written by setItem in the subclass; it stays null until an item is set, and getItem returns
     * it unchanged.
     */
    @Bindable
    protected BhavferData mItem;

    /**
     * Each view argument is stored once in a final field, and _localFieldCount tells
     * ViewDataBinding how many observable local fields the subclass watches.
     */
    protected FrgBhavferCalulatorBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardBhavfer, PSEditText edtAmount, PSEditText edtPercentage, Spinner spBhavferYears, PSTextView txtAmount, PSTextView txtFromDateText, PSTextView txtToDateText, PSTextView txtTotalBuffLtrText, PSTextView txtTotalMilk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBhavfer = cardBhavfer;
        this.edtAmount = edtAmount;
        this.edtPercentage = edtPercentage;
        this.spBhavferYears = spBhavferYears;
        this.txtAmount = txtAmount;
        this.txtFromDateText = txtFromDateText;
        this.txtToDateText = txtToDateText;
        this.txtTotalBuffLtrText = txtTotalBuffLtrText;
        this.txtTotalMilk = txtTotalMilk;
    }

    /**
     * The concrete binding decides how a new item reaches the views; getItem only reads the stored
     * field and never starts a binding pass.
     */
    public abstract void setItem(@Nullable BhavferData item);

    @Nullable
    public BhavferData getItem() {
        return mItem;
    }

    /**
     * Same as the four-argument form with the default component; when attachToRoot is false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FrgBhavferCalulatorBinding>inflateInternal(inflater, R.layout.frg_bhavfer_calulator, root, attachToRoot, component);
    }

    @NonNull
    public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false, so the view gets no parent layout parameters and is not attached;
        // the caller must add getRoot() to a parent itself.
        return ViewDataBinding.<FrgBhavferCalulatorBinding>inflateInternal(inflater, R.layout.frg_bhavfer_calulator, null, false, component);
    }

    /**
     * For a view already inflated from frg_bhavfer_calulator, using the default component.
     */
    public static FrgBhavferCalulatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrgBhavferCalulatorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from frg_bhavfer_calulator, because the
        // layout id, not the view's class, selects the binding class.
        return (FrgBhavferCalulatorBinding)bind(component, view, R.layout.frg_bhavfer_calulator);
    }
}
