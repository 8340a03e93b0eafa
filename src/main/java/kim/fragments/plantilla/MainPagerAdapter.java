/*
 * Serves pages from the fragment list handed in, in list order, and gives each position a fixed
 * title.
 */
package kim.fragments.plantilla;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order. The titles, read by the TitlePageIndicator, follow that
 * order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	private static final String[] TITULOS = {"Plantas", "Enfermedades", "Recetas", "Preparaciones", "Tienda"};
	private final List<Fragment> mFragments;

	public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles exist only for positions 0 to 4, so a list of more than five fragments makes this
		// throw ArrayIndexOutOfBoundsException past the fifth.
		return TITULOS[position];
	}
}
