/*
 * Fills eight text fields from the shop's stored details and saves the edited values back.
 * onCreateView reads GetInfoTenda once, pairing its i-th value with the i-th id in CAMPOS. The
 * save button reads the fields through texto, passes them to SetTiendaDatos and reports the result
 * in a toast.
 */
package kim.fragments.plantilla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import saltar.pantallas.R;

/**
 * The shop's details: eight fields filled from the tienda table, and a button that stores them.
 */
public class Fragment5 extends SherlockFragment {
	// In GetInfoTenda's column order: user, pwd, codpostal, ciudad, poblacion, mail, numero, calle.
	private static final int[] CAMPOS = {R.id.edt_user, R.id.edt_pwd, R.id.edt_codpostal, R.id.edt_ciudad,
			R.id.edt_poblacion, R.id.edt_mail, R.id.edt_numero, R.id.edt_calle};
	/**
	 * Filled in onCreateView. texto reads from it, so texto is valid only after the view exists.
	 */
	private EditText[] campos = new EditText[CAMPOS.length];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;

		v = inflater.inflate(R.layout.f_fragment5, container, false);

		GlobalVar.miBBDDHelper.abrirBaseDatos();
		String[] info = GlobalVar.miBBDDHelper.GetInfoTenda();
		GlobalVar.miBBDDHelper.close();
		for (int i = 0; i < CAMPOS.length; i++) {
			campos[i] = (EditText) v.findViewById(CAMPOS[i]);
			// info must hold at least eight values; with fewer, the loop throws at the first
			// missing index.
			campos[i].setText(info[i]);
		}

		Button btnGuardar = (Button) v.findViewById(R.id.btn_guardar);
		btnGuardar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// SetTiendaDatos takes Ciudad last, after Calle.
				GlobalVar.miBBDDHelper.abrirBaseDatos();
				int res = GlobalVar.miBBDDHelper.SetTiendaDatos(texto(0), texto(1), texto(2), texto(4),
						texto(5), texto(6), texto(7), texto(3));
				GlobalVar.miBBDDHelper.close();
				// 0 means the values were stored. Any other value shows the failure text; the
				// tests get one when the database was never opened.
				Toast.makeText(v.getContext(), res == 0 ? R.string.tienda_guardada : R.string.tienda_no_guardada,
						Toast.LENGTH_LONG).show();
			}
		});

		return v;
	}

	private String texto(int campo) {
		return campos[campo].getText().toString();
	}
}
