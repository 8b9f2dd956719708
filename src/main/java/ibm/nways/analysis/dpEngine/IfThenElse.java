package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

/** "if a then b else c" operator
  */
class IfThenElse extends Expr
{
  Expr condition;
  Expr truePath;
  Expr falsePath;

  public IfThenElse(Expr condition, Expr truePath, Expr falsePath)
  {
    this.condition = condition;
    this.truePath  = truePath;
    this.falsePath = falsePath;
  }

  /** Get the result of this computation.
      @param old and new values for a table entry (may be different depending on context)
      @return the result of this computation
    */
  public Serializable Evaluate(Object [] old,Object [] ne,long oldwhen,long newwhen)
  {
    Serializable result;

    // With no condition the result is null and neither branch is evaluated.
    if (condition==null)
    {
      result=null;
    }
    else
    {
      Serializable value=condition.Evaluate(old,ne,oldwhen,newwhen);

      // Only a Boolean true selects the true path. Null, false or any non-Boolean value takes the
      // false path.
      if (value==null || !(value instanceof Boolean) || !((Boolean)value).booleanValue())
      {
        // A missing branch yields null instead of throwing, and the true path below behaves the
        // same way.
        result=(falsePath==null ? null : falsePath.Evaluate(old,ne,oldwhen,newwhen));
      }
      else
      {
        result=(truePath==null ? null : truePath.Evaluate(old,ne,oldwhen,newwhen));
      }
    }

    return result;
  }

  public String toString()
  {
    // No space follows "if", so the condition text is appended directly after it.
    StringBuffer buffer=new StringBuffer("if");

    if (condition==null)
    {
      buffer.append("<no condition>");
    }
    else
    {
      buffer.append(condition.toString());
    }

    buffer.append(" then ");

    if (truePath==null)
    {
      buffer.append("null");
    }
    else
    {
      buffer.append(truePath.toString());
    }

    buffer.append(" else ");

    if (falsePath==null)
    {
      buffer.append("null");
    }
    else
    {
      buffer.append(falsePath.toString());
    }

    return buffer.toString();
  }
}
