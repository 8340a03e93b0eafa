package kim.plantas.clases;

/**
 * Fields start as "" and remain so when a lookup finds no row. Id is kept as text.
 */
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
	public void setPlanta(String desc) {
		Planta = desc;
	}
	public String getPlanta() {
		return Planta;
	}
	public String getPreparacion() {
		return Preparacion;
	}
	public void setPreparacion(String i) {
		Preparacion = i;
	}
	public String getId() {
		return Id;
	}
	public void setId(String i) {
		Id = i;
	}
	public String getIngredientes() {
		return Ingredientes;
	}
	public void setIngredientes(String i) {
		Ingredientes = i;
	}

}
