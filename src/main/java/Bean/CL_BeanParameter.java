/*
 * Plain holder for one parameter record, a name and a value, both null until their setters are
 * called.
 */
package Bean;

/**
 * <p>Titre : CL_BeanParameter</p>
 * <p>Description : Bean Parameter </p>
**/

public class CL_BeanParameter {

	private String m_sName = null;
	private String m_sValue = null;

	public String getName() { return this.m_sName; }
	public String getValue() { return this.m_sValue; }

	public void setName(String _value) { this.m_sName = _value; }
	public void setValue(String _value) { this.m_sValue = _value; }
}
