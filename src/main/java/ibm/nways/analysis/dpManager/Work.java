/*
 * Bundles one unit of work, fixed at construction and read back through getters: a DPE interface,
 * a vector, an integer operation code and a DpeWorkerManager handle.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpEngine.DpInterface;

import java.util.Vector;

class Work {

	private int op;
	private DpInterface theDPE;
	private Vector thePO;
	private DpeWorkerManager managerHandle;

	public Work (DpeWorkerManager handle, DpInterface dpe, Vector po, int oper) {
		managerHandle = handle;
		theDPE = dpe;
		thePO = po;
		op = oper;
	} // eof constructor

	public DpInterface getDpe () {
		return theDPE;
	}

	public DpeWorkerManager getManagerHandle () {
		return managerHandle;
	}

	public int getOp () {
		return op;
	}

	public Vector getPO () {
		return thePO;
	}

	/**
	 * Builds "DPE: <address> == " followed by the operation text. If the address lookup throws,
	 * the stack trace is printed and the text starts with the operation text alone.
	 */
	public String toString () {
		StringBuffer retVal = new StringBuffer();
		try {
			retVal.append(new StringBuffer("DPE: ").append(
					theDPE.getHostname().getHostAddress()).append(" == ")
					.toString());

		} catch (Exception e) {
			System.out.println("an exception occurred:");
			e.printStackTrace();
		}

		switch (op) {
			case 1: {
				retVal.append("Adding Polling Object Instances");
				break;
			}
			case 2: {
				retVal.append("Removing Polling Object Instances");
				break;
			}
			case 4: {
				retVal.append("Adding Polling Object Definitions");
				break;
			}

			// Any code other than 1, 2 or 4 is logged, and the result keeps only the DPE prefix;
			// for example, op 3 yields just "DPE: <address> == ".
			default:
				dpServerImpl.DM("Operation is not supported!");

		} // eof switch
		return retVal.toString();
	} // eof toString

} // eof class
