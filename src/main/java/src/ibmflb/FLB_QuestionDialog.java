/*
 * A modeless AWT dialog for adding, editing and deleting the full-screen session definitions kept
 * by the application's session manager. The constructor builds the nested panels, fills the list
 * with the known external session names and shows the dialog. Selecting a list entry loads that
 * session into the form and relabels Add as Modify; reselecting the same entry clears the form.
 * The Add/Modify button, or Enter in the name or command field, runs addComp, which either creates
 * a new FLB_SessionInfo or updates the loaded one. workInfo, editReq, oldsa and workPanel carry
 * the current selection between these handlers, and Save persists changes through the session
 * manager.
 */
package src.ibmflb;

import com.welmeno.jct.JctMsgBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Enumeration;

/**
 * The dialog handles its own buttons and text fields as actions and the session list as item
 * events; it also listens for keys on the buttons, so Enter activates a focused button.
 */
public class FLB_QuestionDialog extends FLB_Dialog implements ActionListener ,ItemListener,KeyListener{
    private Button addButton;
    private Button doneButton;
    private Button delButton;
    private Button savButton;
    private Button helpButton;
    private FLB_NVClient theAppl;
    private FLB_ApplicationFrame theFrame;
    /**
     * f1 holds the external session name, f2 the start command and f3 the HACL value; addComp
     * requires f1 and f2 to be non-blank but leaves f3 optional.
     */
    public TextField f1 = new TextField(40);
    public TextField f2 = new TextField(40);
    public TextField f3 = new TextField(40); //hacl
    private FLB_List list = new FLB_List();
    private FLB_Box fb1;
    private FLB_Box fb2;
    /**
     * chk1 and chk2 share chkBoxGr, so only one is on at a time; addComp stores chk2's state as
     * the immediate flag, so selecting chk1 stores false.
     */
    public Checkbox chk1;     //delay
    public Checkbox chk2;     //immediate
    public Checkbox chk3;     //auto
    public Checkbox chk4;     //toolbar
    public Checkbox chk5;     //keypad
    public Checkbox chk6;     //changesession
    /**
     * The four size choices share chkBoxGr1. They stay disabled except while the session whose
     * name matches the "XCommand Facility" resource string is loaded.
     */
    public Checkbox termsiz1;     //24x80
    public Checkbox termsiz2;     //32x80
    public Checkbox termsiz3;     //43x80
    public Checkbox termsiz4;     //27x132
    private CheckboxGroup chkBoxGr;
    private CheckboxGroup chkBoxGr1;

    /**
     * Short key of the loaded session, used to find its open control panel in theAppl.compList.
     */
    private String selKey;
    /**
     * External name before an edit; addComp compares it with the new name to decide whether menu
     * items and the list entry must be renamed.
     */
    private String oldsa;

    /**
     * True while a list entry is loaded into the form; addComp then modifies workInfo instead of
     * registering a new session.
     */
    private boolean editReq = false;

    private GridBagLayout gb = new GridBagLayout();
    private GridBagConstraints gc = new GridBagConstraints();

    /**
     * Session the form currently describes, or null when the form is for a new session; addComp
     * creates one when it is null.
     */
    private FLB_SessionInfo workInfo;
    private FLB_SessionInfo checkInfo;

    /**
     * Open control panel of the loaded session, or null if that session is not running; addComp
     * uses it to switch the toolbar and keypad live.
     */
    private FLB_FlScrControlPanel workPanel;

    private Panel p1 = new Panel();
    private Panel p2 = new Panel();
    private Panel p3 = new Panel();
    private Panel p31= new Panel();
    private Panel p4 = new Panel();
    private Panel p5 = new Panel();
    private Panel p6 = new Panel();
    private Panel p61= new Panel();
    private Panel p611= new Panel();
    private Panel p612= new Panel();
    private Panel p7 = new Panel();
    private Panel p8 = new Panel();

