/*
 * Runs the configuration check of a checker's local model on a separate thread.
 */
package ibm.nways.jdm.modelgen;

class CheckThread extends Thread {

    private ConfigChecker checker;

    public CheckThread(ConfigChecker checker) {
        super();
        this.checker = checker;
    }

    public void run() {
        // The model is fetched from the checker when the thread runs, not at construction.
        checker.getLocalModel().checkConfig();
    }

}
