/*
 * Request telling the tracker that a user returned a borrowed feature, carrying the user, the
 * feature and the return time through write-only setters.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's returnBorrow operation.
 */
public class ReturnBorrow extends BeanSupport {
    private String userName;
    private String featureName;
    /**
     * A primitive long, so an unset return time is 0 rather than null, and the setter accepts any
     * value, negatives included, without checking.
     */
    private long timeOfReturn;

    public ReturnBorrow() {
        super("returnBorrow");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setTimeOfReturn(long timeOfReturn) {
        this.timeOfReturn = timeOfReturn;
    }

    public static class Factory {
        public static ReturnBorrow parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ReturnBorrow());
        }
    }
}
