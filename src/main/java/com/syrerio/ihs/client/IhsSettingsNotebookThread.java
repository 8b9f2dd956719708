package com.syrerio.ihs.client;

import com.syrerio.ihs.client.tinterface.IhsTopologySettings;

/**
 * This is the thread that creates the Settings Notebook, so that it is built
 * on its own thread.
 *
 */
public class IhsSettingsNotebookThread extends Thread
	{
	//-- Constants

	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	//-- Attributes

	private IhsClient client_ = null;

	private IhsSettingsNotebook settingsNotebook_ = null;

	private IhsSettings clientSettings_ = null;

	private IhsTopologySettings topoSettings_ = null;

	//-- Constructors

	/**
	 * Constructor that handles creating the thread.
	 */
	public IhsSettingsNotebookThread(IhsSettings clientSettings, IhsTopologySettings topoSettings, IhsClient client)
		{
		super();
		
		clientSettings_ = clientSettings;
		topoSettings_ = topoSettings;
		client_ = client;
		
		return;
		}
		
	//-- Public Methods

	/**
	 * This method is called when the thread is started. 
	 */
	public void run() 
		{
		// The notebook is built on this thread, not on the caller's. It is handed to the client
		// before the settings are marked done, so anyone who sees the done flag also finds the
		// notebook set.
		settingsNotebook_ = new IhsSettingsNotebook(clientSettings_, topoSettings_);
		client_.setSettingsNotebook(settingsNotebook_);	
		clientSettings_.setNotebookThreadDone();

		return;
		}
	}
