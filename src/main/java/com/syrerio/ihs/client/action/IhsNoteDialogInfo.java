/*
 * Holds one open note dialog with the id it was opened for and the owner to notify, so the manager
 * can reach the same record from either the id or the dialog. The id is replaced when a view is
 * swapped, and the owner is reset each time the dialog is redisplayed.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.ras.IhsRAS;

class IhsNoteDialogInfo {

   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp" +
      "\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsNoteDialogInfo";

   private IhsNoteDialog dialog_ = null;
   private Object id_ = null;
   private IhsINoteDialogOwner owner_ = null;

   public IhsNoteDialogInfo(Object id, IhsNoteDialog dialog) {
      dialog_ = dialog;
      id_ = id;
   }

   public IhsNoteDialog getDialog() {
      return dialog_;
   }

   public Object getId() {
      return id_;
   }

   public IhsINoteDialogOwner getOwner() {
      return owner_;
   }

   public void setId(Object newId) {
      id_ = newId;
   }

   public void setOwner(IhsINoteDialogOwner owner) {
      owner_ = owner;
   }

   public String toString() {
      StringBuffer sb = new StringBuffer(200);
      sb.append(CLASS_NAME).append("[owner=").append(IhsRAS.toString(owner_));
      sb.append(" dialog=").append(IhsRAS.toString(dialog_));
      // Only the hash of the id is printed, in hex, not the id itself.
      sb.append(" id=0x").append(Integer.toHexString(id_.hashCode()));
      sb.append("]");

      return new String(sb);
   }
}
