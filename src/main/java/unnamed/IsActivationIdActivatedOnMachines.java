/*
 * Converts a request with two optional strings, activationID and uniqueMachineName, to and from
 * XML for the Axis2 ADB data binding. Each string has a Specified flag that its setter sets from
 * whether the value is non-null, and serialize writes a child only when that flag is true, so
 * unset fields are left out instead of being written as nil. getOMElement wraps the bean in an
 * ADBDataSource whose serialize writes the outer element named by the caller's QName, while the
 * prefix helpers manage declarations on the shared writer. The nested factory's parse reads the
 * children in any order, accepting qualified or unqualified names, refusing nil and unknown
 * children, and handing off to TypeResolver when xsi:type names another type.
 */
package unnamed;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IsActivationIdActivatedOnMachines implements ADBBean {

    /**
     * Because the fields are public, this flag can be set to true while activationID stays null;
     * serialize then throws an ADBException.
     */
    public boolean activationIDSpecified = false;
    public String activationID;
    public boolean uniqueMachineNameSpecified = false;
    public String uniqueMachineName;

    public boolean isActivationIDSpecified() {
        return this.activationIDSpecified;
    }

    public String getActivationID() {
        return this.activationID;
    }

    /**
     * A null value clears the flag so the element is omitted. An empty string still sets the flag
     * and produces an empty activationID element.
     */
    public void setActivationID(String value) {
        try {
            this.activationIDSpecified = (value != null);
            this.activationID = value;

        } catch (GuardFailure ignored) {
        }
    }

    public boolean isUniqueMachineNameSpecified() {
        return this.uniqueMachineNameSpecified;
    }

    public String getUniqueMachineName() {
        return this.uniqueMachineName;
    }

    /**
     * Same rule as setActivationID: a null value clears the flag, and any non-null value,
     * including "", marks the element for output.
     */
    public void setUniqueMachineName(String value) {
        this.uniqueMachineNameSpecified = (value != null);
        this.uniqueMachineName = value;
    }

    private static final String NAMESPACE = "http://soap.example/";
    private static final String TYPE_NAME = "isActivationIdActivatedOnMachines";

    public static final QName MY_QNAME;

    static {
        QName name = null;
        try {
            // The prefix ns3 matches what getPrefixForNamespace returns for this namespace, so the
            // elements tend to share one declaration.
            name = new QName(NAMESPACE, TYPE_NAME, "ns3");

        } catch (GuardFailure ignored) {
        }
        MY_QNAME = name;
    }

    /**
     * The name argument is not used; the element is always named MY_QNAME, and serialize runs when
     * the data source's content is requested.
     */
    public OMElement getOMElement(QName name, OMFactory omFactory)
            throws ADBException {
        try {
            return omFactory.createOMElement(new ADBDataSource(this, MY_QNAME));

        } catch (GuardFailure ignored) {
            return null;
        }
    }

    /**
     * Delegates with serializeType set to false, so no xsi:type attribute is added.
     */
    public void serialize(QName name, XMLStreamWriter xmlStreamWriter)
            throws XMLStreamException, ADBException {
        try {

            serialize(name, xmlStreamWriter, false);

        } catch (GuardFailure ignored) {
        }
    }

    /**
     * The children are always written in a fixed order, activationID and then uniqueMachineName,
     * after any xsi:type attribute, which must be written while the outer start tag is still open.
     */
    public void serialize(QName name, XMLStreamWriter writer,
                          boolean serializeType) throws XMLStreamException, ADBException {

        String prefix = null;
        String namespace = null;

        prefix = name.getPrefix();
        namespace = name.getNamespaceURI();
        writeStartElement(prefix, namespace, name.getLocalPart(), writer);
        if (serializeType) {

            // This may declare a prefix on the open outer element. When the outer element was
            // written with MY_QNAME, ns3 is already bound and the value becomes
            // ns3:isActivationIdActivatedOnMachines.
            String namespacePrefix = getOrCreatePrefix(writer, "http://soap.example/");

            if ((namespacePrefix != null) && (namespacePrefix.trim().length() > 0)) {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":isActivationIdActivatedOnMachines", writer);
            } else {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "isActivationIdActivatedOnMachines", writer);
            }

        }

        // For example, after setActivationID("A1") alone, the output holds one child, activationID
        // with the text A1, and no uniqueMachineName element.
        if (this.activationIDSpecified) {

            // A null prefix reuses whatever the writer already has for the service namespace, such
            // as ns3 or a default namespace inherited from the outer element.
            writeStartElement(null, "http://soap.example/", "activationID", writer);


            // This is reached only when the flag was set directly on the public field without a
            // value, because the setter never pairs a true flag with null.
            if (this.activationID == null) {
                throw new ADBException("activationID cannot be null!!");
            }
            writer.writeCharacters(this.activationID);

            writer.writeEndElement();
        }
        if (this.uniqueMachineNameSpecified) {

            writeStartElement(null, "http://soap.example/", "uniqueMachineName", writer);


            // The same guard applies to uniqueMachineName when its public flag and field disagree.
            if (this.uniqueMachineName == null) {
                throw new ADBException("uniqueMachineName cannot be null!!");
            }
            writer.writeCharacters(this.uniqueMachineName);

            writer.writeEndElement();
        }
        // Closes the outer element opened at the start of serialize.
        writer.writeEndElement();

    }

    /**
     * Returns a fixed ns3 for the service namespace and a fresh prefix from BeanUtil for any other
     * namespace, without checking whether that prefix is already taken.
     */
    private static String getPrefixForNamespace(String namespace) {
        try {
            if (namespace.equals("http://soap.example/"))
                return "ns3";
            else return BeanUtil.getUniquePrefix();
        } catch (GuardFailure ignored) {
            return null;
        }
    }

    /**
     * Reuses the writer's bound prefix when there is one. Otherwise it forces an empty prefix for
     * an empty namespace, or derives one when the prefix is null, then writes and binds the
     * declaration on the element just started.
     */
    private final void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter writer) throws XMLStreamException {
        String writerPrefix = writer.getPrefix(namespace);
        if (writerPrefix != null) {
            writer.writeStartElement(writerPrefix, localPart, namespace);
        } else {
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = getPrefixForNamespace(namespace);
            }
            writer.writeStartElement(prefix, localPart, namespace);
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }
    }


    /**
     * Declares the supplied prefix only when the namespace has no binding yet, then writes the
     * attribute with that prefix.
     */
    private final void writeNamespacedAttribute(String prefix, String namespace, String attName, String value, XMLStreamWriter writer) throws XMLStreamException {
        try {
            String writerPrefix = writer.getPrefix(namespace);
            if (writerPrefix != null) {
                writer.writeAttribute(writerPrefix, namespace, attName, value);
            } else {
                writer.writeNamespace(prefix, namespace);
                writer.setPrefix(prefix, namespace);
                writer.writeAttribute(prefix, namespace, attName, value);
            }

        } catch (GuardFailure ignored) {
        }
    }

    /**
     * An empty namespace gives a plain attribute. Otherwise getOrCreatePrefix supplies a prefix
     * that does not clash with an existing mapping, declaring it if needed.
     */
    private final void writeAttribute(String namespace, String attName, String value, XMLStreamWriter writer) throws XMLStreamException {
        if (namespace.equals("")) {
            writer.writeAttribute(attName, value);
        } else {
            String namespacePrefix = getOrCreatePrefix(writer, namespace);
            writer.writeAttribute(namespacePrefix, namespace, attName, value);
        }
    }


    /**
     * Builds a prefix:local value for the QName, or just the local part when the prefix is blank.
     * The attribute name is qualified unless namespace is empty, and both prefixes may add
     * declarations to the open element.
     */
    private final void writeQNameAttribute(String namespace, String attName,
                                           QName qname, XMLStreamWriter writer) throws XMLStreamException {
        String attributeNamespace = qname.getNamespaceURI();
        String attributePrefix = writer.getPrefix(attributeNamespace);
        if (attributePrefix == null) {
            attributePrefix = getOrCreatePrefix(writer, attributeNamespace);
        }
        String attributeValue;
        if (attributePrefix.trim().length() > 0) {
            attributeValue = attributePrefix + ":" + qname.getLocalPart();
        } else {
            attributeValue = qname.getLocalPart();
        }

        if (namespace.equals("")) {
            writer.writeAttribute(attName, attributeValue);
        } else {
            writer.writeAttribute(getOrCreatePrefix(writer, namespace), namespace, attName, attributeValue);
        }
    }

    /**
     * Writes the QName as element text. Only a null prefix causes a new declaration, so a
     * default-namespace binding leaves the text unprefixed.
     */
    private final void writeQName(QName qname, XMLStreamWriter writer)
            throws XMLStreamException {
        try {
            String namespaceURI;
            String prefix;

            namespaceURI = qname.getNamespaceURI();
            if (namespaceURI != null) {
                prefix = writer.getPrefix(namespaceURI);
                if (prefix == null) {
                    prefix = getPrefixForNamespace(namespaceURI);
                    writer.writeNamespace(prefix, namespaceURI);
                    writer.setPrefix(prefix, namespaceURI);
                }

                if (prefix.trim().length() > 0) {
                    writer.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
                } else {
                    writer.writeCharacters(ConverterUtil.convertToString(qname));
                }
            } else {
                String text = ConverterUtil.convertToString(qname);
                writer.writeCharacters(text);
            }

        } catch (GuardFailure ignored) {
        }
    }


    /**
     * Joins the QNames with single spaces into one text node. Here an empty prefix is also
     * replaced by a declared one, so every namespaced item comes out qualified. A null array
     * writes nothing.
     */
    private final void writeQNames(QName[] qnames, XMLStreamWriter writer)
            throws XMLStreamException {
        try {
            if (qnames != null) {
                StringBuffer stringToWrite = new StringBuffer();
                String namespaceURI = null;
                String prefix = null;

                for (int i = 0; i < qnames.length; i++) {
                    if (i > 0) {
                        stringToWrite.append(" ");
                    }
                    namespaceURI = qnames[i].getNamespaceURI();
                    if (namespaceURI != null) {
                        prefix = writer.getPrefix(namespaceURI);
                        if ((prefix == null) || (prefix.length() == 0)) {
                            prefix = getPrefixForNamespace(namespaceURI);
                            writer.writeNamespace(prefix, namespaceURI);
                            writer.setPrefix(prefix, namespaceURI);
                        }

                        if (prefix.trim().length() > 0) {
                            stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
                        } else {
                            stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                        }
                    } else {
                        stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                    }
                }
                writer.writeCharacters(stringToWrite.toString());
            }

        } catch (GuardFailure ignored) {
        }
    }

    /**
     * For example, if ns3 is already mapped to a different URI, getNamespaceURI returns that
     * non-empty URI, and the loop draws unique prefixes from BeanUtil until one maps to null or
     * "". The result is declared on the current element.
     */
    private final String getOrCreatePrefix(XMLStreamWriter writer, String namespace) throws XMLStreamException {
        String prefix = writer.getPrefix(namespace);
        if (prefix == null) {
            prefix = getPrefixForNamespace(namespace);
            NamespaceContext namespaceContext = writer.getNamespaceContext();
            while (true) {
                String boundNamespace = namespaceContext.getNamespaceURI(prefix);
                if (!(boundNamespace != null) || boundNamespace.length() == 0) break;
                prefix = BeanUtil.getUniquePrefix();
            }
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }

        return prefix;
    }

    public static class IsActivationIdActivatedOnMachinesFactory {

        private static Log log;

        static {
            try {
                log = LogFactory.getLog(IsActivationIdActivatedOnMachinesFactory.class);
            } catch (GuardFailure ignored) {
            }

        }

        /**
         * Expects the reader at or before the outer start element and stops on the outer end
         * element. A child that appears twice keeps the later value, a missing child leaves its
         * flag false, and a stream error is rethrown wrapped in Exception.
         */
        public static IsActivationIdActivatedOnMachines parse(XMLStreamReader reader) throws Exception {
            IsActivationIdActivatedOnMachines object = new IsActivationIdActivatedOnMachines();

            try {
                // Skips non-element events, such as the document start or whitespace, until the
                // reader reaches an element boundary.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                // A value like ns3:isActivationIdActivatedOnMachines matches and parsing
                // continues. A different local name has its prefix resolved to a URI, and the
                // object from TypeResolver is returned instead.
                if ((reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null)) {
                    String fullName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fullName != null) {
                        String nsPrefix = null;
                        if (fullName.indexOf(":") > -1) {
                            nsPrefix = fullName.substring(0, fullName.indexOf(":"));
                        }
                        nsPrefix = nsPrefix == null ? "" : nsPrefix;
                        // With no colon, indexOf gives -1, so the substring starts at 0 and the
                        // whole value is the type, with an empty prefix.
                        String type = fullName.substring(fullName.indexOf(":") + 1);
                        if (!TYPE_NAME.equals(type)) {
                            String nsUri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);

                            return (IsActivationIdActivatedOnMachines) TypeResolver.getTypeObject(nsUri, type, reader);
                        }
                    }

                }

                // Moves past the outer start element so the loop sees the children.
                reader.next();

                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {

                        // Each child is accepted either in the service namespace or with no
                        // namespace.
                        if ((reader.isStartElement() && new QName("http://soap.example/", "activationID").equals(reader.getName()))
                                || (new QName("", "activationID").equals(reader.getName()))) {
                            String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance",
                                    "nil");

                            // An explicit nil is refused rather than mapped to null, which keeps
                            // the rule that a set flag always has a value.
                            if (("true".equals(nillableValue)) || ("1".equals(nillableValue))) {
                                throw new ADBException("The element: " + "activationID" + "  cannot be null");
                            }


                            // getElementText returns a non-null string, even "" for an empty
                            // element, so the setter always marks activationID as specified here.
                            object.setActivationID(ConverterUtil.convertToString(reader.getElementText()));


                            // Moves past the child's end element, where getElementText left the
                            // reader.
                            reader.next();


                        } else if ((reader.isStartElement() && new QName("http://soap.example/", "uniqueMachineName").equals(reader.getName()))
                                || (new QName("", "uniqueMachineName").equals(reader.getName()))) {
                            String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance",
                                    "nil");

                            if (("true".equals(nillableValue)) || ("1".equals(nillableValue))) {
                                throw new ADBException("The element: " + "uniqueMachineName" + "  cannot be null");
                            }


                            // As with activationID, the element's text marks uniqueMachineName as
                            // specified even when it is empty.
                            object.setUniqueMachineName(ConverterUtil.convertToString(reader.getElementText()));


                            reader.next();


                        } else {
                            // Any child other than the two known names ends the parse with an
                            // ADBException.
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else reader.next();
                }

            } catch (XMLStreamException e) {
                throw new Exception(e);
            }

            return object;
        }
    }
}
