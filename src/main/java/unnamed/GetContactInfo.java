/*
 * Binds a request element with three optional string children, activationId, fulfillmentId and
 * shortCodeRequest, to and from StAX XML for Axis2 data binding. Each child has a value field and
 * a flag, and the setters keep the flag equal to whether the value is non-null. serialize writes
 * only flagged children, in that fixed order, as text elements in the service namespace.
 * getOMElement wraps the bean in an ADBDataSource under MY_QNAME, and the private helpers choose
 * or declare namespace prefixes while writing. The nested factory's parse does the reverse,
 * filling a fresh bean from whichever children appear, in any order.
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

public class GetContactInfo implements ADBBean {
   /**
    * Qualified name of the element, in the service namespace with preferred prefix ns3; the static
    * initializer sets it once and getOMElement uses it as the root name.
    */
   public static final QName MY_QNAME;
   /**
    * Each value below has its own flag; all three start false, so a new bean serializes as an
    * empty element with no children.
    */
   public boolean activationIdSpecified = false;
   public String activationId;
   public boolean fulfillmentIdSpecified = false;
   public String fulfillmentId;
   public boolean shortCodeRequestSpecified = false;
   public String shortCodeRequest;

   public boolean isActivationIdSpecified() {
      return this.activationIdSpecified;
   }

   public String getActivationId() {
      return this.activationId;
   }

   /**
    * A null argument clears the flag so the child is omitted; any non-null string, including an
    * empty one, marks it present.
    */
   public void setActivationId(String param) {
      try {
         this.activationIdSpecified = param != null;
         this.activationId = param;
      } catch (ContactRuntimeException e) {
      }

   }

   public boolean isFulfillmentIdSpecified() {
      return this.fulfillmentIdSpecified;
   }

   public String getFulfillmentId() {
      return this.fulfillmentId;
   }

   /**
    * Same rule as the other setters: null clears the flag, and a non-null value sets it.
    */
   public void setFulfillmentId(String param) {
      this.fulfillmentIdSpecified = param != null;
      this.fulfillmentId = param;
   }

   public boolean isShortCodeRequestSpecified() {
      return this.shortCodeRequestSpecified;
   }

   public String getShortCodeRequest() {
      return this.shortCodeRequest;
   }

   public void setShortCodeRequest(String param) {
      try {
         this.shortCodeRequestSpecified = param != null;
         this.shortCodeRequest = param;
      } catch (ContactRuntimeException e) {
      }

   }

   /**
    * The element returned is backed by the bean through ADBDataSource, so the XML is generated
    * only when the element is read or written; parentQName is ignored and MY_QNAME names the
    * element.
    */
   public OMElement getOMElement(QName parentQName, OMFactory factory) throws ADBException {
      try {
         ADBDataSource dataSource = new ADBDataSource(this, MY_QNAME);
         return factory.createOMElement(dataSource);
      } catch (ContactRuntimeException e) {
         return null;
      }
   }

   /**
    * Same as the three-argument form with no xsi:type attribute.
    */
   public void serialize(QName parentQName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
      try {
         this.serialize(parentQName, xmlWriter, false);
      } catch (ContactRuntimeException e) {
      }

   }

   /**
    * Writes the start tag under parentQName, an optional xsi:type, then each flagged child in the
    * order activationId, fulfillmentId, shortCodeRequest, then the end tag. Example: with only
    * fulfillmentId set to F1, the output holds a single fulfillmentId child with text F1.
    */
   public void serialize(QName parentQName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
      String prefix = parentQName.getPrefix();
      String namespace = parentQName.getNamespaceURI();
      this.writeStartElementWithPrefix(prefix, namespace, parentQName.getLocalPart(), xmlWriter);
      if (serializeType) {
         // The type name is qualified with the prefix bound to the service namespace, declaring
         // ns3 or a fresh prefix if none is bound; a blank prefix gives the bare local name.
         String namespacePrefix = this.ensurePrefix(xmlWriter, "http://licensingwebservices.licensing.vendor.example/");
         if (namespacePrefix != null && namespacePrefix.trim().length() > 0) {
            this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":getContactInfo", xmlWriter);
         } else {
            this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "getContactInfo", xmlWriter);
         }
      }

      if (this.activationIdSpecified) {
         // A null prefix lets the helper reuse the writer's binding for the service namespace or
         // fall back to ns3 through resolvePrefix.
         this.writeStartElementWithPrefix(null, "http://licensingwebservices.licensing.vendor.example/", "activationId", xmlWriter);
         // Because the flag and value are public fields, the flag can be true while the value is
         // null; that case raises ADBException.
         if (this.activationId == null) {
            throw new ADBException("activationId cannot be null!!");
         }

         // writeCharacters escapes markup characters, so the value is stored as plain text; an
         // empty string still produces the element, with no content.
         xmlWriter.writeCharacters(this.activationId);
         xmlWriter.writeEndElement();
      }

      if (this.fulfillmentIdSpecified) {
         this.writeStartElementWithPrefix(null, "http://licensingwebservices.licensing.vendor.example/", "fulfillmentId", xmlWriter);
         if (this.fulfillmentId == null) {
            throw new ADBException("fulfillmentId cannot be null!!");
         }

         xmlWriter.writeCharacters(this.fulfillmentId);
         xmlWriter.writeEndElement();
      }

      if (this.shortCodeRequestSpecified) {
         this.writeStartElementWithPrefix(null, "http://licensingwebservices.licensing.vendor.example/", "shortCodeRequest", xmlWriter);
         if (this.shortCodeRequest == null) {
            throw new ADBException("shortCodeRequest cannot be null!!");
         }

         xmlWriter.writeCharacters(this.shortCodeRequest);
         xmlWriter.writeEndElement();
      }

      // Closes the outer element opened at the top; each child closed its own.
      xmlWriter.writeEndElement();
   }

   /**
    * Gives the service namespace the fixed prefix ns3 and any other namespace a fresh prefix from
    * BeanUtil; it does not check whether the prefix is already bound.
    */
   private static String resolvePrefix(String namespace) {
      try {
         return namespace.equals("http://licensingwebservices.licensing.vendor.example/") ? "ns3" : BeanUtil.getUniquePrefix();
      } catch (ContactRuntimeException e) {
         return null;
      }
   }

   /**
    * A prefix the writer already binds to the namespace wins over the one passed in. Otherwise an
    * empty URI gives an empty prefix and a null prefix is filled in by resolvePrefix. The new
    * binding is declared right after the start tag, where declarations must go, and registered so
    * nested children reuse it.
    */
   private final void writeStartElementWithPrefix(String namespacePrefix, String namespace, String localName, XMLStreamWriter xmlWriter) throws XMLStreamException {
      try {
         String writerPrefix = xmlWriter.getPrefix(namespace);
         if (writerPrefix != null) {
            xmlWriter.writeStartElement(writerPrefix, localName, namespace);
         } else {
            if (namespace.length() == 0) {
               namespacePrefix = "";
            } else if (namespacePrefix == null) {
               namespacePrefix = resolvePrefix(namespace);
            }

            xmlWriter.writeStartElement(namespacePrefix, localName, namespace);
            xmlWriter.writeNamespace(namespacePrefix, namespace);
            xmlWriter.setPrefix(namespacePrefix, namespace);
         }

      } catch (ContactRuntimeException e) {
      }
   }

   /**
    * Writes a namespaced attribute, declaring the given prefix on the current element only when
    * the writer has none bound for that namespace; xsi:type goes through here.
    */
   private final void writeAttributeWithNamespace(String namespacePrefix, String namespace, String attributeName, String attributeValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
      String writerPrefix = xmlWriter.getPrefix(namespace);
      if (writerPrefix != null) {
         xmlWriter.writeAttribute(writerPrefix, namespace, attributeName, attributeValue);
      } else {
         xmlWriter.writeNamespace(namespacePrefix, namespace);
         xmlWriter.setPrefix(namespacePrefix, namespace);
         xmlWriter.writeAttribute(namespacePrefix, namespace, attributeName, attributeValue);
      }

   }

   /**
    * An empty namespace gives an unqualified attribute; otherwise ensurePrefix supplies a prefix,
    * declaring one if needed.
    */
   private final void writeOptionalAttribute(String namespace, String attributeName, String attributeValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
      if (namespace.equals("")) {
         xmlWriter.writeAttribute(attributeName, attributeValue);
      } else {
         xmlWriter.writeAttribute(this.ensurePrefix(xmlWriter, namespace), namespace, attributeName, attributeValue);
      }

   }

   /**
    * Writes an attribute whose value is a QName as prefix:local, declaring a prefix for the
    * value's namespace first when none is bound. For example, a QName in the service namespace
    * becomes ns3:localName when ns3 is free.
    */
   private final void writeQNameAttribute(String namespace, String attributeName, QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
      try {
         String attributeNamespace = qName.getNamespaceURI();
         String attributePrefix = xmlWriter.getPrefix(attributeNamespace);
         if (attributePrefix == null) {
            attributePrefix = this.ensurePrefix(xmlWriter, attributeNamespace);
         }

         String attributeValue;
         // A blank prefix means the default namespace, so only the local part is written.
         if (attributePrefix.trim().length() > 0) {
            attributeValue = attributePrefix + ":" + qName.getLocalPart();
         } else {
            attributeValue = qName.getLocalPart();
         }

         if (namespace.equals("")) {
            xmlWriter.writeAttribute(attributeName, attributeValue);
         } else {
            xmlWriter.writeAttribute(this.ensurePrefix(xmlWriter, namespace), namespace, attributeName, attributeValue);
         }

      } catch (ContactRuntimeException e) {
      }
   }

   /**
    * Writes a QName as element text, putting the bound or newly declared prefix before
    * ConverterUtil's string form; a null namespace URI skips prefix handling.
    */
   private final void writeQNameElement(QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
      String namespaceURI = qname.getNamespaceURI();
      if (namespaceURI != null) {
         String prefix = xmlWriter.getPrefix(namespaceURI);
         if (prefix == null) {
            prefix = resolvePrefix(namespaceURI);
            xmlWriter.writeNamespace(prefix, namespaceURI);
            xmlWriter.setPrefix(prefix, namespaceURI);
         }

         if (prefix.trim().length() > 0) {
            xmlWriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
         } else {
            xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
         }
      } else {
         xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
      }

   }

   /**
    * Joins the QNames into a single space-separated text node, resolving each item's prefix as
    * writeQNameElement does. An empty bound prefix also triggers a new declaration. A null array
    * writes nothing, and an empty array writes empty text.
    */
   private final void writeQNameList(QName[] qnameList, XMLStreamWriter xmlWriter) throws XMLStreamException {
      if (qnameList != null) {
         StringBuffer stringToWrite = new StringBuffer();
         String namespaceURI = null;
         String prefix = null;

         for(int i = 0; i < qnameList.length; ++i) {
            if (i > 0) {
               stringToWrite.append(" ");
            }

            namespaceURI = qnameList[i].getNamespaceURI();
            if (namespaceURI != null) {
               prefix = xmlWriter.getPrefix(namespaceURI);
               if (prefix == null || prefix.length() == 0) {
                  prefix = resolvePrefix(namespaceURI);
                  xmlWriter.writeNamespace(prefix, namespaceURI);
                  xmlWriter.setPrefix(prefix, namespaceURI);
               }

               if (prefix.trim().length() > 0) {
                  stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(qnameList[i]));
               } else {
                  stringToWrite.append(ConverterUtil.convertToString(qnameList[i]));
               }
            } else {
               stringToWrite.append(ConverterUtil.convertToString(qnameList[i]));
            }
         }

         xmlWriter.writeCharacters(stringToWrite.toString());
      }

   }

   /**
    * Returns the writer's prefix for the namespace if one is bound. Otherwise it starts from
    * resolvePrefix, then declares and registers the chosen prefix. For example, if ns3 is already
    * bound to another namespace, prefixes are drawn from BeanUtil until one is free.
    */
   private final String ensurePrefix(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
      String prefix = xmlWriter.getPrefix(namespace);
      if (prefix == null) {
         prefix = resolvePrefix(namespace);

         // pick a new prefix until it is not yet bound in the current context
         NamespaceContext nsContext = xmlWriter.getNamespaceContext();
         while (true) {
            String boundUri = nsContext.getNamespaceURI(prefix);
            if (boundUri == null || boundUri.length() == 0) {
               break;
            }
            prefix = BeanUtil.getUniquePrefix();
         }

         xmlWriter.writeNamespace(prefix, namespace);
         xmlWriter.setPrefix(prefix, namespace);
      }

      return prefix;
   }

   static {
      // Runs once at class load, before MY_QNAME can be read.
      QName qName = null;
      try {
         qName = new QName("http://licensingwebservices.licensing.vendor.example/", "getContactInfo", "ns3");
      } catch (ContactRuntimeException e) {
      }
      MY_QNAME = qName;

   }

   /**
    * Reads a GetContactInfo from a StAX reader positioned at or before its start element.
    */
   public static class GetContactInfoFactory {
      private static Log log;

      /**
       * Skips to the first start or end tag and hands off to TypeResolver when xsi:type names
       * another type. It then reads children until the element's end tag, where the reader is left
       * on return. Children may come in any order, and missing ones leave their flags false.
       * Stream errors are wrapped in a plain Exception.
       */
      public static GetContactInfo parse(XMLStreamReader reader) throws Exception {
         GetContactInfo object = new GetContactInfo();

         try {
            while(!reader.isStartElement() && !reader.isEndElement()) {
               reader.next();
            }

            reader.getName();
            // an xsi:type naming another type is parsed as that type
            if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
               String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
               if (fullTypeName != null) {
                  String nsPrefix = null;
                  // For the type value ns3:getContactInfo the prefix is ns3 and the type name
                  // follows the colon. With no colon, indexOf returns -1, so the whole value is
                  // the type name and the empty prefix looks up the default namespace.
                  if (fullTypeName.indexOf(":") > -1) {
                     nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                  }

                  nsPrefix = nsPrefix == null ? "" : nsPrefix;
                  String typeName = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                  // Any other type name is resolved in the namespace bound to its prefix, and
                  // TypeResolver's object is returned instead of the fresh bean.
                  if (!"getContactInfo".equals(typeName)) {
                     String namespaceuri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);
                     return (GetContactInfo)TypeResolver.getTypeObject(namespaceuri, typeName, reader);
                  }
               }
            }

            // Steps past the start tag so the loop sees the first child or the closing tag.
            reader.next();

            while(!reader.isEndElement()) {
               if (reader.isStartElement()) {
                  // Each child is matched by local name in either the service namespace or no
                  // namespace, so qualified and unqualified forms both parse.
                  if (reader.isStartElement() && (new QName("http://licensingwebservices.licensing.vendor.example/", "activationId")).equals(reader.getName()) || (new QName("", "activationId")).equals(reader.getName())) {
                     // An xsi:nil of true or 1 raises ADBException because these children take no
                     // nil; any other value, or none, reads the text.
                     String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                     if (!"true".equals(nillableValue) && !"1".equals(nillableValue)) {
                        // getElementText leaves the reader on the child's end tag, so next moves
                        // past it. A child seen twice keeps the last value, and an empty element
                        // yields an empty string, which still sets the flag.
                        object.setActivationId(ConverterUtil.convertToString(reader.getElementText()));
                        reader.next();
                        continue;
                     }

                     throw new ADBException("The element: activationId  cannot be null");
                  }

                  if (reader.isStartElement() && (new QName("http://licensingwebservices.licensing.vendor.example/", "fulfillmentId")).equals(reader.getName()) || (new QName("", "fulfillmentId")).equals(reader.getName())) {
                     String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                     if (!"true".equals(nillableValue) && !"1".equals(nillableValue)) {
                        object.setFulfillmentId(ConverterUtil.convertToString(reader.getElementText()));
                        reader.next();
                        continue;
                     }

                     throw new ADBException("The element: fulfillmentId  cannot be null");
                  }

                  if (reader.isStartElement() && (new QName("http://licensingwebservices.licensing.vendor.example/", "shortCodeRequest")).equals(reader.getName()) || (new QName("", "shortCodeRequest")).equals(reader.getName())) {
                     String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                     if (!"true".equals(nillableValue) && !"1".equals(nillableValue)) {
                        object.setShortCodeRequest(ConverterUtil.convertToString(reader.getElementText()));
                        reader.next();
                        continue;
                     }

                     throw new ADBException("The element: shortCodeRequest  cannot be null");
                  }

                  // Any child other than these three raises ADBException.
                  throw new ADBException("Unexpected subelement " + reader.getName());
               }

               // Skips text, whitespace and other events between children until the next start or
               // end tag.
               do {
                  reader.next();
               } while(!reader.isStartElement() && !reader.isEndElement());
            }
         } catch (XMLStreamException e) {
            throw new Exception(e);
         }

         return object;
      }

      static {
         try {
            log = LogFactory.getLog(GetContactInfo.GetContactInfoFactory.class);
         } catch (ContactRuntimeException e) {
         }

      }
   }
}