    public FLB_QuestionDialog( FLB_ApplicationFrame theFrame, FLB_NVClient theAppl )
    {
        // false makes the dialog modeless, so the main frame stays usable; the Done button clears
        // theFrame.questionsDialog when it closes the dialog.
        super( FLB_Util.getFrame( theAppl ),false );

        this.theAppl = theAppl;
        this.theFrame = theFrame;
        setTitle( (String) this.theAppl.FLBrb.handleGetObject( "Add/Delete Sessions" ) );

        workInfo = null;
        setLayout( new BorderLayout() );

        p1.setLayout( new BorderLayout() );
        p2.setLayout( new FLB_FlowLayout() );
        p3.setLayout( new BorderLayout() );
        p31.setLayout( gb );
        p4.setLayout( new BorderLayout() );
        p5.setLayout( new BorderLayout() );
        p6.setLayout( new BorderLayout() );
        p61.setLayout( new BorderLayout() );
        p611.setLayout( new BorderLayout() );
        p612.setLayout( new BorderLayout() );
        p7.setLayout( new GridLayout( 2,1 ) );
        p8.setLayout( new GridLayout( 1,4 ) );

        chkBoxGr = new CheckboxGroup();
        chkBoxGr1 = new CheckboxGroup();
        // chk2 starts selected, so a new session defaults to immediate start.
        chk1 = new Checkbox( (String)theAppl.FLBrb.handleGetObject( " Delay" ), chkBoxGr, false );
        chk2 = new Checkbox( (String)theAppl.FLBrb.handleGetObject( " Immediate" ), chkBoxGr, true );
        chk3 = new Checkbox( theAppl.FLBrb.getString( "Start automatically" ), false );
        chk4 = new Checkbox( theAppl.FLBrb.getString( "Show toolbar" ), true );
        chk5 = new Checkbox( theAppl.FLBrb.getString( "Show keypad" ), true );
        chk6 = new Checkbox( theAppl.FLBrb.getString( "ChangeSessionsAutomatically" ), true );

        termsiz1 = new Checkbox( theAppl.FLBrb.getString( "24X80" ), chkBoxGr1, true );
        termsiz2 = new Checkbox( theAppl.FLBrb.getString( "32X80" ), chkBoxGr1, false );
        termsiz3 = new Checkbox( theAppl.FLBrb.getString( "43X80" ), chkBoxGr1, false );
        termsiz4 = new Checkbox( theAppl.FLBrb.getString( "27X132" ), chkBoxGr1, false );

        // Size choices start disabled; itemStateChanged enables them only for the "XCommand
        // Facility" session.
        termsiz1.setEnabled( false );
        termsiz2.setEnabled( false );
        termsiz3.setEnabled( false );
        termsiz4.setEnabled( false );

        p4.add( "North",f2 );    //add cmd string
        p4.add( "West",chk2 );
        p4.add( "East",chk1 );

        p7.add( chk3 );
        p7.add( chk4 );
        p7.add( chk5 );
        p7.add( chk6 );

        p8.add( termsiz1 );
        p8.add( termsiz2 );
        p8.add( termsiz3 );
        p8.add( termsiz4 );

        fb2 = new FLB_Box( p8,theAppl.FLBrb.getString( "Terminal sizes" ) );

        p612.add( "North",new FLB_Box( p7,theAppl.FLBrb.getString( "Session options" ) ) );
        p612.add( "South",fb2 );
        p5.add( "North",f3 );      // hacl add text field

        f3.setText( "" );

        p611.add( "North",new FLB_Box( f1,
                                       (String)theAppl.FLBrb.handleGetObject( "Full Screen Session Names" ) ) );
        p611.add( "South",new FLB_Box( p4,theAppl.FLBrb.getString( "Start command String" ) ) );

        p61.add( "North",p611 );
        p61.add( "South",p612 );

        p6.add( "North",p61 );
        p6.add( "South",new FLB_Box( p5,(String)theAppl.FLBrb.handleGetObject( "Start HACL" ) ) );

        p1.add( "North",p6 );


        p1.add( "South",addButton = new Button( (String)theAppl.FLBrb.handleGetObject( " Add   " ) ) );
        addButton.addActionListener( this );
        addButton.addKeyListener( this );
        p2.add( doneButton = new Button( (String)theAppl.FLBrb.handleGetObject( " Done  " ) ) );
        doneButton.addActionListener( this );
        doneButton.addKeyListener( this );


        p2.add( savButton = new Button( (String)theAppl.FLBrb.handleGetObject( " Save  " ) ) );
        savButton.addActionListener( this );
        savButton.addKeyListener( this );
        // Save starts enabled only if the application already holds unsaved session changes;
        // adding, modifying or deleting a session enables it later.
        if ( !theAppl.sessionChanges )
            savButton.setEnabled( false );


        p2.add( helpButton = new Button( (String)theAppl.FLBrb.handleGetObject( " Help  " ) ) );
        helpButton.addActionListener( this );
        helpButton.addKeyListener( this );

        // Every external name except the one matching the "XLogon Panel" resource string (compared
        // ignoring case) is listed, so that session cannot be edited or deleted here.
        for (Enumeration e = theAppl.theSessMgr.getExternals().elements(); e.hasMoreElements();)
        {
            String sa = (String)e.nextElement();
            if ( !sa.equalsIgnoreCase( ( String ) theAppl.FLBrb.handleGetObject( "XLogon Panel" ) ) )
                list.addItem( sa );
        }
        list.addItemListener( this );

        delButton = new Button( theAppl.FLBrb.getString( "Delete" ) );
        delButton.addActionListener( this );
        delButton.addKeyListener( this );
        delButton.setEnabled( false );
        fb1 = new FLB_Box( theAppl.FLBrb.getString( "Delete Sessions" ) );
        // GridBagLayout.setConstraints stores its own copy, so gc is changed between the two
        // components: the list grows in both directions while the delete button below it only
        // stretches horizontally.
        gc.fill = GridBagConstraints.BOTH;
        gc.weighty = 1.0;
        gc.weightx = 1.0;
        gc.insets = new Insets( 5,10,0,10 );
        gc.gridwidth = GridBagConstraints.REMAINDER; // end row
        gc.anchor = GridBagConstraints.NORTH;
        gb.setConstraints( list, gc );
        fb1.setLayout( gb );
        fb1.add( list );
        gc.anchor = GridBagConstraints.SOUTH;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weighty = 0.0;
        gc.insets.top = 0;
        gc.insets.bottom = 5;
        gb.setConstraints( delButton, gc );
        fb1.add( delButton );

        add( "North", new FLB_Box( p1,(String)theAppl.FLBrb.handleGetObject( "Add Sessions" ) ) );
        add( "Center", fb1 );
        add( "South", p2 );


        // The size follows the screen; for example a 1920x1080 screen gives a 864x972 dialog
        // placed at (100,25).
        setBounds( 100,25,( int ) ( theAppl.screenSize.width * 0.45 ),( int ) ( theAppl.screenSize.height * 0.9 ) );
        // Enter in f1 or f2 produces an action event with a TextField source, which
        // actionPerformed routes to addComp; f3 has no such listener.
        f1.addActionListener( this );
        f2.addActionListener( this );
        fb1.validate();
        setVisible( true );
        setFocus();


    }
    public void setFocus()
    {
        f1.requestFocus();
    }

