/*
 * Checks the helper's queries against the database GlobalVar copies at start. Each test constructs
 * GlobalVar, which copies the database and sets the static helper, then opens that helper and
 * closes it afterwards. One test also writes a row straight into the copied file.
 */
package kim.plantas.clases;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kim.fragments.plantilla.GlobalVar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helper's lookups and rules, over the database that GlobalVar copies at start. */
@RunWith(RobolectricTestRunner.class)
public class BaseDatosHelperTest {

	private BaseDatosHelper bd;

	@Before
	public void abrir() {
		Context context = RuntimeEnvironment.getApplication();
		new GlobalVar(context);
		bd = GlobalVar.miBBDDHelper;
		bd.abrirBaseDatos();
	}

	@After
	public void cerrar() {
		bd.close();
	}

	@Test
	public void recetasPorTituloYPlantaPorId() {
		ArrayList<Receta> recetas = bd.GetRecetas();
		// Recipes come back ordered by title; the four titles below are alphabetical.
		assertEquals(4, recetas.size());
		assertEquals("Aceite de romero", recetas.get(0).getTitulo());
		assertEquals("Infusión de manzanilla", recetas.get(1).getTitulo());
		assertEquals("Tila con miel", recetas.get(2).getTitulo());
		assertEquals("Vahos de eucalipto", recetas.get(3).getTitulo());
		assertEquals("Manzanilla", recetas.get(1).getPlanta());
		// Looked up by _id. The family keeps its raw #SALTOLINEA marker, which Fragment1's detail
		// view turns into a line break.
		Planta menta = bd.GetPlanta(2);
		assertEquals("Menta", menta.getNom());
		assertEquals("menta", menta.getImagen());
		assertEquals("Lamiáceas#SALTOLINEA(Labiadas)", menta.getFamilia());
	}

	@Test
	public void familiaSinSaltoDeLineaYConPrefijoSoloSiPasaDeCuatro() {
		// A second connection to the copied file, beside the helper's, inserts a row whose family
		// is nothing but the marker.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir
				+ "/.databases/plantasbd", null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("INSERT INTO Plantas (_id, Titulo, Familia) VALUES (?, ?, ?)", new Object[] {9, "Prueba", "#SALTOLINEA"});
		db.close();
		ArrayList<Libro> libros = bd.GetLibros();
		// In the list line the marker is dropped without a break, and "Familia: " is added only
		// when what is left is longer than four characters. "Malváceas" (9) gets the prefix. The
		// inserted row's "#SALTOLINEA" becomes "" (0) and stays empty; it sits at index 5, after
		// the five stored plants.
		assertEquals("Familia: Asteráceas(Compuestas)", libros.get(0).getAutor());
		assertEquals("Familia: Malváceas", libros.get(2).getAutor());
		assertEquals("", libros.get(5).getAutor());
	}

	@Test
	public void busquedasSinCoincidenciaDanListasVacias() {
		// No match gives an empty array, not null.
		assertEquals(0, bd.GetNomsPlantes("xyz").length);
		assertEquals(0, bd.GetEnfermedades("xyz").length);
		assertEquals(0, bd.GetNomsReceptes("xyz").length);
		assertEquals(0, bd.GetPlantesEnfermetat("xyz").length);
	}

	@Test
	public void nombresQueNoExistenDanValoresVacios() {
		// Unknown names and ids give empty strings rather than null.
		assertEquals("", bd.GetReceta("No existe").getTitulo());
		assertEquals("", bd.GetPlantaByNom("No existe").getNom());
		assertEquals("", bd.GetInfoEnfermetat("No existe"));
		assertEquals("", bd.GetDescripcio(99));
	}
}
