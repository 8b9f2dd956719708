/*
 * Contract for a Java exit, which receives through init a command invoker and the invocation data
 * it is to work with.
 */
package com.syrerio.ihs.nmc.cmd;

public interface IhsICommandInvokerJavaExit {

    public static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
            + "All rights reserved";

    public void init(final IhsCommandInvoker cmdInvoker, final IhsCommandInvokerData cmdInvokerData);
}
