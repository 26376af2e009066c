// Stand-in for the QQ SDK: the token of a QQ session (the stand-in never has a signed-in one).
package com.tencent.connect.auth;

public class QQToken {
}
