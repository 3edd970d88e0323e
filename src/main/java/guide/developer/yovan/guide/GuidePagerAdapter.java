/*
 * Feeds a ViewPager one GuidePageFragment per Article and passes the position and the Article
 * through the fragment's arguments. The list is held by reference and is not copied.
 */
package guide.developer.yovan.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public final class GuidePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	ArrayList<Article> pages;

	public GuidePagerAdapter(FragmentManager fm,
			ArrayList<Article> pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public final Fragment getItem(int position) {

		// adding the current item into the fragment

		final GuidePageFragment fragment = new GuidePageFragment();
		final Bundle args = new Bundle();

		args.putInt("current_page", position);
		// These keys must match the ones read in GuidePageFragment.onCreate.
		args.putSerializable("WEBVIEWPOS", pages.get(position));
		fragment.setArguments(args);
		return fragment;
	}

	 @Override
	 public final int getCount() {
	 return pages.size();
	 }

}
