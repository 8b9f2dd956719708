package ibm.nways.nhm.eui;

import ibm.nways.nhm.file_server.FileInfo;
import ibm.nways.nhm.file_server.RemoteDirectory;
import ibm.nways.ras.Traces;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Contains a scrollable list of the files and folders of a remote
 * directory and a text field below it holding the name of the selected
 * file.
 *
 * @see Panel
 * @see ActionListener
 * @see ItemListener
 */
public class FileListPanel
		extends Panel
		implements ActionListener, ItemListener
{
	
	private TextField efFileName;
	
	private FileListCanvas fileCanvas;
	
	private MyFilenameFilter fnFilter;
	
	/*
	* Contains the host name of the report server, used as a param in
	* the RemoteDirectory constructor.
	*/
	private String serverHost;
	
	/*
	 * Port of the report server.
	 */
	private int serverPort;
	
	//Remote Directory
	private RemoteDirectory rDir = null;
	
	/*
	* resource bundle...
	*/
	private ResourceBundle nhmRes =
			ResourceBundle.getBundle( "ibm.nways.nhm.eui.NhmResources" );
			
	private String upOneLevelString;
	private String topLevelDirectory;
	private String currentDirectory;
	private Frame parentFrame;
	private Button newFolder;
	
	public static String STANDARD_HEADER_NAME = "standard_header.html";
	public static String STANDARD_TRAILER_NAME = "standard_trailer.html";
	public static String REPORT_CATALOG_NAME = "ReportCatalog.html";
	public static String IMAGE_DIR_NAME = "images";
	
	/**
	 * Constructor for the FileListPanel object
	 *
	 * @param folderIcon          Icon for folders
	 * @param fileIcon            Icon for files
	 * @param upFolderIcon        Icon for the "up one level" entry
	 * @param serverHostParam     Host of the report server
	 * @param topLevelDirectory   Directory shown first
	 * @param filter              Filter for the listed files
	 * @param parent              Parent frame for dialogs
	 * @param serverPortParam     Port of the report server
	 */
	public FileListPanel(Image folderIcon,
			 Image fileIcon,
			 Image upFolderIcon,
			 String serverHostParam,
			 String topLevelDirectory,
			 MyFilenameFilter filter,
			 Frame parent,
			 int serverPortParam )
	{
		super( new BorderLayout( ) );
		
		this.serverHost = serverHostParam;
		this.topLevelDirectory = topLevelDirectory;
		this.currentDirectory = topLevelDirectory;
		this.fnFilter = filter;
		parentFrame = parent;
		
		// This label is both the text shown for the up entry and the marker by which the canvas
		// and actionPerformed recognise it.
		upOneLevelString = nhmRes.getString( "s_upOne" );
		
		serverPort = serverPortParam;
		
		ScrollPane scrollPane = new ScrollPane();
		scrollPane.setSize( 350, 150 );
		
		int labelFontSize;
		String labelFontName;
		
		labelFontName = nhmRes.getString( "s_fileListFont" );
        try {
				// A size that is not a number falls back to 10.
				labelFontSize =
					Integer.parseInt( nhmRes.getString( "s_fileListFontSize" ) );
        } catch ( NumberFormatException e ) {
            labelFontSize = 10;
        }
		
		fileCanvas = new FileListCanvas( fileIcon, folderIcon, upFolderIcon,
				upOneLevelString,
				labelFontName, labelFontSize );
				
		// The first list is the top level, which gets no up entry.
		fileCanvas.setFileNames( getFileNames( false ) );
		
		scrollPane.add( fileCanvas );
		
		fileCanvas.addItemListener( this );
		fileCanvas.addActionListener( this );
		
		add( "Center", scrollPane );
		
		Container lowerPanel = new Panel( );
		
		lowerPanel.add( new Label( nhmRes.getString( "s_Name" ) ) );
		
		efFileName = new TextField( 25 );
		lowerPanel.add( efFileName );
		
		add ( "South", lowerPanel );
		
	}
	
	/**
	 * Creates a new folder, or opens the folder double clicked in the list.
	 *
	 * @param evt The action event
	 */
	public void actionPerformed( ActionEvent evt )
	{
		if ( evt.getSource( ) == newFolder )
		{
			//Create a new Folder in the currentDirectory.
			String newFolderName = promptForNewFolderName( );
			
			if ( newFolderName != null && newFolderName.length( ) > 0 )
			{
				try
				{
					//Create the folder in the RemoteDirectory and canvas...
					rDir.createDirectory( newFolderName );
					fileCanvas.newFolder( newFolderName );
				} catch ( Exception e )
				{
					Traces.logException( e );
				}
			}
		} else if ( evt.getSource( ) == fileCanvas )
		{
			FileInfo selected = (FileInfo)fileCanvas.getSelectedObjects( )[0];
			
			if ( selected.isDirectory( ) )
			{
				if ( upOneLevelString.equals( selected.getName( ) ) )
				{
					//Reset the rDir variable to null so we do not need to hold in
					//memory all the RemoteDirectories we return to....
					rDir = null;
					
					// Drops the last path segment. "a" + separator + "b" becomes "a". Relies on
					// currentDirectory containing a separator below the top level.
					currentDirectory =
							currentDirectory.substring(
							0, currentDirectory.lastIndexOf( File.separator ) );
							Vector fileNames = getFileNames( false );
					if ( fileNames == null )
					{
						fileNames = new Vector( );
					}
					// The up entry is added everywhere except at the top level.
					if ( !topLevelDirectory.equals( currentDirectory ) )
					{
						fileNames.insertElementAt( new FileInfo( upOneLevelString, true ), 0 );
					}
					
					fileCanvas.setFileNames( fileNames );
				} else
				{
					//Reset the rDir variable to null so we do not need to hold in
					//memory all the RemoteDirectories we open....
					rDir = null;
					
					// Appends separator then name. "a" with entry "b" becomes "a" + separator +
					// "b".
					currentDirectory =
							(new StringBuffer( currentDirectory )).append(
							File.separator ).toString( );
					currentDirectory =
							(new StringBuffer( currentDirectory )).append(
							selected.getName( ) ).toString( );
							
					Vector fileNames = getFileNames( false );
					if ( fileNames == null )
					{
						fileNames = new Vector( );
					}
					//Always put ".." button on the front-except at the top level.
					fileNames.insertElementAt( new FileInfo( upOneLevelString, true ), 0 );
					
					fileCanvas.setFileNames( fileNames );
				}
				
				// The new list starts with no selection, so the name field is cleared to match.
				efFileName.setText( "" );
				
			}   //If directory
		}
	}
	
	/**
	 * Replaces rDir with a new RemoteDirectory for currentDirectory. Returns null if listing
	 * fails. Unless listing for saving, reserved entries are hidden at the top level and file
	 * extensions are stripped.
	 */
	private Vector getFileNames( boolean forSaveDirectory )
	{
		Vector fileNames = null;
		
		try
		{
			rDir = new RemoteDirectory( currentDirectory,
					serverHost,
					serverPort );
			fileNames = rDir.list( fnFilter, true );
		} catch ( Exception e1 )
		{
			Traces.logError(this, "Exception received trying to list reports" );
			Traces.logException( e1 );
		}
		
		if ( fileNames != null && !forSaveDirectory )
		{
			for( int i=0; i < fileNames.size( ); i++)
			{
				boolean removed = false;
				FileInfo fi = (FileInfo)fileNames.elementAt( i );
				
				//DO NOT present the standard header/trailer, the report catalog
				//or the images directory as reports to be viewed...
				if ( topLevelDirectory.equals( currentDirectory ) )
				{
					if ( !fi.isDirectory( ) &&
							(STANDARD_HEADER_NAME.equals( fi.getName( ) ) ||
							STANDARD_TRAILER_NAME.equals( fi.getName( ) ) ||
							REPORT_CATALOG_NAME.equals( fi.getName( ) ) ) ||
							(fi.isDirectory( ) &&
							IMAGE_DIR_NAME.equals( fi.getName( ) ) ) )
					{
						fileNames.removeElementAt( i );
						// Step back so the element shifted into slot i is not skipped.
						i--;
						removed = true;
					}
				}
				if ( !removed && !fi.isDirectory( ) )
				{
					// Strips the filter's extension length. With 5, "report.html" (11 characters)
					// becomes "report".
					fi.setName(
							fi.getName( ).substring(
							0, (fi.getName( )).length( ) -
							fnFilter.getExtensionLength( ) ) );
				}
			}
		}
		return fileNames;
	}
	
	/*
	* This method will return the name of the selected file based upon
	* the value in the efFileName field, prefixed with the path of the
	* current directory relative to the top level directory.
	*/
	public String getSelectedFile( )
	{
		String retVal = "";
		
		//Prefix the path of the current directory below the top level
		if ( currentDirectory.length( ) > topLevelDirectory.length( ) )
		{
			// The 1 skips the separator after the top level path. With top "r" and current "r/a/b"
			// this yields "a/b" plus a separator.
			retVal = (currentDirectory.substring(  1 + topLevelDirectory.length( ) )).concat( File.separator );
		}
		
		retVal = retVal.concat( efFileName.getText( ) );
		//We only want to deal w/ file names WITHOUT white space.  Replace all
		//spaces with an underscore...
		retVal = retVal.replace( ' ', '_' );
		
		return retVal;
		
	}
	
	/**
	 * Shows the name of the newly selected entry in the name field.
	 *
	 * @param evt The item event
	 */
	public void itemStateChanged( ItemEvent evt )
	{
		// DESELECTED events are ignored, so clearing the selection leaves the last name in the
		// field.
		if( evt.getStateChange( ) == ItemEvent.SELECTED )
		{
			efFileName.setText( (String) evt.getItem( ) );
		}
	}
	
	/**
	 * Asks the user for the name of a new folder.
	 *
	 * @return The entered name, or null if the dialog was not confirmed
	 */
	private String promptForNewFolderName( )
	{
		String retVal = null;
		
		SimpleTextDialog std =
			new SimpleTextDialog( parentFrame, nhmRes.getString( "s_newFolderName" ), 25 );
		std.show( );
		// Only a result of 1 returns the entered text; any other result returns null.
		if ( std.getResult( ) == 1 )
		{
			retVal = std.getString( );
		}
		
		return retVal;
	}
	
	/**
	 * Gives the focus to the name field.
	 */
	public void requestFocus( )
	{
		efFileName.requestFocus( );
	}
	
	/**
	 * Sets the fileName attribute of the FileListPanel object
	 *
	 * @param name The new fileName value
	 */
	public void setFileName( String name )
	{
		efFileName.setText( name );
	}
}
