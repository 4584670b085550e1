/*
 * Lazily creates one shared router that holds the host app's IIMModuleInterface implementation.
 */
package com.fenrivo.zalnevo.im.moduleadapter;

public class IMModelImpRouter {
    /**
     * Null until setModuleInterface is called; callers in this module dereference it unchecked, so
     * it must be set first.
     */
    IIMModuleInterface moduleInterface;

    private IMModelImpRouter(){};

    private static IMModelImpRouter router;

    public static IMModelImpRouter getInst(){
        if(router==null){
            synchronized (IMModelImpRouter.class){
                if(router==null){
                    router = new IMModelImpRouter();
                }
            }
        }
        return router;
    }

    public IIMModuleInterface getModuleInterface() {
        return moduleInterface;
    }

    public void setModuleInterface(IIMModuleInterface moduleInterface) {
        this.moduleInterface = moduleInterface;
    }
}
