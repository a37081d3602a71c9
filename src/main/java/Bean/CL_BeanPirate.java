package Bean;

/**
 * <p>Titre : CL_BeanPirate</p>
 * <p>Description : Bean Pirate </p>
**/

public class CL_BeanPirate {

	private String m_sUser = null;

	public String getUser() { return this.m_sUser; }

	public void setUser(String _value) { this.m_sUser = _value; }
}
