/*
 * Stand-in for Android-PickerView's OptionsPickerView (3.x builder form), which no registry here
 * serves. Only what PersonalInfoActivity calls: a dialog with one wheel per option level (the
 * second level follows the first), preset by setSelectOptions; confirming hands the chosen
 * indexes to the listener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, whose picker slides up its own wheel view, takes up to three linked levels
 * and has many Builder setters, this stub shows the wheels in an AlertDialog, takes two levels and
 * has no Builder setter.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<String> options1Items = Collections.emptyList();
    private List<List<String>> options2Items;
    private int option1, option2;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<String> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void show() {
        if (options1Items.isEmpty()) {
            return;
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker wheel1 = addWheel(wheels);
        NumberPicker wheel2 = options2Items == null ? null : addWheel(wheels);
        fill(wheel1, options1Items, option1);
        if (wheel2 != null) {
            fill(wheel2, options2Items.get(wheel1.getValue()), option2);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) ->
                    fill(wheel2, options2Items.get(newVal), 0));
        }
        // The listener's third index is always 0 in this stub, since it has no third level.
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onOptionsSelect(wheel1.getValue(),
                        wheel2 == null ? 0 : wheel2.getValue(), 0, wheels))
                .show();
    }

    private NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * An out-of-range selection falls back to the first item.
     */
    private static void fill(NumberPicker wheel, List<String> items, int selected) {
        // The shown values are cleared before the range changes, as NumberPicker requires.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size() - 1, 0));
        wheel.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        wheel.setValue(selected >= 0 && selected < items.size() ? selected : 0);
    }
}
