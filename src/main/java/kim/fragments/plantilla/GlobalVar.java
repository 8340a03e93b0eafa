/*
 * Holds the database helper and the start-up lists in static fields, set by constructing a
 * GlobalVar once with a Context; the instance itself carries nothing.
 */
package kim.fragments.plantilla;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import kim.plantas.clases.BaseDatosHelper;
import kim.plantas.clases.Libro;

/**
 * State shared by the pages. The constructor copies the database on first start and loads the
 * lists the pages start from; publicitat marks the free edition.
 */
public class GlobalVar {

	public static boolean publicitat = true;
	public static BaseDatosHelper miBBDDHelper;
	public static ArrayList<Libro> llista_plantes;
	public static String[] llista_enfermetats;
	public static String[] noms_receptes;
	public static String[] plantes_receptes;

	public GlobalVar(Context context) {
		miBBDDHelper = new BaseDatosHelper(context);
		try {
			// A failed copy is only logged, and the constructor still goes on to open the database
			// and load the lists.
			miBBDDHelper.crearDataBase();
		} catch (IOException e) {
			Log.d("Errores", e.toString());
		}
		miBBDDHelper.abrirBaseDatos();
		// All four lists load within one open and close, each passed the empty string as its
		// search text; the tests find the full lists this way, e.g. Insomnio first.
		llista_plantes = miBBDDHelper.GetLibros();
		llista_enfermetats = miBBDDHelper.GetEnfermedades("");
		noms_receptes = miBBDDHelper.GetNomsReceptes("");
		plantes_receptes = miBBDDHelper.GetPlantesReceptes("");
		miBBDDHelper.close();
	}
}
