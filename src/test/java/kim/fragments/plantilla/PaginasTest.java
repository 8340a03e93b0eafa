/*
 * Drives the five pages the way a user would and checks what they show and store. Each test gets a
 * freshly set-up MainActivity from arrancar. The helpers turn the pager, build list rows straight
 * from the adapter, tap rows, type into the search box and check which of the two layouts shows.
 * Expected values are the bundled database's contents, read through the same static GlobalVar the
 * app uses.
 */
package kim.fragments.plantilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.Arrays;

import kim.plantas.clases.BaseDatosHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import saltar.pantallas.R;

/** The pages' jobs, through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class PaginasTest {

	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void arrancar() {
		// setup() carries the activity through create, start and resume, so the pager and its
		// adapter exist once this returns.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.view_pager);
	}

	private View pagina(int i) {
		pager.setCurrentItem(i);
		shadowOf(Looper.getMainLooper()).idle();
		// The fragment has a view only once the pager has created that page, hence the idle first.
		return fragment(i).getView();
	}

	private Fragment fragment(int i) {
		return ((MainPagerAdapter) pager.getAdapter()).getItem(i);
	}

	private static String texto(View pagina, int id) {
		return ((TextView) pagina.findViewById(id)).getText().toString();
	}

	private static ListView lista(View pagina) {
		return (ListView) pagina.findViewById(R.id.listView1);
	}

	private static String fila(ListView lista, int pos, int id) {
		// Rows come from getView with no recycled view, so the check does not wait on the
		// ListView's layout pass.
		return texto(lista.getAdapter().getView(pos, null, lista), id);
	}

	private static void pulsar(ListView lista, int pos) {
		// A row built the same way is passed as the tapped view. Fragment1 reads the name from
		// that view, so it must carry the row's text.
		lista.performItemClick(lista.getAdapter().getView(pos, null, lista), pos, pos);
	}

	/**
	 * setText fires the page's TextWatcher at once, so the new adapter is in place on return;
	 * callers must fetch getAdapter() again afterwards.
	 */
	private static void buscar(View pagina, String texto) {
		((EditText) pagina.findViewById(R.id.EditText01)).setText(texto);
	}

	private static boolean detalleVisible(View pagina) {
		// True only when both layouts have swapped, so a half-done swap fails.
		return pagina.findViewById(R.id.desc_planta).getVisibility() == View.VISIBLE
				&& pagina.findViewById(R.id.llista_plantes).getVisibility() == View.GONE;
	}

	@Test
	public void arrancaConCincoPaginasListasYBanner() {
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("Plantas", pager.getAdapter().getPageTitle(0));
		assertEquals("Tienda", pager.getAdapter().getPageTitle(4));
		// These counts and first entries come from the bundled database, and the later tests rely
		// on the same data.
		assertEquals(5, GlobalVar.llista_plantes.size());
		assertEquals("Insomnio", GlobalVar.llista_enfermetats[0]);
		assertEquals("Aceite de romero", GlobalVar.noms_receptes[0]);
		assertEquals("Romero", GlobalVar.plantes_receptes[0]);
		ViewGroup publi = (ViewGroup) activity.findViewById(R.id.layout_publi);
		assertTrue(publi.getChildAt(0) instanceof AdView);
	}

	@Test
	public void plantasListaBuscaMuestraYVuelve() {
		View p = pagina(0);
		ListView lista = lista(p);
		assertEquals(5, lista.getAdapter().getCount());
		assertEquals("Familia: Asteráceas(Compuestas)", fila(lista, 0, R.id.familia));
		// Of the five plants, only Tila contains "ila", so one row is left.
		buscar(p, "ila");
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Tila", fila(lista, 0, R.id.titulo));
		pulsar(lista, 0);
		assertTrue(detalleVisible(p));
		assertEquals("Tila", texto(p, R.id.txt_titol_planta));
		// This family has no #SALTOLINEA marker, so it shows exactly as stored.
		assertEquals("Malváceas", texto(p, R.id.txt_familia));
		assertTrue(texto(p, R.id.txt_desc_planta).startsWith("Árbol de gran porte"));
		p.findViewById(R.id.btn_volver).performClick();
		assertFalse(detalleVisible(p));
	}

	@Test
	public void enfermedadesListaBuscaMuestraYVuelve() {
		View p = pagina(1);
		ListView lista = lista(p);
		assertEquals(5, lista.getAdapter().getCount());
		buscar(p, "fria");
		assertEquals(1, lista.getAdapter().getCount());
		pulsar(lista, 0);
		assertTrue(detalleVisible(p));
		assertEquals("Resfriado", texto(p, R.id.txt_titol_planta));
		assertTrue(texto(p, R.id.txt_desc_planta).startsWith("Infección leve"));
		ViewGroup botones = (ViewGroup) p.findViewById(R.id.lay_plantes);
		// One button per plant of the illness: three for Resfriado.
		assertEquals(3, botones.getChildCount());
		assertEquals("Eucalipto", ((Button) botones.getChildAt(0)).getText().toString());
		p.findViewById(R.id.btn_volver).performClick();
		assertFalse(detalleVisible(p));
	}

	@Test
	public void botonDePlantaDeUnaEnfermedadMuestraLaPlanta() {
		View p = pagina(1);
		pulsar(lista(p), 0);
		ViewGroup botones = (ViewGroup) p.findViewById(R.id.lay_plantes);
		assertEquals("Tila", ((Button) botones.getChildAt(1)).getText().toString());
		// The second button is Tila, a plant on the first page.
		botones.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The click moved the pager back to page 0, and that page now shows Tila's detail instead
		// of its list.
		assertEquals(0, pager.getCurrentItem());
		View plantas = fragment(0).getView();
		assertTrue(detalleVisible(plantas));
		assertEquals("Tila", texto(plantas, R.id.txt_titol_planta));
	}

	@Test
	public void recetaGratuitaAbreElDialogoDePago() {
		// publicitat is still true here, so the tap opens the pay dialog instead of the detail.
		ListView lista = lista(pagina(2));
		assertEquals("Planta: Romero", fila(lista, 0, R.id.planta));
		pulsar(lista, 0);
		AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		// The positive button starts a VIEW intent; Robolectric records it rather than launching
		// it, and getNextStartedActivity hands it back.
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().startsWith("https://play.google.com/store/apps/"));
	}

	@Test
	public void recetaDePagoMuestraElDetalle() {
		// The static flag outlives this test, hence the reset in finally even when an assertion
		// fails.
		GlobalVar.publicitat = false;
		try {
			View p = pagina(2);
			buscar(p, "Infusión");
			pulsar(lista(p), 0);
			assertTrue(detalleVisible(p));
			assertEquals("Infusión de manzanilla", texto(p, R.id.txt_titol_receta));
			assertEquals("Planta Utilizada: Manzanilla", texto(p, R.id.txt_planta_utilizada));
			assertTrue(texto(p, R.id.txt_ingredientes).contains("flores secas de manzanilla"));
			assertTrue(texto(p, R.id.txt_preparacio).contains("Hervir el agua"));
		} finally {
			GlobalVar.publicitat = true;
		}
		// Null ingredients give no heading.
		assertEquals("", ((Fragment3) fragment(2)).getInfo("Vahos de eucalipto")[2]);
	}

	@Test
	public void preparacionesMuestraTodosLosMetodos() {
		// The page holds all three methods in one text. Each part is checked on its own and named
		// in the failure message.
		String texto = texto(pagina(3), R.id.txt_preparacio);
		for (String parte : new String[] {"Infusión", "Se vierte agua hirviendo", "Decocción",
				"Se hierve la planta", "Maceración", "sin calentar"}) {
			assertTrue(parte, texto.contains(parte));
		}
	}

	@Test
	public void tiendaGuardaCadaCampoEnSuColumna() {
		View p = pagina(4);
		assertEquals("herbolario", texto(p, R.id.edt_user));
		int[] ids = {R.id.edt_user, R.id.edt_pwd, R.id.edt_codpostal, R.id.edt_ciudad,
				R.id.edt_poblacion, R.id.edt_mail, R.id.edt_numero, R.id.edt_calle};
		// A distinct value per field, so any swap between columns shows up in the read-back.
		String[] valores = {"ana", "secreta", "28001", "Madrid", "Getafe", "ana@correo.es", "7", "Calle Sol"};
		for (int i = 0; i < ids.length; i++) ((EditText) p.findViewById(ids[i])).setText(valores[i]);
		p.findViewById(R.id.btn_guardar).performClick();
		assertEquals("Datos guardados", ShadowToast.getTextOfLatestToast());

		GlobalVar.miBBDDHelper.abrirBaseDatos();
		String[] guardados = GlobalVar.miBBDDHelper.GetInfoTenda();
		GlobalVar.miBBDDHelper.close();
		// Compared in GetInfoTenda's order, which checks that Fragment5's moved ciudad argument
		// lands in its own column.
		assertEquals(Arrays.asList(valores), Arrays.asList(guardados));

		// A new start finds the database already there, does not copy it again, and shows them.
		arrancar();
		// arrancar reassigned activity and pager, so this reads the new activity's page.
		assertEquals("Getafe", texto(pagina(4), R.id.edt_poblacion));
	}

	@Test
	public void tiendaSinBaseDeDatosAbiertaAvisaDelError() {
		// The page is built first with the working helper, so its fields are already filled before
		// the helper is swapped.
		View p = pagina(4);
		// A helper whose database never opens.
		GlobalVar.miBBDDHelper = new BaseDatosHelper(activity) {
			@Override
			public void abrirBaseDatos() {}
		};
		p.findViewById(R.id.btn_guardar).performClick();
		// Fragment5 shows this text only for a non-zero result, so SetTiendaDatos on an unopened
		// database must return one.
		assertEquals("No se han podido guardar los datos", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cambiosDePaginaYDescripcionPorPosicion() {
		// Called directly rather than through a click; the pager lands on page 1.
		activity.changeFragment();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((Fragment2) fragment(1)).getDesc(0).startsWith("Hierba anual"));
	}
}
