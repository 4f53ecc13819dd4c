/*
 * Serves the home screen's pages from a list that addFragment fills. getItem and getCount both
 * read that list, so pages must be added before the pager asks for them.
 */
package com.fennelix.surahapps.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the home screen, in the order they are added.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public ViewPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position) {
		// Hands back the same fragment instance each time a position is requested.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
