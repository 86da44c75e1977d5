/*
 * Shows contacts as an expandable list grouped under index keys, each child being one Map with a
 * name, an optional tel and an isChecked flag. The constructor hands every map to an
 * AssortPinyinList, which forms the groups, then sorts the group keys and each group's members
 * once; all group and child lookups afterwards go through that list rather than the original
 * ArrayList. Checking a child writes the flag back into its map and reports the change to the
 * hosting MultiImportActivity through setNum.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.sort.AssortPinyinList;
import cn.selvolix.tiger.common.util.sort.LanguageComparator_CN;
import cn.selvolix.tiger.common.util.sort.LanguageComparator_Map;
import cn.selvolix.tiger.ui.activity.crm.MultiImportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class MultiImportAdapter extends BaseExpandableListAdapter {
    private ArrayList<Map<String, String>> list;
    private LayoutInflater inflater;

    private Context context;

    private AssortPinyinList assort = new AssortPinyinList();
    private LanguageComparator_CN cnSort = new LanguageComparator_CN();
    private LanguageComparator_Map shareSort = new LanguageComparator_Map();

    public MultiImportAdapter(Context context, ArrayList<Map<String, String>> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.list = list;
        // A null list is replaced by an empty one, which yields zero groups.
        if (list == null) {
            this.list = new ArrayList<>();
        }

        sort();
    }

    /**
     * Must run before the list is shown: groups come from adding each map, then keys are ordered
     * with cnSort and the members of each group with shareSort. Grouping is built only here, from
     * the list's contents at construction.
     */
    private void sort() {
        /**对人名进行排序*/
        for (int i = 0; i < list.size(); i++) {
            assort.getHashList().add(list.get(i));
        }
        assort.getHashList().sortKeyComparator(cnSort);

        int count = assort.getHashList().size();
        for (int i = 0; i < count; i++) {
            Collections.sort(assort.getHashList().getValueListIndex(i),
                    shareSort);
        }
    }

    @Override
    public int getGroupCount() {
        return assort.getHashList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assort.getHashList().getValueIndex(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_parent, null);
            convertView.setClickable(true);
        }

        TextView textView = (TextView) convertView
                .findViewById(R.id.text_view_name);
        textView.setText(assort.getFirstChar(((Map<?, ?>) assort.getHashList()
                .getValueIndex(groupPosition, 0)).get("name").toString()));
        // The header shows the group's key, in the sorted key order.
        textView.setText((CharSequence) assort.getHashList().getKeyIndex(groupPosition));

        return convertView;


    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final Map<String, String> map = assort.getHashList().getValueIndex(groupPosition, childPosition);

        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_multi_import, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.text_view_name);
            holder.tel = (TextView) convertView.findViewById(R.id.text_view_tel);
            holder.ischosen = (AppCompatCheckBox) convertView.findViewById(R.id.isChosen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The recycled row may still carry the listener of another child; clearing it first keeps
        // the setChecked calls below from writing into that other map or calling setNum.
        holder.ischosen.setOnCheckedChangeListener(null);

        // Only the string "1" counts as checked; a missing key or "0" leaves the box clear.
        if (map.containsKey("isChecked") && "1".equals(map.get("isChecked"))) {
            holder.ischosen.setChecked(true);
        } else {
            holder.ischosen.setChecked(false);
        }


        // name must be present in every map, since toString on a missing value throws; tel is
        // optional and blanks the field when absent.
        holder.name.setText(map.get("name").toString());
        if (map.containsKey("tel")) {
            holder.tel.setText(map.get("tel").toString());
        } else {
            holder.tel.setText("");
        }


        // Stores the state as "1" or "0" in this child's map and passes the new state to setNum;
        // the context must be a MultiImportActivity or the cast throws.
        holder.ischosen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put("isChecked", isChecked ? "1" : "0");
                ((MultiImportActivity) context).setNum(isChecked);
            }
        });
        // Tapping anywhere on the row flips the checkbox, which fires the listener above, so row
        // taps and box taps take the same path.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewHolder) v.getTag()).ischosen.setChecked(!((ViewHolder) v.getTag()).ischosen.isChecked());
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Exposes the grouped, sorted data that backs every group and child position.
     */
    public AssortPinyinList getAssort() {
        return assort;
    }


    static class ViewHolder {
        TextView name;
        TextView tel;
        CheckBox ischosen;
    }
}
