/*
 * Shows a searchable list of recipes with the plant each one uses, and a detail panel for a single
 * recipe. Typing in the search box runs two queries with the same text, one for recipe names and
 * one for their plants, and passes both arrays to one adapter that pairs them by index. Tapping a
 * row either shows a dialog that offers the paid version, when GlobalVar.publicitat is set, or
 * loads the recipe through getInfo and fills four text views. The back button swaps the panels
 * back, and every query opens and closes the shared helper.
 */
package kim.fragments.plantilla;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import kim.plantas.clases.Receta;

import saltar.pantallas.R;

public class Fragment3 extends SherlockFragment {
	private ListView mList;	
	LinearLayout layLlista;
	LinearLayout layPlanta;
	
	
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;

		
		v = inflater.inflate(R.layout.f_fragment3, container, false);

		layLlista = (LinearLayout) v.findViewById(R.id.llista_plantes);
		layPlanta = (LinearLayout) v.findViewById(R.id.desc_planta);
		// The detail panel starts hidden, so the fragment opens on the recipe list.
		layPlanta.setVisibility(View.GONE);

		tituloTexto = (TextView) v.findViewById(R.id.txt_titol_receta);
		plantaTxt = (TextView) v.findViewById(R.id.txt_planta_utilizada);
		ingredientesTxt = (TextView) v.findViewById(R.id.txt_ingredientes);
		preparacioTxt = (TextView) v.findViewById(R.id.txt_preparacio);
		


