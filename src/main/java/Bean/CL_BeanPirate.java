package Bean;

/**
 * @purpose Bean Pirate: a user of CONFIGURATIONS.XML.
 */
public class CL_BeanPirate {
	
	// private members
	private String m_sUser = "";
	
	// getters/setters
	public String getUser() {
		return m_sUser;
	}
	
	public void setUser(String _value) {
		m_sUser = _value;
	}
}
