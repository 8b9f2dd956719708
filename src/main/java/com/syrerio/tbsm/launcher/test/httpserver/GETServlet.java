/*
 * Serves a GET by reading the requested file under the request's base directory into the response
 * body. A missing .GIF falls back to an errhtml file of the same name, and other missing files get
 * 404. Only GIF and HTML get a content type.
 */
package com.syrerio.tbsm.launcher.test.httpserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class GETServlet extends Servlet {

	public void run() {
	
		if (request.URI.indexOf("..") >= 0) {
			// Refuse requests that try to leave the base directory.
			response.error("403","Request contains .. reference", null);
			return;
		}
		String extension = "";
		// A dot at position 0 is ignored; for /img/Logo.gif the extension becomes .GIF, so the
		// match ignores case.
		int dotpos = request.URI.lastIndexOf(".");
		if (dotpos > 0)
			extension = request.URI.substring(dotpos).toUpperCase();

		File requestedFile =  new File(request.baseDir, request.URI);
		if (!requestedFile.exists() && extension.equals(".GIF")) {
			// Fall back to the image of the same name in the errhtml directory.
			String lastPart = request.URI;
			// Keeps the text after the last forward or back slash, so /images/x.gif becomes x.gif.
			int slash = Math.max(lastPart.lastIndexOf("/"), lastPart.lastIndexOf("\\"));
			if (slash > 0)
				lastPart = lastPart.substring(slash+1);
			// errhtml is resolved against the working directory, not baseDir.
			requestedFile = new File("errhtml", lastPart);
		}

                if (requestedFile.exists()) {
			try {
				FileInputStream fis = new FileInputStream(requestedFile);
				byte[] buf = new byte[ fis.available() ];
				fis.read(buf);
				fis.close();

				String ctype = null;

				if (extension.equals(".GIF"))
					ctype = request.CTYPE_IMAGE_GIF;
				else
				if (extension.equals(".HTML") || extension.equals(".HTM")) {
					ctype = request.CTYPE_HTML;
					// Re-encode the HTML text as ISO-8859-1.
					try {
						String s = new String(buf);
						// Decodes with the platform default charset and re-encodes as ISO-8859-1.
						buf = s.getBytes("8859_1");
					} catch (UnsupportedEncodingException uex) {
						// Ignore
					}
				}
					
				response.setBody(buf, ctype, null);
			} catch (IOException iox) {
				// A read failure on an existing file is reported as 403, not 404.
				response.error("403","Forbidden", null);
			}
		} else
			response.error("404","File not found", null);
	}

}
