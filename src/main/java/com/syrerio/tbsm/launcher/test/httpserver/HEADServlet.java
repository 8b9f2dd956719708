/*
 * Answers a HEAD by checking the requested file only: .. gives 403, a missing file gives 404, and
 * an existing file leaves the response untouched.
 */
package com.syrerio.tbsm.launcher.test.httpserver;

import java.io.File;

public class HEADServlet extends Servlet {

	HTTPRequest request = null;
	HTTPResponse response = null;

	/**
	 * run reads these two fields, so initialize must come first.
	 */
	public void initialize(HTTPRequest request, HTTPResponse response) {
		this.request = request;
		this.response = response;
	}

	public void run() {

		if (request.URI.indexOf("..") >= 0) {
			// Refuse requests that try to leave the base directory.
			response.setResponse("403","Request contains .. reference");
			return;
		}
		File requestedFile =  new File(request.baseDir, request.URI);
		if (!requestedFile.exists()) {
			response.setResponse("404","File not found");
		}
	}

}
