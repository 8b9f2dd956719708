/*
 * Integer MIB type that may carry a range or named numbers; the named numbers decide whether it
 * presents as Integer, Boolean or Enumerated.
 */
package ibm.nways.jdm.mib;

public class MibInteger extends MibType
{
	public MibInteger(MibModule m) {
		super(m);
	}
	public MibInteger(MibModule m, String tname) {
		super(m, tname);
	}
	public MibInteger(MibModule m, String tname,
					  MibRangeSubtype rsub) {
		super(m, tname);
		addRangeSubtype(rsub);
	}

  public void addNamedNumber(String name, int value) {
    // The value subtype is created on the first named number, so a plain integer keeps
    // allowedValues null.
    if (allowedValues == null) {
      allowedValues = new MibValueSubtype();
    }
    allowedValues.addValue(name, new Integer(value));
  }

    public MibType getActualType() {
        return this;
    }

    public int getNamedNumber(String s) {
        return ((Integer)allowedValues.getValue(s)).intValue();
    }

    public int getTypeEnum() {
        return 3;
    }

    public boolean isAllowedValue(String s) {
        // With no named numbers, any value is allowed.
        if(allowedValues == null)
 	   return true;

        return allowedValues.isValue(s);
    }

    public boolean isBoolean() {
      boolean b = false;

      if (allowedValues != null) {
        // Boolean only when exactly two names exist and they are true=1,false=2 or yes=1,no=2;
        // {true(2),false(1)} is not Boolean.
        if (allowedValues.size() == 2) {
          if ((allowedValues.isValue("true")) &&
              (allowedValues.isValue("false"))) {
            Integer a = (Integer)allowedValues.getValue("true");
            Integer c = (Integer)allowedValues.getValue("false");

            if (a.intValue() == 1 && c.intValue() == 2) {
              b = true;
            }
          }
          if ((allowedValues.isValue("yes")) &&
              (allowedValues.isValue("no"))) {
            Integer a = (Integer)allowedValues.getValue("yes");
            Integer c = (Integer)allowedValues.getValue("no");

            if (a.intValue() == 1 && c.intValue() == 2) {
              b = true;
            }
          }
        }
      }

      return b;
    }

    public boolean isEnumerated() {
      boolean b = false;

      // Any set of named numbers that fails the Boolean test counts as enumerated.
      if ((allowedValues != null) && (!isBoolean())) {
        b = true;
      }

      return b;
    }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Boolean is checked first because isEnumerated is defined as having named numbers that are
    // not Boolean.
    if (isBoolean()) {
      sb.append("Boolean");
    } else if (isEnumerated()) {
      sb.append("Enumerated");
      if (allowedValues != null) {
        sb.append(allowedValues.toString());
      }
    } else {
      sb.append("Integer");
      if (range != null) {
        sb.append(range.toString());
      }
    }

    return sb.toString();
  }
}
