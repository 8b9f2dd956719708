package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteModel;
import ibm.nways.jdm.RemoteModelFactoryManager;
import ibm.nways.jdm.RemoteStatus;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The device server's "remoteModels" service: the model of a device is a top-level LocalModel of
 * the model class deviceType (the instrumentation class name without protocol and "Instr", e.g.
 * "x.y.Mib2" for x.y.Mib2SnmpInstr) over the device's context, handed out as its remote face.
 * One model is kept per device and type.
 */
public class ModelFactoryManager implements RemoteModelFactoryManager {
	private Hashtable models = new Hashtable();

	public String getName() {
		return "remoteModels";
	}

	public void start() {
	}

	public void shutdown() {
		models.clear();
	}

	public synchronized RemoteModel getModelFor(String deviceType, String address, RemoteStatus serverStatus)
			throws RemoteException {
		String key = deviceType + "@" + address;
		LocalModel model = (LocalModel) models.get(key);
		if (model == null) {
			try {
				model = new LocalModel(deviceType, address);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return null;
			}
			if (model.getInstr() == null)
				return null;
			models.put(key, model);
		}
		return model.getRemoteModel();
	}
}
