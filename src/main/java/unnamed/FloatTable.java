/*
 * Keeps float values in a two-level map, keyed first by any object and then by a property name,
 * where each property holds an array indexed by position. getFloat returns NaN when the object,
 * name, array or slot is missing. setFloat builds the maps and array on demand and grows the array
 * to fit.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class FloatTable {

    public HashMap<Object, HashMap<String, float[]>> table = new HashMap<>();

    public float getFloat(Object instance, String propertyName, int index) {
        float[] propertyValue;

        if (!table.containsKey(instance))
            return Float.NaN;

        HashMap<String, float[]> instanceFloatTable = table.get(instance);

        if (instanceFloatTable == null || !instanceFloatTable.containsKey(propertyName)) {
            return Float.NaN;
        }
        propertyValue = instanceFloatTable.get(propertyName);
        if (propertyValue == null)
            return Float.NaN;
        // For example, index 3 on a length-2 array gives NaN, but a negative index passes this
        // test and throws ArrayIndexOutOfBoundsException.
        if (propertyValue.length <= index) {
            return Float.NaN;
        } else {
            return propertyValue[index];
        }
    }

    public void setFloat(Object instance, String propertyName, int index, float value) {
        float[] propertyValue;
        if (!table.containsKey(instance)) {
            HashMap<String, float[]> instanceFloatTable = new HashMap<>();

            // The array is sized exactly index + 1, so lower slots start at 0f rather than NaN:
            // setting index 4 first makes slots 0 to 3 read 0.
            propertyValue = new float[index + 1];
            propertyValue[index] = value;
            instanceFloatTable.put(propertyName, propertyValue);
            table.put(instance, instanceFloatTable);
            return;
        }
        HashMap<String, float[]> instanceFloatTable = table.get(instance);

        if (instanceFloatTable == null)
            instanceFloatTable = new HashMap<>();
        if (!instanceFloatTable.containsKey(propertyName)) {
            propertyValue = new float[index + 1];
            propertyValue[index] = value;
            instanceFloatTable.put(propertyName, propertyValue);
            table.put(instance, instanceFloatTable);
            return;
        }
        propertyValue = instanceFloatTable.get(propertyName);
        if (propertyValue == null)
            propertyValue = new float[0];
        if(propertyValue.length <= index) {
            // copyOf pads with zeros, so a length-2 array set at index 5 becomes length 6.
            propertyValue = Arrays.copyOf(propertyValue, index + 1);
        }
        propertyValue[index] = value;
        // The put is needed because copyOf may have returned a new array that the map does not
        // hold yet.
        instanceFloatTable.put(propertyName, propertyValue);
    }
}
