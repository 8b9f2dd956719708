/*
 * Callback interface that receives a class's BeanInfo with its jar info, or an error for that
 * class.
 */
package com.syrerio.ihs.client.util;

import java.beans.BeanInfo;

public interface IhsDoOnBean
{
  public void action(IhsJarInfo jarInfo, BeanInfo beanInfo, String className);

  public void error(String className, Exception e);

  public void error(String className);
}
