/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the
 * picker of up to three linked lists (for example province, city, district).
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * The second wheel shows the list that belongs to the item picked on the first, the third the
 * list that belongs to the items picked on the first two. Items show their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mWheel1 = addWheel(null);
        mWheel2 = addWheel(null);
        mWheel3 = addWheel(null);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird());
    }

    /**
     * @param options2Items for each first-level item, its second-level list; null for one wheel
     * @param options3Items for each first- and second-level item, its third-level list; null for
     *                      two wheels
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setItems(mWheel1, texts(options1Items), 0);
        fillSecond();
    }

    /**
     * Refills the second wheel for the first wheel's item, keeping its index where possible.
     */
    private void fillSecond() {
        if (mOptions2Items != null) {
            int i1 = mWheel1.getValue();
            setItems(mWheel2, texts(i1 < mOptions2Items.size() ? mOptions2Items.get(i1) : null), mWheel2.getValue());
        }
        fillThird();
    }

    private void fillThird() {
        if (mOptions3Items == null) {
            return;
        }
        int i1 = mWheel1.getValue();
        int i2 = mWheel2.getValue();
        List<T> items = null;
        if (i1 < mOptions3Items.size() && i2 < mOptions3Items.get(i1).size()) {
            items = mOptions3Items.get(i1).get(i2);
        }
        setItems(mWheel3, texts(items), mWheel3.getValue());
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(),
                mOptions2Items != null ? mWheel2.getValue() : 0,
                mOptions3Items != null ? mWheel3.getValue() : 0, null);
    }
}
