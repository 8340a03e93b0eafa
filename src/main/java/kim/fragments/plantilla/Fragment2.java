/*
 * Shows a searchable list of disease names, and a detail panel with one button per plant for the
 * chosen disease. Typing in the search box runs a query through the shared GlobalVar.miBBDDHelper
 * and swaps in a new list adapter. Tapping a row loads the disease text and its plants, then hides
 * the list panel and shows the detail panel. A plant button asks MainActivity to move to the first
 * pager page and show that plant, and the back button restores the list. Each query opens the
 * shared helper and closes it again straight after.
 */
package kim.fragments.plantilla;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import saltar.pantallas.R;

/**
 * Two LinearLayout panels share the screen: layLlista holds the search list and layPlanta holds
 * the details, and the handlers below keep exactly one of them visible.
 */
public class Fragment2 extends SherlockFragment {
	private ListView mList;	
	LinearLayout layLlista;
	LinearLayout layPlanta;
	LinearLayout linp;
	TextView plantes;
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;
		
		v = inflater.inflate(R.layout.f_fragment2, container, false);

		layLlista = (LinearLayout) v.findViewById(R.id.llista_plantes);
		layPlanta = (LinearLayout) v.findViewById(R.id.desc_planta);
		// The detail panel starts hidden, so the fragment opens on the list.
		layPlanta.setVisibility(View.GONE);
		linp = (LinearLayout) v.findViewById(R.id.lay_plantes);
		
		tituloTexto = (TextView) v.findViewById(R.id.txt_titol_planta);
		controlTexto = (TextView) v.findViewById(R.id.txt_desc_planta);
		plantes = (TextView) v.findViewById(R.id.txt_plantes);


