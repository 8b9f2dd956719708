/*
 * A panel of labelled choices that shows them either as a one-column stack of toggle buttons or as
 * a scrolling JList. initWidget picks the form from visibleTextLines: NOSCROLL gives buttons, and
 * any other value gives the list. In button form, multi-select uses check boxes and single-select
 * uses radio buttons joined in a ButtonGroup. booleanValue(i) reads choice i from whichever widget
 * exists, and booleanValues() and booleanValueMask() build on it. The constructors that take a
 * long turn bit i into the initial selection of choice i.
 */
package ibm.nways.jdm.eui.swing;

import java.awt.GridLayout;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

public class MultipleChoiceInput extends JPanel implements JDMInput, JDMChoice {
	public static final int NOSCROLL	= 0;

	protected JToggleButton[] checkBox = null;

	protected JList list               = null;
	protected boolean[] value          = null;

	public MultipleChoiceInput() {
		super();
	}

	public MultipleChoiceInput(String label) {
		this(label, false);
	}

	/**
	 * This form leaves value null, so getValue() returns a Boolean for the single box.
	 */
	public MultipleChoiceInput(String label, boolean selected) {
		super();
		
		checkBox = new JToggleButton[1]; 
		checkBox[0] = new JCheckBox(label, null, selected);        
		add(checkBox[0]);
	}

	public MultipleChoiceInput(String[] text) {
		// The long 1 sets only bit 0, so the first choice starts selected and radio buttons are
		// used.
		this(text, 1, NOSCROLL);		// default is to allow only one to be selected
	}

	public MultipleChoiceInput(String[] text, long longvalue) {
		this(text, longvalue, NOSCROLL);
	}

	public MultipleChoiceInput(String[] text, long longvalue,
				   int visibleLines) {

		// long2booleanarray yields 64 entries, and initWidget reads selected[i] for each text, so
		// text may hold at most 64 choices here.
		this(text, long2booleanarray(longvalue),	
			  visibleLines);	
	}
	
	
	public MultipleChoiceInput(String[] text, long longvalue,
				   int visibleLines, boolean multiSelectOk) {

		this(text, long2booleanarray(longvalue),	
			  visibleLines, multiSelectOk);	
	}
	
	
	public MultipleChoiceInput(String[] text, long longvalue,
       boolean multiSelectOk) {

		this(text, longvalue, 0, multiSelectOk);
	}

	public MultipleChoiceInput(String[] text, boolean multiSelectOk) {

		this(text, 1, 0, multiSelectOk);
	}

	public MultipleChoiceInput(String[] text, boolean[] selected) {
		this(text, selected, NOSCROLL);
	}

	public MultipleChoiceInput(String[] text, boolean[] selected, int visibleTextLines) {
		// Multi-select is inferred from the preselection. For example, {true,false,true} has two
		// trues, so check boxes are used, while a single true gives radio buttons.
		this(text, selected, visibleTextLines, counttrues(selected) > 1);
	}

	public MultipleChoiceInput(String[] text, boolean[] selected,
				   int visibleTextLines, boolean multiSelectOk) {

		initWidget(text, selected, visibleTextLines,
			   multiSelectOk);
	}

	public MultipleChoiceInput(String[] text, boolean[] selected, 
				   boolean multiSelectOk) {

			this(text, selected, 0, multiSelectOk);
	}

	public boolean booleanValue() {
             
	return booleanValue(0);        
	}

   public boolean booleanValue(int index) {
     
	   // A null checkBox array means the list form was built.
	   if (checkBox != null) 
	           return checkBox[index].isSelected();
	   else 
                return list.isSelectedIndex(index);	
	}

    public long booleanValueMask() {

	long mask = 0;

	// The loop walks from the highest index down, shifting before each OR, so choice i lands on
	// bit i. For example, {true,false,true} gives 1, then 10, then 101, which is 5.
	for (int i = value.length -1; i >= 0; i--) {
	    mask <<=1;
	    if (booleanValue(i))
		mask |= 1;
	}

	return mask;
    }
       

    public boolean[] booleanValues() {

	// The same array is refilled and returned on each call, so a caller's copy changes on later
	// calls.
	for (int i = 0; i < value.length; i++)
	    value[i] = booleanValue(i);
        return value;
    }

