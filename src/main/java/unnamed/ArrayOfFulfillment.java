/*
 * Maps a sequence of Fulfillment elements to and from XML in the Axis2 ADB style. The fulfillment
 * array and the fulfillmentSpecified flag are the shared state: the setters fill both, and
 * serialize reads both to decide which children it writes. Each entry is written as a Fulfillment
 * child in the service namespace, and null entries are written as xsi:nil="1" children. The
 * private helpers bind namespace prefixes the same way as the other beans: reuse, "ns1", or a
 * generated prefix. The nested factory does the reverse: it gathers consecutive Fulfillment
 * children into a list, maps nil children to null, and rejects any other child element that
 * follows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMDataSource;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ArrayOfFulfillment implements ADBBean {

    /**
     * Entries may be null. serialize writes each null as a nil Fulfillment child, and parse turns
     * nil children back into null.
     */
    public Fulfillment[] fulfillment;

    /**
     * Set by setFulfillment and addFulfillment. While it is false, serialize writes no Fulfillment
     * children at all.
     */
    public boolean fulfillmentSpecified = false;

    public boolean isFulfillmentSpecified() {
        return this.fulfillmentSpecified;
    }

    public Fulfillment[] getFulfillment() {
        return this.fulfillment;
    }

    /**
     * Called by setFulfillment before storing. Its body is empty, so any array, including null, is
     * accepted.
     */
    public void validateFulfillment(Fulfillment[] param) {

    }

    /**
     * Marks the field specified even for a null param. serialize then writes one nil Fulfillment
     * child instead of none.
     */
    public void setFulfillment(Fulfillment[] param) {
        try {
            this.validateFulfillment(param);
            this.fulfillmentSpecified = true;
            this.fulfillment = param;
        } catch (ArrayBindingException e) {
        }
    }

    /**
     * Rebuilds the array through a List on every call, so appending costs time in proportion to
     * the current length. Starting from null, the first call yields a one-element array, and a
     * null param is stored as a null entry.
     */
    public void addFulfillment(Fulfillment param) {
        if (this.fulfillment == null)
            this.fulfillment = new Fulfillment[] {};
        this.fulfillmentSpecified = true;
        final List list = ConverterUtil.toList(this.fulfillment);
        list.add(param);
        this.fulfillment = (Fulfillment[]) list.toArray(new Fulfillment[list.size()]);
    }

    /**
     * Unlike the response bean, this uses the caller's parentQName as the element name, because
     * the same array type can appear under different element names.
     */
    public OMElement getOMElement(QName parentQName, OMFactory factory) throws ADBException {
        try {
            final OMDataSource dataSource = new ADBDataSource(this, parentQName);
            return factory.createOMElement(dataSource);
        } catch (ArrayBindingException e) {
            return null;
        }

    }

    @Override
    public void serialize(QName parentQName, XMLStreamWriter writer) throws XMLStreamException, ADBException {
        try {
            this.serialize(parentQName, writer, false);
        } catch (ArrayBindingException e) {
        }
    }

    /**
     * Writes the wrapper element named by parentQName, an optional xsi:type attribute, the
     * children, and then the wrapper's end tag.
     */
    public void serialize(final QName parentQName, final XMLStreamWriter writer, final boolean serializeType)
            throws XMLStreamException, ADBException {
        try {

            final String prefixLocalName = null;
            final String namespaceURI = null;

            this.writeStartElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(),
                    writer);

            // We can safely assume an element has only one type associated with it.
            if (serializeType) {
                final String namespacePrefix = this.ensurePrefix(writer,
                        "http://licensingwebservices.licensing.bradania.com/");
                if ((namespacePrefix != null) && (namespacePrefix.trim().length() > 0))
                    this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix
                            + ":ArrayOfFulfillment", writer);
                else {
                    this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type",
                            "ArrayOfFulfillment", writer);
                }

            }

            // The else below pairs with the inner null check, not with fulfillmentSpecified. So a
            // specified array writes one child per entry, a specified null writes a single nil
            // child, and an unspecified field writes no child. For example, the array {a, null}
            // gives a's own element followed by one Fulfillment element carrying xsi:nil="1".
            if (this.fulfillmentSpecified)
                if (this.fulfillment != null) {
                    for (int i_x = 0; i_x < this.fulfillment.length; i_x++)
                        if (this.fulfillment[i_x] != null)
                            this.fulfillment[i_x].serialize(new QName("http://licensingwebservices.licensing.bradania.com/",
                                    "Fulfillment"), writer);
                        else {
                            // A null prefix makes writeStartElement reuse the writer's binding for
                            // the namespace, or fall back to "ns1" through resolvePrefix.
                            this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/",
                                    "Fulfillment", writer);

                            // write the nil attribute
                            this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "nil", "1", writer);
                            // The nil child is empty, so it is closed right away, before the next
                            // entry.
                            writer.writeEndElement();
                        }

                }
            else {
                this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "Fulfillment",
                        writer);

                // write the nil attribute
                this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "nil", "1", writer);
                writer.writeEndElement();

            }
            // Closes the wrapper. This must be the last write, since every child above is nested
            // inside it.
            writer.writeEndElement();
        } catch (ArrayBindingException e) {
        }

    }

    /**
     * Picks "ns1" for the service namespace and a generated prefix otherwise, without checking
     * whether the prefix is already in use.
     */
    private static String resolvePrefix(String namespaceURI) {
        // TODO :FIXME: the logic of selecting the prefix given the namespace uri
        try {
            if (namespaceURI.equals("http://licensingwebservices.licensing.bradania.com/"))
                return "ns1";
            else
                return BeanUtil.getUniquePrefix();
        } catch (ArrayBindingException e) {
            return null;
        }

    }

    /**
     * Reuses a bound prefix when there is one. Otherwise the empty namespace takes the empty
     * prefix, and a null prefix takes resolvePrefix. The declaration and setPrefix follow the
     * start tag so they belong to it and its children.
     */
    private final void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter writer)
            throws XMLStreamException {
        final String thePrefix = writer.getPrefix(namespace);
        if (thePrefix != null)
            writer.writeStartElement(thePrefix, localPart, namespace);
        else {
            if (namespace.length() == 0)
                prefix = "";
            else if (prefix == null) // can this happen?
                prefix = resolvePrefix(namespace);

            writer.writeStartElement(prefix, localPart, namespace);
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }
    }

    /**
     * The given prefix ("xsi" in every call here) is declared only when the writer has no binding
     * yet for the namespace.
     */
    private final void writeAttribute(String prefix, String namespace, String attName, String attValue,
            XMLStreamWriter writer) throws XMLStreamException {
        try {
            final String theprefix = writer.getPrefix(namespace);
            if (theprefix != null)
                writer.writeAttribute(theprefix, namespace, attName, attValue);
            else {
                writer.writeNamespace(prefix, namespace);
                writer.setPrefix(prefix, namespace);
                writer.writeAttribute(prefix, namespace, attName, attValue);
            }
        } catch (ArrayBindingException e) {
        }
    }

    /**
     * An empty namespace gives an unqualified attribute. Otherwise ensurePrefix supplies a prefix,
     * declaring one first if needed.
     */
    private final void writeNamespacedAttribute(String prefix, String namespace, String attName, String attValue,
            XMLStreamWriter writer) throws XMLStreamException {
        if (namespace.equals(""))
            writer.writeAttribute(attName, attValue);
        else {
            final String thePrefix = this.ensurePrefix(writer, namespace);
            writer.writeAttribute(thePrefix, namespace, attName, attValue);
        }
    }

    /**
     * Builds a "prefix:local" attribute value from the QName, such as "ns1:x", or just "x" when
     * the prefix is blank. The attribute name is unqualified when namespace is empty.
     */
    private final void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter writer)
            throws XMLStreamException {
        String attributeNamespace = qname.getNamespaceURI();
        String attributePrefix = writer.getPrefix(attributeNamespace);

        if (attributePrefix == null)
            attributePrefix = this.ensurePrefix(writer, attributeNamespace);

        String attributeValue;
        if (attributePrefix.trim().length() > 0)
            attributeValue = attributePrefix + ":" + qname.getLocalPart();
        else
            attributeValue = qname.getLocalPart();

        if (namespace.equals(""))
            writer.writeAttribute(attName, attributeValue);
        else {
            writer.writeAttribute(this.ensurePrefix(writer, namespace), namespace, attName, attributeValue);
        }
    }

    /**
     * Writes the QName as text, declaring a prefix for its namespace first if the writer has none.
     */
    private final void writeQNameElement(QName qname, XMLStreamWriter writer) throws XMLStreamException {

        String namespaceURI = qname.getNamespaceURI();
        if (namespaceURI != null) {
            String prefix = writer.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = resolvePrefix(namespaceURI);
                writer.writeNamespace(prefix, namespaceURI);
                writer.setPrefix(prefix, namespaceURI);
            }

            if (prefix.trim().length() > 0)
                writer.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
            else
                writer.writeCharacters(ConverterUtil.convertToString(qname));
        } else
            writer.writeCharacters(ConverterUtil.convertToString(qname));

    }

    /**
     * Writes the names as one space-separated text node. A missing or empty bound prefix is
     * replaced through resolvePrefix and declared before use.
     */
    private final void writeQNameList(QName[] qNames, XMLStreamWriter writer) throws XMLStreamException {
        try {
            if (qNames != null) {
                StringBuffer stringToWrite = new StringBuffer();
                String namespaceURI = null;
                String prefix = null;

                for (int i = 0; i < qNames.length; i++) {
                    if (i > 0)
                        stringToWrite.append(" ");

                    namespaceURI = qNames[i].getNamespaceURI();
                    if (namespaceURI != null) {
                        prefix = writer.getPrefix(namespaceURI);
                        if ((prefix == null) || (prefix.length() == 0)) {
                            prefix = resolvePrefix(namespaceURI);
                            writer.writeNamespace(prefix, namespaceURI);
                            writer.setPrefix(prefix, namespaceURI);
                        }

                        if (prefix.trim().length() > 0)
                            stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(qNames[i]));
                        else
                            stringToWrite.append(ConverterUtil.convertToString(qNames[i]));
                    } else
                        stringToWrite.append(ConverterUtil.convertToString(qNames[i]));
                }
                writer.writeCharacters(stringToWrite.toString());
            }
        } catch (ArrayBindingException e) {
        }

    }

    /**
     * Falls back to resolvePrefix, then draws BeanUtil prefixes until it finds one not bound to a
     * non-empty URI in the writer's context. The chosen prefix is then declared and registered on
     * the open element.
     */
    private final String ensurePrefix(XMLStreamWriter writer, String namespace) throws XMLStreamException {
        String prefix = writer.getPrefix(namespace);
        if (prefix == null) {
            prefix = resolvePrefix(namespace);
            final NamespaceContext nsContext = writer.getNamespaceContext();
            while (true) {
                final String uri = nsContext.getNamespaceURI(prefix);
                if ((uri == null) || (uri.length() == 0))
                    break;
                prefix = BeanUtil.getUniquePrefix();
            }
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }
        return prefix;
    }

    public static class ArrayOfFulfillmentFactory {
        private static Log log;
        static {
            try {
                log = LogFactory.getLog(ArrayOfFulfillmentFactory.class);
            } catch (ArrayBindingException e) {
            }
        }

        /**
         * Starts at the wrapper's start tag, or at whitespace before it, and leaves the reader on
         * the wrapper's end tag after a successful read. An xsi:type naming a different type
         * diverts to TypeResolver, cast to this class. XMLStreamException is rethrown wrapped in a
         * plain Exception.
         */
        public static ArrayOfFulfillment parse(XMLStreamReader reader) throws Exception {
            final ArrayOfFulfillment retObject = new ArrayOfFulfillment();
            int event;
            String nillableValue = null;
            String prefix = "";
            String namespaceuri = "";
            try {
                while (!reader.isStartElement() && !reader.isEndElement())
                    reader.next();

                final QName startQname = reader.getName();

                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    final String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance",
                            "type");
                    if (fullTypeName != null) {
                        String nsPrefix = null;
                        if (fullTypeName.indexOf(":") > -1)
                            nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                        nsPrefix = nsPrefix == null ? "" : nsPrefix;

                        final String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);

                        if (!"ArrayOfFulfillment".equals(type)) {
                            // find namespace for the prefix
                            final String nsUri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);
                            return (ArrayOfFulfillment) TypeResolver.getTypeObject(nsUri, type, reader);
                        }

                    }
                }

                final Vector handledAttributes = new Vector();

                // Steps off the wrapper's start tag toward its first child.
                reader.next();

                // Holds the parsed entries in document order, with null standing for each nil
                // child.
                final ArrayList list1 = new ArrayList();

                while (!reader.isStartElement() && !reader.isEndElement())
                    reader.next();
                // && binds tighter than ||, so this matches a start tag with the qualified
                // Fulfillment name, or any current name equal to the unqualified Fulfillment. Only
                // this first child accepts the unqualified name; the loop below accepts only the
                // qualified one.
                if (reader.isStartElement()
                        && new QName("http://licensingwebservices.licensing.bradania.com/", "Fulfillment")
                        .equals(reader.getName())
                        || new QName("", "Fulfillment").equals(reader.getName())) {

                    nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                    // A nil value of "true" or "1" stores null and moves off the empty start tag.
                    // The loop below then runs forward to its end tag.
                    if ("true".equals(nillableValue) || "1".equals(nillableValue)) {
                        list1.add(null);
                        reader.next();
                    } else
                        list1.add(Fulfillment.FulfillmentFactory.parse(reader));
                    // loop until we find a start element that is not part of this array
                    {
                        // Each pass runs forward to an end tag, steps past it, and skips to the
                        // next tag. An end tag there, the wrapper's, ends the array. A qualified
                        // Fulfillment adds the next entry. Any other start tag also ends the loop
                        // and leaves the reader on it for the check below.
                        boolean loopDone1 = false;
                        while (!loopDone1) {
                            // We should be at the end element, but make sure
                            while (!reader.isEndElement())
                                reader.next();
                            // Step out of this element
                            reader.next();
                            // Step to next element event.
                            while (!reader.isStartElement() && !reader.isEndElement())
                                reader.next();
                            if (reader.isEndElement()) {
                                // two continuous end elements means we are exiting the xml structure
                                loopDone1 = true;
                            } else if (new QName("http://licensingwebservices.licensing.bradania.com/",
                                    "Fulfillment").equals(reader.getName())) {
                                nillableValue = reader.getAttributeValue(
                                        "http://www.w3.org/2001/XMLSchema-instance", "nil");
                                if ("true".equals(nillableValue) || "1".equals(nillableValue)) {
                                    list1.add(null);
                                    reader.next();
                                } else
                                    list1.add(Fulfillment.FulfillmentFactory.parse(reader));
                            } else
                                loopDone1 = true;
                        }
                    }
                    // Reached only when at least one Fulfillment child was seen, so a wrapper
                    // without such children leaves fulfillment null and fulfillmentSpecified
                    // false. For example, children A, nil and B give a three-element array with
                    // null in the middle.
                    retObject.setFulfillment((Fulfillment[]) ConverterUtil.convertToArray(Fulfillment.class, list1));

                }

                // After the children, or when there are none, this brings the reader to the next
                // tag.
                while (!reader.isStartElement() && !reader.isEndElement())
                    reader.next();

                // A start tag here means a child other than Fulfillment. In the normal case the
                // reader is on the wrapper's end tag instead.
                if (reader.isStartElement())
                    // A start element we are not expecting indicates a trailing invalid property
                    throw new ADBException("Unexpected subelement " + reader.getName());

            } catch (XMLStreamException e) {
                // Callers see only a plain Exception, with the stream error as its cause.
                throw new Exception(e);
            }

            return retObject;
        }
    }

}// end of class
