/*
 * Converts a check-in request to and from XML for Axis2 data binding. The request holds an
 * optional user name, an optional feature name and a required long timestamp. The setters record
 * whether each string was given. serialize writes the wrapper element and an optional xsi:type,
 * then writes only the specified strings but always the timestamp; the prefix helpers reuse a
 * prefix the writer already has or declare a new one. Factory.parse reads a StAX stream the other
 * way and fills the bean through the same setters, so each string it reads also sets its flag.
 */
package unnamed;

import java.util.Vector;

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

public class CheckIn implements ADBBean {
    /**
     * Element name that getOMElement always uses; the static initializer assigns it once.
     */
    public static final QName MY_QNAME;
    public String userName;
    /**
     * Kept in step with userName by setUserName. serialize writes the userName element only while
     * this is true, so a null name is left out of the XML rather than written as empty.
     */
    public boolean userNameSpecified = false;
    public String featureName;
    public boolean featureNameSpecified = false;
    /**
     * Has no specified flag, so serialize always writes it. Long.MIN_VALUE counts as unset and
     * makes serialize throw; a new instance holds 0, which is written as "0".
     */
    public long timeOfCheckin;

    public boolean isUserNameSpecified() {
        return this.userNameSpecified;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        try {
            // The flag follows the argument, so passing null clears a name set earlier and hides
            // it from serialization.
            this.userNameSpecified = userName != null;
            this.userName = userName;
        } catch (CheckInException ignored) {
        }
    }

    public boolean isFeatureNameSpecified() {
        return this.featureNameSpecified;
    }

    public String getFeatureName() {
        return this.featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureNameSpecified = featureName != null;
        this.featureName = featureName;
    }

    public long getTimeOfCheckin() {
        return this.timeOfCheckin;
    }

    public void setTimeOfCheckin(long timeOfCheckin) {
        try {
            this.timeOfCheckin = timeOfCheckin;
        } catch (CheckInException ignored) {
        }
    }

    /**
     * The qName argument is not used; the element always takes MY_QNAME, and ADBDataSource gets
     * its content by calling this bean's serialize.
     */
    public OMElement getOMElement(QName qName, OMFactory factory) throws ADBException {
        try {
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (CheckInException ignored) {
            return null;
        }
    }

    public void serialize(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            serialize(qName, xmlWriter, false);
        } catch (CheckInException ignored) {
        }
    }

