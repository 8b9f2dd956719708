package com.syrerio.jas;

import java.rmi.RemoteException;

/**
 * Remote interface of the Java Application Server.
 *
 * @see java.rmi.Remote
 *
 */
public abstract interface JasInterface extends java.rmi.Remote {
    public static final String JAS_SERVICE = "JasService"; 

    /**
     * Shuts down the Java Application Server and all other Java 
     * applications running in the Java Application Server.
     *
     * @exception RemoteException if an error occurs while waiting  
     *            for the response.
     *
     * @see java.rmi.RemoteException
     * @see com.syrerio.jas.JasInterface
     */
    public abstract void jasShutdown() throws java.rmi.RemoteException;
    /**
     * Starts the specified console classes.
     *
     * @exception RemoteException if an error occurs while 
     *            waiting for the response.
     * @param consoleClassesToStart A string containing the class names of 
     *            the application(s) that you want to start. Separate 
     *            multiple values with a space.
     *
     * @see java.rmi.RemoteException
     * @see com.syrerio.jas.JasInterface
     */
    public abstract String
        jasStart(String consoleClassesToStart) throws java.rmi.RemoteException;	
    /**
     * Queries whether the server is active or not.
     *
     * @exception RemoteException if an error occurs while 
     *            waiting for the response.
     *
     * @see java.rmi.RemoteException
     * @see com.syrerio.jas.JasInterface
     */
    public abstract boolean jasStatus() throws java.rmi.RemoteException;	
    /**
     * Queries the specified applications to verify if they 
     * are running.
     *
     * @exception RemoteException if an error occurs while 
     *            waiting for the response.
     * @param consoleClassesToStatus A string containing the class names of 
     *            the application(s) that you want to query. Separate 
     *            multiple values with a space.
     *
     * @see java.rmi.RemoteException
     * @see com.syrerio.jas.JasInterface
     */
    public abstract String
        jasStatus(String consoleClassesToStatus) throws java.rmi.RemoteException;
    /**
     * Stops the specified applications.
     *
     * @exception RemoteException if an error occurs while 
     *            waiting for the response.
     * @param consoleClassesToStop A string containing the class names of 
     *            the application(s) that you want to stop. Separate 
     *            multiple values with a space.
     *
     * @see java.rmi.RemoteException
     * @see com.syrerio.jas.JasInterface
     */
    public abstract String
	jasStop(String consoleClassesToStop) throws java.rmi.RemoteException;
}
