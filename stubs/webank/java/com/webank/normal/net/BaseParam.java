// Stand-in for WeBank's request body base: a body writes itself as JSON.
package com.webank.normal.net;

public abstract class BaseParam {
    public abstract String toJson();
}