		Button btnVolver = (Button) v.findViewById(R.id.btn_volver);
		btnVolver.setBackgroundColor(0x88000000);
		btnVolver.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				try {
					// Back only swaps visibility; the detail text and the plant buttons stay in
					// place until the next row click replaces them.
					layPlanta.setVisibility(View.GONE);
					layLlista.setVisibility(View.VISIBLE);
				 }
				 catch(Exception e) { Toast.makeText(v.getContext(), e.toString(), Toast.LENGTH_LONG).show(); }
			}
		});
		

		mList = (ListView) v.findViewById(R.id.listView1);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int arg2,
					long arg3) {

					try{
						// The name is read from the row's visible text and not from the adapter,
						// because MyCustomAdapter.getItem returns null.
						TextView tv = (TextView)v.findViewById(R.id.titulo);
						nomEnferm = tv.getText().toString();
						System.out.println("nomEnferm: "+ nomEnferm);
	
						String info = getInfo(nomEnferm);
						// getInfo can pass on a null from the helper, so null becomes "" here and
						// the detail text shows nothing instead of "null".
						if(info==null) info="";
						System.out.println("info enf: "+info);
						Log.d("Errores",nomEnferm);
						
						// The helper is shared by every fragment, so it is opened just for this
						// query and closed straight after.
						GlobalVar.miBBDDHelper.abrirBaseDatos();  
						String[] plantasEnfermedad = GlobalVar.miBBDDHelper.GetPlantesEnfermetat(nomEnferm);
						GlobalVar.miBBDDHelper.close();
						
						
						String plantesTractament = "";
						// Clears the buttons of the previously shown disease; without this, each
						// click would add more buttons under the old ones.
						linp.removeAllViews();
						for (String planta: plantasEnfermedad) {
							System.out.println("creant boto "+planta);
							Button btn = new Button(Fragment2.this.getActivity().getApplicationContext());
							btn.setText(planta);
							btn.setBackgroundColor(0x88000000);
							// Each plant button wraps its text and gets a 2-pixel margin on every
							// side so the buttons don't touch.
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					                LinearLayout.LayoutParams.WRAP_CONTENT, 
					                LinearLayout.LayoutParams.WRAP_CONTENT
					        );
							lp.setMargins(2, 2, 2, 2);
							btn.setLayoutParams(lp);
							btn.setOnClickListener(new View.OnClickListener() {			
								public void onClick(View v) {
									try{
										// Takes the plant name from the button's own label, so
										// each listener stays tied to its own plant.
										String nomPlanta = btn.getText().toString();
									
										((MainActivity) Fragment2.this.getSherlockActivity()).ponFramePlanta(nomPlanta);
										
										System.out.println("clic boto 5");
									} catch (Exception e) {
										Log.d("Errores",e.toString());
									} 
								}	
							});
							
							linp.addView(btn);	
							// Builds a comma-joined list with a trailing comma, for example plants
							// A and B give "A,B,".
							plantesTractament += planta +",";
							System.out.println("creant boto ok");				
						}

						
						System.out.println("enf: "+nomEnferm+" info "+info);
						// The disease name is wrapped in <b> so Html.fromHtml renders it bold.
						tituloTexto.setText(Html.fromHtml("<b>"+nomEnferm+"</b>"));
						controlTexto.setText(Html.fromHtml(info));
						layLlista.setVisibility(View.GONE);
						layPlanta.setVisibility(View.VISIBLE);
					}catch(Exception e)
					{
						// Any failure ends up here and is only printed, so the panels keep
						// whatever visibility they had before the click.
						System.out.println("ERR "+e.toString());
					}
		      		}	
	    	});

		
		
		
		//Funcionalidad buscador
		edt = (EditText)v.findViewById(R.id.EditText01);
		edt.addTextChangedListener(new TextWatcher(){

		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }

		    public void beforeTextChanged(CharSequence s, int start, int count,
		            int after) {}

		    // Runs after every edit, so typing "ab" queries twice; each result set replaces the
		    // adapter outright and does not update it.
		    public void afterTextChanged(Editable s) {
		        Log.d("Errores",s.toString());
		        
		        GlobalVar.miBBDDHelper.abrirBaseDatos();    
		        String[] elements = GlobalVar.miBBDDHelper.GetEnfermedades(s.toString());
		        GlobalVar.miBBDDHelper.close();
		        
		                 Fragment2.this.mList.setAdapter( new MyCustomAdapter(elements));
		    }
		});
		
		
		
		return v;
	}
	
	/**
	 * Adapter over a plain array of disease names; each row shows one name in R.id.titulo.
	 */
	class MyCustomAdapter extends BaseAdapter {  
		  
        String[] data_text = null;

        MyCustomAdapter() {
                super();
        }

        MyCustomAdapter(String[] text) {
                data_text = text;
        }

        @Override
        public int getCount() {
                // data_text must be set: an adapter made with the no-argument constructor has a
                // null array, and asking it for a count throws.
                return data_text.length;
        }

        @Override
        public String getItem(int position) {
                // Always returns null, so click handlers read the row's TextView and not the item.
                return null;
        }

        @Override
        public long getItemId(int position) {
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a new row on every call and never reuses convertView.
                View row = Fragment2.this.getActivity().getLayoutInflater().inflate(R.layout.lista_enfermedades,
                                parent, false);

                TextView textview = (TextView) row.findViewById(R.id.titulo);
                textview.setText(data_text[position]);
                
                return row;

        }

	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		        // onCreateView has already set mList by now, so the first list can come from the
		        // preloaded GlobalVar.llista_enfermetats before any search is typed.
		        mList.setAdapter( new MyCustomAdapter(GlobalVar.llista_enfermetats));
			
	}

    /**
     * Returns "Error" when the query throws before desc is assigned.
     */
    public String getDesc(int id) {	
		String desc = "Error";
		try {
			GlobalVar.miBBDDHelper.abrirBaseDatos();    
	        desc = GlobalVar.miBBDDHelper.GetDescripcio(id);
			GlobalVar.miBBDDHelper.close();
		} catch (Exception e) {
		}
	    
		return desc;	
    }

	
    /**
     * Returns "" when the query throws, but passes on whatever GetInfoEnfermetat returns, null
     * included.
     */
    public String getInfo(String enfermetat) {	
		String info = "";
		try {
			GlobalVar.miBBDDHelper.abrirBaseDatos();    
			info = GlobalVar.miBBDDHelper.GetInfoEnfermetat(enfermetat);
			GlobalVar.miBBDDHelper.close();
		} catch (Exception e) {
			System.out.println("error retrieving enfermetat info "+enfermetat+" "+e.toString());
		}
	    
		return info;	
    }

    /**
     * Touch-gesture state: mode holds one of NONE, DRAG or ZOOM, with matrix and savedMatrix as
     * the current and saved transforms.
     */
    static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    int mode = NONE;
    // Remember some things for zooming
    PointF start = new PointF();
    PointF mid = new PointF();
    /**
     * Starts at 1 and not 0, so a ratio against it does not divide by zero before a real distance
     * is stored.
     */
    float oldDist = 1f;
	private EditText edt;
	TextView tituloTexto;
	TextView controlTexto;
	/**
	 * The last disease name clicked, set by the item click handler.
	 */
	String nomEnferm;
	String savedItemClicked;

	String TAG = "zooming";

}
