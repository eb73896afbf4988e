/*
 * Plain mutable holder for one language record: a numeric index exposed through getID/setID, plus
 * encoding, code and country strings that stay null until set, with no validation on any setter.
 */
package Bean;

public class CL_BeanLanguage {

	private int m_iIndex = 0;
	private String m_sEncoding = null;
	private String m_sCode = null;
	private String m_sCountry = null;
	
	public CL_BeanLanguage() {};
	
	public int getID() {
		return m_iIndex;
	}
	
	public String getEncoding() {
		return m_sEncoding;
	}
	
	public String getCode() {
		return m_sCode;
	}
	
	public String getCountry() {
		return m_sCountry;
	}
	
	public void setID(int _iIndex) {
		m_iIndex = _iIndex;
	}
	
	public void setEncoding(String _sEncoding) {
		m_sEncoding = _sEncoding;
	}
	
	public void setCode(String _sCode) {
		m_sCode = _sCode;
	}
	
	public void setCountry(String _sCountry) {
		m_sCountry = _sCountry;
	}
}
