/*
 * Binds the activate request element to XML for Axis2 data binding. It has six optional fields,
 * and each has a Specified flag that its setter sets to whether the value is non-null. serialize
 * writes the wrapper element, an optional xsi:type, then each flagged field in a fixed order: text
 * fields become child elements and complex fields use their own serialize. getOMElement hands
 * serialization to an ADBDataSource built from this bean. The nested factory reads the same
 * element back from a StAX reader through the setters, so the flags match what was parsed. The
 * private helpers share the writer's namespace context, reusing a bound prefix or declaring one.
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

@SuppressWarnings({"unchecked", "unused"})
public class ActivateRequest
  implements ADBBean
{
  // Assigned in the static block at the end of the class with prefix ns3, the same prefix
  // namespacePrefix gives the service namespace; getOMElement uses it as the element name.
  public static QName MY_QNAME;
  public String activationID;
  // The flag, not the value, decides whether serialize emits the element. The fields are public,
  // so a direct assignment can leave the flag true with a null value, and serialize then throws
  // ADBException.
  public boolean activationIDSpecified = false;
  public String activationRequestXML;
  public boolean activationRequestXMLSpecified = false;
  public RegisteredUserInformation userInfo;
  public boolean userInfoSpecified = false;
  public ActivationDetails activationDetails;
  public boolean activationDetailsSpecified = false;
  public LicensableProduct licensableProduct;
  public boolean licensableProductSpecified = false;
  public AppBuild appBuild;
  public boolean appBuildSpecified = false;
  
  public boolean isActivationIDSpecified()
  {
    return this.activationIDSpecified;
  }
  
  public String getActivationID()
  {
    return this.activationID;
  }
  
  public void setActivationID(String paramString)
  {
    // Passing null clears the flag, so the element is left out instead of written empty; the other
    // setters follow the same rule.
    this.activationIDSpecified = (paramString != null);
    this.activationID = paramString;
  }
  
  public boolean isActivationRequestXMLSpecified()
  {
    return this.activationRequestXMLSpecified;
  }
  
  public String getActivationRequestXML()
  {
    return this.activationRequestXML;
  }
  
  public void setActivationRequestXML(String paramString)
  {
    this.activationRequestXMLSpecified = (paramString != null);
    this.activationRequestXML = paramString;
  }
  
  public boolean isUserInfoSpecified()
  {
    return this.userInfoSpecified;
  }
  
  public RegisteredUserInformation getUserInfo()
  {
    return this.userInfo;
  }
  
  public void setUserInfo(RegisteredUserInformation paramRegisteredUserInformation) {
	try{
    this.userInfoSpecified = (paramRegisteredUserInformation != null);
    this.userInfo = paramRegisteredUserInformation;
	}catch(ServiceFaultException e) {
    	
    }
  }
  
  public boolean isActivationDetailsSpecified()
  {
    return this.activationDetailsSpecified;
  }
  
  public ActivationDetails getActivationDetails()
  {
    return this.activationDetails;
  }
  
  public void setActivationDetails(ActivationDetails paramActivationDetails)
  {
    this.activationDetailsSpecified = (paramActivationDetails != null);
    this.activationDetails = paramActivationDetails;
  }
  
  public boolean isLicensableProductSpecified()
  {
    return this.licensableProductSpecified;
  }
  
  public LicensableProduct getLicensableProduct()
  {
    return this.licensableProduct;
  }
  
  public void setLicensableProduct(LicensableProduct paramLicensableProduct) {
    try{
  	this.licensableProductSpecified = (paramLicensableProduct != null);
	    
    this.licensableProduct = paramLicensableProduct;
	}catch(ServiceFaultException e) {
    	
    }
  }
  
  public boolean isAppBuildSpecified()
  {
    return this.appBuildSpecified;
  }
  
  public AppBuild getAppBuild()
  {
    return this.appBuild;
  }
  
  public void setAppBuild(AppBuild paramAppBuild) {
	  try{
    this.appBuildSpecified = (paramAppBuild != null);
    this.appBuild = paramAppBuild;
	  }catch(ServiceFaultException e) {
      	
      }
  }
  
  // parentQName is not used; the element always takes MY_QNAME as its name.
  public OMElement getOMElement(final QName parentQName, final OMFactory factory) throws ADBException {
    try{
	final ADBDataSource dataSource = new ADBDataSource(this, MY_QNAME);
    return factory.createOMElement(dataSource);
    }catch(ServiceFaultException e) {
    	return null;
    }
  }
  
  public void serialize(final QName parentQName, final XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException { 
	try{
	serialize(parentQName, xmlWriter, false);
	  }catch(ServiceFaultException e) {
	    	
	    }
  }
  
  // With serializeType true, an xsi:type naming the activate type is added, qualified by the
  // service namespace prefix. For example, when that prefix is ns3 the value is "ns3:activate",
  // and with a blank prefix it is just "activate".
  public void serialize(final QName parentQName, final XMLStreamWriter xmlWriter, final boolean serializeType)
    throws XMLStreamException, ADBException
  {
	 
	 try{
    
    writeStartElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), xmlWriter);
    if (serializeType)
    {
      // getOrDeclarePrefix may declare a namespace, which StAX only allows while the start element
      // is still open. It must therefore come after writeStartElement and before any child is
      // written.
      String prefix = getOrDeclarePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
     
        if (  (prefix != null) && (prefix.trim().length() > 0))
        {
          writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", prefix + ":activate", xmlWriter);
        }
        else
        {
          writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "activate", xmlWriter);
        }
      
    }
    // Children are written in this order: activationID, activationRequestXML, userInfo,
    // activationDetails, licensableProduct, appBuild. The factory's parse accepts them in any
    // order.
    if (this.activationIDSpecified)
    {
      writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "activationID", xmlWriter);
      // The null check runs after the child's start tag is written, so a failure leaves a partly
      // written element in the stream.
      if (this.activationID == null) {
        throw new ADBException("activationID cannot be null!!");
      }
      xmlWriter.writeCharacters(this.activationID);
      
      xmlWriter.writeEndElement();
    }
    if (this.activationRequestXMLSpecified)
    {
      writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "activationRequestXML", xmlWriter);
      if (this.activationRequestXML == null) {
        throw new ADBException("activationRequestXML cannot be null!!");
      }
      // writeCharacters escapes markup, so XML held in activationRequestXML goes out as escaped
      // text inside one element, not as nested elements.
      xmlWriter.writeCharacters(this.activationRequestXML);
      
      xmlWriter.writeEndElement();
    }
    if (this.userInfoSpecified)
    {
      if (this.userInfo == null) {
        throw new ADBException("userInfo cannot be null!!");
      }
      // Complex children write their own start and end tags under the QName given here, in the
      // service namespace.
      this.userInfo.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "userInfo"), xmlWriter);
    }
    if (this.activationDetailsSpecified)
    {
      if (this.activationDetails == null) {
        throw new ADBException("activationDetails cannot be null!!");
      }
      this.activationDetails.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "activationDetails"), xmlWriter);
    }
    if (this.licensableProductSpecified)
    {
      if (this.licensableProduct == null) {
        throw new ADBException("licensableProduct cannot be null!!");
      }
      this.licensableProduct.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "licensableProduct"), xmlWriter);
    }
    if (this.appBuildSpecified)
    {
      if (this.appBuild == null) {
        throw new ADBException("appBuild cannot be null!!");
      }
      this.appBuild.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "appBuild"), xmlWriter);
    }
    
    // Closes the wrapper element opened at the top of this method.
    xmlWriter.writeEndElement();
    }catch(ServiceFaultException e) {
    	
    }
  }
  
  // Gives the fixed prefix ns3 for the service namespace and a fresh BeanUtil unique prefix for
  // any other namespace.
  private static String namespacePrefix(final String namespace) { 
	 try{
    if (namespace.equals("http://licensingwebservices.licensing.bradania.com/")) {
      return "ns3";
    }
    return BeanUtil.getUniquePrefix();
	 }catch(ServiceFaultException e) {
	    	return null;
	    }
   
  }
  
  // Reuses a prefix the writer already has for the namespace. Otherwise it picks one, with the
  // empty namespace forced to the empty prefix and a null prefix filled from namespacePrefix. It
  // then declares the namespace on the new element and records it with setPrefix, so later
  // getPrefix calls for child elements find it.
  private final void writeStartElement(String prefix, final String namespace, final String localPart, final XMLStreamWriter xmlWriter)
    throws XMLStreamException {
   try{
    final String writerPrefix = xmlWriter.getPrefix(namespace);
    
    if (writerPrefix != null)
    {
      xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
    }
    else
    {
      // A non-empty prefix cannot be bound to the empty namespace, so the element is written with
      // the default prefix.
      if (namespace.length() == 0) {
        prefix = "";
      } else if (prefix == null) {
        prefix = namespacePrefix(namespace);
      }
      xmlWriter.writeStartElement(prefix, localPart, namespace);
      xmlWriter.writeNamespace(prefix, namespace);
      
      xmlWriter.setPrefix(prefix, namespace);
    }
   }catch(ServiceFaultException e) {
 	    	
 	    }
  }
  
  // Uses the writer's bound prefix when there is one. Otherwise it declares the given prefix, for
  // example xsi, on the open start element before writing the qualified attribute.
  private final void writeAttribute(final String prefix, final String namespace, final String attName, final String attValue, final XMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    final String writerPrefix = xmlWriter.getPrefix(namespace);
    
    if (writerPrefix != null)
    {
      xmlWriter.writeAttribute(writerPrefix, namespace, attName, attValue);
    }
    else
    {
      xmlWriter.writeNamespace(prefix, namespace);
      xmlWriter.setPrefix(prefix, namespace);
      xmlWriter.writeAttribute(prefix, namespace, attName, attValue);
    }
  }
  
  // An empty namespace gives an unqualified attribute; any other namespace is qualified with a
  // bound or newly declared prefix.
  private final void writeAttributeValue(final String namespace, final String attName, final String attValue, final XMLStreamWriter xmlWriter)
    throws XMLStreamException 
  {
	  try{
    if (namespace.equals("")) {
      xmlWriter.writeAttribute(attName, attValue);
    } else {
      xmlWriter.writeAttribute(getOrDeclarePrefix(xmlWriter, namespace), namespace, attName, attValue);
    }
	  }catch(ServiceFaultException e) {
	    	
	    }
  }
  
  // Builds the value as "prefix:local", or the bare local part when the prefix is blank. For
  // example, prefix ns3 and local part x give "ns3:x".
  private final void writeQNameAttribute(final String namespace, final String attName, final QName qname, final XMLStreamWriter xmlWriter)
    throws XMLStreamException {
	  
	  final String namespaceURI = qname.getNamespaceURI();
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
     	getOrDeclarePrefix(xmlWriter, namespace);
         xmlWriter.writeAttribute(attributePrefix, namespace, attName, attributeValue);
      }
      
  }
  
  // Writes a QName as element text. A prefix is declared first when the namespace has none bound,
  // and the text is prefixed unless that prefix is blank.
  private final void writeQNameElement(final QName qname, final XMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    final String namespaceURI = qname.getNamespaceURI();
    if (namespaceURI != null)
    {
      String prefix = xmlWriter.getPrefix(namespaceURI);
      if (prefix == null)
      {
        prefix = namespacePrefix(namespaceURI);
        xmlWriter.writeNamespace(prefix, namespaceURI);
        xmlWriter.setPrefix(prefix, namespaceURI);
      }
      if (prefix.trim().length() > 0) {
        xmlWriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
      } else {
        xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
      }
    }
    else
    {
      xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
    }
  }
  
  // Joins the names with single spaces into one text node. A bound but empty prefix counts as
  // unbound here, so a named prefix is declared for it. A null array writes nothing.
  private final void writeQNameList(final QName[] qnames, final XMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    if (qnames != null)
    {
      final StringBuffer sb = new StringBuffer();
      
      for (int i = 0; i < qnames.length; i++)
      {
        if (i > 0) {
          sb.append(" ");
        }
        String namespaceURI = qnames[i].getNamespaceURI();
        if (namespaceURI != null)
        {
          String prefix = xmlWriter.getPrefix(namespaceURI);
          if ((prefix == null) || (prefix.length() == 0))
          {
            prefix = namespacePrefix(namespaceURI);
            xmlWriter.writeNamespace(prefix, namespaceURI);
            xmlWriter.setPrefix(prefix, namespaceURI);
          }
          if (prefix.trim().length() > 0) {
            sb.append(prefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
          } else {
            sb.append(ConverterUtil.convertToString(qnames[i]));
          }
        }
        else
        {
          sb.append(ConverterUtil.convertToString(qnames[i]));
        }
      }
      xmlWriter.writeCharacters(sb.toString());
    }
  }
  
  // Starts from namespacePrefix and keeps drawing BeanUtil unique prefixes while the candidate
  // already maps to a non-empty URI in the writer's context. For example, if ns3 is already bound
  // to another namespace, a unique prefix replaces it. The chosen prefix is declared, recorded and
  // returned.
  private final String getOrDeclarePrefix(final XMLStreamWriter xmlWriter, final String namespace)
    throws XMLStreamException
  {
    final String writerPrefix = xmlWriter.getPrefix(namespace);
    if (writerPrefix == null) {
      
      String prefix = namespacePrefix(namespace);
      
      NamespaceContext ctx = xmlWriter.getNamespaceContext();
      String ns;
     while((ns = ctx.getNamespaceURI(prefix)) != null && ns.length() > 0) {
    	 prefix = BeanUtil.getUniquePrefix();
      }
      xmlWriter.writeNamespace(prefix, namespace);
      xmlWriter.setPrefix(prefix, namespace);
      
      return prefix;
    }
    return writerPrefix;
  }
  
  public static class ActivateRequestFactory
  {
	  private static Log log = LogFactory.getLog(ActivateRequestFactory.class);
    /**
     * Expects the reader at or before the wrapper's start element. It returns with the reader on
     * the wrapper's end element, leaving that element unconsumed.
     */
    public static ActivateRequest parse(XMLStreamReader reader)
      throws Exception
    {
      ActivateRequest object = new ActivateRequest();
      
      String prefix = "";
      try
      {
        // Skips events such as whitespace or the document start until the reader reaches an
        // element boundary.
        while ((!reader.isStartElement()) && (!reader.isEndElement())) {
          reader.next();
        }
        reader.getName();
        // Handles an xsi:type attribute. "ns3:activate" splits into prefix ns3 and type activate,
        // and parsing continues here. A value with no colon gives indexOf -1, so the whole string
        // is the type and the prefix is empty. Any other type is handed to TypeResolver with the
        // namespace resolved from the prefix, and the result is cast to this class.
        if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null)
        {
          String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
          if (fullTypeName != null)
          {
            String nsPrefix = null;
            if (fullTypeName.indexOf(":") > -1) {
              nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
            }
            prefix = nsPrefix == null ? "" : nsPrefix;
            
            String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
            if ((!"activate".equals(type)) )
            {
              return 
            	(ActivateRequest)TypeResolver.getTypeObject(
            			reader.getNamespaceContext().getNamespaceURI(prefix), 
            		type, reader);
            }
          }
        }
        Vector localVector = new Vector();
        // Moves off the wrapper's start element into its content.
        reader.next();
        // The loop ends at the first end element at this level, which is the wrapper's end. Text
        // and other non-element events are stepped over.
        while (!reader.isEndElement())
        {
          if (!reader.isStartElement()) {
            reader.next();
          }
          else if ((reader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "activationID").equals(reader.getName())) || (new QName("", "activationID").equals(reader.getName())))
          {
        	// An xsi:nil of "true" or "1" is rejected. Otherwise getElementText leaves the reader
        	// on the child's end element, and next steps past it.
        	String nillable = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
        	if(!("true".equals(nillable) || "1".equals(nillable))) {
        		object.setActivationID(ConverterUtil.convertToString(reader.getElementText()));
                reader.next();
        	} else{
        	  throw new ADBException("The element: " + "activationID" + "  cannot be null");
        	}
          } else if ((reader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "activationRequestXML").equals(reader.getName())) || (new QName("", "activationRequestXML").equals(reader.getName())))
        	  {
          	        // Handled like activationID: the text is read as one string, and an element
          	        // marked nil fails the parse.
          	        String nillable = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                   	if(!("true".equals(nillable) || "1".equals(nillable))) {
                   		object.setActivationRequestXML(ConverterUtil.convertToString(reader.getElementText()));
                        reader.next();
                   	} else{
                   	  throw new ADBException("The element: " + "activationRequestXML" + "  cannot be null");
                   	}
          	  }
          else if ((reader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "userInfo").equals(reader.getName())) || (new QName("", "userInfo").equals(reader.getName())))
          {
            // The child's own parser consumes userInfo; next then moves to the following sibling
            // or to the wrapper's end.
            object.setUserInfo(RegisteredUserInformation.Parser.parse(reader));
            reader.next();
          }
          else if ((reader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "activationDetails").equals(reader.getName())) || (new QName("", "activationDetails").equals(reader.getName())))
          {
            object.setActivationDetails(ActivationDetails.Factory.parse(reader));
            reader.next();
          }
          else if ((reader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "licensableProduct").equals(reader.getName())) || (new QName("", "licensableProduct").equals(reader.getName())))
          {
            object.setLicensableProduct(LicensableProduct.LicensableProductFactory.parse(reader));
            reader.next();
          }
          else if ((reader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "appBuild").equals(reader.getName())) || (new QName("", "appBuild").equals(reader.getName())))
          {
            object.setAppBuild(AppBuild.AppBuildFactory.parse(reader));
            reader.next();
          }
          else
          {
            // Any element other than the six known names fails the whole parse.
            throw new ADBException("Unexpected subelement " + reader.getName());
          }
        }
      }
      catch (XMLStreamException e)
      {
        // Stream errors reach the caller wrapped in a plain Exception.
        throw new Exception(e);
      }
      return object;
    }
  }
  
  static
  {
    try
    {
      // Builds the element name with the service namespace, the local part activate and the prefix
      // ns3.
      MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "activate", "ns3");
    } catch (ServiceFaultException e) {
        
    }
  }
}
