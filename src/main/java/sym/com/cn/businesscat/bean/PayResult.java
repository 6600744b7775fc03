/*
 * Copies the "resultStatus" and "result" entries of a String map into two fields that are read
 * back through getters.
 */
package sym.com.cn.businesscat.bean;

import java.util.Map;

public class PayResult {
    private String result;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing; a key absent from the map also
        // yields null from get.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
