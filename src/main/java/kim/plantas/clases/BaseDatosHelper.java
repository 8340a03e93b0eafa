/*
 * Copies a prebuilt SQLite file from the app assets into a .databases folder under the app data
 * directory, then runs reads and updates against it. Callers construct the helper, which sets the
 * shared static DB_PATH, call crearDataBase to copy the file if it is missing, then call
 * abrirBaseDatos to open it read-write into myDataBase; every query method uses that one handle.
 * Query methods catch all exceptions, log them and return defaults such as empty strings, empty
 * objects, partial lists or a one-element array.
 */
package kim.plantas.clases;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BaseDatosHelper extends SQLiteOpenHelper {

	
	/**
	 * Static, so every instance shares it; each constructor call overwrites it with a path built
	 * from the application's data directory.
	 */
	private static String DB_PATH;
	private static String DB_NAME = "plantasbd";
	/**
	 * Null until abrirBaseDatos succeeds; all query methods run on this handle, not on
	 * getReadableDatabase.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	private final String TABLE_PLANTAS = "Plantas";
	private final String TABLE_KEY_ID = "_id";
	private final String TABLE_KEY_TITULO = "Titulo";
	private final String TABLE_KEY_AUTOR = "Autor";
	private final String TABLE_KEY_DESC = "Descripcio";
	private final String TABLE_KEY_IMG = "Img";
	private final String TABLE_KEY_FAMILY = "Familia";
	public BaseDatosHelper(Context contexto) {
		
		// DB_NAME is both the helper's database name and the asset file name that copiarBaseDatos
		// reads.
		super(contexto, DB_NAME, null, 1);
		this.myContext = contexto;
		// The trailing slash lets DB_PATH + DB_NAME form the full file path.
		DB_PATH = contexto.getApplicationInfo().dataDir + "/" +".databases/";
		
	}	

	/**
	 * Copies the asset database only when comprobarBaseDatos finds no file; it must run before
	 * abrirBaseDatos so that there is a file to open.
	 */
	public void crearDataBase() throws IOException{
		boolean dbExist = comprobarBaseDatos();
 
		if(dbExist){
			Log.d("Al crearDataBase BD", "la bd existe");
		}else{
			Log.d("Al crearDataBase BD", "la bd no existe, copiamos");
			this.getReadableDatabase();
			 
			try { 
				copiarBaseDatos();
			}
			catch (IOException e) {
				// A copy failure is rethrown as java.lang.Error, so it passes through catch blocks
				// written for the declared IOException.
				throw new Error("crearDataBase() Error al copiar la Base de Datos "+e.toString());
			}
		}
	}
	
	/**
	 * Returns true whenever a file exists at DB_PATH+DB_NAME, without checking its contents; any
	 * exception is logged and yields false.
	 */
	private boolean comprobarBaseDatos(){
		File dbFile = null; 
		boolean existe = false;
		try{
			dbFile = new File(DB_PATH + DB_NAME);
			existe = dbFile.exists();
		}catch(Exception e){
			Log.d("Al comprobar BD", "El error es: "+e.toString());
		}	
		return existe;
	}
	
	// Copies the prebuilt database from the assets into DB_PATH
	private void copiarBaseDatos() throws IOException{
        
		// A failure closes the streams, deletes the partial copy and is passed on as an IOException.
		InputStream myInput = null;
		OutputStream myOutput = null;
		try{
			
		      File f = new File(DB_PATH);
		        // mkdir creates only the last directory level and its result is ignored; a failure
		        // surfaces as an exception from FileOutputStream.
		        if (!f.exists())
		            f.mkdir();
			
			myInput = myContext.getAssets().open(DB_NAME);
			String outFileName = DB_PATH + DB_NAME;
	 
			myOutput = new FileOutputStream(outFileName);
	 
			byte[] buffer = new byte[1024];
			int length;
			
			// read returns -1 at end of stream, which ends the loop; only the bytes actually read
			// are written.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			
			myOutput.flush();
			myOutput.close();
			myInput.close();
	        // This existence check only logs and does not change the outcome.
	        File fi=new File(DB_PATH + DB_NAME);
	        if(fi.exists())
	        {
	          Log.d("Al copiar BD", "bd copiada!!");
	        }   
	        else{          
	          Log.d("Al copiar BD", "bd NO copiada");
	        }
		}catch(Exception e){
			Log.d("Al copiar BD", "El error es: "+e.toString());
			if(myOutput!=null) myOutput.close();
			if(myInput!=null) myInput.close();
			// Deleting the partial file matters because comprobarBaseDatos would otherwise treat
			// it as a complete database on the next run.
			new File(DB_PATH + DB_NAME).delete();
			throw new IOException(e.toString());
		}
	}
	
	public void abrirBaseDatos() throws SQLException{
			try{
			Log.d("Errores", "Abriendo BD..");
			// On SQLException it only logs, so myDataBase keeps its previous value, possibly null;
			// later queries then fail inside their own catch blocks and return defaults.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH+DB_NAME,null,SQLiteDatabase.OPEN_READWRITE);
			Log.d("Errores", "Aierta!");
			}catch(SQLException sqle){
				Log.d("Errores", "Al abrir BD El error es: "+sqle.toString());
			}
	}
 
	@Override
	public synchronized void close() {
		if(myDataBase != null){
			myDataBase.close();
		}	
		super.close();
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	
	/**
	 * Overwrites the row with _id 1 in tienda through bound parameters; returns 0 on success, even
	 * when no row matched, and 1 on an exception. String.valueOf turns a null argument into the
	 * text "null", which GetInfoTenda skips.
	 */
	public int SetTiendaDatos(String User, String Pwd, String CodPost, 
			String Pobl, String Mail, String Num, String Calle, String Ciudad){
		int devuelta = 0;
		String stringsql = "UPDATE tienda SET user = ?, pwd = ? , codpostal = ?, ciudad = ?, poblacion = ?, " +
				"mail = ?, numero = ?, calle = ? WHERE _id = 1";
		try{
		 myDataBase.execSQL(stringsql, new Object[]{String.valueOf(User), String.valueOf(Pwd), String.valueOf(CodPost),
				 String.valueOf(Ciudad), String.valueOf(Pobl), String.valueOf(Mail), String.valueOf(Num), String.valueOf(Calle)});
		}catch(Exception e){
			Log.d("Errores", "El error es: "+e.toString());
			devuelta = 1;
		}	
		return devuelta;
	}
		
		
	/**
	 * Fills eight slots in the order user, pwd, codpostal, ciudad, poblacion, mail, numero, calle,
	 * each defaulting to "". Each row overwrites the slots, so the last row wins, but a cell
	 * holding the text "null" keeps the earlier value. An exception stops the loop and returns
	 * what was gathered so far.
	 */
	public String[] GetInfoTenda(){
		String[] res = {"","","","","","","",""};
		try{
			Cursor c;
			c = myDataBase.query("tienda", new String[]{"user","pwd","codpostal","ciudad",
			"poblacion","mail","numero","calle"}, null, null, null, null, null); 
			
			   c.moveToFirst();
				while(!c.isAfterLast()){
					Log.d("Errores", "El error es: "+c.getString(0));
					if(!c.getString(0).equals("null")){res[0] = c.getString(0);}
					if(!c.getString(1).equals("null")){res[1] = c.getString(1);}
					if(!c.getString(2).equals("null")){res[2] = c.getString(2);}
					if(!c.getString(3).equals("null")){res[3] = c.getString(3);}
					if(!c.getString(4).equals("null")){res[4] = c.getString(4);}
					if(!c.getString(5).equals("null")){res[5] = c.getString(5);}
					if(!c.getString(6).equals("null")){res[6] = c.getString(6);}
					if(!c.getString(7).equals("null")){res[7] = c.getString(7);}

									
				 c.moveToNext();
				}
				
			   c.close();
		}catch(Exception e){
			Log.d("Errores", "El error es: "+e.toString());
		}	
		return res;
	}
	
	/**
	 * Returns the names containing cerca anywhere; % and _ inside cerca act as LIKE wildcards, and
	 * an empty cerca matches every non-null name. On an exception the result is a one-element
	 * array holding null, not an empty array.
	 */
	public String[] GetEnfermedades(String cerca){
		ArrayList<String> llista = new ArrayList<String>();
		
		Cursor c;
		try {
		c = myDataBase.query("Enfermedades", new String[]{"_id","nom"}, "nom"+" LIKE ?", new String[]{"%" + cerca + "%"}, null, null, null);
		
		
		c.moveToFirst();
		while(!c.isAfterLast()){
		
			llista.add(c.getString(1));
			Log.d("Errores", c.getString(1));
			c.moveToNext();
		}
		
		c.close();
		String noms[] = llista.toArray(new String[llista.size()]);
		return noms;	
		
		} catch (Exception e) {
			Log.d("Al iniciox", "El error es: "+e.toString());
		}
		String noms[] = new String[1];
		return noms;
		
		
	}
	
	
   
	/**
	 * Same substring search on Plantas.Titulo, for example cerca "ros" is bound as "%ros%"; only
	 * the title column is collected.
	 */
	public String[] GetNomsPlantes(String cerca){
		ArrayList<String> llista = new ArrayList<String>();
		
		Cursor c;
		try {
		c = myDataBase.query(TABLE_PLANTAS, new String[]{TABLE_KEY_ID,TABLE_KEY_TITULO,TABLE_KEY_FAMILY},TABLE_KEY_TITULO+ " LIKE ?", new String[]{"%" + cerca + "%"}, null, null, null);
			
		c.moveToFirst();
		while(!c.isAfterLast()){
		
			llista.add(c.getString(1));
			c.moveToNext();
		}
		c.close();
		String noms[] = llista.toArray(new String[llista.size()]);
		return noms;		
		} catch (Exception e) {
			Log.d("Al iniciox", "El error es: "+e.toString());
		}
		String noms[] = new String[1];
		return noms;
	}
	
	/**
	 * Ordered by titulo, with the same filter and order as GetPlantesReceptes, so for unique
	 * titles the two results line up index by index.
	 */
	public String[] GetNomsReceptes(String cerca){
		ArrayList<String> llista = new ArrayList<String>();
		
		Cursor c;
		try {
		c = myDataBase.query("Recetas", new String[]{"_id","titulo"},"titulo"+ " LIKE ?", new String[]{"%" + cerca + "%"}, null, null, "titulo");

		
		c.moveToFirst();
		while(!c.isAfterLast()){
		
			llista.add(c.getString(1));
			Log.d("Errores", c.getString(1));
			c.moveToNext();
		}
		c.close();
		String noms[] = llista.toArray(new String[llista.size()]);
		return noms;		
		} catch (Exception e) {
			Log.d("Al iniciox", "El error es: "+e.toString());
		}
		String noms[] = new String[1];
		return noms;
	}
	
	/**
	 * Filters on titulo but returns each matching recipe's planta value.
	 */
	public String[] GetPlantesReceptes(String cerca){
		ArrayList<String> llista = new ArrayList<String>();
		
		Cursor c;
		try {
		c = myDataBase.query("Recetas", new String[]{"_id","planta"},"titulo"+ " LIKE ?", new String[]{"%" + cerca + "%"}, null, null, "titulo");

		
		c.moveToFirst();
		while(!c.isAfterLast()){
		
			llista.add(c.getString(1));
			Log.d("Errores", c.getString(1));
			c.moveToNext();
		}
		c.close();
		String noms[] = llista.toArray(new String[llista.size()]);
		return noms;		
		} catch (Exception e) {
			Log.d("Al iniciox", "El error es: "+e.toString());
		}
		String noms[] = new String[1];
		return noms;
	}	
		
    
	
	
	/**
	 * Builds one Libro per Plantas row: the title comes from Titulo, and the author slot holds
	 * Familia with "#SALTOLINEA" removed. A null Familia throws, which ends the loop and returns
	 * the books read so far.
	 */
	public ArrayList<Libro> GetLibros(){	
		ArrayList<Libro> listaLibros;
		listaLibros = new ArrayList<Libro>();
		try{
		Cursor c;
		c = myDataBase.query(TABLE_PLANTAS, new String[]{TABLE_KEY_ID,TABLE_KEY_TITULO,TABLE_KEY_FAMILY}, null, null, null, null, null); 
		String linea;
		   c.moveToFirst();
			while(!c.isAfterLast()){
				
				Libro libro = new Libro();
				
				libro.setTitulo(c.getString(1));
				
				linea = c.getString(2).replace("#SALTOLINEA", "");
				// Only values longer than four characters get the prefix: "Rosaceae" becomes
				// "Familia: Rosaceae", while "" or "abc" stay as they are.
				if(linea.length()>4){
					linea = "Familia: "+linea;
				}
				libro.setAutor(linea);
				listaLibros.add(libro);
		
			 c.moveToNext();
			}

			
		   c.close();
		}catch(Exception e){
			Log.d("Al inicio", "El error es: "+e.toString());
		}	
	return listaLibros;
	}
	
	
		/**
		 * Matches the title exactly and reads only the first row; with no match getString throws,
		 * and the caught exception leaves an empty Receta.
		 */
		public Receta GetReceta(String titolTxt){
			String query = "SELECT _id,titulo,autor,ingredientes,planta,texto FROM " + "Recetas" + " WHERE " + "titulo" + " = ?";
			Receta receta = new Receta();
			Cursor c = null;
			
				try{
						c = myDataBase.rawQuery(query, new String[]{titolTxt});
						c.moveToFirst();
						
							receta.setId(c.getString(0));
							receta.setTitulo(c.getString(1));
							receta.setAutor(c.getString(2));
							receta.setIngredientes(c.getString(3));
							receta.setPlanta(c.getString(4));
							receta.setPreparacion(c.getString(5));
			 
							c.close();
						
					}catch(Exception e){
						Log.d("Al iniciosss", "El error es: "+e.toString());
						if(c!=null) c.close();
					}
				return receta;
			}
		/**
		 * Returns the desc of the first row whose nom equals nom exactly, or "" when there is none
		 * or the query fails.
		 */
		public String GetInfoEnfermetat(String nom){
			String query = "SELECT _id,desc FROM " + "Enfermedades" + " WHERE " + "nom" + " = ?";
			String res = "" ;
			Cursor c = null;
			
				try{
						c = myDataBase.rawQuery(query, new String[]{nom});
						c.moveToFirst();
						
						
							res = c.getString(1);
								
							System.out.println("retrieving enfermetat info " + nom + " "+  c.getString(1));
							c.close();
						
					}catch(Exception e){
						Log.d("Al iniciosss", "El error es: "+e.toString());
						if(c!=null) c.close();
					}
				return res;
			}
		
		/**
		 * Looks for enfermetat as a substring of Plantas.Indicaciones; grouping by titulo makes
		 * each title appear once, in title order.
		 */
		public String[] GetPlantesEnfermetat(String enfermetat){
			String nomArray[] ;
			ArrayList<String> llista = new ArrayList<String>();
			Cursor c;
			try {
			c = myDataBase.query(TABLE_PLANTAS, new String[]{TABLE_KEY_ID,TABLE_KEY_TITULO},"Indicaciones LIKE ?", new String[]{"%" + enfermetat + "%"}, "titulo", null, "titulo");
			c.moveToFirst();
			while(!c.isAfterLast()){				
				llista.add(c.getString(1));
				Log.d("Errores", c.getString(1));
				c.moveToNext();
			}
			c.close();
			nomArray = llista.toArray(new String[llista.size()]);
			return nomArray;		
			} catch (Exception e) {
				Log.d("Al iniciox", "El error es: "+e.toString());
			}
			nomArray = new String[1];
			return nomArray;
		}
		
		
		
		/**
		 * Matches Titulo exactly; _id is selected but not stored, so column indexes 1 to 5 go to
		 * the setters.
		 */
		public Planta GetPlantaByNom(String nom){
			String query = "SELECT _id,Titulo,Autor,Descripcio,Img,Familia FROM " + TABLE_PLANTAS + " WHERE " + TABLE_KEY_TITULO + " = ?";
			Planta planta = new Planta();
			Cursor c = null;
			
				try{
						c = myDataBase.rawQuery(query, new String[]{nom});
						c.moveToFirst();
						
						
							planta.setNom(c.getString(1));
							planta.setAutor(c.getString(2));
							planta.setDesc(c.getString(3));
							planta.setImagen(c.getString(4));
							planta.setFamilia(c.getString(5));
			 
							c.close();
						
					}catch(Exception e){
						Log.d("Al iniciosss", "El error es: "+e.toString());
						if(c!=null) c.close();
					}
				return planta;
			}
		
		
		/**
		 * id is an int, so concatenating it into the SQL text yields only digits and an optional
		 * minus sign.
		 */
		public Planta GetPlanta(int id){
			String i = String.valueOf(id);
			String query = "SELECT _id,Titulo,Autor,Descripcio,Img,Familia FROM " + TABLE_PLANTAS + " WHERE " + TABLE_KEY_ID + " = " + i;
			Planta planta = new Planta();
			Cursor c = null;
			
				try{
						c = myDataBase.rawQuery(query, null);
						c.moveToFirst();
												
							planta.setNom(c.getString(1));
							planta.setAutor(c.getString(2));
							planta.setDesc(c.getString(3));
							planta.setImagen(c.getString(4));
							planta.setFamilia(c.getString(5));
			 
							c.close();
						
					}catch(Exception e){
						Log.d("Al iniciosss", "El error es: "+e.toString());
						if(c!=null) c.close();
					}
				return planta;
			}
		
		
		/**
		 * Queries the row whose _id is one more than the argument: id 0 reads _id 1 and id 4 reads
		 * _id 5. Returns "" when no row matches or on an error.
		 */
		public String GetDescripcio(int id){
			String res = "";
			Cursor c = null;
				try{
					id++;
					String i = String.valueOf(id);
					String query = "SELECT Descripcio FROM " + TABLE_PLANTAS + " WHERE " + TABLE_KEY_ID + " = " + i;
					c = myDataBase.rawQuery(query, null);
					
					   c.moveToFirst();
					   res = c.getString(0);
					   c.close();
					}catch(Exception e){
						Log.d("Al inicio2", "El error es: "+e.toString());
						if(c!=null) c.close();
					}
				
			return res;
		}

		/**
		 * Joins every Preparacion row into one HTML fragment: a row ("A","B") adds
		 * <h2>A</h2>B<br><br><br><br>. On an exception the text built so far is returned.
		 */
		public String GetPrep(){
			String res = "";
			Cursor c;
			try {
				c = myDataBase.query("Preparacion", new String[]{"Titulo","Texto"}, null, null, null, null, null);
					
				   c.moveToFirst();
					while(!c.isAfterLast()){
						
						res = res + "<h2>"+ c.getString(0)+ "</h2>";
						res = res + c.getString(1) + "<br><br><br><br>";
												
					 c.moveToNext();
					}
					
				  
				   c.close();				
			} catch (Exception e) {
			Log.d("al obtener info", "El error es: "+e.toString());
			}
			return res;
		}
		
		
		/**
		 * Loads all recipes ordered by titulo; the column order differs from GetReceta's, but each
		 * index goes to its matching setter. A failure partway through returns the recipes read so
		 * far.
		 */
		public ArrayList<Receta> GetRecetas(){	
			ArrayList<Receta> listaReceta;
			listaReceta = new ArrayList<Receta>();
			try{
			
			Cursor c;

			c = myDataBase.query("Recetas", new String[]{"_id","titulo","planta","ingredientes","autor","texto"}, null, null, null, null, "titulo"); 
			   c.moveToFirst();
				while(!c.isAfterLast()){
					
					
					Receta receta = new Receta();
					
					
					receta.setId(c.getString(0));
					receta.setTitulo(c.getString(1));
					receta.setPlanta(c.getString(2));
					receta.setIngredientes(c.getString(3));
					receta.setAutor(c.getString(4));
					receta.setPreparacion(c.getString(5));
					
					
					listaReceta.add(receta);
			
				 c.moveToNext();
				}
				   c.close();
			}catch(Exception e){
				Log.d("Al inicio", "El error es: "+e.toString());
			}	
		return listaReceta;
		}
		
		
		
 
}
