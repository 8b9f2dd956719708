/*
 * Supplies design-time metadata that describes the JBdbTable component to a JavaBeans builder
 * tool. Its property list matches the DSdbTable descriptor, except that the data source is exposed
 * as the dataSet property with no custom editor instead of dataBinding. The events and
 * listener_list tables name each event set, its listener interface, and its add, remove and
 * listener methods. The constructor passes all the tables and the bean's class name to
 * GeneralBeanInfo, then sets the inherited hidden-property and superclass-info fields. getIcon
 * maps the standard icon kinds onto two image files.
 */
package jclass.table3.db.jbuilder;

import java.awt.Image;

import jclass.beans.GeneralBeanInfo;

/**
 * DataTable data-aware component
 *
 */
public class JBdbTableBeanInfo extends GeneralBeanInfo
{
  /* Properties list */
  static final String[][] names = {
    { "about", "jclass.table3.bean.AboutEditor", 
      "Displays data aware component version and contact information" },
    { "advancedEditorRenderers", "", "Determines whether to use advanced field editor and renderers" },
    { "appearance", "jclass.table3.bean.ColumnAppearanceEditor", 
    "Specifies column fonts and foreground/background colors" },
    { "allowCellResize", "jclass.table3.bean.CellResizeEditor", 
    "Determines whether end-user can resize cells at run-time" },
    { "autoScroll", "jclass.table3.bean.AutoScrollEditor", 
    "Determines whether table scrolls during selection/traversal" },
    { "background", "", "Specifies component background color" },
    { "cellBorderType", "jclass.table3.bean.BorderTypeEditor", 
    "Specifies cell/label border types" },
    { "cellBorderWidth", "", "Specifies width of cell/label borders" },
    { "columnLabelBorderType", "jclass.table3.bean.BorderTypeEditor", 
    "Specifies column label border types" },
    { "columnLabelDisplay", "", "Determines whether to display column labels" },
    { "columnLabelSort", "", "Determines whether end-user can sort table by clicking column labels" },
    { "dataSet", "", 
    "Specifies table data source" },
    { "displayClipArrows", "", "Determines whether arrows display when cell contents are clipped" },
    { "doubleBuffer", "", "Determines whether to double-buffer table repaints" },
    { "editHeightPolicy", "jclass.table3.bean.EditSizePolicyEditor", 
    "Determines height control of cell editing components" },
    { "editState", "jclass.table3.bean.EditStateEditor", 
    "Determines whether cells are traversable and editable" },
    { "editWidthPolicy", "jclass.table3.bean.EditSizePolicyEditor", 
    "Determines width control of cell editing components" },
    { "focusRectColor", "", "Specifies color of line drawn around current cell" },
    { "foreground", "", "Specifies component foreground color" },
    { "frameBorderType", "jclass.table3.bean.BorderTypeEditor", "Specifies frame border type" },
    { "frameBorderWidth", "", "Specifies frame border width" },
    { "frozenCellLayout", "jclass.table3.bean.FrozenColumnLayoutEditor", 
    "Determines the position of frozen columns" },
    { "frozenColumns", "", "Specifies the number of frozen columns" },
    { "horizSBDisplay", "jclass.table3.bean.SBDisplayEditor", 
    "Determines when to display horizontal scrollbar" },
    { "jumpScroll", "jclass.table3.bean.JumpScrollEditor", 
    "Determines whether to scroll smoothly or jump by whole row/column" },
    { "labelLayout", "jclass.table3.bean.LabelLayoutEditor", 
    "Determines the position of row/column labels" },
    { "leftColumn", "", "Specifies first column displayed on screen" },
    { "marginHeight", "", "Specifies top and bottom cell margins" },
    { "marginWidth", "", "Specifies left and right cell margins" },
    { "minCellVisibility", "", "Determines amount of cell scrolled into view during traversal" },
    { "popupMenuEnabled", "", "Determines whether to display table popup menu" },
    { "printSettings", "jclass.table3.bean.PrintingEditor", 
      "Configures the popup menu printing options" },
    { "resizeByLabelsOnly", "", 
    "Determines whether end-user can resize cells by labels only" },
    { "resizeEven", "", "Determines whether end-user resizing affects all rows/columns" },
    { "rowLabelBorderType", "jclass.table3.bean.BorderTypeEditor", 
    "Specifies row label border types" },
    { "rowLabelDisplay", "", "Determines whether to display row labels" },
    { "selectedBackground", "", 
    "Specifies the background (highlight) color of selected cells" },
    { "selectedForeground", "", 
    "Specifies the foreground (highlight) color of selected cells" },
    { "selectIncludeLabels", "", 
    "Determines whether selection includes row/column labels" },
    { "sBLayout", "jclass.table3.bean.SBLayoutEditor", 
    "Determines the space between scrollbars and cells" },
    { "selectionPolicy", "jclass.table3.bean.SelectionPolicyEditor", 
    "Determines type of cell selection allowed" },
    { "textPositioning", "jclass.table3.bean.TextPositioningEditor", 
    "Specifies cell/label text alignments" },
    { "trackCursor", "", "Determines whether mouse pointer is tracked over the table" },
    { "useDatasourceEditable", "", "Determines whether the editable column state is defined by the datasource" },
    { "vertSBDisplay", "jclass.table3.bean.SBDisplayEditor", 
    "Determines when to display vertical scrollbar" }
  };
  
