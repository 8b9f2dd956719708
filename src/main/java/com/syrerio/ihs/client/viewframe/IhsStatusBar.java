/*
 * Builds a status bar whose centre holds a message area, an info area and a host panel containing
 * a drop-down list of session details: server, netconv status, user, sign-on time, access level,
 * life cycle mode and IP addresses. The constructor lays out the panels in nested splitters,
 * registers the bar as an observer of the topology settings and the netconv status, and fills the
 * list through sessionConnected(true). update() answers font changes by refonting and resizing
 * every panel, and netconv changes by rebuilding the list. The sign-on timestamp is static, so it
 * is shared by every instance; close() unregisters the observers before dropping references.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctSplitterPanel;
import com.welmeno.jct.JctStatusBar;
import com.welmeno.jct.JctStatusPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatusUpdate;
import com.syrerio.ihs.client.tinterface.IhsSchemeResults;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsJavaNet;
import com.syrerio.ihs.reuse.gui.IhsArrowPopupButton;
import com.syrerio.ihs.reuse.gui.IhsChoice;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Observable;
import java.util.Observer;

public class IhsStatusBar extends JctStatusBar implements Observer
{
	private static final String CLASS_NAME = "IhsStatusBar";
	private static final String RASconstructor1 = CLASS_NAME + ":IhsStatusBar()";
	private static final String RASupdate = CLASS_NAME + ":update(o, arg)";
	private static final String RASclose = CLASS_NAME + ":close(void)";
	private static final String RASsetMode = CLASS_NAME + ":setMode( IhsMode new Mode )";
	/**
	 * Shared by all instances and written only by setSignOnTimestamp; sessionConnected formats it
	 * into the sign-on line.
	 */
	private static IhsDate signonDate_ = null;
	private IhsViewMsgArea viewMsgArea_ = null;
	private IhsViewInfoArea viewInfoArea_ = null;
	private JctStatusPanel hostName_ = null;
	private Choice hostList_ = null;
	private IhsTopologySettings topoSettings_ = null;
	private IhsChoice popupList_ = null;
	private JctStatusPanel currentCommandResponse_ = null;
	private JctSplitterPanel viewInfoContainer_ = null;
	private JctSplitterPanel leftSplitContainer_ = null;
	private JctSplitterPanel rightSplitContainer_ = null;
	/**
	 * Height given at construction and returned by getHeight in place of the component's own
	 * height; setHeight resizes the component but does not change this value.
	 */
	private int myHeight_ = 0;
	private boolean fTearAway_ = false;
	private IhsPopupMenu infoPopup_ = null;
	private IhsArrowPopupButton popupBtn_ = null;
	private boolean popupVisible_ = false;
	private IhsClient client_ = IhsClient.getEUClient();
	private IhsNetconvStatus netconvStatus_ = IhsNetconvStatus.getNetconvStatus();
	// LifeCycle string stashed
	private String lifeCycleString_ = null;
	private static final int FONT_SIZE = 12;
	private static final int CMD_RESPONSE_WIDTH = 20;
	private static final int CMD_RESPONSE_HEIGHT = 20;
	private static final int FLYOVER_WIDTH = 300;
	private static final int MSG_WIDTH = 100; 
	private static final int INFO_WIDTH = 400; 
	private static final String FONT_TYPE = "Helvetica";
	private static final int STATUS_WINDOW_WIDTH = 50;
	private static final int STATUS_WINDOW_HEIGHT = 50;
	private static final String GAP = "  ";
	private static final String TS_GAP = "   ";
	public IhsStatusBar(int myHeight)
	{
		myHeight_ = myHeight;
		// build it independent of life cycle mode
		setLayout(new BorderLayout());
		topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
		topoSettings_.addObserver(this);
		netconvStatus_.addObserver(this);
		// The same property key is read again in update when the information area font changes, so
		// both paths use one font source.
		Font f = (Font)topoSettings_.getPropertyObject("T123");
		setFont(f);
		viewMsgArea_ = new IhsViewMsgArea("        ", new Dimension(MSG_WIDTH, myHeight));
		viewMsgArea_.setFont(f);
		viewInfoArea_ = new IhsViewInfoArea(new Dimension(INFO_WIDTH, myHeight));
		viewInfoArea_.setFont(f);
		hostName_ = new JctStatusPanel("", new Dimension(INFO_WIDTH, myHeight));
		hostName_.setFont(f);
		hostName_.setLayout(new BorderLayout());
		popupList_ = new IhsChoice();
		hostName_.add( popupList_, BorderLayout.CENTER );
		popupList_.setSize(hostName_.preferredSize());
		// The drop-down list uses the bar font one point smaller, for example 11 for a 12-point
		// font; update applies the same rule.
		popupList_.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 1));
		// platform dependent defaults for the splitter locations
		float magicNumber0;
		float magicNumber1;
		// Only the outer splitter position differs by platform, 0.5 on UNIX and 0.4 elsewhere; the
		// left splitter is 0.3 on both.
		if ( IhsPlatform.isUNIX() )
		{
			magicNumber0 = (float)0.5;
			magicNumber1 = (float)0.3;
		}
		else
		{
			magicNumber0 = (float)0.4;
			magicNumber1 = (float)0.3;
		}
		// add splitters for resizing the status bar panels
		rightSplitContainer_ = new JctSplitterPanel(1, 4);
		rightSplitContainer_.setLayout(new BorderLayout());
		rightSplitContainer_.setSplitterValue(magicNumber0);
		rightSplitContainer_.add(hostName_, BorderLayout.SOUTH);
		rightSplitContainer_.add(viewInfoArea_, BorderLayout.SOUTH);
		viewInfoContainer_ = new JctSplitterPanel(1, 4);
		viewInfoContainer_.setLayout(new BorderLayout());
		viewInfoContainer_.setSplitterValue(magicNumber1);
		viewInfoContainer_.add(viewMsgArea_, BorderLayout.SOUTH);
		viewInfoContainer_.add(rightSplitContainer_, BorderLayout.SOUTH);
		add(viewInfoContainer_, BorderLayout.CENTER);
		setAllAlwaysDraw(true);
		// Must come after the panels and the list exist, because it colours the message area, the
		// info area and the list, then fills the list.
		sessionConnected(true);
		if (IhsRAS.traceOn(1024, 18))
		{
			IhsRAS.methodEntryExit(RASconstructor1);
		}
	}
	public void close()
	{
		boolean tracing = IhsRAS.traceOn(1024, 2);
		long start = tracing ? IhsRAS.methodEntry(RASclose) : 0;
		// Observers are removed before the fields are nulled, so a later settings or netconv
		// notification cannot reach update with null panels.
		topoSettings_.deleteObserver(this);
		netconvStatus_.deleteObserver(this);
		viewMsgArea_.close();
		currentCommandResponse_ = null;
		viewMsgArea_ = null;
		viewInfoArea_ = null;
		hostName_ = null;
		hostList_ = null;
		popupList_ = null;
		viewInfoContainer_ = null;
		leftSplitContainer_ = null;
		rightSplitContainer_ = null;
		topoSettings_ = null;
		removeAll();
		if (tracing)
		{
			IhsRAS.methodExit(RASclose, start);
		}
	}
	private final String formatTimestamp(IhsDate d)
	{
		// Produces the time, three spaces, then the date, both in the locale's format.
		StringBuffer ts = new StringBuffer(80).append(IhsNLSText.getNLSTime(d));
		ts.append(TS_GAP).append(IhsNLSText.getNLSDate(d));
		return ts.toString();
	}
	public IhsViewMsgArea getFlyoverPanel()
	{
		return viewMsgArea_;
	}
	public int getHeight()
	{
		return myHeight_;
	}
	public JctStatusPanel getHostName()
	{
		return hostName_;
	}
	// This is the LifeCycle line; null for single mode products
	private final String getLifeCycleString()
	{
		String lifeCycle = null;
		boolean singleModeProduct = singleModeProduct();
		// The life cycle line is built only when the scheme's mode list does not report just one
		// element; otherwise null tells sessionConnected to skip the line.
		if (!singleModeProduct)
		{
			if (lifeCycleString_ == null)
			{
				lifeCycleString_ = IhsClient.getEUClient().getCurrentMode().getDescription();
			}
			StringBuffer lifeCycleLabel = new StringBuffer(String.valueOf(IhsNLSText.getNLSText("LifeCycle")));
			lifeCycleLabel.append(lifeCycleString_);
			lifeCycle = lifeCycleLabel.toString();
		}
		return lifeCycle;
	}
	// NETCONV STUFF -S
	private String getNetViewDomainIDString()
	{
		// A null domain ID becomes a single space, so the text lookup always gets a non-null
		// argument; getNetViewString does the same for the host name.
		String netViewDomainIDString = netconvStatus_.getNetViewDomainID();
		if (netViewDomainIDString == null)
		{
			netViewDomainIDString = " ";
		}
		return netViewDomainIDString;
	}
	private String getNetViewString()
	{
		String returnNetViewString = netconvStatus_.getHostname();
		if (returnNetViewString == null)
		{
			returnNetViewString = " ";
		}
		return returnNetViewString;
	}
	private String getNetconvString()
	{
		String returnNetconvString;
		// A timestamp is shown only while the netconv status is valid; otherwise the localized
		// "Unknown" text is used.
		if (netconvStatus_.isStatusValid())
		{
			IhsDate d = netconvStatus_.getTimestamp();
			returnNetconvString = formatTimestamp(d);
		}
		else
		{
			returnNetconvString = IhsNLSText.getNLSText("Unknown");
		}
		return returnNetconvString;
	}
	// NETCONV STUFF -E
	private String getServerString()
	{
		String serverString = null;
		// Local handling and demo mode both count as standalone; only server mode resolves and
		// shows a server name.
		if (client_.handleLocally() || client_.inDemoMode())
		{
			serverString = IhsNLSText.getNLSText("StandaloneMode");
		}
		else
		{
			serverString = IhsNLSText.getNLSText("ServerMode", IhsJavaNet.getServerNameFromHostAddress(client_.getServerName()));
		}
		return serverString;
	}
	public static final IhsDate getSignOnTimestamp()
	{
		return signonDate_;
	}
	public IhsViewInfoArea getViewInfoArea()
	{
		return viewInfoArea_;
	}
	public IhsViewMsgArea getViewMsgArea()
	{
		return viewMsgArea_;
	}
	public boolean isTearAway()
	{
		return fTearAway_;
	}
	public void sessionConnected(boolean connected)
	{
		// Recolouring runs first, then the list is cleared, so each call rebuilds every entry
		// rather than appending to old ones.
		setNetconvSessionIndication();
		popupList_.removeAll();
		if (connected)
		{
			popupList_.add(getServerString());
			//NETCONV STUFF +S
			if (IhsProduct.getBoolean("NETCONV_Status_Enabled", true))
			{
				String netconvString = IhsNLSText.getNLSText("Netconv", getNetconvString());
				popupList_.add(netconvString);
				String netViewString = IhsNLSText.getNLSText("NetView", getNetViewString());
				popupList_.add(netViewString);
				String netViewDomainIDString = IhsNLSText.getNLSText("NetViewDomID", getNetViewDomainIDString());
				popupList_.add(netViewDomainIDString);
			}
			// NETCONV STUFF +E
			popupList_.add(IhsNLSText.getNLSText("User", client_.getUserName()));
			StringBuffer signOnLine = new StringBuffer(String.valueOf(IhsNLSText.getNLSText("SignonDateTime")));
			signOnLine.append(GAP).append(formatTimestamp(getSignOnTimestamp()));
			popupList_.add(signOnLine.toString());
			if (client_.hasAdministratorAccess())
			{
				popupList_.add(IhsNLSText.getNLSText("AdministratorAccess"));
			}
			String lifeCycleLineString = getLifeCycleString();
			if (lifeCycleLineString != null)
			{
				popupList_.add(lifeCycleLineString);
			}
			// The server IP line uses the same standalone test as getServerString, so it is left
			// out exactly when the server line reads as standalone.
			if (!client_.handleLocally() && !client_.inDemoMode())
			{
				popupList_.add(IhsNLSText.getNLSText("ServerIP", IhsJavaNet.getIPAddressStringFromHost(client_.getServerName())));
			}
			popupList_.add(IhsNLSText.getNLSText("ClientIP", IhsJavaNet.getLocalHostIPAddressString()));
		}
		else
		{
			// On disconnect the list holds one entry: the loss message followed by the current
			// time.
			StringBuffer serverLost = new StringBuffer(String.valueOf(IhsNLSText.getNLSText("ServerLostAt")));
			serverLost.append(GAP).append(formatTimestamp(new IhsDate()));
			popupList_.add(serverLost.toString());
		}
	}
	public void setHeight(int h)
	{
		// Negative heights, including -1, are ignored and nothing changes.
		if (h >= 0) // not negative, not -1
		{
			setSize(getSize().width, h);
			repaintAll();
			// shrink and restore the parent to force a relayout
			synchronized (getTreeLock())
			{
				Dimension size = getParent().getSize();
				getParent().setSize(size.width, size.height - 1);
				getParent().setSize(size);
			}
			return;
		}
	}
	/*******************************************************************
	*	@param newMode the new mode
	*	Updates the life cycle line to the new mode for multi mode products
	*******************************************************************/
	public void setMode(IhsMode newMode)
	{
		if (IhsRAS.traceOn(1024, 2))
		{
			IhsRAS.methodEntryExit(RASsetMode, IhsRAS.toString(newMode));
		}
		boolean singleModeProduct = singleModeProduct();
		if (!singleModeProduct)
		{
			lifeCycleString_ = newMode.getDescription();
			// Rebuilding the whole list is how the new description reaches the life cycle line;
			// single-mode products skip both steps.
			sessionConnected(true);
		}
	}
	public final void setNetconvSessionIndication()
	{
		if (IhsProduct.getBoolean("NETCONV_Status_Enabled", true))
		{
			boolean showLabels = IhsProduct.getBoolean("NETCONV_Status_Full", false);
			// White means unknown and stays when the status is invalid; a valid status picks light
			// grey when started or red when stopped, and product properties can override each
			// colour.
			Color c = IhsProduct.getColor("NETCONV_Color_Unknown", Color.white);
			if (netconvStatus_.isStatusValid())
			{
				boolean isActive = netconvStatus_.getStatus();
				c = isActive
					? IhsProduct.getColor("NETCONV_Color_Started", Color.lightGray)
					: IhsProduct.getColor("NETCONV_Color_Stopped", Color.red);
			}
			// The message and info areas are coloured only in full status mode, while the list is
			// always coloured.
			if (showLabels)
			{
				viewMsgArea_.setBackground(c);
			}
			popupList_.setBackground(c);
			if (showLabels)
			{
				viewInfoArea_.setBackground(c);
			}
		}
	}
	public static final void setSignOnTimestamp()
	{
		signonDate_ = new IhsDate();
	}
	public void setTearAway(boolean f)
	{
		fTearAway_ = f;
	}
	private final boolean singleModeProduct()
	{
		// True when the current scheme's mode list holds just one element, which hides the life
		// cycle line and makes setMode do nothing.
		return IhsSchemeResults.getCurrent().getModeList().justOneElement();
	}
	public void update(Observable o, Object arg)
	{
		boolean tracing = IhsRAS.traceOn(1024, 2);
		long start = tracing ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)) : 0;
		// The font and netconv checks are independent, so one notification could trigger both a
		// refont and a list rebuild.
		if (arg instanceof IhsTopologySettingsUpdate
			&& ((IhsTopologySettingsUpdate)arg).informationAreasFontChanged())
		{
			Font f = (Font)topoSettings_.getPropertyObject("T123");
			viewMsgArea_.setFont(f);
			viewMsgArea_.repaint();
			popupList_.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 1));
			// Only the height follows the new font's preferred size; the width is kept, so the
			// splitter layout is not disturbed.
			popupList_.setSize(popupList_.getSize().width, popupList_.getPreferredSize().height);
			popupList_.repaint();
			popupList_.validate();
			viewInfoArea_.setFont(f);
			viewInfoArea_.repaint();
			viewInfoContainer_.setFont(f);
			rightSplitContainer_.setFont(f);
			viewInfoContainer_.repaint();
			rightSplitContainer_.repaint();
			hostName_.setFont(f);
			hostName_.setSize(hostName_.getSize().width, hostName_.getPreferredSize().height);
			hostName_.repaint();
			setFont(f);
			// Resizes the bar to fit the new font, and setHeight then forces the parent to lay out
			// again.
			setHeight(getPreferredSize().height);
		}
		// NETCONV STUFF +S
		if (arg instanceof IhsNetconvStatusUpdate)
		{
			// A netconv change rebuilds the list and recolours the panels, so the timestamp, host,
			// domain and colour all reflect the new status.
			sessionConnected(true);
		}
		// NETCONV STUFF +E
		if (tracing)
		{
			IhsRAS.methodExit(RASupdate, start);
		}
	}
}
