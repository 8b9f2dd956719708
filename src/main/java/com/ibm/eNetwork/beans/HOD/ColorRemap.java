package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.intf.ColorRemapIntf;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * Bean that hands its work to a ColorRemapWork object loaded by reflection. If loading fails, the
 * delegating methods do nothing and return 0 or false.
 */
public class ColorRemap extends HODPanelBean implements ColorRemapIntf {
  static final long serialVersionUID = 8929267954971959757L;
  /** The trace name constant */
  private static final String TRACE_NAME = "ColorRemap";
  private ColorRemapWorkIntf colorRemapWork;
  private boolean migrated = false;
  private String oldSessionType;
  private ColorRemapModel colorRemapModel;
  static Class colorRemapClass;
  static Class colorRemapModelClass;

  /** Creates a new instance of ColorRemap. */
  public ColorRemap() {
    super();
    myInit();
    if (colorRemapWork != null) {
      colorRemapWork.myInit();
    }
    if (traceLevel >= 2) {
      traceMessage("ColorRemap(): Constructed.");
    }
  }

  public ColorRemap(Frame f) {
    super();
    myInit();
    // Called after myInit so the work object exists to receive the frame.
    setFrame(f);
    if (colorRemapWork != null) {
      colorRemapWork.myInit();
    }
    if (traceLevel >= 2) {
      traceMessage("ColorRemap(Frame f): Constructed.");
    }
  }

  public ColorRemap(Properties props)
      throws java.beans.PropertyVetoException {
    super(props);
    myInit();
    if (colorRemapWork != null) {
      colorRemapWork.myInit();
    }
    if (traceLevel >= 2) {
      traceMessage("ColorRemap(Property) Constructed with properties:" + properties);
    }
  }

  public void setFrame(Frame f) {
    if (colorRemapWork != null) {
      colorRemapWork.setFrame(f);
    }
    if (f == null) {
      if (traceLevel >= 2) traceMessage("ColorRemap: frame is null from setframe");
    }
  }

  protected void init() {
  }

  protected Properties initDefaults() {
    return new Properties();
  }

  private void myInit() {
    // The model is chosen from the sessionType property; see createColorRemapModel.
    oldSessionType = properties.getProperty("sessionType");
    colorRemapModel = ColorRemap.createColorRemapModel(oldSessionType);
    try {
      Object args[] =
          new Object[] {
              this,
              properties,
              colorRemapModel
          };

      // Must match the ColorRemapWork constructor's parameters exactly: (ColorRemap, Properties,
      // ColorRemapModel).
      Class arr_cl[] =
          new Class[] {
              com.ibm.eNetwork.beans.HOD.ColorRemap.class,
              java.util.Properties.class,
              com.ibm.eNetwork.beans.HOD.ColorRemapModel.class
          };
      // Any failure here is traced and leaves colorRemapWork null.
      colorRemapWork =
          (com.ibm.eNetwork.beans.HOD.ColorRemapWorkIntf)
          Class.forName("com.ibm.eNetwork.beans.HOD.colormap.ColorRemapWork")
          .getConstructor(arr_cl)
          .newInstance(args);
    }
    catch (Exception e) {
      if (traceLevel >= 2) {
        traceMessage("ColorRemap: unable to create ColorRemapWork: " + e);
      }
    }
    // Listens to its own property changes so that a new sessionType swaps the model.
    this.addPropertyChangeListener(this);
  }

  /**
   * Null, "1", "4" and "5" give the 3270 model; "2" and "6" give 5250; "3" gives VT. Any other
   * value returns null.
   */
  public static ColorRemapModel createColorRemapModel(String sessionType) {
    ColorRemapModel model = null;
    Environment env = Environment.createEnvironment();
    if (sessionType == null) {
      model = new ColorRemapModel3270(env);
    }
    else if (sessionType.equals("1") || sessionType.equals("4")
             || sessionType.equals("5")) {
      model = new ColorRemapModel3270(env);
    }
    else if (sessionType.equals("2") || sessionType.equals("6")) {
      model = new ColorRemapModel5250(env);
    }
    else if (sessionType.equals("3")) {
      model = new ColorRemapModelVT(env);
    }
    return model;
  }

