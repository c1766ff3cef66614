/*
 * Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not served by the
 * registry) OptionsPickerView: a dialog with one list per level (the second level follows the
 * first); "确定" reports the chosen indexes to the options' OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public final PickerOptions options;
    private List<T> items1;
    private List<List<T>> items2;
    private int option1, option2;
    public AlertDialog dialog;
    /** The level lists of the open dialog (the second is absent for a one-level picker). */
    public ListView list1, list2;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        this.option1 = options.option1;
        this.option2 = options.option2;
    }

    /** Third level is not supported by the stand-in (no caller uses one). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        list1 = newList(texts(items1), option1);
        root.addView(list1, new LinearLayout.LayoutParams(0, 600, 1));
        list2 = null;
        if (items2 != null) {
            list2 = newList(texts(level2()), option2);
            root.addView(list2, new LinearLayout.LayoutParams(0, 600, 1));
        }
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                option1 = position;
                if (list2 != null) {
                    if (options.isRestoreItem || option2 >= level2().size()) {
                        option2 = 0;
                    }
                    list2.setAdapter(adapter(texts(level2())));
                    list2.setItemChecked(option2, true);
                }
                changed();
            }
        });
        if (list2 != null) {
            list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    option2 = position;
                    changed();
                }
            });
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(options.context)
                .setView(root)
                .setCancelable(options.cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (options.optionsSelectListener != null && items1 != null && option1 < items1.size()) {
                            options.optionsSelectListener.onOptionsSelect(option1, option2, 0, list1);
                        }
                    }
                });
        if (options.textContentTitle != null) {
            builder.setTitle(options.textContentTitle);
        }
        dialog = builder.show();
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(option1, option2, 0);
        }
    }

    private List<T> level2() {
        if (items2 == null || option1 >= items2.size() || items2.get(option1) == null) {
            return new ArrayList<>();
        }
        return items2.get(option1);
    }

    private ListView newList(List<String> texts, int checked) {
        ListView list = new ListView(options.context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter(texts));
        if (checked < texts.size()) {
            list.setItemChecked(checked, true);
        }
        return list;
    }

    private ArrayAdapter<String> adapter(List<String> texts) {
        return new ArrayAdapter<>(options.context, android.R.layout.simple_list_item_single_choice, texts);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }
}
