/*
 * Builds the getDaysUserCanBorrowFeature request from a user name and a feature name, each given
 * through its setter; Factory.parse passes the reader and a new instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's getDaysUserCanBorrowFeature operation.
 */
public class GetDaysUserCanBorrowFeature extends BeanSupport {
    private String userName;
    private String featureName;

    public GetDaysUserCanBorrowFeature() {
        super("getDaysUserCanBorrowFeature");
    }

    /**
     * The value is stored as given, with no check, so null is kept too.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public static class Factory {
        public static GetDaysUserCanBorrowFeature parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetDaysUserCanBorrowFeature());
        }
    }
}
