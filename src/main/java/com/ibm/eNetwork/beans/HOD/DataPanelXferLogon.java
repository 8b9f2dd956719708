/*
 * Shows a small logon form for file transfer: a user ID field, a password field that echoes '*',
 * and two centered status lines under them. Callers set the user and status text and read back the
 * user and password through the getters, which return whatever the text fields hold. The form uses
 * a BorderLayout, with hidden wide labels on top, the prompts and fields in the center and the
 * status lines at the bottom. Pressing Enter in either field is re-sent as a KEY_PRESSED event
 * from the panel itself, so code that listens on the panel sees Enter without watching each field.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DataPanelXferLogon extends DataPanel implements KeyListener
{
  private TextField xferUserID;
  private TextField xferPassword;

  /**
   * Both status lines start empty and are filled through setStatusLine1 and setStatusLine2.
   */
  private Label statusLine1 = new Label("", Label.CENTER);
  private Label statusLine2 = new Label("", Label.CENTER);



  public DataPanelXferLogon ( Environment env)
  {
    super(env);

    // Prompt text comes from the "logon" message group with " :" appended.
    String userUrl = env.getMessage("logon", "KEY_USERID").concat(" :");
    Label   userIDPrompt      = new Label(userUrl);

    String passwordUrl = env.getMessage("logon", "KEY_PASSWORD").concat(" :");
    Label   passwordPrompt    = new Label(passwordUrl);

    xferUserID = new TextField( 15 );
    xferUserID.addKeyListener(this);

    xferPassword = new TextField( 15 );
    // The field masks its display only; getPassword still returns the typed text.
    xferPassword.setEchoChar( '*' );
    xferPassword.addKeyListener(this);


    Panel userArea = new Panel();
    userArea.setLayout(new GridLayout(1, 2, 10, 10));
    userArea.add( userIDPrompt );
    userArea.add( xferUserID );

    Panel pwdArea = new Panel();
    pwdArea.setLayout(new GridLayout(1, 2, 10, 10));
    pwdArea.add( passwordPrompt );
    pwdArea.add( xferPassword );

    Panel dataFieldArea = new Panel();
    dataFieldArea.setLayout(new GridLayout(2, 1, 5, 5));
    dataFieldArea.add( userArea );
    dataFieldArea.add( pwdArea );

    Panel statusArea = new Panel();
    statusArea.setLayout(new GridLayout(2, 1, 0, 0));
    statusArea.add( statusLine1 );
    statusArea.add( statusLine2 );

// Area at the top holding two long hidden labels, so the panel is sized wide enough
// for the text of the data fields and status lines.

    Panel topArea = new Panel();
    topArea.setLayout(new GridLayout(2, 1, 0, 0));
    Label topLabel1 = new Label( getBlankString() );
    Label topLabel2 = new Label( getBlankString() );
    topArea.add( topLabel1 );
    topArea.add( topLabel2);

    setLayout(new BorderLayout() );
    add("North", topArea);
    add("Center", dataFieldArea);
    add("South", statusArea);

    topLabel1.setVisible(false);
    topLabel2.setVisible(false);

  }




  public void setUser( String user )
  {
    xferUserID.setText(user);
  }

  public String getUser( )
  {
    return xferUserID.getText();
  }
  public String getPassword( )
  {
    return xferPassword.getText();
  }


    public void setStatusLine1(String phrase)
    {
        statusLine1.setText(phrase);
    }

    public void setStatusLine2(String phrase)
    {
        statusLine2.setText(phrase);
    }


	/**
	 * The labels are never shown, so only the length of this text matters, since it sets the
	 * panel's width.
	 */
	private String getBlankString()
	{
		String blankStr = "1234567890.1234567890.1234567890.1234567890.1234567890.1234567890.12345";
		return blankStr;
	}
  /**
   * KeyListener support
   */
  public void keyTyped(KeyEvent e){
  }

  /**
   * Only Enter is forwarded; the new event takes this panel as its source, with a zero timestamp
   * and no modifiers, and other keys are ignored.
   */
  public void keyPressed(KeyEvent e)
  {
	if (e.getKeyCode()==KeyEvent.VK_ENTER)
	{
	  KeyEvent ke = new KeyEvent (this,
								   KeyEvent.KEY_PRESSED,
								   (long)0, // when
								   0,       // modifiers
								   KeyEvent.VK_ENTER );
	  processEvent(ke);
	}
  }

  public void keyReleased(KeyEvent e){
  }

}
