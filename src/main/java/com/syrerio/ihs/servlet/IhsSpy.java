/*
 * Servlet that shows a JVM monitoring page: a GET form whose checkboxes and radio buttons submit
 * back to this same servlet, followed by the results the submitted options ask for. The four
 * argument definitions are registered first, then the request is verified, then the HTML is built,
 * and only after that are the argument values read to prefill the form and choose the sections. A
 * GC request prints a before/after memory table, while a memory request without GC prints a single
 * table. A thread request lists every thread found from the root thread group, optionally sorted
 * by one of the comparator inner classes.
 */
package com.syrerio.ihs.servlet;

import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

//
// Servlet to monitor IHS JVM stats
//

public class IhsSpy  extends IhsAServlet
{
  	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";


	/**
	 * These names double as the form's input names, so a submitted form maps straight back onto
	 * these arguments.
	 */
	private static final String ARG_GC       = "jvm.gc";
	private static final String ARG_MEMORY   = "jvm.memory";
	private static final String ARG_THREADS  = "jvm.threads";
	private static final String ARG_THREADS_SORT = "jvm.threads.sort";

	private static final String THREADS_DEFAULT    = "default";
	private static final String THREADS_GROUP      = "byGroup";
	private static final String THREADS_NAME       = "byName";
	private static final String THREADS_CLASS      = "byClass";
	private static final String THREADS_PRIORITY   = "byPriority";

	/**
	 * Allowed values of the sort argument; each one has a matching radio button and a branch in
	 * processThisRequest, so adding a value means touching all three.
	 */
	private static final String THREADS_ENUM[] = 
		{
		THREADS_DEFAULT,
		THREADS_GROUP,
		THREADS_NAME,
		THREADS_CLASS,
		THREADS_PRIORITY
		 } ;

	private static final String cvTgColors[]   = { "red", "green", "blue" };

	/**
	 * All three flags default to false, so a request without arguments shows only the form and the
	 * timestamp.
	 */
	private final IhsArg.BOOLEAN ivThreads  = new IhsArg.BOOLEAN(ARG_THREADS , 2L, false);
	private final IhsArg.BOOLEAN ivMemory   = new IhsArg.BOOLEAN(ARG_MEMORY  , 2L, false);
	private final IhsArg.BOOLEAN ivGC       = new IhsArg.BOOLEAN(ARG_GC      , 2L, false);
	/**
	 * Defaults to THREADS_DEFAULT, which selects no comparator and keeps enumeration order.
	 */
	private final IhsArg.ENUM    ivThreadsSort = new IhsArg.ENUM(ARG_THREADS_SORT, 2L, THREADS_DEFAULT, THREADS_ENUM);

	static                 Class servletClass = null;
	/**
	 * Resolves this class's name for the form action; a failed lookup surfaces as
	 * NoClassDefFoundError during class initialization.
	 */
	private static final   String SERVLET     = ( (servletClass!=null)? servletClass : (servletClass=classForName("com.syrerio.ihs.servlet.IhsSpy")) ).getName();

	/**
	 * Climbs to the root group so that the recursive enumerate covers every group; the array caps
	 * the listing at 1000 threads, and enumerate drops any beyond that.
	 */
	private final List captureCurrentThreads()
	{
		Thread t[] = new Thread[1000];
		ThreadGroup tg = Thread.currentThread().getThreadGroup();

		while(tg.getParent()!=null)
			tg=tg.getParent();
		tg.enumerate(t, true);
		// Only the filled slots are kept, so the list holds just the captured threads, in
		// enumeration order.
		List list = new ArrayList(t.length);
		for(int i=0; i<t.length; i++)
			if(t[i]!=null)
				list.add(t[i]);
		return list;
	}

	static Class classForName(String s)
	{
		try { return Class.forName(s); }
		catch(ClassNotFoundException x) { throw new NoClassDefFoundError(x.getMessage()); }
	}

	/**
	 * A pct of zero or below, such as the -1.0 passed for total memory, leaves out the bracket;
	 * 37.5 prints as "  [ 37.5% ]".
	 */
	private final void formatMemory(String tag, long amt, double pct)
	{
		appendHTML("<pre><b>");
		appendText(tag);
		appendHTML("</b>");
		appendText(IhsStringUtil.pad(String.valueOf(amt), 12, 2));
		if(pct>0)
			appendText( "  [ "+pct+"% ]" );
		appendHTML("</pre>\r\n");
	}

	/**
	 * The bracket shows after minus before, so used memory going from 8000000 to 5000000 prints
	 * [-3000000].
	 */
	private final void formatMemory(String tag, long before, long after)
	{
		appendHTML("<pre><b>");
		appendText(tag);
		appendHTML("</b>");
		appendText(IhsStringUtil.pad(String.valueOf(before), 12, 2));
		appendText(" --GC-->");
		appendText(IhsStringUtil.pad(String.valueOf(after), 12, 2));
		appendText( "  ["+String.valueOf(after-before)+"]" );
		appendHTML("</pre>\r\n");
	}

