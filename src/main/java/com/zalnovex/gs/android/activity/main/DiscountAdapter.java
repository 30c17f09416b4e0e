package com.zalnovex.gs.android.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Discovery;

/**
 * <p>
 * 优惠适配器
 * </p>
 */
class DiscountAdapter extends BaseAdapter {

	final DiscountFragment fragment;

	DiscountAdapter(DiscountFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The count reads discoveries directly, so the adapter must be notified after every change to
	 * that list.
	 */
	@Override
	public int getCount() {
		return fragment.discoveries == null ? 0 : fragment.discoveries.size();
	}

	/**
	 * Rows are read from fragment.discoveries by position; getItem always returns null and
	 * getItemId always returns 0.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Discovery discovery = fragment.discoveries.get(position);
		DiscountViewHolder holder = null;
		// Rows are recycled. A holder is built once per inflated view and kept as that view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity())
					.inflate(R.layout.discount_list_item, null);
			holder = new DiscountViewHolder(fragment);
			holder.imageView = fragment.findView(
					convertView, R.id.couponImage);
			holder.titleView = fragment.findView(
					convertView, R.id.couponTitle);
			holder.summaryView = fragment.findView(
					convertView, R.id.couponSummary);
			convertView.setTag(holder);
		} else {
			holder = (DiscountViewHolder) convertView.getTag();
		}
		
		// Image, title and summary are set on every bind, because a recycled view still shows the
		// previous row.
		fragment.carouselLoader.loadImage(
				holder.imageView, discovery.getCarousel(),
				R.drawable.banner_error);
		
		holder.titleView.setText(discovery.getTitle());
		holder.summaryView.setText(discovery.getSummary());
		return convertView;
	}

}
