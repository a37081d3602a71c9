/*
 * Holds one anti-spam rule: an ID, four flags named for sender, recipient, subject and content, a
 * criteria string and a count N. Instances sort by N with the largest N first.
 */
package Bean;

/**
 * <p>Titre : CL_BeanAntiSpam</p>
 * <p>Description : Bean AntiSpam</p>
**/

public class CL_BeanAntiSpam implements Comparable<Object> {

	private int m_iID = 0;
	private boolean m_bFrom = false;
	private boolean m_bTo = false;
	private boolean m_bSubject = false;
	private boolean m_bContent = false;
	private String m_sCriteria = null;
	private int m_iN = 0;
	
	public CL_BeanAntiSpam() {
	}	
	
	/**
	 * Every field is stored as given, with no checks, so a null criteria stays null until
	 * setCriteria is called.
	 */
	public CL_BeanAntiSpam(int _iID, boolean _bFrom, boolean _bTo, boolean _bSubject, boolean _bContent, String _sCriteria, int _iN) {
		
		this.m_iID = _iID;
		this.m_bFrom = _bFrom;
		this.m_bTo = _bTo;
		this.m_bSubject = _bSubject;
		this.m_bContent = _bContent;
		this.m_sCriteria = _sCriteria;
		this.m_iN = _iN;
	}
	
	public int getID() { return this.m_iID; }
	public boolean getIsFrom() { return this.m_bFrom; }
	public boolean getIsTo() { return this.m_bTo; }
	public boolean getIsSubject() { return this.m_bSubject; }
	public boolean getIsContent() { return this.m_bContent; }
	public String getCriteria() { return this.m_sCriteria; }
	public int getN() { return this.m_iN; }

	public void setID(int _value) { this.m_iID = _value; }
	public void setIsFrom(boolean _value) { this.m_bFrom = _value; }
	public void setIsTo(boolean _value) { this.m_bTo = _value; }
	public void setIsSubject(boolean _value) { this.m_bSubject = _value; }
	public void setIsContent(boolean _value) { this.m_bContent = _value; }
	public void setCriteria(String _value) { this.m_sCriteria = _value; }
	public void setN(int _value) { this.m_iN = _value; }

	/* Ordre décroissant par N */
	public int compareTo(Object o) {

		// The cast throws ClassCastException for any object that is not a CL_BeanAntiSpam.
		// Comparing with > and < instead of subtracting cannot overflow; for example, this N=5
		// against other N=9 returns 1, so the N=9 rule sorts ahead.
		int iIn = ((CL_BeanAntiSpam) o).getN();
		int iMe = this.getN();

		if (iIn > iMe) return 1;

		if (iIn < iMe) return -1;

		return 0;
	}
}
