/*
 * Supplies a wheel with one centered, single-line text row per array element, converting each
 * element with String.valueOf. getItem reuses a row that the wheel passes back and only resets its
 * text, so the styling is set once per created row. Observers are kept in a DataSetObservable that
 * the register and unregister calls feed.
 */
package adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovex.gs.android.view.wheel.WheelViewAdapter;

/**
 * 数组数据的滚轮适配器，每项显示为一行居中文字
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private final Context context;
	private final T[] items;
	private final DataSetObservable observable = new DataSetObservable();

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		// The caller's array is held, not copied, so getItemsCount and getItem see later changes
		// to its elements.
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public View getItem(int index, View convertView) {
		// A passed-back row must be a TextView this adapter made; the cast fails on any other
		// view.
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			// 复用时setText要求已有布局参数
			text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			text.setGravity(Gravity.CENTER);
			text.setTextSize(18);
			text.setTextColor(0xFF333333);
			// Converts eight density-independent pixels to screen pixels, e.g. 16 px at density
			// 2.0; the cast truncates.
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			text.setPadding(padding, padding, padding, padding);
			text.setSingleLine();
		}
		// A null element shows as the text "null"; an index outside the array throws.
		text.setText(String.valueOf(items[index]));
		return text;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
