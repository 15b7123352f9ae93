/*
 * Binds the activate response element, which holds one optional activateResult child guarded by a
 * flag that its setter maintains. serialize writes the wrapper, an optional xsi:type naming
 * activateResponse, then the result through its own serialize. The nested factory parses the
 * element from StAX and, after reading the result, copies its response XML and error response onto
 * this object. Callers can then read them here without unwrapping the result. The private helpers
 * reuse or declare prefixes on the writer: ns3 for the service namespace and a unique prefix for
 * any other.
 */
package unnamed;

import java.util.Vector;

import javax.xml.namespace.NamespaceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("unused")
public class ActivateResponse extends LicensingResponse implements org.apache.axis2.databinding.ADBBean{
  public ActivateResponse(){ }
  
  /**
   * The element name getOMElement uses; parentQName plays no part there.
   */
  public static final javax.xml.namespace.QName MY_QNAME = new javax.xml.namespace.QName(
              "http://licensingwebservices.licensing.bradania.com/", "activateResponse", "ns3");

  public ActivateResult activateResult;
  /**
   * Tells serialize whether to emit activateResult. If it is true while activateResult is null,
   * serialize throws ADBException.
   */
  public  boolean activateResultSpecified = false;
  /**
   * Only the factory sets this, from the parsed result. A response built by hand returns null from
   * getResponseXML.
   */
  private String responseXML;

  public boolean isActivateResultSpecified(){
    return activateResultSpecified;
  }
  
  public ActivateResult getActivateResult(){
    return activateResult;
  }
  
  public void setActivateResult(ActivateResult param){
    // A null result clears the flag, so serialize leaves the child out.
    this.activateResultSpecified = param != null;
    this.activateResult = param;
  }
  
  public String getResponseXML(){
    return responseXML;
  }
  

  /**
   * Wraps this bean in an ADBDataSource named MY_QNAME, so Axiom builds the element's content from
   * serialize.
   */
  public org.apache.axiom.om.OMElement getOMElement(
      final javax.xml.namespace.QName parentQName, 
      final org.apache.axiom.om.OMFactory factory) throws org.apache.axis2.databinding.ADBException {
    try {
      return factory.createOMElement(new org.apache.axis2.databinding.ADBDataSource(this, MY_QNAME));
    } catch (ServiceFaultException e) {
      return null;
    }
  }

  /**
   * Same as the three-argument form, without an xsi:type attribute.
   */
  public void serialize(final javax.xml.namespace.QName parentQName, final javax.xml.stream.XMLStreamWriter xmlWriter)
      throws javax.xml.stream.XMLStreamException, org.apache.axis2.databinding.ADBException{
    try {
      serialize(parentQName, xmlWriter, false);
    } catch (ServiceFaultException e) {
    }
  }

