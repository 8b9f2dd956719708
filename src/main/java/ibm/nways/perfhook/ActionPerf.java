package ibm.nways.perfhook;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.I18NStringTranslated;
import ibm.nways.jdm.modelgen.StatusMapper;
import ibm.nways.jdm.modelgen.StatusModelInfo;

/**
 * Status mapper of the "_Performance" component (named by PerfSnmpInstr). Its status is not
 * computed from MIB values: the polling server sets it through PerfModelImpl.dpSetState.
 */
public class ActionPerf implements StatusMapper {

  public void calculateStatus(StatusModelInfo statusModelInfo, StatusModelInfo statusModelInfo2) {
  }

  public I18NString nameThatObject(StatusModelInfo statusModelInfo) {
    return new I18NStringTranslated("Performance");
  }
}
