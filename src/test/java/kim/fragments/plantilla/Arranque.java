/*
 * Turns the pager of a started MainActivity through every page and records each one as text and as
 * an image. Each page is shown without animation, the main looper runs, then imprimir walks the
 * page's views and the ad strip. Finally the window's root view is drawn into a bitmap.
 */
package kim.fragments.plantilla;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import saltar.pantallas.R;

/**
 * Starts the app under Robolectric; not part of the test run (its name matches no test pattern).
 * Run it with: mvn test -Dtest=Arranque
 * It turns to each of the five pages, prints the page's visible texts and saves a picture of the
 * screen as target/pagina0.png ... target/pagina4.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		View decor = activity.getWindow().getDecorView();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i, false);
			// Runs the work queued by the page change, so the selected page's fragment view is
			// built before it is printed and drawn.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== Página " + i + ": " + pager.getAdapter().getPageTitle(i) + " ==");
			imprimir(((MainPagerAdapter) pager.getAdapter()).getItem(i).getView());
			imprimir(activity.findViewById(R.id.layout_publi));
			// The bitmap is sized to the window's root view, and the NATIVE graphics mode makes
			// draw produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The path is relative to the working directory, so a target folder must exist there.
			try (FileOutputStream out = new FileOutputStream("target/pagina" + i + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	private static void imprimir(View v) {
		// A hidden view is skipped together with all its children, so whichever of a page's list
		// or detail layouts is gone prints nothing.
		if (!v.isShown()) return;
		if (v instanceof EditText) {
			EditText campo = (EditText) v;
			// EditText is tested before TextView because it is one; an empty field prints its hint
			// instead, in brackets.
			System.out.println("  [" + (campo.getText().length() > 0 ? campo.getText() : campo.getHint()) + "]");
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprimir(((ViewGroup) v).getChildAt(i));
		}
	}
}