    /**
     * Writes the wrapper start tag, then the children in the fixed order userName, featureName,
     * timeOfCheckin, then the wrapper end tag. For example, name "bob", no feature and time 5 give
     * a userName child with "bob" and a timeOfCheckin child with "5", each prefixed "ns1" if that
     * namespace had no prefix bound yet.
     */
    public void serialize(QName qName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        writeStartElement(qName.getPrefix(), qName.getNamespaceURI(), qName.getLocalPart(), xmlWriter);
        if (serializeType) {
            String namespaceURI = "http://licensingwebservices.licensing.vendor.example/";
            // getPrefix declares the namespace when needed, so a value such as "ns1:checkIn"
            // resolves in the output; an empty prefix falls back to the bare local name.
            String prefix = getPrefix(xmlWriter, namespaceURI);
            if (prefix == null || prefix.trim().length() <= 0) {
                writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "checkIn", xmlWriter);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(":");
                sb.append("checkIn");
                writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", sb.toString(), xmlWriter);
            }
        }
        if (this.userNameSpecified) {
            writeStartElement(null, "http://licensingwebservices.licensing.vendor.example/", "userName", xmlWriter);
            // The fields are public, so the flag can be true while the value is null; this check
            // stops a null from reaching writeCharacters.
            if (this.userName == null) {
                throw new ADBException("userName cannot be null!!");
            }
            xmlWriter.writeCharacters(this.userName);
            xmlWriter.writeEndElement();
        }
        if (this.featureNameSpecified) {
            writeStartElement(null, "http://licensingwebservices.licensing.vendor.example/", "featureName", xmlWriter);
            if (this.featureName == null) {
                throw new ADBException("featureName cannot be null!!");
            }
            xmlWriter.writeCharacters(this.featureName);
            xmlWriter.writeEndElement();
        }
        // Written without checking any flag, so every serialized check-in carries a timestamp
        // element.
        writeStartElement(null, "http://licensingwebservices.licensing.vendor.example/", "timeOfCheckin", xmlWriter);
        // Long.MIN_VALUE marks an unset value
        if (this.timeOfCheckin == Long.MIN_VALUE) {
            throw new ADBException("timeOfCheckin cannot be null!!");
        }
        xmlWriter.writeCharacters(ConverterUtil.convertToString(this.timeOfCheckin));
        xmlWriter.writeEndElement();
        // Closes the wrapper opened by the first writeStartElement call.
        xmlWriter.writeEndElement();
    }

    /**
     * The request namespace maps to "ns1", the same prefix as MY_QNAME. Any other namespace gets a
     * fresh prefix from BeanUtil.
     */
    private static String generatePrefix(String namespace) {
        try {
            if (namespace.equals("http://licensingwebservices.licensing.vendor.example/")) {
                return "ns1";
            }
            return BeanUtil.getUniquePrefix();
        } catch (CheckInException ignored) {
            return null;
        }
    }

    /**
     * If the writer already binds namespace, its prefix is reused and nothing is declared.
     * Otherwise the prefix is empty for the empty namespace, the caller's prefix if one is given,
     * or else the result of generatePrefix.
     */
    private void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            String writerPrefix = xmlWriter.getPrefix(namespace);
            if (writerPrefix != null) {
                xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
                return;
            }
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = generatePrefix(namespace);
            }
            xmlWriter.writeStartElement(prefix, localPart, namespace);
            // writeNamespace puts the xmlns declaration on the element just opened. setPrefix
            // records the binding so that later getPrefix calls for nested children find it and do
            // not declare it again.
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        } catch (CheckInException ignored) {
        }
    }

    /**
     * The given prefix is used only when the namespace has no binding yet. If xsi is already bound
     * as "x", for example, the attribute comes out as x:type.
     */
    private void writeAttribute(String prefix, String namespace, String attName, String attValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix == null) {
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
            xmlWriter.writeAttribute(prefix, namespace, attName, attValue);
            return;
        }
        xmlWriter.writeAttribute(writerPrefix, namespace, attName, attValue);
    }

    /**
     * An empty namespace gives an unqualified attribute; otherwise getPrefix supplies the prefix
     * and declares it if needed.
     */
    private void writeOptionalAttribute(String namespace, String attName, String attValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            if (!namespace.equals("")) {
                xmlWriter.writeAttribute(getPrefix(xmlWriter, namespace), namespace, attName, attValue);
            } else {
                xmlWriter.writeAttribute(attName, attValue);
            }
        } catch (CheckInException ignored) {
        }
    }

    /**
     * The attribute value is "prefix:local" for the QName, or just its local part when its
     * namespace is bound to an empty prefix.
     */
    private void writeQNameAttribute(String namespace, String attName, QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            String namespaceURI = qName.getNamespaceURI();
            String prefix = xmlWriter.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = getPrefix(xmlWriter, namespaceURI);
            }
            String value;
            if (prefix.trim().length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(":");
                sb.append(qName.getLocalPart());
                value = sb.toString();
            } else {
                value = qName.getLocalPart();
            }
            if (!namespace.equals("")) {
                getPrefix(xmlWriter, namespace);
                xmlWriter.writeAttribute(prefix, namespace, attName, value);
                return;
            }
            xmlWriter.writeAttribute(attName, value);
        } catch (CheckInException ignored) {
        }
    }

    /**
     * When the QName has a namespace, its bound prefix, or a newly declared one, is put in front
     * with a colon. A null namespace writes only ConverterUtil's text.
     */
    private void writeQNameCharacters(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String text;
        try {
            String namespaceURI = qName.getNamespaceURI();
            if (namespaceURI != null) {
                String prefix = xmlWriter.getPrefix(namespaceURI);
                if (prefix == null) {
                    prefix = generatePrefix(namespaceURI);
                    xmlWriter.writeNamespace(prefix, namespaceURI);
                    xmlWriter.setPrefix(prefix, namespaceURI);
                }
                if (prefix.trim().length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(":");
                    sb.append(ConverterUtil.convertToString(qName));
                    text = sb.toString();
                } else {
                    text = ConverterUtil.convertToString(qName);
                }
                xmlWriter.writeCharacters(text);
                return;
            }
            xmlWriter.writeCharacters(ConverterUtil.convertToString(qName));
        } catch (CheckInException ignored) {
        }
    }

    /**
     * Joins the QNames with single spaces into one text node. Unlike writeQNameCharacters, an
     * empty bound prefix also leads to a new declaration. A null array writes nothing.
     */
    private void writeQNameListCharacters(QName[] qnames, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (qnames != null) {
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            while (i < qnames.length) {
                if (i > 0) {
                    stringBuffer.append(" ");
                }
                String namespaceURI = qnames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    String prefix = xmlWriter.getPrefix(namespaceURI);
                    if (prefix == null || prefix.length() == 0) {
                        prefix = generatePrefix(namespaceURI);
                        xmlWriter.writeNamespace(prefix, namespaceURI);
                        xmlWriter.setPrefix(prefix, namespaceURI);
                    }
                    if (prefix.trim().length() > 0) {
                        stringBuffer.append(prefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
                    } else {
                        stringBuffer.append(ConverterUtil.convertToString(qnames[i]));
                    }
                } else {
                    stringBuffer.append(ConverterUtil.convertToString(qnames[i]));
                }
                i++;
            }
            xmlWriter.writeCharacters(stringBuffer.toString());
        }
    }

    /**
     * Returns the prefix the writer already binds to namespace. If there is none, it picks a free
     * prefix, declares it on the current element and returns it.
     */
    private String getPrefix(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
        try {
            String prefix = xmlWriter.getPrefix(namespace);
            if (prefix != null) {
                return prefix;
            }
            String candidate = generatePrefix(namespace);
            NamespaceContext namespaceContext = xmlWriter.getNamespaceContext();
            // pick a prefix that is not yet bound in the writer's context
            while (true) {
                // The loop stops once the candidate maps to no namespace, null or empty. If "ns1"
                // is already bound to another URI, it keeps drawing BeanUtil prefixes until one is
                // free.
                String namespaceURI = namespaceContext.getNamespaceURI(candidate);
                if (namespaceURI == null || namespaceURI.length() == 0) {
                    break;
                }
                candidate = BeanUtil.getUniquePrefix();
            }
            xmlWriter.writeNamespace(candidate, namespace);
            xmlWriter.setPrefix(candidate, namespace);
            return candidate;
        } catch (CheckInException ignored) {
            return null;
        }
    }

    static {
        // Goes through a local variable so that the final field is assigned exactly once.
        QName qName = null;
        try {
            qName = new QName("http://licensingwebservices.licensing.vendor.example/", "checkIn", "ns1");
        } catch (CheckInException ignored) {
        }
        MY_QNAME = qName;
    }

    /**
     * Static entry point that builds a CheckIn from a StAX reader.
     */
    public static class Factory {
        private static Log log;

        /**
         * The reader may stand on or before the wrapper start tag. On a normal return it stands on
         * the wrapper's end element.
         */
        public static CheckIn parse(XMLStreamReader reader) throws Exception {
            CheckIn checkIn = new CheckIn();
            try {
                // Skips events such as whitespace or comments until the first start or end
                // element.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                reader.getName();
                // The text after the colon is compared with "checkIn". Any other name, such as
                // "ns2:other", is resolved through prefix "ns2" to its namespace URI, and the
                // result of TypeResolver is returned instead. Without a colon, indexOf gives -1,
                // so the whole value becomes the type name and the prefix is "".
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String attributeValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attributeValue != null) {
                        String nsPrefix = null;
                        if (attributeValue.indexOf(":") > -1) {
                            nsPrefix = attributeValue.substring(0, attributeValue.indexOf(":"));
                        }
                        String typePrefix = nsPrefix == null ? "" : nsPrefix;
                        String typeName = attributeValue.substring(attributeValue.indexOf(":") + 1);
                        if (!"checkIn".equals(typeName)) {
                            return (CheckIn) TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(typePrefix), typeName, reader);
                        }
                    }
                }
                new Vector<>();
                // Steps past the wrapper start tag into its content.
                reader.next();
                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {
                        // Each child matches either in the request namespace or with no namespace.
                        // Because && binds tighter than ||, the isStartElement test guards only
                        // the first comparison, but the enclosing if already ensures a start
                        // element.
                        if (reader.isStartElement() && new QName("http://licensingwebservices.licensing.vendor.example/", "userName").equals(reader.getName())
                                || new QName("", "userName").equals(reader.getName())) {
                            String attributeValue2 = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            // An xsi:nil of "true" or "1" raises an ADBException. Otherwise
                            // getElementText reads the text and leaves the reader on the child's
                            // end element, and reader.next() steps past it.
                            if (!"true".equals(attributeValue2) && !"1".equals(attributeValue2)) {
                                checkIn.setUserName(ConverterUtil.convertToString(reader.getElementText()));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: " + "userName" + "  cannot be null");
                        }
                        if (reader.isStartElement() && new QName("http://licensingwebservices.licensing.vendor.example/", "featureName").equals(reader.getName())
                                || new QName("", "featureName").equals(reader.getName())) {
                            String attributeValue3 = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            if (!"true".equals(attributeValue3) && !"1".equals(attributeValue3)) {
                                checkIn.setFeatureName(ConverterUtil.convertToString(reader.getElementText()));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: " + "featureName" + "  cannot be null");
                        }
                        if (reader.isStartElement() && new QName("http://licensingwebservices.licensing.vendor.example/", "timeOfCheckin").equals(reader.getName())
                                || new QName("", "timeOfCheckin").equals(reader.getName())) {
                            String attributeValue4 = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            if (!"true".equals(attributeValue4) && !"1".equals(attributeValue4)) {
                                // A child that is missing leaves the field at 0, because nothing
                                // marks the timestamp as absent.
                                checkIn.setTimeOfCheckin(ConverterUtil.convertToLong(reader.getElementText()));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: " + "timeOfCheckin" + "  cannot be null");
                        }
                        // Any other child name stops parsing. The order of the known children is
                        // not checked, and a repeated child overwrites the earlier value.
                        throw new ADBException("Unexpected subelement " + reader.getName());
                    }
                    // Skips events between children that are not elements, such as whitespace
                    // text.
                    reader.next();
                }
                return checkIn;
            } catch (XMLStreamException e) {
                // Stream errors reach the caller wrapped in a plain Exception.
                throw new Exception(e);
            }
        }

        static {
            try {
                // Runs once, when Factory is loaded.
                log = LogFactory.getLog(Factory.class);
            } catch (CheckInException ignored) {
            }
        }
    }
}