    /**
     * Validates the form, rejects duplicate names, and then either builds and registers a new
     * session or updates workInfo in place, pushing toolbar and keypad changes to any open panel.
     */
    private void addComp()
    {

        MenuItem mitem;

        String sa = f1.getText();
        String sb = f2.getText();
        String sh = f3.getText(); //hacl
        String ssa;

        // Both fields are trimmed only for this test and are stored untrimmed; a name of "  "
        // fails here and shows the blank-field message.
        if ( ( sa.trim().length() > 0 ) && ( sb.trim().length() > 0 ) )
        {

            // In add mode any match counts as a duplicate; in edit mode only a match that is a
            // different object from workInfo does, so keeping the loaded session's own name
            // passes.
            checkInfo = theAppl.theSessMgr.getInfobyExternal( sa );
            // reject a name already used by another session
            if ( ( checkInfo != null && !editReq ) ||
                    ( editReq && checkInfo!=null && checkInfo != workInfo ) )
            {
                JctMsgBox box = new JctMsgBox( FLB_Util.getFrame(theFrame ),
                                               (String)theAppl.FLBrb.handleGetObject( "Duplicate Session ID" ),
                                               (String)theAppl.FLBrb.handleGetObject( "Set session ID" ),    (Image)theAppl.gifTable.get( "Error" ),1,true );
                // Clearing sa skips the update block below after the error box closes.
                sa = null;
                box.setVisible( true );
                setFocus();

            }
            if ( sa != null )
            {

                savButton.setEnabled( true );
                theAppl.sessionChanges = true;
                if ( workInfo == null )
                {
                    // The external name is reused as the internal name unless that internal name
                    // is taken; then the session manager's number is appended, e.g. "TSO" becomes
                    // "TSO3" if getNum returns 3, and the short key would be "FSCP3".
                    if ( theAppl.theSessMgr.getInfobyInternal( sa ) != null )
                        ssa = sa + theAppl.theSessMgr.getNum();
                    else
                        ssa = sa;

                    String ssb = "FSCP" + theAppl.theSessMgr.getNum();
                    workInfo = new FLB_SessionInfo( sa );
                    workInfo.setInternal( ssa );
                    workInfo.setShort( ssb );

                }
                else
                {
                    // Saved so the rename step below can find menu items still carrying the old
                    // name.
                    oldsa = workInfo.getExternal();
                    workInfo.setExternal( sa );

                }
                workInfo.setCmd( sb );
                workInfo.setImmed( chk2.getState() );
                workInfo.setAuto( chk3.getState() );
                // The live panel is switched only when the stored setting actually differs from
                // the checkbox, so an unchanged option leaves the running panel alone.
                if ( !workInfo.getToolbar().equals( new Boolean( chk4.getState() ) ) )
                {
                    workInfo.setToolbar( chk4.getState() );
                    if ( workPanel !=null )
                    {
                        if ( workInfo.getToolbar() )
                            workPanel.turnToolbarOn();
                        else
                            workPanel.turnToolbarOff();
                    }
                }
                if ( !workInfo.getKeypad().equals( new Boolean( chk5.getState() ) ) )
                {
                    workInfo.setKeypad( chk5.getState() );
                    if ( workPanel !=null )
                    {
                        if ( workInfo.getKeypad() )
                            workPanel.turnKeypadOn();
                        else
                            workPanel.turnKeypadOff();
                    }
                }
                workInfo.setChangeSession( chk6.getState() );
                workInfo.setHacl( sh );
                String ctrlSize;
                // With no size selected, "2" is used, which matches no size label and falls
                // through to 80x24 if it differs from the stored size.
                if ( chkBoxGr1.getSelectedCheckbox() !=null )
                {
                    ctrlSize = chkBoxGr1.getSelectedCheckbox().getLabel();
                }
                else
                    ctrlSize = new String( "2" );

                {

                    // The selected label is compared with the stored size string, and only a
                    // difference maps it to a Dimension of columns by rows, e.g. "27X132" becomes
                    // 132 wide and 27 high.
                    if ( !workInfo.getScreenSize().equals( ctrlSize ) )
                    {
                        if ( ctrlSize.equalsIgnoreCase( theAppl.FLBrb.getString( "24X80" ) ) )
                            workInfo.setScreenDim( new Dimension( 80,24 ) );
                        else if ( ctrlSize.equalsIgnoreCase( theAppl.FLBrb.getString( "32X80" ) ) )
                            workInfo.setScreenDim( new Dimension( 80,32 ) );
                        else if ( ctrlSize.equalsIgnoreCase( theAppl.FLBrb.getString( "43X80" ) ) )
                            workInfo.setScreenDim( new Dimension( 80,43 ) );
                        else if ( ctrlSize.equalsIgnoreCase( theAppl.FLBrb.getString( "27X132" ) ) )
                            workInfo.setScreenDim( new Dimension( 132,27 ) );
                        else
                            workInfo.setScreenDim( new Dimension( 80,24 ) );
                    }
                }
                // Renaming runs only when editing and the name changed ignoring case; it relabels
                // every matching menu item and the list entry at list.getIndex(). A case-only
                // change such as "tso" to "TSO" skips this step.
                if ( editReq && ( !oldsa.equalsIgnoreCase( sa )  ) )
                {

                    for ( int i=0;i<theAppl.choice.getItemCount();i++ )
                    {
                        mitem = theAppl.choice.getItem( i );
                        if ( mitem.getLabel().equalsIgnoreCase( oldsa ) )
                            mitem.setLabel( sa );
                    }
                    list.replaceItem( sa,list.getIndex() );


                }
                else if ( !editReq )
                {


                    // New sessions are registered, get a menu item whose clicks go to theFrame,
                    // and are listed; the form is then reset to the constructor's defaults and
                    // workInfo cleared so the next Add creates another session.
                    theAppl.theSessMgr.addSess( workInfo );
                    mitem= new MenuItem( sa );
                    theAppl.choice.add( mitem );
                    mitem.addActionListener( theFrame );
                    list.addItem( sa );
                    f1.setText( "" );
                    f2.setText( "" );
                    f3.setText( "" );
                    chkBoxGr.setSelectedCheckbox( chk2 );
                    chkBoxGr1.setSelectedCheckbox( termsiz1 );
                    chk3.setState( false );
                    chk4.setState( true );
                    chk5.setState( true );
                    chk6.setState( true );
                    workInfo= null;
                    setFocus();
                }
            }
        }
        else
        {
            // Either the name or the command was blank after trimming.
            JctMsgBox box = new JctMsgBox( FLB_Util.getFrame(theFrame ),
                                           (String)theAppl.FLBrb.handleGetObject( "Reenter data" ),
                                           theAppl.FLBrb.getString( "Blank text field" ),    (Image)theAppl.gifTable.get( "Error" ),1,true );
            box.setVisible( true );
            setFocus();
        }






    }
    /**
     * Routes button clicks by source; any TextField action is Enter in the name or command field
     * and also runs addComp.
     */
    public void actionPerformed( java.awt.event.ActionEvent event )
    {

        if ( event.getSource() instanceof Button )
        {
            if ( event.getSource() == addButton )
            {
                addComp();
            }
            else if ( event.getSource() == doneButton )
            {
                // Clearing theFrame.questionsDialog after dispose lets the frame create a fresh
                // dialog next time.
                setVisible( false );
                dispose();
                theFrame.questionsDialog = null;

            }
            else if ( event.getSource() == savButton )
            {
                // Writes the session changes and clears the shared unsaved flag; the Save button
                // itself stays enabled.
                theAppl.saveProp = true;
                theAppl.theSessMgr.saveSessionChanges();
                theAppl.sessionChanges = false;
            }
            else if ( event.getSource() == helpButton )
            {

                // Opens the help topic for this dialog by its identifier.
                theAppl.showFullHelp( "FLBHLP08" );
                // show help related to Question Dialog
            }
            else if ( event.getSource() == delButton && list.getSelectedIndex() != -1 )
            {
                String sa = list.getSelectedItem();   //get the external name
                String num;
                // List entries come from the session manager, so the lookup by external name is
                // expected to find the session.
                workInfo = theAppl.theSessMgr.getInfobyExternal( sa );
                num = workInfo.getShort();
                if ( num != null )
                {
                    FLB_FlScrControlPanel cpl;
                    cpl = ( FLB_FlScrControlPanel ) theAppl.compList.get( num );
                    // A session whose short key still maps to a control panel in compList is
                    // running and is not removed; the message formats the session name into the
                    // resource pattern.
                    if ( cpl!= null )    // session still open
                    {
                        MessageFormat mf = new MessageFormat( ( String ) theAppl.FLBrb.handleGetObject( "session still active" ) );
                        Object[] obja = { sa };
                        JctMsgBox box = new JctMsgBox( FLB_Util.getFrame(theFrame ),mf.format( obja ),
                                                       (String)theAppl.FLBrb.handleGetObject( "Set session ID" ),
                                                       (Image)theAppl.gifTable.get( "Error" ),1,true );
                        box.setVisible( true );

                    }
                    else     //remove session and from listbox
                    {
                        // Removal is by short key; the form then returns to add mode with the
                        // constructor's defaults.
                        theAppl.theSessMgr.removeSess( num );
                        list.delItem( list.getSelectedIndex() );

                        f1.setText( "" );
                        f2.setText( "" );
                        f3.setText( "" );

                        chk3.setState( false );
                        chk4.setState( true );
                        chk5.setState( true );
                        chk6.setState( true );

                        chkBoxGr.setSelectedCheckbox( chk2 );
                        chkBoxGr1.setSelectedCheckbox( termsiz1 );
                        addButton.setLabel(  theAppl.FLBrb.getString( " Add   " ) );
                        savButton.setEnabled( true );
                        theAppl.sessionChanges = true;
                        editReq  = false;
                        // Resetting the tracked index makes the next selection count as a new one
                        // rather than a reselection.
                        list.setIndex( -1 );

                        workInfo= null;
                        MenuItem mi;
                        // Menu items whose label equals the deleted name, ignoring case, lose
                        // theFrame as listener and are removed from the choice menu.
                        for (int i=0; i < theAppl.choice.getItemCount(); i++ )
                        {

                            mi = theAppl.choice.getItem( i );
                            if ( mi.getLabel().equalsIgnoreCase( sa ) )
                            {
                                mi.removeActionListener( theFrame );
                                theAppl.choice.remove( i );
                            }


                        }

                    }
                }
            }
        }
        else if ( event.getSource() instanceof TextField )
            // Enter was pressed
            addComp();
    }