  public void serialize(
      final javax.xml.namespace.QName parentQName, final javax.xml.stream.XMLStreamWriter xmlWriter, final boolean serializeType)
      throws javax.xml.stream.XMLStreamException, org.apache.axis2.databinding.ADBException {
    String prefix = null;
    String namespace = null;

    // Opens the wrapper with the caller's QName. A prefix already bound for its namespace wins
    // over the one in the QName.
    writeStartElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), xmlWriter);
    
    if (serializeType){
      String namespace2 = "http://licensingwebservices.licensing.bradania.com/";
      // Must run while the start element is still open, because it may declare a namespace. With
      // prefix ns3 the type value becomes "ns3:activateResponse".
      String prefix2 = getOrDeclarePrefix(xmlWriter, namespace2);
      if (prefix2 != null && prefix2.trim().length() > 0){
          writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", 
                      prefix2 + ":activateResponse", xmlWriter);
      }
      else{
          writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", 
                      "activateResponse", xmlWriter);
      }
    }
    if (activateResultSpecified){
      if (activateResult == null){
          throw new org.apache.axis2.databinding.ADBException("activateResult cannot be null!!");
      }
      // The result writes its own element named activateResult in the service namespace.
      activateResult.serialize(new javax.xml.namespace.QName("http://licensingwebservices.licensing.bradania.com/", 
                                                    "activateResult"), xmlWriter);
    }
    // Closes the wrapper opened at the start of serialize.
    xmlWriter.writeEndElement();
  }

  /**
   * Returns ns3 for the service namespace and a fresh BeanUtil unique prefix for any other.
   */
  private static String generatePrefix(final String namespace) {
    try {
      if (namespace.equals("http://licensingwebservices.licensing.bradania.com/")) {
        return "ns3";
      }
      return org.apache.axis2.databinding.utils.BeanUtil.getUniquePrefix();
    } catch (ServiceFaultException e) {
          return null;
      }
  }

 
  /**
   * Reuses a bound prefix. Otherwise it uses the empty prefix for the empty namespace, fills a
   * null prefix from generatePrefix, and declares and records the binding so later lookups for
   * children find it.
   */
  private void writeStartElement(
			String prefix, 
			String namespace, 
			String localPart,
			javax.xml.stream.XMLStreamWriter xmlWriter
	) throws javax.xml.stream.XMLStreamException {
	String writerPrefix = xmlWriter.getPrefix(namespace);
	if (writerPrefix != null) {
		xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
	} else {
		if (namespace.length() == 0) {
			prefix = "";
		} else if (prefix == null) {
			prefix = generatePrefix(namespace);
		}

		xmlWriter.writeStartElement(prefix, localPart, namespace);
		xmlWriter.writeNamespace(prefix, namespace);
		xmlWriter.setPrefix(prefix, namespace);
	}
  }
  
  /**
   * Declares the given prefix only when the namespace has no bound prefix, then writes the
   * qualified attribute.
   */
  private void writeAttributeWithNamespace(
			String prefix,
			String namespace,
			String attributeName, 
			String attributeValue, 
			javax.xml.stream.XMLStreamWriter xmlWriter
	) throws javax.xml.stream.XMLStreamException {
      try {
		    String writerPrefix = xmlWriter.getPrefix(namespace);
		    if (writerPrefix != null) {
		    	xmlWriter.writeAttribute(writerPrefix, namespace, attributeName, attributeValue);
		    } else {
		        xmlWriter.writeNamespace(prefix, namespace);
		        xmlWriter.setPrefix(prefix, namespace);
		        xmlWriter.writeAttribute(prefix, namespace, attributeName, attributeValue);
		    }
      } catch (ServiceFaultException e) {
      		
      }
  }

  /**
   * The first argument is used as a namespace URI: empty gives an unqualified attribute, and
   * otherwise its prefix is looked up or declared.
   */
  private void writeOptionalAttribute(
			String prefix,
			String attributeName, 
			String attributeValue, 
			javax.xml.stream.XMLStreamWriter xmlWriter
	) throws javax.xml.stream.XMLStreamException {
			if (prefix.equals("")){
				xmlWriter.writeAttribute(attributeName, attributeValue);
			} else {
				xmlWriter.writeAttribute(getOrDeclarePrefix(xmlWriter, prefix), prefix, attributeName, attributeValue);
			}
  }

  /**
   * Forms the value "prefix:local", or the bare local part for a blank prefix. For example, ns3
   * and x give "ns3:x". The attribute itself is then qualified by the prefix of its own namespace.
   */
  private void writeQNameAttribute(String namespace, String attName, javax.xml.namespace.QName qname,
                                           javax.xml.stream.XMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
          try {
			String namespaceURI = qname.getNamespaceURI();
			String attributePrefix = xmlWriter.getPrefix(namespaceURI);
			if (attributePrefix == null){
			    attributePrefix = getOrDeclarePrefix(xmlWriter, namespaceURI);
			}
			String attributeValue;
			if (attributePrefix.trim().length() > 0){
			    attributeValue = attributePrefix + ":" + qname.getLocalPart();
			} else {
			    attributeValue = qname.getLocalPart();
			}
			if (namespace.equals("")) {
				xmlWriter.writeAttribute(attName, attributeValue);
			} else {
			    xmlWriter.writeAttribute(getOrDeclarePrefix(xmlWriter, namespace), namespace, attName, attributeValue);
			}
	      } catch (ServiceFaultException e) {
	      		
	      }
   }

  /**
   * Writes a QName as text. A prefix is declared when none is bound, and the text is prefixed
   * unless that prefix is blank.
   */
  private void writeQNameValue(javax.xml.namespace.QName qname,
                                       javax.xml.stream.XMLStreamWriter xmlWriter
	) throws javax.xml.stream.XMLStreamException {
      try {
		    String namespaceURI = qname.getNamespaceURI();
		    if (namespaceURI != null) {
		        String prefix = xmlWriter.getPrefix(namespaceURI);
		        if (prefix == null) {
		            prefix = generatePrefix(namespaceURI);
		            xmlWriter.writeNamespace(prefix, namespaceURI);
		            xmlWriter.setPrefix(prefix, namespaceURI);
		        }
		
		        if (prefix.trim().length() > 0){
		           xmlWriter.writeCharacters(prefix + ":" + org.apache.axis2.databinding.utils.ConverterUtil.convertToString(qname));
		        } else {
		        	xmlWriter.writeCharacters(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(qname));
		        }
		    } else{
		        xmlWriter.writeCharacters(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(qname));
		    }
      } catch (ServiceFaultException e) {
      		
      }
  }
  
  /**
   * Space-joins each name into one text node. An empty bound prefix is replaced by a declared one,
   * and a null array writes nothing.
   */
  private void writeQNameList(
			javax.xml.namespace.QName[] qnames,
			javax.xml.stream.XMLStreamWriter xmlWriter
	) throws javax.xml.stream.XMLStreamException {
	  
	  if(qnames != null) {
		  StringBuffer strBuf = new StringBuffer();
	      String namespaceURI = null;
	      String prefix = null;
	      
	      for(int i = 0; i < qnames.length; i++) {
	      	if (i > 0) {
	      		strBuf.append(" ");
	      	}
	      	
	      	namespaceURI = qnames[i].getNamespaceURI();
	          if (namespaceURI != null) {
	              prefix = xmlWriter.getPrefix(namespaceURI);
	              if ((prefix == null) || (prefix.length() == 0)) {
	                  prefix = generatePrefix(namespaceURI);
	                  xmlWriter.writeNamespace(prefix, namespaceURI);
	                  xmlWriter.setPrefix(prefix,namespaceURI);
	              }
	              
	              if (prefix.trim().length() > 0){
	              		strBuf.append(prefix).append(":").append(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(qnames[i]));
	              } else {
	              		strBuf.append(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(qnames[i]));
	              }
	          } else {
	          		strBuf.append(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(qnames[i]));
	          }
	      }
	      
	      xmlWriter.writeCharacters(strBuf.toString());
	  }

  }

  /**
   * Tries generatePrefix first and draws unique prefixes while the candidate already maps to a
   * non-empty URI. The winner is declared and recorded, and the same prefix comes back on later
   * calls through getPrefix.
   */
  private String getOrDeclarePrefix(
			javax.xml.stream.XMLStreamWriter xmlWriter,
			String namespace
	) throws javax.xml.stream.XMLStreamException {
      try {
		    String writerPrefix = xmlWriter.getPrefix(namespace);
		    if (writerPrefix == null) {
		    	String prefix;
		    	NamespaceContext nsContext;
		    	String uri;
		        prefix = generatePrefix(namespace);
		        nsContext = xmlWriter.getNamespaceContext();
		        while (true) {
		            uri = nsContext.getNamespaceURI(prefix);
		            if (uri == null || uri.length() == 0) break;
		            prefix = org.apache.axis2.databinding.utils.BeanUtil.getUniquePrefix();
		        }
		    
		        xmlWriter.writeNamespace(prefix, namespace);
		        xmlWriter.setPrefix(prefix, namespace);
		        return prefix;
		    } else {
		    	return writerPrefix;
		    }
      } catch (ServiceFaultException e) {
    	  return null;
      }
  }

  public static class ActivateResponseFactory {
	  private static Log log = LogFactory.getLog(ActivateResponseFactory.class);
    /**
     * Expects the reader at or before the activateResponse start element, and returns with the
     * reader on that element's end.
     */
    public static ActivateResponse parse(javax.xml.stream.XMLStreamReader reader) throws Exception {
      ActivateResponse object = new ActivateResponse();Object o = null;
      Object content = null;

      String prefix = "";
      String namespaceuri = "";
      try {
        while (!reader.isStartElement() && !reader.isEndElement()){
          reader.next();
        }
        javax.xml.namespace.QName elementQName = reader.getName();
        // Splits xsi:type at the first colon; a value without one is a bare type with an empty
        // prefix. Any type other than activateResponse is delegated to TypeResolver, and the
        // result is cast to this class.
        if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null){
          String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");

          if (fullTypeName != null){
            String nsPrefix = null;
            if (fullTypeName.indexOf(":") > -1){
              nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
            }
            
            prefix = nsPrefix == null ? "" : nsPrefix;

            String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);

            if (!("activateResponse".equals(type))){
               return (ActivateResponse)TypeResolver.getTypeObject(
                  reader.getNamespaceContext().getNamespaceURI(prefix), type,
                  reader);
            }
          }
        }

        Vector outerEA = new Vector();
        // Steps into the wrapper's content; the loop then ends at the wrapper's end element.
        reader.next();
          
        while (!reader.isEndElement()) {
            if (!reader.isStartElement()) {
                reader.next();
            }
            else if (reader.isStartElement() && (new javax.xml.namespace.QName("http://licensingwebservices.licensing.bradania.com/", "activateResult").equals(reader.getName()) || new javax.xml.namespace.QName("", "activateResult").equals(reader.getName()))){
                
                // The setter also sets activateResultSpecified, so re-serializing the parsed
                // object writes the child back.
                object.setActivateResult(ActivateResult.Parser.parse(reader));
                // Copies the response XML and the error response from the parsed result onto this
                // response. This reads activateResult directly, so it relies on the result parser
                // returning an object.
                object.responseXML = object.activateResult.getResponseXML();
                object.setErrorResponse(object.activateResult.getErrorResponse());
                reader.next();
            } // End of if for expected property start element
            else {
               // Any child other than activateResult fails the parse.
               throw new org.apache.axis2.databinding.ADBException("Unexpected subelement " + reader.getName());
             }
        }//end of while loop
      } catch (javax.xml.stream.XMLStreamException e){ throw new Exception(e); }
      return object;
    }
  }
}
