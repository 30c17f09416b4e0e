/*
 * Shows help entries as an expandable list built from two string arrays, group titles and child
 * texts, which HelpExpandableAdapter reads through this fragment. The root view is inflated once
 * and kept. onCreateView detaches it from any previous parent before returning it, because a view
 * that still has a parent cannot be added to a new container.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zalnovex.gs.android.R;

public class HelpFragment extends Fragment {
	private View rootView;
	private ExpandableListView listView;
	String[] groupTitles;
	String[] childTexts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_help, null);
			initList();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	public void initList() {
		listView = (ExpandableListView) rootView
				.findViewById(R.id.frag_help_list);

		// load array
		groupTitles = getResources().getStringArray(R.array.help_group_title);
		childTexts = getResources().getStringArray(R.array.help_group_text);
		HelpExpandableAdapter adapter = new HelpExpandableAdapter(this);

		listView.setAdapter(adapter);
	}
}
