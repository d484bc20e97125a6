/*
 * Reads an Alipay auth answer from a map. The constructor copies resultStatus, result and memo,
 * then splits the result text on "&" and on the first "=" of each pair, keeping only result_code
 * and auth_code. A null map or a null result leaves the remaining fields null.
 */
package com.pi.town.alipay;

import java.util.Map;

/**
 * The answer of an Alipay auth call: resultStatus ("9000" = done) and, from the result text
 * ("success=true&result_code=200&auth_code=..."), the result code ("200" = authorised) and the
 * auth code. removeBrackets strips the quotes around those values.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // A pair with no "=" is skipped. Splitting at the first "=" keeps any later "=" in the
            // value.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets set, a value such as "200" wrapped in quotes becomes 200. A
            // value shorter than two characters is never stripped.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