  /* Events list */
  static String[][] events = {
    { "cellValue", "JCCellValueListener", "addCellValueListener", "removeCellValueListener" },
    { "createComponent", "JCCreateComponentListener", "addCreateComponentListener", "removeCreateComponentListener" },
    { "displayComponent", "JCDisplayComponentListener", "addDisplayComponentListener", "removeDisplayComponentListener" },
    { "enterCell", "JCEnterCellListener", "addEnterCellListener", "removeEnterCellListener" },
    { "paint", "JCPaintListener", "addPaintListener", "removePaintListener" },
    { "resizeCell", "JCResizeCellListener", "addResizeCellListener", "removeResizeCellListener" },
    { "scroll", "JCScrollListener", "addScrollListener", "removeScrollListener" },
    { "select", "JCSelectListener", "addSelectListener", "removeSelectListener" },
    { "traverseCell", "JCTraverseCellListener", "addTraverseCellListener", "removeTraverseCellListener" },
    { "validateCell", "JCValidateCellListener", "addValidateCellListener", "removeValidateCellListener" } 
  };

  /* hidden properties */
  final static String omit_properties[] = { 
    "data", "layout", "dataSource" 
  };
  
  // Listener method groups for the bean's event types
  static String[][] listener_list = {
    {"cellValue"}, 
    {"createComponent"}, 
    {"displayComponent"},
    {"enterCellBegin", "enterCellEnd"}, 
    {"columnLabelValue", "rowLabelValue"}, 
    {"paintBegin", "paintEnd"}, 
    {"resizeCellBegin", "resizeCellEnd"}, 
    {"scrollBegin", "scrollEnd"}, 
    {"selectBegin", "selectEnd"}, 
    {"traverseCell"}, 
    {"validateCellBegin", "validateCellEnd"}
  };

  
  /**
   * Takes no arguments, so a builder tool can create this descriptor after locating it by the
   * bean's class name plus the BeanInfo suffix.
   */
  public JBdbTableBeanInfo()
  {
    // The class name is a plain string, so the compiler does not check it. It has to match the
    // package and class of JBdbTable exactly, or the descriptor will not describe that bean.
    super( "jclass.table3.db.jbuilder.JBdbTable", names, events, listener_list );
    // dataSource is hidden here, and the names table offers dataSet instead. JBdbTable.setDataSet
    // turns a DataSet into a data model through JBuilderDataBinding. On a null DataSet, a missing
    // binding or an exception, it falls back to clearing the source.
    omit_props = omit_properties;
    // Sets the inherited useSuperBeanInfo flag to false. This assignment and the one above must
    // follow the super(...) call, because Java requires that call to come first in a constructor.
    useSuperBeanInfo = false;
  }

  /**
   * Loads the set of icons for this bean used for toolbars, etc.
   *
   */
  public Image getIcon(int iconKind)
  {
    // A 16x16 request, color or monochrome, yields JBdbTable16.gif. A 32x32 request of either kind
    // yields JBdbTable32.gif.
    switch( iconKind )
    {
      case java.beans.BeanInfo.ICON_COLOR_16x16:
      case java.beans.BeanInfo.ICON_MONO_16x16:
        // The inherited loadImage finds the file by name. Renaming the GIF resources packaged with
        // the bean means changing these literals to match.
        return loadImage( "JBdbTable16.gif" );
      case java.beans.BeanInfo.ICON_COLOR_32x32:
      // getIcon(BeanInfo.ICON_MONO_32x32) has no statements of its own and falls through to this
      // label, so it returns the same 32-pixel image as the color request.
      case java.beans.BeanInfo.ICON_MONO_32x32:
        return loadImage( "JBdbTable32.gif" );
      default:
        // Any int outside the four BeanInfo icon constants returns null, which tells the caller
        // that no image of that kind is provided.
        return null;
    }
  }
}
