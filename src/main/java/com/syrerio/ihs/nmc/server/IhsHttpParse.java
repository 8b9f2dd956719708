/*
 * Converts a text file of colon-separated link lines into a response file whose name is the input
 * path plus ".rsp". main opens the reader and writer and passes them to Parse. Parse writes a
 * timestamp header, then for each accepted line loads the single shared holder and calls
 * CreateRSPFile to write one COMMAND block, while collecting the command names into a
 * space-separated string. After the input ends, CreateDefaultCommandList writes a default PROFILE
 * whose MENU names every collected command. Each block must be written before the next line
 * overwrites the reused holder.
 */
package com.syrerio.ihs.nmc.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Reads colon separated link lines from an input file and writes a .rsp file holding one command
 * per link plus a default profile listing all commands. Fields of a line: two skipped fields, NAME,
 * TEXT, HREF (a colon inside it is escaped with a backslash) and TARGET. Lines starting with # are
 * comments.
 */

class IhsHttpParse {

	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n"
			+ //
			"5697-GEM\n" + //
			"(c)Tivoli Systems 1997,2001\n" + //
			"All rights reserved";

	private static void CreateDefaultCommandList(String commands, FileWriter out) throws IOException {
		final String eol = "\r\n";
		final String Sp = " ";
		out.write("PROFILE = (" + eol);
		out.write("   NAME = < default >" + eol);
		out.write("   MENU = (" + eol);

		// cmdName starts with a space, for example " A B". StringTokenizer skips empty tokens, so
		// this yields only A and B. An empty string gives an empty MENU.
		StringTokenizer st = new StringTokenizer(commands, Sp);
		String cmdName = "";
		while (st.hasMoreTokens()) {
			cmdName = st.nextToken();
			out.write("     COMMAND_NAME = " + cmdName + eol);
		}
		out.write("   )" + eol);
		out.write(")" + eol);
	}

	private static void CreateRSPFile(IhsNHttpHolder curHtp, FileWriter out) throws IOException {
		final String eol = "\r\n";
		try {
			// Each block opens with a line end, so the first block starts on a new line after the
			// header that Parse wrote without one. The link is placed inside double quotes in
			// COMMAND_STRING.
			out.write(eol); out.write("COMMAND = ( " + eol); out.write("   NAME = " + curHtp.getName() + eol); out.write("   MENU_STRING = " + curHtp.getText() + " " + eol); out.write("   RESOURCE_INDEP=NO" + eol); out.write("   HTML_HELP_FILE = " + eol); out.write("   HTML_HELP_ANCHOR = " + eol); out.write("   MIN_RESOURCES = 1 " + eol); out.write("   VERIFY = NO " + eol); out.write("   PAGE = ( " + eol); out.write("      COMMAND_STRING = com.syrerio.ihs.nmc.cmd.IhsCommandInvoker" + " browser url=\"" + curHtp.getLink() + "\"" + eol); out.write("      EXIT_NAME = IHSXTJAM" + eol); out.write("      MANAGER_NAME = ANY" + eol); out.write("      HTML_HELP_FILE = " + eol); out.write("      HTML_HELP_ANCHOR = " + eol); out.write("      CLIENT_PLATFORM_LIST = GENERIC" + eol); out.write("      TARGET_PLATFORM_LIST = GENERIC" + eol); out.write("   ) " + eol); out.write(") " + eol); }
		// CreateRSPFile
		catch (IOException e) {
			// A write failure is only printed, so Parse goes on with the next input line.
			System.err.println(e);
		}
	}

	private static void Parse(IhsNHttpHolder curHtp, BufferedReader in, FileWriter out)
			throws IOException {
		final String Comment = "#";
		final String SepC = ":";
		final String SepSlash = "\\";
		String msg = null;
		String lineIn = null;
		Object segment = null;
		Object value = null;
		String sImageNo = "";
		String cmdName = "", curText = "";
		int i1 = 0, i2 = 0;

		try {
			Date now = new Date();
			// The header is "*" followed by the current date, with no line end.
			out.write("*"); out.write(now.toString());
			while ( (lineIn = in.readLine()) != null) {
				lineIn = lineIn.trim();
				// Lines are trimmed first, so indented # lines are skipped as well. A blank line
				// has zero tokens and is reported as a format error below.
				if (lineIn.startsWith(Comment)) {
					continue;
				}
				StringTokenizer st = new StringTokenizer(lineIn, SepC);
				// Six fields give six tokens, and each escaped colon in HREF adds one, up to two.
				// For example, "a:b:N:T:http\://h:_top" splits into a, b, N, T, "http\", "//h" and
				// "_top", which is 7 tokens.
				if (st.countTokens() < 6 || st.countTokens() > 8) {
					msg = "Error: format of URL line incorrect";
					System.err.println(msg);
					continue;
				}

				segment = st.nextToken(SepC);	// just skipping
				segment = st.nextToken(SepC);	// just skipping
                curHtp.setName((String) (st.nextToken(SepC)));
				cmdName = cmdName + " " + curHtp.getName();
				curHtp.setText((String) (st.nextToken(SepC)));
				curText = (String) st.nextToken(SepC);
				if ( curText.endsWith(SepSlash)) {
					i1 = curText.lastIndexOf(SepSlash);
					curText = curText.substring(0, i1);
					curText = curText + SepC + (String) st.nextToken(SepC);
					if ( curText.endsWith(SepSlash)) {
						i1 = curText.lastIndexOf(SepSlash);
						curText = curText.substring(0, i1);
						curText = curText + SepC + (String) st.nextToken(SepC);
					}
				}
				curHtp.setLink(curText);
				st.hasMoreTokens();
				// The token after the rebuilt HREF is taken as TARGET.
				segment = st.nextToken(SepC);
				curHtp.setTarget((String) segment);
				CreateRSPFile(curHtp, out);
			}

			CreateDefaultCommandList(cmdName, out);

			out.flush();
			out.close();
		} // Parse
		catch (IOException e) {
			System.err.println(e);
		} finally {
			out.close();
		}
	}

	public static void main(String args[]) throws IOException {
		// Exactly one argument, the input file path, is accepted.
		if (args.length != 1) {
			System.err.println("usage:java -classpath ihseuc.jar;%classpath% " +
			        "com.syrerio.ihs.nmc.server.IhsHttpParse <inputfile>");
			return;
		}
		FileWriter out = null;
		String sInFile = args[0];
		File fIn = null;
		IhsNHttpHolder Htp = new IhsNHttpHolder();
		BufferedReader in = null;
		try {
			fIn = new File(sInFile);
			in = new BufferedReader(new FileReader(fIn));
			out = new FileWriter(sInFile + ".rsp");
			Parse(Htp, in, out);
		} catch (FileNotFoundException e) {
			System.err.println(e);
		} catch (IOException e) {
			System.err.println(e);
		} finally {
			if (in != null) {
				in.close();
			}
		}

	}
}
