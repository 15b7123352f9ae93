/*
 * Binds a response element that holds an optional array-of-strings result to and from StAX XML for
 * Axis2 data binding. There are two ways to write it. getOMElement wraps the bean in an
 * ADBDataSource under MY_QNAME, so the XML is produced later. serialize writes the XML at once: it
 * opens the element, may add an xsi:type attribute, lets ArrayOfString write the result child,
 * then closes the element. All the private prefix helpers follow one rule: reuse the prefix the
 * writer already binds to a namespace, otherwise pick one (ns3 for the service namespace) and
 * declare it before use. The nested factory's parse reads the element back into a fresh bean.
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

public class GetAllSoldToOrganizationsResponse implements ADBBean {
   /**
    * Qualified name of the element this bean stands for, in the service namespace with preferred
    * prefix ns3; the static initializer assigns it once and getOMElement uses it as the root
    * element name.
    */
   public static final QName MY_QNAME;
   /**
    * Tells serialize whether to write the result child; while false, the response is written as an
    * empty element.
    */
   public boolean allSoldToOrganizationsResultSpecified = false;
   public ArrayOfString allSoldToOrganizationsResult;

   public boolean isGetAllSoldToOrganizationsResultSpecified() {
      return this.allSoldToOrganizationsResultSpecified;
   }

   public ArrayOfString getGetAllSoldToOrganizationsResult() {
      return this.allSoldToOrganizationsResult;
   }

   /**
    * A null argument clears the flag, so the child is left out of the output rather than written
    * empty; any non-null array marks it present.
    */
   public void setGetAllSoldToOrganizationsResult(ArrayOfString param) {
      try {
         this.allSoldToOrganizationsResultSpecified = param != null;
         this.allSoldToOrganizationsResult = param;
      } catch (SoldToOrganizationsRuntimeException e) {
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
      } catch (SoldToOrganizationsRuntimeException e) {
         return null;
      }
   }

   /**
    * Same as the three-argument form with no xsi:type attribute.
    */
   public void serialize(QName parentQName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
      try {
         this.serialize(parentQName, xmlWriter, false);
      } catch (SoldToOrganizationsRuntimeException e) {
      }

   }

   /**
    * Writes the start tag under parentQName, the optional type attribute, the result child and
    * then one end tag. That end tag closes the element opened at the top, because the array child
    * closes its own.
    */
   public void serialize(QName parentQName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
      String prefix = parentQName.getPrefix();
      String namespace = parentQName.getNamespaceURI();
      this.writeStartElementWithPrefix(prefix, namespace, parentQName.getLocalPart(), xmlWriter);
      if (serializeType) {
         // The type name is qualified with whatever prefix the writer binds to the service
         // namespace, declaring ns3 or a fresh prefix if none is bound; a blank prefix gives the
         // bare local name.
         String namespacePrefix = this.ensurePrefix(xmlWriter, "http://licensingwebservices.licensing.vendor.example/");
         if (namespacePrefix != null && namespacePrefix.trim().length() > 0) {
            this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":getAllSoldToOrganizationsResponse", xmlWriter);
         } else {
            this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "getAllSoldToOrganizationsResponse", xmlWriter);
         }
      }

      // Because the flag and value are public fields, the flag can be true while the value is
      // null; that case raises ADBException instead of writing an empty child.
      if (this.allSoldToOrganizationsResultSpecified) {
         if (this.allSoldToOrganizationsResult == null) {
            throw new ADBException("getAllSoldToOrganizationsResult cannot be null!!");
         }

         // The array writes its own start and end tags under this child name in the service
         // namespace.
         this.allSoldToOrganizationsResult.serialize(new QName("http://licensingwebservices.licensing.vendor.example/", "getAllSoldToOrganizationsResult"), xmlWriter);
      }

      xmlWriter.writeEndElement();
   }

   /**
    * Gives the service namespace the fixed prefix ns3 and any other namespace a fresh prefix from
    * BeanUtil; it does not check whether the prefix is already bound.
    */
   private static String resolvePrefix(String namespace) {
      try {
         return namespace.equals("http://licensingwebservices.licensing.vendor.example/") ? "ns3" : BeanUtil.getUniquePrefix();
      } catch (SoldToOrganizationsRuntimeException e) {
         return null;
      }
   }

   /**
    * A prefix the writer already binds to the namespace wins over the one passed in. Otherwise an
    * empty URI puts the element in the default namespace with an empty prefix, and a null prefix
    * is filled in by resolvePrefix.
    */
   private final void writeStartElementWithPrefix(String namespacePrefix, String namespace, String localName, XMLStreamWriter xmlWriter) throws XMLStreamException {
      String writerPrefix = xmlWriter.getPrefix(namespace);
      if (writerPrefix != null) {
         xmlWriter.writeStartElement(writerPrefix, localName, namespace);
      } else {
         if (namespace.length() == 0) {
            namespacePrefix = "";
         } else if (namespacePrefix == null) {
            namespacePrefix = resolvePrefix(namespace);
         }

         // The declaration must follow writeStartElement because namespace declarations attach to
         // the element just opened; setPrefix then lets later getPrefix calls inside this element
         // reuse the binding.
         xmlWriter.writeStartElement(namespacePrefix, localName, namespace);
         xmlWriter.writeNamespace(namespacePrefix, namespace);
         xmlWriter.setPrefix(namespacePrefix, namespace);
      }

   }

   /**
    * Writes a namespaced attribute, declaring the given prefix on the current element only when
    * the writer has no prefix bound for that namespace. For example, the xsi:type attribute reuses
    * an existing binding for the schema-instance namespace or declares xsi for it.
    */
   private final void writeAttributeWithNamespace(String namespacePrefix, String namespace, String attributeName, String attributeValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
      try {
         String writerPrefix = xmlWriter.getPrefix(namespace);
         if (writerPrefix != null) {
            xmlWriter.writeAttribute(writerPrefix, namespace, attributeName, attributeValue);
         } else {
            xmlWriter.writeNamespace(namespacePrefix, namespace);
            xmlWriter.setPrefix(namespacePrefix, namespace);
            xmlWriter.writeAttribute(namespacePrefix, namespace, attributeName, attributeValue);
         }

      } catch (SoldToOrganizationsRuntimeException e) {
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
    * Writes an attribute whose value is a QName in prefix:local form. For example, a QName in the
    * service namespace with no binding yet gets ns3 declared, if ns3 is free, and the value
    * becomes ns3:localName.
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

      } catch (SoldToOrganizationsRuntimeException e) {
      }
   }

   /**
    * Writes a QName as element text, putting the bound or newly declared prefix before
    * ConverterUtil's string form; a null namespace URI skips prefix handling.
    */
   private final void writeQNameElement(QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
      try {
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

      } catch (SoldToOrganizationsRuntimeException e) {
      }
   }

   /**
    * Writes all QNames as a single space-separated text node, resolving each item's prefix as
    * writeQNameElement does. Unlike that method, an empty bound prefix also triggers a new
    * declaration. A null array writes nothing, and an empty array writes empty text.
    */
   private final void writeQNameList(QName[] qnameList, XMLStreamWriter xmlWriter) throws XMLStreamException {
      try {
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

      } catch (SoldToOrganizationsRuntimeException e) {
      }
   }

   /**
    * Returns the writer's prefix for the namespace if one is bound. Otherwise it starts from
    * resolvePrefix, then declares and registers the chosen prefix. For example, if ns3 is already
    * bound to another namespace, prefixes are drawn from BeanUtil until one is free.
    */
   private final String ensurePrefix(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
      try {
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
      } catch (SoldToOrganizationsRuntimeException e) {
         return null;
      }
   }

   static {
      // Runs once at class load, before MY_QNAME can be read.
      QName qName = null;
      try {
         qName = new QName("http://licensingwebservices.licensing.vendor.example/", "getAllSoldToOrganizationsResponse", "ns3");
      } catch (SoldToOrganizationsRuntimeException e) {
      }
      MY_QNAME = qName;

   }

   /**
    * Reads this bean from a StAX reader positioned at or before its start element.
    */
   public static class GetAllSoldToOrganizationsResponseFactory {
      private static Log log;

      /**
       * Skips to the first start or end tag and hands off to TypeResolver when xsi:type names
       * another type. It then reads children until the element's end tag, where the reader is left
       * on return. Only the result child is accepted; any other child raises ADBException, and
       * stream errors are wrapped in Exception.
       */
      public static GetAllSoldToOrganizationsResponse parse(XMLStreamReader reader) throws Exception {
         GetAllSoldToOrganizationsResponse object = new GetAllSoldToOrganizationsResponse();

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
                  // For the type value ns3:getAllSoldToOrganizationsResponse the prefix is ns3 and
                  // the type name follows the colon. With no colon, indexOf returns -1, so the
                  // whole value is the type name and the empty prefix looks up the default
                  // namespace.
                  if (fullTypeName.indexOf(":") > -1) {
                     nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                  }

                  nsPrefix = nsPrefix == null ? "" : nsPrefix;
                  String typeName = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                  // Any other type name is resolved in the namespace bound to its prefix, and
                  // TypeResolver's object is returned instead of the fresh bean.
                  if (!"getAllSoldToOrganizationsResponse".equals(typeName)) {
                     String namespaceuri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);
                     return (GetAllSoldToOrganizationsResponse)TypeResolver.getTypeObject(namespaceuri, typeName, reader);
                  }
               }
            }

            // Steps past the start tag so the loop sees the first child or the closing tag.
            reader.next();

            while(!reader.isEndElement()) {
               if (reader.isStartElement()) {
                  // The child is matched by local name in either the service namespace or no
                  // namespace, so qualified and unqualified forms both parse.
                  if (reader.isStartElement() && (new QName("http://licensingwebservices.licensing.vendor.example/", "getAllSoldToOrganizationsResult")).equals(reader.getName()) || (new QName("", "getAllSoldToOrganizationsResult")).equals(reader.getName())) {
                     // ArrayOfString's parser consumes the child, and next moves past it; a
                     // repeated child replaces the earlier value.
                     object.setGetAllSoldToOrganizationsResult(ArrayOfString.Factory.parse(reader));
                     reader.next();
                     continue;
                  }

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
            log = LogFactory.getLog(GetAllSoldToOrganizationsResponse.GetAllSoldToOrganizationsResponseFactory.class);
         } catch (SoldToOrganizationsRuntimeException e) {
         }

      }
   }
}
