/*
 * Key object that pairs a name and a type with an index. Equality and hash use only the name and
 * type, so two lookups with the same name and type match whatever their index.
 */
package com.syrerio.ihs.client.rcm;

public class IhsRCMBVTranslationLookup
{
  private static final String CLASS_NAME = "IhsRCMBVTranslationLookup";
  private static final String RASrcmBVTranslationLookup = CLASS_NAME +
          ":" +
          CLASS_NAME;

  public String name_;
  public String type_;
  public int index_;

  public IhsRCMBVTranslationLookup(String name,
          String type,
          int index)
  {
    name_ = name;
    type_ = type;
    index_ = index;
  }

  /**
   * Both fields must be non-null on each side, or equals and hashCode throw NullPointerException.
   */
  public boolean equals(IhsRCMBVTranslationLookup other)
  {
    return (name_.equals(other.name_)) & (type_.equals(other.type_));
  }

  public boolean equals(Object other)
  {
    return (other instanceof IhsRCMBVTranslationLookup) && equals((IhsRCMBVTranslationLookup) other);
  }

  public int hashCode()
  {
    return name_.hashCode() + type_.hashCode();
  }

  public int index()
  {
    return index_;
  }

}