    private final static int counttrues(boolean[] b) {

	int n = 0;

	if (b != null)
	    for (int i = 0; i < b.length; i++)
		if (b[i])
		    n++;

	return n;
    }

	public Object getValue() {

	    // value is null only after the no-arg or single-box constructor.
	    if (value == null)
		return new Boolean(booleanValue());
	    else
		return booleanValues();
	}

	public boolean ignoreValue() {

	    return false;
	}

	/**
	  * Set the choice texts from the given resource keys.
	  * Each key is looked up in the bundle; a missing key shows an error
	  *   text and a missing bundle shows the key itself.
	  * The choices are shown as check boxes that allow multiple selection.
	  */
	public void initJDMChoices(String text[], int[] values,
		ResourceBundle bundle) {
		// use the passed language bundle to get the translated texts
		String tempString[] = new String[text.length];
		for (int i=0; i<text.length; i++) {
			String str = null;
			try {
				str = bundle.getString(text[i]);
			}
			catch( MissingResourceException ex ) {
			    str = "error - bad translation";
			}
			catch( NullPointerException ex ) {
			    str = text[i];
			}

			tempString[i] = str;
		}

		// A null selection starts every box unchecked.
		initWidget(tempString, null, NOSCROLL, true);
	}

	public void initWidget(String[] text, boolean[] selected,
      int visibleTextLines, boolean multiSelectOk) {
        
	 // value's length fixes how many indexes booleanValues() and booleanValueMask() read.
	 value = new boolean[text.length];
         
         if (visibleTextLines == NOSCROLL) {
          
	    	 setLayout(new GridLayout(text.length, 1));

	    	 ButtonGroup  bg = null;
	    	
	    	 if (!multiSelectOk) {
	    		 // The group makes the radio buttons mutually exclusive.
	    		 bg = new ButtonGroup();                                     
	    	 }

	    	 checkBox = new JToggleButton[text.length];     

	    	 for (int i = 0; i < text.length; i++) {
	    		 if (multiSelectOk) { 
	    			checkBox[i] = new JCheckBox(text[i], false);   
	    		 }	
	    		 else {
	    			checkBox[i] = new JRadioButton(text[i], false);     
	    		 }
	    		
	    		 if (selected != null) {
	    			 checkBox[i].getModel().setSelected(selected[i]);        
	    		 }

	    		 if (bg != null) {
	    			 bg.add(checkBox[i]);
	    		 }
	    		
	    		add(checkBox[i]);        

	    	 }       
            
        }

    	 else {        
      
    		// Visible rows start at visibleTextLines, a request for 1 is raised to 2, and the
    		// count is capped at the number of choices. Multi-select shows every row. For example,
    		// 5 single-select choices with 1 requested show 2 rows.
    		int size = visibleTextLines;
    		if (visibleTextLines == 1) {
            	size = 2;
        	}
              
    		if (size > text.length) {
    			size = text.length;
    		}
          
    		if (multiSelectOk) {
    			size = text.length;
    		}
          
    		list = new JList(text);     
    		list.setVisibleRowCount(size);
    		if (multiSelectOk) {
    			list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    		}	        
    		else {
    			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    		}
                    
    		for (int i = 0; i < text.length; i++) {
              
    			if (selected != null && selected[i]) {
                    // In SINGLE_SELECTION mode, adding an interval replaces the current selection,
                    // so the last true entry wins.
                    list.addSelectionInterval(i, i);    
    			}
                  
    		}                             

    		add(new JScrollPane(list));
        }    
           
	}

	public boolean isValidValue() {
		return true;
	}

	private final static boolean[] long2booleanarray(long l) {

	    boolean[] b = new boolean[64];

	    for (int i = 0; i < b.length; i++) {
		// Bit i becomes entry i. For example, 5 gives true, false, true, and then false for every
		// remaining entry.
		b[i] = (l & 1)  == 1;
		l >>= 1;
	    }
	    return b;
	}

   
public void setBooleanValue(int i, boolean value) {
	    if (checkBox != null) {
		      // For a radio button in a group, selecting it clears the others.
		      checkBox[i].getModel().setSelected(value);   
	    }
	    else {
	      if (value) 
	    	  list.addSelectionInterval(i, i);   
	      else 
	    	  list.removeSelectionInterval(i, i);  
	    }	
    }
        public void setValue( Object o) {
         }

        public void setValue(String s) {

    }

	public String toString() {
		return getValue().toString();
	}

}
