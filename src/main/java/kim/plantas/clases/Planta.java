package kim.plantas.clases;

/**
 * Every field starts as "". The object keeps these defaults when a lookup fails.
 */
public class Planta {

	
	private String Nom = "";
	private String Autor = "";
	private String Descripcio = "";
	private String Imagen = "";
	private String Familia = "";
	
	public Planta(){}
	
	public String getNom() {
		return Nom;
	}
	public String getAutor() {
		return Autor;
	}
	public String getDesc() {
		return Descripcio;
	}
	
	public String getImagen() {
		return Imagen;
	}	
	
	public String getFamilia() {
		return Familia;
	}	
	
	public void setNom(String titulo) {
		Nom = titulo;
	}	
	public void setImagen(String i) {
		Imagen = i;
	}
	public void setFamilia(String f) {
		Familia = f;
	}
	
	public void setAutor(String autor) {
		Autor = autor;
	}
	public void setDesc(String desc) {
		Descripcio = desc;
	}
}