  public void addColorRemapListener(ColorRemapListener l) {
    if (colorRemapWork != null) {
      colorRemapWork.addColorRemapListener(l);
    }
  }

  public void removeColorRemapListener(ColorRemapListener l) {
    if (colorRemapWork != null) {
      colorRemapWork.removeColorRemapListener(l);
    }
  }

  public void propertyChange(java.beans.PropertyChangeEvent e) {
    if (e.getPropertyName().equals("sessionType")) {
      String newSessionType = (String)e.getNewValue();
      // A repeated value is ignored, so the work object keeps its current model.
      if (newSessionType.equals(oldSessionType)) {
        return;
      }
      oldSessionType = newSessionType;
      colorRemapModel = ColorRemap.createColorRemapModel(newSessionType);
      if (colorRemapWork != null) {
        colorRemapWork.changeModel(colorRemapModel);
      }
    }
  }

  public ColorRemapModel getColorRemapModel() {
    return colorRemapModel;
  }

  public Properties getCurProperties() {
    return properties;
  }

  public boolean isModified() {
    if (colorRemapWork != null) {
      return colorRemapWork.isModified();
    }
    else {
      return false;
    }
  }

  public long getElementValue(int id, short which) {
    long val = 0;
    if (colorRemapWork != null) {
      val = colorRemapWork.getElementValue(id, which);
    }
    return val;
  }

  public long getMappedType() {
    long val = 0;
    if (colorRemapWork != null) {
      val = colorRemapWork.getMappedType();
    }
    return val;
  }

  public void mouseEvent(ScreenMouseEvent e) {
    if (colorRemapWork != null) {
      colorRemapWork.mouseEvent(e);
    }
  }

  public void accept() {
    if (colorRemapWork != null) {
      colorRemapWork.accept();
    }
  }

  public void cancel() {
    if (colorRemapWork != null) {
      colorRemapWork.cancel();
    }
  }

  public void undo() {
    if (colorRemapWork != null) {
      colorRemapWork.undo();
    }
  }

  public void reset() {
    if (colorRemapWork != null) {
      colorRemapWork.reset();
    }
  }

  /** gets the trace name */
  public String getTraceName() {
    return TRACE_NAME;
  }

  /**
   * Outputs a message to the tracer
   * <p>
   *
   * @param message message to output
   */
  public void traceMessage(String message) {
    super.traceMessage(message);
  }

  /** gets the trace level */
  public int getTraceLevel() {
    return traceLevel;
  }

  /**
   * gets an integer property from the properties this bean was instantiated with.
   *
   * @param name the name of the property
   * @return the value
   */
  public int getIntegerProperty(String name) {
    return super.getIntegerProperty(name);
  }

  /**
   * Sets the integer property.
   *
   * @param name The string name of the property.
   * @param value The integer to store.
   * @return boolean true on success or false on failure.
   */
  public boolean setIntegerProperty(String name, int value)
      throws java.beans.PropertyVetoException {
    return super.setIntegerProperty(name, value);
  }

  /** gets the EventSrc or null */
  public Object getEventSrc() {
    return eventSrc;
  }

  /**
   * Sets the long property.
   *
   * @param name The string name of the property.
   * @param value The long to store.
   * @return boolean true on success or false on failure.
   */
  public boolean setLongProperty(String name, long value)
      throws java.beans.PropertyVetoException {
    // Stored as a decimal string.
    return setProperty(name, String.valueOf(value));
  }

  /**
   * gets a long property from the properties this bean was instantiated with.
   *
   * @param name the name of the property
   * @return the value
   */
  public long getLongProperty(String name) {
    // A missing or non-numeric value throws NumberFormatException.
    return Long.valueOf(getProperty(name)).longValue();
  }

  public void setMigrated(boolean migrateDone) {
    migrated = migrateDone;
  }

  public boolean isMigrated() {
    return migrated;
  }

  public void setCurProperties(Properties props) {
    // colorRemapWork was built with the previous Properties object and is not given this one.
    properties = props;
  }

  public void clearAllProperties() {
    if (properties != null) {
      properties.clear();
    }
  }
}
