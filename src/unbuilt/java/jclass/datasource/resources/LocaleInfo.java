/*
 * Supplies display strings to ListResourceBundle as a table of key and value pairs: each inner
 * array holds a lookup key first and the text shown for it second. Most values equal their keys.
 * Some differ: "Load3" and "Open3" add an ellipsis, "Connect Failed" gives just "Failed", and
 * "Enter Parameter Columns" gives a full sentence. A few entries are java.text.MessageFormat
 * patterns with numbered placeholders, such as "File Read-only" with {0} and the
 * "{0,number,integer} of {1,number,integer}" entry. Several keys end in ": " or a trailing space,
 * so those keys must match that text exactly, spacing included.
 */
package jclass.datasource.resources;

import java.util.ListResourceBundle;

/**
 *  An English version of the JClass DataSource strings.
 */
public class LocaleInfo extends ListResourceBundle {

    // LocalResources ------------------------------------
    static final Object[][] strings = {
        { "Add", "Add" },
        { "Add...", "Add..." },
        { "Add Selected Columns", "Add Selected Column(s)" },
        { "Add Join...", "Add Join..." },
        { "Add Table...", "Add Table..." },
        { "About JClass Datasource", "About JClass DataSource" },
        { "Array", "Array" },
        { "Auto Commit", "Auto Commit" },
        { "Auto Join", "Auto Join" },
        { "Based Columns", "Based Columns" },
        { "Browse...", "Browse..." },
	{ "Cache Children", "Cache Children" },
        { "Cancel", "Cancel" },
        { "Cannot auto join", "Cannot auto join" },
        { "Cannot establish connection for parent", 
            "Cannot establish connection for parent" },
        { "Cannot establish connection",
            "Cannot establish connection" },
	{ "Cannot set JDBC connection information for non-JDBC type data source.", "Cannot set JDBC connection information for non-JDBC type data source." },
        { "Child", "Child" },
        { "Class Name", "Class Name" },
        { "Clear", "Clear" },
        { "Click to edit...", "Click to edit..." },
        { "Close", "Close" },
        { "Column Name", "Column Name" },
        { "Column Name From", "Column Name From" },
        { "Column Type", "Column Type" },
        { "COMMIT_LEAVING_RECORD", "COMMIT_LEAVING_RECORD" },
        { "COMMIT_LEAVING_ANCESTOR", "COMMIT_LEAVING_ANCESTOR" },
        { "COMMIT_MANUALLY", "COMMIT_MANUALLY" },
        { "Commit Policy", "Commit Policy" },
        { "Connect", "Connect" },
        { "Connecting...", "Connecting..." },
        { "Connection", "Connection" },
        { "Connect Failed", "Failed" },
        { "Connect Succeeded", "Succeeded" },
        { "Customizer", "Customizer" },
        { "Data", "Data" },
        { "DataBean", "DataBean" },
        { "Database", "Database" },
        { "Data Access", "Data Access" },
        { "Data Binding Editor", "Data Binding Editor" },
        { "Data Model", "Data Model" },
        { "Data Source", "Data Source" },
        { "Data Source Type", "Data Source Type" },
        { "Data Source Name", "Data Source Name" },
        { "Delete", "Delete" },
        { "Delete Allowed", "Delete Allowed" },
        { "Delete Not Allowed", "Delete Not Allowed" },
	{ "Description", "Description" },
	{ "Description...", "Description..." },
	{ "Design-time Maximum Number of Rows", 
          "Design-time Maximum Number of Rows" },
        { "Driver", "Driver" },
        { "Driver Table", "Driver Table" },
	{ "Please enter a resource name and save the bean component to a file.", 
	    	"Please enter a resource name and save the bean component to a file." },
	{ "Enter Parameter Columns", 
	    "SQL statement for parameter columns (e.g. \"column_name = ?\") must be entered manually in expert mode." },
        { "Error", "Error" },
	{ "Expert Mode", "Expert Mode" },
	{ "Failed to deserialize", "Failed to deserialize" },
	{ "Failed to deserialize due to incorrect file format ", "Failed to deserialize due to incorrect file format " },
	{ "Failed to get a list of tables", "Failed to get a list of tables" },
	{ "Failed to load because file not found", "Failed to load because file not found" },
	{ "Failed to save because file not found", "Failed to save because file not found" },
	{ "Failed to serialize", "Failed to serialize" },
	{ "File Read-only", "File {0} is Read-only." },
	{ "Foreign", "Foreign" },
	{ "Format", "Format" },
	{ "General", "General" },
        { "Host or IP Address", "Host or IP Address" },
        { "IDE", "IDE" },
        { "Integrated Development Environment", 
	    		"Integrated Development Environment" },
        { "Insert Allowed", "Insert Allowed" },
        { "Insert Not Allowed", "Insert Not Allowed" },
	{ "jbuilder", "Borland JBuilder"},
	{ "jclass.beans old ver", 
	  "jclass.beans is out of date (predates JCVersion)" },
	{ "jclass.beans out of date", "jclass.beans is out of date: " },
	{ "jclass.base old ver", 
	  "jclass.base is out of date (predates JCVersion)" },
	{ "jclass.base out of date", "jclass.base is out of date: " },
	{ "jclass.util old ver", 
	  "jclass.util is out of date (predates JCVersion)" },
	{ "jclass.util out of date", "jclass.util is out of date: " },
        { "JDBC", "JDBC" },
        { "JDBC driver does not support getTableName().", 
     "JDBC driver does not support getTableName()." },
        { "Join", "Join" },
        { "Join To Parent", "Join To Parent..." },
        { "Launch Customizer...", "Launch Customizer..." },
        { "Load", "Load" },
        { "Load3", "Load..." },
        { "Loading...", "Loading..." },
	{ "Loading Property Editor/Customizer...", 
	  "Loading Property Editor/Customizer..." },
        { "Login", "Login" },
        { "Login Name", "Login Name" },
        { "Model Name", "Model Name" },
        { "Modify", "Modify" },
	{ "Name", "Name" },
        { "Node", "Node" },
        { "NullOriginator",
	  "The originator of the DataModelEvent can not be null." },
        { "No table exists", "No table exists" },
        { "OK", "OK" },
        { "Open3", "Open..." },
        { "Operation", "Operation" },
        { "Parent", "Parent" },
        { "Parent Column Name", "Parent Column Name" },
        { "Parent does not exist", "Parent does not exist" },
        { "Parent driver table is missing", "Parent driver table is missing" },
        { "<PARENT QUERY>", "<PARENT QUERY>" },
        { "Password", "Password" },
        { "Please wait...", "Please wait..." },
        { "powerj", "Powersoft PowerJ" },
        { "Primary", "Primary" },
        { "Primary Key", "Primary Key" },
        { "Primary key of driver table must be entered.",
     "Primary key of driver table must be entered." },
        { "Prompt User For Login", "Prompt User For Login" },
        { "Query Navigator Name", "Query Navigator Name" },
        { "Ready", "Ready" },
        { "Refresh", "Refresh" },
        { "Rename", "Rename" },
        { "Reset", "Reset" },
	{ "Restore", "Restore" },
        { "Resource Name", "Resource Name" },
        { "Root", "Root" },
        { "{0,number,integer} of {1,number,integer}",
                "{0,number,integer} of {1,number,integer}"},
        { "Save", "Save" },
        { "Save As...", "Save As..." },
        { "Saving...", "Saving..." },
        { "Server", "Server" },
        { "Set", "Set" },
        { "Set/Modify", "Set/Modify" },
        { "Select a Data Source...", "Select a Data Source..." },
        { "Serialization", "Serialization" },
        { "Server Name", "Server Name" },
        { "Show Deleted Rows", "Show Deleted Rows" },
	{ "Show Tips At Start", "Show Tips At Start" },
        { "SQL Statement", "SQL Statement" },
        { "Table", "Table" },
        { "Table Access", "Table Access" },
        { "Table and column relations must be set manually.  see jclass.datasource.jdbc.MetaData", "Table and column relations must be set manually.  see jclass.datasource.jdbc.MetaData" },
        { "Table Chooser", "Table Chooser" },
        { "TCP/IP Port", "TCP/IP Port" },
        { "tips_on_data_bean_customzier", 
        "After setting DataBeanComponent properties for the first time, \n" +
		"save the information to a serialization file using the \"Save As ...\" button \n" +  
		"on the \"Serialization\" page of the  Property Editor/Customizer.  This file's \n" +  
		"extension must be \".ser\" and it can be packaged in a jar file \n" +  
		"that is accessible via the CLASSPATH environment variable.  \n  \n" + 
		"The serialization file must reside in the same path of the class that uses \n" + 
		"the DataBean. For example, if your CLASSPATH is set to c:\\temp and \n" +  
		"an applet is located at c:\\temp\\jclass\\datasource\\, \n" +  
		"the serialization file must be in c:\\temp\\jclass\\datasource\\.  \n  \n" + 
		"The serialization file is updated every time you change a value using \n" +  
		"the DataBeanComponent Property Editor/Customizer." },
        { "tips_on_tree_customzier", 
        "After setting TreeDataBeanComponent properties for the first time, \n" +
		"save the information to a serialization file using the \"Save As ...\" button \n" +  
		"on the \"Serialization\" page of the  Property Editor/Customizer.  This file's \n" +  
		"extension must be \".ser\" and it can be packaged in a jar file \n" +  
		"that is accessible via the CLASSPATH environment variable.  \n  \n" + 
		"The serialization file must reside in the same path of the class that uses \n" + 
		"the TreeDataBean. For example, if your CLASSPATH is set to c:\\temp and \n" +  
		"an applet is located at c:\\temp\\jclass\\datasource\\, \n" +  
		"the serialization file must be in c:\\temp\\jclass\\datasource\\.  \n  \n" + 
		"The serialization file is updated every time you change a value using \n" +  
		"the TreeDataBeanComponent Property Editor/Customizer." },
        { "Tips on DataBeanComponent Property Editor/Customizer", "Tips on DataBeanComponent Property Editor/Customizer" },
        { "Tips on TreeDataBeanComponent Property Editor/Customizer", "Tips on TreeDataBeanComponent Property Editor/Customizer" },
        { "Tree Data Model", "Tree Data Model" },
        { "TreeDataBean", "TreeDataBean" },

	// data type names

	{ "BOOLEAN", "BOOLEAN" }, 
        { "SQL_DATE", "SQL_DATE" }, 
        { "DOUBLE", "DOUBLE" }, 
        { "FLOAT", "FLOAT" }, 
        { "INTEGER", "INTEGER" }, 
        { "STRING", "STRING" }, 
        { "BIG_DECIMAL", "BIG_DECIMAL" }, 
        { "LONG", "LONG" },
        { "SQL_TIME", "SQL_TIME" },
        { "SQL_TIMESTAMP", "SQL_TIMESTAMP" },
        { "OBJECT", "OBJECT" },
        { "BYTE", "BYTE" },
        { "SHORT", "SHORT" },
        { "BYTE_ARRAY", "BYTE_ARRAY" },
        { "UTIL_DATE", "UTIL_DATE" },

        { "Unbound", "Unbound" },
        { "Update Allowed", "Update Allowed" },
        { "Update Not Allowed", "Update Not Allowed" },
        { "URL", "URL" },
        { "Use Parent Connection", "Use Parent Connection" },
        { "Use System Tables", "Use System Tables" },
        { "vcafe", "Symantec Visual Cafe" },
	{ "Virtual Columns", "Virtual Columns" },
        { "Warning", "Warning" },

        { "Cannot determine primary key automatically. Use MetaData.setPrimaryKeys() to set the primary key for table: ", "Cannot determine primary key automatically. Use MetaData.setPrimaryKeys() to set the primary key for table: " },
        { "MetaData is not open.  Call MetaData.open() before calling: ", "MetaData is not open.  Call MetaData.open() before calling: " },
        { "The number of join columns and the number of question mark place holders do not match: ", "The number of join columns and the number of question mark place holders do not match: " },
        { "Column not found: ", "Column not found: " },
        { "Error getting current bookmark. Are there any rows?", "Error getting current bookmark. Are there any rows?" },
        { "Internal error: bookmark not found in cache: ", "Internal error: bookmark not found in cache: " },
        { "requeryLevel() can only be called on root", "requeryLevel() can only be called on root" },
        { "Deleted rows cannot be modified.", "Deleted rows cannot be modified." },
	{ "Connection or query is null", "Connection or query is null" },
	{ "Duplicate columns not allowed. Use aliasing. Column: ", "Duplicate columns not allowed. Use aliasing. Column: " },
	{ "Move failed, bookmark not found: ", "Move failed, bookmark not found: " },
	{ "Relative move failed. Index out of bounds. ", "Relative move failed. Index out of bounds. " },
	{ "Absolute move failed. Ordinal out of bounds. ", "Absolute move failed. Ordinal out of bounds. " },
	{ "Requery row failed. Query: ", "Requery row failed. Query: " },
	{ "Cell cannot be updated: permissions disallow it or its table name cannot be determined.", "Cell cannot be updated: permissions disallow it or its table name cannot be determined." },
	{ "This is a derived column.  It cannot be modified.", "This is a derived column.  It cannot be modified." },
	{ "QueryNavigator.setAutoStart(true) must be called before creating this MetaData.", "QueryNavigator.setAutoStart(true) must be called before creating this MetaData." },
	{ "setShowDeletedRows cannot be false if commit policy is COMMIT_LEAVING_RECORD", "setShowDeletedRows cannot be false if commit policy is COMMIT_LEAVING_RECORD" },
	{ "The data has been changed in the data source by another user. Please requery then make your changes", "The data has been changed in the data source by another user. Please requery then make your changes" },
	{ "The root level MetaData has already been set.  This root-level convenience constructor should only be called when the root does not already exist. ", "The root level MetaData has already been set.  This root-level convenience constructor should only be called when the root does not already exist. " },
	{ "You must set the query statement before using/opening this MetaData object. ", "You must set the query statement before using/opening this MetaData object. " },
        { "Only COMMIT_LEAVING_RECORD is currently supported in ide environments", "Only COMMIT_LEAVING_RECORD is currently supported in ide environments" }
    };

    /**
     *  Return the strings.
     */
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy; ListResourceBundle calls this to
        // build its key lookup, so an added key needs only a new pair in the array.
        return strings;
    }
}
