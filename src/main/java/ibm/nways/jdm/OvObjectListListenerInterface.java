package ibm.nways.jdm;

/**
 * This interface defines a jdm specific object list listener interface.
 */
public interface OvObjectListListenerInterface
{
   /**
    * Notification that an object has been added to the list.
    * @param device the newly added <code>JdmDevice</code> object.
    */
   public boolean ovObjectAdded( JdmDevice device );

   /**
    * Notification that an object has been removed from the
    * list.
    * @param device the newly removed <code>JdmDevice</code> object.
    */
   public boolean ovObjectDeleted( JdmDevice device );

   /**
    * Indicates that the object list has been populated and is ready
    * to be viewed.
    */
   public boolean ovListReady();
}
