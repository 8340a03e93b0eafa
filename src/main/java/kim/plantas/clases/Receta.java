/*
 * Mutable record of a recipe's id, title, author, plant, ingredients and preparation text, all
 * stored as strings that default to "". BaseDatosHelper's GetReceta and GetRecetas fill every
 * field from a Recetas row, taking the preparation from the texto column; when GetReceta finds no
 * matching row, the empty defaults remain.
 */
package kim.plantas.clases;

public class Receta {

	private String Titulo = "";
	private String Autor = "";
	private String Planta = "";
	private String Ingredientes = "";
	private String Id = "";
	private String Preparacion = "";
	public Receta(){}
	public String getTitulo() {
		return Titulo;
	}
	public String getAutor() {
		return Autor;
	}
	
	
	public void setTitulo(String titulo) {
		Titulo = titulo;
	}
	public void setAutor(String autor) {
		Autor = autor;
	}
	public void setPlanta(String planta) {
		Planta = planta;
	}
	public String getPlanta() {
		return Planta;
	}
	public String getPreparacion() {
		return Preparacion;
	}
	public void setPreparacion(String preparacion) {
		Preparacion = preparacion;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getIngredientes() {
		return Ingredientes;
	}
	public void setIngredientes(String ingredientes) {
		Ingredientes = ingredientes;
	}

}