	private final String formatNumber(int number, int width)
	{
		return IhsStringUtil.pad(String.valueOf(number), width, 2);
	}

	/**
	 * A terminated thread has no group, and the empty string keeps the sorting and padding away
	 * from null.
	 */
	private static String groupName(Thread t)
	{
		ThreadGroup g = t.getThreadGroup();
		return (g!=null)? g.getName() : "";
	}

	/**
	 * Arguments are defined before verification, and their values are read only afterwards, while
	 * the HTML is built.
	 */
	public void processThisRequest() throws IhsExc.REQ_ERROR
	{
// Incorporate args

		addArgDefinition(ivGC);
		addArgDefinition(ivMemory);
		addArgDefinition(ivThreads);
		addArgDefinition(ivThreadsSort);

// Verify scheme (if configured for local connects only)

		verifyIfSchemeSaysLocalOnly(false);

// Verify args (there should be none!!)

		verifyRequestArgs(0);

// Build servlet response

		startHTML();

		startHEAD();
		addTITLE("NMC Console @ "+server.getAddress().toString()+":"+server.getPort());
		endHEAD();

		startBODY("#FFFFCC");

		appendHTML("<b>");
		appendText("Select all desired options and press ");
		appendHTML("<EM>");
		appendText("Submit");
		appendHTML("</EM></b><p>");
		addEOL();
		appendHTML("<form method=GET action=\""+SERVLET+"?\">");
		addEOL();

//
// JVM Options...
//

		addCheckbox(ARG_MEMORY, ivMemory.getBoolean(), "Display memory statistics");
		appendHTML("<br>");
		addEOL();

		addCheckbox(ARG_GC, ivGC.getBoolean(), "Run garbage collector");
		appendHTML("<br>");
		addEOL();

		addCheckbox(ARG_THREADS, ivThreads.getBoolean(), "Display active threads");
		addRequiredBlank(4);
		// A button is checked when its value equals the current argument, so the redisplayed form
		// keeps the last choices.
		addRadioButton(ARG_THREADS_SORT, THREADS_DEFAULT    , ivThreadsSort.getValue().equals(THREADS_DEFAULT)     , "Default");
		addRadioButton(ARG_THREADS_SORT, THREADS_GROUP      , ivThreadsSort.getValue().equals(THREADS_GROUP)       , "By Group");
		addRadioButton(ARG_THREADS_SORT, THREADS_NAME       , ivThreadsSort.getValue().equals(THREADS_NAME)        , "By Name");
		addRadioButton(ARG_THREADS_SORT, THREADS_CLASS      , ivThreadsSort.getValue().equals(THREADS_CLASS)       , "By Class");
		addRadioButton(ARG_THREADS_SORT, THREADS_PRIORITY   , ivThreadsSort.getValue().equals(THREADS_PRIORITY)    , "By Priority");
		appendHTML("<p>");
		addEOL();

//
// Form actions...
//

		appendHTML("<input type=submit   value=\"Submit\">");
		addEOL();
		appendHTML("<input type=reset    value=\"Reset\">");
		addEOL();
		appendHTML("</form>");
		addEOL();

		startFONT(-1);
		appendHTML("<em>");
		appendText(IhsConvenience.get().getNLSDateAndTime(new IhsDate()));
		appendHTML("</em>");
		endFONT();
		addEOL();

		// Skipped when GC is requested because runGC prints its own before/after table, so ticking
		// both boxes gives one table, not two.
		if (ivMemory.getBoolean() && !ivGC.getBoolean())
			snapshotMemory(null);

		if (ivGC.getBoolean())
			runGC();

		if(ivThreads.getBoolean())
		{
			// Any value other than the four named ones falls through to a null comparator, which
			// gives enumeration order.
			String sort = ivThreadsSort.getValue();
			if(sort.equals(THREADS_GROUP))
				snapshotThreads(new ThreadSorterByGroup());
			else
			if(sort.equals(THREADS_NAME))
				snapshotThreads(new ThreadSorterByName());
			else
			if(sort.equals(THREADS_CLASS))
				snapshotThreads(new ThreadSorterByClass());
			else
			if(sort.equals(THREADS_PRIORITY))
				snapshotThreads(new ThreadSorterByPriority());
			else
				snapshotThreads(null);
		}

		endBODY();
		endHTML();

		setResponseBodyToCurrentHTML();

	}

	private final void runGC()
	{
		// The snapshot is taken before System.gc so the table compares the two states; System.gc
		// is only a request, so the two columns may match.
		MemorySnapshot before = new MemorySnapshot();
		System.gc();
		snapshotMemory(before);
	}

