package com.cytevik.living.alipay;

/**
 * The answer of an Alipay pay call: pairs of key={value} joined by ';'. Only resultStatus is read
 * (9000 paid, 8000 waiting for confirmation, anything else not paid).
 */
class PayResult {

    String resultStatus;

    PayResult(String rawResult) {
        for (String pair : rawResult.split(";")) {
            if (pair.startsWith("resultStatus=")) {
                resultStatus = pair.substring(pair.indexOf('{') + 1, pair.lastIndexOf('}'));
            }
        }
    }
}
