/*
 * Click handler that puts a fixed suggestion into the fragment's search box and moves the cursor
 * to its end, so further typing appends to it.
 */
package app.search.listeners;

import android.view.View;

import com.taltazo.hand_keyuan.ui.fragment.PackageFragment;

public class FillTextClickListener implements View.OnClickListener {
    public final PackageFragment.GuideAdapter adapter;
    public final String text;

    public FillTextClickListener(PackageFragment.GuideAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.searchEditText.setText(text);
        adapter.fragment.searchEditText.setSelection(text.length());
    }
}
