/*
 * Serializable record holding an evaluation version string and a shown flag, initialised to empty
 * and false.
 */
package com.fenrivo.zalnevo.entity.usercenter;

import java.io.Serializable;

public class EvaluationEntity implements Serializable {
    private static final long serialVersionUID = -446418225494068807L;
    public String version = "";
    public boolean shown = false;
}