    /**
     * AWT List item events carry the entry index as an Integer; list.getIndex() holds the entry
     * currently loaded, which is how a reselection is told apart.
     */
    public void itemStateChanged( ItemEvent i )
    {

        Integer index = ( Integer ) i.getItem();
        // selecting a new item edits it, reselecting the current one clears the form
        if ( index.intValue() != list.getIndex() )
        {
            // Entering edit mode re-enables the fields and options that a previous "XCommand
            // Facility" selection may have disabled, and disables the size choices again.
            editReq = true;
            if ( !f1.isEnabled() )    f1.setEnabled( true );
            if ( !f2.isEnabled() )    f2.setEnabled( true );
            if ( !delButton.isEnabled() )    delButton.setEnabled( true );
            if ( !chk1.isEnabled() )    chk1.setEnabled( true );
            if ( !chk2.isEnabled() )    chk2.setEnabled( true );
            if ( !chk3.isEnabled() )    chk3.setEnabled( true );
            if ( termsiz1.isEnabled() )    termsiz1.setEnabled( false );
            if ( termsiz2.isEnabled() )    termsiz2.setEnabled( false );
            if ( termsiz3.isEnabled() )    termsiz3.setEnabled( false );
            if ( termsiz4.isEnabled() )    termsiz4.setEnabled( false );



            list.setIndex( index );
            String sa = list.getItem( index );
            workInfo = theAppl.theSessMgr.getInfobyExternal( sa );
            // workPanel is null when the session has no open panel, so addComp then only updates
            // the stored settings.
            selKey = workInfo.getShort();
            workPanel = ( FLB_FlScrControlPanel ) theAppl.compList.get( selKey );
            f1.setText( sa );
            oldsa = sa;
            f2.setText( workInfo.getCmd() );
            f3.setText( workInfo.getHacl() );
            // Boolean.TRUE.equals treats a null immediate flag as false, selecting Delay.
            if ( Boolean.TRUE.equals( workInfo.getImmed() ) )
                chkBoxGr.setSelectedCheckbox( chk2 );
            else
                chkBoxGr.setSelectedCheckbox( chk1 );
            if ( workInfo.getAuto() )
                chk3.setState( true );
            else
                chk3.setState( false );

            // Show toolbar
            if ( workInfo.getToolbar() )
                chk4.setState( true );
            else
                chk4.setState( false );

            // Show keypad
            if ( workInfo.getKeypad() )
                chk5.setState( true );
            else
                chk5.setState( false );

            // Change Session
            if ( workInfo.getChangeSession() )
                chk6.setState( true );
            else
                chk6.setState( false );

            // The stored row count picks the size choice: 24 to termsiz1, 27 to termsiz4, 32 to
            // termsiz2, 43 to termsiz3; any other height shows 24x80.
            switch ( workInfo.getScreenDim().height )
            {

            case 24:
                chkBoxGr1.setSelectedCheckbox( termsiz1 );
                break;
            case 27:
                chkBoxGr1.setSelectedCheckbox( termsiz4 );
                break;
            case 32:
                chkBoxGr1.setSelectedCheckbox( termsiz2 );
                break;
            case 43:
                chkBoxGr1.setSelectedCheckbox( termsiz3 );
                break;
            default:
                chkBoxGr1.setSelectedCheckbox( termsiz1 );


            }

            addButton.setLabel(  theAppl.FLBrb.getString( "Modify" ) );
            // For the session named by the "XCommand Facility" resource (exact, case-sensitive
            // match) only the size, toolbar, keypad, change-session and HACL settings stay
            // editable, and it cannot be deleted.
            if ( sa.equals(  theAppl.FLBrb.getString( "XCommand Facility" ) ) )
            {
                delButton.setEnabled( false );
                f1.setEnabled( false );
                f2.setEnabled( false );
                chk1.setEnabled( false );
                chk2.setEnabled( false );
                chk3.setEnabled( false );
                termsiz1.setEnabled( true );
                termsiz2.setEnabled( true );
                termsiz3.setEnabled( true );
                termsiz4.setEnabled( true );

            }

        }

        else
        {
            // Reselecting the loaded entry leaves edit mode: the form returns to the constructor's
            // defaults, the entry is deselected and the button reads Add again.
            f1.setText( "" );
            f2.setText( "" );
            f3.setText( "" );
            delButton.setEnabled( false );
            chk3.setState( false );
            chk4.setState( true );
            chk5.setState( true );
            chk6.setState( true );

            chkBoxGr.setSelectedCheckbox( chk2 );
            chkBoxGr1.setSelectedCheckbox( termsiz1 );
            workInfo = null;
            workPanel = null;
            editReq = false;
            list.setIndex( -1 );
            list.deselect( index );
            addButton.setLabel(  theAppl.FLBrb.getString( " Add   " ) );
            if ( !f1.isEnabled() )    f1.setEnabled( true );
            if ( !f2.isEnabled() )    f2.setEnabled( true );
            if ( !chk1.isEnabled() )    chk1.setEnabled( true );
            if ( !chk2.isEnabled() )    chk2.setEnabled( true );
            if ( !chk3.isEnabled() )    chk3.setEnabled( true );
            if ( termsiz1.isEnabled() )    termsiz1.setEnabled( false );
            if ( termsiz2.isEnabled() )    termsiz2.setEnabled( false );
            if ( termsiz3.isEnabled() )    termsiz3.setEnabled( false );
            if ( termsiz4.isEnabled() )    termsiz4.setEnabled( false );

            setFocus();

        }
    }
    /**
     * Enter on a focused button is turned into an action event from that button; actionPerformed
     * dispatches on the source, so the label passed as command is not used.
     */
    public void keyPressed(java.awt.event.KeyEvent keyEvent)
    {
        int keyCode = keyEvent.getKeyCode();
        if ( keyEvent.getSource() instanceof Button )
        {
            if ( keyCode==KeyEvent.VK_ENTER )
                actionPerformed( new ActionEvent( keyEvent.getSource(),ActionEvent.ACTION_PERFORMED,( ( Button ) keyEvent.getSource() ).getLabel() ) );
        }
    }

    /**
     * Only keyPressed acts; these two exist to complete KeyListener.
     */
    public void keyReleased(java.awt.event.KeyEvent keyEvent) {}
    public void keyTyped(java.awt.event.KeyEvent keyEvent) {}
}
