package com.ibm.eNetwork.HODUtil.services.config.client;

/** A ProfileContext: the user whose configurations a Profile reads and writes. */
public interface ProfileContextIntf
{
}
