package jclass.datasource.components;

import java.awt.Component;

import jclass.datasource.DataModelException;

/**
 * Used by widgets and their bean customizers to show, notify,
 * write, ... exceptions that occur.
 *
 */
public interface ExceptionHandler {
    /**
     * comp may be null when no component is involved.
     */
    public void processException(Component comp, DataModelException exception);
    public void showException(Component comp, String title, String message);
}
