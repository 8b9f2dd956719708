/*
 * Describes an SMI SEQUENCE OF type, which holds the name and type of its single repeated
 * component.
 */
package ibm.nways.jdm.mib;

public class MibSequenceOf extends MibType
{
   private MibType   componentType;
   private String    componentName;

   public MibSequenceOf(MibModule m)
   {
      super(m);
   }
   /**
    * Each call replaces the stored component rather than adding one.
    */
   public void addComponent(String sComponentName, MibType mtComponent)
   {
      componentName = sComponentName;
      componentType = mtComponent;
   }
   public MibType getActualType() { return (MibType) this; }
   public String getComponentName() { return componentName; }
   public MibType getComponentType() { return componentType; }
   public int getTypeEnum() { return 12; }

   public String toString()
   {
      // Before addComponent is called this prints "SequenceOf(null)".
      return new String("SequenceOf("+componentName+")");
   }
}
