package Upgrade;

import Application.Model.CL_Parameters;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CL_UpgradeSoftwares {
	public static String VERSIONUPGRADE = null;
	
	/**
	 * Vérification de version
	 * @param _sSoftware, fichier contenant la version disponible
	 * @param _strOLDversion, version actuelle
	 * @return true/false
	 */
	public static boolean versionIsHigher(String _sSoftware, String _strOLDversion) {
		VERSIONUPGRADE = readFile(_sSoftware);
		
		/**
		 * Si la version disponible est vide (fichier illisible) ou égale à <AUTOMATICVERSION>, pas de mise à jour
		 */
		if (VERSIONUPGRADE.isEmpty() || VERSIONUPGRADE.equals(CL_Parameters.get("AUTOMATICVERSION")))
			return false;


		/**
		 * Sinon on compare
		 */
		if (isHigherVersion(_strOLDversion, VERSIONUPGRADE))
			return true;
		else 
			return false;
	}
	
	/**
	 * Vérification de la version du soft
	 * @param _sOldVersion : version actuelle
	 * @param _sNewVersion : version disponible
	 * @return OUI / NON
	 */
	private static boolean isHigherVersion(String _sOldVersion, String _sNewVersion) {
		int iOld1 = Integer.parseInt(_sOldVersion.substring(0, _sOldVersion.indexOf(".")));
		int iNew1 = Integer.parseInt(_sNewVersion.substring(0, _sNewVersion.indexOf(".")));
		int iOld2 = Integer.parseInt(_sOldVersion.substring(_sOldVersion.indexOf(".") + 1, _sOldVersion.lastIndexOf(".")));
		int iNew2 = Integer.parseInt(_sNewVersion.substring(_sNewVersion.indexOf(".") + 1, _sNewVersion.lastIndexOf(".")));
		int iOld3 = Integer.parseInt(_sOldVersion.substring(_sOldVersion.lastIndexOf(".") + 1, _sOldVersion.length()));
		int iNew3 = Integer.parseInt(_sNewVersion.substring(_sNewVersion.lastIndexOf(".") +1, _sNewVersion.length()));
		
		if (iOld1 < iNew1)
			return true;
		else if ((iOld1 == iNew1) && (iOld2 < iNew2))
			return true;
		else if ((iOld1 == iNew1) && (iOld2 == iNew2) && (iOld3 < iNew3))
			return true;
		else
			return false;
	}
	
	/**
	 * Lecture d'un fichier
	 * @param fileName
	 * @return String
	 */
	private static String readFile(String fileName) {
		int size;
		int chars_read;
		int total_read;
		char[] data;
		File file;
		FileReader in;
		
		in = null;
		file = new File(fileName);
		size = (int) file.length();
		total_read = 0;
		data = new char[size];
		
		try {
			in = new FileReader(file);
			
			while (in.ready()) {
				chars_read = in.read(data, total_read, size - total_read);
				total_read = total_read + chars_read;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return new String(data, 0, total_read);
	}
}
