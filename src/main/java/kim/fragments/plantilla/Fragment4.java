/*
 * Shows one block of HTML text, read through the shared database helper when the view is created,
 * in a single TextView.
 */
package kim.fragments.plantilla;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import saltar.pantallas.R;

public class Fragment4 extends SherlockFragment {
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;
		

		v = inflater.inflate(R.layout.f_fragment4, container, false);

		TextView info = (TextView) v.findViewById(R.id.txt_preparacio);

		// The text is loaded once, at view creation, and stays as it is for the life of the view.
		info.setText(Html.fromHtml(getPrep()));


		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
			
	}
	
    /**
     * Opens the shared helper, reads the text with GetPrep and closes the helper again. If any
     * step throws, the error is logged and "Error" is returned, so the view always gets a string
     * to render.
     */
    public String getPrep() {	

		String desc = "Error";
		try {
			GlobalVar.miBBDDHelper.abrirBaseDatos();    
	        desc = GlobalVar.miBBDDHelper.GetPrep();
			GlobalVar.miBBDDHelper.close();
		} catch (Exception e) {
			Log.d("getPrep",e.toString());
			System.out.println("err "+e.toString());
		}
	    
		return desc;	
    }
}
