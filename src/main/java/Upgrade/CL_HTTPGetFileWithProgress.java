/*
 * Downloads a URL to a local file and returns whether the download finished without an exception.
 * Meanwhile a small non-modal dialog shows a progress bar from 0 to 100. On failure it opens the
 * system browser at a web page for the current language, when browsing is supported. The dialog is
 * hidden in every case once the streams are closed.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class CL_HTTPGetFileWithProgress implements CL_Constants {
	
	public static boolean getFile(String address, String localFileName) {
		boolean bOK = true;
		URLConnection conn = null;
		InputStream in = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;

		JDialog jd = new JDialog();
		jd.setTitle("EasyDesktopIP");
		JProgressBar pb = new JProgressBar(0, 100);
		pb.setPreferredSize(new Dimension(200,  30));
		jd.add(pb);
		jd.pack();
		jd.setLocationRelativeTo(null);
		jd.setResizable(false);
		jd.setVisible(true);
		
		try {
			URL url = new URL(address);
			
			conn = url.openConnection();
			in = conn.getInputStream();
			fos = new FileOutputStream(localFileName);
			bos = new BufferedOutputStream(fos);
			
			double dLength = conn.getContentLength();
			double dRead = 0;
			
			byte[] buffer = new byte[1024];
			int numRead;
			
			pb.setValue(0);
			while ((numRead = in.read(buffer)) != -1) {
				bos.write(buffer, 0, numRead);
				
				dRead += numRead;
				// The bar shows the percentage of the reported content length read so far; 2048 of
				// 8192 bytes gives 25.
				pb.setValue((int)((dRead / dLength) * 100));
			}
		} catch (Exception e) {
			bOK = false;
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			      try {
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
			      } catch (IOException e1) { e1.printStackTrace(); }
				  catch (URISyntaxException e1) { e1.printStackTrace(); }
			}
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (Exception e) {}
			in = null;
			// The buffered stream is closed before the file stream so that its remaining bytes are
			// flushed to the file.
			if (bos != null)
				try {
					bos.close();
				} catch (Exception e) {}
			bos = null;
			if (fos != null)
				try {
					fos.close();
				} catch (Exception e) {}
			fos = null;
			jd.setVisible(false);
		}
		
		return bOK;
	}
}
