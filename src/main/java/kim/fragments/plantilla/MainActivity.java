/*
 * Full-screen activity that pages through five fragments in a ViewPager with a title indicator
 * over it. GlobalVar is constructed before the pager is set up, because Fragment2 and Fragment3
 * read its static fields when their views are created. The order in which fragments are added to
 * the list fixes the page indices that changeFragment and ponFramePlanta jump to. When
 * GlobalVar.publicitat is set, an ad banner is added to the layout_publi layout.
 */
package kim.fragments.plantilla;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

import saltar.pantallas.R;

public class MainActivity extends SherlockFragmentActivity {

    private static final String FRAGMENT1 = Fragment1.class.getName();
    private static final String FRAGMENT2 = Fragment2.class.getName();
    private static final String FRAGMENT3 = Fragment3.class.getName();
    private static final String FRAGMENT4 = Fragment4.class.getName();
    private static final String FRAGMENT5 = Fragment5.class.getName();
    private TitlePageIndicator mIndicator;
    private MainPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private ViewPager mPager;
    
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        setContentView(R.layout.a_main);
        // Keeps the soft keyboard hidden at start, even though the pages contain search fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
    		// Must run before the fragments read GlobalVar.miBBDDHelper and the preloaded lists.
    		new GlobalVar(this);
        
        mFragments = new ArrayList<Fragment>();
        // The list order sets the page indices: Fragment1 is 0, Fragment2 is 1, and so on up to
        // Fragment5 at 4.
        mFragments.add(Fragment.instantiate(this, FRAGMENT1));
        mFragments.add(Fragment.instantiate(this, FRAGMENT2));
        mFragments.add(Fragment.instantiate(this, FRAGMENT3));
        mFragments.add(Fragment.instantiate(this, FRAGMENT4));
        mFragments.add(Fragment.instantiate(this, FRAGMENT5));
        
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(mAdapter);

        mIndicator = (TitlePageIndicator) findViewById(R.id.title_indicator);
        // The indicator is bound after the pager already has its adapter, so it can read the page
        // titles.
        mIndicator.setViewPager(mPager);
        

        // With no braces, this if covers the whole try block below, so nothing about ads runs
        // unless publicitat is set.
        if (GlobalVar.publicitat) //PUBLIC
        try
        {
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Requests from the emulator, and from the listed test device, get test ads.
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_publi);
		// The banner is added to the layout before loadAd, so the ad has somewhere to appear once
		// it loads.
		layout.addView(adView);
		adView.loadAd(adRequest);
        }
        catch(Exception e)
        {
        	// Ad failures are logged only and do not stop the activity.
        	Log.e("Ads", "yeyey "+e.toString());
        }
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu stays empty.
        return true;
    }

    
    public void changeFragment() {
        // Page 1 is Fragment2, the disease list.
        mPager.setCurrentItem(1);
    }
    
    public void ponFramePlanta(String planta) {
        mPager.setCurrentItem(0);
        // Moves to page 0 first, then passes the plant name to Fragment1 through a static method,
        // so no fragment instance is needed here.
        Fragment1.ponPlanta(planta);
    }
}
