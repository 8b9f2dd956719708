package ibm.nways.nhm.poller;

import java.awt.Dimension;

import jclass.chart.JCChart;

/*
 * Chart that sets a default preferred size.
 */

public class resizableJCChart extends JCChart
{
   
   public Dimension getPreferredSize()
   {
      return new Dimension( 600, 300 );
   }
   
   
}
