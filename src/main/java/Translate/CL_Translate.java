/*
 * Sends a text to a remote translation web service by GET or POST and stores the parsed reply in
 * fields that the getters expose afterwards. translateOnLine dispatches on the method name. Both
 * request methods read the whole reply as text and pull values out of bracketed tags such as
 * [COUNT]...[/COUNT]. Any exception puts the count, text and error fields into a fixed failure
 * state. A tag missing from the reply leaves its field unchanged, so values from an earlier call
 * on the same instance can remain.
 */
package Translate;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

public class CL_Translate {
	private String URL_TRANSLATE = "https://translations.vendor.example/default.aspx";

	/**
	 * These hold the results of the last call; read them through the getters only after a
	 * translate method has returned.
	 */
	private int m_iCount = 0;
	private int m_iDaysLeft = 0;
	private String m_sTranslatedText = "";
	private int m_iError = 0;
	private String m_sError = "";

	/**
	 * Call the GET or POST method for the ONLINE translation
	 * @param _sMethod
	 * @param _sAction
	 * @param _sESRef
	 * @param _sText
	 * @param _sCodeSource
	 * @param _sCodeTarget
	 */
	public void translateOnLine(String _sMethod, String _sAction, String _sESRef, String _sText, String _sCodeSource, String _sCodeTarget) {
		// The method name must match exactly; any other value, such as lowercase get, sends
		// nothing and leaves every field as it was.
		if (_sMethod.equals("GET"))
			translateOnLineGET(_sAction, _sESRef, _sText, _sCodeSource, _sCodeTarget);
		if (_sMethod.equals("POST"))
			translateOnLinePOST(_sAction, _sESRef, _sText, _sCodeSource, _sCodeTarget);
	}
	
	/**
	 * Make the ONLINE translation (method GET) via the translation Web Service
	 * @param _sAction
	 * @param _sESRef
	 * @param _sText
	 * @param _sCodeSource
	 * @param _sCodeTarget
	 */
	public void translateOnLineGET(String _sAction, String _sESRef, String _sText, String _sCodeSource, String _sCodeTarget) {
		BufferedReader in = null;
		InputStreamReader isr = null;
		URLConnection conn = null;
		
		// Only the text is URL-encoded, after its double quotes are escaped with a backslash; the
		// action, reference and language codes are appended to the query as given.
		try {
			/**
			 * Création de l'URL
			 */
			URL url = new URL(URL_TRANSLATE + "?ACTION=" + _sAction + "&ESREF=" + _sESRef + "&TEXT=" + URLEncoder.encode(_sText.replace("\"", "\\\""), "UTF-8") + "&CODESOURCE=" + _sCodeSource + "&CODETARGET=" + _sCodeTarget);
			
			/**
			 * Appel du WS
			 */
			conn = url.openConnection();
			// The reply is decoded as UTF-8 and gathered line by line, with a newline after each
			// line, so a translated text spanning several lines keeps its line breaks.
			isr = new InputStreamReader(conn.getInputStream(), "UTF-8");
			in = new BufferedReader(isr);
			String inputLine = null;
			String sLines = "";
			while ((inputLine = in.readLine()) != null) {
				sLines += inputLine + "\n";
			}

			/**
			 * Récupération des informations
			 */
			if (sLines.indexOf("[COUNT]") >= 0)
				m_iCount = Integer.parseInt(sLines.substring(sLines.indexOf("[COUNT]") + 7, sLines.indexOf("[/COUNT]")));
			// Each value begins right after its opening tag, whose length is the added offset (10
			// for [DAYSLEFT]), and ends at the closing tag, so [DAYSLEFT]30[/DAYSLEFT] yields 30.
			// An opening tag without its closing tag, or a non-numeric value, throws and lands in
			// the catch block.
			if (sLines.indexOf("[DAYSLEFT]") >= 0)
				m_iDaysLeft = Integer.parseInt(sLines.substring(sLines.indexOf("[DAYSLEFT]") + 10, sLines.indexOf("[/DAYSLEFT]")));
			if (sLines.indexOf("[TRANSLATEDTEXT]") >= 0)
				m_sTranslatedText = sLines.substring(sLines.indexOf("[TRANSLATEDTEXT]") + 16, sLines.indexOf("[/TRANSLATEDTEXT]"));
			if (sLines.indexOf("[ERRORCODE]") >= 0)
				m_iError = Integer.parseInt(sLines.substring(sLines.indexOf("[ERRORCODE]") + 11, sLines.indexOf("[/ERRORCODE]")));
			if (sLines.indexOf("[ERRORTEXT]") >= 0)
				m_sError = sLines.substring(sLines.indexOf("[ERRORTEXT]") + 11, sLines.indexOf("[/ERRORTEXT]"));
		} catch (Exception e) {
			m_iCount = 0;
			m_sTranslatedText = "";
			// Error code 999 with this fixed text marks any failure in the request or in parsing;
			// m_iDaysLeft is not reset here and keeps its earlier value.
			m_iError = 999;
			m_sError = "ERROR_IN_TRANSLATEONLINE";
			e.printStackTrace();
		} finally {
			conn = null;
			if (in != null)
				try {
					in.close();
				} catch (Exception e) {}
			in = null;
			if (isr != null)
				try {
					isr.close();
				} catch (Exception e) {}
			isr = null;
		}
	}

