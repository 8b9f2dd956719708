package ibm.nways.analysis.dpManager;

import java.io.Serializable;

// --------------------------------------------------------------------------
// class:  DatabaseInfo
//
// 
// Description:
//
//    This class provides information on the database used to store collected
//	  information.
//
// --------------------------------------------------------------------------
public class DatabaseInfo implements Serializable, Cloneable
{
    protected boolean collecting = false;
    protected String databaseURL;
    protected String driverName;
    protected boolean tablespaceCreated = false;
    protected String userId, password;

    // -----------------------------------------------------------------------
    // Method:  public DatabaseInfo
    //
    // Description:
    //
    //    creates default database info.
    //
    // ----------------------------------------------------------------------
    public DatabaseInfo()
    {
        driverName = new String("org.h2.Driver");
        databaseURL = new String("jdbc:h2:./IBMNMPDB");
        userId = new String("");
        password = new String("");
    }
	
 	// -----------------------------------------------------------------------
    // Method:  public DatabaseInfo
    //
    // Description:
    //
    //    clone database info object
    //
    // Parameters:
    //
    //    from - object that contains info to clone
    //
    // ----------------------------------------------------------------------
    public DatabaseInfo(DatabaseInfo from) {
        this.driverName = from.getDriverName();
        this.databaseURL = from.getDatabaseURL();
        this.collecting = from.isCollecting();
        this.tablespaceCreated = from.getCreateTablespace();
        this.userId = from.getUserId();
        this.password = from.getPassword();
    }

    // ----------------------------------------------------------------------
    // Method:  public DatabaseInfo
    //
    // Description:
    //
    //    construct new object with given values
    //
    // Parameters:
    //
    //    driverName  - name of database driver to use
    //    databaseURL - URL to open
    //    collecing   - indicates whether data is saved to database
    //
    // ----------------------------------------------------------------------
    public DatabaseInfo(String driverName, String databaseURL, 
  		boolean collecting) {
        this.driverName = driverName;
        this.databaseURL = databaseURL;
        this.collecting = collecting;
    }

    // ----------------------------------------------------------------------
    // Method:  public DatabaseInfo
    //
    // Description:
    //
    //    construct new object with given values
    //
    // Parameters:
    //
    //    driverName  - name of database driver to use
    //    databaseURL - URL to open
    //    collecing   - indicates whether data is saved to database
	// 	  createTablespace - indicates whether a tablespace should be created for this database
    //
    // ----------------------------------------------------------------------
    public DatabaseInfo(String driverName, String databaseURL, 
  		boolean collecting, boolean createTablespace) {
        this.driverName = driverName;
        this.databaseURL = databaseURL;
        this.collecting = collecting;
		this.tablespaceCreated = createTablespace;
    }

	// -----------------------------------------------------------------------
    // Method:  public boolean authInfoExist()
    //
    // Description:
    //
    //    indicates whether userid or password info is given for accessing
	// 	  the database.
    //
    // Returns:
	//
    //    boolean  - true when the userid or the password is set.
    //
    // ----------------------------------------------------------------------
    public boolean authInfoExist() {
    	if ((userId != null && userId.length()>0) || (password != null && password.length() > 0))
    		return true;
    	else 
    		return false;
    }
   
    // ----------------------------------------------------------------------
    // Method:  public DatabaseInfo clone()
    //
    // Description:
    //
    //    return a clone of the object.  The clone is a deep copy in that
    //    the properties of the new object are independent of the current
    //    one.
    //
    // ----------------------------------------------------------------------
    public Object clone() {
        return new DatabaseInfo(this);
    }
    
    // ----------------------------------------------------------------------
    // Method:  public boolean getCreateTablespace()
    //
    // Description:
    //
    //    return information about whether a tablespace needs to be created
	//
    // Returns:
	//
    //    boolean  - true indicates tablespace has been created
    //
    // ----------------------------------------------------------------------
    public boolean getCreateTablespace() {				
        return tablespaceCreated;
    }   
    
    // ----------------------------------------------------------------------
    // Method:  public String getDatabaseURL()
    //
    // Description:
    //
    //    return the URL
    //
    // ----------------------------------------------------------------------
    public String getDatabaseURL() {				
        return databaseURL;
    }

    // ----------------------------------------------------------------------
    // Method:  public String getDriverName()
    //
    // Description:
    //
    //    return driver name
    //
    // ----------------------------------------------------------------------
    public String getDriverName() {				
        return driverName;
    }
    
    // ----------------------------------------------------------------------
    // Method:  public String getPassword()
    //
    // Description:
    //
    //    return password
    //
    // ----------------------------------------------------------------------
    public String getPassword() {				
        return password;
    }
    
    // ----------------------------------------------------------------------
    // Method:  public String getUserId()
    //
    // Description:
    //
    //    return userId
    //
    // ----------------------------------------------------------------------
    public String getUserId() {				
        return userId;
    }
    
    
	// ----------------------------------------------------------------------
    // Method:  public boolean isCollecting()
    //
    // Description:
    //
    //    returns boolean indicating whether collecting data to database
    //
    // ----------------------------------------------------------------------
    public boolean isCollecting() {
        return collecting;
    }

    // ----------------------------------------------------------------------
    // Method:  public void setCreateTablespace(boolean create)
    //
    // Description:
    //
    //    indicate that the tablespace has been created
    //
    // ----------------------------------------------------------------------
    public void setCreateTablespace(boolean create) {				
        tablespaceCreated = create;
    }

    // ----------------------------------------------------------------------
    // Method:  public void setPassword(String info)
    //
    // Description:
    //
    //    set the user password
    //
    // ----------------------------------------------------------------------
    public void setPassword(String info) {				
        password = info;
    }
    
    // ----------------------------------------------------------------------
    // Method:  public void setUserId(String info)
    //
    // Description:
    //
    //    set the user ID
    //
    // ----------------------------------------------------------------------
    public void setUserId(String info) {				
        userId = info;
    }

}
