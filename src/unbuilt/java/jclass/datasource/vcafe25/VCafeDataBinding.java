package jclass.datasource.vcafe25;

import java.util.StringTokenizer;
import java.util.Vector;

import jclass.datasource.DataModelException;
import jclass.datasource.components.IDEDataBinding;

/**
  *     Collects the column names of the data bindings set for an IDE bean and passes
  *   the combined data binding string on to its MetaData. It is also the source of
  *   information about what columns are selected.
  *
  * @see jclass.datasource.DataModel
  * @see jclass.datasource.components.IDEDataBinding
  */

public class VCafeDataBinding extends IDEDataBinding
{

	private Vector columns;


/**
 *
 * @param dataBinding the data binding string.
 * @param ideBeanId the bean Identity string.
 */
protected VCafeDataBinding( String dataBinding, String ideBeanId){
    // Building the MetaData with only the DataModel makes it the root of the meta data tree.
    super( ideBeanId); 
	 
	 columns = new Vector();
	 
	 // If the MetaData cannot be created, the failure is only printed and vcMetaData stays null.
	 try {
	 	vcMetaData = new MetaData( dataModel);
	 } catch (DataModelException e) {
	 	System.out.println("Can't create a new VCafe Meta Data." + e.getMessage());
	 }
}

public static VCafeDataBinding getBinding( String dataBinding) {
	 VCafeDataBinding vcBinding = null;

	 // The bean id is the text before the first '@'. Without an '@', null is returned.
	 int atIndex = dataBinding.indexOf('@');
	 String ideBeanId = null;
	 
	 if (atIndex >= 0) {
		ideBeanId = dataBinding.substring(0,atIndex);
	 }
	 
	 if (ideBeanId != null) {
	 	vcBinding = (VCafeDataBinding) hashtable.get(ideBeanId);
		if(vcBinding == null) {
			vcBinding = new VCafeDataBinding( dataBinding, ideBeanId);
		} 
		// An existing binding merges the new columns into the ones it already has.
		vcBinding.setDataBinding(dataBinding);
	}
	return vcBinding;
}

  /**
    *   Returns the names of all columns collected from the data bindings set so far.
    */
  public String[] getColumnNames()
  {
  	 String[] columnNames = new String[columns.size()];
	 columns.copyInto(columnNames);
	 return columnNames;
  }
  
  /**
   *   Adds the columns of the given data binding String to the collected columns
   * and passes the combined data binding on to the MetaData, if it was created.
   */
  public void setDataBinding( String dataBindingValue) 
  {
	  dealWithColumnsNames( dataBindingValue);
	  if (vcMetaData != null) {
		  vcMetaData.setDataBinding( buildDataBindingString( dataBindingValue));
	  }
  }

	/**
	  * dataBinding = ideBeanId "@" {columnId "," } columnId "%" wrapperBeanId 
	  *													{ columnId "," }	columnId
	  */
  private void dealWithColumnsNames(  String dataBinding)
  {
 	int atIndex = dataBinding.indexOf('@');
	String tmp = dataBinding.substring( atIndex + 1);
	// Whitespace and commas split the tokens, but '%' does not. For example, "nav@a,b%w,c" gives
	// "a", "b%w" and "c".
	StringTokenizer tokens = new StringTokenizer( tmp, " \t\n\r,");
	String column;

	while( tokens.hasMoreElements()) {
		boolean dontUseCol = false;
		column = tokens.nextToken();
		// Duplicates are detected by exact, case-sensitive comparison. Columns keep their
		// first-seen order and are never removed.
		for( int ix = 0; ix < columns.size(); ix++) {
			if( column.compareTo( (String) columns.elementAt( ix)) == 0) {
				dontUseCol = true;
				break;
			} 
		}

		if( ! dontUseCol) {
			columns.addElement( column);
		}
	}
  }

  	private String buildDataBindingString(String dataBinding) {
		String tmp = "";
		// This needs an '@' in the value. For example, with collected columns [a, b], the value
		// "nav@b,c" produces "nav@a,b,c".
		String addenda = dataBinding.substring( 0, dataBinding.indexOf('@'));
		tmp = addenda + "@";

		for( int ix = 0; ix < columns.size(); ix ++) {
			String column = (String) columns.elementAt(ix);
			tmp = tmp + column;
			if( ix < columns.size() - 1) {
				tmp = tmp + ",";
			}
		}
	 
	 	return tmp;
	}
	  

  private MetaData vcMetaData;
}
