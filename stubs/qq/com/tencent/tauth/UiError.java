// Stand-in for the QQ SDK: the error a QQ call reports (the stand-in reports none).
package com.tencent.tauth;

public class UiError {
}
