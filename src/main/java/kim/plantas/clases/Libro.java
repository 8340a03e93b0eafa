/*
 * Holds a title, an author and a description, each starting as ""; BaseDatosHelper.GetLibros fills
 * the title and the author.
 */
package kim.plantas.clases;

public class Libro {
	
	private String Titulo = "";
	private String Autor = "";
	private String Descripcio = "";
	
	public Libro(){}
	
	public String getTitulo() {
		return Titulo;
	}
	public String getAutor() {
		return Autor;
	}
	public String getDesc() {
		return Descripcio;
	}
	
	public void setTitulo(String titulo) {
		Titulo = titulo;
	}
	public void setAutor(String autor) {
		Autor = autor;
	}
	public void setDesc(String desc) {
		Descripcio = desc;
	}
	
	
}
