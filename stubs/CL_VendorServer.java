// STAND-IN of the vendor's servers, for tests and tries on this machine: none of them can be reached here.
// One HTTPS server on 127.0.0.1:443 answers for every host name of stubs/hosts:
//   /default.aspx  the translation web service: ACTION=COUNT gives an ESREF's credits (esref.properties);
//                  any other action translates, spending one credit. Machine translation can't be had here:
//                  the text comes back marked with the target code.
//   /time.aspx     the time server: today's date as DDDdd/MM/yyyyDDD.
//   /install.aspx  the activation server: as a licence server's stand-in, it always refuses.
//   /UPGRADE/..., /DOWNLOADS/...  the upgrade files, from stubs/upgrade.
// Started by stubs/run.sh, with stubs/keystore.p12 and org.json on the class path.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class CL_VendorServer {

	private static final Path m_pathStubs = Paths.get("stubs");
	private static final Map<String, Integer> m_mapCredits = new HashMap<String, Integer>();

	public static void main(String[] args) throws Exception {
		Properties accounts = new Properties();
		try (FileInputStream in = new FileInputStream(m_pathStubs.resolve("esref.properties").toFile())) {
			accounts.load(in);
		}
		for (String sRef : accounts.stringPropertyNames()) {
			m_mapCredits.put(sRef, Integer.parseInt(accounts.getProperty(sRef).trim()));
		}

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(m_pathStubs.resolve("keystore.p12").toFile())) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/default.aspx", CL_VendorServer::translate);
		server.createContext("/time.aspx", e -> answer(e, 200, "<html>DDD" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "DDD</html>"));
		server.createContext("/install.aspx", e -> answer(e, 200, "ACTIVATION[ERRORCODE]1[/ERRORCODE][ERRORTEXT]LICENCE REFUSED[/ERRORTEXT]"));
		server.createContext("/", CL_VendorServer::file);
		server.start();
		System.out.println("vendor servers' stand-in listening on 127.0.0.1:443");
	}

	// The translation web service: GET parameters (quotes in them come escaped) or POST JSON; each answer starts with a word, then its tags.
	private static synchronized void translate(HttpExchange _exchange) throws java.io.IOException {
		Map<String, String> mapParams = new HashMap<String, String>();
		if (_exchange.getRequestMethod().equals("POST")) {
			JSONObject json = new JSONObject(new String(_exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			for (String sKey : json.keySet()) {
				mapParams.put(sKey.toUpperCase(), json.getString(sKey));
			}
		} else if (_exchange.getRequestURI().getRawQuery() != null) {
			for (String sPair : _exchange.getRequestURI().getRawQuery().split("&")) {
				int i = sPair.indexOf('=');
				mapParams.put(sPair.substring(0, i), URLDecoder.decode(sPair.substring(i + 1), StandardCharsets.UTF_8).replace("\\\"", "\""));
			}
		}
		Integer iCredits = m_mapCredits.get(mapParams.getOrDefault("ESREF", ""));
		if (iCredits == null) {
			answer(_exchange, 200, "TRANSLATION[ERRORCODE]1[/ERRORCODE][ERRORTEXT]UNKNOWN ESREF[/ERRORTEXT]");
		} else if ("COUNT".equals(mapParams.get("ACTION"))) {
			answer(_exchange, 200, "TRANSLATION[COUNT]" + iCredits + "[/COUNT]");
		} else if (iCredits == 0) {
			answer(_exchange, 200, "TRANSLATION[COUNT]0[/COUNT][ERRORCODE]2[/ERRORCODE][ERRORTEXT]NO CREDIT LEFT[/ERRORTEXT]");
		} else {
			m_mapCredits.put(mapParams.get("ESREF"), iCredits - 1);
			answer(_exchange, 200, "TRANSLATION[TRANSLATEDTEXT][" + mapParams.getOrDefault("CODETARGET", "") + "] " + mapParams.getOrDefault("TEXT", "")
					+ "[/TRANSLATEDTEXT][COUNT]" + (iCredits - 1) + "[/COUNT]");
		}
	}

	// The upgrade files, from stubs/upgrade.
	private static void file(HttpExchange _exchange) throws java.io.IOException {
		Path path = m_pathStubs.resolve("upgrade").resolve(_exchange.getRequestURI().getPath().substring(1)).normalize();
		if (!path.startsWith(m_pathStubs.resolve("upgrade")) || !Files.isRegularFile(path)) {
			answer(_exchange, 404, "NOT FOUND");
			return;
		}
		byte[] data = Files.readAllBytes(path);
		_exchange.sendResponseHeaders(200, data.length);
		try (OutputStream os = _exchange.getResponseBody()) {
			os.write(data);
		}
	}

	private static void answer(HttpExchange _exchange, int _iStatus, String _sBody) throws java.io.IOException {
		byte[] data = _sBody.getBytes(StandardCharsets.UTF_8);
		_exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		_exchange.sendResponseHeaders(_iStatus, data.length);
		try (OutputStream os = _exchange.getResponseBody()) {
			os.write(data);
		}
	}
}
