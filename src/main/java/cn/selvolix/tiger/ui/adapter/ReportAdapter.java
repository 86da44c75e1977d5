package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Gives a list one row per JsonObject in the given list, using the item_report2 layout. getView
 * inflates a row only when nothing is recycled, and it keeps a Holder with the three text views in
 * the view's tag for reuse. getItem and getItemId both return the position.
 */
public class ReportAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<JsonObject> jsonObjectArrayList;

	public ReportAdapter(Context context,
			ArrayList<JsonObject> jsonObjectArrayList) {
		this.context = context;
		this.jsonObjectArrayList = jsonObjectArrayList;
	}

	@Override
	public int getCount() {
		return jsonObjectArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		JsonObject jsonObject = jsonObjectArrayList.get(position);
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_report2, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its Holder in the tag, so it is not inflated or
			// bound again.
			holder = (Holder)convertView.getTag();
		}
		
		return convertView;
	}

	/**
	 * Holder for the name, amount and percent views, filled by ButterKnife.bind when a row is
	 * inflated.
	 */
	class Holder {
		@Bind(R.id.text_view_name)
		TextView tvName;
		@Bind(R.id.text_view_amount)
		TextView textAmount;
		@Bind(R.id.text_view_percent)
		TextView textPercent;

		public Holder(View convertView) {
			ButterKnife.bind(this, convertView);
		}

	}
}
