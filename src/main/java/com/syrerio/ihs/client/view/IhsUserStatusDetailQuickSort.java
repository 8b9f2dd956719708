package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsUserStatusDetailQuickSort extends IhsAQuickSort {

	private static final String CLASS_NAME = "IhsUserStatusDetailQuickSort";
	private IhsSortFieldList sortCriteria_;
	private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "(aSortCriteria)";

	public IhsUserStatusDetailQuickSort(IhsSortFieldList aSortCriteria ){
		sortCriteria_ = aSortCriteria;
		if (IhsRAS.traceOn(1, 256))
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(sortCriteria_));
	}

	/**
	 * Both arguments must be IhsUserStatusDetail. Each column in the sort criteria must be a key
	 * registered in IhsUserStatusDetailColumnValues.
	 */
	public int compare(Object a, Object b) {
		IhsUserStatusDetail user1 = (IhsUserStatusDetail) a;
		IhsUserStatusDetail user2 = (IhsUserStatusDetail) b;

		Enumeration columns = sortCriteria_.elements();
		int result = 0;
		// Columns are tried in criteria order, and the first column that differs decides the
		// result. If every column is equal, the result is 0.
		while (columns.hasMoreElements()) {
			String column = (String) columns.nextElement();              // get the column

			Object value1 = IhsUserStatusDetailColumnValues.getValue(user1, column);  // get the value of the column
			Object value2 = IhsUserStatusDetailColumnValues.getValue(user2, column);

			IhsSortOrder sortOrder = sortCriteria_.getSortOrder(column); // get the sort order

			// compare the two objects
			int retval = IhsUserStatusDetailColumnValues.getAttribute(column).compare(value1, value2);

			// The raw comparison is reduced to -1 or 1 and flipped for descending order.
			if (retval < 0) {
				// if first object is less than the second
				result = (sortOrder.getValue() == IhsSortOrder.ASC ? -1 : 1 ); // if ascending result = -1, if decending result = 1
				break;
			} else if (retval > 0) {
				// if first object is greater than the second
				result = (sortOrder.getValue() == IhsSortOrder.ASC ? 1 : -1 ); // if ascending result = 1, if decending result = -1
				break;
			}


		}
		return result;
	}
}
