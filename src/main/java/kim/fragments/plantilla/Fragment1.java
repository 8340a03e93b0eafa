/*
 * Shows the plant list and, on a tap or a call from another page, one plant's detail in the same
 * view. onCreateView binds the two layouts, the detail views, the back button, the list tap and
 * the search box. onActivityCreated then fills the list from GlobalVar.llista_plantes. Both the
 * tap and ponPlanta go through mostrarPlanta, which looks the plant up by name and hides the list.
 * The search replaces the adapter with rows filtered by the names the database returns.
 */
package kim.fragments.plantilla;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kim.plantas.clases.Libro;
import kim.plantas.clases.Planta;

import saltar.pantallas.R;

/**
 * Lists plants with their family and, on a tap, swaps the list layout for a detail layout with
 * name, family, author, description and image. The back button swaps the layouts back.
 */
public class Fragment1 extends SherlockFragment {
	// The live page, so that ponPlanta can show a plant chosen on another page.
	private static Fragment1 actual;
	private ListView mList;
	LinearLayout layLlista;
	LinearLayout layPlanta;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;

		v = inflater.inflate(R.layout.f_fragment1, container, false);
		// Reassigned on every view creation, so ponPlanta acts on whichever instance built its
		// view last.
		actual = this;

		layLlista = (LinearLayout) v.findViewById(R.id.llista_plantes);
		layPlanta = (LinearLayout) v.findViewById(R.id.desc_planta);
		// The page starts on the list; only mostrarPlanta turns the detail on.
		layPlanta.setVisibility(View.GONE);

		tituloTexto = (TextView) v.findViewById(R.id.txt_titol_planta);
		familiaTexto = (TextView) v.findViewById(R.id.txt_familia);
		autorTexto = (TextView) v.findViewById(R.id.txt_autor);
		controlTexto = (TextView) v.findViewById(R.id.txt_desc_planta);
		imagen = (ImageView) v.findViewById(R.id.img_planta);

		Button btnVolver = (Button) v.findViewById(R.id.btn_volver);
		btnVolver.setBackgroundColor(0x88000000);
		btnVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the visibility swaps back; the adapter is untouched, so a filtered list
				// stays filtered.
				layPlanta.setVisibility(View.GONE);
				layLlista.setVisibility(View.VISIBLE);
			}
		});

		mList = (ListView) v.findViewById(R.id.listView1);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
				// As in Fragment2, the name is read back from the tapped row's view.
				TextView tv = (TextView) v.findViewById(R.id.titulo);
				mostrarPlanta(tv.getText().toString());
			}
		});

		//Funcionalidad buscador
		edt = (EditText) v.findViewById(R.id.EditText01);
		edt.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			// The names found keep their family line from the list GlobalVar loaded.
			public void afterTextChanged(Editable s) {
				// The database is opened and closed around each change's lookup. A Libro is kept
				// only if its exact title is among the returned names, and kept rows follow
				// llista_plantes' order, not the query's; typing "ila" leaves the single row Tila.
				GlobalVar.miBBDDHelper.abrirBaseDatos();
				List<String> noms = Arrays.asList(GlobalVar.miBBDDHelper.GetNomsPlantes(s.toString()));
				GlobalVar.miBBDDHelper.close();

				ArrayList<Libro> trobades = new ArrayList<Libro>();
				for (Libro libro : GlobalVar.llista_plantes) {
					if (noms.contains(libro.getTitulo())) trobades.add(libro);
				}
				// Replaced rather than updated, so the full-list adapter set in onActivityCreated
				// is dropped after the first change.
				Fragment1.this.mList.setAdapter(new MyCustomAdapter(trobades));
			}
		});

		return v;
	}

	/**
	 * One row per plant: its name and its family line.
	 */
	class MyCustomAdapter extends BaseAdapter {

		List<Libro> data = null;

		MyCustomAdapter(List<Libro> libros) {
			data = libros;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Libro getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, with convertView unused. The family line is the
			// Libro's autor value, which already carries its prefix, e.g. "Familia: Malváceas".
			View row = Fragment1.this.getActivity().getLayoutInflater().inflate(R.layout.lista_plantas,
					parent, false);
			((TextView) row.findViewById(R.id.titulo)).setText(data.get(position).getTitulo());
			((TextView) row.findViewById(R.id.familia)).setText(data.get(position).getAutor());
			return row;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mList already exists; the full list shows until the search
		// text first changes.
		mList.setAdapter(new MyCustomAdapter(GlobalVar.llista_plantes));
	}

	/**
	 * Shows the named plant's detail on the live page.
	 */
	public static void ponPlanta(String nom) {
		// Needs a page whose view has been created; before any onCreateView, actual is null.
		actual.mostrarPlanta(nom);
	}

	void mostrarPlanta(String nom) {
		// The plant is looked up by its displayed name; the helper is closed before the views are
		// filled.
		GlobalVar.miBBDDHelper.abrirBaseDatos();
		Planta planta = GlobalVar.miBBDDHelper.GetPlantaByNom(nom);
		GlobalVar.miBBDDHelper.close();

		// Every field passes through Html.fromHtml, so stored texts may carry HTML tags; the name
		// is wrapped in bold here.
		tituloTexto.setText(Html.fromHtml("<b>" + planta.getNom() + "</b>"));
		// The stored family marks line breaks with #SALTOLINEA, so
		// "Lamiáceas#SALTOLINEA(Labiadas)" shows on two lines.
		familiaTexto.setText(Html.fromHtml(planta.getFamilia().replace("#SALTOLINEA", "<br>")));
		autorTexto.setText(Html.fromHtml(planta.getAutor()));
		controlTexto.setText(Html.fromHtml(planta.getDesc()));
		// Img names a drawable of the app.
		imagen.setImageResource(getResources().getIdentifier(planta.getImagen(), "drawable",
				getActivity().getPackageName()));
		// Both visibilities are set, so this also works when a detail is already open, replacing
		// it with the new plant.
		layLlista.setVisibility(View.GONE);
		layPlanta.setVisibility(View.VISIBLE);
	}

	private EditText edt;
	TextView tituloTexto;
	TextView familiaTexto;
	TextView autorTexto;
	TextView controlTexto;
	ImageView imagen;
}
