/*
 * Repeated string elements, one per item, as BeanSupport writes and reads them.
 */
package unnamed;

import java.util.Arrays;

import javax.xml.stream.XMLStreamReader;

/**
 * A list of strings, one "string" child element per item.
 */
public class ArrayOfString extends BeanSupport {
    private String[] string;

    public String[] getString() {
        return string;
    }

    public void setString(String[] string) {
        this.string = string;
    }

    public void addString(String item) {
        // Each call copies into an array one slot longer: with two items the copy has three slots
        // and index 2 takes the item; null starts a one-item array.
        string = string == null ? new String[] {item} : Arrays.copyOf(string, string.length + 1);
        string[string.length - 1] = item;
    }

    public static class Factory {
        public static ArrayOfString parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ArrayOfString());
        }
    }
}
