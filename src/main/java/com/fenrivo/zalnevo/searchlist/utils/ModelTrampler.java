/*
 * Holds one process-wide handler and forwards page requests to it. init and setInterfaceImpl both
 * replace the handler, and init ignores its context. onPageRequest drops the request while no
 * handler is set. Logout is not forwarded here; callers reach it through getImpl, which may return
 * null.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * Module oriented class communication.
 */
public class ModelTrampler {



    public interface ModelTramplerHandleInterface {
        void onLogout(Context context);

        void onPageRequest(final Context context, JSONObject params);

    }

    ModelTramplerHandleInterface interfaceImpl;

    private static ModelTrampler inst = new ModelTrampler();

    private ModelTrampler() {
    }

    public static void init(Context context, ModelTramplerHandleInterface interfaceImpl) {
        inst.interfaceImpl = interfaceImpl;
    }


    public static ModelTrampler getInst() {
        return inst;
    }
    public void setInterfaceImpl(ModelTramplerHandleInterface interfaceImpl) {
        this.interfaceImpl = interfaceImpl;
    }

    public ModelTramplerHandleInterface getImpl() {
        return interfaceImpl;
    }

    public void onPageRequest(Context context, JSONObject params) {
        if (interfaceImpl != null)
            interfaceImpl.onPageRequest(context, params);
    }
}
