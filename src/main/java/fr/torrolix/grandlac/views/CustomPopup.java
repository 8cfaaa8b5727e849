/*
 * A popup whose content is built in code: a search field above a single-choice list of names.
 * Builder collects the placeholder, names, preselected index and listener, and build copies them
 * into a popup made elsewhere. onCreate reads those fields, so build has to run before the popup
 * is created. Filtering narrows a separate shown list, while the listener receives the position in
 * the full array.
 */
package fr.torrolix.grandlac.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import popup.ItemSelectListener;

/**
 * Popup listing stations: a search field (its hint is the placeholder) filters the list; a tap hands the item's
 * position in the full list and its name to the listener and closes the popup.
 */
public class CustomPopup extends BasePopupView {

    private String placeholder;
    /**
     * Empty rather than null, so onCreate and the filter loop work when no names were set.
     */
    private String[] items = new String[0];
    /**
     * -1 means nothing is preselected; any index outside the array is ignored in the same way.
     */
    private int selectedIndex = -1;
    private ItemSelectListener itemSelectListener;

    public CustomPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        EditText search = new EditText(context);
        search.setHint(placeholder);
        ListView list = new ListView(context);
        // A mutable copy that the adapter shows; the filter rewrites it while items stays whole.
        List<String> shown = new ArrayList<>(Arrays.asList(items));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, shown);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        // At first shown matches items, so the full-list index is also the row to check.
        if (selectedIndex >= 0 && selectedIndex < items.length) list.setItemChecked(selectedIndex, true);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                // Case-insensitive substring match, so an empty query keeps every name; e.g. the
                // query "on" keeps "Lyon" and "Avignon" but drops "Annecy".
                String query = s.toString().toLowerCase();
                shown.clear();
                for (String item : items) if (item.toLowerCase().contains(query)) shown.add(item);
                adapter.notifyDataSetChanged();
                // Old checks point at rows that may have moved, so they are cleared and the
                // preselected name is checked again at its new row, or not at all if it was
                // filtered out.
                list.clearChoices();
                int checked = selectedIndex >= 0 && selectedIndex < items.length ? shown.indexOf(items[selectedIndex]) : -1;
                if (checked >= 0) list.setItemChecked(checked, true);
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position is a row of the filtered list, so the name is read from shown, not from
            // items.
            String item = shown.get(position);
            // The popup closes before the listener runs.
            dismiss();
            // The full-list position is found by name, so with duplicate names the first one's
            // position is reported.
            if (itemSelectListener != null) itemSelectListener.onItemSelected(Arrays.asList(items).indexOf(item), item);
        });
        content.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the list fill the space left below the search field.
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private String placeholder;
        private String[] items = new String[0];
        private int selectedIndex = -1;
        private ItemSelectListener itemSelectListener;

        public void setPlaceholder(String placeholder) { this.placeholder = placeholder; }

        public void setItems(String[] items) { this.items = items; }

        public void setSelectedIndex(int selectedIndex) { this.selectedIndex = selectedIndex; }

        public void setItemSelectListener(ItemSelectListener listener) { this.itemSelectListener = listener; }

        /**
         * Copies the builder's values into the given popup and returns it; the items array itself
         * is shared, not copied.
         */
        public CustomPopup build(CustomPopup popup) {
            popup.placeholder = placeholder;
            popup.items = items;
            popup.selectedIndex = selectedIndex;
            popup.itemSelectListener = itemSelectListener;
            return popup;
        }
    }
}
