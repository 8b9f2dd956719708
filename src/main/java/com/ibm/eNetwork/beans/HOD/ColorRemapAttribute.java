package com.ibm.eNetwork.beans.HOD;

/**
 * One remappable screen attribute of a colour category: its shown name, the property it is saved
 * under and its default colour (packed foreground/background, as ColorRemapModel.toRGB makes).
 */
public class ColorRemapAttribute
{
  private String name;
  private String propertyName;
  private long defaultColor;

  public ColorRemapAttribute (String name, String propertyName, long defaultColor)
  {
    this.name = name;
    this.propertyName = propertyName;
    this.defaultColor = defaultColor;
  }

  public String getName ()
  {
    return name;
  }

  public String getPropertyName ()
  {
    return propertyName;
  }

  public long getDefaultColor ()
  {
    return defaultColor;
  }
}
