/*
 * Holds an aggC name with an int index, and the name alone sets both equality and hash, so the
 * object can key a hash lookup by name and carry the index out.
 */
package com.syrerio.ihs.client.rcm;

public class IhsRCMBVTranslationLookup2
{
  private static final String CLASS_NAME = "IhsRCMBVTranslationLookup2";
  private static final String RASrcmBVTranslationLookup2 = CLASS_NAME +
          ":" +
          CLASS_NAME;

  public String aggCName_;
  public int index_;

  public IhsRCMBVTranslationLookup2(String aggCName,
          int index)
  {
    aggCName_   = aggCName;
    index_      = index;
  }

  /**
   * Equality and hash use only the aggC name. The index is carried along but never compared.
   */
  public boolean equals(IhsRCMBVTranslationLookup2 other)
  {
    return (aggCName_.equals(other.aggCName_));
  }

  /**
   * A null or foreign argument fails the instanceof test and returns false instead of reaching the
   * typed overload.
   */
  public boolean equals(Object other)
  {
    return (other instanceof IhsRCMBVTranslationLookup2) && equals((IhsRCMBVTranslationLookup2) other);
  }

  public int hashCode()
  {
    return aggCName_.hashCode();
  }

  public int index()
  {
    return index_;
  }

}
