/*
 * Static helpers for reading values out of decoded MessagePack maps and arrays; the constructor
 * throws so the class is never instantiated.
 */
package ralrivia.gs.com.ralrivia.Tools;

import org.msgpack.value.ImmutableMapValue;
import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableArrayValueImpl;

/**
 * 解析压缩数据
 */
public final class GSMsgpackTool {

    private GSMsgpackTool(){
        throw new RuntimeException("不能实例化GSMsgPackTool");
    }

    public static Value getMapValue(ImmutableMapValue valueObject, String key){
        Object[] mapKeys = valueObject.keySet().toArray();
        Value result = null;
        for (Object objKey : mapKeys){
            // Keys are compared by their toString text and the first match wins; if nothing
            // matches, the method returns null.
            if (objKey.toString().equals(key)){
                result = valueObject.map().get(objKey);
                break;
            }
        }
        return result;
    }

    public static String getMapStringValue(ImmutableMapValue values, String key){
        String result = null;
        Value value = getMapValue(values, key);
        if (value != null){
            // Strips every double quote from the textual form, so a value printed with surrounding
            // quotes around abc comes back as plain abc.
            result = value.toString().replace("\"", "");
        }
        return result;
    }

    public static Value getArrayValue(ImmutableArrayValueImpl value, int index){
        return (index < value.size()) ? value.get(index) : null;
    }
}
