/*
 * Decrypts an entitlements file, parses it as a JSON array of name and flag pairs, and writes each
 * flag into a BaseEntitlements object through reflection. loadEntitlements feeds
 * applyEntitlements, which chains parseEntitlements into applyToFields. Only fields with a
 * non-empty EntitlementKey annotation are set, and each of them is set to false when its key is
 * missing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zalrenex.maas360.android.apppolicy.models.BaseEntitlements;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntitlementsLoader {
    public static final String TAG = "xz";

    public static void applyEntitlements(BaseEntitlements baseEntitlements,   String contents) {
        applyToFields(baseEntitlements, parseEntitlements(contents));
    }

    public static void applyToFields(BaseEntitlements baseEntitlements,   Map<String, Boolean> entitlements) {
        Class clazz = baseEntitlements.getClass();

        // fieldKeys maps an annotation key to a field name, and fields maps a field name to its
        // Field. When two fields share a key, or a subclass field hides a superclass field with
        // the same name, only one entry survives, and which one depends on HashSet order.
        Map<String, String> fieldKeys = new HashMap<>();
        Map<String, Field> fields = new HashMap<>();
        List<Field> fieldList = new ArrayList<>();

        // collect all fields from this class and its superclasses
        for (Class current = clazz; current != null; current = current.getSuperclass()) {
            fieldList.addAll(Arrays.asList(current.getDeclaredFields()));
        }

        Set<Field> allFields = new HashSet<>(fieldList);

        // Build maps by iterating through all fields & adding them to the specific HashMaps
        // Also check the fields for a key in the annotation
        for (Field field : allFields) {
            // check for an annotation
            EntitlementKey entitlementKey = field.getAnnotation(EntitlementKey.class);

            // if found redirect to use the given key instead
            if (entitlementKey != null && !TextUtils.isEmpty(entitlementKey.value())) {
                fieldKeys.put(entitlementKey.value(), field.getName());
            }

            fields.put(field.getName(), field);
        }

        allFields.clear();

        for (String key : fieldKeys.keySet()) {
            Boolean value = entitlements.get(key);
            // A missing key, for example after an empty or unparsable file, turns the field off
            // instead of keeping its current value.
            if (value == null) {
                value = false;
            }

            String fieldName = fieldKeys.get(key);
            Field field = fields.get(fieldName);
            Method setter = null;

            // look up the setter in this class and its superclasses
            for (clazz = baseEntitlements.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                try {
                    setter = clazz.getDeclaredMethod(SecureFileReader.toSetterName(fieldName), field.getType()); //$NON-NLS-1$
                } catch (NoSuchMethodException e) {
                    continue;
                }

                break;
            }

            if (setter == null) {
                Logger.logMessage(TAG, "Method not found for field " + field); //$NON-NLS-1$

            } else {
                try {
                    setter.invoke(baseEntitlements, value);
                } catch (Exception e) {
                    Logger.e(TAG, e, "Exception occured while invoking setter for field " + field); //$NON-NLS-1$
                }
            }
        }
    }

    public static Map<String, Boolean> parseEntitlements(  String contents) {
        Map<String, Boolean> map = new HashMap<>();
        // Null or empty contents give an empty map. Because the catch sits outside the loop, a
        // malformed element stops parsing there but keeps the pairs already read.
        if (!TextUtils.isEmpty(contents)) {
            try {
                JSONArray jsonArray = new JSONArray(contents);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // Each element needs a string "ns" and a boolean "isEnabled"; when an "ns"
                    // value repeats, the last entry wins.
                    map.put(json.getString("ns"), json.getBoolean("isEnabled"));
                }
            } catch (JSONException e) {
                Logger.i(TAG, e, "Failed decoding entitlement list " + contents); //$NON-NLS-1$
            }
        }

        return map;
    }

    public static void loadEntitlements(  Context context, BaseEntitlements baseEntitlements) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Read or decryption failures reach the caller as the declared exceptions, and the
        // entitlements are then left untouched.
        String content = SecureFileReader.readDecrypted(context, "//appPolicy//entitlements.txt", CryptoKeys.getKey());
        applyEntitlements(baseEntitlements, content);
    }
}
