// Stand-in for the SDK helper library (sdk.core.helper): string checks.
package sdk.core.helper;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
