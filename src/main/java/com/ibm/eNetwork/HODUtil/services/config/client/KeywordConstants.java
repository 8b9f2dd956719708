package com.ibm.eNetwork.HODUtil.services.config.client;

/** Constants shared by the keyword, profile and user classes. */
public interface KeywordConstants
{
}
