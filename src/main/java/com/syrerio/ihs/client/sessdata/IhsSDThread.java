/*
 * Runs on its own thread to apply one observer update to a session data frame's table. The
 * constructor stores the frame and the update. run acts only when the update is an
 * IhsSDSettingsUpdate that reports a change to property D1 or D0. In that case it clears the
 * table, rebuilds and resizes the columns, and reloads the rows: it sorts them when D0 changed and
 * refreshes them otherwise.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * The thread that processes updates to the
 * Session Data data model.
 */

public class IhsSDThread extends Thread
{

    //
    // Instance and class variables
    //

    private static final String    COPYRIGHT    =
                                                    "Licensed Materials-Property Acme Corp\n"
                                                            +
                                                            "5697-GEM\n(c)Acme Corp 1997,2001\n"
                                                            +
                                                            "All rights reserved";

    private static final String    CLASS_NAME   = "IhsSDThread";

    private static final String    RASconstructor      
                                          = "IhsSDThread:IhsSDThread";
    private static final String    RASrun                        
                                          = "IhsSDThread:run";

    /**
     * The frame whose table run rebuilds; it is set once, in the constructor.
     */
    private IhsSDSessionDataFrame  sessDataFrame_;
    /**
     * Held as Object although the constructor accepts only IhsAObserverUpdate; run tests its type
     * with instanceof before using it.
     */
    private Object                  update_;

    /***************************************************************************
     * Constructs a session data data model thread.
     * 
     * @param sessDataFrame
     *                The session data frame.
     * @param update
     *                The update to process.
     **************************************************************************/
    public IhsSDThread(IhsSDSessionDataFrame sessDataFrame, IhsAObserverUpdate update)
    {

        sessDataFrame_ = sessDataFrame;
        update_ = update;
        
        if (IhsRAS.traceOn(16, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor, IhsRAS
                    .toString(sessDataFrame));
        }

    } /* IhsSDThread( ) */

    /***************************************************************************
     * Processes the pending settings update.
     **************************************************************************/
    public final void run()
    {

        long traceVar = 0;
        
        //
        // Trace entry
        //
        boolean traceOn = IhsRAS.traceOn(16, 2);
        
        if (traceOn)
        {
            
            traceVar = IhsRAS.methodEntry(RASrun);
        }
            
        // Updates of any other type fall through untouched, and update_ keeps its value.
        if (update_ instanceof IhsSDSettingsUpdate)
        {
            
            IhsSDSettingsUpdate update = (IhsSDSettingsUpdate)update_;
            
            // A change to either property forces the full rebuild below. A settings update that
            // changes neither property is consumed without touching the table.
            if (update.isPropertyChanged("D1") ||
                update.isPropertyChanged("D0"))
            {
                //
                // Clear existing entries, resort, add entries
                //
                sessDataFrame_.getJTable().clearListData();
                // After the rows are cleared, the column steps run in this order: set the column
                // list, create the columns from the model, then set their sizes. This way the
                // widths are applied to the columns that were just created.
                sessDataFrame_.getJTable().setListColumns();
                sessDataFrame_.getJTable().createDefaultColumnsFromModel();
                sessDataFrame_.getJTable().setColumnSizes();
                sessDataFrame_.getJTable()
                  .setColumnModel(sessDataFrame_.getJTable().getColumnModel());
           
                // When both D0 and D1 changed, D0 takes precedence, so the data is sorted rather
                // than refreshed.
                if (update.isPropertyChanged("D0"))
                {
                    sessDataFrame_.sortListData();
                }
                else
                {
                    sessDataFrame_.refreshListData();
                }
            }
            
            // Clearing update_ makes any later call to run a no-op, because null fails the
            // instanceof test.
            update_ = null;

        }

        //
        // Trace exit
        //
        if (traceOn)
        {
            
            IhsRAS.methodExit( RASrun, traceVar );
        }

    } /* run( ) */

} /* IhsSDThread */
