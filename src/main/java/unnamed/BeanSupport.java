package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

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

/**
 * Shared serialize and parse code of the compact ADB beans. A bean's instance fields are its
 * children, in declaration order, each an element named after the field in the namespace of the
 * bean's own element: text for String, boolean, int, long and enums (by name), one element per
 * item for String[], and the nested bean's own serialize for ADBBean fields. A null field is
 * left out. Parsing matches children by local name in any namespace and order, and skips
 * children the bean has no field for.
 */
abstract class BeanSupport implements ADBBean {

    /** Namespace of the licensing service and of the served licence tracker. */
    static final String NS = "http://licensingwebservices.licensing.bradania.com/";

    // Element name of a request or response bean; null for a complex type, which takes the
    // name its caller gives.
    private final QName elementName;

    BeanSupport() {
        this.elementName = null;
    }

    BeanSupport(String localName) {
        this(NS, localName);
    }

    BeanSupport(String namespace, String localName) {
        this.elementName = new QName(namespace, localName);
    }

    public OMElement getOMElement(QName name, OMFactory factory) throws ADBException {
        return factory.createOMElement(new ADBDataSource(this, elementName != null ? elementName : name));
    }

    public void serialize(QName name, XMLStreamWriter writer) throws XMLStreamException, ADBException {
        serialize(name, writer, false);
    }

    // No xsi:type is written: every reader of these beans knows the type from the element.
    public void serialize(QName name, XMLStreamWriter writer, boolean serializeType) throws XMLStreamException, ADBException {
        String ns = name.getNamespaceURI();
        startElement(writer, ns, name.getLocalPart());
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                if (value instanceof ADBBean) {
                    ((ADBBean) value).serialize(new QName(ns, field.getName()), writer);
                } else if (value instanceof String[]) {
                    for (String item : (String[]) value) {
                        writeText(writer, ns, field.getName(), item);
                    }
                } else if (value != null) {
                    writeText(writer, ns, field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new ADBException(e);
        }
        writer.writeEndElement();
    }

    private static void writeText(XMLStreamWriter writer, String ns, String localName, String text) throws XMLStreamException {
        if (text != null) {
            startElement(writer, ns, localName);
            writer.writeCharacters(text);
            writer.writeEndElement();
        }
    }

    // Reuses the writer's prefix for the namespace, or declares a new one.
    private static void startElement(XMLStreamWriter writer, String ns, String localName) throws XMLStreamException {
        String prefix = writer.getPrefix(ns);
        if (prefix != null) {
            writer.writeStartElement(prefix, localName, ns);
            return;
        }
        prefix = ns.length() == 0 ? "" : BeanUtil.getUniquePrefix();
        writer.writeStartElement(prefix, localName, ns);
        writer.writeNamespace(prefix, ns);
        writer.setPrefix(prefix, ns);
    }

    /**
     * Fills the bean from the element at (or after) the reader's position and leaves the reader
     * on that element's end tag, as the nested parsers of the beans expect.
     */
    static <T extends BeanSupport> T read(XMLStreamReader reader, T bean) throws Exception {
        while (!reader.isStartElement()) {
            reader.next();
        }
        for (reader.next(); !reader.isEndElement(); reader.next()) {
            if (!reader.isStartElement()) {
                continue;
            }
            Field field = field(bean.getClass(), reader.getLocalName());
            if (field == null) {
                skipElement(reader);
                continue;
            }
            Class<?> type = field.getType();
            if (ADBBean.class.isAssignableFrom(type)) {
                field.set(bean, parse(type, reader));
            } else if (type == String[].class) {
                String[] items = (String[]) field.get(bean);
                items = items == null ? new String[1] : Arrays.copyOf(items, items.length + 1);
                items[items.length - 1] = reader.getElementText();
                field.set(bean, items);
            } else {
                field.set(bean, value(type, reader.getElementText()));
            }
        }
        return bean;
    }

    private static Field field(Class<?> beanClass, String name) {
        try {
            Field field = beanClass.getDeclaredField(name);
            field.setAccessible(true);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Class<?> type, String text) {
        if (type == boolean.class) {
            return ConverterUtil.convertToBoolean(text.trim());
        } else if (type == int.class) {
            return ConverterUtil.convertToInt(text.trim());
        } else if (type == long.class) {
            return ConverterUtil.convertToLong(text.trim());
        } else if (type.isEnum()) {
            return Enum.valueOf((Class) type, text.trim());
        }
        return text;
    }

    private static void skipElement(XMLStreamReader reader) throws XMLStreamException {
        for (int depth = 1; depth > 0; ) {
            int event = reader.next();
            if (event == XMLStreamReader.START_ELEMENT) {
                depth++;
            } else if (event == XMLStreamReader.END_ELEMENT) {
                depth--;
            }
        }
    }

    /**
     * Parses with the bean class's own nested static parse(XMLStreamReader), whatever the nested
     * class is called (Factory, Parser, ...).
     */
    static <T> T parse(Class<T> type, XMLStreamReader reader) throws Exception {
        for (Class<?> nested : type.getClasses()) {
            for (Method method : nested.getMethods()) {
                if (method.getName().equals("parse") && Modifier.isStatic(method.getModifiers())
                        && Arrays.equals(method.getParameterTypes(), new Class<?>[] {XMLStreamReader.class})
                        && type.isAssignableFrom(method.getReturnType())) {
                    try {
                        return type.cast(method.invoke(null, reader));
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                }
            }
        }
        throw new ADBException("No parser for " + type.getName());
    }
}