		Button btnVolver = (Button) v.findViewById(R.id.btn_volver);
		btnVolver.setBackgroundColor(0x88000000);
		btnVolver.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				try {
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

						// While publicitat is set, a click only shows dialog 0 and no recipe is
						// loaded.
						if (GlobalVar.publicitat) { //PUBLIC
							crearDialogoConfirmacion(0).show();
						}
						else {
							
						// The recipe title is read from the row's text, because getItem returns
						// null.
						TextView tv = (TextView)v.findViewById(R.id.titulo);
						String tituloReceta = tv.getText().toString();
						System.out.println("itemclick "+tituloReceta);
						
						// getInfo always returns six slots, but after a failed query the slots are
						// null; titol.replace below then throws, and the catch leaves the list
						// showing.
						String[] info = getInfo(tituloReceta);
						System.out.println("itemclick1 ");
						
						String titol = info[0];
						String planta = info[1];
						String ingredients = info[2];
						String preparacio = info[3];
						
	
						System.out.println("itemclick2 t "+titol+" p "+planta+" i "+ingredients+"pr " + preparacio+" ");

						System.out.println("itemclick4 ");
						// Strips the tags getInfo put around the title, so "<h1><b>X</b></h1>"
						// becomes plain "X".
						tituloTexto.setText(titol.replace("<h1><b>", "").replace("</b></h1>", ""));
						// Html.fromHtml turns the <b> labels and <br> breaks that getInfo added
						// into bold text and line breaks.
						plantaTxt.setText(Html.fromHtml(planta));
						ingredientesTxt.setText(Html.fromHtml(ingredients));
						preparacioTxt.setText(Html.fromHtml(preparacio));
						layLlista.setVisibility(View.GONE);
						layPlanta.setVisibility(View.VISIBLE);
						

						
					}
					}catch(Exception e)
					{
						// A failure is only printed, and the panels stay as they were.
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

		    public void afterTextChanged(Editable s) {
		        Log.d("Errores",s.toString());
		        

		    	GlobalVar.miBBDDHelper.abrirBaseDatos();    
		        // Both queries use the same filter text, and the adapter assumes the two arrays
		        // line up index by index, name i with plant i.
		        String[] noms_receptes = GlobalVar.miBBDDHelper.GetNomsReceptes(s.toString());
		        String[] plantes_receptes = GlobalVar.miBBDDHelper.GetPlantesReceptes(s.toString());

		        GlobalVar.miBBDDHelper.close();
		        
		                 // A new adapter replaces the old one on each edit.
		                 Fragment3.this.mList.setAdapter( new MyCustomAdapter(noms_receptes, plantes_receptes));
		    }
		});
		
		
		
		return v;
	}
	
	class MyCustomAdapter extends BaseAdapter {  
		  
        String[] data_text = null;
        /**
         * Parallel to data_text: entry i names the plant for recipe i.
         */
        String[] data_text2;

        MyCustomAdapter() {
                super();
        }

        MyCustomAdapter(String[] text, String[] text2) {
                data_text = text;
                data_text2 = text2;
        }

        @Override
        public int getCount() {
                // The count comes only from the names array; if the plants array is shorter, the
                // extra rows fail in getView.
                return data_text.length;
        }

        @Override
        public String getItem(int position) {
                return null;
        }

        @Override
        public long getItemId(int position) {
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on each call, and convertView is not reused.
                View row = Fragment3.this.getActivity().getLayoutInflater().inflate(R.layout.lista_recetas,
                                parent, false);
    	        try
    	        {
	                TextView textview = (TextView) row.findViewById(R.id.titulo);
	                TextView textview2 = (TextView) row.findViewById(R.id.planta);
	                // The title is set before the plant, so if data_text2[position] is out of
	                // range the row still shows its title, and the catch below only logs the
	                // error.
	                textview.setText(data_text[position]);
	                // Prefixes the label, so plant "X" shows as "Planta: X".
	                textview2.setText("Planta: "+data_text2[position]);
    	        }
    	        catch(Exception e)
    	        {
    	        	Log.d("Errores",e.toString());
    	        }
                
                return row;

        }

	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		        // mList was set in onCreateView, so the first list comes from the preloaded
		        // GlobalVar arrays.
		        mList.setAdapter( new MyCustomAdapter(GlobalVar.noms_receptes, GlobalVar.plantes_receptes));
			
	}


    /**
     * Packs a recipe into six slots: 0 title with h1/b tags, 1 plant with a bold label, 2
     * ingredients or "", 3 preparation, 4 author, 5 id; the click handler reads only 0 to 3.
     */
    public String[] getInfo(String tituloReceta) {	
		Receta receta = new Receta(); 
		String[] res = new String[6];
		try {
			GlobalVar.miBBDDHelper.abrirBaseDatos();    
			receta = GlobalVar.miBBDDHelper.GetReceta(tituloReceta);
			String id_receta=receta.getId();
			String planta_receta=receta.getPlanta();
			String titulo_receta=receta.getTitulo();
			String ingredientes_receta=receta.getIngredientes();
			String autor_receta=receta.getAutor();
			String texto_receta=receta.getPreparacion();
			GlobalVar.miBBDDHelper.close();
			
			res[0]= "<h1><b>"+titulo_receta+"</b></h1>";
			res[1]="<b>Planta Utilizada:</b> "+planta_receta;
			// Null ingredients give an empty slot, so no "Ingredientes" header is shown.
			if(ingredientes_receta!=null) res[2]="<b>Ingredientes</b><br> "+ingredientes_receta;
			else res[2] = "";
			
			res[3]="<b>Preparaci\u00f3n</b><br>"+texto_receta;
			res[4]=autor_receta;
			res[5]=id_receta;
			
			
		} catch (Exception e) {
			// Any exception leaves the slots not yet filled as null; if GetReceta throws, all six
			// stay null.
			System.out.println("ERR "+e.toString());
		}
	    
		return res;	
    }
    
	private EditText edt;
	TextView tituloTexto;
	TextView plantaTxt;
	TextView ingredientesTxt;
	TextView preparacioTxt;
	
	
	
	/**
	 * Builds a dialog whose message depends on the id: 0 or 1 pick one of two notices, and any
	 * other value shows "error". Accepting opens a fixed URL with ACTION_VIEW and cancelling just
	 * closes the dialog.
	 */
	private Dialog crearDialogoConfirmacion(int id_dialogo) {
		Log.i("Dialogos", "yeyey");
		AlertDialog.Builder confirmacion = new AlertDialog.Builder(getActivity());
		String mensaje = "error";
		if (id_dialogo == 0) mensaje = "Descargue la versi\u00f3n de pago para acceder al contenido.";
		else if (id_dialogo == 1) mensaje = "Secci\u00f3n disponible en versi\u00f3n de pago.";
        confirmacion.setTitle("Aviso");
        confirmacion.setMessage(mensaje);
        confirmacion.setPositiveButton("Aceptar",        
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	Log.i("Dialogos", "Confirmacion Aceptada.");
    				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=plantas.medicinales"));
    				// The view intent goes out before the dialog is cancelled, so the browser
    				// opens while the dialog closes behind it.
    				startActivity(browserIntent);
                	dialog.cancel();                    	            	
                }
        });
        confirmacion.setNegativeButton("Cancelar", 
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	Log.i("Dialogos", "Confirmacion Cancelada.");
                	dialog.cancel();                    	            	
                }
        });
       
        return confirmacion.create();   
	}
}
