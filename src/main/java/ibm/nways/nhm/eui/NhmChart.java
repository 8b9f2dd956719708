/*
 * Chart that sizes itself from its first data view and ignores zooms onto very narrow ranges.
 */
package ibm.nways.nhm.eui;

import java.awt.Dimension;

import jclass.chart.ChartDataView;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;

public class
   NhmChart
   extends JCChart
{
   public
   Dimension
   getMinimumSize(
      )
   {
      return(minimumSize( ));
   }

   public
   Dimension
   getPreferredSize(
      )
   {
      return(minimumSize( ));
   }

   /**
    * The width is 400 and the height is 200 plus 20 per series in data view 0, so 3 series give
    * 400 by 260. Both size getters return this.
    */
   public
   Dimension
   minimumSize(
      )
   {
      int width = 400;
      int height = 200;
      ChartDataView data = getDataView(0);

      if (data != null)
         height += data.getNumSeries( ) * 20;

      return(new Dimension (width, height));
   }

   /**
    * Zooms only on data view 0's x or y axis, and only when the range spans at least 1.0 on x or
    * 0.001 on y. Any other case does nothing.
    */
   public
   void
   zoom(
      double left,
      double right,
      JCAxis axis,
      boolean animate
      )
   {
      boolean	doZoom = false;
      ChartDataView data = getDataView(0);

      if (data != null)
      {
         JCAxis xAxis = data.getXAxis( );
         JCAxis yAxis = data.getYAxis( );

         if (axis == xAxis)
         {
            if (Math.abs(left - right) >= 1.0)
               doZoom = true;
         }
         else
            if (axis == yAxis)
            {
               if (Math.abs(left - right) >= 0.001)
                  doZoom = true;
            }
      }

     if (doZoom)
         super.zoom(left, right, axis, animate);
   }

}
