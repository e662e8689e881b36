// Stand-in for the UI framework's spinner wrapper (hsh.anzh.jb, not available here): its item
// list is attached to the spinner as its adapter.
package hsh.anzh.jb;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class rg_jchxllbk extends rg_kpqzjjchl {
    private final ItemList items;

    public rg_jchxllbk(Context context, Spinner view) {
        super(context, view);
        items = new ItemList(context);
        view.setAdapter(items);
    }

    public ItemList rg_n1144() {
        return items;
    }

    public static class Item {
        public String rg_n963;
        public int icon;
    }

    public static class ItemList extends BaseAdapter {
        private final Context context;
        private final List<Item> list = new ArrayList<>();
        private float textSize = 14;

        ItemList(Context context) {
            this.context = context;
        }

        /** Item text size, in sp. */
        public void rg_n986(double size) {
            textSize = (float) size;
            AndroidView.runOnUiThread(this::notifyDataSetChanged);
        }

        /** Appends an item with its text and icon. */
        public void rg_n1007(String text, int icon, int arg2, boolean arg3, String arg4, int arg5, boolean arg6, int arg7) {
            Item item = new Item();
            item.rg_n963 = text;
            item.icon = icon;
            AndroidView.runOnUiThread(() -> {
                list.add(item);
                notifyDataSetChanged();
            });
        }

        public Item rg_n1033(int index) {
            return list.get(index);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            Item item = list.get(position);
            view.setText(item.rg_n963);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            view.setCompoundDrawablePadding(8);
            view.setPadding(8, 8, 8, 8);
            return view;
        }
    }
}
