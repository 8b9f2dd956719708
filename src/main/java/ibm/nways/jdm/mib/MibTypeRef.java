package ibm.nways.jdm.mib;

/**
 ** A type given by name (a textual convention, an imported or a later
 ** defined type), possibly with constraints of its own, e.g.
 ** "Integer32 (1..10)" or "DisplayString (SIZE (0..32))".
 ** The name is looked up when the type is needed.
 **/

public class MibTypeRef extends MibType {

    private String refName;             /** Name of the type referred to **/

    public MibTypeRef(MibModule m, String ref) {
	super(m, ref);
	refName = ref;
    }

    public String getReferenceName() {
	return refName;
    }

    /**
     ** The type referred to, as found in the defining module, its imports
     ** or, failing those, any loaded module; null if not found.
     **/
    public MibType getReferencedType() {
	if (module == null) return null;
	MibType t = module.getType(refName);
	if (t == null) {
	    MibImport imp = module.getImport(refName);
	    if (imp != null && module.metadata.getModule(imp.sourceModuleName) != null)
		t = module.metadata.getModule(imp.sourceModuleName).getType(refName);
	}
	if (t == null) t = module.metadata.getType(refName);
	if (t == this) return null;
	return t;
    }

    /**
     ** The referred type with the references followed. Where this reference
     ** adds a range, named numbers or a table mark, the result is a copy of
     ** that type carrying them. Returns this reference if the name is not known.
     **/
    public MibType getActualType() {
	MibType t = getReferencedType();
	if (t == null) return this;
	t = t.getActualType();
	if (t == this || t instanceof MibTypeRef) return t;
	if (range == null && allowedValues == null && displayHint == null && !inTable)
	    return t;
	MibType c = t.copy();
	if (range != null) c.range = range;
	if (allowedValues != null) c.allowedValues = allowedValues;
	if (displayHint != null) c.displayHint = displayHint;
	c.inTable = c.inTable || inTable;
	return c;
    }

    public int getTypeEnum() {
	MibType t = getActualType();
	return (t == this) ? 0 : t.getTypeEnum();
    }

    public boolean isEnumerated() {
	MibType t = getActualType();
	return (t == this) ? (allowedValues != null) : t.isEnumerated();
    }

    public MibRangeSubtype getRangeSubtype() {
	if (range != null) return range;
	MibType t = getActualType();
	return (t == this) ? null : t.getRangeSubtype();
    }

    public MibValueSubtype getValueSubtype() {
	if (allowedValues != null) return allowedValues;
	MibType t = getActualType();
	return (t == this) ? null : t.getValueSubtype();
    }

    public String toString() {
	StringBuffer sb = new StringBuffer(refName);
	if (allowedValues != null) sb.append(allowedValues.toString());
	if (range != null) sb.append(range.toString());
	return sb.toString();
    }
}
