/*
 * Mutable holder of an integer ID and two strings, Objet and Texte. There is no constructor that
 * takes values, so they start as 0 and null until the setters fill them.
 */
package Bean;

/**
 * <p>Titre : CL_BeanRepondeur</p>
 * <p>Description : Bean Automatic Reponder </p>
**/

public class CL_BeanRepondeur {

	private int m_iID = 0;
	private String m_sObjet = null;
	private String m_sTexte = null;
	
	public int getID() { return this.m_iID; }
	public String getObjet() { return this.m_sObjet; }
	public String getTexte() { return this.m_sTexte; }
	
	public void setID(int _value) { this.m_iID = _value; }
	public void setObjet(String _value) { this.m_sObjet = _value; }
	public void setTexte(String _value) { this.m_sTexte = _value; }

}
