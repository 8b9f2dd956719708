package com.syrerio.ihs.client.viewframe;

public class IhsCorrelatorId
{
   private static final String COPYRIGHT = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;
}
