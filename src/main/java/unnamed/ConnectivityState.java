/*
 * Holds two connectivity flags, one for the internet and one for the license server, in one shared
 * instance created on the first getInstance call. Callers record check results with the setters
 * and read them back with the getters.
 */
package unnamed;

public class ConnectivityState {

    /**
     * False until setCanConnectToInternet is called.
     */
    private boolean canConnectToInternet;

    /**
     * False until setCanConnectToEPServer is called.
     */
    private boolean canConnectToEPServer;

    private static ConnectivityState instance;

    private ConnectivityState() {
    } // Don't allow instantiation.

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ConnectivityState getInstance() {
        ConnectivityState result = null;
        try {
            if (instance == null) {
                instance = new ConnectivityState();
                result = instance;
            } else {
                result = instance;
            }
        } catch (StateException stateException) {

        }
        return result;
    }

    public boolean isCanConnectToInternet() {
        return canConnectToInternet;
    }

    public void setCanConnectToInternet(boolean canConnectToInternet) {
        try {
            this.canConnectToInternet = canConnectToInternet;
        } catch (StateException stateException) {

        }
    }

    public boolean isCanConnectToEPServer() {
        return canConnectToEPServer;
    }

    public void setCanConnectToEPServer(boolean canConnectToEPServer) {
        try {
            this.canConnectToEPServer = canConnectToEPServer;
        } catch (StateException stateException) {

        }
    }
}
