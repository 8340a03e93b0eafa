/*
 * Mutable record of a plant's name, author, description, image and family, each defaulting to "".
 * BaseDatosHelper's GetPlanta and GetPlantaByNom fill all five from a Plantas row; with no
 * matching row the defaults remain.
 */
package kim.plantas.clases;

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
	
	public void setNom(String nom) {
		Nom = nom;
	}	
	public void setImagen(String imagen) {
		Imagen = imagen;
	}
	public void setFamilia(String familia) {
		Familia = familia;
	}
	
	public void setAutor(String autor) {
		Autor = autor;
	}
	public void setDesc(String desc) {
		Descripcio = desc;
	}
}
