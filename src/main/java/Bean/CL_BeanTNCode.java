/*
 * Mutable holder for an index, a language and a code, all strings; defaults are "0" and empty
 * strings, so getters return null only after a setter stores null.
 */
package Bean;

/**
 * @purpose Bean Translated TNCode.
 */
public class CL_BeanTNCode {
	
	// private members
	private String m_sIndex = "0";
	private String m_sLang = "";
	private String m_sCode = "";
	
	// getters/setters
	public String getIndex() {
		return m_sIndex;
	}
	
	public String getLang() {
		return m_sLang;
	}
	
	public String getCode() {
		return m_sCode;
	}
	
	public void setIndex(String _value) {
		m_sIndex = _value;
	}
	
	public void setLang(String _value) {
		m_sLang = _value;
	}
	
	public void setCode(String _value) {
		m_sCode = _value;
	}
}
