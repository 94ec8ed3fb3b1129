/*
 * Resolves inflated views to their generated binding classes for eight app layouts, and translates
 * between layout tags, layout resource ids and bindable variable ids. A layout resource id is
 * first mapped to a local code from 1 to 8, then the root view's tag string must match that
 * layout's expected tag before the matching binding class is built. getLayoutId runs the reverse
 * route from tag string to resource id, and convertBrIdToString turns a BR id back into its name.
 * The two nested lookup tables and the static map are filled once at class initialization and only
 * read afterwards.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCattleDetailBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCycleDetailBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogLandDetailsBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogSpinnerBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgBhavferCalulatorBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgPaymentSlipBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDeductionDetailsBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDialogSpinnerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 so that 0, which SparseIntArray.get returns for a missing key, can
     * mean the layout is not handled here.
     */
    private static final int LAYOUT_DIALOGCATTLEDETAIL = 1;
    private static final int LAYOUT_DIALOGCYCLEDETAIL = 2;
    private static final int LAYOUT_DIALOGLANDDETAILS = 3;
    private static final int LAYOUT_DIALOGSPINNER = 4;
    private static final int LAYOUT_FRGBHAVFERCALULATOR = 5;
    private static final int LAYOUT_FRGPAYMENTSLIP = 6;
    private static final int LAYOUT_ITEMDEDUCTIONDETAILS = 7;
    private static final int LAYOUT_ITEMDIALOGSPINNER = 8;
    /**
     * Keyed by layout resource id and sized for the eight entries put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cattle_detail, LAYOUT_DIALOGCATTLEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cycle_detail, LAYOUT_DIALOGCYCLEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_land_details, LAYOUT_DIALOGLANDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_spinner, LAYOUT_DIALOGSPINNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_bhavfer_calulator, LAYOUT_FRGBHAVFERCALULATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_payment_slip, LAYOUT_FRGPAYMENTSLIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deduction_details, LAYOUT_ITEMDEDUCTIONDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_spinner, LAYOUT_ITEMDIALOGSPINNER);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.frg_payment_slip yields 6, while any layout id not put above
        // yields 0 and falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout requires a tag on the root view, and a missing one throws before any
            // tag text is compared.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGCATTLEDETAIL: {
                    // The tag must equal this exact string, so the same layout id with any other
                    // tag value reaches the throw below instead of building a binding.
                    if ("layout/dialog_cattle_detail_0".equals(tag)) {
                        return new DialogCattleDetailBindingImpl(component, view);
                    }
                    // Reached when the root view's tag is set but differs from the expected
                    // string, and the message includes the received tag.
                    throw new IllegalArgumentException("The tag for dialog_cattle_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCYCLEDETAIL: {
                    if ("layout/dialog_cycle_detail_0".equals(tag)) {
                        return new DialogCycleDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_cycle_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLANDDETAILS: {
                    if ("layout/dialog_land_details_0".equals(tag)) {
                        return new DialogLandDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_land_details is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSPINNER: {
                    if ("layout/dialog_spinner_0".equals(tag)) {
                        return new DialogSpinnerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_spinner is invalid. Received: " + tag);
                }
                case  LAYOUT_FRGBHAVFERCALULATOR: {
                    if ("layout/frg_bhavfer_calulator_0".equals(tag)) {
                        return new FrgBhavferCalulatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frg_bhavfer_calulator is invalid. Received: " + tag);
                }
                case  LAYOUT_FRGPAYMENTSLIP: {
                    if ("layout/frg_payment_slip_0".equals(tag)) {
                        return new FrgPaymentSlipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frg_payment_slip is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDEDUCTIONDETAILS: {
                    if ("layout/item_deduction_details_0".equals(tag)) {
                        return new ItemDeductionDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_deduction_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDIALOGSPINNER: {
                    if ("layout/item_dialog_spinner_0".equals(tag)) {
                        return new ItemDialogSpinnerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dialog_spinner is invalid. Received: " + tag);
                }
            }
        }
        // Null here means the layout id is not one of the eight handled by this mapper.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null without touching the lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked, and every path that does not throw returns null,
        // including known layouts with a tag.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0, while "layout/dialog_spinner_0", for example, maps
        // to R.layout.dialog_spinner through InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for ids outside 0 to 9, so 6 gives "model" and 10 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list holding one new mapper instance from the data binding base
        // adapters library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Held in a nested class so its table is built on first use under Java class-initialization
     * rules, and its names and ids mirror the constants in BR.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(10);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "frgPaymentSlip");
            sKeys.put(2, "handler");
            sKeys.put(3, "item");
            sKeys.put(4, "itemClickListener");
            sKeys.put(5, "main");
            sKeys.put(6, "model");
            sKeys.put(7, "myAdapter");
            sKeys.put(8, "ques1");
            sKeys.put(9, "ques2");
        }
    }

    /**
     * Reverses the tag checks in getDataBinder by keying each expected tag string to its layout
     * resource id, so these keys must stay identical to the strings compared there.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);
        static {
            sKeys.put("layout/dialog_cattle_detail_0", R.layout.dialog_cattle_detail);
            sKeys.put("layout/dialog_cycle_detail_0", R.layout.dialog_cycle_detail);
            sKeys.put("layout/dialog_land_details_0", R.layout.dialog_land_details);
            sKeys.put("layout/dialog_spinner_0", R.layout.dialog_spinner);
            sKeys.put("layout/frg_bhavfer_calulator_0", R.layout.frg_bhavfer_calulator);
            sKeys.put("layout/frg_payment_slip_0", R.layout.frg_payment_slip);
            sKeys.put("layout/item_deduction_details_0", R.layout.item_deduction_details);
            sKeys.put("layout/item_dialog_spinner_0", R.layout.item_dialog_spinner);
        }
    }
}
