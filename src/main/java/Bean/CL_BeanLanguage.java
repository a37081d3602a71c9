/*
 * Plain holder for one language entry: an index, encoding, code and country, read and set through
 * matching accessors; the index starts at 0 and the strings at null.
 */
package Bean;

/**
 * <p>Titre : CL_BeanLanguage</p>
 * <p>Description : Bean Language </p>
**/

public class CL_BeanLanguage {

	private int m_iIndex = 0;
	private String m_sEncoding = null;
	private String m_sCode = null;
	private String m_sCountry = null;

	public int getIndex() { return this.m_iIndex; }
	public String getEncoding() { return this.m_sEncoding; }
	public String getCode() { return this.m_sCode; }
	public String getCountry() { return this.m_sCountry; }

	public void setIndex(int _value) { this.m_iIndex = _value; }
	public void setEncoding(String _value) { this.m_sEncoding = _value; }
	public void setCode(String _value) { this.m_sCode = _value; }
	public void setCountry(String _value) { this.m_sCountry = _value; }
}
