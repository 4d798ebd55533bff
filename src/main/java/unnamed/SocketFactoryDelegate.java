/*
 * Base for SSLSocketFactory wrappers that hold a delegate factory and SocketOptions, with
 * reflection helpers that find and read a field of a given type inside another object. The
 * configureSocket hook returns the socket unchanged here.
 */
package unnamed;

import java.lang.reflect.Field;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public abstract class SocketFactoryDelegate extends SSLSocketFactory {
    public static final String TAG = "y";

    public SocketOptions config;
    public SSLSocketFactory delegate;

    public SocketFactoryDelegate(SSLSocketFactory delegate,   SocketOptions config) {
        this.delegate = delegate;
        this.config = config;
    }

    /**
     * A null field gives null, so the result of findFieldByType can be passed straight in when no
     * match was found. The cast to F is unchecked.
     */
    public static <C,F> F getFieldValue(Field field,   C container) throws IllegalAccessException {
        if(field == null)
            return null;

        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        F value = (F) field.get(container);
        return value;
    }

    /**
     * Only fields declared directly on containerClass are scanned, and a field matches when its
     * type is fieldType or a subtype of it. A second match throws. When nothing matches, the
     * method throws if isSingleFieldExpected is true and returns null otherwise.
     */
    public static Field findFieldByType(Class<?> containerClass,   Class<?> fieldType, boolean isSingleFieldExpected) throws Exception {
        Field foundField = null;
        Field[] fields = containerClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fieldType.isAssignableFrom(fields[i].getType())) {
                if (foundField != null)
                    throw new Exception("Field is ambiguous: " + foundField.getName() + ", " + fields[i].getName());
                foundField = fields[i];
            }
        }

        if (foundField == null && isSingleFieldExpected)
            throw new Exception("Could not find field matching type: " + fieldType.getName());

        if (foundField != null)
            foundField.setAccessible(true);

        return foundField;
    }

    public boolean isClassAvailable(  String className) {
        try {
            // A ClassNotFoundException means the class is absent; the exception is logged and
            // false is returned.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            Logger.i(TAG, e, "Exception while checking is class available in Android OS: ", className);
            return false;
        }
    }

    public Socket configureSocket(Socket socket) {
        return socket;
    }
}