	private final void snapshotMemory(MemorySnapshot before)
	{
		// The after snapshot is taken here; a null before gives the single-state table with
		// percentages.
		MemorySnapshot after = new MemorySnapshot();
		startFONT("black");
		appendHTML("<hr>\r\n");
		if(before==null)
		{
			formatMemory("Total Memory: ", after.totalMem, -1.0);
			formatMemory("Used  Memory: ", after.usedMem, after.usedPercent);
			formatMemory("Free  Memory: ", after.freeMem, after.freePercent);
		}
		else
		{
			formatMemory("Total Memory: ", before.totalMem, after.totalMem );
			formatMemory("Used  Memory: ", before.usedMem,  after.usedMem  );
			formatMemory("Free  Memory: ", before.freeMem,  after.freeMem  );
		}
	}

	private final void snapshotThreads(Comparator tc)
	{
		appendHTML("<hr>\r\n");

		appendHTML("<p><p>");

		appendHTML("<pre>\r\n");

		List list = captureCurrentThreads();
		// Collections.sort is stable, and every comparator breaks ties by name, so equal keys end
		// up in name order.
		if(tc!=null) Collections.sort(list, tc);

		int count = 0;

		for (   ListIterator iterator = list.listIterator(); iterator.hasNext(); )
		{
			Thread thread = (Thread) iterator.next();

			appendText(this.formatNumber(++count,3));
			appendText(": ");
			appendText(IhsStringUtil.pad(groupName(thread), 8));
			appendText(" ");
			appendText(IhsStringUtil.pad(thread.getName(), 36));
			appendText(" ");
			appendText(this.formatNumber(thread.getPriority(),3));
			appendText(" ");
			appendText(thread.isAlive() ? "A" : "?");
			appendText(thread.isDaemon() ? "D" : "-");
			appendText(thread.isInterrupted() ? "I" : "-");
			appendText(" ");
			appendText(thread.getClass().getName());
			addEOL();
		}

		appendHTML("</pre>\r\n");
	}

	//
	// Thread sorting classes...
	//

	private abstract class AThreadSorter implements Comparator
	{
		AThreadSorter() {}

		/**
		 * Casts each element to Thread, so the sorted list may hold only Thread objects, which
		 * captureCurrentThreads ensures.
		 */
		public int compare(Object o1, Object o2)
		{
			return compareThreads((Thread)o1, (Thread)o2);
		}

		public abstract int compareThreads(Thread t1, Thread t2);

		public boolean equals(Object obj)
		{
			return super.equals(obj);
		}
	}	// AThreadSorter

	/**
	 * Orders threads by class name and then by thread name.
	 */
	private class ThreadSorterByClass extends AThreadSorter
	{
		public int compareThreads(Thread t1, Thread t2)
		{
			int val = t1.getClass().getName().compareTo(t2.getClass().getName());
			if(val==0)
				val = secondary.compareThreads(t1, t2);
			return val;
		}
		/**
		 * Initialized at construction, before any compare runs, even though it is declared after
		 * the method.
		 */
		private final AThreadSorter secondary = new ThreadSorterByName();
	}	// ThreadSorterByClass

	private class ThreadSorterByName extends AThreadSorter
	{
		public int compareThreads(Thread t1, Thread t2)
		{
			return t1.getName().compareTo(t2.getName());
		}
	}	// ThreadSorterByName

	private class ThreadSorterByGroup extends AThreadSorter
	{
		public int compareThreads(Thread t1, Thread t2)
		{
			int val = groupName(t1).compareTo(groupName(t2));
			if(val==0)
				val = secondary.compareThreads(t1, t2);
			return val;
		}
		private final AThreadSorter secondary = new ThreadSorterByName();
	}	// ThreadSorterByGroup

	/**
	 * Lower priority sorts first; equal priorities fall back to thread name.
	 */
	private class ThreadSorterByPriority extends AThreadSorter
	{
		public int compareThreads(Thread t1, Thread t2)
		{
			int p1 = t1.getPriority();
			int p2 = t2.getPriority();
			if(p1==p2)
				return secondary.compareThreads(t1, t2);
			else
			if(p1<p2)
				return -1;
			else
				return 1;
		}
		private final AThreadSorter secondary = new ThreadSorterByName();
	}	// ThreadSorterByPriority

	//
	// Memory snapshot class...
	//

	private class MemorySnapshot
	{
		MemorySnapshot()
		{}

		/**
		 * Fields are initialized in declaration order, so usedMem and the percentages depend on
		 * staying below freeMem and totalMem; with total 10000000 and free 2500000, used is
		 * 7500000, free 25.0% and used 75.0%.
		 */
		public long freeMem     = Runtime.getRuntime().freeMemory();
		public long totalMem    = Runtime.getRuntime().totalMemory();
		public long usedMem     = totalMem-freeMem;
		/**
		 * The product times 100 is computed in long before the conversion to double.
		 */
		public double freePercent  = (double)(freeMem*100) / (double)totalMem;
		public double usedPercent  = (double)(usedMem*100) / (double)totalMem;
	}

}	// IhsSpy
