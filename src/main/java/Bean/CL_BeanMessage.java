/*
 * Mutable holder of an email address, a subject and an integer length for one message, with plain
 * getters and setters and no validation.
 */
package Bean;

/**
 * <p>Titre : CL_BeanMessage</p>
 * <p>Description : Bean Message </p>
 **/

public class CL_BeanMessage {

	/**
	 * Empty strings are only defaults; the constructor stores whatever it is passed, null
	 * included.
	 */
	private String m_strEmail = "";
	private String m_strSubject = "";
	private int m_iLength = 0;

	/** Constructor */
	public CL_BeanMessage(String _sEmail, String _sSubject, int _iLength) {

		this.m_strEmail = _sEmail;
		this.m_strSubject = _sSubject;
		this.m_iLength = _iLength;

	}

	public String getEmail() {
		
		return this.m_strEmail;
	}

	public String getSubject() {
		
		return this.m_strSubject;
	}

	public int getLength() {
		
		return this.m_iLength;
	}

	public void setEmail(String _value) {
		
		this.m_strEmail = _value;
	}

	public void setSubject(String _value) {
		
		this.m_strSubject = _value;
	}

	public void setLength(int _value) {
		
		this.m_iLength = _value;
	}
}
