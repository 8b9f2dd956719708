package com.ibm.eNetwork.ECL.screenreco.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Asks an {@link ECLCustomRecoListener} whether the custom descriptor with the given id matches
 * the presentation space being recognised against a screen description.
 */
public class ECLCustomRecoEvent extends ECLEvent
{
  private String id;
  private ECLPS ps;
  private ECLScreenDesc desc;

  public ECLCustomRecoEvent(String id, ECLPS ps, ECLScreenDesc desc)
  {
    super(desc);
    this.id = id;
    this.ps = ps;
    this.desc = desc;
  }

  public String GetID()
  {
    return id;
  }

  public ECLPS GetPS()
  {
    return ps;
  }

  public ECLScreenDesc GetDescription()
  {
    return desc;
  }
}
