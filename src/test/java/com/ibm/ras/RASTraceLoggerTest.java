/*
 * Sends trace points, an entry, an exit and an exception through an RASTraceLogger, whose
 * RASFileHandler writes them to a temporary file using RASTraceFormatter. The test then reads the
 * file back and checks each line's closing fields against the calls made. Calls made after the
 * trace mask is narrowed, or after isLogging is turned off, must leave no line. A second test
 * checks how a null parameter is written.
 */
package com.ibm.ras;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The trace logger's job: trace points, entries, exits and exceptions go, formatted by
 * RASTraceFormatter, through a file handler into the file, as far as the logger's trace mask and
 * its isLogging switch let them.
 */
public class RASTraceLoggerTest {

	/**
	 * Gives each test a fresh folder, removed when the test ends.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void traceLoggerWritesFormattedTracesWithinItsMask() throws Exception {
		File file = new File(tmp.getRoot(), "trace.log");
		RASFileHandler handler = new RASFileHandler();
		handler.setFileName(file.getPath());
		RASTraceFormatter formatter = new RASTraceFormatter();
		// The checks below split fields on this separator.
		formatter.setSeparator("|");
		handler.addFormatter(formatter);
		RASTraceLogger logger = new RASTraceLogger("server1", "client1", "Poller", "Engine");
		logger.addHandler(handler);

		// Before any setTraceMask call, an info trace is written. Its two extra objects show up as
		// p1=node1, p2=7.
		logger.trace(RASITraceEvent.TYPE_INFO, this, "poll", "polled", "node1", Integer.valueOf(7));
		logger.entry(0, "ibm.Poller", "start");
		// From here on, only entry/exit events pass the mask.
		logger.setTraceMask(RASITraceEvent.TYPE_ENTRY_EXIT);
		logger.trace(RASITraceEvent.TYPE_INFO, this, "poll", "masked out");
		logger.exit(0, "ibm.Poller", "start", "done");
		// The exception is traced with the entry/exit type, so the mask lets it through; it is
		// written as the exception's toString.
		logger.exception(RASITraceEvent.TYPE_ENTRY_EXIT, this, "poll", new IllegalStateException("no agent"));
		// With logging switched off, even an event inside the mask is dropped.
		logger.isLogging = false;
		logger.exit(0, "ibm.Poller", "stop");

		// Four lines are expected, in call order: the info trace, the entry, the exit and the
		// exception.
		List<String> lines = Files.readAllLines(file.toPath());
		String thread = Thread.currentThread().getName();
		assertTrue(lines.get(0), lines.get(0).endsWith("|" + getClass().getName() + "|poll|" + thread + "|Poller|polled, p1=node1, p2=7"));
		assertTrue(lines.get(1), lines.get(1).endsWith("|ibm.Poller|start|" + thread + "|Poller|Entry"));
		assertTrue(lines.get(2), lines.get(2).endsWith("|ibm.Poller|start|" + thread + "|Poller|Exit, p1=done"));
		assertTrue(lines.get(3), lines.get(3).endsWith("|Poller|java.lang.IllegalStateException: no agent"));
		String all = String.join("\n", lines);
		assertFalse(all.contains("masked out"));
		assertFalse(all.contains("stop"));
	}

	@Test
	public void traceLoggerWritesANullParameter() throws Exception {
		File file = new File(tmp.getRoot(), "trace.log");
		RASFileHandler handler = new RASFileHandler();
		handler.setFileName(file.getPath());
		handler.addFormatter(new RASTraceFormatter());
		RASTraceLogger logger = new RASTraceLogger("server1", "client1", "Poller", "Engine");
		logger.addHandler(handler);

		// The cast passes one null element to the varargs rather than a null array.
		logger.entry(0, "ibm.Poller", "start", (Object) null);

		List<String> lines = Files.readAllLines(file.toPath());
		assertTrue(lines.toString(), lines.get(0).endsWith("Entry, p1=null"));
	}
}