	/**
	 * Make the ONLINE translation (method POST) via the translation Web Service
	 * @param _sAction
	 * @param _sESRef
	 * @param _sText
	 * @param _sCodeSource
	 * @param _sCodeTarget
	 */
	public void translateOnLinePOST(String _sAction, String _sESRef, String _sText, String _sCodeSource, String _sCodeTarget) {
		HttpURLConnection conn = null;
		BufferedReader in = null;
		OutputStream os = null;

		try {
			/**
			 * Création de l'objet JSON pour l'envoi
			 */
			JSONObject myData = new JSONObject();
			// The JSON body carries the action, reference, text and both language codes under
			// these five keys.
			myData.put("Action", _sAction);
			myData.put("ESRef", _sESRef);
			myData.put("Text", _sText);
			myData.put("CodeSource", _sCodeSource);
			myData.put("CodeTarget", _sCodeTarget);

			/**
			 * Appel du WS
			 */
			URL url = new URL(URL_TRANSLATE);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; utf-8");
			conn.setRequestProperty("Accept", "application/json");
			// Output must be enabled before getOutputStream is called, and the body is written and
			// closed before the reply is read.
			conn.setDoOutput(true);
			
			os = conn.getOutputStream();
			byte[] input = myData.toString().getBytes("utf-8");
			os.write(input, 0, input.length);
			os.close();

			/**
			 * Réception de la réponse
			 */
			in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			// The reply goes through the same tag parsing as in the GET variant, not through JSON.
			// An HTTP error status makes getInputStream throw, which ends in the failure state.
			String inputLine = null;
			String sLines = "";
			while ((inputLine = in.readLine()) != null) {
				sLines += inputLine + "\n";
			}
			
			/**
			 * Récupération des informations
			 */
			if (sLines.indexOf("[COUNT]") >= 0)
				m_iCount = Integer.parseInt(sLines.substring(sLines.indexOf("[COUNT]") + 7, sLines.indexOf("[/COUNT]")));
			if (sLines.indexOf("[DAYSLEFT]") >= 0)
				m_iDaysLeft = Integer.parseInt(sLines.substring(sLines.indexOf("[DAYSLEFT]") + 10, sLines.indexOf("[/DAYSLEFT]")));
			if (sLines.indexOf("[TRANSLATEDTEXT]") >= 0)
				m_sTranslatedText = sLines.substring(sLines.indexOf("[TRANSLATEDTEXT]") + 16, sLines.indexOf("[/TRANSLATEDTEXT]"));
			if (sLines.indexOf("[ERRORCODE]") >= 0)
				m_iError = Integer.parseInt(sLines.substring(sLines.indexOf("[ERRORCODE]") + 11, sLines.indexOf("[/ERRORCODE]")));
			if (sLines.indexOf("[ERRORTEXT]") >= 0)
				m_sError = sLines.substring(sLines.indexOf("[ERRORTEXT]") + 11, sLines.indexOf("[/ERRORTEXT]"));
		} catch (Exception e) {
			m_iCount = 0;
			m_sTranslatedText = "";
			m_iError = 999;
			m_sError = "ERROR_IN_TRANSLATEONLINE";
			e.printStackTrace();
		} finally {
			conn = null;
			if (os != null) {
				try { os.close(); }
				catch (Exception e) {}
			}
			os = null;
			if (in != null) {
				try { in.close(); }
				catch (Exception e) {}
			}
			in = null;
		}
	}
	
	public int getCount() { return m_iCount; }
	public int getDaysLeft() { return m_iDaysLeft; }
	public String getTranslatedText() { return m_sTranslatedText; }
	public int getCodeError() { return m_iError; }
	public String getTextError() { return m_sError; }
}
